/*
 * Connects the phone to the appliance's hotspot in two stages. It first looks for the hotspot
 * named by softApCell in scan results up to five times, two seconds apart; if found, it requests a
 * connection up to two times and checks once a second, up to 20 seconds each, whether the
 * appliance Wi-Fi is connected. The outcome goes to stepHandler as 6 for connected or 5 for
 * failed, after 4 marks the start.
 */
package com.dorvadex.coolshow.devices;

import android.net.wifi.ScanResult;

import com.dorvadex.yibaker.util.LogUtils;

class WifiConnectThread extends Thread {
    final NewBindActivity activity;


    WifiConnectThread(NewBindActivity activity) {
        this.activity = activity;
    }


    public void run() {
        int tr;
        boolean cannect;
        ScanResult scanResult;

        LogUtils.info("NewBindActivity", "开始检测wifi是否有效");
        activity.stepHandler.sendEmptyMessage(4);
        tr = 5;
        scanResult = null;

        // Five tries with a 2-second sleep after each miss give about ten seconds of scanning;
        // stopped ends it early.
        while (tr > 0 && !activity.stopped) {
            tr -= 1;
            scanResult = activity.wifiAdmin.findScanResult(activity.softApCell.getId());
            if (scanResult != null) {
                break;
            }
            try {
                Thread.sleep(2000);
            } catch (InterruptedException iex) {
                // An interrupt, here or while polling, ends the thread with no message and leaves
                // bindThread set.
                return;
            }
        }

        if (scanResult != null) {
            LogUtils.info("NewBindActivity", "检测到wifi有效");
            tr = 2;
            cannect = false;
            LogUtils.info("NewBindActivity", "开始连接wifi");
            do {
                // remaining is the count left after this attempt: tr 2 gives remaining 1, then 0,
                // so two connection requests are made.
                int remaining = tr - 1;
                if (tr <= 0 || activity.stopped || cannect) {
                    break;
                }
                LogUtils.info("NewBindActivity", "connectApplianceAP : " + remaining + "," + scanResult.SSID);
                activity.wifiAdmin.connectToScanResult(scanResult);
                int ct = 20;

                // 每秒检查一次是否已连上设备热点
                while (!activity.stopped && ct > 0) {
                    ct -= 1;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        return;
                    }
                    // Checked after the sleep, so even a quick connection is seen no earlier than
                    // one second after the request.
                    if (activity.wifiAdmin.isApplianceWifiConnected()) {
                        cannect = true;
                        break;
                    }
                    LogUtils.info("NewBindActivity", "wifi连接失败,次数:" + (5 - remaining));
                }

                tr = remaining;
            } while (true);
            LogUtils.info("NewBindActivity", "AP连接是否成功: " + cannect + ",ssid:" + scanResult.SSID);

            if (cannect) {
                activity.stepHandler.sendEmptyMessage(6);
            } else {
                activity.stepHandler.sendEmptyMessage(5);
            }

            // bindThread is cleared here; when no scan result was found, the else branch reports
            // the failure, unless the screen has stopped, and clears it too.
            activity.bindThread = null;
            LogUtils.info("NewBindActivity", "关闭了线程：ConnDeviceThread");
        } else {
            LogUtils.info("NewBindActivity", "wifi是否有效 wifiID :" + activity.softApCell.getId() + "无效");
            if (!activity.stopped) {
                activity.stepHandler.sendEmptyMessage(5);
            }
            activity.bindThread = null;
        }
    }
}
