/*
 * Starts a device refresh from code. It shows the spinner, sets the tag that makes
 * DeviceListCallback force a view refresh, and then searches for bound devices.
 */
package com.dorvadex.coolshow.dishes;

class DeviceListRefreshRunnable implements Runnable {


    final TianzhuoDeviceListActivity activity;
    DeviceListRefreshRunnable(TianzhuoDeviceListActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.refreshLayout.setTag(true);
        activity.searchBindDevices();
    }

}
