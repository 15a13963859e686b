/*
 * Reacts to a choice in the long-press menu by setting up the shared input dialog for that action
 * and showing it. The choice is stored in the dialog's tag as "self", "all", "Update" or an empty
 * string. DeviceDialogConfirmCallback and DeviceEditCallback later read that tag, together with
 * the position DeviceLongClickListener put on the menu dialog.
 */
package com.dorvadex.coolshow.devices.fragment;

import com.dorvadex.coolshow.devices.bean.BindDeviceBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.wifi.WifiConnectionManager;
import com.dorvadex.yibaker.view.dialog.ListDialogListener;

class DeviceActionListener implements ListDialogListener {

	final NewDeviceListFragment fragment;

    DeviceActionListener(NewDeviceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(String s) {
		// The label is matched against the same string resources the menu was built from, so the
		// menu texts and these checks must stay in step.
		if(fragment.getString(R.string.unbind_from_mine).equals(s)) {
        	fragment.inputDialog.setTexts(null,AppUtils.getStringRes(R.string.warming),AppUtils.getStringRes(R.string.cancel),AppUtils.getStringRes(R.string.confim));
        	fragment.inputDialog.setHint(null);
        	fragment.inputDialog.setInputText(null);
        	fragment.inputDialog.setTag("self");
        } else if (fragment.getString(R.string.unbind_from_all).equals(s)) {
        	int p=Integer.parseInt(fragment.deviceMenuDialog.getTag().toString());
        	BindDeviceBean bindDeviceBean = fragment.boundDevices.data.get(p);
		   String currWifi= WifiConnectionManager.getInstance(fragment.getActivity()).getConnectedSsid();
        	// Unbinding every user is offered only when the online state is 2 or the phone is on
        	// the Wi-Fi the device was bound with; otherwise only a notice is shown.
        	if (bindDeviceBean.getOnlineStat() == 2 ||bindDeviceBean.bind_wifi.equals(currWifi)) {
        		fragment.inputDialog.setTexts(null,AppUtils.getStringRes(R.string.unbind_all_warning),AppUtils.getStringRes(R.string.cancel),AppUtils.getStringRes(R.string.confim));
            	fragment.inputDialog.setHint(null);
            	fragment.inputDialog.setInputText(null);
            	fragment.inputDialog.setTag("all");
        	}else{
        		fragment.inputDialog.setTexts(null,AppUtils.getStringRes(R.string.other_binder),null,AppUtils.getStringRes(R.string.confim));
            	fragment.inputDialog.setHint(null);
            	fragment.inputDialog.setInputText(null);
            	//显示提示，不执行解绑操作
            	fragment.inputDialog.setTag("");
        	}
        	
        } else if (fragment.getString(R.string.rename).equals(s)) {
        	// Only this branch turns the input field and keyboard on, and
        	// DeviceDialogConfirmCallback turns them off again after confirm.
        	fragment.inputDialog.setHintResource(R.string.input_device_name).setTextResources(R.string.rename,R.string.alert_dialog_message,R.string.cancel,R.string.confim);
        	fragment.inputDialog.setMessageText(null);
        	fragment.inputDialog.setInputText(fragment.selectedDeviceName);
        	fragment.inputDialog.setTag("Update");
        	fragment.inputDialog.setInputVisible(true);
        	fragment.inputDialog.setKeyboardVisible(true);
        	fragment.inputDialog.setMaxLength(10);
        }
        // The dialog is shown for every selection, so an unmatched label reopens it with the texts
        // and tag it last had.
        fragment.inputDialog.show();
	}
}
