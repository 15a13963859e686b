/*
 * List adapter for the mission-detail item labels. Each string becomes a row's text. For mission
 * id 4, the rows at positions 3 and 4 get activity.icon on their right, and the other rows have it
 * cleared.
 */
package com.dorvadex.coolshow.custom;

import android.content.Context;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.List;

class MissionItemAdapter extends BaseListAdapter<String> {
    final MissionInfoActivity activity;

    MissionItemAdapter(MissionInfoActivity activity, Context context, int itemLayoutResId, List<String> data) {
        super(context, itemLayoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(ListViewHolder holder, String item, int position) {
        TextView labelView = (TextView) holder.getView(R.id.item_mission_label);
        labelView.setText(item);
        // Other positions clear the icon explicitly because list rows are reused and would
        // otherwise keep an earlier icon. For other mission ids the drawables are never touched.
        if (activity.missionId == 4) {
            if (position == 3 || position == 4) {
                labelView.setCompoundDrawables(null, null, activity.icon, null);
            } else {
                labelView.setCompoundDrawables(null, null, null, null);
            }
        }
    }
}
