/*
 * Closes the phone-code screen by finishing the MobileCodeActivity it was built with when the left
 * image callback fires.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class BackClickListener extends BaseClickCallback {
    final MobileCodeActivity activity;

    BackClickListener(MobileCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(View v) {
        activity.finish();
    }
}
