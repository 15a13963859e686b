/*
 * Applies a page of regular subjects to the activity's subjectPage: a request made with lastId 0
 * replaces the list, and any other cursor appends to it. The no-more flag is set from the merged
 * page and the adapter is redrawn. Pinned subjects in topPage are left alone, and a failed
 * response changes nothing.
 */
package com.dorvadex.coolshow.community;

import com.dorvadex.coolshow.community.bean.bussiness.SubjectDetailsInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.view.dialog.LoadStateView;
import com.dorvadex.yibaker.view.xlist.XListView;

class SubjectListPageCallback extends ResponseCallback<PageBean<SubjectDetailsInfo>> {
	final SubjectListActivity activity;
	final long lastId;

	SubjectListPageCallback(SubjectListActivity activity, XListView listView, LoadStateView loadView, StateView emptyView, long lastId) {
		super(listView, loadView, emptyView);
		this.activity = activity;
		this.lastId = lastId;
	}

	public void handlePage(PageBean<SubjectDetailsInfo> dataPage) {
		if (dataPage.isSuccess()) {
			if (lastId == 0)
				activity.subjectPage.clearnAll();
			activity.subjectPage.addData(dataPage);
			activity.listView.setNomore(activity.subjectPage.isNomoreData());
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSuccess(PageBean<SubjectDetailsInfo> dataBean) {
		handlePage(dataBean);
	}

}
