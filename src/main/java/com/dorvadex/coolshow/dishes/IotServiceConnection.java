/*
 * Connects the device list activity to the IoT service. On connect it stores the binder, and the
 * IotSdk interface it exposes, on the activity. On disconnect it removes each listed device from
 * the SDK except one whose id equals userName, then clears userName, the binder and the SDK
 * reference.
 */
package com.dorvadex.coolshow.dishes;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dorvadex.android.service.IotSdk;
import com.dorvadex.android.service.IotService;
import com.dorvadex.coolshow.devices.bean.BindDeviceBean;
import com.dorvadex.yibaker.util.LogUtils;

class IotServiceConnection implements ServiceConnection{

    final TianzhuoDeviceListActivity activity;

    IotServiceConnection(TianzhuoDeviceListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        activity.serviceBinder = (IotService.IotServiceBinder) iBinder;
        activity.iotSdk = (IotSdk) activity.serviceBinder.getServiceInterface();
    }


    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        if (activity.devicePage.data != null)
        {
            for (BindDeviceBean bindDeviceBean : activity.devicePage.data) {
                LogUtils.debug("remove device :" + bindDeviceBean.getDeviceId() +" ,startModelId:"+activity.userName);
                // A device whose id equals activity.userName stays in the SDK. When userName is
                // null, no device id equals it, so every listed device is removed.
                if (!bindDeviceBean.getDeviceId().equals(activity.userName))
                {
                    activity.iotSdk.removeDevice(bindDeviceBean.getDeviceId());
                }
            }
        }
        activity. userName = null;
        activity. serviceBinder =null;
        activity. iotSdk =null;
    }
}
