/*
 * Handles the home page reply for FragmentMain. Every outcome stops the pull-to-refresh spinner. A
 * failed reply shows its own error message, a network error shows a generic hint, and a successful
 * reply replaces the fragment's mainPageData before bindMainPageData fills the screen.
 */
package com.dorvadex.coolshow.dishes.fragment;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.dishes.bean.business.MainPageInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

/**
 * 
 * MainPageCallback
 *
 */
class MainPageCallback extends ResponseCallback<DataBean<MainPageInfo>> {
	final FragmentMain mainFragment;

	MainPageCallback(FragmentMain fragmentMain) {
		super();
		this.mainFragment = fragmentMain;
	}

	public void handleMainPageResult(DataBean<MainPageInfo> result) {
		mainFragment.refreshLayout.setRefreshing(false);
		if (!result.isSuccess()) {
			AppUtils.showToast(result.error_mesg);
		} else {
			// The reply is assigned before binding because bindMainPageData and later onClick read
			// mainPageData. Failed replies never overwrite a result that was already bound.
			mainFragment.mainPageData = result;
			mainFragment.bindMainPageData();
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(DataBean<MainPageInfo> response) {
		handleMainPageResult(response);
	}

	
	@Override
	public void onError(Request request, Exception e) {
		super.onError(request, e);
		mainFragment.refreshLayout.setRefreshing(false);
		AppUtils.showToastFromRes(R.string.network_error_hint);
	}

}
