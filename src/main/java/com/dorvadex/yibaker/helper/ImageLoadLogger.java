/*
 * Image-loading listener whose only action is logging each completed load's URI and bitmap size in
 * kilobytes. The start, failure and cancel hooks are empty, so subclasses override only the events
 * they care about.
 */
package com.dorvadex.yibaker.helper;

import android.graphics.Bitmap;
import android.view.View;

import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.LogUtils;

public abstract class ImageLoadLogger implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    @Override
    public void onLoadingStarted(String imageUri, View view) {}

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {}

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap value) {
        // Integer division by 1024 truncates, so a size of 5000 logs as 4.
        LogUtils.info("src:" + imageUri + "," + (ImageLoader.getBitmapSize(value) / 1024));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {}
}
