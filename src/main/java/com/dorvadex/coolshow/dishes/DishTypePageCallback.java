/*
 * Applies a recipe page reply to the dish type list, stopping the loading indicator first. On
 * success, pageMode 0 clears page.data so the reply replaces what was there, and other modes
 * append; the no-more flag then follows the page. On request failure loading stops and a
 * system-busy toast is shown.
 */
package com.dorvadex.coolshow.dishes;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.LoadStateView;
import com.dorvadex.yibaker.view.xlist.XListView;

class DishTypePageCallback extends ResponseCallback<PageBean<RecipeDetailsInfo>> {
    final DishTypeActivity activity;
    final int pageMode;

    DishTypePageCallback(DishTypeActivity activity, XListView listView,
                         LoadStateView loadView, StateView errorView, int mode) {
        super(listView, loadView, errorView);
        this.activity = activity;
        this.pageMode = mode;
    }

    public void handlePage(PageBean<RecipeDetailsInfo> result) {
        // Stopped before the success check, so a failed result still ends the loading state.
        activity.listView.stopLoading();
        if (result.isSuccess()) {
            // 重置数据集合
            if (pageMode == 0)
                activity.page.data.clear();
            activity.page.addData(result);
            // 通知列表刷新
            activity.listView.setNomore(activity.page.isNomoreData());
            // dataType 2 refreshes dishAdapter; every other type refreshes adapter.
            if (activity.dataType == 2)
                activity.dishAdapter.notifyDataSetChanged();
            else
                activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        activity.listView.stopLoading();
        AppUtils.showToastFromRes(R.string.error_system_busy);
    }

    @Override
    public void onSuccess(PageBean<RecipeDetailsInfo> result) {
        handlePage(result);
    }
}
