/*
 * Polls until the phone is connected to the access point chosen in the list. Message 1 compares
 * the connected SSID with the SSID stored in the list's tag, and on a match shows and stores it in
 * the activity. Otherwise it merges newly seen device access points into the list, starts a new
 * scan and posts message 1 again five seconds later.
 */
package com.dorvadex.coolshow.devices;

import android.net.wifi.ScanResult;
import android.os.Handler;
import android.os.Message;

import com.dorvadex.yibaker.wifi.WifiConnectionManager;

class WifiScanHandler extends Handler {
    final DeviceWifiConfigActivity activity;

    WifiScanHandler(DeviceWifiConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 1:
                String ssid = WifiConnectionManager.getInstance(activity).getConnectedSsid();
                //当前连接的 ssid 与选中的设备ssid相同时
                if (ssid.equals(activity.wifiList.getTag())) {
                    activity.ssidText.setText(ssid);
                    activity.ssid = ssid;
                } else {
                    //连接的不是我们想连接的设备后台刷新 ap 列表
                    for (ScanResult scanResult : activity.wifiManager.getScanResults()) {
                        // Only SSIDs that contain one of the two device prefixes are added, and an
                        // SSID already in the list is skipped, so repeated scans add no duplicate
                        // rows.
                        if ((scanResult.SSID.contains("Yibaker_")) || (scanResult.SSID.contains("CST_"))) {
                            boolean removed = false;
                            for (ScanResult sr : activity.scanResults) {
                                if (sr.SSID.equals(scanResult.SSID)) {
                                    removed = true;
                                }
                            }
                            if (!removed) {
                                activity.scanResults.add(scanResult);
                            }
                        }
                    }
                    activity.wifiAdapter.notifyDataSetChanged();
                    activity.wifiManager.startScan();
                    // The 5 * 1000 ms delay sets the polling period, and rescheduling happens only
                    // on the branch where the SSID does not match.
                    activity.handler.sendEmptyMessageDelayed(1, 5 * 1000);
                }
                break;
            default:
                break;
        }
    }
}
