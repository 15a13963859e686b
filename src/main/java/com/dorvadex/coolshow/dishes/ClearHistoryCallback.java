/*
 * On confirm, empties the in-memory search history, refreshes its adapter, deletes the stored copy
 * on a background thread, and hides the history section.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;

import com.dorvadex.yibaker.helper.ConfirmCallback;

/**
 * Handle clear history confirm
 */
class ClearHistoryCallback extends ConfirmCallback {
    final SearchActivity activity;
    ClearHistoryCallback(SearchActivity activity){this.activity = activity;}
    @Override
    public void onConfirm() {
        activity.historyItems.clear();
        activity.historyAdapter.notifyDataSetChanged();
        activity.runInBackground(new ClearSearchHistoryTask(this));
        activity.setHistoryVisibility(View.GONE);
    }
}
