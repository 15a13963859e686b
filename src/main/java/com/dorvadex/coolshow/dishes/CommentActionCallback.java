/*
 * Runs when the reply dialog is confirmed on the topic detail screen. A visitor with no logged-in
 * user gets the login dialog and empty input gets a toast, so only non-empty input from a
 * logged-in user reaches activity.submitReply().
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ConfirmCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;

class CommentActionCallback extends ConfirmCallback {
    final TopicDetailActivity activity;

    CommentActionCallback(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        super.onConfirm();
        if (BaseApplication.currentUser == null) {
            AppUtils.showLoginDialog(activity);
        } else {
            if (StringUtils.isEmpty(activity.replyDialog.getInput())) {
                AppUtils.showToastFromRes(R.string.msg_cmn_empty);
            } else {
                activity.submitReply();
            }
        }
    }
}
