/*
 * Enables the reply submit button only while the reply field holds text, switching its colour
 * between the dark primary and accent colours.
 */
package com.dorvadex.coolshow.community;

import com.dorvadex.coolshow.R;
import android.text.Editable;
import android.text.TextWatcher;

import com.dorvadex.yibaker.util.AppUtils;

class SubjectReplyTextWatcher implements TextWatcher {
    final SubjectDetailsActivity activity;

    SubjectReplyTextWatcher(SubjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only length is checked, so spaces count as text and enable the button, even though the
        // upload task trims the content.
        if (s.toString().length() == 0) {
            this.activity.submitButton.setEnabled(false);
            this.activity.submitButton.setTextColor(AppUtils.getColorRes(R.color.colorPrimaryDark));
            return;
        }
        this.activity.submitButton.setEnabled(true);
        this.activity.submitButton.setTextColor(AppUtils.getColorRes(R.color.colorAccent));
    }
}
