/*
 * Confirm callback for the login dialog in AppUtils.showLoginDialog: on confirmation it starts
 * LoginActivity from the activity given at construction.
 */
package com.dorvadex.yibaker.util;

import android.app.Activity;
import android.content.Intent;

import com.dorvadex.coolshow.custom.LoginActivity;
import com.dorvadex.yibaker.helper.ConfirmCallback;

final class LoginRedirectAction extends ConfirmCallback {
	final Activity activity;

	LoginRedirectAction(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}
}
