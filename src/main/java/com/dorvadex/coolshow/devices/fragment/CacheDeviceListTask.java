package com.dorvadex.coolshow.devices.fragment;

import com.dorvadex.yibaker.database.DatabaseHelper;

import java.util.ArrayList;

/**
 * Replaces the stored device list with the current one. Binds the service only when the load was
 * made while active.
 */
class CacheDeviceListTask implements Runnable {

	final BindDeviceListCallback callback;
	final boolean refreshRequired;
	CacheDeviceListTask(BindDeviceListCallback callback,boolean refreshRequired) {
		this.callback = callback;
		this.refreshRequired = refreshRequired;
	}

	@Override
	public void run() {
		// Deletes before saving, so stored devices are not left behind alongside the new list.
		DatabaseHelper.getInstance().deleteDevices(null);
		// A copy, as the main thread and events may change the list while this thread runs.
		DatabaseHelper.getInstance().saveDevices(new ArrayList<>(callback.fragment.boundDevices.data));
		if (refreshRequired) {
			callback.fragment.bindIotService();
		}
	}
}
