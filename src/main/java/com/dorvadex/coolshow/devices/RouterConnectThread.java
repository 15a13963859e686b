/*
 * Moves the phone from the appliance's hotspot back to the home router: it removes the hotspot
 * network, then calls reconnect up to three times, polling once a second for up to 20 seconds
 * each. Success means Wi-Fi is connected but not to the appliance; the result goes to stepHandler
 * as 12 or 11, and workerThread is cleared.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.yibaker.util.LogUtils;

class RouterConnectThread extends Thread {
    final NewBindActivity activity;


    RouterConnectThread(NewBindActivity activity) {
        this.activity = activity;
    }


    public void run() {
        int remaining;
        int retryTimes;
        boolean connectSuccess;

        LogUtils.info("NewBindActivity", "removeNetworkConfig : " + activity.softApCell.getId());
        activity.wifiAdmin.removeNetwork(activity.softApCell.getId());
        // retryTimes counts reconnect attempts, is reused as the 20-step poll counter inside, then
        // restored from remaining; starting at 3 gives attempts with remaining 2, 1 and 0.
        retryTimes = 3;
        connectSuccess = false;

        do {
            // Setting activity.stopped ends both loops at the next check and reports failure.
            if (activity.stopped || connectSuccess) {
                break;
            }
            remaining = retryTimes - 1;
            if (retryTimes <= 0) {
                break;
            }
            LogUtils.info("NewBindActivity", "connetRouter : " + remaining);
            activity.wifiAdmin.reconnect(activity.wifiConfig);
            retryTimes = 20;

            do {
                if (activity.stopped || connectSuccess) {
                    break;
                }
                if (retryTimes <= 0) {
                    break;
                }
                retryTimes -= 1;

                try {
                    Thread.sleep(1000);
                    if (!activity.wifiAdmin.isWifiConnected() || activity.wifiAdmin.isApplianceWifiConnected()) {
                        continue;
                    }
                    connectSuccess = true;
                    continue;
                } catch (InterruptedException ex) {
                    // An interrupt ends the thread without sending a message or clearing
                    // workerThread.
                    ex.printStackTrace();
                    return;
                }
            } while (true);

            retryTimes = remaining;
        } while (true);

        if (connectSuccess) {
            activity.stepHandler.sendEmptyMessage(12);
            LogUtils.info("NewBindActivity", "-------连接路由器成功 -------");
        } else {
            activity.stepHandler.sendEmptyMessage(11);
            LogUtils.info("NewBindActivity", "-------连接路由器失败-------");
        }

        activity.workerThread = null;
    }
}
