/*
 * Completes an "unbind from mine" request that DeviceEditCallback sent for the device at a fixed
 * list position. On a default result code it removes the device from the IoT SDK and from the
 * shared list, reports the removal and redraws. Any other code does nothing, and a network error
 * shows a toast.
 */
package com.dorvadex.coolshow.devices.fragment;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.devices.bake.DeviceConfig;
import com.dorvadex.coolshow.devices.bean.BindDeviceBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ResultCodes;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

class DeleteDeviceCallback extends ResponseCallback<BaseBean> {
	final DeviceEditCallback parentCallback;
	final int position;

	 DeleteDeviceCallback(DeviceEditCallback callback,LoadStateView confirmDialog, int position) {
		super(confirmDialog);
		this.parentCallback = callback;
		this.position=position;
	}
	@Override
	public void onSuccess(BaseBean result) {
		if (ResultCodes.DEFAULT_VALUE.equals(result.retcode)) {
			AppUtils.showToastFromRes(R.string.unbind_device_from_self_success);
			// This must run before the list removal, because it reads the device id from the entry
			// at position.
			parentCallback.fragment.iotSdk.removeDevice(parentCallback.fragment.boundDevices.data.get(position).getDeviceId());
			// position was fixed when the request was sent, so it must still name the same device
			// when the response arrives.
			BindDeviceBean bean=parentCallback.fragment.boundDevices.data.remove(position);
			DeviceConfig.reportEvent(bean.getDeviceId());
			parentCallback.fragment.refreshAll();
			parentCallback.fragment.refreshViews();
		}
	}
	
	@Override
	public void onError(Request request, Exception e) {
		super.onError(request, e);
		AppUtils.showToastFromRes(R.string.collect_error_net);
		parentCallback.fragment.refreshViews();
	}
	
}
