/*
 * Chat-logout callback used after the shop logs out. Success and failure are only logged under the
 * ShopFragment tag, with the error code and message, and progress is ignored.
 */
package com.dorvadex.coolshow.shop.fragment;

import com.hyphenate.EMCallBack;
import com.dorvadex.yibaker.util.LogUtils;

// 商城退出后，聊天服务器也退出登录
class ShopLogoutCallback implements EMCallBack {

	final ShopWebViewClient client;

	ShopLogoutCallback(ShopWebViewClient client) {
		this.client = client;
	}

	@Override
	public void onSuccess() {
		LogUtils.info("ShopFragment", "chat logout done");
	}

	@Override
	public void onError(int code, String error) {
		LogUtils.info("ShopFragment", "chat logout failed: " + code + " " + error);
	}

	@Override
	public void onProgress(int progress, String status) {
	}
}
