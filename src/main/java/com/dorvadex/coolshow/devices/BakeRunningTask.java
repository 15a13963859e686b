/*
 * Runs on the UI thread after BakeStartTask has started a curve. It refreshes the status from
 * ovenState with zero values, enables the controls, turns the status text white and uploads the
 * operation log.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.devices.bake.DeviceApi;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;

class BakeRunningTask implements Runnable {
    final BakeStartTask startTask;

    BakeRunningTask(BakeStartTask startTask) {
        this.startTask = startTask;
    }

    @Override
    public void run() {
        this.startTask.activity.updateOvenStatus(this.startTask.activity.ovenState, 0, 0);
        this.startTask.activity.progressView.setControlsEnabled(true);
        this.startTask.activity.progressView.statusText.setTextColor(AppUtils.getColorRes(R.color.white));
        // The reply goes to BakeSuccessCallback, which leaves the screen unchanged, so the bake
        // proceeds whatever the upload returns.
        DeviceApi.getInstance().createOpLog(new BakeSuccessCallback(this), this.startTask.activity.opLog, null);
    }
}
