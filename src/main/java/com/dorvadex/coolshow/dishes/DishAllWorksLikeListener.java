/*
 * Click handler for a work row's like button. When the work carries the user's sns state and
 * someone is logged in, it builds a UserSNSBean asking for the opposite of the current is_like and
 * sends it through DishApi, with DishAllWorksLikeCallback updating the row on success; otherwise
 * it shows the login dialog.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;

import com.dorvadex.coolshow.custom.bean.UserSNSBean;
import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.coolshow.dishes.common.DishApi;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

class DishAllWorksLikeListener implements View.OnClickListener {
	
	final DishAllWorksActivity activity;
	final WorkInfo info;
	final ListViewHolder holder;

	DishAllWorksLikeListener(
	        DishAllWorksActivity activity, 
	        WorkInfo info, 
	        ListViewHolder holder) {
	    this.activity = activity;
		this.info = info;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if ((info.mysns != null) && (BaseApplication.currentUser != null)) {
			UserSNSBean sns = new UserSNSBean();
			sns.yb_user_id = BaseApplication.currentUser.yb_user_id;
			sns.work_id = info.work.work_id;
			// An is_like of 1 becomes 0, and any other value becomes 1.
			sns.is_like = info.mysns.is_like == 1 ? 0 : 1;

			DishApi.getInstance().likeWork(
			        sns, 
			        new DishAllWorksLikeCallback(this),
			        "SnsLikeWork");
		} else {
			AppUtils.showLoginDialog(activity);
		}
	}

}
