/*
 * Plain click listener that reloads the mission list by calling activity.loadMissions() whenever
 * the view it is attached to is clicked.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

class MissionListClickListener implements View.OnClickListener {
    final MissionListActivity activity;

    MissionListClickListener(MissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadMissions();
    }
}
