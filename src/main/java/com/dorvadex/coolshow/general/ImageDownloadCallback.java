/*
 * Reports the outcome of saving a web page image. On success it asks the media scanner to index
 * the saved file and shows a toast; on failure it shows a toast with the error message.
 */
package com.dorvadex.coolshow.general;

import android.content.Intent;
import android.net.Uri;

import com.squareup.okhttp.Request;
import com.dorvadex.yibaker.http.UploadCallback;
import com.dorvadex.yibaker.util.AppUtils;

class ImageDownloadCallback extends UploadCallback {
	final ImageLongClickCallback parent;

	ImageDownloadCallback(ImageLongClickCallback imageLongClickCallback) {
		this.parent = imageLongClickCallback;
	}

	public void onImageSaved(String filePath) {
		parent.longClickListener.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
				+ filePath)));
		AppUtils.showToast("图片保存成功!");
	}

	@Override
	public void onDownloadProcess(long current, long total) {
		super.onDownloadProcess(current,total);
	}

	@Override
	public void onError(Request request, Exception e) {
		AppUtils.showToast("图片保存失败!" + e.getMessage());
	}

	@Override
	public void onResponse(Object response) {
		// The response is taken to be the saved file's path.
		onImageSaved((String) response);
	}
}
