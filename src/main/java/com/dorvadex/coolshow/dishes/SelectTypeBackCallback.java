/*
 * Title-bar callback whose left-image click closes SelectTypeActivity; it overrides no other
 * click.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

/**
 *
 *
 *Just finish activity
 */
class SelectTypeBackCallback extends BaseClickCallback {
    final SelectTypeActivity activity;
    SelectTypeBackCallback(SelectTypeActivity activity){this.activity = activity;}
    @Override
    public void onLeftImageClick(View view) {
        activity.finish();
    }
}
