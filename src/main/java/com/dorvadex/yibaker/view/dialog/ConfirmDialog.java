package com.dorvadex.yibaker.view.dialog;

import android.content.Context;

import com.dorvadex.yibaker.helper.ConfirmCallback;

/**
 * An InputDialog without input: a question with cancel and confirm.
 */
public class ConfirmDialog extends InputDialog {

    /** Told true on confirm, false on cancel. */
    public interface OnConfirmListener {
        void onConfirm(boolean isOk);
    }

    public ConfirmDialog(Context context, ConfirmCallback listener) {
        super(context, listener);
    }

    public ConfirmDialog(Context context, final OnConfirmListener listener) {
        super(context, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                listener.onConfirm(true);
            }

            @Override
            public void onCancel() {
                listener.onConfirm(false);
            }
        });
    }
}
