package com.dorvadex.coolshow.custom.fragment;

/**
 * Only shows the spinner; the refresh listener is not invoked.
 */
class RefreshStartRunnable implements Runnable {
    final CustomCenterFragment fragment;

    RefreshStartRunnable(CustomCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
    }
}
