/*
 * Opens the slide viewer on the topic's images when a grid image is tapped.
 */
package com.dorvadex.coolshow.community.subject;

import android.view.View;

class NineImageClickListener implements View.OnClickListener {
	final NineImageAdapter adapter;
	final int position;
	NineImageClickListener(NineImageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The index is sent shifted by one: the first image, position 0, goes as 1.
		adapter.holder.openSlidePage(adapter.holder.data.subject.subject_image, position + 1);
	}
}
