/*
 * Runs when an entry of the long-press list dialog is chosen, and downloads the pressed image into
 * the app's image directory, reporting through ImageDownloadCallback.
 */
package com.dorvadex.coolshow.general;

import com.dorvadex.yibaker.http.HttpClient;
import com.dorvadex.yibaker.util.AppPaths;
import com.dorvadex.yibaker.view.dialog.ListDialogListener;

class ImageLongClickCallback implements ListDialogListener {
	final WebLongClickListener longClickListener;
	final String imageUrl;

	ImageLongClickCallback(WebLongClickListener longClickListener, String imageUrl) {
		this.longClickListener = longClickListener;
		this.imageUrl = imageUrl;
	}

	@Override
	public void onItemSelected(String text) {

		// The selected text is ignored, so any entry starts the download.
		HttpClient.getInstance().download(imageUrl, AppPaths.getImagePath(), new ImageDownloadCallback(this),WebViewActivity.class.getName());
	}
}
