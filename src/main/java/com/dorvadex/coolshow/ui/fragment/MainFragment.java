/*
 * Builds the home screen: an auto-rolling banner of four pages with dot indicators, category
 * shortcuts, and a "guess you like" grid that loads page by page. Both the banner and the grid
 * come from "fast" classification queries through DishesDao. When the network is down at request
 * start, they are filled from rows cached in DBHelper instead, and each grid page that loads
 * successfully is written back to that cache. onCreateView finds the views, and onActivityCreated
 * resets the adapters, starts the loads and builds the banner pages that the adapters take. A pull
 * down reruns initData, and a pull up fetches the next grid page. Banner rolling is started,
 * paused and stopped to follow the lifecycle and the hidden state.
 */
package com.dorvadex.coolshow.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.coolshow.DishTypeActivity;
import com.dorvadex.coolshow.HotListActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.business.DishsSelect;
import com.dorvadex.coolshow.bean.business.PageBean;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.dao.DishesDao;
import com.dorvadex.coolshow.dao.db.DBHelper;
import com.dorvadex.coolshow.ui.activity.HotClassificationActivity;
import com.dorvadex.coolshow.ui.activity.OpusDetailsActivity;
import com.dorvadex.coolshow.ui.adapter.DishIntroductionAdapter;
import com.dorvadex.coolshow.ui.adapter.dish.GuessLikeAdapter;
import com.dorvadex.coolshow.ui.base.BaseFragment;
import com.dorvadex.coolshow.ui.view.MyGridView;
import com.dorvadex.coolshow.ui.view.RollViewPager;
import com.dorvadex.coolshow.utils.LogUtils;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.SystemUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * These channel ids are sent as the "cannel_id" extra to HotClassificationActivity.
	 */
	public final String COOKIE_CHANNEL_ID = "1";//饼干的id
	public final String CAKE_CHANNEL_ID = "2";//蛋糕的id
	public final String BREAD_CHANNEL_ID = "3";//面包的id
	/**
	 * Uses Mode.BOTH: a pull down resets and reloads everything, and a pull up loads more grid
	 * items.
	 */
	private PullToRefreshScrollView pfs_main;
	private RollViewPager vp_content;
	private LinearLayout ll_top_point;
	private MyGridView gv_guess_like;

	/**
	 * Banner data; its records are handed to DishIntroductionAdapter on the first successful
	 * response.
	 */
	private PageBean<DishsSelect> dishIntroductions;
	/**
	 * Grid paging state; its records list is shared with GuessLikeAdapter and indexed by grid
	 * click position.
	 */
	private PageBean<DishsSelect> dishguess;
	/**
	 * viewpages holds the four inflated banner pages; dotlist holds one indicator dot per page, in
	 * the same order.
	 */
	private List<View> viewpages, dotlist;
	private int currientRoll;

	private DishIntroductionAdapter dishIntroductionAdapter;
	private GuessLikeAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_main, null);
		dishIntroductions = new PageBean<DishsSelect>();
		dishguess = new PageBean<DishsSelect>();
		initView(v);
		initLintener();
		initInput(v);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Nulling both adapters makes the load callbacks below build new adapters bound to this
		// view rather than reuse ones from an earlier view.
		adapter = null;
		dishIntroductionAdapter = null;
		initData();
		initViewPager();
		vp_content.startRoll();
	}

	@Override
	public void onStart() {
		vp_content.setFocusable(true);
		vp_content.setFocusableInTouchMode(true);
		vp_content.requestFocus();
		super.onStart();
	}

	private void initData() {
		// The banner query asks for page "1" with size "4", one item per banner page.
		DishesDao.getSingleton().searchDishClassificationQuery("fast", "1", "4", new MyRequestCallBack() {
			@Override
			public void onStart() {
				super.onStart();
				// When offline, the first four cached dishes are read, and the adapter is set up
				// inside vp_content.post so it runs on the UI thread.
				if (!SystemUtils.isNetworkAvailable(getActivity())) {
					post(new Runnable() {
						@Override
						public void run() {
							final List<DishsSelect> dishs = DBHelper.getInstance().queryDishsSelectsByPagesize(0, 4);
							if (dishIntroductionAdapter == null && dishs != null && dishs.size() > 0) {
								vp_content.post(new Runnable() {
									@Override
									public void run() {
										dishIntroductionAdapter = new DishIntroductionAdapter(getActivity(), viewpages, dishs);
										vp_content.setAdapter(dishIntroductionAdapter);
										// With four pages this starts at index 800, and 800 % 4 =
										// 0, so the first page and the first dot line up.
										vp_content.setCurrentItem(viewpages.size() * 200);
										vp_content.startRoll();
									}
								});
							}
						}
					});
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				super.onSuccess(responseInfo);
				final PageBean<DishsSelect> results = StringUtils.JsonToObject(responseInfo.result, new TypeToken<PageBean<DishsSelect>>() {
				});
				if (results != null && "success".equals(results.result) && results.records != null) {
					dishIntroductions.addData(results);
					// The adapter is built only once; later responses just add to
					// dishIntroductions.records.
					if (dishIntroductionAdapter == null) {
						dishIntroductionAdapter = new DishIntroductionAdapter(getActivity(), viewpages, dishIntroductions.records);
						vp_content.setAdapter(dishIntroductionAdapter);
						vp_content.setCurrentItem(viewpages.size() * 200);
						vp_content.startRoll();
					}
				}
			}
		});
		// Resets the grid state: the records are cleared and page is copied from a fresh PageBean
		// so paging restarts at its default.
		if (dishguess.records != null) dishguess.records.clear();
		dishguess.page = new PageBean<DishsSelect>().page;
		// An existing adapter is emptied and redrawn at once so stale items don't stay visible
		// while page 1 reloads.
		if (adapter != null) {
			adapter.clearData();
			adapter.notifyDataSetChanged();
		}
		getData("1", dishguess.getpagesize() + "");
	}

	@Override
	public void onResume() {
		vp_content.startRoll();
		super.onResume();
	}

	@Override
	public void onPause() {
		vp_content.pauseRoll();
		super.onPause();
	}

	@SuppressLint("NewApi")
	private void getData(String page, String pagesize) {
		DishesDao.getSingleton().searchDishClassificationQuery("fast", page, pagesize, new MyRequestCallBack() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				super.onSuccess(responseInfo);
				// The loading dialog and the pull indicator are ended on both success and failure.
				getMyActivity().dismissLoadingDialog();
				pfs_main.onRefreshComplete();
				final PageBean<DishsSelect> results = StringUtils.JsonToObject(responseInfo.result, new TypeToken<PageBean<DishsSelect>>() {
				});
				if (results != null) {
					// A parsed response that is not "success" shows the server's reason; a null
					// parse result is ignored.
					if (!"success".equals(results.result)) {
						UIUtils.showToastSafe(results.getErrorReason());
					} else if (results.records != null) {
						dishguess.addData(results);
						if (adapter == null) {
							adapter = new GuessLikeAdapter(getActivity(), dishguess.records);
							// GridView.getColumnWidth exists only from API 16, so older systems
							// use screen width / 2.1, e.g. 1080 px gives 514.
							if (SystemUtils.getOSVersionSDKINT() < 16) {
								adapter.setItemWidth((int) (SystemUtils.getResolution()[0] / 2.1));
							} else {
								adapter.setItemWidth(gv_guess_like.getColumnWidth());
							}
							gv_guess_like.setAdapter(adapter);
						} else {
							adapter.setDatas(dishguess.records);
							adapter.notifyDataSetChanged();
						}
						// Each successful page is saved to the local database so the offline
						// branch can show it later.
						post(new Runnable() {
							@Override
							public void run() {
								DBHelper.getInstance().insertDishsSelect(results.records);
							}
						});
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				super.onFailure(error, msg);
				getMyActivity().dismissLoadingDialog();
				pfs_main.onRefreshComplete();
			}

			@Override
			public void onStart() {
				if (!SystemUtils.isNetworkAvailable(getActivity())) {
					post(new Runnable() {
						@Override
						public void run() {
							// Offline: reads cached rows at the current page with size 6 and
							// appends them to the grid data.
							List<DishsSelect> values = DBHelper.getInstance().queryDishsSelectsByPagesize(dishguess.getpage(), 6);
							if (dishguess.records == null) {
								dishguess.records = values;
							} else dishguess.records.addAll(values);
							if (dishguess.records != null && dishguess.records.size() > 0) {
								// The page is advanced only when some rows exist, so the next
								// request uses the following page number.
								dishguess.page = (dishguess.getpage() + 1) + "";
								gv_guess_like.post(new Runnable() {
									@Override
									public void run() {
										if (adapter == null) {
											adapter = new GuessLikeAdapter(getActivity(), dishguess.records);
											if (SystemUtils.getOSVersionSDKINT() < 16) {
												adapter.setItemWidth((int) (SystemUtils.getResolution()[0] / 2.1));
											} else {
												adapter.setItemWidth(gv_guess_like.getColumnWidth());
											}
											gv_guess_like.setAdapter(adapter);
										} else {
											adapter.setDatas(dishguess.records);
											adapter.notifyDataSetChanged();
										}
									}
								});
							}
						}
					});
				}
			}
		});
	}

	/**
	 * Builds four banner pages and one dot for each; the first dot starts red and the rest gray.
	 */
	private void initViewPager() {
		viewpages = new ArrayList<View>();
		for (int i = 0; i < 4; i++) {
			viewpages.add(View.inflate(getActivity(), R.layout.recipe_introduction_item, null));
		}
		dotlist = new ArrayList<View>();
		dotlist = new ArrayList<View>();
		for (int i = 0; i < viewpages.size(); i++) {
			// Each dot is a square of dimension d6 with a 6 dp right margin.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.d6), (int) getResources().getDimension(R.dimen.d6));
			View dot = new View(getActivity());
			params.setMargins(0, 0, UIUtils.dip2px(6), 0);
			dot.setLayoutParams(params);
			if (i == 0) {
				dot.setBackgroundResource(R.drawable.main_point_red);
			} else {
				dot.setBackgroundResource(R.drawable.main_point_gray);
			}
			dotlist.add(dot);
			ll_top_point.addView(dot);
		}
		vp_content.setViewsize(viewpages.size());
		vp_content.setCurrentItem(viewpages.size() * 200);
		vp_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				LogUtils.i("onPageSelected：" + position);
				// Maps the growing pager index onto a dot, e.g. 803 % 4 = 3 highlights the fourth
				// dot.
				position = position % viewpages.size();
				for (int i = 0; i < dotlist.size(); i++) {
					if (i == position) {
						dotlist.get(i).setBackgroundResource(R.drawable.main_point_red);
					} else {
						dotlist.get(i).setBackgroundResource(R.drawable.main_point_gray);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@SuppressLint("NewApi")
	private void initView(View v) {
		pfs_main = (PullToRefreshScrollView) v.findViewById(R.id.pfs_main);
		pfs_main.setMode(PullToRefreshBase.Mode.BOTH);
		vp_content = (RollViewPager) v.findViewById(R.id.vp_content);
		int newX = SystemUtils.getResolution()[0];
		// Banner height is 0.6 of the screen width, e.g. 1080 px wide gives 648 px tall.
		vp_content.setLayoutParams(new LinearLayout.LayoutParams(newX, (int) (newX * 0.6)));
		ll_top_point = (LinearLayout) v.findViewById(R.id.ll_top_point);
		gv_guess_like = (MyGridView) v.findViewById(R.id.gv_guess_like);
		v.findViewById(R.id.hot_cookie_text).setOnClickListener(this);
		v.findViewById(R.id.hot_cake_text).setOnClickListener(this);
		v.findViewById(R.id.hot_bread_text).setOnClickListener(this);
		v.findViewById(R.id.hot_more_text).setOnClickListener(this);

		v.findViewById(R.id.ll_list_content_one).setOnClickListener(this);
		v.findViewById(R.id.ll_list_content_two).setOnClickListener(this);
		v.findViewById(R.id.ll_list_content_three).setOnClickListener(this);
		v.findViewById(R.id.ll_list_content_four).setOnClickListener(this);
	}

	private void initInput(View v) {
	}

	private void initLintener() {
		pfs_main.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				initData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Loads the page after the current one, e.g. page 2 requests "3", and appends it.
				getData((dishguess.getpage() + 1) + "", dishguess.getpagesize() + "");
			}
		});
		gv_guess_like.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), OpusDetailsActivity.class);
				// The grid position indexes dishguess.records, the list the grid adapter shows.
				intent.putExtra("dish", dishguess.records.get(position));
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			Intent intent = new Intent();
			switch (v.getId()) {
				case R.id.vp_content:
					int currient = vp_content.getCurrentItem() % viewpages.size();
					intent.setClass(getActivity(), OpusDetailsActivity.class);
					intent.putExtra("dish", dishguess.records.get(currient));
					startActivity(intent);
					break;
				case R.id.hot_cookie_text:
					intent.setClass(getActivity(), HotClassificationActivity.class);
					intent.putExtra("cannel_id", COOKIE_CHANNEL_ID);
					startActivity(intent);
					break;
				case R.id.hot_cake_text:
					intent.setClass(getActivity(), HotClassificationActivity.class);
					intent.putExtra("cannel_id", CAKE_CHANNEL_ID);
					startActivity(intent);
					break;
				case R.id.hot_bread_text:
					intent.setClass(getActivity(), HotClassificationActivity.class);
					intent.putExtra("cannel_id", BREAD_CHANNEL_ID);
					startActivity(intent);
					break;
				case R.id.hot_more_text:
					intent.setClass(getActivity(), HotListActivity.class);
					startActivity(intent);
					break;

				case R.id.ll_list_content_one:
					intent.setClass(getActivity(), DishTypeActivity.class);
					// The four list entries all open DishTypeActivity and differ only in data type
					// ("fast", "hot", "popstar", "top") and the title and comment strings.
					intent.putExtra("dish_data_type", "fast");
					intent.putExtra("dish_title_name", UIUtils.getString(R.string.list_title_one));
					intent.putExtra("dish_comment", UIUtils.getString(R.string.list_content_one));
					startActivity(intent);
					break;
				case R.id.ll_list_content_two:
					intent.setClass(getActivity(), DishTypeActivity.class);
					intent.putExtra("dish_data_type", "hot");
					intent.putExtra("dish_title_name", UIUtils.getString(R.string.list_title_two));
					intent.putExtra("dish_comment", UIUtils.getString(R.string.list_content_two));
					startActivity(intent);
					break;
				case R.id.ll_list_content_three:
					intent.setClass(getActivity(), DishTypeActivity.class);
					intent.putExtra("dish_data_type", "popstar");
					intent.putExtra("dish_title_name", UIUtils.getString(R.string.list_title_three));
					intent.putExtra("dish_comment", UIUtils.getString(R.string.list_content_three));
					startActivity(intent);
					break;
				case R.id.ll_list_content_four:
					intent.setClass(getActivity(), DishTypeActivity.class);
					intent.putExtra("dish_data_type", "top");
					intent.putExtra("dish_title_name", UIUtils.getString(R.string.list_title_four));
					intent.putExtra("dish_comment", UIUtils.getString(R.string.list_content_four));
					startActivity(intent);
					break;
			}
		}
	}

	@Override
	public void onStop() {
		// Rolling is stopped here, paused in onPause and when hidden, and started again in
		// onResume and when shown.
		vp_content.stopRoll();
		super.onStop();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Fragments hidden by a show/hide transaction get no pause call, so rolling is paused and
		// resumed here.
		if (hidden) {
			vp_content.pauseRoll();
		} else {
			vp_content.startRoll();
		}
		super.onHiddenChanged(hidden);
	}

}
