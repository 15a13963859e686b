package com.dorvadex.coolshow.message;

import com.dorvadex.coolshow.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.dorvadex.yibaker.util.AppUtils;

class UnblockUserThread extends Thread {
	
	final ChatSettingActivity activity;
	
	UnblockUserThread(ChatSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// Runs off the UI thread. On a failure the toggle, which already shows unblocked, is
			// turned back on and the user is told.
			EMClient.getInstance().contactManager().removeUserFromBlackList(ChatSettingActivity.currentUserId);
		} catch (HyphenateException e) {
			e.printStackTrace();
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.blocked = true;
					activity.blockButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.toggle_on));
					AppUtils.showToastFromRes(R.string.request_exception);
				}
			});
		}

	}

}
