/*
 * Opens ChatActivity for a tapped conversation, passing the conversation's user name as the userId
 * extra that ChatActivity reads to choose its partner.
 */
package com.dorvadex.coolshow.message;

import android.content.Intent;

import com.hyphenate.chat.EMConversation;

import easeui.ui.an;

//会话点击，重定向到聊天界面
class ConversationClickListener implements an {
	
	final MsgActivity activity;
	ConversationClickListener(MsgActivity activity) {
		this.activity = activity;
	}


	@Override
	public void a(EMConversation conversation) {

		activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("userId", conversation.getUserName()));
	}

}
