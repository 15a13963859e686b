package com.dorvadex.coolshow.dishes.adapter;

import android.widget.TextView;

import com.dorvadex.yibaker.view.RoundedImageView;

class UserViewHolder {
	/**
	 * Plain holder of a step row's index, content and rounded image views, with no logic.
	 */
	TextView indexView;
	TextView contentView;
	RoundedImageView imageView;
}
