/*
 * Receives a page of comments for the topic detail screen and merges it into
 * activity.commentsPage, which is created on first use. Success appends the page, makes sure the
 * adapter exists through initAdapter and refreshes it, then sets the no-more flag and enables
 * pull-to-load. A retcode of 1050 only builds and refreshes the adapter, and other failures change
 * nothing here. Errors show a generic toast after the base handling.
 */
package com.dorvadex.coolshow.dishes;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.dishes.bean.business.CommentsList;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.LoadStateView;
import com.dorvadex.yibaker.view.xlist.XListView;

class CommentsPageCallback extends ResponseCallback<PageBean<CommentsList>> {
    final TopicDetailActivity activity;

    CommentsPageCallback(TopicDetailActivity activity, XListView lv, LoadStateView lsv, StateView sv) {
        super(lv, lsv, sv);
        this.activity = activity;
    }

    public void handleCommentsPage(PageBean<CommentsList> commentsPage) {
        if (activity.commentsPage == null) {
            activity.commentsPage = new PageBean<>();
        }
        if (commentsPage.isSuccess()) {
            activity.commentsPage.addData(commentsPage);
            activity.initAdapter();
            // The refresh runs only when initAdapter has left a commentAdapter in place.
            if (activity.commentAdapter != null) {
                activity.commentAdapter.notifyDataSetChanged();
            }
            activity.commentList.setNomore(activity.commentsPage.isNomoreData());
            activity.commentList.setPullLoadEnable(true);
        } else if (commentsPage.retcode != null && 1050 == commentsPage.retcode.intValue()) {
            activity.initAdapter();
            if (activity.commentAdapter != null) {
                activity.commentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        AppUtils.showToastFromRes(R.string.msg_cmn_operate_fail);
    }

    @Override
    public void onSuccess(PageBean<CommentsList> data) {
        handleCommentsPage(data);
    }
}
