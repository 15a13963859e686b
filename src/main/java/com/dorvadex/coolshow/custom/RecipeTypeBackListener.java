/*
 * Closes the recipe type screen when the title bar's left image is tapped.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class RecipeTypeBackListener extends BaseClickCallback {

    final CustomRecipeTypeActivity activity;

    RecipeTypeBackListener(CustomRecipeTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(View v) {
        activity.finish();
    }
}
