/*
 * Sends the edit request once the user confirms in the confirm dialog. It reads the device
 * position from the menu dialog's tag and the action from the input dialog's tag. It then starts
 * the matching request, whose callback updates the list at that position.
 */
package com.dorvadex.coolshow.devices.fragment;

import com.dorvadex.coolshow.devices.bake.DeviceApi;
import com.dorvadex.coolshow.devices.bean.BindDeviceBean;
import com.dorvadex.yibaker.view.dialog.LoadStateListener;

class DeviceEditCallback implements LoadStateListener {

	final NewDeviceListFragment fragment;

	DeviceEditCallback(NewDeviceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onConfirm() {
		int p=Integer.parseInt(fragment.deviceMenuDialog.getTag().toString());
		String editType=fragment.inputDialog.getTag().toString();
		// Tags other than the three handled here, including the empty notice tag, send no request.
		if(editType.equals("Update")) {
		  BindDeviceBean deviceBean=fragment.boundDevices.data.get(p);
			// The rename request carries a new bean that holds only the user id, the device id and
			// the new name.
			BindDeviceBean bean = new BindDeviceBean();
			bean.yb_user_id = deviceBean.yb_user_id;
			bean.device_id = deviceBean.device_id;
			bean.device_name = fragment.inputDialog.getInputText();
			DeviceApi.getInstance().updateDeviceName(new UpdateDeviceNameCallback(this, fragment.confirmDialog, p), bean,
					"updateDeviceName");
		} else if(editType.equals("self")){
			DeviceApi.getInstance().unbindDevice(new DeleteDeviceCallback(this, fragment.confirmDialog, p),
					fragment.boundDevices.data.get(p), null);
		} else if(editType.equals("all")){
			DeviceApi.getInstance().unbindAllDevices(new UnbindDeviceCallback(this, fragment.confirmDialog, p),
					fragment.boundDevices.data.get(p), null);
		}
	}
}
