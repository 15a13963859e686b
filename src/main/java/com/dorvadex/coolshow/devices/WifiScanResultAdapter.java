/*
 * Fills each Wifi list row with the access point's SSID only, written into the text_recipe_name
 * view of the row layout; no other field of the scan result is shown.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.R;
import android.content.Context;
import android.net.wifi.ScanResult;

import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.List;

class WifiScanResultAdapter extends BaseListAdapter<ScanResult> {
    final DeviceWifiConfigActivity activity;

    WifiScanResultAdapter(DeviceWifiConfigActivity activity, Context context, int layoutId, List<ScanResult> items) {
        super(context, layoutId, items);
        this.activity = activity;
    }

    @Override
    protected void convert(ListViewHolder holder, ScanResult item, int position) {
        holder.setText(R.id.text_recipe_name, item.SSID);
    }
}
