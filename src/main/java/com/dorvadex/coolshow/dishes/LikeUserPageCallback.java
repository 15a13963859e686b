/*
 * Applies one page of users who liked a work. Only a retcode equal to ResultCodes.DEFAULT_VALUE
 * counts as success. In that case offset 0 replaces the list, other offsets append, and the
 * no-more flag follows the page. Retcode 1050 only ends paging, other codes show the server's
 * error message, and network errors show a generic toast.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.R;
import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ResultCodes;
import com.dorvadex.yibaker.view.xlist.XListView;

/**
 * 点赞用户列表
 */
class LikeUserPageCallback extends ResponseCallback<PageBean<UserBean>> {

    final WorkLikeUserAcitivity activity;

    final long offset;

    LikeUserPageCallback(WorkLikeUserAcitivity activity, XListView listView, long offset) {
        super(listView);
        this.activity = activity;
        this.offset = offset;
    }

    public void handleLikeUsersPage(PageBean<UserBean> result) {
        if (!ResultCodes.DEFAULT_VALUE.equals(result.retcode)) {
            // retcode is boxed, so it is checked for null before intValue, which would throw on
            // null.
            if (result.retcode != null && 1050 == result.retcode.intValue()) {
                activity.listView.setNomore(true);
            } else {
                AppUtils.showToast(result.error_mesg);
            }
        } else {
            // Offset 0 is a refresh, so the previous users are cleared before the page is added.
            if (0L == offset) {
                activity.likeUserPage.data.clear();
            }
            activity.likeUserPage.addData(result);
            activity.listView.setNomore(activity.likeUserPage.isNomoreData());
            activity.likeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        AppUtils.showToastFromRes(R.string.co_network_server_exception);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(PageBean<UserBean> result) {
        handleLikeUsersPage(result);
    }

}
