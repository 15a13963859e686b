/*
 * Starts an Alipay payment off the UI thread and sends the SDK's result string to the recharge
 * screen's handler as a message whose what is 1.
 */
package com.dorvadex.coolshow.custom;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayTask implements Runnable
{
    final RechargeActivity activity;
    final String payInfo;
    
    AlipayPayTask(final RechargeActivity activity, final String info) {
        this.activity = activity;
        this.payInfo = info;
    }
    
    @Override
    public void run() {
        // pay blocks until the payment flow ends, which is why this runs as a separate Runnable.
        final String result = new PayTask(this.activity).pay(this.payInfo, true);
        final Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        this.activity.handler.sendMessage(msg);
    }
}
