/*
 * Title-bar callback that closes the author activity when the left image is tapped; the other
 * click callbacks keep the BaseClickCallback behaviour.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

/**
 * @Description: 回退点击监听
 * @FileName: com.dorvadex.coolshow.dishes.BackClickListener.java
 * @Package com.dorvadex.coolshow.dishes
 */
class BackClickListener extends BaseClickCallback {
    final OtherAuthorActivity activity;

    BackClickListener(OtherAuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(View v) {
        activity.finish();
    }
}
