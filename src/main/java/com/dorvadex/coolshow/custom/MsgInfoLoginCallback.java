/*
 * Sends the user to the login screen when they confirm the login prompt: onCancel runs first, and
 * then LoginActivity is started from the top-most BaseActivity.
 */
package com.dorvadex.coolshow.custom;

import android.content.Intent;

import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.helper.ConfirmCallback;

class MsgInfoLoginCallback extends ConfirmCallback{

    final MsgInfoActivity activity;

    MsgInfoLoginCallback(MsgInfoActivity activity){
        this.activity=activity;
    }
	@Override
	public void onConfirm(){
		onCancel();
		
		// This local shadows the field, so the start is made from BaseActivity.getTop() and not
		// from the MsgInfoActivity held by this callback.
		BaseActivity activity=BaseActivity.getTop();
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}
}
