/*
 * Handles the user-info request sent by ShopFragment.loadUserInfo when the cached user has no
 * password. On success it replaces the global current user and loads the signed-in shop page.
 * Otherwise it shows the server's error text.
 */
package com.dorvadex.coolshow.shop.fragment;

import com.dorvadex.coolshow.custom.bean.business.CustomInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

// 获取用户信息回调
class CustomInfoCallback extends ResponseCallback<DataBean<CustomInfo>> {
	final ShopFragment fragment;

	CustomInfoCallback(ShopFragment fragment) {
		this.fragment = fragment;
	}

	public void handleInfo(DataBean<CustomInfo> dataBean) {

		// Only a successful response reaches loadAuthenticatedPage, so that page is built from the
		// user just stored.
		if (dataBean.isSuccess()) {
			BaseApplication.currentUser = dataBean.data.user;
			fragment.loadAuthenticatedPage();// success
		} else {
			AppUtils.showToast(dataBean.error_mesg);
		}
	}

	@Override
	public void onSuccess(DataBean<CustomInfo> baseBean) {
		handleInfo(baseBean);
	}

}
