/*
 * Delayed first-run step: opens the guide and closes the welcome screen, unless the welcome screen
 * is already finishing.
 */
package com.dorvadex.coolshow.general;

import android.content.Intent;

class GuideLaunchRunnable implements Runnable {
	final WelcomeActivity activity;

	GuideLaunchRunnable(WelcomeActivity welcomeActivity) {
		this.activity = welcomeActivity;
	}

	@Override
	public void run() {
		if (activity.isFinishing()) {
			return;
		}
		activity.startActivity(new Intent(activity, GuideActivity.class));
		activity.finish();
	}
}
