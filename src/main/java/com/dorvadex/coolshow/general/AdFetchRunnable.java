/*
 * Runs once after the splash delay and asks the shared DishApi instance for the advert list,
 * handing the reply to AdResponseCallback together with the ad view.
 */
package com.dorvadex.coolshow.general;

import android.widget.ImageView;

import com.dorvadex.coolshow.dishes.common.DishApi;

class AdFetchRunnable implements Runnable {
	final WelcomeActivity activity;
	final ImageView adImage;

	AdFetchRunnable(WelcomeActivity welcomeActivity, ImageView imageView) {
		this.activity = welcomeActivity;
		this.adImage = imageView;
	}

	@Override
	public void run() {
		if (!activity.skipped) {
			DishApi.getInstance().getAdList(4, 1, new AdResponseCallback(this), "getAd");
		}
	}
}
