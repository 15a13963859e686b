/*
 * Waits in the background for the CDN link after the router step. It registers the bound device
 * with the IoT SDK using the first CDN address and posts 13, then checks cdnConnected once a
 * second for up to 120 seconds, stopping early if the activity is stopped. It then posts 15 when
 * connected and 14 otherwise; an interrupt ends the thread without posting anything.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.devices.bake.DeviceConfig;
import com.dorvadex.yibaker.util.LogUtils;

class IotDeviceInfoThread extends Thread {
    final NewBindActivity activity;

    IotDeviceInfoThread(NewBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //主动与后台建立CDN连接
        activity.iotSdk.addDevice(activity.bindDevice.device_id, "oven", "cdn", DeviceConfig.getCdnAddresses()[0], "lazh", "lazh", activity.stepHandler);
        int connectSeconds = 120;
        activity.cdnConnected = false;
        activity.stepHandler.sendEmptyMessage(13);
        while ((!activity.stopped) && (connectSeconds-- > 0) && (!activity.cdnConnected)) {
            try {
                this.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
        // Resetting the count here gives NewBindHandler's step 15 a fresh set of bind attempts.
        activity.retryCount = 0;
        if (activity.cdnConnected){
            LogUtils.debug("NewBindActivity", "-------IOT获取设备信息成功-------");
            activity.stepHandler.sendEmptyMessage(15);
        }else {
            activity.stepHandler.sendEmptyMessage(14);
        }
    }
}
