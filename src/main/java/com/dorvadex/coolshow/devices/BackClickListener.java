/*
 * Closes the history screen when the title bar's left image is tapped, by finishing the
 * OPHistoryActivity passed at construction.
 */
package com.dorvadex.coolshow.devices;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class BackClickListener extends BaseClickCallback {
    final OPHistoryActivity activity;


    BackClickListener(OPHistoryActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onLeftImageClick(View view) {
        activity.finish();
    }
}
