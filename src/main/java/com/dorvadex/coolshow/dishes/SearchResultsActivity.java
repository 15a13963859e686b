/*
 * Runs a recipe search for the "search_string" extra and shows paged results in an XListView.
 * Loading more at the bottom is enabled, while pull-to-refresh is disabled. It keeps its own copy
 * of the stored search history, updating it on every search with the same move-to-front rule and
 * 20-entry cap, and writes it back. finish always returns result 100 with the history, which tells
 * SearchActivity to reload.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.coolshow.dishes.common.DishApi;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.database.DatabaseHelper;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.xlist.XListView;

import java.util.ArrayList;

public class SearchResultsActivity extends BaseActivity implements
		View.OnClickListener {
	EditText searchInput;
	ImageView clearButton;
	XListView resultList;
	PageBean<RecipeDetailsInfo> pageBean;
	String keyword;
	BaseListAdapter<RecipeDetailsInfo> resultAdapter;
	private ArrayList<String> historyItems;
	private StateView loadingHelper;

	/**
	 * Also binds the listeners, so it must run before loadData starts the first search.
	 */
	private void initViews() {
		setContentView(R.layout.activity_search_results);
		searchInput = (EditText) findViewById(R.id.search_input);
		clearButton = (ImageView) findViewById(R.id.header_btn_right_clear);
		resultList = (XListView) findViewById(R.id.rank_work_list);
		resultList.setPullRefreshEnable(false);
		resultList.setPullLoadEnable(true);
		loadingHelper = new StateView(this, getString(R.string.search_result_empty));
		loadingHelper.attachToList(resultList);
		bindListeners();

	}

	/**
	 * Sends the word URL-encoded twice, so the request carries an escaped form of the already
	 * escaped text. SearchResultsCallback receives pageId to place the page it loads.
	 */
	void search(String word, Long pageId) {
		if (!historyItems.contains(word))
			historyItems.add(0, word);
		else {
			historyItems.remove(word);
			historyItems.add(0, word);
		}

		// 限制多余20的搜索历史
		if (historyItems.size() > 20) {
			historyItems.remove(historyItems.size() - 1);
		}
		// keyword holds the raw word, and only the encoded copy goes into the request.
		keyword = word;
		String searchWord = StringUtils.urlEncode(word);
		searchWord = StringUtils.urlEncode(searchWord);
		DishApi.getInstance().searchRecipes(searchWord, pageId.longValue(),
				new SearchResultsCallback(this, resultList, null, loadingHelper,pageId), "search");
		DatabaseHelper.getInstance().saveDetailJson(
				StringUtils.toJson(historyItems),
				"SearchHistory",
				"SearchActivity", 1001);
	}

	/**
	 * History is loaded before searching, because search edits it. The adapter is attached to
	 * pageBean.data before the first request is sent. The first search asks for page 0.
	 */
	private void loadData() {
		historyItems = DatabaseHelper.getInstance().queryDetailJson(
				"SearchHistory",
				"SearchActivity",
				new SearchResultsHistoryTypeToken(SearchResultsActivity.this));
		if (historyItems == null) {
			historyItems = new ArrayList<String>();
		}
		pageBean = new PageBean<>();
		setupAdapter();
		Intent intent = getIntent();
		if (intent != null) {
			keyword = intent.getStringExtra("search_string");
			searchInput.setText(keyword);
			searchInput.setSelection(searchInput.getText().length());
			search(keyword, 0L);
		}
	}

	private void bindListeners() {
		findViewById(R.id.search_results_back).setOnClickListener(this);
		clearButton.setOnClickListener(this);
		resultList
				.setXListViewListener(new SearchResultsListListener(
						SearchResultsActivity.this));
		resultList
				.setOnItemClickListener(new SearchResultItemClickListener(this));
		searchInput
				.setOnEditorActionListener(new SearchResultsEditorActionListener(
						this));
		searchInput
				.addTextChangedListener(new SearchResultsClearTextWatcher(this));
	}

	/**
	 * The adapter wraps pageBean.data directly, so results added to that list appear once the
	 * adapter is notified.
	 */
	private void setupAdapter() {
		resultAdapter = new RecipeListAdapter(this,this,R.layout.item_dish_list_type2,
				pageBean.data);
		resultList.setAdapter(resultAdapter);
	}

	/**
	 * Every exit, including the back button in the header, returns result 100 with the history
	 * list under "ObjectData".
	 */
	@Override
	public void finish() {
		Intent intent = new Intent();
		intent.putExtra("ObjectData", historyItems);
		setResult(100, intent);
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_results_back:
			finish();
			break;
		case R.id.header_btn_right_clear:
			searchInput.setText("");
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		loadData();
	}

}
