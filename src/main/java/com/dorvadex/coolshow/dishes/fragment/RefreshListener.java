/*
 * Reloads the home page when the user pulls the refresh layout down; MainPageCallback later stops
 * the spinner.
 */
package com.dorvadex.coolshow.dishes.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener{
	final FragmentMain mainFragment;

	RefreshListener(FragmentMain fragment) {
		super();
		mainFragment = fragment;
	}

	@Override
	public void onRefresh() {
		mainFragment.loadMainPageInfo();
	}
	
}
