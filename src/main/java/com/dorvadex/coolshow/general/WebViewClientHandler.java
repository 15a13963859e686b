/*
 * Drives the refresh spinner from page load events, injects the image click script after each page
 * finishes, and decides where tapped links open.
 */
package com.dorvadex.coolshow.general;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.LogUtils;

class WebViewClientHandler extends WebViewClient {

	final WebViewActivity activity;

	WebViewClientHandler(WebViewActivity webViewActivity) {
		this.activity = webViewActivity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		LogUtils.debug("WebViewActivity", "url:" + url + ",加载成功");
		activity.injectImageClickScript();
		activity.refreshLayout.setRefreshing(false);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.refreshLayout.setRefreshing(true);
		LogUtils.debug("WebViewActivity", "onPageStarted url:" + url + ",加载开始");
	}

	/**
	 * 网页加载失败时记录日志并停止刷新
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode,
								String description, String failingUrl) {
		LogUtils.debug("WebViewActivity", "url:" + activity.url + ",加载失败 errorCode ："
				+ errorCode);
		activity.refreshLayout.setRefreshing(false);
	}

	/**
	 * Only links on the host of the page the screen was opened with load in place, where the
	 * page's script reaches window.Android; any other link opens in the browser.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri link = Uri.parse(url);
		// A link whose host matches the opening address loads here; a link on another host, or one
		// with no host such as a mailto link, goes to an outside app.
		if (link.getHost() != null && link.getHost().equals(Uri.parse(activity.url).getHost())) {
			view.loadUrl(url);
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW, link);
			// If no app can handle the link, it is silently dropped.
			if (!AppUtils.isIntentUnresolvable(activity, intent)) {
				activity.startActivity(intent);
			}
		}
		// Returning true tells the view the link is dealt with, so the view never loads it by
		// itself.
		return true;
	}
}
