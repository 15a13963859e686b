/*
 * Replaces the WebView's built-in JavaScript dialogs with native AlertDialogs, routing each answer
 * back through a JsResult. It also ends the shared refresh spinner when loading reaches 100. Each
 * dialog method returns true, which tells the WebView the client handles the dialog. The page's
 * script stays blocked until confirm or cancel is called on its result. The small listener classes
 * hold that result and call it from button clicks or cancels.
 */
package com.dorvadex.coolshow.shop.fragment;

import android.app.AlertDialog;
import android.os.Message;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import com.dorvadex.coolshow.R;

class ShopChromeClient extends WebChromeClient {

	final ShopFragment fragment;

	ShopChromeClient(ShopFragment fragment) {
		this.fragment = fragment;
	}


	/**
	 * The alert's OK button has no listener, so it only dismisses the dialog.
	 * setCancelable(false), together with AlertKeyListener, keeps the alert open until OK is
	 * tapped.
	 */
	@Override
	public boolean onJsAlert(WebView view, String url, String message,JsResult result) {// 这里判断JsResult.confirm()或JsResult.cancel()
		// 点击处理
		AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
		builder.setTitle(fragment.getString(R.string.tips)).setMessage(message).setPositiveButton(fragment.getString(R.string.ok), null);
		builder.setOnKeyListener(new AlertKeyListener(this));
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.show();
		// The result is confirmed as soon as the dialog shows, so the script continues without
		// waiting for OK.
		result.confirm();
		return true;
	}

	// 重写父类的js提示消息确认对话框的方法
	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			final JsResult result) {// 这里判断JsResult.confirm()或JsResult.cancel()
		// 点击处理
		AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
		// OK confirms the script's question. The neutral button handles the negative answer.
		builder.setTitle(fragment.getString(R.string.tips))
				.setMessage(message)
				.setPositiveButton(fragment.getString(R.string.ok),new ConfirmClickListener(this,result))
				.setNeutralButton(fragment.getString(R.string.cancel),new ConfirmCancelClickListener(this,result));
		// Catches cancels that bypass the buttons, so the script still gets an answer.
		builder.setOnCancelListener(new ConfirmCancelListener(this,result));
		// This key listener consumes the back key, so a back press never reaches the cancel path.
		builder.setOnKeyListener(new ConfirmKeyListener(this));
		builder.create().show();
		return true;
	}

	// 重写父类的js提示确认消息对话框的方法
	@Override
	public boolean onJsPrompt(WebView view, String url, String message,String defaultValue, final JsPromptResult result) {// 这里判断JsResult.confirm()或JsResult.cancel()
		// 点击处理
		AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
		builder.setTitle(fragment.getString(R.string.tips)).setMessage(message);
		// The field starts with the script's default value. Single-line mode keeps Enter from
		// adding a newline.
		final EditText editText = new EditText(view.getContext());
		editText.setSingleLine();
		editText.setText(defaultValue);
		builder
				.setView(editText)
				.setPositiveButton(fragment.getString(R.string.ok),new PromptConfirmClickListener(this,result,editText))
				.setNeutralButton(fragment.getString(R.string.cancel), new PromptCancelClickListener(this,result));
		// JsPromptResult extends JsResult, so the confirm dialog's cancel listener also cancels
		// the prompt.
		builder.setOnCancelListener(new ConfirmCancelListener(this,result));
		builder.setOnKeyListener(new PromptKeyListener(this));
		builder.create().show();
		return true;
	}

	// 重写父类的当加载页面发生变化的方法
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Only full progress stops the spinner. ShopWebViewClient.onPageFinished stops it too.
		if (newProgress == 100)
			fragment.refreshLayout.setRefreshing(false);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}

	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog,
			boolean isUserGesture, Message resultMsg) {
		return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
	}

	@Override
	public void onCloseWindow(WebView window) {
		super.onCloseWindow(window);
	}

	@Override
	public boolean onJsBeforeUnload(WebView view, String url, String message,
			JsResult result) {
		return super.onJsBeforeUnload(view, url, message, result);
	}
}
