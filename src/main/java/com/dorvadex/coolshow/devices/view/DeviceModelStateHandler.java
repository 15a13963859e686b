/*
 * Toggles its DeviceModelStateView between visible and gone on each message, whatever its code.
 * The 500 ms messages from DeviceModelStateTask therefore make the view blink.
 */
package com.dorvadex.coolshow.devices.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DeviceModelStateHandler extends Handler {
    final DeviceModelStateView owner;

    DeviceModelStateHandler(DeviceModelStateView owner_) {
        owner = owner_;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (owner.getVisibility() == View.VISIBLE) {
            owner.setVisibility(View.GONE);
        } else {
            owner.setVisibility(View.VISIBLE);
        }
    }
}
