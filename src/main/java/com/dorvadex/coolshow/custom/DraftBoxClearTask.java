/*
 * Background job that asks the database helper to delete drafts with the id "-1", the value the
 * clear-all path passes.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.yibaker.database.DatabaseHelper;

class DraftBoxClearTask implements Runnable {
    final DraftBoxClearCallback owner;

    DraftBoxClearTask(DraftBoxClearCallback draftBoxClearCallback) {
        this.owner = draftBoxClearCallback;
    }

    @Override
    public void run() {
        DatabaseHelper.getInstance().deleteDraft("-1");
    }
}
