package com.dorvadex.coolshow.devices;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

/**
 * Package-private, so its name need not match the file name. The back arrow hands off to goBack.
 */
class OptionClickListener extends BaseClickCallback {
    final BindHelperActivity activity;

    OptionClickListener(BindHelperActivity activity) {
        this.activity = activity;
    }

    public void onLeftImageClick(View view) {
        activity.goBack();
    }
}
