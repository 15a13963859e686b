/*
 * Confirm handler that runs the base confirm action and then closes the binding screen.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.yibaker.helper.ConfirmCallback;

/**
 * 绑定完成后关闭界面的监听器
 */
class NewBindFinishListener extends ConfirmCallback {
    final NewBindActivity activity;

    NewBindFinishListener(NewBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        super.onConfirm();
        activity.finish();
    }
}
