/*
 * Confirm callback tied to the list fragment; onConfirm only defers to the ConfirmCallback base
 * behaviour and reads no fragment state.
 */
package com.dorvadex.coolshow.devices.fragment;

import com.dorvadex.yibaker.helper.ConfirmCallback;

class DeviceListLoader extends ConfirmCallback {
    final NewDeviceListFragment fragment;

    DeviceListLoader(NewDeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        super.onConfirm();
    }
}
