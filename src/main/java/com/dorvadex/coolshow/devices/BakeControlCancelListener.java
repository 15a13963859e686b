/*
 * Clears the static DeviceConfig.cdnEnabled flag when the dialog it listens to is cancelled;
 * BakeControlDismissListener clears the same flag on dismiss.
 */
package com.dorvadex.coolshow.devices;

import android.content.DialogInterface;

import com.dorvadex.coolshow.devices.bake.DeviceConfig;

class BakeControlCancelListener implements DialogInterface.OnCancelListener {
    final BakeControlActivity activity;


    BakeControlCancelListener(BakeControlActivity activity) {
        this.activity = activity;
    }


    public void onCancel(DialogInterface dialog) {
        DeviceConfig.cdnEnabled = false;
    }
}
