/*
 * Shows the shared confirm dialog with the old-firmware temperature message when BakeStartTask
 * rejects a segment below 60, and sets the idle status. The Sure tag makes confirming only dismiss
 * it.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.R;

class TempErrorDialogTask implements Runnable {
    final BakeStartTask startTask;

    TempErrorDialogTask(BakeStartTask startTask) {
        this.startTask = startTask;
    }

    @Override
    public void run() {
        this.startTask.activity.confirmDialog.setTexts(null, this.startTask.activity.getString(R.string.tip_tempure_old_firmware), null, this.startTask.activity.getString(R.string.iknown));
        this.startTask.activity.confirmDialog.setTag("Sure");
        this.startTask.activity.confirmDialog.show();
        this.startTask.activity.showStatus(this.startTask.activity.getString(R.string.no_work));
    }
}
