package com.dorvadex.coolshow.dishes.fragment;

/**
 * 刷新任务
 * 
 */
class RefreshRunnable implements Runnable {

	final FragmentMain mainFragment;

	RefreshRunnable(FragmentMain appMainActivity) {
		super();
		mainFragment = appMainActivity;
	}

	@Override
	public void run() {
		// Shows the spinner first. MainPageCallback hides it when the request finishes.
		mainFragment.refreshLayout.setRefreshing(true);
		mainFragment.loadMainPageInfo();
	}

}
