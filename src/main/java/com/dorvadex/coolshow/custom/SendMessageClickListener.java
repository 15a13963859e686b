/*
 * Starts a reply when the send button is tapped. It disables the button at once to block repeated
 * sends. It re-enables the button on each early exit: no logged-in user, or empty input. Otherwise
 * it shows the progress dialog and picks the request from the selected message's type; the send
 * callbacks re-enable the button later.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;

class SendMessageClickListener implements View.OnClickListener {
    final MsgInfoActivity activity;

    SendMessageClickListener(MsgInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Disabled before any check, so a second tap cannot send twice while a request is pending.
        activity.sendButton.setEnabled(false);
        if (BaseApplication.currentUser == null) {
            // Restored before showing the login dialog, since no request is sent.
            activity.sendButton.setEnabled(true);
            AppUtils.showLoginDialog(activity);
        } else {
            if (StringUtils.isEmpty(activity.replyInput.getText().toString())) {
                activity.sendButton.setEnabled(true);
                AppUtils.showToastFromRes(R.string.user_reply_empty);
            } else {
                // From here on currentMsg must be non-null, because its msg_type is read next.
                activity.progressDialog.show();
                // 201/204 reply with mode 1, 202/205 with mode 2, 203/206 add a subject reply and
                // 207 submits a reply.
                switch (activity.currentMsg.msg_type) {
                    case 201:
                    case 204: {
                        activity.replyTo(activity.currentMsg, 1);
                        break;
                    }
                    case 202:
                    case 205: {
                        activity.replyTo(activity.currentMsg, 2);
                        break;
                    }
                    case 203:
                    case 206: {
                        activity.addSubjectReply(activity.currentMsg);
                        break;
                    }
                    case 207:
                        activity.submitReply();
                        break;
                }
            }
        }
    }
}
