/*
 * Shows the refresh spinner and loads the home page; FragmentMain.onResume posts it until a load
 * succeeds.
 */
package com.dorvadex.coolshow.dishes.fragment;

/**
 * 刷新任务
 * 
 */
class RefreshRunnable implements Runnable {

	final FragmentMain mainFragment;

	RefreshRunnable(FragmentMain fragment) {
		super();
		mainFragment = fragment;
	}

	@Override
	public void run() {
		mainFragment.refreshLayout.setRefreshing(true);
		mainFragment.loadMainPageInfo();
	}

}
