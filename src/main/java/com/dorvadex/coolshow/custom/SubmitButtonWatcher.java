/*
 * Enables the submit control only when a code has been sent, the number has 11 characters and the
 * code has 6. It is rechecked on every text change.
 */
package com.dorvadex.coolshow.custom;

import android.text.Editable;
import android.text.TextWatcher;

class SubmitButtonWatcher implements TextWatcher {
    final MobileCodeActivity activity;

    SubmitButtonWatcher(MobileCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Lengths are untrimmed and exact: a 5-digit code like "12345" keeps it dimmed and
        // disabled.
        if (activity.codeSent && activity.mobileInput.getText().toString().length() == 11 && activity.codeInput.getText().toString().length() == 6) {
            activity.sendCodeText.setAlpha(1.0f);
            activity.sendCodeText.setEnabled(true);
        } else {
            activity.sendCodeText.setAlpha(0.5f);
            activity.sendCodeText.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
