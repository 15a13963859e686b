/*
 * Back-button handler for the title bar: it runs the base left-image click handling, then closes
 * TianZhuoDishTypeActivity.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

//返回
class TianZhuoDishTypeBackListener extends BaseClickCallback {
    final TianZhuoDishTypeActivity activity;

    TianZhuoDishTypeBackListener(TianZhuoDishTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(View v) {
        super.onLeftImageClick(v);
        activity.finish();
    }
}
