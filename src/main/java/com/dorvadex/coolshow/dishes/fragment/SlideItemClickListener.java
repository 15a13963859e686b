/*
 * Opens DishDetailsActivity for the recipe bound to a carousel page and passes its recipe_id; the
 * intent is built from, and started by, the fragment the adapter holds.
 */
package com.dorvadex.coolshow.dishes.fragment;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.dishes.DishDetailsActivity;
import com.dorvadex.coolshow.dishes.bean.business.UserRecipeInfo;

class SlideItemClickListener implements View.OnClickListener{
	final SlideAdapter slideAdapter;
	final UserRecipeInfo recipeInfo;

	SlideItemClickListener(SlideAdapter slideAdapter,
			UserRecipeInfo recipeInfo) {
		super();
		this.slideAdapter = slideAdapter;
		this.recipeInfo = recipeInfo;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent(slideAdapter.mainFragment.getActivity(), DishDetailsActivity.class);
		intent.putExtra("recipe_id", recipeInfo.recipe.recipe_id);
		slideAdapter.mainFragment.startActivity(intent);
	}

}
