/*
 * Response handler for a comment page request that shows the comment total in the details
 * activity's toolbar title. It only touches the title when the response succeeded and the total is
 * not zero, so a zero total leaves the title as it was; totals above 99 show as "99+", e.g. 150
 * appears as 99+.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;

import com.dorvadex.coolshow.dishes.bean.business.CommentsList;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.ViewUtils;

class DishDetailsCommentCallback extends ResponseCallback<PageBean<CommentsList>> {
	
	final DishDetailsActivity activity;
	
	DishDetailsCommentCallback(DishDetailsActivity activity) {
		this.activity = activity;
	}
	
	public void showCommentTotal(PageBean<CommentsList> bean) {
		if (bean.isSuccess() && bean.total != 0) {
			ViewUtils.setVisibility(activity.toolbarTitle, View.VISIBLE);
			if (bean.total > 99) {
				activity.toolbarTitle.setText("99+");
			} else {
				activity.toolbarTitle.setText("" + bean.total);
			}
		}
	}
	
	@Override
	public void onSuccess(PageBean<CommentsList> bean) {
		showCommentTotal(bean);
	}

}
