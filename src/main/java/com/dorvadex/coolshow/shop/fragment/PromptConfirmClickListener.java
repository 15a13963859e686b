/*
 * Positive-button handler for the JavaScript prompt dialog. It returns the text in the dialog's
 * field as the prompt's answer.
 */
package com.dorvadex.coolshow.shop.fragment;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

class PromptConfirmClickListener implements DialogInterface.OnClickListener {
	final ShopChromeClient chromeClient;
	final JsPromptResult result;
	final EditText editText;

	PromptConfirmClickListener(ShopChromeClient chromeClient, JsPromptResult result, EditText editText) {
		this.chromeClient = chromeClient;
		this.result = result;
		this.editText = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The text is read when the button is clicked, so any edits made after the dialog opened
		// are included.
		result.confirm(editText.getText().toString());
	}
}
