/*
 * Cancel handler shared by the confirm and prompt dialogs. Any cancel that bypasses the buttons
 * answers the page's JavaScript call with cancel.
 */
package com.dorvadex.coolshow.shop.fragment;

import android.content.DialogInterface;
import android.webkit.JsResult;

class ConfirmCancelListener implements DialogInterface.OnCancelListener {
	final ShopChromeClient chromeClient;
	final JsResult result;

	ConfirmCancelListener(ShopChromeClient chromeClient, JsResult result) {
		this.chromeClient = chromeClient;
		this.result = result;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		result.cancel();
	}
}
