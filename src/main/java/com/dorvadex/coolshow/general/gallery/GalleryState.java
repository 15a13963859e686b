package com.dorvadex.coolshow.general.gallery;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.dorvadex.yibaker.util.AppPaths;

import java.io.File;

/**
 * Opens the photo chooser (PhotoChooseActivity) for a result (request code 1002) and holds what
 * the chooser reads while it is open: the caller's callback and the directory for photos taken or
 * cropped.
 */
public class GalleryState {
    /** The callback of the caller that opened the chooser; null when none is open. */
    public static GalleryCallback config;
    public static File photoDir = new File(AppPaths.getImagePath() == null ? "" : AppPaths.getImagePath());

    /** The camera first (camera true), or the gallery; up to limit photos when multiSelect. */
    public static void open(Activity activity, boolean multiSelect, int limit, boolean camera, GalleryCallback callback) {
        config = callback;
        Intent intent = new Intent(activity, PhotoChooseActivity.class);
        intent.putExtra("pick_mode", multiSelect ? 2 : 1);
        intent.putExtra("limit", limit);
        intent.putExtra("camera", camera);
        activity.startActivityForResult(intent, 1002);
    }

    /** Shows a photo of the chooser: a local path, a file: uri or a url. */
    public static class ImageLoader {
        public static void displayImage(ImageView imageView, String path) {
            if (path != null && path.startsWith("/")) {
                path = "file://" + path;
            }
            com.dorvadex.yibaker.util.ImageLoader.displayImage(path, imageView, 4);
        }
    }
}
