package com.dorvadex.coolshow.dishes.view.dialog;

import android.content.DialogInterface;

/**
 * Reports onCancel to the callback for a dismissal that reported neither confirm nor cancel.
 */
class DismissListener implements DialogInterface.OnDismissListener {
    final RewardDialog dialog;

    DismissListener(RewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.dialog.listener != null && !this.dialog.reported) {
            this.dialog.listener.onCancel();
        }
    }
}
