/*
 * Handles a server response for one page of the user's own recipes. On success the page is merged
 * into the activity's recipePage, the list's no-more flag is recomputed and the recipe adapter is
 * refreshed. A failed result leaves everything untouched, and a network error runs the base
 * handling and then shows a server-failure toast.
 */
package com.dorvadex.coolshow.custom;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.dishes.bean.business.UserRecipeInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.LoadStateView;
import com.dorvadex.yibaker.view.xlist.XListView;

class UserRecipePageCallback extends ResponseCallback<PageBean<UserRecipeInfo>> {
    final CustomRecipeTypeActivity activity;
    /**
     * The start id of the request this callback was built for.
     */
    final long startId;

    UserRecipePageCallback(CustomRecipeTypeActivity customRecipeTypeActivity, XListView xListView, LoadStateView loadStateView, StateView stateView, long startId) {
        super(xListView, loadStateView, stateView);
        this.activity = customRecipeTypeActivity;
        this.startId = startId;
    }

    public void handlePage(PageBean<UserRecipeInfo> bean) {
        if (bean.isSuccess()) {
            // With startId 0 the old recipes are dropped before this page is added. Any other value
            // appends.
            if (0 == this.startId) {
                this.activity.recipePage.data.clear();
            }
            this.activity.recipePage.addData(bean);
            // setNomore runs after addData, so it reflects the merged recipePage.
            this.activity.listView.setNomore(this.activity.recipePage.isNomoreData());
            this.activity.recipeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        AppUtils.showToastFromRes(R.string.server_fail);
    }

    @Override
    public void onSuccess(PageBean<UserRecipeInfo> baseBean) {
        handlePage(baseBean);
    }
}
