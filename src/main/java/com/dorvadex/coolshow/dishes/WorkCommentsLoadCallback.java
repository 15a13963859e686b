/*
 * Loads one page of comments into WorkInfoActivity. On a refresh (offset 0) it clears the list and
 * shows the server's total as the comment count before the result code is checked. A successful
 * page is then appended and the no-more flag updated. Retcode 1050 ends paging and other codes
 * show the server's message.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.R;
import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.dishes.bean.business.CommentsList;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ResultCodes;
import com.dorvadex.yibaker.view.xlist.XListView;

/**
 * 加载评论列表
 */
class WorkCommentsLoadCallback extends ResponseCallback<PageBean<CommentsList>> {

    final WorkInfoActivity activity;

    /**
     * Boxed Long; longValue requires it to be non-null.
     */
    final Long offset;

    WorkCommentsLoadCallback(WorkInfoActivity activity, XListView listView, Long offset) {
        super(listView);
        this.activity = activity;
        this.offset = offset;
    }

    public void handleCommentsPage(PageBean<CommentsList> result) {
        // Because this runs before the retcode check, a failed refresh leaves the list empty and
        // the count set to result.total.
        if (0L == offset.longValue()) {
            activity.commentPage.data.clear();
            activity.commentAdapter.notifyDataSetChanged();
            activity.commentCount.setText("" + result.total);
        }
        if (!ResultCodes.DEFAULT_VALUE.equals(result.retcode)) {
            if (result.retcode != null && 1050 == result.retcode.intValue()) {
                activity.listView.setNomore(true);
            } else {
                AppUtils.showToast(result.error_mesg);
            }
        } else {
            activity.commentPage.addData(result);
            activity.listView.setNomore(activity.commentPage.isNomoreData());
            activity.commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        AppUtils.showToastFromRes(R.string.co_network_server_exception);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(PageBean<CommentsList> result) {
        handleCommentsPage(result);
    }
}
