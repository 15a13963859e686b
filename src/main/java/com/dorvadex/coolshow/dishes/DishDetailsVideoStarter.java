/*
 * Confirm handler that, once the user agrees, reuses the details activity's intent to open
 * VideoActivity with the recipe video, the recipe name as title and the type flag true, which
 * VideoActivity reads as fullScreen.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.yibaker.helper.ConfirmCallback;

class DishDetailsVideoStarter extends ConfirmCallback {
    
	final DishDetailsActivity activity;

	DishDetailsVideoStarter(DishDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onConfirm() {
		super.onConfirm();
		activity.intent.setClass(activity, VideoActivity.class);
		activity.intent.putExtra(
		        "ObjectData", 
		        activity.details.recipe.recipe_video);
		activity.intent.putExtra("TitleName", activity.details.recipe.recipe_name);
		activity.intent.putExtra("type", true);
		activity.startActivity(activity.intent);
	}

}
