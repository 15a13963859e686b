/*
 * Applies a loaded page of history entries to OPHistoryActivity: a page requested with startId 0
 * replaces the list, any other page is appended, then the no-more flag and the adapter are
 * updated.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.devices.bean.DeviceOPLogBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.view.dialog.LoadStateView;
import com.dorvadex.yibaker.view.xlist.XListView;

class OPHistoryPageCallback extends ResponseCallback<PageBean<DeviceOPLogBean>> {
    final OPHistoryActivity activity;

    /**
     * The starting id this request was made with; 0 marks a refresh.
     */
    final long startId;


    OPHistoryPageCallback(OPHistoryActivity activity, XListView listView, LoadStateView loadStateView, StateView stateView, long startId) {
        super(listView, loadStateView, stateView);
        this.activity = activity;
        this.startId = startId;
    }


    public void onPageLoaded(PageBean<DeviceOPLogBean> result) {
        // A failed result leaves the loaded data and the list unchanged.
        if (result.isSuccess()) {
            if (startId == 0) {
                activity.pageData.clearnAll();
            }
            activity.pageData.addData(result);
            activity.listView.setNomore(activity.pageData.isNomoreData());
            activity.adapter.notifyDataSetChanged();
        }
    }


    public void onSuccess(PageBean<DeviceOPLogBean> n) {
        onPageLoaded(n);
    }
}
