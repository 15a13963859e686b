/*
 * Closes the arc menu through toggleMenu(500) whenever the list's scroll state changes while the
 * menu is open; onScroll does nothing.
 */
package com.dorvadex.coolshow.community;

import android.widget.AbsListView;

class SubjectListScrollListener implements AbsListView.OnScrollListener {
	final SubjectListActivity activity;

	SubjectListScrollListener(SubjectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (activity.arcMenu.isOpen())
			activity.arcMenu.toggleMenu(500);
	}
}
