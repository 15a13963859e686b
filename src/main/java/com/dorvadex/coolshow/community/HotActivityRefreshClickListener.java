/*
 * Reloads the hot-activity list from the start when its view is clicked. The since id of 0 makes
 * the callback replace the existing rows instead of appending.
 */
package com.dorvadex.coolshow.community;

import android.view.View;

class HotActivityRefreshClickListener implements View.OnClickListener {
    final HotActivityActivity activity;

    HotActivityRefreshClickListener(HotActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.loadActivityList(0);
    }
}
