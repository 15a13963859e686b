/*
 * Key handler for the JavaScript confirm dialog. It logs each key and returns true, consuming
 * every key, so the back key never cancels the dialog.
 */
package com.dorvadex.coolshow.shop.fragment;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

class ConfirmKeyListener implements DialogInterface.OnKeyListener {
	final ShopChromeClient chromeClient;

	ConfirmKeyListener(ShopChromeClient chromeClient) {
		this.chromeClient = chromeClient;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		Log.v("onJsConfirm", "keyCode==" + keyCode + "event=" + event);
		return true;
	}
}
