/*
 * Delayed step for a recent reopen: goes to the main screen and closes the welcome screen, unless
 * it is already finishing.
 */
package com.dorvadex.coolshow.general;

import android.content.Intent;

import com.dorvadex.coolshow.MainActivity;

class MainLaunchRunnable implements Runnable {
	final WelcomeActivity activity;

	MainLaunchRunnable(WelcomeActivity welcomeActivity) {
		this.activity = welcomeActivity;
	}

	@Override
	public void run() {
		if (activity.isFinishing()) {
			return;
		}
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
