/*
 * Posted to the list view so that the adapter is notified of changes on the main thread.
 */
package com.dorvadex.coolshow.devices.fragment;

class RefreshAdapterTask implements Runnable {

	final NewDeviceListFragment fragment;

	RefreshAdapterTask(NewDeviceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.deviceAdapter.notifyDataSetChanged();
	}
}
