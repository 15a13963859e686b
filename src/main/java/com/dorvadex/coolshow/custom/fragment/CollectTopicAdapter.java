/*
 * Binds one collected topic to a list row: its image, its name and its recipe count. The count is
 * filled into the topic_items_tips format string taken from the owning CollectTopicFragment.
 */
package com.dorvadex.coolshow.custom.fragment;

import android.content.Context;

import com.dorvadex.coolshow.custom.bean.business.CollectAndDownloadInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.List;

class CollectTopicAdapter extends BaseListAdapter<CollectAndDownloadInfo> {
    final CollectTopicFragment fragment;

    CollectTopicAdapter(CollectTopicFragment fragment, Context context, int itemLayout, List<CollectAndDownloadInfo> datas) {
        super(context, itemLayout, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ListViewHolder holder, CollectAndDownloadInfo info, int position) {
        holder.setImageUrl(R.id.topic_item_icon, info.topic.topic_image, 2);
        holder.setText(R.id.topic_item_name, info.topic.topic_name);
        holder.setText(R.id.recipe_items_count, String.format(fragment.getString(R.string.topic_items_tips), info.topic.recipe_count));
    }
}
