/*
 * Applies one page of comments to CommentsActivity. A page requested at offset 0 replaces the list
 * and any other offset appends to it. On success and on error it stops the load-more spinner. If
 * loadingMore was set, it clears the flag and swaps the progress view back for the load-more
 * layout. A network error shows a toast only when no such load was pending.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.R;
import android.view.View;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.dishes.bean.business.CommentsList;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ViewUtils;
import com.dorvadex.yibaker.view.xlist.XListView;

/**
 * 分页加载评论
 */
class CommentsActivityPageCallback extends ResponseCallback<PageBean<CommentsList>> {

    final CommentsActivity activity;

    /**
     * Offset the request was sent with; 0 marks a first page or refresh.
     */
    final long offset;

    CommentsActivityPageCallback(CommentsActivity activity, XListView listView, long offset) {
        super(listView);
        this.activity = activity;
        this.offset = offset;
    }

    public void handleCommentsPage(PageBean<CommentsList> result) {
        activity.listView.stopLoadMore();
        if (activity.loadingMore) {
            // The flag is known to be true here, so negating it always sets it to false.
            activity.loadingMore = !activity.loadingMore;
            ViewUtils.setVisibility(activity.loadMoreLayout, View.VISIBLE);
            ViewUtils.setVisibility(activity.loadProgress, View.GONE);
            activity.emptyText.setText(R.string.c_str_common_no_data);
        }
        if (result.isSuccess()) {
            // For a refresh the old rows are dropped before the new page is added, so the same
            // comments never appear twice.
            if (0L == offset) {
                activity.commentPage.data.clear();
            }
            activity.commentPage.addData(result);
            // Paging stops or continues according to the collected page's own no-more check.
            activity.listView.setNomore(activity.commentPage.isNomoreData());
            activity.commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        activity.listView.stopLoadMore();
        if (activity.loadingMore) {
            activity.loadingMore = !activity.loadingMore;
            ViewUtils.setVisibility(activity.loadMoreLayout, View.VISIBLE);
            ViewUtils.setVisibility(activity.loadProgress, View.GONE);
        } else {
            AppUtils.showToastFromRes(R.string.co_network_server_exception);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(PageBean<CommentsList> result) {
        handleCommentsPage(result);
    }
}
