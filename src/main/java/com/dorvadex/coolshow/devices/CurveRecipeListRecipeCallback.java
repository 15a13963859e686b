/*
 * Handles one page of downloaded recipes for CurveRecipeListActivity, working like
 * CurveRecipeListCurveCallback but over collectPage and collectAdapter. A fromId of 0 clears
 * before appending, later pages only append, and the no-more flag follows collectPage.
 */
package com.dorvadex.coolshow.devices;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.custom.bean.business.CollectAndDownloadInfo;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.view.dialog.LoadStateView;
import com.dorvadex.yibaker.view.xlist.XListView;

class CurveRecipeListRecipeCallback extends ResponseCallback<PageBean<CollectAndDownloadInfo>> {

    final CurveRecipeListActivity activity;
    final long fromId;
    
    CurveRecipeListRecipeCallback(final CurveRecipeListActivity activity, final XListView listView, final LoadStateView loadState, final StateView stateView, final long fromId) {
        super(listView, loadState, stateView);
        this.activity = activity;
        this.fromId = fromId;
    }
    
    @Override
    public void onSuccess(final PageBean<CollectAndDownloadInfo> data) {
        this.handleRecipePage(data);
    }
    
    @Override
    public void onError(final Request request, final Exception e) {
        // After ResponseCallback's error handling, the list's loading is stopped so a failed
        // load-more does not stay in the loading state.
        super.onError(request, e);
        this.activity.listView.stopLoading();
    }
    
    public void handleRecipePage(final PageBean<CollectAndDownloadInfo> bean) {
        if (bean.isSuccess()) {
            // fromId 0 comes from refresh; any other value is a cursor from load-more.
            if (this.fromId == 0L) {
                this.activity.collectPage.clearnAll();
            }
            this.activity.collectPage.addData(bean);
            this.activity.listView.setNomore(this.activity.collectPage.isNomoreData());
            this.activity.collectAdapter.notifyDataSetChanged();
        }
        // Set whether or not the page succeeded, with code 101 and three text parts.
        this.activity.loadingView.setClickableText(101, "你还没下载过食谱呢~\n去 ", "食谱分类", " 看看~");
    }
}
