/*
 * Key handler for the JavaScript alert dialog. It logs each key and returns true, which consumes
 * every key, so the back key cannot close the dialog.
 */
package com.dorvadex.coolshow.shop.fragment;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

class AlertKeyListener implements DialogInterface.OnKeyListener {
	final ShopChromeClient chromeClient;

	AlertKeyListener(ShopChromeClient chromeClient) {
		this.chromeClient = chromeClient;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

		Log.v("onJsAlert", "keyCode==" + keyCode + "event=" + event);

		return true;

	}
}
