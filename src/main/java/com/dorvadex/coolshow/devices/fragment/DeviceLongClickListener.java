/*
 * Opens the device menu on a long press and records which device it is for. The position goes into
 * the menu dialog's tag, and the name is kept to prefill a rename.
 */
package com.dorvadex.coolshow.devices.fragment;

import android.view.View;
import android.widget.AdapterView;

class DeviceLongClickListener implements AdapterView.OnItemLongClickListener {

	final NewDeviceListFragment fragment;

	DeviceLongClickListener(NewDeviceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
		// A position equal to the list size has no device behind it, so the press is not consumed.
		if (fragment.boundDevices.data.size() == i)
			return false;
		fragment.deviceMenuDialog.setTag(i);
		fragment.deviceMenuDialog.show();
		fragment.selectedDeviceName = fragment.boundDevices.data.get(i).device_name;
		return true;
	}

}
