package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

/**
 * Back closes the draft box. The right title button opens the delete dialog with -1.
 */
class DraftBoxTitleListener extends BaseClickCallback {
    final DraftBoxActivity activity;

    DraftBoxTitleListener(DraftBoxActivity draftBoxActivity) {
        this.activity = draftBoxActivity;
    }

    @Override
    public void onBackClick(View view) {
        super.onBackClick(view);
        this.activity.finish();
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        this.activity.showDeleteDialog(-1);
    }
}
