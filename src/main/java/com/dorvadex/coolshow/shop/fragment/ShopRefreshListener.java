/*
 * Pull-to-refresh reloads the WebView's current page without rebuilding the URL. The chrome and
 * page clients stop the spinner when the load completes.
 */
package com.dorvadex.coolshow.shop.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class ShopRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final ShopFragment fragment;

	ShopRefreshListener(ShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
        fragment.webView.reload();
	}
}
