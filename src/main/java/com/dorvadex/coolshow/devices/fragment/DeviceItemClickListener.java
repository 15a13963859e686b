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

/**
 * Handles taps on the device list. The position equal to the device count is the trailing
 * add-device entry.
 */
class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    final NewDeviceListFragment fragment;

    DeviceItemClickListener(NewDeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
                            int paramInt, long paramLong) {
        // Without a logged-in user, only the login dialog is shown.
        if (BaseApplication.currentUser == null) {
            AppUtils.showLoginDialog(this.fragment.getActivity());
            return;
        }
        if (this.fragment.boundDevices.data.size() == paramInt) {
            this.fragment.showAddDeviceDialog();
            return;
        }
        Intent localIntent = new Intent(this.fragment.getActivity(),
                BakeControlActivity.class);
        // Position equal to the size has already returned above, so this holds only for positions
        // below the count, and get(paramInt) stays in range.
        if (paramInt - 1 < this.fragment.boundDevices.data.size()) {
            BindDeviceBean localBindDeviceBean = (BindDeviceBean) this.fragment.boundDevices.data
                    .get(paramInt);
            // Stored on the fragment so that the service disconnect handler also keeps this
            // device.
            this.fragment.startModelId = localBindDeviceBean.getDeviceId();
            // An empty device id launches with type -1 and no ID or title extras.
            if (StringUtils.isEmpty(this.fragment.startModelId)) {
                localIntent.putExtra("type", -1);
            } else if ("7".equals(localBindDeviceBean.ovenState)) {
                localIntent.putExtra("ID", this.fragment.startModelId);
                localIntent.putExtra("TitleName",
                        localBindDeviceBean.device_name);
                localIntent.putExtra("type", 3);
            } else if (("1".equals(localBindDeviceBean.ovenState))
                    || ("0".equals(localBindDeviceBean.ovenState))) {
                localIntent.putExtra("type", 3);
                localIntent.putExtra("ID", this.fragment.startModelId);
                localIntent.putExtra("TitleName",
                        localBindDeviceBean.device_name);
            } else if (!"2".equals(localBindDeviceBean.ovenState)
                    && !"4".equals(localBindDeviceBean.ovenState)
                    && !"5".equals(localBindDeviceBean.ovenState)
                    && !"6".equals(localBindDeviceBean.ovenState)
                    && !"3".equals(localBindDeviceBean.ovenState)) {
                localIntent.putExtra("type", 3);
                localIntent.putExtra("ID", this.fragment.startModelId);
                localIntent.putExtra("TitleName",
                        localBindDeviceBean.device_name);
            } else {
                if ((BaseApplication.currentUser.proto_tag == null)
                        || (!BaseApplication.currentUser.proto_tag
                        .equals(localBindDeviceBean.runId))) {
                    AppUtils.showToastFromRes(R.string.str_toast_not_support);
                    return;
                }
                localIntent.putExtra("type", 3);
                localIntent.putExtra("ID", this.fragment.startModelId);
                localIntent.putExtra("TitleName",
                        localBindDeviceBean.device_name);
            }
            // Before launching, every other bound device is removed from the IoT SDK, leaving only
            // the chosen one. This is skipped while the service is not connected.
            if (this.fragment.iotSdk != null) {
                Iterator localIterator = this.fragment.boundDevices.data
                        .iterator();
                while (localIterator.hasNext()) {
                    BindDeviceBean localObject = (BindDeviceBean) localIterator
                            .next();
                    if (!((BindDeviceBean) localObject).getDeviceId().equals(
                            this.fragment.startModelId)) {
                        LogUtils.debug("BakeControl", "remove device :"
                                + ((BindDeviceBean) localObject).getDeviceId()
                                + " ,startModelId:"
                                + this.fragment.startModelId);
                        this.fragment.iotSdk
                                .removeDevice(((BindDeviceBean) localObject)
                                        .getDeviceId());
                    }
                }
            }
            this.fragment.startActivity(localIntent);
        }
    }
}
