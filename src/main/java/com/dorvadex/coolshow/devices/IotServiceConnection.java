/*
 * Publishes the bound IoT service to BakeControlActivity. On connect it stores the binder and the
 * IotSdk taken from it, which DeviceRegisterTask waits for. On disconnect only iotSdk is cleared,
 * and serviceBinder keeps the old binder.
 */
package com.dorvadex.coolshow.devices;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dorvadex.android.service.IotSdk;

class IotServiceConnection implements ServiceConnection {
    final BakeControlActivity activity;

    IotServiceConnection(BakeControlActivity activity) {
        this.activity = activity;
    }

    public void onServiceConnected(ComponentName name, IBinder binder) {
        activity.serviceBinder = (com.dorvadex.android.service.IotService.IotServiceBinder) binder;
        activity.iotSdk = (IotSdk) activity.serviceBinder.getServiceInterface();
    }

    public void onServiceDisconnected(ComponentName name) {
        activity.iotSdk = null;
    }
}
