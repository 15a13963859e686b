/*
 * Handles taps on a cell of the photo picker grid, and opens the photo chooser only from the
 * trailing add slot.
 */
package com.dorvadex.coolshow.community.subject;

import android.view.View;

import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.helper.ImageUtils;

class AddPhotoClickListener implements View.OnClickListener {
	final PhotoGridAdapter adapter;
	final int position;
	AddPhotoClickListener(PhotoGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Only the add slot passes this check: with two photos, position 2 opens the chooser for
		// one more photo.
		if (adapter.photos.size() != 3 && position == adapter.photos.size())
		{
			ImageUtils.showPhotoChooser((BaseActivity) adapter.context,false,3-adapter.photos.size());
		}

	}
}
