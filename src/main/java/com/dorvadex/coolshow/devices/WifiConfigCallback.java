/*
 * On confirm, runs the base ConfirmCallback handling first and then finishes WifiConfigActivity.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.yibaker.helper.ConfirmCallback;

class WifiConfigCallback extends ConfirmCallback {

    final WifiConfigActivity activity;

    WifiConfigCallback(WifiConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        super.onConfirm();
        activity.finish();
    }
}
