/*
 * Handles the pull-to-refresh gesture by requesting the profile again. CustomInfoCallback clears
 * the spinner when the answer or an error arrives.
 */
package com.dorvadex.coolshow.custom.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class CustomCenterRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CustomCenterFragment fragment;

    CustomCenterRefreshListener(CustomCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadUserInfo();
    }
}
