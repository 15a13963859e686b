/*
 * Runs bindIotService on a worker thread, because that method blocks until the service connects.
 */
package com.dorvadex.coolshow.devices.fragment;

class ReconnectDevicesTask implements Runnable {

	final NewDeviceListFragment fragment;

	ReconnectDevicesTask(NewDeviceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.bindIotService();
	}
}
