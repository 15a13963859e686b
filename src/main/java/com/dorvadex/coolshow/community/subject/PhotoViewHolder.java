/*
 * Holds one picker grid cell, makes it square and finds its image and delete button.
 */
package com.dorvadex.coolshow.community.subject;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorvadex.coolshow.R;

public class PhotoViewHolder extends RecyclerView.ViewHolder {
	ImageView image;
	View deleteButton;
	final PhotoGridAdapter adapter;
	public PhotoViewHolder(PhotoGridAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		// Each side is a quarter of itemSize, so four cells fit across that width.
		itemView.setLayoutParams(new ViewGroup.LayoutParams(adapter.itemSize / 4, adapter.itemSize / 4));
		image = (ImageView)itemView.findViewById(R.id.image);
		deleteButton = itemView.findViewById(R.id.remove_btn);
	}
}
