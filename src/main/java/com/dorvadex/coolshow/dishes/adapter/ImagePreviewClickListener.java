/*
 * Opens SlidePageActivity on an image row of a RecipeDetailsAdapter list, passing the owner's
 * details. Clicks in quick succession are dropped.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.dishes.SlidePageActivity;
import com.dorvadex.yibaker.util.AppUtils;

/**
 * 点击预览
 */
class ImagePreviewClickListener implements View.OnClickListener {
	final int position;
	final RecipeDetailsAdapter owner;

	ImagePreviewClickListener(RecipeDetailsAdapter owner, int position) {
		super();
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isFastClick()) { // 防止双击事件
			return;
		}
		Intent intent = new Intent(owner.context, SlidePageActivity.class);
		intent.putExtra("dishDetails", owner.details);
		// Shifts the list position by owner.ingredientCount. For example, position 7 with an
		// ingredientCount of 5 sends imagePosition 2.
		intent.putExtra("imagePosition", position - owner.ingredientCount);
		// The "PreViewDish" extra is added only when the owner's imageSource is 1.
		if (owner.imageSource == 1)
			intent.putExtra("PreViewDish", "PreViewDish");
		owner.context.startActivity(intent);
	}
}
