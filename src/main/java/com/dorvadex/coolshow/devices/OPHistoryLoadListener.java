/*
 * Drives paging of the history list: a refresh reloads from id 0, and load-more passes the last
 * loaded entry's log_id as the starting point of the next page.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.devices.bean.DeviceOPLogBean;
import com.dorvadex.yibaker.view.xlist.XListListener;

// 上拉下拉加载
class OPHistoryLoadListener implements XListListener {

    final OPHistoryActivity activity;

    OPHistoryLoadListener(OPHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadHistory(0);
    }

    @Override
    public void onLoadMore() {
        // With no data loaded, load-more does nothing.
        if (activity.pageData.data != null && activity.pageData.data.size() > 0) {
            DeviceOPLogBean myRecipeBean = activity.pageData.data.get(activity.pageData.data.size() - 1);
            activity.loadHistory(myRecipeBean.log_id);
        }
    }
}
