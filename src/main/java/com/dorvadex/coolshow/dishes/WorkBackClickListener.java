/*
 * Finishes WorkInfoActivity when the title bar's left image is tapped, acting as the back button.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class WorkBackClickListener extends BaseClickCallback {

    final WorkInfoActivity activity;

    WorkBackClickListener(WorkInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(View v) {
        activity.finish();
    }
}
