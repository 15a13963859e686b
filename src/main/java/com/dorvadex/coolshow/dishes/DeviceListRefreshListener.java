/*
 * Swipe-to-refresh listener for the device list: each pull starts a new search for bound devices
 * on the activity.
 */
package com.dorvadex.coolshow.dishes;

import android.support.v4.widget.SwipeRefreshLayout;

class DeviceListRefreshListener implements SwipeRefreshLayout.OnRefreshListener{


    final TianzhuoDeviceListActivity activity;
    DeviceListRefreshListener(TianzhuoDeviceListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.searchBindDevices();
    }

}
