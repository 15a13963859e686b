/*
 * Pull-to-refresh reloads the address the screen was opened with, not whichever page is shown now.
 */
package com.dorvadex.coolshow.general;

import android.support.v4.widget.SwipeRefreshLayout;

class WebRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final WebViewActivity activity;

	WebRefreshListener(WebViewActivity webViewActivity) {
		this.activity = webViewActivity;
	}

	@Override
	public void onRefresh() {
		activity.webView.loadUrl(activity.url);
	}
}
