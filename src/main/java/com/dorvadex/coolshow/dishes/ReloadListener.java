package com.dorvadex.coolshow.dishes;

import com.dorvadex.yibaker.helper.ConfirmCallback;

/**
 * @Description: 确认操作监听
 * @FileName: com.dorvadex.coolshow.dishes.ReloadListener.java
 * @Package com.dorvadex.coolshow.dishes
 */
class ReloadListener extends ConfirmCallback {
    final OtherAuthorActivity activity;

    ReloadListener(OtherAuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Confirming calls toggleFollow on the activity.
        activity.toggleFollow();
    }
}
