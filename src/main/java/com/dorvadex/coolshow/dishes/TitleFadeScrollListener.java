/*
 * Fades the preview screen's top bar and title in as the header scrolls out of view.
 */
package com.dorvadex.coolshow.dishes;

import android.widget.AbsListView;

/**
 * 标题渐变监听
 *
 * @FileName: com.dorvadex.coolshow.dishes.TitleFadeScrollListener.java
 */
class TitleFadeScrollListener implements AbsListView.OnScrollListener {
    final PreviewRecipeActivity activity;
    final int maxScroll;

    TitleFadeScrollListener(PreviewRecipeActivity activity, int maxScroll) {
        this.activity = activity;
        this.maxScroll = maxScroll;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Alpha is the header's distance above the list top divided by maxScroll: with maxScroll
        // 400 and a top of -100 it is 0.25. At 1 or more both views are pinned at 1, written only
        // when the bar is not already at 1.
        float alpha = (float) Math.abs(activity.headerView.getTop()) / maxScroll;
        if (alpha < 1.0f) {
            activity.topBar.setAlpha(alpha);
            activity.titleText.setAlpha(alpha);
        } else if (activity.topBar.getAlpha() != 1) {
            activity.topBar.setAlpha(1);
            activity.titleText.setAlpha(1);
        }
    }
}
