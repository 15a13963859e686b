/*
 * Fills each hot-activity row with the activity's name, brief text and image, using the classroom
 * item layout's view ids.
 */
package com.dorvadex.coolshow.community;

import com.dorvadex.coolshow.R;
import android.content.Context;

import com.dorvadex.coolshow.community.bean.ActivityBean;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.List;

class HotActivityListAdapter extends BaseListAdapter<ActivityBean> {
    final HotActivityActivity activity;

    HotActivityListAdapter(HotActivityActivity activity, Context context, int layoutId, List<ActivityBean> dataList) {
        super(context, layoutId, dataList);
        this.activity = activity;
    }

    @Override
    protected void convert(ListViewHolder holder, ActivityBean item, int position) {
        // convert runs for each row as it is bound and only sets views, so it keeps no state
        // between rows.
        holder.setText(R.id.classroom_item_title, item.activity_name);
        holder.setText(R.id.classroom_item_brief, item.activity_brief);
        holder.setImageUrl(R.id.classroom_item_image, item.image_url, 2);
    }
}
