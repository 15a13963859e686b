/*
 * When the dialog is cancelled, shows activity.title as a toast, the message the upload and share
 * code last stored there.
 */
package com.dorvadex.coolshow.devices;

import android.content.DialogInterface;

import com.dorvadex.yibaker.util.AppUtils;

class ShareWorkCancelListener implements DialogInterface.OnCancelListener {

    final ShareWorkActivity activity;

    ShareWorkCancelListener(ShareWorkActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        AppUtils.showToast(activity.title);
    }
}
