/*
 * Handles the title bar's right icon on the web screen by sharing the page address, title, image,
 * item id and content type.
 */
package com.dorvadex.coolshow.general;

import android.view.View;

import com.dorvadex.coolshow.general.share.ShareHelper;
import com.dorvadex.yibaker.helper.FinishClickListener;

class ShareClickListener extends FinishClickListener {
	final WebViewActivity activity;

	ShareClickListener(WebViewActivity webViewActivity) {
		this.activity = webViewActivity;
	}

	@Override
	public void onRightImageClick(View view) {

		ShareHelper.share(activity, activity.url, activity.title, activity.imageUrl, activity.itemId, activity.contentType);
	}
}
