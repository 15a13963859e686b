/*
 * Applies a page of replies to one of two lists on the details activity, chosen by parentId: 0
 * fills replyPage for the detail adapter, and other values fill ownReplyPage for the reply
 * adapter. A request with sinceId 0 resets the list and puts the subject back as entry 0 before
 * appending. Failures and errors mark the list as having no more data.
 */
package com.dorvadex.coolshow.community;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.community.bean.bussiness.SubjectDetailsInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.view.xlist.XListView;

class SubjectReplyResponseCallback extends ResponseCallback<PageBean<SubjectDetailsInfo>> {
	final SubjectDetailsActivity activity;
	final long sinceId;
	final long parentId;

	SubjectReplyResponseCallback(SubjectDetailsActivity activity, XListView listView, long sinceId, long parentId) {
		super(listView);
		this.activity = activity;
		this.sinceId = sinceId;
		this.parentId = parentId;
	}

	public void handlePage(PageBean<SubjectDetailsInfo> dataBean) {
		if (dataBean.isSuccess()) {
			if (sinceId == 0) {
				if (parentId == 0) {
					activity.replyPage.clearnAll();
					// Re-adding subjectInfo keeps the subject at row 0 after a reset, which the
					// load-more listener depends on when it requires more than one entry.
					activity.replyPage.data.add(activity.subjectInfo);
				} else {
					activity.ownReplyPage.clearnAll();
					activity.ownReplyPage.data.add(activity.subjectInfo);
				}
			}
			if (parentId == 0) {
				activity.replyPage.addData(dataBean);
				activity.detailAdapter.notifyDataSetChanged();
				activity.listView.setNomore(activity.replyPage.isNomoreData());
			} else {
				activity.ownReplyPage.addData(dataBean);
				activity.replyAdapter.notifyDataSetChanged();
				activity.listView.setNomore(activity.ownReplyPage.isNomoreData());
			}
		} else {
			// Setting no-more on a failed response stops further load-more requests for this list.
			activity.listView.setNomore(true);
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		super.onError(request, e);
		activity.listView.setNomore(true);
	}

	@Override
	public void onSuccess(PageBean<SubjectDetailsInfo> result) {
		handlePage(result);
	}
}
