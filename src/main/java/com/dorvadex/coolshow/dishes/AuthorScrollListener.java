/*
 * Switches the author page between its inline tab bar and a sticky copy as the list scrolls, and
 * changes the title background to match. onScroll writes the window position of tabLayout into the
 * activity's pendingWorkScroll array and compares its y with pendingRecipeScroll[1]. That
 * threshold is measured by onScrollStateChanged from listView's window y plus the title height.
 * Each scroll also records the first visible item for the current tab in savedScrollPositions.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;
import android.widget.AbsListView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;

/**
 * @Description: 作者信息滑动监听
 * @FileName: com.dorvadex.coolshow.dishes.AuthorScrollListener.java
 * @Package com.dorvadex.coolshow.dishes
 */
class AuthorScrollListener implements AbsListView.OnScrollListener {
    final OtherAuthorActivity activity;

    AuthorScrollListener(OtherAuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

        activity.tabLayout.getLocationInWindow(activity.pendingWorkScroll);
        activity.savedScrollPositions[activity.currentTab] = firstVisibleItem;
        // When the inline tabs reach or pass the threshold, the sticky bar takes over and the
        // title gets its drawable background. Below it, the inline bar returns and the title turns
        // green. The visibility checks make each swap run once per crossing rather than on every
        // scroll callback.
        if (activity.pendingWorkScroll[1] <= activity.pendingRecipeScroll[1]) {
            if (activity.stickyTabLayout.getVisibility() != View.VISIBLE) {
                activity.tabLayout.setVisibility(View.INVISIBLE);
                activity.stickyTabLayout.setVisibility(View.VISIBLE);
                activity.titleView.setBackgroundDrawable(AppUtils.getDrawableRes(R.drawable.title_background));
            }

        } else if (activity.pendingWorkScroll[1] > activity.pendingRecipeScroll[1]) {
            if (activity.tabLayout.getVisibility() != View.VISIBLE) {
                activity.tabLayout.setVisibility(View.VISIBLE);
                activity.stickyTabLayout.setVisibility(View.INVISIBLE);
                activity.titleView.setBackgroundColor(AppUtils.getColorRes(R.color.green));
            }
        }

        return;

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // A y of 0 marks the threshold as not yet measured. Once measured, it is not taken again
        // unless it is reset to 0.
        if (activity.pendingRecipeScroll[1] == 0) {
            activity.listView.getLocationInWindow(activity.pendingRecipeScroll);
            activity.pendingRecipeScroll[1] = activity.pendingRecipeScroll[1] + activity.titleView.getHeight();

        }
    }
}
