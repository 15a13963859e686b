/*
 * Wires the old-password field's icons: the right icon toggles whether the password is visible,
 * the end icon clears it.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class OldPasswordEditListener extends BaseClickCallback {
    final ChangePasswordActivity activity;

    OldPasswordEditListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightIconClick(View v) {
        // Flips visibility on each tap; the field keeps its text.
        activity.oldPasswordEdit.togglePasswordVisibility();
    }

    @Override
    public void onEndIconClick(View v) {
        // Clears the field via setTextVlaue, the field's own setter.
        activity.oldPasswordEdit.setTextVlaue("");
    }
}
