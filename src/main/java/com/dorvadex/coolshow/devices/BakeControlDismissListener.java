/*
 * Clears the static DeviceConfig.cdnEnabled flag when the dialog is dismissed, the same reset
 * BakeControlCancelListener does on cancel.
 */
package com.dorvadex.coolshow.devices;

import android.content.DialogInterface;

import com.dorvadex.coolshow.devices.bake.DeviceConfig;

class BakeControlDismissListener implements DialogInterface.OnDismissListener {
    final BakeControlActivity activity;


    BakeControlDismissListener(BakeControlActivity activity) {
        this.activity = activity;
    }


    public void onDismiss(DialogInterface dialog) {
        DeviceConfig.cdnEnabled = false;
    }
}
