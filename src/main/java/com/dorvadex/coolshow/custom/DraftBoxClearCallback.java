/*
 * On confirming the clear-all dialog, empties the on-screen draft list at once and hides the
 * title's right button. It then deletes the stored drafts on a background thread.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.ConfirmCallback;

class DraftBoxClearCallback extends ConfirmCallback {
    final DraftBoxActivity activity;

    DraftBoxClearCallback(DraftBoxActivity draftBoxActivity) {
        this.activity = draftBoxActivity;
    }

    @Override
    public void onConfirm() {
        this.activity.draftAdapter.clear();
        this.activity.draftAdapter.notifyDataSetChanged();
        this.activity.titleView.setIRisShow(View.GONE);
        this.activity.runInBackground(new DraftBoxClearTask(this));
    }
}
