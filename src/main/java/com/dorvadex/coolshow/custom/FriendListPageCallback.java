/*
 * Stores one page of a friend list reply in the activity. It records the offset and the activity's
 * listType at request time. On success an offset of 0 first clears the target list, then the page
 * is appended and that tab's adapter is refreshed.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.view.dialog.LoadStateView;
import com.dorvadex.yibaker.view.xlist.XListView;

/**
 * Each reply is filed under the tab that listType named when it was requested. A failed page
 * changes nothing.
 */
class FriendListPageCallback extends ResponseCallback<PageBean<UserBean>> {
    final FriendListInfoAcitivity activity;
    /**
     * Offset 0 marks a fresh load; any other value comes from a load-more and appends.
     */
    final long offset;
    final int listType;

    FriendListPageCallback(FriendListInfoAcitivity activity, XListView listView, LoadStateView loadView, StateView stateView, long offset) {
        super(listView, loadView, stateView);
        this.activity = activity;
        this.offset = offset;
        // Captured at construction because the tab listener can change listType before the reply
        // arrives.
        this.listType = activity.listType;
    }

    public void handlePage(PageBean<UserBean> page) {
        if (page.isSuccess()) {
            switch (this.listType) {
                case 0:
                    // E.g. a refresh over 20 old users with a 10-user reply leaves 10; a load-more
                    // in the same case leaves 30.
                    if (0 == this.offset) {
                        this.activity.firstPage.data.clear();
                    }
                    this.activity.firstPage.addData(page);
                    // The no-more flag goes on the shared list view only while this tab is still
                    // showing, so a late reply for the hidden tab leaves the visible footer alone.
                    if (this.activity.listType == this.listType) {
                        this.activity.listView.setNomore(this.activity.firstPage.isNomoreData());
                    }
                    this.activity.firstAdapter.notifyDataSetChanged();
                    return;
                case 1:
                    if (0 == this.offset) {
                        this.activity.secondPage.data.clear();
                    }
                    this.activity.secondPage.addData(page);
                    if (this.activity.listType == this.listType) {
                        this.activity.listView.setNomore(this.activity.secondPage.isNomoreData());
                    }
                    this.activity.secondAdapter.notifyDataSetChanged();
                    return;
                // Any listType other than 0 or 1 drops the page.
                default:
                    return;
            }
        }
    }

    @Override
    public void onSuccess(PageBean<UserBean> res) {
        handlePage(res);
    }
}
