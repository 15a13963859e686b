/*
 * After each edit of the Wi-Fi config screen's password field, shows the clear button when the
 * field holds any character and hides it when the field is empty.
 */
package com.dorvadex.coolshow.devices;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the password's clear button only while there is a password to clear.
 */
class PasswordTextWatcher implements TextWatcher {
    final WifiConfigActivity activity;

    PasswordTextWatcher(WifiConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE, unlike GONE, keeps the button's space so the row does not shift. A field
        // holding only spaces still shows the button.
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
