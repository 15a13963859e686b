/*
 * Answers the block confirmation dialog for ChatSettingActivity. Confirming sets the blocked flag
 * and toggle, deletes the conversation and starts BlockUserThread for the blacklist call.
 * Cancelling clears the flag and toggle, and the thread reuses this to undo a failed block.
 */
package com.dorvadex.coolshow.message;

import com.dorvadex.coolshow.R;
import com.hyphenate.chat.EMClient;
import com.dorvadex.yibaker.helper.ConfirmCallback;

//拉黑操作
class BlockConfirmListener extends ConfirmCallback {
	
	final ChatSettingActivity activity;
	BlockConfirmListener(ChatSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {

		activity.blocked = true;
		activity.blockButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.toggle_on));
		EMClient.getInstance().chatManager().deleteConversation(ChatSettingActivity.currentUserId, true);
		new BlockUserThread(this).start();
	}


	@Override
	public void onCancel() {
		activity.blocked = false;
		activity.blockButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.toggle_off));
	}
}
