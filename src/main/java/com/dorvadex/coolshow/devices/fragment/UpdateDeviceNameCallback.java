/*
 * Completes a rename request for the device at a fixed list position. On success it stores the new
 * name, removes the entry, reports the id with the new name, clears the input and reloads the
 * whole list. On failure or a network error it shows a toast.
 */
package com.dorvadex.coolshow.devices.fragment;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.devices.bake.DeviceConfig;
import com.dorvadex.coolshow.devices.bean.BindDeviceBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

class UpdateDeviceNameCallback extends ResponseCallback<BaseBean> {
	final DeviceEditCallback parentCallback;
	final int position;
	 UpdateDeviceNameCallback(DeviceEditCallback callback,LoadStateView confirmDialog, int position) {
		super(confirmDialog);
		this.parentCallback = callback;
		this.position=position;
	}
	@Override
	public void onSuccess(BaseBean result) {
		// Success is judged here by isSuccess rather than by comparing retcode with the default
		// value.
		if (result.isSuccess()) {
			parentCallback.fragment.boundDevices.data.get(position).device_name = parentCallback.fragment.inputDialog.getInputText();
			BindDeviceBean bean=parentCallback.fragment.boundDevices.data.remove(position);
			DeviceConfig.reportEventWithParam(bean.getDeviceId(), parentCallback.fragment.inputDialog.getInputText());
			// The input text is cleared only after the name has been stored and reported above.
			parentCallback.fragment.inputDialog.setInputText("");
			parentCallback.fragment.loadDeviceList();
		}else{
			AppUtils.showToastFromRes(R.string.change_device_name_fail);
		}
	}
	
	@Override
	public void onError(Request request, Exception e) {
		super.onError(request, e);
		AppUtils.showToastFromRes(R.string.change_device_name_fail);
	}
}
