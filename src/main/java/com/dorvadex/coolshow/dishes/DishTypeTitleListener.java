/*
 * Handles title bar clicks on the dish type screen: the left image closes the screen and the right
 * image opens SearchActivity.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class DishTypeTitleListener extends BaseClickCallback {
    final DishTypeActivity activity;

    DishTypeTitleListener(DishTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(View v) {
        activity.finish();
    }

    @Override
    public void onRightImageClick(View v) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
}
