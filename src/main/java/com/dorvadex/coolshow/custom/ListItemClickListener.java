/*
 * Routes list taps on the mission screen. The first row always opens the common-problem page. Any
 * other row opens the detail page for the mission at that position.
 */
package com.dorvadex.coolshow.custom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvadex.coolshow.custom.bean.MissionBean;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final MissionListActivity activity;

    ListItemClickListener(MissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is handled without consulting the adapter, whatever item it holds.
        if (position == 0) {
            Intent intent = new Intent(activity, CommonProblemActivity.class);
            activity.startActivity(intent);
        } else {
            // Looks up through the adapter the AdapterView reports; a null item does nothing.
            MissionBean bean = ((MissionBean) parent.getAdapter().getItem(position));
            if (bean != null) {
                Intent intent = new Intent(activity, MissionInfoActivity.class);
                // The detail screen receives the mission id under the "ID" key.
                intent.putExtra("ID", bean.mission_id);
                activity.startActivity(intent);
            }
        }
    }
}
