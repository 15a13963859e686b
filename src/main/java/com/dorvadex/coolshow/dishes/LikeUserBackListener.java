/*
 * Closes WorkLikeUserAcitivity when the title bar's left image is tapped, acting as a back button.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class LikeUserBackListener extends BaseClickCallback {

    final WorkLikeUserAcitivity activity;

    LikeUserBackListener(WorkLikeUserAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(View v) {
        activity.finish();
    }
}
