/*
 * Pages the replies of a subject in one of two lists chosen by activity.parentId: 0 uses
 * replyPage, and any other value uses ownReplyPage with that parent. Refresh reloads from cursor
 * 0, and load-more uses the reply_id of the last entry as the cursor.
 */
package com.dorvadex.coolshow.community;

import com.dorvadex.coolshow.community.bean.SubjectReplyBean;
import com.dorvadex.yibaker.view.xlist.XListListener;

class SubjectDetailsListListener implements XListListener {
	final SubjectDetailsActivity activity;

	SubjectDetailsListListener(SubjectDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadReplies(activity.parentId, 0);
	}

	@Override
	public void onLoadMore() {
		long lastId = 0;

		if (activity.parentId == 0) {// 所有人的,parentId=0
			// The size must exceed 1 because entry 0 is the subject itself; with only that entry
			// there is nothing to page past, so loading stops. A last entry without a reply or
			// reply_id falls back to cursor 0, which reloads the first page.
			if (activity.replyPage.isHadData() && activity.replyPage.data.size() > 1) {
				SubjectReplyBean reply = activity.replyPage.data.get(activity.replyPage.data.size() - 1).reply;
				if (reply != null && reply.reply_id != null)
					activity.loadReplies(0, activity.replyPage.data.get(activity.replyPage.data.size() - 1).reply.reply_id);
				else
					activity.loadReplies(0, lastId);
			} else
				activity.listView.stopLoadMore();
		} else {
			if (activity.ownReplyPage.isHadData() && activity.ownReplyPage.data.size() > 1) {
				SubjectReplyBean reply = activity.ownReplyPage.data.get(activity.ownReplyPage.data.size() - 1).reply;
				if (reply != null && reply.reply_id != null)
					activity.loadReplies(activity.parentId, activity.ownReplyPage.data.get(activity.ownReplyPage.data.size() - 1).reply.reply_id);
				else
					activity.loadReplies(activity.parentId, lastId);
			} else
				activity.listView.stopLoadMore();
		}
	}
}
