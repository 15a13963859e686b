package com.dorvadex.coolshow.general;

import android.content.Intent;

class GuideLaunchRunnable implements Runnable {
	final WelcomeActivity activity;

	GuideLaunchRunnable(WelcomeActivity welcomeActivity) {
		this.activity = welcomeActivity;
	}

	@Override
	public void run() {
		activity.startActivity(new Intent(activity, GuideActivity.class));
		activity.finish();
	}
}
