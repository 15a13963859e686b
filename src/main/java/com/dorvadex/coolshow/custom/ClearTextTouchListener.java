/*
 * Clears the phone-number field when a touch is released over its right-hand compound drawable.
 * The clear icon is added by ClearIconWatcher.
 */
package com.dorvadex.coolshow.custom;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * 处理清空文本框的监听
 */
class ClearTextTouchListener implements View.OnTouchListener {
    final MobileCodeActivity activity;

    ClearTextTouchListener(MobileCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right drawable; null means no icon is shown, so
        // taps are ignored.
        Drawable drawable = activity.mobileInput.getCompoundDrawables()[2];
        if (drawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            float eventX = event.getX();
            // Left edge of the icon, e.g. width 600, padding 20, icon 40 gives 540, so a release
            // at x = 560 clears the text.
            int x = activity.mobileInput.getWidth() - activity.mobileInput.getPaddingRight() - drawable.getIntrinsicWidth();
            if (eventX > x) {
                activity.mobileInput.setText("");
            }
        }
        // Returning false lets the field still handle the touch normally, for cursor placement and
        // focus.
        return false;
    }
}
