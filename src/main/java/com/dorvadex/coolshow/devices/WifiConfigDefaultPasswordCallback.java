/*
 * When the user confirms, starts binding through WifiConfigActivity.startBind with a fixed default
 * password instead of one the user typed.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.yibaker.helper.ConfirmCallback;

// 默认密码确认
class WifiConfigDefaultPasswordCallback extends ConfirmCallback {

    final WifiConfigActivity activity;

    WifiConfigDefaultPasswordCallback(WifiConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        this.activity.startBind("88888888");
    }
}
