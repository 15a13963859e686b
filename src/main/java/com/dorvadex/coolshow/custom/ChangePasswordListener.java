/*
 * Title-bar click handler for ChangePasswordActivity. The right image submits the form through
 * activity.submit(), and the left image closes the screen.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class ChangePasswordListener extends BaseClickCallback {
    final ChangePasswordActivity activity;

    ChangePasswordListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightImageClick(View view) {
        activity.submit();
    }

    @Override
    public void onLeftImageClick(View view) {
        activity.finish();
    }
}
