/*
 * Confirm-dialog callback that keeps the save callback as its parent and overrides nothing of its
 * own.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.yibaker.helper.ConfirmCallback;

class ConfirmDialogListener extends ConfirmCallback {

    final SaveInfoCallback parent;

    ConfirmDialogListener(SaveInfoCallback parent) {
        this.parent = parent;
    }
}
