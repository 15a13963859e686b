/*
 * Lets the user pick a province and then a city from a local address database, and returns the
 * chosen names to the caller. initAddressData opens AddressManager and lists all provinces. The
 * list's click handler records each pick in addressStr and either reloads the list with that
 * province's cities or finishes with the result. The title bar's back button steps one level up,
 * and its right button returns whatever has been picked so far.
 */
package com.dorvadex.coolshow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.AddressBean;
import com.dorvadex.coolshow.bean.ProvinceBean;
import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.dao.AddressManager;
import com.dorvadex.coolshow.ui.adapter.AddressAdapter;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.view.TitleView;

import java.util.List;

public class AddressSelectActivity extends BaseActivity {

	/**
	 * Opened once in initAddressData and reused by both listeners for every later province and
	 * city query, so it must exist before initListener runs.
	 */
	private AddressManager dbm;
	/**
	 * The list currently shown. Click handlers index into it by position to read the code, so it
	 * is replaced whenever a new adapter is built from it.
	 */
	private List<AddressBean> address;
	/**
	 * Rows 0, 1 and 2 are the three address levels, with column 0 the name and column 1 the code.
	 * A null name marks a level not yet chosen, and the click and back handlers test these from
	 * the top down to find the current depth.
	 */
	private String[][] addressStr = new String[3][2];

	private ListView address_select_listview;
	private TitleView ttv_details_edit;
	private AddressAdapter addressAdapter;

	private List<ProvinceBean> provinces;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_select);

		address_select_listview = (ListView) findViewById(R.id.address_select_listview);
		ttv_details_edit = (TitleView) findViewById(R.id.ttv_details_edit);

		initAddressData();
		initListener();
	}

	/**
	 * Fills the list with all provinces; the adapter's third argument is false here and for the
	 * back-navigation reloads.
	 */
	private void initAddressData() {
		dbm = new AddressManager(this);
		dbm.openDatabase();
		address = dbm.queryAllProvince();
		ttv_details_edit.bt_title_middle.setText("地区");
		addressAdapter = new AddressAdapter(this, address, false);
		address_select_listview.setAdapter(addressAdapter);
		// 去掉点击时的背景
		address_select_listview
				.setSelector(android.R.color.transparent);
	}

	private void initListener() {
		ttv_details_edit.setCallback(new CallBackListener() {
			@Override
			public void onImageViewLeftClick(View v) {
				super.onImageViewLeftClick(v);
				// Back goes up one level: with a city chosen it reloads that province's cities,
				// with only a province chosen it reloads all provinces, and with nothing chosen it
				// closes the screen.
				if (addressStr[1][0] != null) {
					addressStr[1][0] = null;
					address = dbm.queryCitysByPcode(addressStr[0][1]);
					addressAdapter = new AddressAdapter(
							AddressSelectActivity.this, address, false);
					address_select_listview.setAdapter(addressAdapter);
					ttv_details_edit.bt_title_middle.setText(addressStr[0][0]);
				} else if (addressStr[0][0] != null) {
					addressStr[0][0] = null;
					address = dbm.queryAllProvince();
					addressAdapter = new AddressAdapter(
							AddressSelectActivity.this, address, false);
					address_select_listview.setAdapter(addressAdapter);
					ttv_details_edit.bt_title_middle.setText("请选择地址");
				} else {
					AddressSelectActivity.this.finish();
				}
			}

			@Override
			public void onTextRightClick(View v) {
				super.onTextRightClick(v);
				setResult();
			}
		});
		address_select_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The row view is cast straight to TextView, so the adapter's row layout
						// must be a bare TextView.
						String name = ((TextView) view).getText().toString();
						ttv_details_edit.bt_title_middle.setText(name);
						// The first pick fills row 0 and loads cities for its code, with the
						// adapter flag set to true. The second pick fills row 1 and returns at
						// once.
						if (addressStr[0][0] == null) {
							addressStr[0][0] = name;
							addressStr[0][1] = address.get(position).getCode();
							address = dbm.queryCitysByPcode(addressStr[0][1]);
							addressAdapter = new AddressAdapter(
									AddressSelectActivity.this, address, true);
							address_select_listview.setAdapter(addressAdapter);
						} else if (addressStr[1][0] == null) {
							addressStr[1][0] = name;
							addressStr[1][1] = address.get(position).getCode();
							setResult();
						} else if (addressStr[2][0] == null) {
							addressStr[2][0] = name;
							addressStr[2][1] = address.get(position).getCode();
						}

					}
				});
	}

	/**
	 * 拼接已选的地址并返回给调用方。
	 */
	private void setResult() {
		Intent data = new Intent();
		// Names are trimmed and joined with no separator, so " Alpha " followed by "Beta" gives
		// "AlphaBeta"; rows still null are skipped.
		StringBuffer address = new StringBuffer();
		if (addressStr[0][0] != null)
			address.append(addressStr[0][0].trim());
		if (addressStr[1][0] != null)
			address.append(addressStr[1][0].trim());
		if (addressStr[2][0] != null)
			address.append(addressStr[2][0].trim());
		data.putExtra("address", address.toString());
		// This calls the framework's setResult(int, Intent), not this no-argument method, and
		// hands back result code 101.
		setResult(101, data);
		finish();
	}
}
