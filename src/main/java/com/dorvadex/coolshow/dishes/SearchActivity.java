/*
 * Search entry screen with a history list and six hot keyword slots. History is a JSON string list
 * stored through DatabaseHelper under "SearchHistory"/"SearchActivity". A chosen word is moved to
 * the front of the history, saved, and sent to SearchResultsActivity with request code 100. That
 * screen updates the same stored history and returns result 100, so onActivityResult reloads the
 * list from the database. The hot keyword slots start with six defaults, and a getHotKeywords
 * request is sent whose HotKeyCallback receives this activity.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.coolshow.dishes.common.DishApi;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.database.DatabaseHelper;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.MyListView;
import com.dorvadex.yibaker.view.dialog.InputDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
	EditText searchInput;
	ImageView clearInputButton;
	private TextView clearHistoryText;
	private ImageView clearHistoryButton;
	private MyListView historyList;
	private TextView hotWord1;
	private TextView hotWord2;
	private TextView hotWord3;
	private TextView hotWord4;
	private TextView hotWord5;
	private TextView hotWord6;
	private InputMethodManager inputMethodManager;
	ArrayList<String> historyItems;
	ArrayAdapter<String> historyAdapter;
	/**
	 * Mirrors the current visibility of the history widgets, so saveHistory can reveal them on the
	 * first saved word.
	 */
	private int historyVisibility = View.GONE;
	View historyLayout;
	View hotLayout;
	View clearHistoryLayout;

	// 初始化输入法管理器
	private void initInputManager() {
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	}

	/**
	 * 设置搜索历史类目的可见性
	 */
	void setHistoryVisibility(int visiblity) {
		clearHistoryButton.setVisibility(visiblity);
		clearHistoryText.setVisibility(visiblity);
		historyList.setVisibility(visiblity);
		historyVisibility = visiblity;
	}

	/**
	 * 搜索的方法
	 */
	private void search(Intent sourceIntent, String word) {
		// Saves the word before opening the results screen. The sourceIntent argument is not read.
		Intent intent = new Intent(SearchActivity.this,
				SearchResultsActivity.class);
		saveHistory(word);
		intent.putExtra("search_string", word);

		startActivityForResult(intent, 100);
	}

	/**
	 * 存储搜索记录的方法
	 */
	void saveHistory(String word) {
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
		if (historyVisibility == View.GONE) {
			setHistoryVisibility(View.VISIBLE);
		}

		// The adapter is created here when loadHistory found no stored history, because no list
		// was attached then.
		if (historyAdapter != null) {
			historyAdapter.notifyDataSetChanged();
		} else {
			historyAdapter = new ArrayAdapter<String>(this,
					R.layout.item_simple_list, historyItems);
			historyList.setAdapter(historyAdapter);
		}
		DatabaseHelper.getInstance().saveDetailJson(
				StringUtils.toJson(historyItems),
				"SearchHistory",
				"SearchActivity", 1001);
	}

	private void findViews() {
		setContentView(R.layout.activity_search_initial);
		searchInput = (EditText) findViewById(R.id.search_input);
		clearInputButton = (ImageView) findViewById(R.id.header_btn_right_clear);
		clearHistoryText = (TextView) findViewById(R.id.search_history_text);
		clearHistoryButton = (ImageView) findViewById(R.id.search_history_clear);
		historyList = (MyListView) findViewById(R.id.search_history_list);
		hotWord1 = (TextView) findViewById(R.id.hot_word_1);
		hotWord2 = (TextView) findViewById(R.id.hot_word_2);
		hotWord3 = (TextView) findViewById(R.id.hot_word_3);
		hotWord4 = (TextView) findViewById(R.id.hot_word_4);
		hotWord5 = (TextView) findViewById(R.id.hot_word_5);
		hotWord6 = (TextView) findViewById(R.id.hot_word_6);
		historyLayout = findViewById(R.id.sub_layout);
		hotLayout = findViewById(R.id.hot_layout);
		clearHistoryLayout = findViewById(R.id.hot_search_top);

	}

	/**
	 * A missing record gives an empty list, and the history widgets stay hidden. Listeners are
	 * bound only after the history list exists, because the item click listener works with it.
	 */
	private void loadHistory() {
		historyItems = DatabaseHelper.getInstance().queryDetailJson(
				"SearchHistory",
				"SearchActivity",
				new SearchHistoryTypeToken(SearchActivity.this));
		if (historyItems == null) {
			historyItems = new ArrayList<String>();
		} else {
			setHistoryVisibility(View.VISIBLE);
			historyAdapter = new ArrayAdapter<String>(this,
					R.layout.item_simple_list, historyItems);
			historyList.setAdapter(historyAdapter);

		}
		bindListeners();
		// Six default keywords fill indices 0 to 5, which the hot word views and onClick read by
		// position before or without a server response.
		hotKeywords.add(0, "黄油");
		hotKeywords.add(1, "鸡翅");
		hotKeywords.add(2, "烤肉");
		hotKeywords.add(3, "戚风蛋糕");
		hotKeywords.add(4, "奶油杯子蛋糕");
		hotKeywords.add(5, "巧克力曲奇");

		DishApi.getInstance().getHotKeywords(new HotKeyCallback(this),
				"getHotKeywords");

	}

	ArrayList<String> hotKeywords = new ArrayList<>();

	/**
	 * Reads positions 0 to 5, so hotKeywords must hold at least six entries. Fewer would throw
	 * IndexOutOfBoundsException.
	 */
	void fillHotKeywords() {
		hotWord1.setText(hotKeywords.get(0));
		hotWord2.setText(hotKeywords.get(1));
		hotWord3.setText(hotKeywords.get(2));
		hotWord4.setText(hotKeywords.get(3));
		hotWord5.setText(hotKeywords.get(4));
		hotWord6.setText(hotKeywords.get(5));
	}

	private void bindListeners() {
		findViewById(R.id.header_btn_left_back).setOnClickListener(this);
		hotWord1.setOnClickListener(this);
		hotWord2.setOnClickListener(this);
		hotWord3.setOnClickListener(this);
		hotWord4.setOnClickListener(this);
		hotWord5.setOnClickListener(this);
		hotWord6.setOnClickListener(this);
		findViewById(R.id.search_history_clear).setOnClickListener(this);
		clearInputButton.setOnClickListener(this);
		searchInput
				.setOnEditorActionListener(new SearchEditorActionListener(this));
		historyList.setOnItemClickListener(new SearchHistoryItemClickListener(
				this));
		searchInput.addTextChangedListener(new SearchClearTextWatcher(this));
	}

	@SuppressWarnings({ "unchecked", "deprecation" })
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode rather than requestCode. The value 100 is the one
		// SearchResultsActivity.finish always sets.
		switch (resultCode) {
		case 100:
			// Refills the same list object instead of replacing it, because the adapter holds that
			// list and notifyDataSetChanged must see the new contents.
			historyItems.clear();
			List<String> list = DatabaseHelper.getInstance().queryDetailJson(
					"SearchHistory",
					"SearchActivity",
					new SearchHistoryLoadTypeToken(this));
			historyItems.addAll(list);
			if (historyAdapter == null) {
				historyAdapter = new ArrayAdapter<String>(this,
						R.layout.item_simple_list, historyItems);
				historyList.setAdapter(historyAdapter);
			}
			historyAdapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_btn_left_back:
			finish();
			break;
		case R.id.header_btn_right_clear:
			searchInput.setText("");
			break;
		case R.id.search_history_clear:
			// Clearing history goes through a confirmation dialog, and ClearHistoryCallback acts
			// on the choice.
			InputDialog dialog = new InputDialog(this,
					new ClearHistoryCallback(this));
			dialog.setTextResources(-1, R.string.clear_history_hint,
					R.string.cancel, R.string.confirm);
			dialog.show();
			break;
		// Each hot word slot searches the keyword at its matching index.
		case R.id.hot_word_1:
			search(null, hotKeywords.get(0));
			break;
		case R.id.hot_word_2:
			search(null, hotKeywords.get(1));
			break;
		case R.id.hot_word_3:
			search(null, hotKeywords.get(2));
			break;
		case R.id.hot_word_4:
			search(null, hotKeywords.get(3));
			break;
		case R.id.hot_word_5:
			search(null, hotKeywords.get(4));
			break;
		case R.id.hot_word_6:
			search(null, hotKeywords.get(5));
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initInputManager();
		findViews();
		loadHistory();

	}

}
