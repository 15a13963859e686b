/*
 * Shows the photos picked for a reply in a grid, each cell a square with a delete button. Each
 * delete button gets a listener bound to that cell's position, and that listener removes the photo
 * from the activity's selectedPhotos and refreshes this adapter through the activity.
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

class SubjectDetailsImageAdapter extends BaseListAdapter<GalleryImage> {
	final SubjectDetailsActivity activity;

	SubjectDetailsImageAdapter(SubjectDetailsActivity activity, Context context, int resId, List<GalleryImage> data) {
		super(context, resId, data);
		this.activity = activity;
	}

	@Override
	protected void convert(ListViewHolder holder, final GalleryImage item, final int pos) {
		ImageView imgView = (ImageView) holder.getView(R.id.img);
		ImageView deleteView = (ImageView) holder.getView(R.id.img_delete);
		deleteView.setImageResource(R.drawable.ic_delete);
		// The cell size is a quarter of BaseApplication.deviceInfo[0], so 1080 gives 270 for both
		// sides.
		final int cellWidth = BaseApplication.deviceInfo[0] / 4;
		AppUtils.setMaxSize(imgView, cellWidth, cellWidth);
		String url = "";
		if (item != null) {
			url = item.getPath();
			if (StringUtils.isEmpty(url))
				url = item.getThumbnailPath();
		}
		url = "file://" + url;
		GalleryState.ImageLoader.displayImage(imgView, url);
		deleteView.setOnClickListener(new SubjectDetailsImageDeleteListener(this, pos));
	}
}
