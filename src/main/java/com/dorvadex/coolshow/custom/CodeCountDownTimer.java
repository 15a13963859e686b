/*
 * Counts down on the send-code button after a code is sent. It shows the remaining seconds on each
 * tick and restores the button when finished. The activity's isValid flag it toggles is what
 * ClearIconWatcher checks.
 */
package com.dorvadex.coolshow.custom;

import android.os.CountDownTimer;
import com.dorvadex.coolshow.R;

/**
 * 获取验证码按钮的倒计时显示
 */
class CodeCountDownTimer extends CountDownTimer {
    final MobileCodeActivity activity;

    public CodeCountDownTimer(MobileCodeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Set back to true so text changes can again control the button.
        activity.isValid = true;
        activity.sendButton.setText(R.string.user_send_code);
        activity.sendButton.setAlpha(1.0f);
        // Restores clickability that SendCodeCallback removed; setEnabled is left as it was.
        activity.sendButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.isValid = false;
        // Integer division drops the fraction: 59500 ms left shows "(59)".
        activity.sendButton.setText(activity.getString(R.string.user_send_code) + "(" + millisUntilFinished / 1000 + ")");
    }
}
