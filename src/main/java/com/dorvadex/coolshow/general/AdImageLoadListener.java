/*
 * Receives image-loading events for the splash advert. Only a finished load changes the screen,
 * swapping the logo for the ad image; start, failure and cancel leave the logo showing.
 */
package com.dorvadex.coolshow.general;

import android.graphics.Bitmap;
import android.view.View;

import com.dorvadex.coolshow.R;

class AdImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final AdResponseCallback parent;

	AdImageLoadListener(AdResponseCallback adResponseCallback) {
		this.parent = adResponseCallback;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Reaches the ad view and activity through the callback and runnable that created this
		// listener.
		parent.parent.adImage.setVisibility(View.VISIBLE);
		parent.parent.activity.findViewById(R.id.logo_layout).setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}
}
