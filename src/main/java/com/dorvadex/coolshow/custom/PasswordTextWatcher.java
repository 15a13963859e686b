/*
 * Updates the set-password screen as the user types. The clear button shows whenever the field has
 * text. The submit button is enabled and fully opaque only from six characters on.
 */
package com.dorvadex.coolshow.custom;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PasswordTextWatcher implements TextWatcher
{
    final SetPasswordActivity activity;
    
    PasswordTextWatcher(final SetPasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void afterTextChanged(final Editable s) {
    }
    
    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }
    
    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        if (this.activity.passwordEdit.getText().length() > 0) {
            this.activity.clearButton.setVisibility(View.VISIBLE);
            // More than five means six or more: five characters keep submit disabled at half
            // alpha, and six enable it.
            if (this.activity.passwordEdit.getText().length() > 5) {
                this.activity.submitButton.setAlpha(1.0f);
                this.activity.submitButton.setEnabled(true);
            }
            else {
                this.activity.submitButton.setAlpha(0.5f);
                this.activity.submitButton.setEnabled(false);
            }
            return;
        }
        // An empty field only hides the clear button; submit keeps whatever state the last
        // non-empty text gave it.
        this.activity.clearButton.setVisibility(View.INVISIBLE);
    }
}
