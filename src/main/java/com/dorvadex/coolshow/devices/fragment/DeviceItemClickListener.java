/*
 * Handles taps in the bound-device list. With no signed-in user it shows the login dialog, and the
 * position just past the last device opens the add-device dialog. Any other position builds a
 * BakeControlActivity intent whose extras depend on the device's ovenState. Before launching, it
 * records the chosen id in fragment.startModelId and, when the IoT SDK is connected, calls
 * removeDevice for every other bound device.
 */
package com.dorvadex.coolshow.devices.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.devices.BakeControlActivity;
import com.dorvadex.coolshow.devices.bean.BindDeviceBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.LogUtils;
import com.dorvadex.yibaker.util.StringUtils;

import java.util.Iterator;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    final NewDeviceListFragment fragment;

    DeviceItemClickListener(NewDeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        if (BaseApplication.currentUser == null) {
            AppUtils.showLoginDialog(this.fragment.getActivity());
            return;
        }
        // With three bound devices, positions 0 to 2 are devices and position 3 opens the
        // add-device dialog.
        if (this.fragment.boundDevices.data.size() == position) {
            this.fragment.showAddDeviceDialog();
            return;
        }
        Intent intent = new Intent(this.fragment.getActivity(),
                BakeControlActivity.class);
        // Position equal to the size has already returned above, so this holds only for positions
        // below the count, and get(position) stays in range.
        if (position - 1 < this.fragment.boundDevices.data.size()) {
            BindDeviceBean device = this.fragment.boundDevices.data
                    .get(position);
            this.fragment.startModelId = device.getDeviceId();
            // An empty device id still launches the activity, but with only type -1 and no ID or
            // title.
            if (StringUtils.isEmpty(this.fragment.startModelId)) {
                intent.putExtra("type", -1);
            } else if ("7".equals(device.ovenState)) {
                intent.putExtra("ID", this.fragment.startModelId);
                intent.putExtra("TitleName",
                        device.device_name);
                intent.putExtra("type", 3);
            } else if (("1".equals(device.ovenState))
                    || ("0".equals(device.ovenState))) {
                intent.putExtra("type", 3);
                intent.putExtra("ID", this.fragment.startModelId);
                intent.putExtra("TitleName",
                        device.device_name);
            } else if (!"2".equals(device.ovenState)
                    && !"4".equals(device.ovenState)
                    && !"5".equals(device.ovenState)
                    && !"6".equals(device.ovenState)
                    && !"3".equals(device.ovenState)) {
                // Reached for any ovenState other than 0, 1 and 2 to 7, including null, because
                // every comparison calls equals on the literal rather than on the state.
                intent.putExtra("type", 3);
                intent.putExtra("ID", this.fragment.startModelId);
                intent.putExtra("TitleName",
                        device.device_name);
            } else {
                // States 2 to 6 open the controls only when the signed-in user's proto_tag equals
                // the device's runId, which DeviceStateHandler fills from the SDK on an OVSQ
                // report. Otherwise a not-supported toast is shown and nothing launches.
                if ((BaseApplication.currentUser.proto_tag == null)
                        || (!BaseApplication.currentUser.proto_tag
                        .equals(device.runId))) {
                    AppUtils.showToastFromRes(R.string.str_toast_not_support);
                    return;
                }
                intent.putExtra("type", 3);
                intent.putExtra("ID", this.fragment.startModelId);
                intent.putExtra("TitleName",
                        device.device_name);
            }
            // Devices are removed from the SDK but stay in boundDevices.data, so the visible list
            // is unchanged while only startModelId remains with the SDK.
            if (this.fragment.iotSdk != null) {
                Iterator<BindDeviceBean> iterator = this.fragment.boundDevices.data
                        .iterator();
                while (iterator.hasNext()) {
                    BindDeviceBean other = iterator
                            .next();
                    if (!other.getDeviceId().equals(
                            this.fragment.startModelId)) {
                        LogUtils.debug("BakeControl", "remove device :"
                                + other.getDeviceId()
                                + " ,startModelId:"
                                + this.fragment.startModelId);
                        this.fragment.iotSdk
                                .removeDevice(other
                                        .getDeviceId());
                    }
                }
            }
            this.fragment.startActivity(intent);
        }
    }
}
