/*
 * Shows the login screen's clear button only while the mobile field has focus and holds non-blank
 * text, and hides it in every other case.
 */
package com.dorvadex.coolshow.custom;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class MobileTextWatcher implements TextWatcher {
    final LoginActivity activity;

    MobileTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Because of trim, input of only spaces counts as empty and hides the button. GONE also gives
     * up the button's space in the layout.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 有输入时显示清空按钮
        if (s.toString().trim().length() > 0 && activity.mobileEdit.hasFocus()) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
