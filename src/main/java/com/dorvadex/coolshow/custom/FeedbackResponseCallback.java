/*
 * Handles the feedback submit reply: on success it toasts and closes the feedback screen,
 * otherwise it shows the server's error_mesg and leaves the screen open.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

class FeedbackResponseCallback extends ResponseCallback<BaseBean> {
    final FeedbackActivity activity;

    FeedbackResponseCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBean response) {
        if (response.isSuccess()) {
            AppUtils.showToastFromRes(R.string.feedback_success);
            this.activity.finish();
            // The return keeps the error toast from also showing after a success.
            return;
        }
        AppUtils.showToast(response.error_mesg);
    }
}
