/*
 * Receives the subject detail response. On success it stores the subject on the activity, seeds
 * the reply page with it, and hands it to both adapters before it attaches the detail adapter and
 * starts loading.
 */
package com.dorvadex.coolshow.community;

import com.dorvadex.coolshow.community.bean.bussiness.SubjectDetailsInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

class SubjectDetailResponseCallback extends ResponseCallback<DataBean<SubjectDetailsInfo>> {
	final SubjectDetailsActivity activity;

	SubjectDetailResponseCallback(SubjectDetailsActivity activity, LoadStateView loadView) {
		super(loadView);
		this.activity = activity;
	}

	public void handleDetail(DataBean<SubjectDetailsInfo> dataBean) {
		if (dataBean.isSuccess()) {
			activity.subjectInfo = dataBean.data;
			// Adding the subject before any reply makes it row 0 of the reply page, and other code
			// treats row 0 as the subject itself (pos == 0 on reply click, size > 1 on load-more).
			activity.replyPage.data.add(activity.subjectInfo);
			activity.detailAdapter.setCurrentSubject(activity.subjectInfo);
			activity.replyAdapter.setCurrentSubject(activity.subjectInfo);
			activity.listView.setAdapter(activity.detailAdapter);
			activity.listView.startLoading();
		}
	}

	@Override
	public void onSuccess(DataBean<SubjectDetailsInfo> result) {
		handleDetail(result);
	}
}
