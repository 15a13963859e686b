package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class ChangePasswordClickListener3 extends BaseClickCallback
{
    final ChangePasswordActivity activity;
    
    ChangePasswordClickListener3(final ChangePasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRightIconClick(final View v) {
        this.activity.confirmPasswordEdit.togglePasswordVisibility();
    }
    
    @Override
    public void onEndIconClick(final View v) {
        this.activity.confirmPasswordEdit.setTextVlaue("");
    }
}
