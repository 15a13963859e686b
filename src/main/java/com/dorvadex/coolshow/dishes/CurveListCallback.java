/*
 * Handles the response for a page of curves in ChooseCurveActivity. A successful page is merged
 * into the activity's curvePage, the list view's no-more flag is set from curvePage, and the
 * adapter is notified. The curveId passed at construction decides whether old entries are cleared
 * before the merge.
 */
package com.dorvadex.coolshow.dishes;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.devices.bean.CurveBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.view.dialog.LoadStateView;
import com.dorvadex.yibaker.view.xlist.XListView;

/**
 * 加载数据的回调
 */
class CurveListCallback extends ResponseCallback<PageBean<CurveBean>> {
    final ChooseCurveActivity activity;
    final long curveId;
    CurveListCallback(ChooseCurveActivity activity, XListView view
            , LoadStateView loadStateView, StateView stateView, long curveId) {
        super(view, loadStateView, stateView);
        this.activity = activity;
        this.curveId = curveId;
    }

    public void addCurvePage(PageBean<CurveBean> page) {
        if (page.isSuccess()) {
            // When the request was made with curveId 0, existing entries are cleared before the
            // new page is added. Any other id appends to what is already shown.
            if (curveId == 0) activity.curvePage.clearnAll();
            activity.curvePage.addData(page);
            activity.listView.setNomore(activity.curvePage.isNomoreData());
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
    }

    @Override
    public void onSuccess(PageBean<CurveBean> baseBean) {
        addCurvePage(baseBean);
    }

}
