/*
 * Opens the main screen with the loaded advert when the splash ad image is tapped, and does
 * nothing while no advert has arrived.
 */
package com.dorvadex.coolshow.general;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.MainActivity;

class AdClickListener implements View.OnClickListener {
	final WelcomeActivity activity;

	AdClickListener(WelcomeActivity welcomeActivity) {
		this.activity = welcomeActivity;
	}

	@Override
	public void onClick(View view) {
		if(activity.advert != null) {
			// Setting skipped makes the pending timeout and ad fetch do nothing, so the main
			// screen is not opened twice.
			activity.skipped = true;
			Intent intent = new Intent(activity, MainActivity.class);
			intent.putExtra("ObjectData", activity.advert);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
