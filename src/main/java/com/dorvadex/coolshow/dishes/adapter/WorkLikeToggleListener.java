/*
 * Sends a like or unlike request for one work in WorkListAdapter when its like button is tapped,
 * and asks a signed-out user to log in first. The reply goes to a WorkLikeCallback built from this
 * listener, which carries the work and the view holder.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.view.View;

import com.dorvadex.coolshow.custom.bean.UserSNSBean;
import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.coolshow.dishes.common.DishApi;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;

class WorkLikeToggleListener implements View.OnClickListener {
	final WorkInfo info;
	final WorkListAdapter adapter;

	final WorkViewHolder holder;

	WorkLikeToggleListener(WorkListAdapter adapter, WorkInfo info, WorkViewHolder holder) {
		this.adapter = adapter;
		this.info = info;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// adapter.context must be a BaseActivity here, or the cast throws.
		if (BaseApplication.currentUser == null) {
			AppUtils.showLoginDialog((BaseActivity) adapter.context);
			return;
		}

		UserSNSBean snsBean = new UserSNSBean();
		snsBean.yb_user_id = BaseApplication.currentUser.yb_user_id;
		snsBean.work_id = info.work.work_id;
		// Asks for the opposite of the current state: 1 sends 0, and any other value sends 1.
		snsBean.is_like = info.mysns.getLike() == 1 ? 0 : 1;
		DishApi.getInstance().likeWork(snsBean, new WorkLikeCallback(this), "SnsLikeWork");
	}

}
