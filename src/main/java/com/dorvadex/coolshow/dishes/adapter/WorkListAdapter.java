/*
 * RecyclerView adapter that shows works one per row, with the image, author avatar, name, date,
 * content, level, like count and like icon. Each bind attaches a listener that opens the work and
 * one that toggles its like. The constructor copies the recipe and user out of a RecipeDetailsInfo
 * into a UserRecipeInfo, and these are later passed on when a work is opened.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.custom.bean.UserSNSBean;
import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.coolshow.dishes.bean.RecipeBean;
import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.coolshow.dishes.bean.business.UserRecipeInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseRecyclerAdapter;
import com.dorvadex.yibaker.base.BaseRecyclerViewHolder;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.StringUtils;

import java.util.List;

public class WorkListAdapter extends BaseRecyclerAdapter<WorkInfo> {

	/**
	 * Its recipe and user are non-null after the constructor, even when the source lacked them.
	 */
	UserRecipeInfo recipeInfo;

	/**
	 * Read by the click listeners, and replaced with the parent's context in onCreateItemView.
	 */
	Context context;

	/**
	 * recipeInfo must not be null, because its fields are read directly. Blank beans stand in only
	 * where the source field is null.
	 */
	public WorkListAdapter(List<WorkInfo> data, Context context, RecipeDetailsInfo recipeInfo) {
		super(data);
		this.context = context;
		this.recipeInfo = new UserRecipeInfo();
		this.recipeInfo.recipe = new RecipeBean();
		if (recipeInfo.recipe != null)
			this.recipeInfo.recipe = recipeInfo.recipe;
		this.recipeInfo.user = new UserBean();
		if (recipeInfo.user != null)
			this.recipeInfo.user = recipeInfo.user;
	}

	@Override
	public BaseRecyclerViewHolder onCreateHolder(View view) {
		return new WorkViewHolder(this, view);
	}

	@Override
	public void onBindHolder(BaseRecyclerViewHolder viewHolder, int position, List<WorkInfo> data) {
		WorkViewHolder holder = (WorkViewHolder) viewHolder;
		WorkInfo workInfo = data.get(position);
		ImageLoader.displayImage(workInfo.work.work_image, holder.workImage);
		ImageLoader.displayImage(workInfo.user.photo, holder.avatarImage, 2);
		holder.nicknameView.setText(workInfo.user.nickname);
		// Shown as year-month-day only.
		holder.timeView.setText(StringUtils.formatDate(workInfo.work.create_time, "yyyy-MM-dd"));
		holder.contentView.setText(workInfo.work.work_content);
		holder.levelView.setText(workInfo.user.getLevelIdName());
		// A missing count bean is stored on the work at 0, so that later like handling has a count
		// to adjust.
		if (workInfo.snscount != null) {
			holder.likeCountView.setText(workInfo.snscount.like_count + "");
		} else {
			workInfo.snscount = new UserSNSBean();
			workInfo.snscount.like_count = 0;
			holder.likeCountView.setText("0");
		}

		// A missing like-state bean is replaced by a fresh one stored on the work and shown as not
		// liked, so that later taps have a state to read.
		if (workInfo.mysns != null) {
			if (workInfo.mysns.getLike() == 0) {
				holder.likeIcon.setImageResource(R.drawable.pop_icon_favorite);
			} else {
				holder.likeIcon.setImageResource(R.drawable.pop_icon_favorite_pressed);
			}
		} else {
			workInfo.mysns = new UserSNSBean();
			holder.likeIcon.setImageResource(R.drawable.pop_icon_favorite);
		}

		// New listeners are attached on every bind, because holders are reused for other
		// positions.
		holder.rootView.setOnClickListener(new WorkInfoClickListener(this, workInfo));
		holder.likeButton.setOnClickListener(new WorkLikeToggleListener(this, workInfo, holder));
	}

	@Override
	public View onCreateItemView(ViewGroup parent, int viewType) {
		// Taken from the RecyclerView, so inflation and the listeners use its context.
		context = parent.getContext();
		return LayoutInflater.from(context).inflate(R.layout.dihe_work_list_item_2, parent, false);
	}

}
