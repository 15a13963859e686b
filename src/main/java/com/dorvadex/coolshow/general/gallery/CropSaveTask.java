/*
 * Decodes the file at path in the background with BitmapFactory, shrinking it by sampleSize. Then,
 * on the main thread, it either shows the activity's hint when decoding gave null or hands the
 * bitmap to the crop view, which places a new frame over it.
 */
package com.dorvadex.coolshow.general.gallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

/** Reads the photo to crop (scaled down by sampleSize) off the main thread into the crop view. */
class CropSaveTask extends AsyncTask<Void, Void, Bitmap> {
    final PhotoCropActivity activity;
    final String path;
    final int sampleSize;

    CropSaveTask(PhotoCropActivity activity, String path, int sampleSize) {
        this.activity = activity;
        this.path = path;
        this.sampleSize = sampleSize;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sampleSize of 4 yields a quarter of the width and height, a sixteenth of the pixels.
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap == null) {
            activity.hintText.setVisibility(View.VISIBLE);
            return;
        }
        activity.hintText.setVisibility(View.GONE);
        activity.cropView.setImageBitmap(bitmap);
    }
}
