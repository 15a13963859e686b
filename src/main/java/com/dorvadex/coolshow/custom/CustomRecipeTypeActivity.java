/*
 * Shows one of three paged lists for the current user, chosen by the custom_recipe_type extra:
 * 2001 loads through getMyRecipeList, 2002 through getWorkList, and 2005 through getMySnsRecipes
 * with type 2. readIntentType creates the matching PageBean, adapter and empty-state view.
 * loadByType then requests data through UserApi, passing a callback that gets the list view, state
 * view and start id. EventBus events of types 102, 103 and 104 add or remove entries in the
 * matching page data, and onStart notifies the active adapter so those changes appear. onCreate
 * binds views, sets up the type, then adds listeners, because initListeners uses statusView.
 */
package com.dorvadex.coolshow.custom;

import android.content.Intent;
import android.os.Bundle;

import com.dorvadex.coolshow.custom.adapter.CollectGridAdapter;
import com.dorvadex.coolshow.custom.bean.business.CollectAndDownloadInfo;
import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.coolshow.custom.data.ResultBundle;
import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.coolshow.dishes.adapter.WorkGridAdapter;
import com.dorvadex.coolshow.dishes.bean.business.UserRecipeInfo;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.xlist.XListView;

import de.greenrobot.event.EventBus;

/**
 * Description : 我的菜谱页面
 */
public class CustomRecipeTypeActivity extends BaseActivity {

	XListView	listView;
	/**
	 * Read from the intent; only 2001, 2002 and 2005 get page data, an adapter and a statusView.
	 */
	int			recipeType;
	CollectGridAdapter collectAdapter;
	WorkGridAdapter workAdapter;
	PageBean<CollectAndDownloadInfo> collectPage;
	PageBean<WorkInfo> workPage;
	PageBean<UserRecipeInfo> recipePage;
	BaseListAdapter<UserRecipeInfo>	recipeAdapter;
	private TitleView				titleView;
	private StateView				statusView;
	private Intent					intent;
	private String					pageTitle;

	private void initViews() {
		listView = (XListView) findViewById(R.id.list_view);
		listView.setPullRefreshEnable(false);
		titleView = (TitleView) findViewById(R.id.custom_titleview);
	}

	/**
	 * type is forwarded to getMySnsRecipes; loadByType passes 2 for the collect list.
	 */
	private void loadSnsRecipes(int type, long startId) {
		UserApi.getInstance().getMySnsRecipes(type, BaseApplication.currentUser.yb_user_id, startId,
				new CollectPageCallback(this, listView, null, statusView, startId), "getMySnsRecipeList");
	}

	/**
	 * onCreate passes 0 for the first load; each loader hands startId to its callback as well as
	 * to the request.
	 */
	void loadByType(long startId) {
		switch (recipeType) {
			case 2001:
				loadMyRecipes(startId);
				break;
			case 2002:
				loadWorks(startId);
				break;
			case 2005:
				loadSnsRecipes(2, startId);
				break;
		}
	}

	private void initListeners() {
		if (recipeType == 2001) {
			// Item taps are handled only for the 2001 list.
			listView.setOnItemClickListener(new RecipeItemClickListener(this));
		}
		listView.setXListViewListener(new RecipeListRefreshListener(this));
		titleView.setCallback(new RecipeTitleCallback(this));
		statusView.getRefreshView().setOnClickListener(new RefreshClickListener(this));
	}

	private void loadWorks(long startId) {
		UserApi.getInstance().getWorkList(BaseApplication.currentUser.yb_user_id, 0L, startId,
				new WorkPageCallback(this, listView, null, statusView, startId), "getWorkList");
	}

	private void initAdapter() {
		// recipePage must exist first, since its data list is passed in; readIntentType creates it
		// just before this call.
		recipeAdapter = new CustomRecipeAdapter(this, this, R.layout.list_item_snain_clip, recipePage.data);
		listView.setAdapter(recipeAdapter);
	}

	private void loadMyRecipes(long startId) {
		UserApi.getInstance().getMyRecipeList(startId, new UserRecipePageCallback(this, listView, null, statusView, startId), "getMyRecipeList");
	}

	private void readIntentType() {
		intent = getIntent();
		// With no intent nothing is set up, so the title and state view are not attached.
		if (null != intent) {
			recipeType = intent.getIntExtra("custom_recipe_type", 0);
			switch (recipeType) {
				case 2001:
					listView.setPullLoadEnable(true);
					pageTitle = getString(R.string.custom_show_recipe_title);
					recipePage = new PageBean<UserRecipeInfo>();
					initAdapter();
					statusView = new StateView(this, -1, getString(R.string.recipe_empty_prompt));
					break;
				case 2002:
					listView.setPullLoadEnable(true);
					pageTitle = getString(R.string.custom_show_work_title);
					workPage = new PageBean<WorkInfo>();
					workAdapter = new WorkGridAdapter(this, workPage.data);
					listView.setAdapter(workAdapter);
					statusView = new StateView(this, -1, getString(R.string.work_empty_prompt));
					break;
				case 2005:
					listView.setPullLoadEnable(true);
					pageTitle = getString(R.string.custom_show_collect_title);
					collectPage = new PageBean<CollectAndDownloadInfo>();
					collectAdapter = new CollectGridAdapter(this, collectPage.data);
					listView.setAdapter(collectAdapter);
					statusView = new StateView(this, -1, getString(R.string.collect_empty_prompt));
					break;
			}
			// Runs after the switch and relies on one of its cases having set pageTitle and
			// statusView.
			titleView.setTitle(pageTitle);
			statusView.attachToList(listView);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before the lists exist; onDestroy unregisters it.
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_cumtom_recipe);
		initViews();
		readIntentType();
		initListeners();

		loadByType(0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(ResultBundle event) {
	}

	/**
	 * Under EventBus's naming convention, onEvent runs on the posting thread, while
	 * onEventMainThread does nothing. Each case changes only the page data; no adapter is notified
	 * here.
	 */
	public void onEvent(ResultBundle event) {
		int size;
		switch (event.eventType) {
			case 102:
				// selected inserts the item at the top. Otherwise the first entry with the same
				// work id is removed and the loop stops, so at most one entry goes per event.
				if (event.work.selected) {
					workPage.data.add(0, event.work.work);
				} else {
					size = workPage.data.size();
					for (int i = 0; i < size; i++) {
						if (workPage.data.get(i).work.work_id.equals(event.work.work.work.work_id)) {
							workPage.data.remove(i);
							break;
						}
					}
				}
				break;
			case 103:
				if (event.recipe.selected) {
					recipePage.data.add(0, event.recipe.recipe);
				} else {
					size = recipePage.data.size();
					for (int i = 0; i < size; i++) {
						if (recipePage.data.get(i).recipe.recipe_id.equals(event.recipe.recipe.recipe.recipe_id)) {
							recipePage.data.remove(i);
							break;
						}
					}
				}
				break;
			case 104:
				if (event.download.selected) {
					collectPage.data.add(0, event.download.info);
				} else {
					size = collectPage.data.size();
					for (int i = 0; i < size; i++) {
						// Collected entries are matched on recipebrief.recipe_id.
						if (collectPage.data.get(i).recipebrief.recipe_id.equals(event.download.info.recipebrief.recipe_id)) {
							collectPage.data.remove(i);
							break;
						}
					}
				}
				break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		switch (recipeType) {
			case 2001:
				recipeAdapter.notifyDataSetChanged();
				break;
			case 2002:
				workAdapter.notifyDataSetChanged();
				break;
			case 2005:
				collectAdapter.notifyDataSetChanged();
				break;
		}
	}
}
