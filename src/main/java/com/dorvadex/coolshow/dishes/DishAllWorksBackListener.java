/*
 * Closes the all-works activity when the left-image click callback fires, by calling finish on the
 * activity it holds.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class DishAllWorksBackListener extends BaseClickCallback {
    final DishAllWorksActivity activity;

    DishAllWorksBackListener(DishAllWorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(View view) {
        this.activity.finish();
    }
}
