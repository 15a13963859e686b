package com.dorvadex.coolshow.custom.fragment;

/**
 * Shows the spinner and loads the data: the first display of the tab, which onHiddenChanged does
 * not see.
 */
class RefreshStartRunnable implements Runnable {
    final CustomCenterFragment fragment;

    RefreshStartRunnable(CustomCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.refreshData();
    }
}
