/*
 * Handles the advert list reply on the splash screen: it takes the first entry as the current
 * advert, starts loading its image, and reveals the skip button.
 */
package com.dorvadex.coolshow.general;

import android.view.View;

import com.dorvadex.coolshow.custom.bean.AdvertBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.ImageLoader;

class AdResponseCallback extends ResponseCallback<PageBean<AdvertBean>> {
	final AdFetchRunnable parent;

	AdResponseCallback(AdFetchRunnable adFetchRunnable) {
		this.parent = adFetchRunnable;
	}

	public void onAdLoaded(PageBean<AdvertBean> pageBean) {
		if (pageBean.isSuccess()) {
			// An empty or missing list leaves advert as it was, null unless set earlier, so no
			// image load starts.
			if (pageBean.data != null && pageBean.data.size() > 0) {
				parent.activity.advert = pageBean.data.get(0);
			}
			if (parent.activity.advert != null) {
				ImageLoader.displayImage(parent.activity.advert.image_url, parent.adImage, new AdImageLoadListener(this));
			}
			// Shown for every successful reply, even one with no advert.
			parent.activity.skipButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onSuccess(PageBean<AdvertBean> bean) {
		onAdLoaded(bean);
	}

}
