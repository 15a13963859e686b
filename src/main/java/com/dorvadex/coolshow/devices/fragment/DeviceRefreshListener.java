/*
 * Turns a swipe-to-refresh gesture into a new device list load, plus an advert load when none are
 * held.
 */
package com.dorvadex.coolshow.devices.fragment;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class DeviceRefreshListener implements OnRefreshListener {

	final NewDeviceListFragment fragment;

	 DeviceRefreshListener(NewDeviceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.loadDeviceList();
	}
}
