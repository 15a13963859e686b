/*
 * Handles the server reply after a message is sent from MsgInfoActivity. Every outcome re-enables
 * the send button that SendMessageClickListener disabled. On success it shows either a mission
 * reward toast or a plain sent toast. It then resets the reply box and the selected message and
 * hides the empty view. Failures show a toast.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.bean.MissionBean;
import com.dorvadex.coolshow.custom.bean.business.ExtraBussinessBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

class MissionSendCallback extends ResponseCallback<ExtraBussinessBean<MissionBean>> {
    final MsgInfoActivity activity;

    MissionSendCallback(MsgInfoActivity activity, LoadStateView stateView) {
        super(stateView);
        this.activity = activity;
    }

    public void handleSendResult(ExtraBussinessBean<MissionBean> result) {
        // Re-enabled first, so the user can retry whether the server accepted or rejected the
        // send.
        activity.sendButton.setEnabled(true);
        if (result.isSuccess()) {
            // 显示成功任务
            if (result.extra != null) {
                // When extra is non-null it must hold at least one element; earn_count 5 shows " +
                // 5" with that mission's name.
                AppUtils.showCustomToastOnUi(activity, " + " + result.extra.get(0).earn_count, result.extra.get(0).getPerForm_mission_name());
            } else {
                AppUtils.showToastFromRes(R.string.user_reply_sent);
            }
            activity.replyInput.setText("");
            // Dropping the target message means the next send needs a newly selected message.
            activity.currentMsg = null;
            activity.replyInput.setHint(R.string.user_reply_hint);
            SystemUtils.hideSoftInput(activity, activity.replyInput);
            // A sent reply means the list is no longer empty.
            activity.emptyView.setVisibility(View.GONE);
        } else {
            AppUtils.showToastFromRes(R.string.user_reply_failed);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        // Network failures also re-enable sending, so the button is never left disabled after a
        // request.
        activity.sendButton.setEnabled(true);
        AppUtils.showToastFromRes(R.string.user_network_failure);
    }

    @Override
    public void onSuccess(ExtraBussinessBean<MissionBean> response) {
        handleSendResult(response);
    }
}
