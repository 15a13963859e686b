/*
 * Back button on the Wifi configuration screen; it finishes the activity without calling the base
 * click handling.
 */
package com.dorvadex.coolshow.devices;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

/**
 * Wifi配置界面后退按钮监听器
 */
class DeviceWifiConfigBackListener extends BaseClickCallback {
    final DeviceWifiConfigActivity activity;

    DeviceWifiConfigBackListener(DeviceWifiConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(View v) {
        activity.finish();
    }
}
