/*
 * Handles the answer to a send-code request. It always hides progress. On failure it shows the
 * text that messageForCode maps from the return code. On success it locks the button, marks the
 * code as sent, starts the countdown and records the number and send time in preferences.
 */
package com.dorvadex.coolshow.custom;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

/**
 * 获取验证码的请求结果回调类
 */
class SendCodeCallback extends ResponseCallback<BaseBean> {
    final MobileCodeActivity activity;

    SendCodeCallback(MobileCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        activity.hideProgress();
        AppUtils.showToastFromRes(R.string.user_network_failure);
    }

    @Override
    public void onSuccess(BaseBean response) {
        // Dismissed first, so both outcomes leave no dialog.
        activity.hideProgress();
        if (!response.isSuccess()) {
            // retcode is turned into a string for the lookup, e.g. 3 becomes "3".
            AppUtils.showToast(activity.messageForCode(response.retcode + ""));
        } else {
            AppUtils.showToastFromRes(R.string.user_code_sent);
            activity.sendButton.setAlpha(0.5f);
            // Only clickability changes; CodeCountDownTimer.onFinish restores it along with full
            // alpha.
            activity.sendButton.setClickable(false);
            // Read by SubmitButtonWatcher; the submit button cannot enable until this is true.
            activity.codeSent = true;
            // The timer sets isValid false on each tick, which stops ClearIconWatcher from
            // re-enabling the button.
            activity.countDownTimer.start();
            long time = System.currentTimeMillis();
            // Stored as "<mobile>,<milliseconds>" under the "smsfg" key; commit() is called on
            // what putPreference returns.
            BaseApplication.putPreference("smsfg", activity.mobile + "," + time).commit();
        }
    }
}
