/*
 * Routes the two answers of a confirm dialog to the edit activity: confirming starts the avatar
 * upload and cancelling closes the activity.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.yibaker.helper.ConfirmCallback;

class ActivityCallback extends ConfirmCallback {

    final CustomDetailsEditActivity activity;

    ActivityCallback(CustomDetailsEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // 图片更换回调
        activity.uploadAvatar();
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
