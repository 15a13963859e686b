/*
 * Updates the dish type list from a page of recipes. The loading indicator stops on every reply,
 * successful or not. A successful page replaces page.data when pageMode is 0 and is appended
 * otherwise, after which the list's no-more state and adapter are refreshed. A failed request
 * stops loading as well and shows a system-busy toast.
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

class DishTypeRefreshCallback extends ResponseCallback<PageBean<RecipeDetailsInfo>> {
    final DishTypeActivity activity;
    final int pageMode;

    DishTypeRefreshCallback(DishTypeActivity activity, XListView listView,
                            LoadStateView loadView, StateView errorView, int mode) {
        super(listView, loadView, errorView);
        this.activity = activity;
        this.pageMode = mode;
    }

    public void handlePage(PageBean<RecipeDetailsInfo> result) {
        activity.listView.stopLoading();
        if (result.isSuccess()) {
            // 重置数据集合
            if (pageMode == 0)
                activity.page.data.clear();
            activity.page.addData(result);
            // 通知列表刷新
            activity.listView.setNomore(activity.page.isNomoreData());
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        // Base error handling runs before loading is stopped and the toast is shown.
        super.onError(request, e);
        activity.listView.stopLoading();
        AppUtils.showToastFromRes(R.string.error_system_busy);
    }

    @Override
    public void onSuccess(PageBean<RecipeDetailsInfo> result) {
        handlePage(result);
    }
}
