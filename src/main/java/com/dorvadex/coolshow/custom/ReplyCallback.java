/*
 * Handles the result of a subject reply from MsgInfoActivity. Besides the shared send handling, it
 * writes the server-assigned id into the reply object it was given. That keeps the caller's copy
 * of that reply current. Every outcome re-enables sending.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.community.bean.SubjectReplyBean;
import com.dorvadex.coolshow.custom.bean.business.ExtraBussinessBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

/**
 * 信息回复管理类
 */
class ReplyCallback extends ResponseCallback<ExtraBussinessBean<SubjectReplyBean>> {
    final MsgInfoActivity activity;
    /**
     * Caller-owned reply updated in place on success.
     */
    final SubjectReplyBean reply;

    ReplyCallback(MsgInfoActivity activity, LoadStateView stateView, SubjectReplyBean reply) {
        super(stateView);
        this.activity = activity;
        this.reply = reply;
    }

    public void handleReplyResult(ExtraBussinessBean<SubjectReplyBean> result) {
        // Re-enabled before the result is checked, matching the other send callbacks.
        activity.sendButton.setEnabled(true);
        if (result.isSuccess()) {
            // 显示成功任务
            if (result.extra != null) {
                // Reads index 0 of extra whenever it is non-null; earn_count 2 shows " + 2".
                AppUtils.showCustomToastOnUi(activity, " + " + result.extra.get(0).earn_count, result.extra.get(0).getPerForm_mission_name());
            } else {
                AppUtils.showToastFromRes(R.string.user_reply_sent);
            }
            // result.data must be present on success for the id to be copied.
            reply.reply_id = result.data.reply_id;
            activity.replyInput.setText("");
            // Clears the selected message so the next send needs a new target.
            activity.currentMsg = null;
            activity.replyInput.setHint(R.string.user_reply_hint);
            SystemUtils.hideSoftInput(activity, activity.replyInput);
            activity.emptyView.setVisibility(View.GONE);
        } else {
            AppUtils.showToastFromRes(R.string.user_reply_failed);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        activity.sendButton.setEnabled(true);
        AppUtils.showToastFromRes(R.string.user_network_failure);
    }

    @Override
    public void onSuccess(ExtraBussinessBean<SubjectReplyBean> response) {
        handleReplyResult(response);
    }
}
