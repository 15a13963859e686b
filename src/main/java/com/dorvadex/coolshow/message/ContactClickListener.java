/*
 * Opens ChatActivity for a tapped contact, passing the contact's username as the userId extra that
 * ChatActivity reads to choose its partner.
 */
package com.dorvadex.coolshow.message;

import android.content.Intent;

import easeui.b.EaseUser;
import easeui.ui.ae;

//联系人点击，重定向到聊天界面
class ContactClickListener implements ae {
	
	final MsgActivity activity;
	
	ContactClickListener(MsgActivity activity) {
		this.activity = activity;
	}


	@Override
	public void a(EaseUser user) {

		activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("userId", user.getUsername()));
	}
	

}
