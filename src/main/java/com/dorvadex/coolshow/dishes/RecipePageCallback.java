/*
 * Applies one page of the author's recipes to the activity. An offset of 0 marks a refresh, so
 * recipeData is cleared before the page is added; any other offset appends. After adding, the
 * list's no-more flag follows recipeData and the adapter redraws. The list view is handed to the
 * superclass constructor.
 */
package com.dorvadex.coolshow.dishes;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.dishes.bean.business.UserRecipeInfo;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.xlist.XListView;

/**
 * @Description: 用户食谱分页回调
 * @FileName: com.dorvadex.coolshow.dishes.RecipePageCallback.java
 * @Package com.dorvadex.coolshow.dishes
 */
class RecipePageCallback extends ResponseCallback<PageBean<UserRecipeInfo>> {
    final OtherAuthorActivity activity;
    final long offset;

    RecipePageCallback(OtherAuthorActivity activity, XListView listView, long offset) {
        super(listView);
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public void onSuccess(PageBean<UserRecipeInfo> bean) {
        handleRecipePage(bean);
    }

    public void handleRecipePage(PageBean<UserRecipeInfo> data) {
        if (data.isSuccess()) {
            if (offset == 0L) {
                activity.recipeData.clearnAll();
            }
            activity.recipeData.addData(data);
            activity.listView.setNomore(activity.recipeData.isNomoreData());
            activity.recipeAdapter.notifyDataSetChanged();
        } else {
            // A failed page with retcode 1050 also sets no-more. Other failures change nothing,
            // and a network error shows a toast after the superclass handles it.
            if (data.retcode != null && 1050 == data.retcode.intValue())
                activity.listView.setNomore(true);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        AppUtils.showToastFromRes(R.string.network_error);
    }
}
