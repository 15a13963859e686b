/*
 * Drives paging for CommentsActivity's list. Pull to refresh reloads from offset 0 and allows
 * paging again; load more continues from the last comment's reply_id.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.yibaker.view.xlist.XListListener;

/**
 * 加载数据
 */
class CommentsListLoadListener implements XListListener {

    final CommentsActivity activity;

    CommentsListLoadListener(CommentsActivity activity) {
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
        // With no rows, or a last row lacking a reply_id, there is no cursor to continue from, so
        // the spinner stops and paging is marked finished.
        if (activity.commentPage.data.size() > 0
                && activity.commentPage.data.get(activity.commentPage.data.size() - 1).reply.reply_id != null) {
            activity.loadReplies(activity.commentPage.data.get(activity.commentPage.data.size() - 1).reply.reply_id.longValue());
        } else {
            activity.listView.stopLoadMore();
            activity.listView.setNomore(true);
        }

    }

}
