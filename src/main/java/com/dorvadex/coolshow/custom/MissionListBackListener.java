/*
 * Title-bar handler for MissionListActivity whose only override closes the activity when the left
 * image is clicked.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class MissionListBackListener extends BaseClickCallback {
    final MissionListActivity activity;

    MissionListBackListener(MissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(View view) {
        activity.finish();
    }
}
