/*
 * Skip button on the splash: sets skipped so the pending timeout and ad fetch do nothing, then
 * opens the main screen.
 */
package com.dorvadex.coolshow.general;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.MainActivity;

class SkipClickListener implements View.OnClickListener {
	final WelcomeActivity activity;

	SkipClickListener(WelcomeActivity welcomeActivity) {
		this.activity = welcomeActivity;
	}

	@Override
	public void onClick(View view) {
		activity.skipped = true;
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
