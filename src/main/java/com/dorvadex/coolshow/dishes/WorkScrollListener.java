/*
 * Hides the soft keyboard from the comment field whenever the work page list's scroll state
 * changes; onScroll itself does nothing.
 */
package com.dorvadex.coolshow.dishes;

import android.widget.AbsListView;

import com.dorvadex.yibaker.util.SystemUtils;

/**
 * 滚动列表隐藏软键盘
 */
class WorkScrollListener implements AbsListView.OnScrollListener {

    final WorkInfoActivity activity;

    WorkScrollListener(WorkInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        SystemUtils.hideSoftInput(activity, activity.commentInput);
    }
}
