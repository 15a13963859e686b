/*
 * Reacts to each edit of an InputDialog's field. With showClearButton set, it shows the clear
 * button only for non-empty text. With confirmRequiresInput set, it enables the confirm button
 * with dark text only for non-empty text, and disables and greys it otherwise.
 */
package com.dorvadex.yibaker.view.dialog;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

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
        // Both flags are read on every change, and the length comes from the dialog's field rather
        // than from s.
        if (dialog.showClearButton) {
            if (dialog.inputEditText.getText().length() == 0) {
                dialog.clearButton.setVisibility(View.GONE);
            } else {
                dialog.clearButton.setVisibility(View.VISIBLE);
            }
        }
        if (dialog.confirmRequiresInput) {
            if (dialog.inputEditText.getText().length() == 0) {
                dialog.confirmButton.setEnabled(false);
                dialog.confirmButton.setTextColor(Color.GRAY);
            } else {
                dialog.confirmButton.setEnabled(true);
                dialog.confirmButton.setTextColor(0xFF333333);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
