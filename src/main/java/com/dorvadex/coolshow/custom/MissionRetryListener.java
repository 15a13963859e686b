/*
 * Retry click for MissionInfoActivity. It swaps the retry layout for the progress bar and requests
 * the mission detail again, undoing the failure state that MissionInfoCallback sets.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

class MissionRetryListener implements View.OnClickListener {
    final MissionInfoActivity activity;

    MissionRetryListener(MissionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clickLayout.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.requestDetail();
    }
}
