/*
 * Completes an "unbind from all" request for the device at a fixed list position. On a default
 * result code it shows a toast, removes the entry, reports the device id and redraws. Other codes
 * do nothing here, and network errors go only to the base callback.
 */
package com.dorvadex.coolshow.devices.fragment;

import com.dorvadex.coolshow.devices.bake.DeviceConfig;
import com.dorvadex.coolshow.devices.bean.BindDeviceBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ResultCodes;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

class UnbindDeviceCallback extends ResponseCallback<BaseBean> {
	final DeviceEditCallback parentCallback;
	final int position;

	 UnbindDeviceCallback(DeviceEditCallback callback,LoadStateView confirmDialog, int position) {
		super(confirmDialog);
		this.parentCallback = callback;
		this.position=position;
	}
	
	@Override
	public void onSuccess(BaseBean result) {
		if (ResultCodes.DEFAULT_VALUE.equals(result.retcode)) {
			AppUtils.showToastFromRes(R.string.unbind_device_from_all_success);
			// position must still name the same device as when the request was sent.
			BindDeviceBean bean=parentCallback.fragment.boundDevices.data.remove(position);
			DeviceConfig.reportEvent(bean.getDeviceId());
			parentCallback.fragment.refreshAll();
			parentCallback.fragment.notifyOvenState(bean.getDeviceId());
			parentCallback.fragment.refreshViews();
		}
	}
}
