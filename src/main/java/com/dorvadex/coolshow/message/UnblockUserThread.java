package com.dorvadex.coolshow.message;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

class UnblockUserThread extends Thread {
	
	final ChatSettingActivity activity;
	
	UnblockUserThread(ChatSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// Runs off the UI thread. A failure is only printed, and the toggle already shows
			// unblocked.
			EMClient.getInstance().contactManager().removeUserFromBlackList(ChatSettingActivity.currentUserId);
		} catch (HyphenateException e) {
			e.printStackTrace();
		}

	}

}
