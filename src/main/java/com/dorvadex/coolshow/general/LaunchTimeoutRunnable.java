/*
 * Fallback that leaves the splash after the ad wait: if the user has neither skipped nor tapped
 * the ad, it opens the guide or the main screen with a fade and closes the splash.
 */
package com.dorvadex.coolshow.general;

import android.content.Intent;

import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.R;

class LaunchTimeoutRunnable implements Runnable {
	final WelcomeActivity activity;

	LaunchTimeoutRunnable(WelcomeActivity welcomeActivity) {
		this.activity = welcomeActivity;
	}

	@Override
	public void run() {
		if(!activity.skipped && !activity.isFinishing()) {
			if(activity.guideFirst) {
				activity.startActivity(new Intent(activity, GuideActivity.class));
			} else {
				activity.startActivity(new Intent(activity, MainActivity.class));
			}
			activity.overridePendingTransition(R.anim.fade,0);
			activity.finish();
		}
	}
}
