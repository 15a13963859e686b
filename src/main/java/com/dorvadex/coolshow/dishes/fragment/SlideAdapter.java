/*
 * Binds each recipe in the carousel list to a page of slide_item_layout: the recipe image and
 * name, the user photo, and video and curve marks shown only when the recipe supports them. A tap
 * on the recipe image goes to a SlideItemClickListener, which reaches the activity through the
 * stored FragmentMain.
 */
package com.dorvadex.coolshow.dishes.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.dishes.bean.business.UserRecipeInfo;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.ViewUtils;
import com.dorvadex.yibaker.view.autorollview.AutoRollViewAdapter;
import com.dorvadex.yibaker.view.autorollview.AutoRollViewHolder;

import java.util.List;

class SlideAdapter extends
		AutoRollViewAdapter<UserRecipeInfo> {
	final FragmentMain mainFragment;

	SlideAdapter(FragmentMain fragmentMain,Context context, List<UserRecipeInfo> list, int layoutResId) {
		super(context, list, layoutResId);
		this.mainFragment = fragmentMain;
	}

	@Override
	public void bindView(AutoRollViewHolder holder,final UserRecipeInfo recipeInfo) {
		ImageView recipeImageView=(ImageView)holder.findView(R.id.recipe_image);
		// recipeInfo.recipe and recipeInfo.user are read without checks, so every slide entry
		// needs both.
		ImageLoader.displayImage(recipeInfo.recipe.recipe_image, recipeImageView);
		((TextView)holder.findView(R.id.recipe_name)).setText(recipeInfo.recipe.recipe_name);
		ImageLoader.displayImage(recipeInfo.user.photo, ((ImageView)holder.findView(R.id.user_image)),2);
		ViewUtils.setVisibility(holder.findView(R.id.video_mark), recipeInfo.recipe.isCanVideo()?View.VISIBLE:View.GONE);
		ViewUtils.setVisibility(holder.findView(R.id.curve_mark), recipeInfo.recipe.isCurve()?View.VISIBLE:View.GONE);
		// A new listener per bind captures the recipe shown on this page.
		recipeImageView.setOnClickListener(new SlideItemClickListener(this,recipeInfo));
	}
	
}
