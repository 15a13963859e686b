/*
 * Caches the views of one comment row, so that DishDetailAdapter.getView can rebind a recycled row
 * through its view tag instead of finding the views again.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 评论ViewHolder
 */
class CommentViewHolder {
	final DishDetailAdapter adapter;
	TextView nameView;
	TextView contentView;
	TextView timeView;
	ImageView avatarView;
	View dividerView;

	CommentViewHolder(DishDetailAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
