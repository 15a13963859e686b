/*
 * Handles the response to one page request for the all-works list: it merges the page into the
 * activity's workPage, updates the list's no-more flag and refreshes the adapter. The startId it
 * was created with tells a fresh load from a continuation. The list, load-state and state views go
 * to the ResponseCallback base.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.view.dialog.LoadStateView;
import com.dorvadex.yibaker.view.xlist.XListView;

class DishAllWorksPageCallback extends ResponseCallback<PageBean<WorkInfo>> {
    final DishAllWorksActivity activity;

    /**
     * Id the request continued after; 0 marks a first-page load.
     */
    final long startId;

    DishAllWorksPageCallback(DishAllWorksActivity activity, XListView listView, LoadStateView loadStateView, StateView stateView, long startId)

    {
        super(listView, loadStateView, stateView);
        this.activity = activity;
        this.startId = startId;
    }

    public void onPageLoaded(PageBean<WorkInfo> page) {
        // A failed page leaves the list data, no-more flag and adapter unchanged.
        if (page.isSuccess()) {
            // A start id of 0 means a fresh load, so the old items are dropped
            if (0L == this.startId)
                this.activity.workPage.data.clear();
            this.activity.workPage.addData(page);
            // Read from workPage after merging, so the flag reflects the combined data.
            this.activity.listView.setNomore(this.activity.workPage.isNomoreData());
            this.activity.workAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(PageBean<WorkInfo> bean) {
        onPageLoaded(bean);
    }
}
