/*
 * Toolbar clicks on the recipe detail screen: the left image closes the activity and the right
 * image triggers onDownloadClicked, each after the base handling runs.
 */
package com.dorvadex.coolshow.devices;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class DeviceDishDetailToolbarListener extends BaseClickCallback {
    final DeviceDishDetailActivity activity;

    DeviceDishDetailToolbarListener(DeviceDishDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(View v) {
        super.onLeftImageClick(v);
        activity.finish();
    }

    @Override
    public void onRightImageClick(View view) {
        super.onRightImageClick(view);
        activity.onDownloadClicked();
    }
}
