/*
 * Allows the swipe-to-refresh gesture only while the list shows its first row, so pulling down in
 * the middle of the list scrolls it instead of reloading.
 */
package com.dorvadex.coolshow.devices.fragment;

import android.widget.AbsListView;

class ListScrollListener  implements AbsListView.OnScrollListener {

	final NewDeviceListFragment fragment;

    ListScrollListener(NewDeviceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem == 0) {
			fragment.refreshLayout.setEnabled(true);
		} else {
			fragment.refreshLayout.setEnabled(false);
		}
	}
}
