/*
 * Pull-to-refresh and load-more for the friend list. Refresh reloads from offset 0 and clears the
 * no-more flag. Load-more passes the follow_time of the last user in the active tab's list as the
 * next offset, or ends loading when that list is empty.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.yibaker.view.xlist.XListListener;

class FriendListRefreshListener implements XListListener {
    final FriendListInfoAcitivity activity;

    FriendListRefreshListener(FriendListInfoAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.loadFriendList(0);
        this.activity.listView.setNomore(false);
    }

    @Override
    public void onLoadMore() {
        switch (this.activity.listType) {
            case 0:
                if (this.activity.firstPage.data.size() > 0) {
                    // The next-page offset is the last loaded user's follow_time, not an item
                    // count.
                    this.activity.loadFriendList(this.activity.firstPage.data.get(this.activity.firstPage.data.size() - 1).follow_time.longValue());
                    return;
                }
                // An empty list has no last user to take an offset from, so loading stops and
                // no-more is set.
                this.activity.listView.setNomore(true);
                this.activity.listView.stopLoadMore();
                return;
            case 1:
                if (this.activity.secondPage.data.size() > 0) {
                    this.activity.loadFriendList(this.activity.secondPage.data.get(this.activity.secondPage.data.size() - 1).follow_time.longValue());
                    return;
                }
                this.activity.listView.setNomore(true);
                this.activity.listView.stopLoadMore();
                return;
            default:
                return;
        }
    }
}
