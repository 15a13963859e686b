/*
 * Starts a device-list reload with the pull-to-refresh spinner shown, tagging the layout with true
 * before loadDeviceList runs.
 */
package com.dorvadex.coolshow.devices.fragment;

class RefreshRunnable implements Runnable {
    final NewDeviceListFragment fragment;

    RefreshRunnable(NewDeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.refreshLayout.setRefreshing(true);
        this.fragment.refreshLayout.setTag(true);
        this.fragment.loadDeviceList();
    }
}
