/*
 * Posted by ShopFragment for the first load: it shows the refresh spinner, then starts loadPage.
 */
package com.dorvadex.coolshow.shop.fragment;

class DelayedRefreshRunnable implements Runnable {
	final ShopFragment fragment;

	DelayedRefreshRunnable(ShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.refreshLayout.setRefreshing(true);
        fragment.loadPage();
	}
}
