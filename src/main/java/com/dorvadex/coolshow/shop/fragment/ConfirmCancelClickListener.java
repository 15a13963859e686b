/*
 * Cancel button of a page's JavaScript confirm dialog: cancelling the JsResult makes the page's
 * confirm() return false and lets the page's script continue.
 */
package com.dorvadex.coolshow.shop.fragment;

import android.content.DialogInterface;
import android.webkit.JsResult;

class ConfirmCancelClickListener implements DialogInterface.OnClickListener {
	final ShopChromeClient chromeClient;
	final JsResult result;

	ConfirmCancelClickListener(ShopChromeClient chromeClient, JsResult result) {
		this.chromeClient = chromeClient;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}
}
