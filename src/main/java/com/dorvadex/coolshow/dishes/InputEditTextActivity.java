/*
 * Builds a single editing screen whose layout and behavior depend on a page type passed in the
 * Intent, alongside the initial text and title. onCreate calls readIntentExtras, then initViews,
 * then bindListeners, and that order matters: initViews switches on the page type and uses the
 * initial text, and bindListeners attaches handlers to views that initViews found. Type 101 shows
 * a second edit box, type 102 turns the first box into a five-line note limited to 180 characters,
 * and every other type uses the default layout. The suggestion list is backed by a list owned by
 * this activity, and onStop hides the soft keyboard.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;

import java.util.ArrayList;

public class InputEditTextActivity extends BaseActivity
{

	private String titleName;// 标题栏
	private String initialText; // 编辑框初始化文字
	EditText primaryEdit; // 编辑框
	EditText secondaryEdit; // 编辑框
	/**
	 * Defaults to 1 when the extra is missing; only 101 and 102 pick special layouts, so 1 and any
	 * other value take the default branch.
	 */
	int startPageType; // 启动页面的类型
	private TitleView titleView;
	private ImageView clearButton;// 取消按钮
	private View secondaryContainer;
	private ListView suggestionList; // 提示listview
	private View listContainer; // 提示listview
	/**
	 * Created in bindListeners and handed to the suggestion adapter by reference, so it is null
	 * before then.
	 */
	ArrayList<String> suggestionItems;
	BaseListAdapter<String> suggestionAdapter; // 提示适配器

	/*-----------------------------------------------------------------------------*/

	private void readIntentExtras()
	{
		initialText = getIntent().getStringExtra("EditString");
		startPageType = getIntent().getIntExtra("StartPagetype", 1);
		titleName = getIntent().getStringExtra("TitleName");
	}

	/**
	 * 隐藏或显示listview
	 */
	void setListVisibility(int visibility)
	{
		// The container and the ListView are toggled together, so neither is left showing on its
		// own.
		listContainer.setVisibility(visibility);
		suggestionList.setVisibility(visibility);
	}

	private void initViews()
	{
		titleView = (TitleView) findViewById(R.id.title_view);
		primaryEdit = (EditText) findViewById(R.id.edit_product_name);
		secondaryEdit = (EditText) findViewById(R.id.edit_product_weight);
		clearButton = (ImageView) findViewById(R.id.clear_edit);
		secondaryContainer = findViewById(R.id.img_separate_line);
		suggestionList = (ListView) findViewById(R.id.listview);
		listContainer = findViewById(R.id.list_container);
		switch (startPageType)
		{
		default:
			titleView.titleTextView.setText(titleName); // 标题栏
			primaryEdit.setHint(titleName);
			// Unlike the other branches, an empty string is skipped here as well as null.
			if (!StringUtils.isEmpty(initialText)) // 初始字符
			{
				primaryEdit.setText(initialText);
			}
			clearButton.setVisibility(View.GONE);
			break;
		case 102:
			titleView.titleTextView.setText(R.string.hits_list);
			primaryEdit.setLines(5);
			// The filter replaces any existing filters on the box and caps input at 180
			// characters.
			primaryEdit.setFilters(new InputFilter[]
			{ new InputFilter.LengthFilter(180) });
			primaryEdit.setGravity(Gravity.TOP);
			primaryEdit.setHint(R.string.please_input_tip_hint);
			if (initialText != null)
			{
				primaryEdit.setText(initialText);
			}
			break;
		case 101:
			titleView.titleTextView.setText(R.string.ingredient); // 标题栏
			primaryEdit.setHint(R.string.please_input_name);
			secondaryEdit.setHint(R.string.please_input_wiegth);
			secondaryEdit.setVisibility(View.VISIBLE);
			secondaryContainer.setVisibility(View.VISIBLE);
			if (initialText != null)
			{
				// The text is expected as "name&&weight", for example "Flour&&200g", which puts
				// "200g" in the second box and "Flour" in the first; initialText is then narrowed
				// to the first part.
				secondaryEdit.setText(initialText.split("&&")[1]);
				initialText = initialText.split("&&")[0];
				primaryEdit.setText(initialText);
				clearButton.setVisibility(View.VISIBLE);
			}
			break;
		}
		if (initialText != null)
		{
			// The caret is placed after whatever the first box now holds, so in case 101 it lands
			// after the name part only.
			primaryEdit.setSelection(primaryEdit.getText().length());
		}
	}

	/**
	 * 事件绑定
	 */
	private void bindListeners()
	{
		titleView.setCallback(new InputEditSaveListener(this));
		clearButton.setOnClickListener(new InputEditCancelListener(this));
		suggestionItems = new ArrayList<String>();
		suggestionAdapter = new InputEditSuggestionAdapter(this, this, R.layout.item_suggestion, suggestionItems);
		suggestionList.setAdapter(suggestionAdapter);
		secondaryEdit.addTextChangedListener(new WeightInputWatcher(this));
		suggestionList.setOnItemClickListener(new InputEditSuggestionClickListener(this));
	}

	/*------------------------------------------------------------------------------*/
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_edit_layout);
		readIntentExtras();
		initViews();
		bindListeners();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// The keyboard is hidden using the first box's window token, which closes it for the whole
		// window whichever box had focus.
		InputMethodManager methodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		methodManager.hideSoftInputFromWindow(primaryEdit.getWindowToken(), 0);
	}
}
