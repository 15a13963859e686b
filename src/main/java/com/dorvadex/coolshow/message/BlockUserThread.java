package com.dorvadex.coolshow.message;

import com.dorvadex.coolshow.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.dorvadex.yibaker.util.AppUtils;

class BlockUserThread extends Thread {
	
	final BlockConfirmListener listener;

	BlockUserThread(BlockConfirmListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			// Runs off the UI thread. On a failure the toggle, which already shows blocked, is
			// turned back off and the user is told.
			EMClient.getInstance().contactManager().addUserToBlackList(ChatSettingActivity.currentUserId, false);
		} catch (HyphenateException e) {
			e.printStackTrace();
			listener.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					listener.onCancel();
					AppUtils.showToastFromRes(R.string.request_exception);
				}
			});
		}
	}

}
