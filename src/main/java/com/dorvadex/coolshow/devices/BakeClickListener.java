/*
 * Handles the two title-bar actions of the bake control screen. The left image goes back. The
 * right text opens OPHistoryActivity for the current deviceId and waits for a result.
 */
package com.dorvadex.coolshow.devices;

import android.content.Intent;
import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class BakeClickListener extends BaseClickCallback {
    final BakeControlActivity activity;

    BakeClickListener(BakeControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(View view) {
        this.activity.onBackPressed();
    }

    @Override
    public void onRightTextClick(View view) {
        Intent intent = new Intent(activity, OPHistoryActivity.class);
        intent.putExtra("ID", this.activity.deviceId);
        // Request code 2000 identifies the history screen's result when the activity receives it
        // after that screen closes.
        this.activity.startActivityForResult(intent, 2000);
    }
}
