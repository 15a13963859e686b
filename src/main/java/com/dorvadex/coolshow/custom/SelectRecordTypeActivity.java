/*
 * Builds its whole layout in code: a vertical column with a title bar and a list of seven income
 * category names. Tapping a row returns that name under "RecordType" with `RESULT_OK` and closes
 * the screen. The back arrow returns `RESULT_CANCELED`.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;

import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.TitleView.ClickCallback;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectRecordTypeActivity extends BaseActivity {
	private TitleView titleView; // 标题
	private ListView listView; // 收益统计类型列表
	private BaseListAdapter<String> typeAdapter; // 适配器
	List<String> typeNames; // 收益统计类型

	private void initViews() {
		LinearLayout ll = new LinearLayout(this);
		ll.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setBackgroundColor(getResources().getColor(R.color.background));
		setContentView(ll);
		// 标题栏
		titleView = new TitleView(this);
		titleView.setBackgroundColor(getResources().getColor(R.color.blufe));
		// The title bar's height is 0.134 of the screen width: a 1080 px wide screen gives 144 px
		// after the int cast.
		ll.addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (0.134 * SystemUtils.getScreenWidth())));
		// 列表
		listView = new ListView(this);
		// A divider height of 0 hides the list's own separators between rows.
		listView.setDividerHeight(0);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.setMargins(0, AppUtils.getDimenPx(R.dimen.middle_margin), 0, 0);
		ll.addView(listView, lp);
		
		// List positions map straight to these names, and the click handler returns the name at
		// the tapped position.
		typeNames = new ArrayList<String>();
		typeNames.add(getString(R.string.income_category_online_order));
		typeNames.add(getString(R.string.income_category_offline));
		typeNames.add(getString(R.string.income_category_spread));
		typeNames.add(getString(R.string.income_category_upgrade));
		typeNames.add(getString(R.string.income_category_apply_cash));
		typeNames.add(getString(R.string.income_category_recharge));
		typeNames.add(getString(R.string.income_category_refund));
		
		typeAdapter = new RecordTypeAdapter(this, this, R.layout.item_apply_cash_type, typeNames);
		listView.setAdapter(typeAdapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The helper listener runs first; after that, the result is sent back on the
				// launching intent, so its existing extras are kept.
				new RecordTypeItemClickListener(SelectRecordTypeActivity.this).onItemClick(parent, view, position, id);
				Intent intent = getIntent();
				intent.putExtra("RecordType", typeNames.get(position));
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		
		titleView.setCallback(new ClickCallback() {
			@Override
			public void OnClickRight() {
			}

			@Override
			public void OnClickLeft() {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		titleView.setTitle(getString(R.string.select_type));
		titleView.setLeftImage(R.drawable.message_back);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();
	}

}
