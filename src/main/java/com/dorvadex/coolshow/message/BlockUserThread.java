package com.dorvadex.coolshow.message;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

class BlockUserThread extends Thread {
	
	final BlockConfirmListener listener;

	BlockUserThread(BlockConfirmListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			// Runs off the UI thread. A failure is only printed, and the toggle already shows
			// blocked.
			EMClient.getInstance().contactManager().addUserToBlackList(ChatSettingActivity.currentUserId, false);
		} catch (HyphenateException e) {
			e.printStackTrace();
		}
	}

}
