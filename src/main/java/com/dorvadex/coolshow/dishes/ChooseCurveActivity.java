/*
 * Shows a paged list of cook curves belonging to the signed-in user so one can be picked for a
 * recipe. onCreate builds the views, then wires the listeners, then requests the first page at
 * offset 0. The adapter is bound to curvePage.data, the list it renders, and the list view, loader
 * and offset are handed to the callback for each request.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.R;
import android.os.Bundle;

import com.dorvadex.coolshow.devices.bake.DeviceApi;
import com.dorvadex.coolshow.devices.bean.CurveBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.xlist.XListView;

/**
 * Choose cook curve for recipe
 * 
 */
public class ChooseCurveActivity extends BaseActivity {
	XListView listView;
	CurveListAdapter adapter;
	/**
	 * Created at field initialisation so curvePage is non-null when initViews passes its data list
	 * to the adapter.
	 */
	PageBean<CurveBean> curvePage = new PageBean<CurveBean>();
	private TitleView titleView;
	private StateView loader;

	private void initViews() {// 初始化界面
		listView = (XListView) findViewById(R.id.dish_list);
		// Pull-to-refresh is off and load-more is on, so the list only pages forward from the top.
		listView.setPullRefreshEnable(false);
		titleView = (TitleView) findViewById(R.id.dishes_titleview);
		titleView.setTitle(getString(R.string.choose_curve_title));

		listView.setPullLoadEnable(true);
		adapter = new CurveListAdapter(this, this, R.layout.curve_item_layout,
				curvePage.data);
		listView.setAdapter(adapter);

		loader = new StateView(this, -1, getString(R.string.list_empty_text));
		loader.attachToList(listView);

	}

	/**
	 * skip is the row offset and the page size is fixed at 10, so the third page is requested with
	 * skip 20. The same skip is also given to the callback. This reads
	 * BaseApplication.currentUser, so it assumes a signed-in user.
	 */
	void loadCurves(long skip) {// 获取需要展示的数据
		DeviceApi.getInstance().getCurveList(
				new CurveListCallback(this, listView, null, loader, skip),
				BaseApplication.currentUser.yb_user_id, 0, skip, 10, "searchCurveList");
	}

	private void initListeners() {
		// Tapping the empty-state area is how the user retries after an empty or failed load.
		loader.getEmptyContainer().setOnClickListener(
				new ChooseCurveRefreshListener(this));
		titleView.setCallback(new ChooseCurveBackListener(this));
		listView.setOnItemClickListener(new ChooseCurveItemClickListener(this));
		listView.setXListViewListener(new CurveListRefreshListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dishes_activity);
		// initViews must run first, because initListeners uses loader, titleView and listView, and
		// loadCurves passes listView and loader to its callback.
		initViews();
		initListeners();
		loadCurves(0);
	}
}
