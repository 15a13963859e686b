/*
 * Removes the photo at its captured position from the picker's list and refreshes the grid.
 */
package com.dorvadex.coolshow.community.subject;

import android.view.View;

class RemovePhotoClickListener implements View.OnClickListener {
	final PhotoGridAdapter adapter;
	final int position;
	RemovePhotoClickListener(PhotoGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.photos.remove(position);
		// Rebinding gives every cell new listeners with the shifted positions.
		adapter.notifyDataSetChanged();

	}
}
