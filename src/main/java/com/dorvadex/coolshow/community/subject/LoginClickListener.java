package com.dorvadex.coolshow.community.subject;

import android.app.Activity;
import android.view.View;

import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;

/**
 * Placeholder like-icon listener from createView. It only asks for login, and the first bindViews
 * replaces it.
 */
class LoginClickListener implements View.OnClickListener {
	final SubjectItemHolder holder;
	LoginClickListener(SubjectItemHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		if (BaseApplication.currentUser == null) {
			AppUtils.showLoginDialog((Activity) holder.adapter.context);
		}

	}
}
