/*
 * Closes the curve-choosing screen when the title bar's left image is tapped; no other title bar
 * click is overridden here.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class ChooseCurveBackListener extends BaseClickCallback {
    final ChooseCurveActivity activity;

    ChooseCurveBackListener(ChooseCurveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(View v) {
        activity.finish();
    }
}
