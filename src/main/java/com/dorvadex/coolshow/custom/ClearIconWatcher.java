/*
 * Keeps the phone-number field's clear icon and the send-code button in step with the typed text.
 * It works only while the activity's isValid flag is set. While a countdown runs, that flag is
 * false and nothing here changes, so the timer keeps control of the button.
 */
package com.dorvadex.coolshow.custom;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;

class ClearIconWatcher implements TextWatcher {
    final MobileCodeActivity activity;
    /**
     * Passed to setCompoundDrawables, which draws with existing bounds, so its bounds must be set
     * before use.
     */
    final Drawable clearIcon;

    ClearIconWatcher(MobileCodeActivity activity, Drawable clearIcon) {
        this.activity = activity;
        this.clearIcon = clearIcon;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses the trimmed length, so "  " counts as empty and removes the icon, while an 11-digit
        // number padded with spaces still counts as 11.
        int length = activity.mobileInput.getText().toString().trim().length();
        if (activity.isValid && length > 0) {
            // 当EditText输入文字时，设置清空按钮图标
            activity.mobileInput.setCompoundDrawables(null, null, clearIcon, null);
            // Only exactly 11 characters enable sending; 10 or 12 dim the button to half alpha and
            // disable it.
            if (length == 11) {
                activity.sendButton.setAlpha(1.0f);
                activity.sendButton.setEnabled(true);
            } else {
                activity.sendButton.setAlpha(0.5f);
                activity.sendButton.setEnabled(false);
            }
        } else if (activity.isValid) {
            // 没有输入，则无清空按钮
            activity.mobileInput.setCompoundDrawables(null, null, null, null);
            activity.sendButton.setAlpha(0.5f);
            activity.sendButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
