/*
 * Response handler for the like request sent by DishAllWorksLikeListener. It records the like
 * state when built, and on success, if that state is still the same, moves the row's shown like
 * count up or down by one, swaps the icon and flips is_like locally.
 */
package com.dorvadex.coolshow.dishes;

import android.widget.TextView;

import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ResponseCallback;

class DishAllWorksLikeCallback extends ResponseCallback<BaseBean> {
    
	final DishAllWorksLikeListener parent;

	// Like state when the request was sent, which decides what the request asked for
	private final int likeBefore;

	DishAllWorksLikeCallback(DishAllWorksLikeListener parent) {
		this.parent = parent;
		this.likeBefore = parent.info.mysns.getLike();
	}
	
	@Override
	public void onSuccess(BaseBean bean) {
		// The local state already shows what this request asked for
		if (parent.info.mysns.getLike() != likeBefore) {
			return;
		}
		TextView likeNumber = (TextView) parent.holder.getView(R.id.dish_like_number);
		String number = likeNumber.getText().toString();
		// An is_like of 0 means the request asked to like, so the shown count goes up, e.g. 12
		// becomes 13; the count text must parse as an integer.
		if (parent.info.mysns.is_like == 0) {
			parent.holder.setImageResource(R.id.dish_like_button, R.drawable.bakemall_pressed);
			parent.holder.setText(R.id.dish_like_number, "" + (Integer.parseInt(number) + 1));
		} else {//如果之前是点赞的话,就要取消点赞;
			parent.holder.setImageResource(R.id.dish_like_button, R.drawable.bakemall_default);
			parent.holder.setText(R.id.dish_like_number, "" + (Integer.parseInt(number) - 1));
		}
		if (null != parent.info.mysns) {
			parent.info.mysns.is_like = parent.info.mysns.is_like == 1 ? 0 : 1;
		}
	}
	
}
