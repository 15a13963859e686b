/*
 * Keeps the send button in step with the comment field. Empty text disables the button and turns
 * it gray; any text enables it and turns it red.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.R;
import android.text.Editable;
import android.text.TextWatcher;

import com.dorvadex.yibaker.util.AppUtils;

/**
 * 输入监听
 */
class CommentsInputWatcher implements TextWatcher {

    final CommentsActivity activity;

    CommentsInputWatcher(CommentsActivity activity) {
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
        // This runs on every change, so deleting the last character disables sending again;
        // whitespace alone still counts as text.
        if (s.toString().length() == 0) {
            activity.sendButton.setEnabled(false);
            activity.sendButton.setTextColor(AppUtils.getColorRes(R.color.co_textcolor_gray1));
        } else {
            activity.sendButton.setEnabled(true);
            activity.sendButton.setTextColor(AppUtils.getColorRes(R.color.co_textcolor_red));
        }
    }
}
