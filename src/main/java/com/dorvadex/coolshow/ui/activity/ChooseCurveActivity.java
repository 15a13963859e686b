/*
 * Shows the user's saved curves in a pull-to-refresh list, eight per page, and returns the tapped
 * one to the caller. loadData requests a page from DishesDao. When offline at request start, it
 * also reads the same page from the local DBHelper cache. Both paths merge records into the shared
 * pages object and refresh one adapter backed by pages.records. Successful server pages are
 * written back to the cache.
 */
package com.dorvadex.coolshow.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.UserCurveBean;
import com.dorvadex.coolshow.bean.business.PageBean;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.dao.DishesDao;
import com.dorvadex.coolshow.dao.db.DBHelper;
import com.dorvadex.coolshow.ui.adapter.dish.CurveRecipesAdapter;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.ui.view.TitleView;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.SystemUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import java.util.List;

/**
 * 选择我的曲线。
 * 
 */
public class ChooseCurveActivity extends BaseActivity {

	private PullToRefreshListView plv;
	/**
	 * Accumulates records across loads; the adapter is built on pages.records, so clearing or
	 * adding here changes what the list shows.
	 */
	private PageBean<UserCurveBean> pages;

	private CurveRecipesAdapter<UserCurveBean> adapter;
	private TitleView ttv_choose_curve;

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_choose_curve);
		plv = (PullToRefreshListView) findViewById(R.id.plv_choose_curve);
		ttv_choose_curve = (TitleView) findViewById(R.id.ttv_choose_curve);
		// BOTH enables pull-down to reload and pull-up to load the next page.
		plv.setMode(PullToRefreshBase.Mode.BOTH);

		initListener();
	}

	@Override
	protected void initData() {
		pages = new PageBean<UserCurveBean>();
		showLoadingDialog();
		// The first load asks for page 1 of size 8, passing isloading true to the callback while
		// the loading dialog is shown.
		loadData(1, 8, false, true);
	}

	/**
	 * isloadmore true appends to the existing records and false replaces them. The listeners
	 * attached at the end are reassigned on every call, so the latest ones win.
	 */
	public void loadData(final int page, final int pageSize,
			final boolean isloadmore, final boolean isloading) {
		DishesDao.getSingleton().searchUserCurve(
				BaseApplication.user.boss_user_id, "" + page, "" + pageSize,
				new MyRequestCallBack(isloading) {
					@Override
					public void onStart() {
						super.onStart();
						// [1,网络判断]
						if (!SystemUtils
								.isNetworkAvailable(ChooseCurveActivity.this)) {
							ChooseCurveActivity.this.post(new Runnable() {
								@Override
								public void run() {
									// The cache query gets page - 1, so page 1 asks for index 0
									// and page 3 asks for index 2, each with the same pageSize.
									final List<UserCurveBean> curves = DBHelper
											.getInstance().queryUserCurves(
													BaseApplication.user.boss_user_id,
													page - 1, pageSize);

									if (plv != null)
										UIUtils.post(new Runnable() {
											@Override
											public void run() {
												pages.page = page + "";
												if (pages.records != null) {
													if (!isloadmore)
														pages.records.clear();
													pages.records.addAll(curves);
												} else {
													pages.records = curves;
												}
												// Three cases: create the adapter on first use,
												// reattach it if the list lost its adapter, or just
												// notify it of the changed records.
												if (adapter == null) {
													adapter = new CurveRecipesAdapter<UserCurveBean>(
															ChooseCurveActivity.this,
															pages.records);
													((ListView) plv
															.getRefreshableView())
															.setAdapter(adapter);
												} else if (((ListView) plv
														.getRefreshableView())
														.getAdapter() == null) {
													((ListView) plv
															.getRefreshableView())
															.setAdapter(adapter);
												} else
													adapter.notifyDataSetChanged();
											}
										});
								}
							});
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						super.onSuccess(responseInfo);
						if (plv != null)
							plv.onRefreshComplete();
						dismissLoadingDialog();
						final PageBean<UserCurveBean> results = StringUtils
								.JsonToObject(
										responseInfo.result,
										new TypeToken<PageBean<UserCurveBean>>() {
										});
						// A null parse or missing records leaves the list unchanged, though the
						// refresh spinner and dialog are already dismissed.
						if (results != null && results.records != null) {
							if (!isloadmore && pages.records != null) {
								pages.records.clear();
							}
							// After the clear above, a pull-down leaves only the new page; on
							// load-more, addData adds to the pages already loaded.
							pages.addData(results);
							// Each server page is written to the cache, so the offline path in
							// onStart can show it later.
							ChooseCurveActivity.this.post(new Runnable() {
								@Override
								public void run() {
									DBHelper.getInstance().insertUserCurves(
											results.records);
								}
							});

							if (plv != null) {
								if (adapter == null) {
									adapter = new CurveRecipesAdapter<UserCurveBean>(
											ChooseCurveActivity.this,
											pages.records);
									plv.setAdapter(adapter);
								} else {
									// The adapter is pointed at pages.records again before
									// notifying, in case addData replaced the list.
									adapter.setDatas(pages.records);
									adapter.notifyDataSetChanged();
								}
							}
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						super.onFailure(error, msg);
						dismissLoadingDialog();
						UIUtils.showToastSafe(R.string.unline);
						if (plv != null)
							plv.onRefreshComplete();
					}
				});

		plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down always reloads page 1 with size 8 and replaces the records.
				if (pages != null) {
					loadData(1, 8, false, false);
				} else {
					plv.onRefreshComplete();
				}

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up asks for the page after the last loaded one; after page 2 it requests
				// page 3 and appends.
				loadData(pages.getpage() + 1, 8, true,
						false);
			}
		});
		plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position is reduced by one because the pull-to-refresh list places its header
				// row at index 0, so the first curve arrives as position 1.
				UserCurveBean userCurveBean = pages.records
						.get(position - 1);
				Intent intent = new Intent();
				intent.putExtra("ObjectData", userCurveBean);
				// The chosen curve is returned under "ObjectData" with RESULT_OK.
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	/**
	 * Only the back icon is handled here; the list's refresh and item listeners are attached in
	 * loadData.
	 */
	private void initListener() {
		ttv_choose_curve.setCallback(new CallBackListener() {
			@Override
			public void onImageViewLeftClick(View v) {
				finish();
			}
		});
	}

}
