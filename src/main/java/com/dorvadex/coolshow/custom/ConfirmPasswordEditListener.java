/*
 * Handles the two icons of the change-password screen's confirm field: one toggles whether the
 * typed password shows, and the other empties the field.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class ConfirmPasswordEditListener extends BaseClickCallback
{
    final ChangePasswordActivity activity;
    
    ConfirmPasswordEditListener(final ChangePasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRightIconClick(final View v) {
        this.activity.confirmPasswordEdit.togglePasswordVisibility();
    }
    
    @Override
    public void onEndIconClick(final View v) {
        this.activity.confirmPasswordEdit.setTextVlaue("");
    }
}
