/*
 * Removes the photo at the captured position from the activity's selectedPhotos and redraws the
 * photo grid. Once no photos remain, the grid is hidden; INVISIBLE keeps its space in the layout.
 */
package com.dorvadex.coolshow.community;

import android.view.View;

import com.dorvadex.yibaker.util.ViewUtils;

class SubjectDetailsImageDeleteListener implements View.OnClickListener {
	final SubjectDetailsImageAdapter adapter;
	final int pos;

	SubjectDetailsImageDeleteListener(SubjectDetailsImageAdapter adapter, int pos) {
		this.adapter = adapter;
		this.pos = pos;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.selectedPhotos.remove(pos);
		adapter.activity.photoAdapter.notifyDataSetChanged();
		if (adapter.activity.selectedPhotos.size() == 0)
			ViewUtils.setVisibility(adapter.activity.photoGrid, View.INVISIBLE);
	}
}
