package com.dorvadex.coolshow.dishes.view.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the send button only while the input holds text other than spaces.
 */
class InputTextWatcher implements TextWatcher {
    final InputDialog dialog;

    InputTextWatcher(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        dialog.setConfirmEnabled(dialog.getInput().length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
