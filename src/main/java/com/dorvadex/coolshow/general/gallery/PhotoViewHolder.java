/*
 * Holds one grid cell's thumbnail and check-mark views for the photo grid and keeps a reference to
 * its adapter.
 */
package com.dorvadex.coolshow.general.gallery;

import com.dorvadex.coolshow.R;
import android.view.View;
import android.widget.ImageView;

import com.dorvadex.yibaker.base.BaseApplication;

/*
 * 图片ViewHolder
 */
public class PhotoViewHolder extends GalleryViewHolder {
    public ImageView thumbnail;
    public ImageView checkMark;
    final PhotoGridAdapter adapter;

    public PhotoViewHolder(PhotoGridAdapter adapter, View root) {
        super(root);
        this.adapter = adapter;
        thumbnail = (ImageView) root.findViewById(R.id.tn_photoThumb);
        checkMark = (ImageView) root.findViewById(R.id.tb_photoCheck);

        // Caps each thumbnail at a third of deviceInfo[0]; for example, 1080 gives at most 360
        // pixels per side.
        int screenWidth = BaseApplication.deviceInfo[0];
        thumbnail.setMaxHeight(screenWidth / 3);
        thumbnail.setMaxWidth(screenWidth / 3);
    }
}
