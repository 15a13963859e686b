/*
 * On confirmation, asks MsgInfoActivity to delete every message of its current type.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.yibaker.helper.ConfirmCallback;

class MsgClearListener extends ConfirmCallback {
    final MsgInfoActivity activity;

    MsgClearListener(MsgInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Passes msgType first and zeros after it, unlike SwipeDeleteListener, which passes 0, a
        // message id and a row.
        activity.deleteMessage(activity.msgType, 0, 0);
    }
}
