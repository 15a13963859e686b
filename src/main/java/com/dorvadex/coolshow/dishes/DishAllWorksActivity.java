/*
 * Shows the works made from one recipe, with the recipe passed in through the intent as a
 * serialized UserRecipeInfo. onCreate creates workPage, sets up the list and empty-state loader,
 * wires the listeners, then reads the recipe info (which also sets the title and builds the
 * adapter over workPage.data) and requests the first page. bindWorkActions gives each row separate
 * click handlers for share, author, image, comment and like.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.R;
import android.os.Bundle;

import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.coolshow.dishes.bean.business.UserRecipeInfo;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;
import com.dorvadex.yibaker.view.xlist.XListView;

/**
 * User work list
 * 
 */
public class DishAllWorksActivity extends BaseActivity {
	BaseListAdapter<WorkInfo> workAdapter;
	PageBean<WorkInfo> workPage;
	XListView listView;
	/**
	 * Taken from the intent. loadWorks reads recipe.recipe_id from it, so it must be set before
	 * any load.
	 */
	UserRecipeInfo recipeInfo;
	private TitleView titleView;
	private StateView loader;

	private void loadRecipeInfo() {
		// The adapter is only created here, when an intent is present.
		if (getIntent() != null) {// 菜肴相关信息传递到当前页面来
			recipeInfo = (UserRecipeInfo) getIntent().getSerializableExtra(
					"DISH_RECIPEINFO");
			// Requires the DISH_RECIPEINFO extra with a non-null recipe.
			titleView.setTitle(recipeInfo.recipe.recipe_name);
			initAdapter();
		}
	}

	/**
	 * recipe_id is a boxed Long, unboxed here. skip is the row offset and is also passed to the
	 * callback.
	 */
	void loadWorks(long skip) {// 加载作品相关信息
		UserApi.getInstance().getWorkList(0,
				recipeInfo.recipe.recipe_id.longValue(), skip,
				new DishAllWorksPageCallback(this, listView, null, loader, skip),
				"getWorkList");
	}

	// 每个作品点击效果
	void bindWorkActions(ListViewHolder holder, WorkInfo work) {
		// The work-specific handlers receive this row's work. The like handler also gets the
		// holder, while the image handler gets only the activity.
		holder.setOnClickListener(R.id.work_share_layout,
				new WorkShareClickListener(this, work));
		holder.setOnClickListener(R.id.author_layout,
				new DishAllWorksAuthorListener(this, work));
		holder.setOnClickListener(R.id.image_layout,
				new DishAllWorksDetailsListener(this));
		holder.setOnClickListener(R.id.work_comment_layout,
				new DishAllWorksCommentListener(this, work));
		holder.setOnClickListener(R.id.work_like_layout,
				new DishAllWorksLikeListener(this, work, holder));
	}

	private void bindListeners() {
		listView.setXListViewListener(new DishAllWorksRefreshListener(this));
		listView.setOnItemClickListener(new DishAllWorksItemClickListener(this));
		titleView.setCallback(new DishAllWorksBackListener(this));
	}

	private void initAdapter() {
		// Uses workPage.data, so workPage must already exist. onCreate creates it before
		// loadRecipeInfo runs.
		workAdapter = new DishAllWorksAdapter(this, this,
				R.layout.dish_all_works_item, workPage.data);
		listView.setAdapter(workAdapter);
	}

	// 初始化页面
	private void initViews() {
		listView = (XListView) findViewById(R.id.dish_list);
		listView.setPullRefreshEnable(false);
		titleView = (TitleView) findViewById(R.id.dishes_titleview);
		listView.setPullLoadEnable(true);
		loader = new StateView(this, getString(R.string.recipe_works_empty_text));
		// The empty-state view is attached to the list, and a tap on its container triggers a
		// reload.
		loader.attachToList(listView);
		// 菜肴重新加载参数信息
		loader.getEmptyContainer().setOnClickListener(
				new DishAllWorksReloadListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dishes_activity);
		// Created before loadRecipeInfo, which builds the adapter over workPage.data.
		workPage = new PageBean<WorkInfo>();
		initViews();
		bindListeners();
		// Must run before loadWorks, which needs recipeInfo.
		loadRecipeInfo();
		loadWorks(0);
	}
}
