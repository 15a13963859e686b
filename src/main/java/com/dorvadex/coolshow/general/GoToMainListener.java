/*
 * Leaves the guide for the main screen when its button is tapped, finishing the guide so back does
 * not return to it.
 */
package com.dorvadex.coolshow.general;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.MainActivity;

class GoToMainListener implements View.OnClickListener {
	final GuideActivity activity;

	GoToMainListener(GuideActivity guideActivity) {
		this.activity = guideActivity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
