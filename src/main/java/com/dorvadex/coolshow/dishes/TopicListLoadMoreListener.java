/*
 * Pages the topic list. Pull-to-refresh only stops the indicator. Load-more passes the create_time
 * of the last loaded topic to loadTopics as the cursor, or stops the footer when nothing is loaded
 * yet.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.dishes.bean.TopicBean;
import com.dorvadex.yibaker.view.xlist.XListListener;

class TopicListLoadMoreListener implements XListListener {
    final TopicListActivity activity;

    TopicListLoadMoreListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.listView.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        if (activity.topicPage.data.size() > 0) {
            activity.loadTopics(activity.topicPage.data.get(activity.topicPage.data.size() - 1).create_time);
            return;
        } else {
            activity.listView.stopLoadMore();
            return;
        }
    }
}
