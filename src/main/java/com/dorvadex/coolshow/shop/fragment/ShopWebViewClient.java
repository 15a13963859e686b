/*
 * Tracks page loads for ShopFragment: it starts the spinner when a page begins, and stops it when
 * the page finishes or fails. A finished URL containing the logout action clears the third-party
 * sign-in, push tags, the global user, saved credentials and the chat session. Login-page links
 * are caught and answered with native dialogs. All other links load in the same WebView.
 */
package com.dorvadex.coolshow.shop.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.baidu.android.pushservice.PushManager;
import com.hyphenate.chat.EMClient;
import com.dorvadex.coolshow.baidu.PushUtils;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.LogUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.dialog.InputDialog;

class ShopWebViewClient extends WebViewClient {
	final ShopFragment fragment;

	ShopWebViewClient(ShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		LogUtils.info("ShopFragment", "url:" + url + ",加载成功");
		fragment.refreshLayout.setRefreshing(false);
		fragment.refreshPending=false;
		// The substring includes the surrounding ampersands, so it matches the logout action only
		// inside a longer query.
		if (url.contains("&a=logout&")) { //分享登陆的，平台如果登出，才清除 第三方 平台的值
			
			String platformName = BaseApplication.getPreferences().getString("platform", "");
			// A platform name is saved only for third-party sign-in. Its account and authorization
			// cookies are removed, and the saved name is emptied.
			if (!StringUtils.isEmpty(platformName)) { 
	        	Platform platform = ShareSDK.getPlatform(platformName);
				platform.removeAccount(true); 
				ShareSDK.removeCookieOnAuthorize(true);
				BaseApplication.savePreference("platform", ""); 
			 }
			// Removes the user's push tag, then clears the user and the saved name, password and
			// token. commit() writes the preferences before the chat logout starts.
			if(BaseApplication.currentUser!=null){
				PushManager.delTags(fragment.getActivity().getApplicationContext(), PushUtils.splitComma("" + BaseApplication.currentUser.yb_user_id));
				BaseApplication.currentUser=null;
				BaseApplication.getPreferences().edit().putBoolean("iscancel", true).putString("username", "")
						  .putString("password", "").putString("Tooken", "").commit();
				
			}
			EMClient.getInstance().logout(true,new ShopLogoutCallback(this));
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The spinner shows for each page start, including redirects and link loads.
		fragment.refreshLayout.setRefreshing(true);
		LogUtils.info("ShopFragment", "onPageStarted url:" + url + ",加载开始");
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		LogUtils.info("ShopFragment", "url:" + fragment.webView  + ",加载失败 errorCode ："
		        + errorCode);
		fragment.refreshLayout.setRefreshing(false);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		LogUtils.info("ShopFragment", "url:" + url + ",加载中");
		// The login page is never loaded. A user without a mobile number is offered mobile-code
		// login, and everyone else gets the app's login dialog.
		if (url.contains("m=default&c=user&a=login")) {
			if (BaseApplication.currentUser != null&&StringUtils.isEmpty(BaseApplication.currentUser.mobile)) {
				new InputDialog(fragment.getActivity(), new MobileCodeLoginAction(this)).setTexts(
				        AppUtils.getStringRes(R.string.login_by_mobile_title), null, AppUtils.getStringRes(R.string.cancel),
				        AppUtils.getStringRes(R.string.confirm)).show();
			} else {
				AppUtils.showLoginDialog(fragment.getActivity());
			}
			// Returning true stops the WebView from opening the login URL.
			return true;
		} else {
			// Loads the URL in this WebView, so links never open in an external browser.
			view.loadUrl(url);
			return false;
		}
	}

}
