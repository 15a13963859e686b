/*
 * Acts as the back button of the set-password screen, closing it when the title bar's left image
 * is tapped.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class SetPasswordBackListener extends BaseClickCallback
{
    final SetPasswordActivity activity;
    
    SetPasswordBackListener(final SetPasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onLeftImageClick(final View v) {
        this.activity.finish();
    }
}
