package com.dorvadex.coolshow.dishes;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

/**
 * Only finishes the activity. Unlike the back listener, it does not call super.onLeftImageClick.
 */
class TianZhuoDishExpandFinishListener extends BaseClickCallback {
    final TianZhuoDishExpandListActivity activity;

    TianZhuoDishExpandFinishListener(TianZhuoDishExpandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(View v) {
        activity.finish();
    }
}
