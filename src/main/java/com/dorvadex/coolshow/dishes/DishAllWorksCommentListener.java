/*
 * Click handler for one work row that opens WorkInfoActivity with the activity's recipeInfo, the
 * WorkInfo itself and comment_open set to true, which WorkInfoActivity reads to focus its comment
 * input and show the keyboard.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.custom.bean.business.WorkInfo;

class DishAllWorksCommentListener implements View.OnClickListener {
	
	final DishAllWorksActivity activity;
	final WorkInfo info;

	DishAllWorksCommentListener(DishAllWorksActivity activity, WorkInfo info) {
	    this.activity = activity;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WorkInfoActivity.class);
		intent.putExtra("DISH_RECIPEINFO", activity.recipeInfo);
		intent.putExtra("ObjectData", info);
		intent.putExtra("comment_open", true);
		activity.startActivity(intent);
	}

}
