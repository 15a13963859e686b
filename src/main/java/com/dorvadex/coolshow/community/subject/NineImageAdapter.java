/*
 * Loads each image of a topic's nine-image grid, caps its size and sets a tap that opens the slide
 * viewer at that image.
 */
package com.dorvadex.coolshow.community.subject;

import android.content.Context;
import android.widget.ImageView;

import com.dorvadex.coolshow.community.view.ImageLoaderAdapter;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ImageLoader;

class NineImageAdapter extends ImageLoaderAdapter {
	final SubjectItemHolder holder;
	NineImageAdapter(SubjectItemHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public void loadImage(Context context, ImageView imageView, int position, String imageUrl) {
		// Each cell is capped to a third of deviceInfo[0] in both dimensions.
		int maxSize = BaseApplication.deviceInfo[0] / 3;
		AppUtils.setMaxSize(imageView, maxSize, maxSize);
		ImageLoader.displayImage(imageUrl, imageView, null);
		// The listener is set on every load, so a reused view carries its current index.
		imageView.setOnClickListener(new NineImageClickListener(this,position));

	}
}
