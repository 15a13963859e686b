/*
 * Maps title-bar taps onto the edit activity: the right image starts an avatar upload, while both
 * the left image and the right text go through the same handleBack path.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class ActivityClickListener extends BaseClickCallback {

    final CustomDetailsEditActivity activity;

    ActivityClickListener(CustomDetailsEditActivity activity) {
        this.activity = activity;
    }

    /**
     * 更换头像
     */
    @Override
    public void onRightImageClick(View v) {
        activity.uploadAvatar();
    }

    /**
     * 返回
     */
    @Override
    public void onLeftImageClick(View v) {
        activity.handleBack();
    }

    /**
     * 确定
     */
    @Override
    public void onRightTextClick(View v) {
        // Confirm shares handleBack with the back button, so both exits behave alike.
        activity.handleBack();
    }
}
