/*
 * Binds the selected gallery images into cells on the create-subject screen. Each cell loads its
 * image from a local file and has a toggle view. The toggle's click listener adds or removes the
 * image's path in the activity's deletedPaths. On each bind, the toggle's background is set to
 * show whether that path is currently marked.
 */
package com.dorvadex.coolshow.community;

import com.dorvadex.coolshow.R;
import android.content.Context;
import android.widget.ImageView;

import com.dorvadex.coolshow.general.gallery.GalleryImage;
import com.dorvadex.coolshow.general.gallery.GalleryState;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.List;

class CreateSubjectImageAdapter extends BaseListAdapter<GalleryImage> {
    final CreateSubjectActivity activity;

    CreateSubjectImageAdapter(CreateSubjectActivity activity, Context context, int layoutId, List<GalleryImage> dataList) {
        super(context, layoutId, dataList);
        this.activity = activity;
    }

    @Override
    protected void convert(ListViewHolder holder, GalleryImage galleryImage, int positon) {
        // Both views are looked up on every bind, and every property below is set again, because
        // the holder may be reused for a different image.
        ImageView imageView = (ImageView) holder.getView(R.id.image_item);
        ImageView deleteView = (ImageView) holder.getView(R.id.image_disabled);
        // Cells are capped at a third of deviceInfo[0] on both sides. For example, 1080 gives 360
        // x 360.
        int imageMaxSize = BaseApplication.deviceInfo[0];
        AppUtils.setMaxSize(imageView, imageMaxSize / 3, imageMaxSize / 3);
        // Prefer the thumbnail, fall back to the full image
        String path = "";
        if (galleryImage != null) {
            path = galleryImage.getThumbnailPath();
            if (StringUtils.isEmpty(path)) {
                path = galleryImage.getPath();
            }
        }
        // Local files are loaded through a "file://" URI built from the chosen path.
        GalleryState.ImageLoader.displayImage(imageView, "file://" + path);
        // A new listener is attached on every bind, so a reused cell acts on the image it now
        // shows rather than an earlier one.
        deleteView.setOnClickListener(new ImageSelectClickListener(this, galleryImage));
        // The colour is set in both branches because cells are reused; otherwise a cell could keep
        // the marked colour of an image it showed before.
        if (this.activity.deletedPaths.contains(galleryImage.getPath())) {
            deleteView.setBackgroundColor(this.activity.getResources().getColor(R.color.colorClickDown));
        } else {
            deleteView.setBackgroundColor(this.activity.getResources().getColor(R.color.colorWhite));
        }
    }
}
