/*
 * Finishes TipsAndStepsActivity when the title bar's left image is tapped, returning to the
 * previous screen.
 */
package com.dorvadex.coolshow.devices;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class TipsBackClickListener extends BaseClickCallback {
    final TipsAndStepsActivity activity;

    TipsBackClickListener(TipsAndStepsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(View view) {
        this.activity.finish();
    }
}
