/*
 * Callback that delivers a chosen model, its stage and an array of values.
 */
package com.dorvadex.coolshow.devices.view;

public interface DeviceSelectListener {
    public void onDeviceValues(int model, int stage, int[] values);
}
