/*
 * Handles the draft box title bar: back closes the screen, and the right image opens the delete
 * dialog.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class DraftBoxTitleListener extends BaseClickCallback {
    final DraftBoxActivity activity;

    DraftBoxTitleListener(DraftBoxActivity draftBoxActivity) {
        this.activity = draftBoxActivity;
    }

    @Override
    public void onLeftImageClick(View view) {
        super.onLeftImageClick(view);
        this.activity.finish();
    }

    @Override
    public void onRightImageClick(View view) {
        super.onRightImageClick(view);
        // The right image passes -1 rather than a row position.
        this.activity.showDeleteDialog(-1);
    }
}
