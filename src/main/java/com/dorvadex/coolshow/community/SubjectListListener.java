/*
 * Supplies the paging cursor for the subject list: refresh starts from 0, and load-more derives
 * the cursor from the last loaded subject.
 */
package com.dorvadex.coolshow.community;

import com.dorvadex.yibaker.view.xlist.XListListener;

class SubjectListListener implements XListListener {
	final SubjectListActivity activity;

	SubjectListListener(SubjectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadSubjects(0);
	}

	@Override
	public void onLoadMore() {
		long sinceId = 0;
		// Own subjects page by the last subject_id, and the regular list pages by the last
		// last_reply_time; with no data the cursor stays 0.
		if (activity.type == 1) {
			if (activity.subjectPage.isHadData())
				sinceId = activity.subjectPage.data.get(activity.subjectPage.data.size() - 1).subject.subject_id;
		} else {
			if (activity.subjectPage.isHadData())
				sinceId = activity.subjectPage.data.get(activity.subjectPage.data.size() - 1).subject.last_reply_time;
		}
		activity.loadSubjects(sinceId);
	}
}
