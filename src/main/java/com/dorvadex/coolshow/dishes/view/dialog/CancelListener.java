/*
 * Cancel listener for RewardDialog: passes the cancel to the dialog's callback if one is set and
 * marks the dialog as reported, so DismissListener adds no second cancel.
 */
package com.dorvadex.coolshow.dishes.view.dialog;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final RewardDialog dialog;

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onCancel();
        }
        this.dialog.reported = true;
    }

    CancelListener(RewardDialog dialog) {
        this.dialog = dialog;
    }
}
