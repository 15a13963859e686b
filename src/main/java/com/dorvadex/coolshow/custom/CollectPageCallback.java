/*
 * Handles a server response for one page of collected items on the custom recipe screen. On
 * success the page is merged into the activity's collectPage, the list's no-more flag is
 * recomputed and the collect adapter is refreshed. A failed result changes nothing. A network
 * error runs the base handling and then shows a server-failure toast.
 */
package com.dorvadex.coolshow.custom;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.custom.bean.business.CollectAndDownloadInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.LoadStateView;
import com.dorvadex.yibaker.view.xlist.XListView;

class CollectPageCallback extends ResponseCallback<PageBean<CollectAndDownloadInfo>> {
    final CustomRecipeTypeActivity activity;
    /**
     * The start id of the request this callback was built for.
     */
    final long startId;

    CollectPageCallback(CustomRecipeTypeActivity customRecipeTypeActivity, XListView xListView, LoadStateView loadStateView, StateView stateView, long startId) {
        super(xListView, loadStateView, stateView);
        this.activity = customRecipeTypeActivity;
        this.startId = startId;
    }

    public void handlePage(PageBean<CollectAndDownloadInfo> bean) {
        if (bean.isSuccess()) {
            // A startId of 0 empties collectPage before adding, so the result replaces the list.
            // Other values append.
            if (0 == this.startId) {
                this.activity.collectPage.data.clear();
            }
            this.activity.collectPage.addData(bean);
            // setNomore runs after addData, so it reads the merged collectPage rather than the old
            // one.
            this.activity.listView.setNomore(this.activity.collectPage.isNomoreData());
            this.activity.collectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        AppUtils.showToastFromRes(R.string.server_fail);
    }

    @Override
    public void onSuccess(PageBean<CollectAndDownloadInfo> baseBean) {
        handlePage(baseBean);
    }
}
