/*
 * Handles a server response for one page of works on the custom recipe screen. On success the page
 * is merged into the activity's workPage, the list's no-more flag is recomputed and the work
 * adapter is refreshed. A failed result changes nothing, and a network error runs the base
 * handling and then shows a server-failure toast.
 */
package com.dorvadex.coolshow.custom;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.LoadStateView;
import com.dorvadex.yibaker.view.xlist.XListView;

class WorkPageCallback extends ResponseCallback<PageBean<WorkInfo>> {
    final CustomRecipeTypeActivity activity;
    /**
     * The start id of the request this callback was built for.
     */
    final long startId;

    WorkPageCallback(CustomRecipeTypeActivity customRecipeTypeActivity, XListView xListView, LoadStateView loadStateView, StateView stateView, long startId) {
        super(xListView, loadStateView, stateView);
        this.activity = customRecipeTypeActivity;
        this.startId = startId;
    }

    public void handlePage(PageBean<WorkInfo> bean) {
        if (bean.isSuccess()) {
            // A startId of 0 clears the list, so the page replaces it. Any other value appends.
            if (0 == this.startId) {
                this.activity.workPage.data.clear();
            }
            this.activity.workPage.addData(bean);
            // setNomore runs after addData, so it reads the merged workPage.
            this.activity.listView.setNomore(this.activity.workPage.isNomoreData());
            this.activity.workAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        AppUtils.showToastFromRes(R.string.server_fail);
    }

    @Override
    public void onSuccess(PageBean<WorkInfo> baseBean) {
        handlePage(baseBean);
    }
}
