package com.dorvadex.coolshow.custom;

class DraftBoxLoadUiTask implements Runnable {
    final DraftBoxLoadTask loader;

    DraftBoxLoadUiTask(DraftBoxLoadTask draftBoxLoadTask) {
        this.loader = draftBoxLoadTask;
    }

    @Override
    public void run() {
        this.loader.activity.draftAdapter.setData(this.loader.activity.drafts);
        // The title's right button is hidden (8 is View.GONE) while the list view is GONE, and
        // shown otherwise.
        if (this.loader.activity.swipeListView.getVisibility() == 8) {
            this.loader.activity.titleView.setIRisShow(8);
        } else {
            this.loader.activity.titleView.setIRisShow(0);
        }
    }
}
