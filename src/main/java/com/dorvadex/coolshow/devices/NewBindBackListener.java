/*
 * Back button during binding, routed to the activity's onBackPressed so its own back handling
 * applies.
 */
package com.dorvadex.coolshow.devices;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

/**
 * 绑定过程后退按钮监听器
 */
class NewBindBackListener extends BaseClickCallback {
    final NewBindActivity activity;

    NewBindBackListener(NewBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(View v) {
        activity.onBackPressed();
    }
}
