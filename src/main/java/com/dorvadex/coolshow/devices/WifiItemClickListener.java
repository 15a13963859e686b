package com.dorvadex.coolshow.devices;

import android.view.View;
import android.widget.AdapterView;

import com.dorvadex.yibaker.wifi.WifiConnectionManager;

/**
 * Stores the tapped access point's SSID as the list view's tag, which WifiScanHandler compares
 * with the connected SSID, and asks WifiConnectionManager to join that network. The position
 * indexes scanResults directly, so the list must show those results in the same order.
 */
class WifiItemClickListener implements AdapterView.OnItemClickListener {
    final DeviceWifiConfigActivity activity;

    WifiItemClickListener(DeviceWifiConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        activity.wifiList.setTag(activity.scanResults.get(position).SSID);
        WifiConnectionManager.getInstance(null).connectToScanResult(activity.scanResults.get(position));
    }
}
