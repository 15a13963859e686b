/*
 * Waits on a background thread until IotServiceConnection has set both serviceBinder and iotSdk,
 * polling every 200 ms. It then registers the oven with the first CDN address and ovenListener as
 * callback, logs any failure without rethrowing, and clears pollThread.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.devices.bake.DeviceConfig;
import com.dorvadex.yibaker.util.LogUtils;

class DeviceRegisterTask implements Runnable {
    final BakeControlActivity activity;

    DeviceRegisterTask(BakeControlActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // wait until the IoT service is bound
        while (activity.serviceBinder == null || activity.iotSdk == null) {
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        try {
            if (activity.iotSdk != null)
                activity.iotSdk.addDevice(activity.deviceId, "oven", "cdn", DeviceConfig.getCdnAddresses()[0], "yibaker", "yibaker", activity.ovenListener);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("BakeControl", "error:" + e.getMessage());
        }
        activity.pollThread = null;
    }
}
