/*
 * Handles web screen browser events: stops the refresh spinner at full progress, and puts the
 * page's own title in the title bar when the screen was given none.
 */
package com.dorvadex.coolshow.general;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dorvadex.yibaker.util.StringUtils;

class WebChromeHandler extends WebChromeClient {

	final WebViewActivity activity;

	WebChromeHandler(WebViewActivity webViewActivity) {
		this.activity = webViewActivity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			activity.refreshLayout.setRefreshing(false);
		}

	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		if(StringUtils.isEmpty(activity.title)) {
			activity.titleView.setTitle(title);
		}
	}
}
