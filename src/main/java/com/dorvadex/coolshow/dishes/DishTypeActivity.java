/*
 * Shows a paged recipe list whose source, title and adapter depend on the integer extra
 * "dish_data_type" in the launching intent. onCreate builds the views, and parseIntent then picks
 * the title and adapter for types 2 to 6 and triggers the first load at index 0. setListeners runs
 * last so that it sees the chosen dataType. loadRecipeList sends each page request to a DishApi
 * call, and for types 5 and 6 DeviceConfig.hasOvenType() chooses between two endpoints. Each
 * request gets a callback built with this activity, the list view, the StateView and the page
 * index, and the page field's data list backs the adapters.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.R;
import android.content.Intent;
import android.os.Bundle;

import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.coolshow.devices.bake.DeviceConfig;
import com.dorvadex.coolshow.dishes.adapter.DishListAdapter;
import com.dorvadex.coolshow.dishes.common.DishApi;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.xlist.XListView;

public class DishTypeActivity extends BaseActivity  {

	XListView listView;
	private TitleView titleView;
	private StateView loader;
	DishListAdapter dishAdapter;
	BaseListAdapter<RecipeDetailsInfo> adapter;
	PageBean<RecipeDetailsInfo> page;

	private String title;
	int dataType;
	private int columnId;
	private Intent intent ;

	private void initViews() {

		listView = (XListView) findViewById(R.id.dishtype_list);
		listView.setPullRefreshEnable(false);
		titleView = (TitleView) findViewById(R.id.title_view);
		// The loader shows the dish empty text by default, and tapping its empty area triggers
		// DishTypeRefreshListener.
		loader = new StateView(this,getString(R.string.dish_load_empty_text));
		loader.attachToList(listView);
		loader.getEmptyContainer().setOnClickListener(new DishTypeRefreshListener(this));
	}

	/**
	 * Types 2, 3 and 4 share one column-list request. For types 5 and 6 the oven-type check picks
	 * the endpoint. Any other value, including the default 0, sends no request at all.
	 */
	void loadRecipeList(int index) {

		if (dataType == 2
				|| dataType == 3
				|| dataType == 4) {

			loadTypeDishes(index);

		} else if (dataType == 5) {
			//根据机型，分页获取列表
			if(DeviceConfig.hasOvenType()){
				loadColumnListByLong(index);
			}else
				loadColumnList(index);

		} else if (dataType == 6) {
			//根据机型，分页获取列表
			if(DeviceConfig.hasOvenType()){
				searchDishesPaged(index);
			}else
				searchDishes(index);

		}
	}

	private void setListeners() {

		// The hot-dish list (type 2) uses DishListAdapter and gets no item click listener, while
		// every other type does.
		if (dataType != 2)
			listView.setOnItemClickListener(new DishTypeItemClickListener(this));

		listView.setXListViewListener(new DishTypeLoadListener(this));
		titleView.setCallback(new DishTypeTitleListener(this));
	}

	private void searchDishes(int index) {

		// The title is passed through StringUtils.urlEncode twice before it is sent as the search
		// text.
		String keyword = StringUtils.urlEncode(StringUtils.urlEncode(title));
		DishApi.getInstance().searchYbRecipes(keyword,index,
				new DishTypeRefreshCallback(this,listView,null,loader,index)
				,"search" );

	}

	private void setupAdapter() {
		adapter = new DishTypeAdapter(this,this,R.layout.p_dish_type_item,page.data);
		listView.setAdapter(adapter);
	}

	private void searchDishesPaged(int index) {

		String keyword = StringUtils.urlEncode(StringUtils.urlEncode(title));
		DishApi.getInstance().searchRecipes(keyword,index,
				new DishTypeLoadMoreCallback(this,listView,null,loader,index)
				,"search" );
	}

	private void loadColumnList(int index) {

		// columnId comes from the "ID" extra and is -1 when that extra is missing.
		DishApi.getInstance().getChannelListAndCurve(columnId,201,index,10,
				new DishTypeSearchCallback(this,listView,null,loader,index)
				,"getColumnList" );
	}
	private void loadColumnListByLong(int index) {

		DishApi.getInstance().getChannelRecipeDetails(columnId,index,
				new DishTypeFilterCallback(this,listView,null,loader,index),"getColumnList");
	}

	private void loadTypeDishes(int index) {

		// The dataType itself (2, 3 or 4) is passed as the first argument, so each of these types
		// requests its own list.
		DishApi.getInstance().getColumnList(dataType,index,
				new DishTypePageCallback(this,listView,null,loader,index)
				,"getColumnList" );
	}

	/**
	 * Maps a category number from 1 to 9 to its title string. The numbering matches
	 * DiyCreateActivity.getDishType. Any other value, such as the -1 default of "ID", falls back
	 * to the chicken title, the same result as 1.
	 */
	private String getTypeTitle(int type) {

		String title = getString(R.string.menutype_chicken);
		switch (type) {
			case 1:
				title = getString(R.string.menutype_chicken);
				break;
			case 2:
				title = getString(R.string.menutype_beef);
				break;
			case 3:
				title = getString(R.string.menutype_fish);
				break;
			case 4:
				title = getString(R.string.menutype_cake);
				break;
			case 5:
				title = getString(R.string.menutype_bread);
				break;
			case 6:
				title = getString(R.string.menutype_lot);
				break;
			case 7:
				title = getString(R.string.menutype_pastry);
				break;
			case 8:
				title = getString(R.string.menutype_unsugary);
				break;
			case 9:
				title = getString(R.string.menutype_others);
				break;
		}
		return title;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dish_list);
		page = new PageBean<RecipeDetailsInfo>();

		initViews();
		// parseIntent must follow initViews because it configures listView, loader and titleView.
		// setListeners must follow parseIntent because it reads dataType.
		parseIntent();
		setListeners();
	}

	private void parseIntent() {

		intent = getIntent();
		if (intent != null) {
			// With the default of 0 no case matches. The title stays null, no adapter is set, and
			// loadRecipeList(0) requests nothing.
			dataType = intent.getIntExtra("dish_data_type", 0);
			switch (dataType) {
				case 2:
					// Pull-to-load is enabled for types 2, 3, 5 and 6. Type 4 turns it off.
					listView.setPullLoadEnable(true);
					title = getString(R.string.hot_dish_list_title);

					dishAdapter = new DishListAdapter(this,page.data);
					listView.setAdapter(dishAdapter);
					break;
				case 3:
					listView.setPullLoadEnable(true);
					title = getString(R.string.diy_title_text);
					setupAdapter();
					break;
				case 4:
					title = getString(R.string.top_dish_list_title);
					listView.setPullLoadEnable(false);
					setupAdapter();
					break;
				case 5:
					columnId = intent.getIntExtra("ID", -1);
					title = getTypeTitle(columnId);
					// For category lists, the loader's empty text is replaced by the common
					// empty-list text.
					loader.setText(getString(R.string.empty_list_common));
					listView.setPullLoadEnable(true);
					setupAdapter();

					break;
				case 6: {


					// The search keyword arrives as the title, so it is both shown in the title
					// bar and double-encoded by searchDishes or searchDishesPaged.
					title = intent.getStringExtra("search");
					listView.setPullLoadEnable(true);
					setupAdapter();
					break;
				}
			}
			titleView.setTitle(title);
		}
		// This runs even when there is no intent. In that case dataType is 0 and nothing is
		// requested.
		loadRecipeList(0);
	}


}
