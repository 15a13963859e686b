/*
 * Confirm handler that retries the recipe purchase by calling buyRecipe on the detail activity.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.yibaker.helper.ConfirmCallback;

class DeviceDishDetailReloadListener extends ConfirmCallback {
    final DeviceDishDetailActivity activity;

    DeviceDishDetailReloadListener(DeviceDishDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.buyRecipe();
    }
}
