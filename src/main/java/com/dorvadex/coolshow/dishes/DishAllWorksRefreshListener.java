/*
 * Drives pull-to-refresh and load-more on the all-works list by calling the activity's loadWorks
 * with a start id: 0 for a refresh, the last loaded work's id for more.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.yibaker.view.xlist.XListListener;

class DishAllWorksRefreshListener implements XListListener {
    final DishAllWorksActivity activity;

    DishAllWorksRefreshListener(DishAllWorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Continue after the id of the last loaded work
        if (this.activity.workPage.data.size() > 0) {
            this.activity.loadWorks(this.activity.workPage.data.get(this.activity.workPage.data.size() - 1).work.work_id);
            return;
        }
        // With no items there is no id to continue from, so the load-more indicator is stopped at
        // once.
        this.activity.listView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        this.activity.loadWorks(0L);
        // The refresh indicator and no-more flag are reset right after the request is issued, not
        // when it completes.
        this.activity.listView.stopRefresh();
        this.activity.listView.setNomore(false);
    }
}
