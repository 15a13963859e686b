package com.dorvadex.yibaker.util;

import android.widget.ImageView;

/**
 * ImageLoader's display under the name the main screen uses.
 */
public class ImageLoaderUtils {

    public static void displayImage(String url, ImageView imageView, int type) {
        ImageLoader.displayImage(url, imageView, type);
    }
}
