/*
 * Opens the topic detail screen for a tapped row of the collected-topics list. The row's topic is
 * passed as the "topic_detail" extra.
 */
package com.dorvadex.coolshow.custom.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvadex.coolshow.custom.bean.business.CollectAndDownloadInfo;
import com.dorvadex.coolshow.dishes.TopicDetailActivity;

class CollectTopicItemClickListener implements AdapterView.OnItemClickListener {
    final CollectTopicFragment fragment;

    CollectTopicItemClickListener(CollectTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item is taken from the adapter the AdapterView reports, at the position it reports.
        // A null item starts no activity.
        CollectAndDownloadInfo info = (CollectAndDownloadInfo) adapterView.getAdapter().getItem(position);
        if (adapterView.getAdapter().getItem(position) != null) {
            Intent intent = new Intent(fragment.getActivity(), TopicDetailActivity.class);
            intent.putExtra("topic_detail", info.topic);
            fragment.startActivity(intent);
        }
    }
}
