/*
 * Finishes a reply submission on the topic detail screen. Both outcomes re-enable the dialog's
 * confirm button and stop the list's refresh indicator. On success a reward toast or a plain
 * success toast is shown. The sent reply is then wrapped with the current user's id, nickname and
 * photo, stamped with the local time and put at the top of commentsPage. The comments count goes
 * up by one, any reply target is cleared and the dialog is dismissed.
 */
package com.dorvadex.coolshow.dishes;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.custom.bean.MissionBean;
import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.custom.bean.business.ExtraBussinessBean;
import com.dorvadex.coolshow.dishes.bean.RecipeReplyBean;
import com.dorvadex.coolshow.dishes.bean.business.CommentsList;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

class ReplySubmitCallback extends ResponseCallback<ExtraBussinessBean<MissionBean>> {
    final TopicDetailActivity activity;
    /**
     * The reply as sent, kept so the new row can show it without reloading the page.
     */
    final RecipeReplyBean reply;

    ReplySubmitCallback(TopicDetailActivity activity, RecipeReplyBean reply) {
        this.activity = activity;
        this.reply = reply;
    }

    public void handleMissionResult(ExtraBussinessBean<MissionBean> data) {
        activity.replyDialog.setConfirmEnabled(true);
        activity.commentList.stopRefresh();
        if (data.isSuccess()) {
            // When the server reports a mission reward, only the first extra entry is shown, as "
            // + " and its earn_count beside the mission name.
            if (data.extra != null) {
                AppUtils.showCustomToastOnUi(activity, " + " + data.extra.get(0).earn_count, data.extra.get(0).getPerForm_mission_name());
            } else {
                AppUtils.showToastFromRes(R.string.send_comment_success);
            }
            activity.replyDialog.setInputText("");
            CommentsList newComment = new CommentsList();
            newComment.reply = new RecipeReplyBean();
            newComment.user = new UserBean();
            newComment.reply = reply;
            newComment.user.yb_user_id = BaseApplication.currentUser.yb_user_id;
            newComment.user.nickname = BaseApplication.currentUser.nickname;
            newComment.user.photo = BaseApplication.currentUser.photo;
            // The local clock gives the row its time, so it reads as just posted.
            newComment.reply.reply_time = System.currentTimeMillis();
            activity.commentList.setPullLoadEnable(true);
            activity.userSns.comments_count = activity.userSns.getComments_count().intValue() + 1;

            if (activity.replyTarget != null) {
                activity.replyTarget = null;
                activity.replyDialog.setInputHint(activity.getString(R.string.comment_dialog_title));
            }
            // Index 0 puts the new reply at the top of the list.
            activity.commentsPage.data.add(0, newComment);
            activity.replyDialog.dismiss();
            activity.commentAdapter.notifyDataSetChanged();
        } else {
            AppUtils.showToastFromRes(R.string.recipe_reply_error);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        activity.replyDialog.setConfirmEnabled(true);
        activity.commentList.stopRefresh();
        AppUtils.showToastFromRes(R.string.msg_cmn_operate_fail);
    }

    @Override
    public void onSuccess(ExtraBussinessBean<MissionBean> data) {
        handleMissionResult(data);
    }
}
