/*
 * Closes ChatSettingActivity when the left image of its title bar is tapped; other title-bar
 * callbacks keep the base class behaviour.
 */
package com.dorvadex.coolshow.message;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class FinishOnClickListener extends BaseClickCallback {
	
	final ChatSettingActivity activity;


	FinishOnClickListener(ChatSettingActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onLeftImageClick(View v) {
		activity.finish();
	}
	
	

}
