package com.dorvadex.yibaker.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Reading and writing bitmaps of photo files. */
public class BitmapUtils {
	/** The longest side a photo is read at. */
	private static final int MAX_SIDE = 1280;

	/** The power of two by which to scale the image file down so that its sides fit MAX_SIDE. */
	public static int getSampleSize(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int side = Math.max(options.outWidth, options.outHeight);
		int sampleSize = 1;
		while (side / sampleSize > MAX_SIDE) {
			sampleSize *= 2;
		}
		return sampleSize;
	}

	/** Writes the bitmap to the file as a JPEG. */
	public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		} finally {
			IoUtils.close(out);
		}
	}
}
