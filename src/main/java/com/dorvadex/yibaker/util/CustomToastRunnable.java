/*
 * Carries the arguments of showCustomToastOnUi to the main thread and replays showCustomToast
 * there; the titles array is kept, not copied.
 */
package com.dorvadex.yibaker.util;

import android.app.Activity;

final class CustomToastRunnable implements Runnable {

	final Activity activity;
	final String time;
	final String[] titles;

	CustomToastRunnable(Activity activity, String time, String[] titles) {
		this.activity = activity;
		this.time = time;
		this.titles = titles;
	}

	@Override
	public void run() {
		AppUtils.showCustomToast(activity, time, titles);
	}
}
