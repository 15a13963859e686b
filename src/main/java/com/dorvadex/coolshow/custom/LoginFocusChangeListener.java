/*
 * Shows the clear button only while the watched view has focus and the mobile field holds
 * non-blank text; losing focus or whitespace-only input hides it with GONE.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

class LoginFocusChangeListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    LoginFocusChangeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus || this.activity.mobileEdit.getText().toString().trim().length() <= 0) {
            this.activity.clearButton.setVisibility(View.GONE);
        } else {
            this.activity.clearButton.setVisibility(View.VISIBLE);
        }
    }
}
