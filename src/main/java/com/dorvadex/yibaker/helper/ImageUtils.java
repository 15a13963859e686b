/*
 * Offers photo selection and JPEG size reduction. showPhotoChooser lists a photograph option and a
 * gallery option in a ListDialog, and its PhotoChooserListener opens the gallery screen.
 * compressFile and compressScaledFile decode an image from disk, then re-encode it at falling JPEG
 * quality until it fits a KB limit, the same way compressBitmap does. The result is written to
 * targetPath and the bitmap is recycled.
 */
package com.dorvadex.yibaker.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppPaths;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.ListDialog;

import java.io.ByteArrayOutputStream;

@SuppressLint("NewApi")
public class ImageUtils {

    /**
     * maxSize becomes the chooser's maximum selection count.
     */
    public static void showPhotoChooser(Activity activity, boolean isMultiSelect, int maxSize) {
        String photographText = AppUtils.getStringRes(R.string.photograph);
        String galleryText = AppUtils.getStringRes(R.string.gallery);
        new ListDialog(activity, new PhotoChooserListener(activity, isMultiSelect, maxSize), new String[]{photographText, galleryText}).show();
    }

    public static boolean compressBitmap(Bitmap bm, int maxSizeKB, String targetPath) {
        if (bm == null) {
            return false;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        // The first pass uses quality 99 while the counter starts at 100, so the first retry runs
        // at 90.
        bm.compress(Bitmap.CompressFormat.JPEG, 99, outputStream);

        // lower the JPEG quality in steps of 10 until the output fits
        int compressQuality = 100;
        // Example: with maxSizeKB 200, a 450 KB first pass retries at 90, 80 and so on until the
        // truncated KB size is at most 200. The loop also stops at quality 0 whatever the size,
        // and that last output is saved.
        while (outputStream.toByteArray().length / 1024 > maxSizeKB && compressQuality > 0) {
            outputStream.reset();
            compressQuality -= 10;
            bm.compress(Bitmap.CompressFormat.JPEG, compressQuality, outputStream);
        }
        boolean result = AppPaths.saveStreamToFile(outputStream, targetPath);
        if (bm != null) {
            // The bitmap is recycled whether or not the save succeeded, so callers must not use bm
            // after this call.
            bm.recycle();
        }
        return result;
    }

    public static boolean compressFile(String path, int maxSizeKB, String targetPath) {
        ByteArrayOutputStream outputStream;
        int compressQuality;
        Bitmap bm = BitmapFactory.decodeFile(path);
        // A file that cannot be decoded returns false and writes nothing.
        if (bm == null) {
            return false;
        }

        outputStream = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 99, outputStream);

        compressQuality = 100;
        while (outputStream.toByteArray().length / 1024 > maxSizeKB && compressQuality > 0) {
            outputStream.reset();
            compressQuality -= 10;
            bm.compress(Bitmap.CompressFormat.JPEG, compressQuality, outputStream);
        }
        boolean result = AppPaths.saveStreamToFile(outputStream, targetPath);
        if (bm != null) {
            bm.recycle();
        }
        return result;
    }

    public static boolean compressScaledFile(String path, String targetPath, int height, int width, int maxSizeKB) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        // This first decode reads only the dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;

        int scaleFactor = 1;
        // Only the longer side is compared, so a square image is never subsampled. Example: a
        // 4000x3000 image with width 1000 gives a scaleFactor of 4.
        if (w > h && w > width) {
            scaleFactor = (int) (options.outWidth / (float) width);
        } else if (w < h && h > height) {
            scaleFactor = (int) (options.outHeight / (float) height);
        }

        // Keeps the sample size at least 1. If the bounds decode failed, outWidth and outHeight
        // are -1, the factor stays 1, and the null decode below makes compressBitmap return false.
        options.inSampleSize = scaleFactor > 0 ? scaleFactor : 1;

        return compressBitmap(BitmapFactory.decodeFile(path, options), maxSizeKB, targetPath);
    }
}
