/*
 * Reads the current user's drafts from the database off the UI thread and stores them on the
 * activity. It then posts the UI update back to the main thread.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.database.DatabaseHelper;

class DraftBoxLoadTask implements Runnable {
    final DraftBoxActivity activity;

    DraftBoxLoadTask(DraftBoxActivity draftBoxActivity) {
        this.activity = draftBoxActivity;
    }

    @Override
    public void run() {
        this.activity.drafts = DatabaseHelper.getInstance().queryDraftBoxDishes(BaseApplication.currentUser.yb_user_id.longValue());
        this.activity.runOnUiThread(new DraftBoxLoadUiTask(this));
    }
}
