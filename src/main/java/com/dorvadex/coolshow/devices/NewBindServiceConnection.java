/*
 * Keeps NewBindActivity's iotBinder and iotSdk in step with the bound IotService: both are set on
 * connect and cleared on disconnect.
 */
package com.dorvadex.coolshow.devices;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dorvadex.android.service.IotSdk;
import com.dorvadex.android.service.IotService;

class NewBindServiceConnection implements ServiceConnection {
    final NewBindActivity activity;


    NewBindServiceConnection(NewBindActivity activity) {
        this.activity = activity;
    }


    public void onServiceConnected(ComponentName className, IBinder service) {
        activity.iotBinder = ((IotService.IotServiceBinder) service);
        activity.iotSdk = (IotSdk) activity.iotBinder.getServiceInterface();
    }


    public void onServiceDisconnected(ComponentName className) {
        // Device configuration is stopped while iotSdk is still set, before the next lines null
        // it; this relies on onServiceConnected having run first.
        activity.iotSdk.stopDeviceConfig();
        activity.iotBinder = null;
        activity.iotSdk = null;
    }
}
