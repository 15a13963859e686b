/*
 * Handles the server's answer to posting a comment from CommentsActivity. Both success and error
 * re-enable the send button and stop the refresh indicator. On success it shows a mission-reward
 * toast or a plain success toast and clears the input. It then builds a local row from the sent
 * reply and the current user, puts that row first in the list, refreshes the adapter and sets
 * result 101. A failed result or network error only shows a toast.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.R;
import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.custom.bean.MissionBean;
import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.custom.bean.business.ExtraBussinessBean;
import com.dorvadex.coolshow.dishes.bean.RecipeReplyBean;
import com.dorvadex.coolshow.dishes.bean.business.CommentsList;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.SystemUtils;

class CommentsAddReplyCallback extends ResponseCallback<ExtraBussinessBean<MissionBean>> {

    final CommentsActivity activity;

    /**
     * The reply as it was sent; on success it becomes the body of the local row.
     */
    final RecipeReplyBean reply;

    CommentsAddReplyCallback(CommentsActivity activity, RecipeReplyBean reply) {
        this.activity = activity;
        this.reply = reply;
    }

    public void handleReplyResult(ExtraBussinessBean<MissionBean> result) {
        activity.sendButton.setEnabled(true);
        activity.listView.stopRefresh();
        if (result.isSuccess()) {
            // Only the first mission entry is shown, as " + " followed by its earn_count, titled
            // with its mission name.
            if (result.extra != null) {
                AppUtils.showCustomToastOnUi(activity, " + " + result.extra.get(0).earn_count,
                        result.extra.get(0).getPerForm_mission_name());
            } else {
                // 发表成功
                AppUtils.showToastFromRes(R.string.co_publish_ok);
            }

            activity.inputEdit.setText("");
            // The new row's author fields come from BaseApplication.currentUser and its time is set to now,
            // since the posted reply carries neither.
            activity.replyTarget = new CommentsList();
            activity.replyTarget.reply = new RecipeReplyBean();
            activity.replyTarget.user = new UserBean();
            activity.replyTarget.reply = reply;
            activity.replyTarget.user.yb_user_id = BaseApplication.currentUser.yb_user_id;
            activity.replyTarget.user.nickname = BaseApplication.currentUser.nickname;
            activity.replyTarget.user.photo = BaseApplication.currentUser.photo;
            activity.replyTarget.reply.reply_time = System.currentTimeMillis();
            SystemUtils.hideSoftInput(activity, activity.inputEdit);
            // Index 0 puts the new comment at the top without reloading the list.
            activity.commentPage.data.add(0, activity.replyTarget);

            // A size of 1 means the list was empty before this post, so no further page is
            // requested.
            if (activity.commentPage.data.size() == 1) {
                // 第一个评论了，就停止了更多加载
                activity.listView.setNomore(true);
            }
            activity.commentAdapter.notifyDataSetChanged();

            // Result 101 is returned to whichever activity started this one, so it can tell that a
            // comment was added.
            activity.setResult(101);
        } else {
            // 发表失败
            AppUtils.showToastFromRes(R.string.co_send_fail);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        activity.sendButton.setEnabled(true);
        activity.listView.stopRefresh();
        AppUtils.showToastFromRes(R.string.co_network_server_exception);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(ExtraBussinessBean<MissionBean> result) {
        handleReplyResult(result);
    }
}
