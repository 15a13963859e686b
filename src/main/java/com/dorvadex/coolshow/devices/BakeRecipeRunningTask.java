/*
 * Runs on the UI thread after BakeRecipeTask has started a bake. It refreshes the status from the
 * current ovenState with zero values, enables the controls, turns the status text white and
 * uploads the activity's opLog.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.devices.bake.DeviceApi;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;

class BakeRecipeRunningTask implements Runnable {
    final BakeRecipeTask recipeTask;

    BakeRecipeRunningTask(BakeRecipeTask recipeTask) {
        this.recipeTask = recipeTask;
    }

    @Override
    public void run() {
        this.recipeTask.activity.updateOvenStatus(this.recipeTask.activity.ovenState, 0, 0);
        this.recipeTask.activity.progressView.setControlsEnabled(true);
        this.recipeTask.activity.progressView.statusText.setTextColor(AppUtils.getColorRes(R.color.white));
        // The upload's reply goes to BakeRecipeSuccessCallback, which changes nothing on screen,
        // so the bake carries on whatever the log upload returns.
        DeviceApi.getInstance().createOpLog(new BakeRecipeSuccessCallback(this), this.recipeTask.activity.opLog, null);
    }
}
