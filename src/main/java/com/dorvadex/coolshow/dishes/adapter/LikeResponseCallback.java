/*
 * Applies a finished like or unlike request for one work in WorkRowHolder's two-per-row grid. On
 * success it updates the count and icon of the left or right half, then flips the work's local
 * is_like flag. WorkRowHolder.toggleLike creates it just before sending, so likeBefore holds the
 * state the request was built from.
 */
package com.dorvadex.coolshow.dishes.adapter;

import com.dorvadex.coolshow.custom.bean.UserSNSBean;
import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ResponseCallback;

class LikeResponseCallback extends ResponseCallback<BaseBean> {
	final WorkRowHolder holder;
	final WorkInfo info;
	final int position;

	// Like state when the request was sent, which decides what the request asked for
	private final int likeBefore;

	LikeResponseCallback(WorkRowHolder holder, WorkInfo info, int position) {
		super();
		this.holder = holder;
		this.info = info;
		this.position = position;
		// Read in the constructor, so the callback must be built before anything changes the
		// work's local like state.
		likeBefore = info.mysns.getLike();
	}

	@Override
	public void onSuccess(BaseBean result) {
		// The local state already shows what this request asked for
		if (info.mysns.getLike() != likeBefore) {
			return;
		}
		// A missing count bean is created at 0, so that the count can be adjusted and stays on the
		// work.
		if (info.snscount == null) {
			info.snscount = new UserSNSBean();
			info.snscount.like_count = 0;
		}

		// Side 1 is the left half and side 2 the right. Any other value updates no views but still
		// flips is_like below.
		if (position == 1) {
			// is_like 0 means the request was a like, so the icon turns pressed and the count
			// rises, for example from 4 to 5; otherwise it falls by one.
			if (info.mysns.is_like == 0) {
				holder.leftLikeIcon.setImageResource(R.drawable.pop_icon_favorite_pressed);
				holder.leftLikeCount.setText((info.snscount.like_count + 1) + "");
				info.snscount.like_count++;
			} else {
				holder.leftLikeIcon.setImageResource(R.drawable.pop_icon_favorite);
				holder.leftLikeCount.setText((info.snscount.like_count - 1) + "");
				info.snscount.like_count--;
			}
		} else if (position == 2) {
			if (info.mysns.is_like == 0) {
				holder.rightLikeIcon.setImageResource(R.drawable.pop_icon_favorite_pressed);
				holder.rightLikeCount.setText((info.snscount.like_count + 1) + "");
				info.snscount.like_count++;
			} else {
				holder.rightLikeIcon.setImageResource(R.drawable.pop_icon_favorite);
				holder.rightLikeCount.setText((info.snscount.like_count - 1) + "");
				info.snscount.like_count--;
			}
		}

		// Flipped only after the views are updated, because the branches above read the old value
		// to pick the direction.
		info.mysns.is_like = info.mysns.is_like != 1 ? 1 : 0;
	}
}
