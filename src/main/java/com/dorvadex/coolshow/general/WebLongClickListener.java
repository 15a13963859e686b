/*
 * Handles a long press on the page's WebView. Only when the hit test finds an image, alone or
 * inside a link, does it show a one-entry list dialog offering to save, passing the image URL from
 * getExtra to ImageLongClickCallback.
 */
package com.dorvadex.coolshow.general;

import android.view.View;
import android.webkit.WebView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.view.dialog.ListDialog;

/** A long press on an image of the page offers to save it (ImageLongClickCallback). */
class WebLongClickListener implements View.OnLongClickListener {
	final WebViewActivity activity;

	WebLongClickListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		WebView.HitTestResult result = ((WebView) v).getHitTestResult();
		if (result == null || (result.getType() != WebView.HitTestResult.IMAGE_TYPE
				&& result.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
			// Returning false leaves other presses to the WebView's own handling.
			return false;
		}
		new ListDialog(activity, new ImageLongClickCallback(this, result.getExtra()),
				new String[]{activity.getString(R.string.save)}).show();
		return true;
	}
}
