/*
 * Handles the bound-device list response by storing the page in the fragment and handing it to the
 * adapter. It then caches the list in the database on a background thread. The refresh layout's
 * tag decides whether the list is redrawn at once and whether that task also binds the IoT
 * service.
 */
package com.dorvadex.coolshow.devices.fragment;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.devices.bean.BindDeviceBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.ResultCodes;

class BindDeviceListCallback extends ResponseCallback<PageBean<BindDeviceBean>> {

	final NewDeviceListFragment fragment;

	 BindDeviceListCallback(NewDeviceListFragment fragment) {
		this.fragment = fragment;
	}

	void onDeviceListLoaded(PageBean<BindDeviceBean> data) {
		fragment.deviceListLoaded = true;
		if (ResultCodes.DEFAULT_VALUE.equals(data.retcode)) {
			fragment.refreshLayout.setRefreshing(false);
			fragment.boundDevices.setData(data);
			// onResume sets the tag to true and a type 91 event sets it to false; an untagged
			// layout counts as active.
			boolean isActive=fragment.refreshLayout.getTag()==null?true:(Boolean)fragment.refreshLayout.getTag();
			fragment.deviceAdapter.setData(fragment.boundDevices.data);
			if (isActive) {
				fragment.refreshAll();
			}
			// The task is started even when inactive, so the cache is always rewritten; isActive
			// only decides whether the task binds the service.
			new Thread(new CacheDeviceListTask(this,isActive)).start();
		} else if(data.retcode==1050){
			fragment.refreshAll();
		}
		fragment.refreshViews();
	}

	@Override
	public void onError(Request request, Exception e) {
		super.onError(request, e);
		fragment.deviceListLoaded = true;
		fragment.refreshViews();
	}

	@Override
	public void onSuccess(PageBean<BindDeviceBean> bean) {
		onDeviceListLoaded(bean);
	}
}
