package com.dorvadex.yibaker.view.dialog;

/**
 * Told by a LoadStateView when it shows (onConfirm: start the work) and when it is cancelled.
 */
public interface LoadStateListener {
    void onConfirm();

    void onCancel();
}
