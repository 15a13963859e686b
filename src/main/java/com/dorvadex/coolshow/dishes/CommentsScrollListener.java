/*
 * Hides the soft keyboard for the comments activity's input field each time the attached list
 * changes scroll state; per-item scroll positions are ignored entirely.
 */
package com.dorvadex.coolshow.dishes;

import android.widget.AbsListView;

import com.dorvadex.yibaker.util.SystemUtils;

class CommentsScrollListener implements AbsListView.OnScrollListener {
    final CommentsActivity activity;

    CommentsScrollListener(CommentsActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty because only scroll-state changes matter here, not which rows are visible.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Hide the soft keyboard whenever the comment list changes its scroll state
        SystemUtils.hideSoftInput(this.activity, this.activity.inputEdit);
    }
}
