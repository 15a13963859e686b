/*
 * Clears the activity's onlineChecking flag and sends an online query for the bound device's id
 * through the IoT SDK.
 */
package com.dorvadex.coolshow.devices;

/** 判断设备是否在线的线程类 */
class NewBindOnlineCheckRunnable implements Runnable {
    final NewBindActivity activity;

    NewBindOnlineCheckRunnable(NewBindActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.onlineChecking = false;
        activity.iotSdk.sendToDevice(activity.bindDevice.device_id, "AT+ONLINE=" + activity.bindDevice.device_id + ",?\r\n");
    }
}
