/*
 * Links the list fragment to the bound IoT service. On connect it stores the binder and its IotSdk
 * interface in the fragment. On disconnect it calls removeDevice for every bound device except
 * startModelId and then clears all three fields.
 */
package com.dorvadex.coolshow.devices.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dorvadex.android.service.IotSdk;
import com.dorvadex.android.service.IotService;
import com.dorvadex.coolshow.devices.bean.BindDeviceBean;
import com.dorvadex.yibaker.util.LogUtils;

import java.util.Iterator;

class DeviceServiceConnection implements ServiceConnection {
    final NewDeviceListFragment fragment;

    DeviceServiceConnection(NewDeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name,
                                   IBinder service) {
        this.fragment.iotBinder = (IotService.IotServiceBinder) service;
        this.fragment.iotSdk = ((IotSdk) this.fragment.iotBinder
                .getServiceInterface());
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The removals run before iotSdk is set to null because the loop calls removeDevice
        // through it.
        Iterator<BindDeviceBean> iterator = this.fragment.boundDevices.data.iterator();
        while (iterator.hasNext()) {
            BindDeviceBean device = iterator
                    .next();
            LogUtils.debug("remove device :" + device.getDeviceId()
                    + " ,startModelId:" + this.fragment.startModelId);
            if (!device.getDeviceId().equals(
                    this.fragment.startModelId)) {
                this.fragment.iotSdk.removeDevice(device
                        .getDeviceId());
            }
        }
        // After these three lines, DeviceItemClickListener skips its SDK removal loop, because
        // that loop runs only while iotSdk is not null.
        this.fragment.startModelId = null;
        this.fragment.iotBinder = null;
        this.fragment.iotSdk = null;
    }
}
