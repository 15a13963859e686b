/*
 * Handles the server's answer to posting a comment on WorkInfoActivity. Both success and error
 * stop the refresh indicator and re-enable send. On success it shows the first mission reward or a
 * success toast and clears the input. It then builds a local row from the sent reply and the
 * current user, raises the shown comment count by one, hides the keyboard and inserts the row at
 * the top of the list.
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

class WorkAddReplyCallback extends ResponseCallback<ExtraBussinessBean<MissionBean>> {

    final WorkInfoActivity activity;

    /**
     * The reply as it was sent; on success it becomes the body of the new local row.
     */
    final RecipeReplyBean reply;

    WorkAddReplyCallback(WorkInfoActivity activity, RecipeReplyBean reply) {
        this.activity = activity;
        this.reply = reply;
    }

    public void onReplyResult(ExtraBussinessBean<MissionBean> result) {
        activity.listView.stopRefresh();
        activity.sendButton.setEnabled(true);
        if (result.isSuccess()) {
            if (result.extra != null) {
                // Only the first mission entry is shown, as " + " and its earn_count, titled with
                // its mission name.
                AppUtils.showCustomToastOnUi(activity, " + " + result.extra.get(0).earn_count, result.extra.get(0)
                        .getPerForm_mission_name());
            } else {
                // 发表成功
                AppUtils.showToastFromRes(R.string.co_publish_ok);
            }
            activity.commentInput.setText("");
            // The new row's author fields come from BaseApplication.currentUser and its time is set to now,
            // since the posted reply carries neither.
            activity.replyTemplate = new CommentsList();
            activity.replyTemplate.reply = new RecipeReplyBean();
            activity.replyTemplate.user = new UserBean();
            activity.replyTemplate.reply = reply;
            activity.replyTemplate.user.yb_user_id = BaseApplication.currentUser.yb_user_id;
            activity.replyTemplate.user.nickname = BaseApplication.currentUser.nickname;
            activity.replyTemplate.user.photo = BaseApplication.currentUser.photo;
            activity.replyTemplate.reply.reply_time = System.currentTimeMillis();

            // 设置评论数目
            activity.commentCount.setText("" + (Integer.parseInt(activity.commentCount.getText().toString()) + 1));

            SystemUtils.hideSoftInput(activity, activity.commentInput);
            // Index 0 shows the new comment at the top without reloading.
            activity.commentPage.data.add(0, activity.replyTemplate);
            activity.commentAdapter.notifyDataSetChanged();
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
        onReplyResult(result);
    }
}
