package com.dorvadex.coolshow.general.gallery;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the chooser and the crop screen share: the selection, taking a photo with the camera
 * (onPhotoReady gets it), cropping, and handing the result back to the screen that opened the
 * chooser (result code 1000: "result_data", one photo, or "result_list_data", a list).
 */
public abstract class PhotoBaseActivity extends BaseActivity {
    static final int REQUEST_CAMERA = 1001;
    static final int REQUEST_CROP = 1003;
    static final int RESULT_PHOTO = 1000;

    /** The selected photos by path, in the order they were picked. */
    protected static final Map<String, GalleryImage> selectedPhotos = new LinkedHashMap<String, GalleryImage>();
    /** The directory of the album shown; a photo taken goes there. Null for all photos. */
    protected static String currentAlbumPath;
    protected boolean openCamera;
    protected boolean cameraPending = true;
    protected DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_gf_default_photo)
            .showImageForEmptyUri(R.drawable.ic_gf_default_photo)
            .showImageOnFail(R.drawable.ic_gf_default_photo)
            .cacheInMemory(true)
            .build();
    private File cameraFile;

    protected abstract void onPhotoReady(GalleryImage galleryImage);

    /** Opens the camera; the photo is saved in the album shown, or in the gallery's directory. */
    protected void takePhoto() {
        File dir = currentAlbumPath != null ? new File(currentAlbumPath) : GalleryState.photoDir;
        dir.mkdirs();
        cameraFile = new File(dir, "IMG" + StringUtils.formatDate(new Date(), "yyyyMMddHHmmss") + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        if (AppUtils.isIntentUnresolvable(this, intent)) {
            showToast(getString(R.string.cc_app_crashed));
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    protected void startCrop(GalleryImage galleryImage) {
        Intent intent = new Intent(this, PhotoCropActivity.class);
        intent.putExtra("photo_info", (Parcelable) galleryImage);
        startActivityForResult(intent, REQUEST_CROP);
    }

    protected void finishWithPhoto(GalleryImage galleryImage) {
        Intent intent = new Intent();
        intent.putExtra("result_data", (Parcelable) galleryImage);
        finishWithResult(intent);
    }

    protected void finishWithPhotos(ArrayList<GalleryImage> photos) {
        Intent intent = new Intent();
        intent.putExtra("result_list_data", photos);
        finishWithResult(intent);
    }

    private void finishWithResult(Intent intent) {
        setResult(RESULT_PHOTO, intent);
        GalleryState.config = null;
        finish();
    }

    protected void showToast(String text) {
        AppUtils.showToastWithActivity(text, this);
    }

    /** The background of the title bar's buttons: lighter while pressed. */
    protected Drawable getButtonBackground() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(getResources().getColor(R.color.cc_primary_light)));
        drawable.addState(new int[]{}, new ColorDrawable(0));
        return drawable;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
                GalleryImage photo = new GalleryImage();
                photo.setPhotoId(cameraFile.getAbsolutePath().hashCode());
                photo.setPhotoPath(cameraFile.getAbsolutePath());
                onPhotoReady(photo);
            } else if (openCamera) {
                finish();
            }
        } else if (requestCode == REQUEST_CROP && resultCode == REQUEST_CROP && data != null) {
            finishWithPhoto((GalleryImage) data.getParcelableExtra("result_data"));
        }
    }
}
