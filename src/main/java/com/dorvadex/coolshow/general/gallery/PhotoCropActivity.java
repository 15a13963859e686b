/*
 * Shows one photo in a CropImageView, lets the user crop it, and returns the result to the caller.
 * The photo arrives either as the photo_info extra or from a capture started here through
 * onPhotoReady. In both cases loadSourcePhoto hands its path to CropSaveTask. On confirm, the
 * cropped bitmap is written as a JPEG under GalleryState.photoDir, the photo's path is pointed at
 * that file, and the photo is sent back as result_data.
 */
package com.dorvadex.coolshow.general.gallery;

import com.dorvadex.coolshow.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.yibaker.util.AppPaths;
import com.dorvadex.yibaker.util.BitmapUtils;
import com.dorvadex.yibaker.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/*
 * 裁剪图片页面
 */
public class PhotoCropActivity extends PhotoBaseActivity implements View.OnClickListener {
    TextView hintText;
    CropImageView cropView;

    private TextView titleText;
    private TextView confirmText;
    private ImageView rotateButton;
    private ImageView backButton;
    private GalleryImage photo;

    @Override
    protected void onPhotoReady(GalleryImage galleryImage) {
        photo = galleryImage;
        // A photo taken here is also added to a running PhotoChooseActivity, found by class name,
        // so its grid and albums show it.
        PhotoChooseActivity chooseActivity = (PhotoChooseActivity) findActivity(
                PhotoChooseActivity.class.getName());
        if (chooseActivity != null) {
            chooseActivity.addPhoto(galleryImage);
        }
        loadSourcePhoto();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.indexCloseBtn:
                finish();
                break;
            case R.id.addPhotoBtn:
                takePhoto();
                break;
            case R.id.tv_indexDone:
            case R.id.fab_indexNext:
                // With no photo loaded, confirming does nothing.
                if (photo == null) {
                    break;
                }
                //创建.nomedia文件
                try {
                    // A .nomedia file tells the Android media scanner to skip this directory; a
                    // failure to create it is only printed.
                    new File(GalleryState.photoDir, ".nomedia").createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                System.gc();
                Bitmap mBitmap = null;
                try {
                    // The file is named IMG, then the current time as yyyyMMddHHmmss, then .jpg;
                    // createDirs is given this file before saving.
                    File cropFile = new File(GalleryState.photoDir,
                            "IMG" + StringUtils.formatDate(new Date(), "yyyyMMddHHmmss")
                                    + ".jpg");
                    AppPaths.createDirs(cropFile);
                    mBitmap = cropView.getCroppedBitmap();
                    // If no cropped bitmap comes back, the photo keeps its old path and is still
                    // returned.
                    if (mBitmap != null) {
                        BitmapUtils.saveBitmap(mBitmap, cropFile);
                        photo.setPhotoPath(cropFile.getAbsolutePath());
                        mBitmap.recycle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mBitmap != null) {
                        mBitmap.recycle();
                    }
                    break;
                }
                // The launching intent is reused to carry the result, and the result code is
                // REQUEST_CROP.
                Intent intent = getIntent();
                if (intent == null) {
                    intent = new Intent();
                }
                intent.putExtra("result_data", (Parcelable) photo);
                setResult(REQUEST_CROP, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // This may be null, in which case loadSourcePhoto has no photo path to read.
        photo = getIntent().getParcelableExtra("photo_info");
        findViews();
        bindListeners();
        titleText.setText(R.string.cc_crop_picture_title);
        cropView.setBackgroundColor(-0x5);
        cropView.setOverlayColor(0xAA1C1C1C);
        int color = getResources().getColor(R.color.cc_primary_light);
        cropView.setFrameColor(color);
        cropView.setHandleColor(color);
        cropView.setGuideColor(color);

        backButton.setBackgroundDrawable(getButtonBackground());
        rotateButton.setBackgroundDrawable(getButtonBackground());

        loadSourcePhoto();
    }

    private void findViews() {
        titleText = (TextView) findViewById(R.id.tv_indexTitle);
        confirmText = (TextView) findViewById(R.id.tv_indexDone);
        rotateButton = (ImageView) findViewById(R.id.addPhotoBtn);
        cropView = (CropImageView) findViewById(R.id.cp_indexCropView);
        backButton = (ImageView) findViewById(R.id.indexCloseBtn);
        hintText = (TextView) findViewById(R.id.tv_indexEmpty);
    }

    private void bindListeners() {
        confirmText.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void loadSourcePhoto() {
        String file = "";
        if (photo != null) {
            // Prefers the thumbnail path and falls back to the full path when it is empty; for
            // photos from AlbumLoader both point at the same file.
            file = photo.getThumbnailPath();
            if (StringUtils.isEmpty(file)) {
                file = photo.getPhotoPath();
            }
        }

        // BitmapUtils picks a sample size for this file, and CropSaveTask receives it together
        // with the path.
        int sampleSize = BitmapUtils.getSampleSize(file);

        new CropSaveTask(this, file, sampleSize).execute();
    }
}
