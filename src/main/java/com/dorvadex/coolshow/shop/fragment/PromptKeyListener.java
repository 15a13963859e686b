/*
 * Key handler for the JavaScript prompt dialog. It logs each key and returns true, consuming every
 * key, so the back key never cancels the prompt.
 */
package com.dorvadex.coolshow.shop.fragment;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

class PromptKeyListener implements DialogInterface.OnKeyListener {
	final ShopChromeClient chromeClient;

	PromptKeyListener(ShopChromeClient chromeClient) {
		this.chromeClient = chromeClient;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		Log.v("onJsPrompt", "keyCode==" + keyCode + "event=" + event);
		return true;
	}
}
