/*
 * Handles title-bar clicks for the classroom screen: the left image closes the activity, and the
 * right text toggles the activity's popup menu anchored to its titleView.
 */
package com.dorvadex.coolshow.community;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class BakeClassroomClickCallback extends BaseClickCallback {
	final BakeClassroomActivity activity;

	BakeClassroomClickCallback(BakeClassroomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftImageClick(View backBtn) {
		activity.finish();
	}

	@Override
	public void onRightTextClick(View menuBtn) {
		if (activity.popupMenu.isShowing())
			activity.popupMenu.dismiss();
		else
			activity.popupMenu.show(activity.titleView);
	}
}
