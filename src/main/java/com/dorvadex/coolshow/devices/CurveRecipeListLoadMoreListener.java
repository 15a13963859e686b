/*
 * Drives paging of CurveRecipeListActivity. Pull-to-refresh reloads from fromId 0, and load-more
 * passes a cursor taken from the last loaded row.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.custom.bean.business.CollectAndDownloadInfo;
import com.dorvadex.coolshow.devices.bean.CurveBean;
import com.dorvadex.yibaker.view.xlist.XListListener;

class CurveRecipeListLoadMoreListener implements XListListener {
    final CurveRecipeListActivity activity;

    CurveRecipeListLoadMoreListener(final CurveRecipeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.loadRecipes(0L);
    }

    @Override
    public void onLoadMore() {
        if (this.activity.listType == 2) {
            if (this.activity.curvePage.isHadData()) {
                // For curves the cursor is the last curve_id; for downloads it is the last entry's
                // download_time, so the two lists page by different keys.
                final long fromId = this.activity.curvePage.data.get(this.activity.curvePage.data.size() - 1).curve_id;
                this.activity.loadRecipes(fromId);
            }
            else {
                // With no data yet there is no cursor, so loading just stops.
                this.activity.listView.stopLoading();
            }
        }
        else if (this.activity.listType == 1) {
            if (this.activity.collectPage.isHadData()) {
                final long fromId = this.activity.collectPage.data.get(this.activity.collectPage.data.size() - 1).op_time.download_time;
                this.activity.loadRecipes(fromId);
            }
            else {
                this.activity.listView.stopLoading();
            }
        }
    }
}
