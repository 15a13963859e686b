/*
 * Chat-logout callback: it closes the host fragment's activity once logout succeeds, and a failure
 * is only logged.
 */
package com.dorvadex.coolshow.message.fragment;

import android.app.Activity;

import com.hyphenate.EMCallBack;
import com.dorvadex.yibaker.util.LogUtils;

// 退出聊天登录：成功后关闭聊天页面
class MessageLogoutCallback implements EMCallBack {

	final LogoutClickListener listener;

	MessageLogoutCallback(LogoutClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess() {
		// The fragment may no longer have an activity when logout finishes, in which case nothing
		// is closed. finish goes through runOnUiThread, so it reaches the main thread whichever
		// thread calls onSuccess.
		final Activity activity = listener.fragment.getActivity();
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.finish();
				}
			});
		}
	}

	@Override
	public void onError(int code, String error) {
		LogUtils.info("MessageLogoutCallback", "logout failed: " + code + " " + error);
	}

	@Override
	public void onProgress(int progress, String status) {
	}
}
