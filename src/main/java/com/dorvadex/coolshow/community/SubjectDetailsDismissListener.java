package com.dorvadex.coolshow.community;

import android.content.DialogInterface;

import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.SystemUtils;

/**
 * When the dialog closes, shows activity.resultMessage as a toast if it is not empty, then hides
 * the keyboard for the reply box.
 */
class SubjectDetailsDismissListener implements DialogInterface.OnDismissListener {
	final SubjectDetailsActivity activity;

	SubjectDetailsDismissListener(SubjectDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (!StringUtils.isEmpty(activity.resultMessage))
			AppUtils.showToast(activity.resultMessage);
		SystemUtils.hideSoftInput(activity, activity.replyEdit);
	}
}
