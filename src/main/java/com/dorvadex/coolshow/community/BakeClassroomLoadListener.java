/*
 * Drives paging of the classroom list: refresh always reloads from id 0, and load-more passes the
 * class_id of the last loaded item as the cursor.
 */
package com.dorvadex.coolshow.community;

import com.dorvadex.yibaker.view.xlist.XListListener;

class BakeClassroomLoadListener implements XListListener {
	final BakeClassroomActivity activity;

	BakeClassroomLoadListener(BakeClassroomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadClassList(0);
	}

	@Override
	public void onLoadMore() {
		// A null or empty list restarts from 0; when the page reports no more data, loading stops
		// without a request.
		if (activity.page.data == null || activity.page.data.size() <= 0)
			activity.loadClassList(0);
		else if (activity.page.isNomoreData())
			activity.listView.stopLoading();
		else
			activity.loadClassList(activity.page.data.get(activity.page.data.size() - 1).class_id);
	}
}
