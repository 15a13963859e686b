/*
 * Logs the user out of the chat service when clicked, passing itself to MessageLogoutCallback,
 * which receives the outcome.
 */
package com.dorvadex.coolshow.message.fragment;

import android.view.View;

import com.hyphenate.chat.EMClient;

//退出登陆
class LogoutClickListener implements View.OnClickListener {
	
	final SettingsFragment fragment;

	LogoutClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		EMClient.getInstance().logout(false, new MessageLogoutCallback(this));
	}

}
