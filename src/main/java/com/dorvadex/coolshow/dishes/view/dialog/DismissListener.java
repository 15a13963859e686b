package com.dorvadex.coolshow.dishes.view.dialog;

import android.content.DialogInterface;

/**
 * Every dismissal reports onCancel to the callback, whatever closed the dialog.
 */
class DismissListener implements DialogInterface.OnDismissListener {
    final RewardDialog dialog;

    DismissListener(RewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onCancel();
        }
    }
}
