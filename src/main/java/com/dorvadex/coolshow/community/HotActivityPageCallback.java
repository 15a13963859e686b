/*
 * Receives one page of hot activities and merges it into the activity's page. It then sets the
 * list's no-more flag and refreshes the adapter. The list, loading and state views go to the base
 * ResponseCallback, and sinceId is fixed when the callback is built.
 */
package com.dorvadex.coolshow.community;

import com.dorvadex.coolshow.community.bean.ActivityBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.view.dialog.LoadStateView;
import com.dorvadex.yibaker.view.xlist.XListView;

/**
 * Merges one page of hot activities. A sinceId of 0 replaces the rows; any other value (the last
 * activity_id) appends.
 */
class HotActivityPageCallback extends ResponseCallback<PageBean<ActivityBean>> {
    final HotActivityActivity activity;
    final long sinceId;

    HotActivityPageCallback(HotActivityActivity activity, XListView listView, LoadStateView loadingView, StateView stateView, long sinceId) {
        super(listView, loadingView, stateView);
        this.activity = activity;
        this.sinceId = sinceId;
    }

    public void handlePage(PageBean<ActivityBean> eventPage) {
        // A failed page leaves the rows and the no-more flag exactly as they were.
        if (eventPage.isSuccess()) {
            if (this.sinceId == 0) {
                this.activity.page.clearnAll();
            }
            this.activity.page.addData(eventPage);
            // The flag is read after addData, so it reflects the page just merged, not the
            // previous one.
            this.activity.listView.setNomore(this.activity.page.isNomoreData());
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(PageBean<ActivityBean> page) {
        handlePage(page);
    }
}
