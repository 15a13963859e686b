/*
 * Pages the like list of WorkLikeUserAcitivity. Refresh reloads from 0 and allows paging again;
 * load more continues from the op_time of the last loaded user.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.yibaker.view.xlist.XListListener;

class LikeUserListLoadListener implements XListListener {

    final WorkLikeUserAcitivity activity;

    LikeUserListLoadListener(WorkLikeUserAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.listView.stopRefresh();
        activity.loadLikeUsers(0L);
        activity.listView.setNomore(false);
    }

    @Override
    public void onLoadMore() {
        // With no users loaded there is no op_time cursor, so the spinner stops and paging is
        // marked finished.
        if (activity.likeUserPage.data.size() > 0) {
            activity.loadLikeUsers(activity.likeUserPage.data.get(activity.likeUserPage.data.size() - 1).op_time);
        } else {
            activity.listView.stopLoadMore();
            activity.listView.setNomore(true);
        }
    }

}
