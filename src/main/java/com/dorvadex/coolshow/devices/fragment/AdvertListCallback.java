/*
 * Handles the advert page request for NewDeviceListFragment. Both success and error mark adverts
 * as loaded, because refreshViews updates nothing until the advert flag and the device flag are
 * both set.
 */
package com.dorvadex.coolshow.devices.fragment;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.custom.bean.AdvertBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.yibaker.helper.ResponseCallback;

class AdvertListCallback extends ResponseCallback<PageBean<AdvertBean>> {

	final NewDeviceListFragment fragment;

	 AdvertListCallback(NewDeviceListFragment fragment) {
		this.fragment = fragment;
	}

	void onAdvertsLoaded(PageBean<AdvertBean> ads) {
		// This is set before the success check, so a failed page still opens the gate; in that
		// case the redraw comes from the device callback.
		fragment.adsLoaded = true;
		if (ads.isSuccess()) {
			fragment.adverts = ads;
			fragment.refreshViews();
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		super.onError(request, e);
		fragment.adsLoaded = true;
		fragment.refreshViews();
	}

	@Override
	public void onSuccess(PageBean<AdvertBean> bean) {
		onAdvertsLoaded(bean);
	}
}
