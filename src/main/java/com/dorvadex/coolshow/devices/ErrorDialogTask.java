/*
 * Shows the shared confirm dialog with the failure message once BakeStartTask gives up. The dialog
 * is tagged Sure, so DialogActionHandler only dismisses it on confirm.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;

class ErrorDialogTask implements Runnable {
    final BakeStartTask startTask;

    ErrorDialogTask(BakeStartTask startTask) {
        this.startTask = startTask;
    }

    @Override
    public void run() {
        this.startTask.activity.confirmDialog.setTexts(null, this.startTask.activity.getString(R.string.tip_failed_for_snr_code), null, this.startTask.activity.getString(R.string.iknow));
        this.startTask.activity.confirmDialog.setTag("Sure");
        // The dialog and the idle status are shown only while the activity is not finishing.
        if(this.startTask.activity != null && !this.startTask.activity.isFinishing()) {
            this.startTask.activity.confirmDialog.show();
            this.startTask.activity.showStatus(AppUtils.getStringRes(R.string.no_work));
        }

    }
}
