package com.dorvadex.coolshow.custom;

import android.view.View;

class DraftBoxLoadUiTask implements Runnable {
    final DraftBoxLoadTask loader;

    DraftBoxLoadUiTask(DraftBoxLoadTask draftBoxLoadTask) {
        this.loader = draftBoxLoadTask;
    }

    @Override
    public void run() {
        this.loader.activity.draftAdapter.setData(this.loader.activity.drafts);
        // The title's right button is hidden while the list view is GONE, and shown otherwise.
        if (this.loader.activity.swipeListView.getVisibility() == View.GONE) {
            this.loader.activity.titleView.setIRisShow(View.GONE);
        } else {
            this.loader.activity.titleView.setIRisShow(View.VISIBLE);
        }
    }
}
