/*
 * Backs the picker grid for up to three photos chosen for a post. Each bind gives a cell either a
 * photo with a delete button or, in the trailing slot, the add image. New Add and Remove listeners
 * capture the cell's position and then read and change the shared photos list.
 */
package com.dorvadex.coolshow.community.subject;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.general.gallery.GalleryImage;
import com.dorvadex.coolshow.general.gallery.GalleryState;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.ViewUtils;

import java.util.List;

public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoViewHolder> {
	Context context;
	List<GalleryImage> photos;
	int itemSize;

	public PhotoGridAdapter(Context context, List<GalleryImage> photos) {
		this.context = context;
		this.photos = photos;
		// PhotoViewHolder makes each cell a quarter of this size.
		this.itemSize = BaseApplication.deviceInfo[0];
	}

	@Override
	public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(PhotoViewHolder holder, int position) {
		bindHolder(holder, position);
	}

	public PhotoViewHolder createHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(context, R.layout.item_photo, null);
		return new PhotoViewHolder(this, view);
	}

	public void bindHolder(PhotoViewHolder mHolder, final int position) {
		// A cell shows a photo unless it is the extra slot: with two photos, positions 0 and 1
		// show photos and 2 shows the add image, and with three photos there is no add slot.
		if (photos.size() == 3 || position != photos.size()) {
			ViewUtils.setVisibility(mHolder.deleteButton, View.VISIBLE);
			String path = "";
			final GalleryImage image = photos.get(position);
			// A null entry leaves the path empty, so the loader gets only the prefix.
			if (image != null) {
				path = image.getThumbnailPath();
				// Falls back to the full image path when no thumbnail is stored.
				if (StringUtils.isEmpty(path)) {
					path = image.getPath();
				}
			}
			// The "file://" prefix turns the local path into a URI for the image loader.
			path = "file://" + path;
			GalleryState.ImageLoader.displayImage(mHolder.image, path);
		} else {
			ViewUtils.setVisibility(mHolder.deleteButton, View.INVISIBLE);
			mHolder.image.setImageResource(R.drawable.topic_photo_add);
		}

		// Listeners are created again on each bind, so positions stay current after a removal
		// rebinds the grid.
		mHolder.deleteButton.setOnClickListener(new RemovePhotoClickListener(this,position));
		mHolder.itemView.setOnClickListener(new AddPhotoClickListener(this,position));
	}

	// Up to three photos; while fewer are chosen a trailing slot holds the add button.
	@Override
	public int getItemCount() {
		return photos.size() == 3 ? photos.size() : photos.size() + 1;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
