/*
 * Closes the subject list when the title bar's left image is tapped; this callback handles no
 * other title-bar action.
 */
package com.dorvadex.coolshow.community;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

/**
 * 帖子列表头导航条点击回调
 */
class SubjectListBackClickCallback extends BaseClickCallback {
	final SubjectListActivity activity;

	SubjectListBackClickCallback(SubjectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftImageClick(View view) {
		activity.finish();
	}
}
