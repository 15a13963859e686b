/*
 * Loads the pinned subjects and then starts the regular list. On a success or a failure response,
 * topPage is replaced with the response's content and loadSubjects(0) follows; because firstLoad
 * is already false, that call fetches the first regular page. A network error instead sets the
 * empty view to state 2 and does not load the regular list.
 */
package com.dorvadex.coolshow.community;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.community.bean.bussiness.SubjectDetailsInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.yibaker.helper.ResponseCallback;

class SubjectListTopCallback extends ResponseCallback<PageBean<SubjectDetailsInfo>> {
	final SubjectListActivity activity;

	SubjectListTopCallback(SubjectListActivity activity) {
		this.activity = activity;
	}

	public void handlePage(PageBean<SubjectDetailsInfo> dataPage) {
		if (dataPage.isSuccess()) {
			activity.topPage.clearnAll();
			activity.topPage.addData(dataPage);
			activity.loadSubjects(0);
		} else {
			activity.topPage.clearnAll();
			activity.topPage.addData(dataPage);
			activity.loadSubjects(0);
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		super.onError(request, e);
		activity.emptyView.setStateOnly(2);
	}

	@Override
	public void onSuccess(PageBean<SubjectDetailsInfo> dataBean) {
		handlePage(dataBean);
	}
}
