/*
 * Title-bar handler for CurveRecipeListActivity that finishes the activity when the left image is
 * tapped; other title-bar clicks keep BaseClickCallback's handling.
 */
package com.dorvadex.coolshow.devices;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class CurveRecipeListBackListener extends BaseClickCallback {
    final CurveRecipeListActivity activity;

    CurveRecipeListBackListener(final CurveRecipeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(final View view) {
        this.activity.finish();
    }
}
