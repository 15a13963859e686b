/*
 * Reloads the recipe type list from the start, with cursor 0, when the reload view is tapped.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

/**
 * 重新加载点击
 *
 */
class RefreshClickListener implements View.OnClickListener {

    final CustomRecipeTypeActivity activity;

    RefreshClickListener(CustomRecipeTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadByType(0);
    }
}
