/*
 * Clears the nickname field when a touch is lifted over the right-hand compound drawable, so that
 * drawable works as a clear button.
 */
package com.dorvadex.coolshow.custom;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

class ClearIconTouchListener implements View.OnTouchListener {
    final EditDetailsActivity activity;

    ClearIconTouchListener(EditDetailsActivity editDetailsActivity) {
        this.activity = editDetailsActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Index 2 of getCompoundDrawables is the right drawable, which is null while no icon is
        // shown.
        Drawable drawable = this.activity.nicknameEdit.getCompoundDrawables()[2];
        // 抬起手指的位置落在右侧清除图标上时清空输入
        if (drawable != null && motionEvent.getAction() == MotionEvent.ACTION_UP && motionEvent.getX() > this.activity.nicknameEdit.getWidth() - this.activity.nicknameEdit.getPaddingRight() - drawable.getIntrinsicWidth()) {
            this.activity.nicknameEdit.setText("");
        }
        // Returning false lets the EditText still handle the touch as usual.
        return false;
    }
}
