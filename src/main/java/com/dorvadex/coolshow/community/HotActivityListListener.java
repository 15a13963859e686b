/*
 * Turns pull-to-refresh and load-more on the hot-activity list into loadActivityList calls.
 */
package com.dorvadex.coolshow.community;

import com.dorvadex.coolshow.community.bean.ActivityBean;
import com.dorvadex.yibaker.view.xlist.XListListener;

class HotActivityListListener implements XListListener {
    final HotActivityActivity activity;

    HotActivityListListener(HotActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.loadActivityList(0);
    }

    @Override
    public void onLoadMore() {
        // Load more passes the last row's activity_id as the since id. With no rows there is
        // nothing to page from, so the list's loading state is just stopped.
        if (this.activity.page.isHadData()) {
            this.activity.loadActivityList(this.activity.page.data.get(this.activity.page.data.size() - 1).activity_id);
        } else {
            this.activity.listView.stopLoadMore();
        }
    }
}
