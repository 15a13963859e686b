package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

/**
 * Back closes the list of my recipes, works or downloads.
 */
class RecipeTitleCallback extends BaseClickCallback {
    final CustomRecipeTypeActivity activity;

    RecipeTitleCallback(CustomRecipeTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(View view) {
        super.onLeftImageClick(view);
        this.activity.finish();
    }
}
