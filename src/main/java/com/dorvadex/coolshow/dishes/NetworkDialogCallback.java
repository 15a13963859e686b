/*
 * Button handler for the mobile-data dialog. Confirming resumes the player and toggles the
 * activity's fullScreen flag, which the receiver checks before pausing again; cancelling closes
 * the activity.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.yibaker.helper.ConfirmCallback;

class NetworkDialogCallback extends ConfirmCallback {
    final NetworkChangeReceiver receiver;

    NetworkDialogCallback(NetworkChangeReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onConfirm() {
        receiver.activity.player.start();
        receiver.activity.fullScreen = !receiver.activity.fullScreen;
    }

    @Override
    public void onCancel() {
        super.onCancel();
        receiver.activity.finish();
    }
}
