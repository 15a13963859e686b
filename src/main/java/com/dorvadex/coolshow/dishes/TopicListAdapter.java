/*
 * Binds each row of the topic list: the topic image is loaded into defaultImgPath, the name goes
 * into the title, and the recipe count fills the topic_intro format string, so a topic with 12
 * recipes passes 12 to that string.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Context;

import com.dorvadex.coolshow.dishes.bean.TopicBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.List;

class TopicListAdapter extends BaseListAdapter<TopicBean> {
    final TopicListActivity activity;

    TopicListAdapter(TopicListActivity activity, Context c, int resourse, List data) {
        super(c, resourse, data);
        this.activity = activity;
    }

    @Override
    protected void convert(ListViewHolder viewHolder, TopicBean item, int position) {
        viewHolder.setImageUrl(R.id.defaultImgPath, item.topic_image, 2);
        viewHolder.setText(R.id.topicTitle, item.topic_name);
        viewHolder.setText(R.id.recipeCount, String.format(activity.getString(R.string.topic_intro), item.recipe_count));
    }
}
