/*
 * Answers the clear-history confirmation: confirming deletes the conversation with the partner in
 * ChatSettingActivity.currentUserId. Only the confirm answer is overridden here.
 */
package com.dorvadex.coolshow.message;

import com.hyphenate.chat.EMClient;
import com.dorvadex.yibaker.helper.ConfirmCallback;

class ClearHistoryCallback extends ConfirmCallback {
	
	final ChatSettingActivity activity;

	ClearHistoryCallback(ChatSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		
		EMClient.getInstance().chatManager().deleteConversation(ChatSettingActivity.currentUserId, true);
		
	}

}
