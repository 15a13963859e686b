/*
 * Caches the views of one recipe row. DishDetailAdapter.getView fills it on inflate, stores it as
 * the view tag and fetches it back when the row is recycled.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 菜谱ViewHolder
 */
class RecipeViewHolder {
	final DishDetailAdapter adapter;
	ImageView coverImage;
	ImageView degreeIcon;
	ImageView userAvatar;
	TextView recipeNameView;
	TextView recipeBriefView;
	TextView degreeView;
	TextView durationView;
	TextView downloadCountView;
	View topDivider;
	View curveIcon;
	View videoIcon;

	RecipeViewHolder(DishDetailAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
