package com.dorvadex.yibaker.helper;

import android.graphics.Bitmap;
import android.view.View;

import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.LogUtils;

/**
 * Only the completion callback with a Bitmap does anything; the other three callbacks are left
 * empty.
 */
public abstract class ImageLoadLogger implements com.a.a.b.f.a_2 {
    @Override
    public void a(String imageUri, View view) {}

    @Override
    public void a(String imageUri, View view, com.a.a.b.a.b_2 failReason) {}

    @Override
    public void a(String imageUri, View view, Bitmap value) {
        // The size is divided by 1024 with integer division, so a value of 3000 is logged as 2.
        LogUtils.print("src:" + imageUri + "," + (ImageLoader.getBitmapSize(value) / 1024));
    }

    @Override
    public void b(String imageUri, View view) {}
}
