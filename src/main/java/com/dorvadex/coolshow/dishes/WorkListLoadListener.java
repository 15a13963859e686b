/*
 * Pages WorkInfoActivity's comment list. Refresh reloads from 0 and allows paging again; load more
 * continues from the last comment's reply_id.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.yibaker.view.xlist.XListListener;

class WorkListLoadListener implements XListListener {

    final WorkInfoActivity activity;

    WorkListLoadListener(WorkInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.listView.stopRefresh();
        activity.loadReplies(0L);
        activity.listView.setNomore(false);
    }

    @Override
    public void onLoadMore() {
        // At least two rows are required here, unlike the comments screen, which needs one. With
        // one row or a missing reply_id, the spinner stops and paging ends.
        if (activity.commentPage.data.size() > 1
                && activity.commentPage.data.get(activity.commentPage.data.size() - 1).reply.reply_id != null) {
            activity.loadReplies(activity.commentPage.data.get(activity.commentPage.data.size() - 1).reply.reply_id);
        } else {
            activity.listView.stopLoadMore();
            activity.listView.setNomore(true);
        }
    }

}
