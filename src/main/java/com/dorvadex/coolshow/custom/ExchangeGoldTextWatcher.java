/*
 * Keeps the exchange submit button in step with two input fields: after each text change it
 * enables the button at full opacity only when both the code and password fields hold text.
 */
package com.dorvadex.coolshow.custom;

import android.text.Editable;
import android.text.TextWatcher;

class ExchangeGoldTextWatcher implements TextWatcher {
    final ExchangeGoldActivity activity;

    ExchangeGoldTextWatcher(ExchangeGoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The changed text s is ignored and both fields are read afresh, so the result does not
        // depend on which field fired.
        boolean send = this.activity.codeEdit.getText().length() > 0;
        boolean valid = this.activity.pwdEdit.getText().length() > 0;
        if (!send || !valid) {
            // The disabled state is also shown by 0.7 alpha; e.g. a typed code with an empty
            // password leaves the button disabled and dimmed.
            this.activity.submitView.setEnabled(false);
            this.activity.submitView.setAlpha(0.7f);
        } else {
            this.activity.submitView.setEnabled(true);
            this.activity.submitView.setAlpha(1.0f);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
