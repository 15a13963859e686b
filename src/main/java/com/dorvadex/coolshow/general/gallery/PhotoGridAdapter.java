/*
 * Binds the chooser's grid cells. Position 0 is always drawn as the add-photo cell, whatever item
 * sits there. Every other position shows its photo's thumbnail, or the full photo when there is no
 * thumbnail. The selection map is shared with the activity and keyed by photo path. A cell's check
 * colour is set only at bind time, so it shows that map's state when the cell was last bound.
 */
package com.dorvadex.coolshow.general.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorvadex.coolshow.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

/**
 * The chooser's grid: the camera cell first (an empty GalleryImage), then the album's photos,
 * each with a check mark in the colour of its state when several may be picked.
 */
class PhotoGridAdapter extends GalleryBaseAdapter<PhotoViewHolder, GalleryImage> {
    final PhotoChooseActivity activity;
    final Map<String, GalleryImage> selected;
    final DisplayImageOptions options;
    final int pickMode;

    PhotoGridAdapter(PhotoChooseActivity activity, List<GalleryImage> photos, Map<String, GalleryImage> selected,
                     DisplayImageOptions options, int pickMode) {
        super(activity, photos);
        this.activity = activity;
        this.selected = selected;
        this.options = options;
        this.pickMode = pickMode;
    }

    @Override
    public PhotoViewHolder createViewHolder(ViewGroup parent, int position) {
        return new PhotoViewHolder(this, inflateLayout(R.layout.item_photo, parent));
    }

    @Override
    public void bindViewHolder(PhotoViewHolder holder, int position) {
        // The camera cell sets its own scale type, image and hidden check mark, so nothing from a
        // photo cell's binding carries over to it.
        if (position == 0) {
            holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER);
            holder.thumbnail.setImageResource(R.drawable.ic_add_photo);
            holder.checkMark.setVisibility(View.GONE);
            return;
        }
        GalleryImage photo = items.get(position);
        holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String path = photo.getThumbnailPath() != null ? photo.getThumbnailPath() : photo.getPhotoPath();
        ImageLoader.getInstance().displayImage("file://" + path, holder.thumbnail, options);
        // Check marks appear only in multi-pick mode (2, as GalleryState.open passes it). The
        // lookup is by photo path, so two items with the same path always show the same state.
        if (pickMode == 2) {
            holder.checkMark.setVisibility(View.VISIBLE);
            holder.checkMark.setBackgroundColor(context.getResources().getColor(
                    selected.containsKey(photo.getPhotoPath()) ? R.color.cc_primary_light : R.color.cc_check_normal));
        } else {
            holder.checkMark.setVisibility(View.GONE);
        }
    }
}
