/*
 * Handles the arc menu of the subject list, and without a logged-in user it only shows the login
 * dialog. Item 1 opens this list again in own-subjects mode, and item 2 opens subject creation for
 * a result.
 */
package com.dorvadex.coolshow.community;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.general.view.OnMenuItemClickListener;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;

/**
 * 帖子列表窗口清单的点击事件监听器
 */
class SubjectListMenuItemClickListener implements OnMenuItemClickListener {
	final SubjectListActivity activity;

	SubjectListMenuItemClickListener(SubjectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuItemClick(View view, int itemPosition) {
		if (BaseApplication.currentUser == null) {
			AppUtils.showLoginDialog(activity);
			return;
		}
		if (itemPosition == 1) { // 我的帖子
			Intent intent = new Intent(activity, SubjectListActivity.class);
			intent.putExtra("type", 1);
			activity.startActivity(intent);
		} else if (itemPosition == 2) { // 发布帖子
			Intent intent = new Intent(activity, CreateSubjectActivity.class);
			// Code 100 matches onActivityResult, which inserts the created subject at the top of
			// the list.
			activity.startActivityForResult(intent, 100);
		}
	}
}
