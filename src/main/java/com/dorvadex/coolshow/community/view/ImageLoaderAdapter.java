/*
 * Declares an abstract hook for loading an image URL into an ImageView, plus a default factory
 * that creates center-cropped image views.
 */
package com.dorvadex.coolshow.community.view;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoaderAdapter {

	public abstract void loadImage(Context context, ImageView imageView, int type, String url);

	public ImageView createImageView(Context context) {
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return image;
	}
}
