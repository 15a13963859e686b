/*
 * Handles a page of recipe detail records for TianZhuoDishTypeActivity. On success it appends the
 * page to detailsPage, updates the list's no-more flag and refreshes optionAdapter. On a request
 * error it shows a please-wait toast after the base error handling.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.R;
import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.LoadStateView;
import com.dorvadex.yibaker.view.xlist.XListView;

/**
 * 加载详细信息的回调
 * 新增或更新detailsPage的数据，
 */
class DetailListCallback extends ResponseCallback<PageBean<RecipeDetailsInfo>> {
    final TianZhuoDishTypeActivity activity;

    DetailListCallback(TianZhuoDishTypeActivity activity, XListView xListView, LoadStateView loadStateView, StateView stateView) {
        super(xListView, loadStateView, stateView);
        this.activity = activity;
    }

    public void addDetailPage(PageBean<RecipeDetailsInfo> page) {
        if (page.isSuccess()) {
            activity.detailsPage.addData(page);
            activity.listView.setNomore(activity.detailsPage.isNomoreData());
            activity.optionAdapter.notifyDataSetChanged();
        }
        // This runs whether or not the page succeeded, so the loading helper's clickable prompt
        // (passed 101) is set on every response that reaches onSuccess.
        activity.loadingHelper.setClickableText(101, "你还没下载过食谱呢~\n去 ", "食谱分类", " 看看~");
    }

    @Override
    public void onError(Request request, Exception e) {
        // Base error handling runs first, and the toast is shown on top of it.
        super.onError(request, e);
        AppUtils.showToastFromRes(R.string.notify_patience_waiting);
    }

    @Override
    public void onSuccess(PageBean<RecipeDetailsInfo> baseBean) {
        addDetailPage(baseBean);
    }

}
