/*
 * Handles the server reply to a like request from SubjectItemHolder. It re-enables the holder's
 * like icon, and on success it flips the holder's like state and count, refreshes the list and
 * posts a SubjectSummary on the EventBus.
 */
package com.dorvadex.coolshow.community.subject;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.community.service.SubjectSummary;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

import de.greenrobot.event.EventBus;

class LikeCallback extends ResponseCallback<BaseBean> {
	final SubjectItemHolder holder;
	LikeCallback(SubjectItemHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public void onError(Request request, Exception e) {
		super.onError(request, e);
		holder.likeIcon.setEnabled(true);
		AppUtils.showToastFromRes(R.string.pls_check_internet);
	}

	@Override
	public void onSuccess(BaseBean result) {
		holder.likeIcon.setEnabled(true);
		if (result.isSuccess()) {
			// The count changes before the flag because it reads the old flag: a topic that is not
			// liked and has 5 likes ends with 6 likes and is_like 1.
			holder.data.snscount.like_count = holder.data.mysns.getIs_like() == 1 ? holder.data.snscount.getLike_count_int() - 1 : holder.data.snscount.getLike_count_int() + 1;
			holder.data.mysns.is_like = holder.data.mysns.getIs_like() == 1 ? 0 : 1;
			holder.adapter.notifyDataSetChanged();
			SubjectSummary summary = new SubjectSummary();
			summary.eventType = 101;
			summary.subject = holder.data.subject;
			EventBus.getDefault().post(summary);
		} else {
			AppUtils.showToastFromRes(R.string.operation_failed);
		}
	}
}
