/*
 * Handles the confirm button of the shared input dialog. It reads the action tag that
 * DeviceActionListener set and, for a real action, opens the confirm dialog whose listener sends
 * the request. The empty tag used for the other-binder notice leads to no action.
 */
package com.dorvadex.coolshow.devices.fragment;

import com.dorvadex.yibaker.helper.ConfirmCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;

class DeviceDialogConfirmCallback extends ConfirmCallback {
	final NewDeviceListFragment fragment;

	DeviceDialogConfirmCallback(NewDeviceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onConfirm() {
		String flagStr = fragment.inputDialog.getTag().toString();
		if(flagStr.equals("Update")){
			// An empty name shows a toast and closes the dialog without sending any request.
			if(StringUtils.isEmpty(fragment.inputDialog.getInputText())){
				AppUtils.showToast("请输入烤箱名称");
				fragment.inputDialog.dismiss();
			}else{
				fragment.confirmDialog.show();
			}
			fragment.inputDialog.setInputVisible(false);
			fragment.inputDialog.setKeyboardVisible(false);
			fragment.inputDialog.resetInput();
		}else {
			if(flagStr.equals("self")){
				fragment.confirmDialog.show();
			}else if(flagStr.equals("all")){
				fragment.confirmDialog.show();
			}
		}
	}
}
