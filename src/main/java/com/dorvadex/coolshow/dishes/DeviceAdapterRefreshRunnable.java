/*
 * When run, tells the device list activity's deviceAdapter that its data changed, so the list
 * redraws.
 */
package com.dorvadex.coolshow.dishes;

class DeviceAdapterRefreshRunnable implements Runnable {

    final TianzhuoDeviceListActivity activity;
    DeviceAdapterRefreshRunnable(TianzhuoDeviceListActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.deviceAdapter.notifyDataSetChanged();
    }

}
