/*
 * Enables swipe-to-refresh only while the first row is the first visible item, so a pull further
 * down scrolls the list instead of refreshing it.
 */
package com.dorvadex.coolshow.dishes;

import android.widget.AbsListView;

class DeviceListScrollListener implements AbsListView.OnScrollListener{

    final TianzhuoDeviceListActivity activity;

    DeviceListScrollListener(TianzhuoDeviceListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if(firstVisibleItem == 0){
            activity.refreshLayout.setEnabled(true);
        }else{
            activity.refreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

}
