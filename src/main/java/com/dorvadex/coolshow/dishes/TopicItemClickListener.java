/*
 * Opens TopicDetailActivity for a tapped topic row, passing the TopicBean in the "topic_detail"
 * extra. The cast happens first, but nothing starts when the adapter returns null for that
 * position.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvadex.coolshow.dishes.bean.TopicBean;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final TopicListActivity activity;

    TopicItemClickListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TopicBean topic = (TopicBean) parent.getAdapter().getItem(position);
        if (parent.getAdapter().getItem(position) != null) {
            Intent intent = new Intent(activity, TopicDetailActivity.class);
            intent.putExtra("topic_detail", topic);
            activity.startActivity(intent);
        }
    }
}
