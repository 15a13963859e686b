package com.dorvadex.coolshow.dishes;

import com.dorvadex.yibaker.helper.ConfirmCallback;

/**
 * @Description: 保存确认监听
 * @FileName: com.dorvadex.coolshow.dishes.SaveConfirmListener.java
 * @Package com.dorvadex.coolshow.dishes
 */
class SaveConfirmListener extends ConfirmCallback {
    final StepActionListener parent;

    SaveConfirmListener(StepActionListener listener) {
        this.parent = listener;
    }

    @Override
    public void onConfirm() {
        // Shows loading, then hands the save to runInBackground on the activity.
        parent.activity.showLoading();
        parent.activity.runInBackground();
    }
}
