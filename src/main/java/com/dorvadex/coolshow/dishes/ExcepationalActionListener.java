/*
 * On confirmation, runs the base ConfirmCallback behaviour first and then asks
 * ExcepationalActivity to send the reward.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.yibaker.helper.ConfirmCallback;

class ExcepationalActionListener extends ConfirmCallback {
    final ExcepationalActivity activity;

    ExcepationalActionListener(ExcepationalActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        super.onConfirm();
        activity. sendReward();
    }
}
