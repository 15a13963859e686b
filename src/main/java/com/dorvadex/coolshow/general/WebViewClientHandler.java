package com.dorvadex.coolshow.general;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
