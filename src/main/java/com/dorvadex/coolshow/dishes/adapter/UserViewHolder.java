package com.dorvadex.coolshow.dishes.adapter;

import android.widget.TextView;

import com.dorvadex.yibaker.view.RoundedImageView;

class UserViewHolder {
	/**
	 * Plain holder of a row's name, time and rounded avatar views, with no logic.
	 */
	TextView nameView;
	TextView timeView;
	RoundedImageView avatarView;
}
