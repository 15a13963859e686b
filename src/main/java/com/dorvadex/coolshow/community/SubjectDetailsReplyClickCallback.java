/*
 * Tapping an item in the subject detail list opens the reply box. Tapping a new reply target
 * clears the pending photos and text and sets a hint naming that target. Row 0 resets the target
 * to the subject itself, and the keyboard is shown in every case.
 */
package com.dorvadex.coolshow.community;

import com.dorvadex.coolshow.R;
import android.view.View;

import com.dorvadex.coolshow.community.bean.bussiness.SubjectDetailsInfo;
import com.dorvadex.yibaker.helper.BaseClickCallback;
import com.dorvadex.yibaker.util.SystemUtils;

class SubjectDetailsReplyClickCallback extends BaseClickCallback {
	final SubjectDetailsActivity activity;

	SubjectDetailsReplyClickCallback(SubjectDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int pos, View childView, Object itemData) {
		// The target changes only for a SubjectDetailsInfo other than the current otherInfo, and
		// row 0 counts only while a reply target is set. Tapping the current target again keeps
		// the typed text and the photos.
		if (itemData instanceof SubjectDetailsInfo && itemData != activity.otherInfo
				&& !(pos == 0 && activity.otherInfo == null)) {
			activity.selectedPhotos.clear();
			activity.photoAdapter.notifyDataSetChanged();
			activity.replyEdit.setText("");
			if (pos == 0) {
				activity.replyEdit.setHint(R.string.recipe_write_subject_tip);
				activity.otherInfo = null;
			} else {
				activity.otherInfo = (SubjectDetailsInfo) itemData;
				activity.replyEdit.setHint(activity.getString(R.string.recipe_create_subject2) + " : " + activity.otherInfo.user.nickname);
			}
		}
		activity.replyEdit.setFocusable(true);
		activity.replyEdit.setFocusableInTouchMode(true);
		activity.replyEdit.requestFocus();
		SystemUtils.showSoftInput(activity, activity.replyEdit);
	}
}
