/*
 * Acts as the back button of the settings screen, closing it when the title bar's left image is
 * tapped.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class SettingBackListener extends BaseClickCallback
{
    final SettingActivity activity;
    
    SettingBackListener(final SettingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onLeftImageClick(final View v) {
        this.activity.finish();
    }
}
