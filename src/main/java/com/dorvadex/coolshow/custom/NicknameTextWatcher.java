/*
 * Shows the clear icon at the right of the nickname field while it holds any non-blank text. The
 * icon is removed when the text is empty or only whitespace.
 */
package com.dorvadex.coolshow.custom;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;

class NicknameTextWatcher implements TextWatcher {
    final EditDetailsActivity activity;
    final Drawable clearIcon;

    NicknameTextWatcher(EditDetailsActivity editDetailsActivity, Drawable drawable) {
        this.activity = editDetailsActivity;
        this.clearIcon = drawable;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.activity.nicknameEdit.getText().toString().trim().length() > 0) {
            // setCompoundDrawables draws with the drawable's own bounds, so clearIcon needs its
            // bounds set before it is passed in or it will not appear.
            this.activity.nicknameEdit.setCompoundDrawables(null, null, this.clearIcon, null);
        } else {
            this.activity.nicknameEdit.setCompoundDrawables(null, null, null, null);
        }
    }
}
