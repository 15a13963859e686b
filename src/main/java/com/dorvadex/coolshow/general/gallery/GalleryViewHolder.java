/*
 * Wraps one item's root view, which GalleryBaseAdapter tags with this holder.
 */
package com.dorvadex.coolshow.general.gallery;

import android.view.View;

/*
 * 这里是ViewHolder类
 */
public class GalleryViewHolder {
    View itemView;

    public GalleryViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
