/*
 * Title-bar handler for MissionInfoActivity. A click on the left image finishes the activity; no
 * other title-bar click is overridden.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class MissionInfoBackListener extends BaseClickCallback {
    final MissionInfoActivity activity;

    MissionInfoBackListener(MissionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(View view) {
        activity.finish();
    }
}
