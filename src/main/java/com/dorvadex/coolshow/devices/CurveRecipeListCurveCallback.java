/*
 * Handles one page of curves for CurveRecipeListActivity. A fromId of 0 clears curvePage before
 * the new page is appended, while any other fromId only appends. After a successful page, the
 * list's no-more flag follows curvePage and the adapter refreshes. The list, load state and state
 * views are handed to ResponseCallback.
 */
package com.dorvadex.coolshow.devices;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.devices.bean.CurveBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.view.dialog.LoadStateView;
import com.dorvadex.yibaker.view.xlist.XListView;

class CurveRecipeListCurveCallback extends ResponseCallback<PageBean<CurveBean>> {

    final CurveRecipeListActivity activity;
    final long fromId;

    CurveRecipeListCurveCallback(final CurveRecipeListActivity activity, final XListView listView, final LoadStateView loadState, final StateView stateView, final long fromId) {
        super(listView, loadState, stateView);
        this.activity = activity;
        this.fromId = fromId;
    }
    
    @Override
    public void onSuccess(final PageBean<CurveBean> data) {
        this.handleCurvePage(data);
    }
    
    @Override
    public void onError(final Request request, final Exception e) {
        super.onError(request, e);
    }
    
    public void handleCurvePage(final PageBean<CurveBean> bean) {
        if (bean.isSuccess()) {
            if (this.fromId == 0L) {
                this.activity.curvePage.clearnAll();
            }
            this.activity.curvePage.addData(bean);
            this.activity.listView.setNomore(this.activity.curvePage.isNomoreData());
            this.activity.curveAdapter.notifyDataSetChanged();
        }
        // Runs on failed pages too, setting the loading view's clickable text with code 102 in
        // three parts.
        this.activity.loadingView.setClickableText(102, "还没有DIY记录\n去", "  新建  ", "看看~");
    }
}
