/*
 * Cross-fades the dish details header and the title bar as the list scrolls, based on how far the
 * header has moved up.
 */
package com.dorvadex.coolshow.dishes;

import android.widget.AbsListView;

class DishDetailsScrollListener implements AbsListView.OnScrollListener {

    private final DishDetailsActivity activity;

    DishDetailsScrollListener(DishDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // This is the fraction of the scroll distance covered: with the header top at -60 and
        // listTopOffset 120, alpha is 0.5.
        float alpha = (float) Math.abs(activity.headerLayout.getTop()) / activity.listTopOffset;
        if (alpha < 1) {
            activity.headerView.setAlpha(alpha);
            activity.titleBar.setAlpha(1 - alpha);
            activity.shareContainer.setAlpha(1 - alpha);
            activity.recipeTitleView.setAlpha(alpha);
        } else if (activity.headerView.getAlpha() != 1) {
            activity.headerView.setAlpha(1);
            activity.titleBar.setAlpha(0);
            activity.shareContainer.setAlpha(0);
            activity.recipeTitleView.setAlpha(1);
        }
    }
}
