/*
 * When run, asks the device list activity to bind its IoT service.
 */
package com.dorvadex.coolshow.dishes;

class DeviceListLoadRunnable implements Runnable {

    final TianzhuoDeviceListActivity activity;

    DeviceListLoadRunnable(TianzhuoDeviceListActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.bindIotService();
    }

}
