/*
 * Load-more for the gold record list: it passes the inst_time of the last loaded record to
 * loadRecords, and an empty list instead ends loading with no-more set. Refresh does nothing.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.yibaker.view.xlist.XListListener;

class GoldRecordLoadMoreListener implements XListListener {
    final GoldRecordActivity activity;

    GoldRecordLoadMoreListener(GoldRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        if (this.activity.page.data.size() != 0) {
            this.activity.loadRecords(this.activity.page.data.get(this.activity.page.data.size() - 1).inst_time);
            return;
        }
        this.activity.listView.setNomore(true);
        this.activity.listView.stopLoadMore();
    }
}
