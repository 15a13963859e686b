/*
 * Fades the detail screen's chrome as the list scrolls. The fade fraction is how far the header
 * view has moved up, divided by the cover height.
 */
package com.dorvadex.coolshow.devices;

import android.widget.AbsListView;

class DeviceDishDetailScrollListener implements AbsListView.OnScrollListener {
    final DeviceDishDetailActivity activity;

    DeviceDishDetailScrollListener(DeviceDishDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: a header top of -150 with a coverHeight of 300 gives 0.5, so the loading layout
        // and hint text are half opaque and both bars are half transparent.
        float alpha = (float) Math.abs(activity.headerView.getTop()) / activity.coverHeight;
        if (alpha < 1) {
            activity.loadingLayout.setAlpha(alpha);
            activity.footerBar.setAlpha(1f - alpha);
            activity.headerBar.setAlpha(1f - alpha);
            activity.hintText.setAlpha(alpha);
        } else if (activity.loadingLayout.getAlpha() != 1) {
            activity.loadingLayout.setAlpha(1f);
            activity.footerBar.setAlpha(0f);
            activity.headerBar.setAlpha(0f);
            activity.hintText.setAlpha(1f);
        }
    }
}
