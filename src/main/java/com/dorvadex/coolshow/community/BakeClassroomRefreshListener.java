/*
 * Click listener that reloads the classroom list from the start by calling loadClassList with 0.
 */
package com.dorvadex.coolshow.community;

import android.view.View;

class BakeClassroomRefreshListener implements View.OnClickListener {
	final BakeClassroomActivity activity;

	BakeClassroomRefreshListener(BakeClassroomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadClassList(0);
	}
}
