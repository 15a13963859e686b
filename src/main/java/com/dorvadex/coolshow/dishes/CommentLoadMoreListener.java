/*
 * Drives paging of the topic detail comment list. Refresh does nothing. Load-more either requests
 * replies from the last loaded one onward through activity.loadReplies, or stops the footer and
 * marks that there is no more data.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.dishes.bean.business.CommentsList;
import com.dorvadex.yibaker.view.xlist.XListListener;

class CommentLoadMoreListener implements XListListener {
    final TopicDetailActivity activity;

    CommentLoadMoreListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Load the next page after the last reply unless everything is already loaded
        if (activity.commentsPage != null && activity.commentsPage.data.size() > 0
                && activity.commentsPage.data.get(activity.commentsPage.data.size() - 1).reply.reply_id != null
                && activity.commentsPage.data.size() != activity.commentsPage.total.intValue()) {
            // The cursor is the last reply's id: with 20 of 45 loaded, the 20th reply_id is
            // passed, while 45 of 45 takes the else branch.
            activity.loadReplies(activity.commentsPage.data.get(activity.commentsPage.data.size() - 1).reply.reply_id.longValue());
        } else {
            activity.commentList.stopLoadMore();
            activity.commentList.setNomore(true);
        }
    }
}
