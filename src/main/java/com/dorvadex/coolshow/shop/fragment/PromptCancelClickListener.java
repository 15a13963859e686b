/*
 * Neutral-button handler for the JavaScript prompt dialog. It answers the pending prompt with
 * cancel, so the script gets null.
 */
package com.dorvadex.coolshow.shop.fragment;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

class PromptCancelClickListener implements DialogInterface.OnClickListener {
	final ShopChromeClient chromeClient;
	final JsPromptResult result;

	PromptCancelClickListener(ShopChromeClient chromeClient, JsPromptResult result) {
		this.chromeClient = chromeClient;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}
}
