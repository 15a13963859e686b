package com.dorvadex.coolshow.custom;

import com.dorvadex.yibaker.helper.ConfirmCallback;

class DraftBoxClearCallback extends ConfirmCallback {
    final DraftBoxActivity activity;

    DraftBoxClearCallback(DraftBoxActivity draftBoxActivity) {
        this.activity = draftBoxActivity;
    }

    @Override
    public void onConfirm() {
        // The list is emptied and the right button hidden before the database delete starts in the
        // background.
        this.activity.draftAdapter.clear();
        this.activity.draftAdapter.notifyDataSetChanged();
        this.activity.titleView.setIRisShow(8);
        this.activity.runInBackground(new DraftBoxClearTask(this));
    }
}
