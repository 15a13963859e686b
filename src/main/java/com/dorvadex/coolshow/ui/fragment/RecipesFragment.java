/*
 * Shows the signed-in user's downloaded recipes for curve baking in a pull-to-refresh list whose
 * rows swipe open a delete button. loadData fetches one page from the server into the shared pages
 * bean, caches it through DBHelper, and creates or refreshes the single adapter; with no network
 * it fills the same list from the cache. Pulling down reloads page 1, pulling up asks for the next
 * page, and the delete button sends is_download "0" for the row's dish, removing the row only when
 * the server answers success. Tapping a row logs an oven operation and opens bake control with it.
 */
package com.dorvadex.coolshow.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshSwipeListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.coolshow.BakeControlActivity;
import com.dorvadex.coolshow.CurveRecipesActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.BaseBean;
import com.dorvadex.coolshow.bean.DishOperateBean;
import com.dorvadex.coolshow.bean.UserOvenOperateBean;
import com.dorvadex.coolshow.bean.business.DishsSelect;
import com.dorvadex.coolshow.bean.business.PageBean;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.dao.DishesDao;
import com.dorvadex.coolshow.dao.UserDao;
import com.dorvadex.coolshow.dao.db.DBHelper;
import com.dorvadex.coolshow.ui.adapter.dish.CurveRecipesAdapter;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.ui.base.BaseFragment;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.SystemUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import java.util.List;

/**
 * 曲线烘焙中的下载菜谱
 * 
 */
public class RecipesFragment extends BaseFragment{
	
	/**下拉视图*/
	private PullToRefreshSwipeListView plv;
	/**数据加载页数*/
	private PageBean<DishsSelect> pages;
	/**适配器*/
	private CurveRecipesAdapter<DishsSelect> adapter;
	/**滑动删除*/
	private SwipeMenuListView swipeMenuListView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// pages must exist before the first load, since every callback of loadData writes into it
		// and the refresh listeners read its page and size.
		pages=new PageBean<DishsSelect>();
		// The first request starts before any view exists; the callbacks check plv for null, so an
		// answer arriving before onCreateView fills pages without binding an adapter.
		loadData("1", pages.getpagesize()+"", false, false);
		// The dialog is shown after the request is queued, and any exception from getMyActivity or
		// the dialog is swallowed so creation goes on.
		try {
			getMyActivity().showLoadingDialog();
		} catch (Exception e) {
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_list_plv, null);
		initPullSwipeListView(v);
		initListener();
		return v;
	}

	@SuppressWarnings("deprecation")
	private void initPullSwipeListView(View v) {
		plv = (PullToRefreshSwipeListView) v
				.findViewById(R.id.plv_bake_bottom_show);
		plv.getRefreshableView().setDividerHeight(0);
		TextView tv_null_tips = (TextView) v.findViewById(R.id.tv_null_tips);
		//当下载列表为空时，显示提示内容
		tv_null_tips.setText(R.string.null_tips_download_dish);
		// The tip text takes the list's place while the adapter holds no rows.
		plv.setEmptyView(tv_null_tips);
		// BOTH enables pull-down and pull-up, which initListener maps to a page-1 reload and the
		// next page.
		plv.setMode(PullToRefreshBase.Mode.BOTH);
		// Builds the one swipe action per row: a red delete button a fifth of the list width, e.g.
		// 216 px on a list 1080 px wide.
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
				deleteItem.setBackground(R.color.red);
				// set item width
				deleteItem.setWidth((int) (plv.getWidth() * 0.2));
				// set a icon
				deleteItem.setIcon(R.drawable.icon_delete_write);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		// The menu and its delete handler are installed only when the refreshable view really is a
		// SwipeMenuListView.
		if (plv.getRefreshableView() instanceof SwipeMenuListView) {
			swipeMenuListView = (SwipeMenuListView) plv.getRefreshableView();
		}
		if (swipeMenuListView != null) {
			swipeMenuListView.setMenuCreator(creator);
			swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

				@Override
				public void onMenuItemClick(final int position, SwipeMenu menu,
						int index) {
					//删除下载List中数据
					switch (index) {
					// Index 0 is the only item the creator adds; the swipe position indexes
					// pages.records as given.
					case 0:
						DishOperateBean collop=new DishOperateBean();
						collop.is_download="0";
						operate(position,pages.records.get(position).dishes.dishes_id, collop);
						break;
					}
				}
			});
		}

	}
	/**
	 * 取消收藏/下载
	 * <p>Title: operate</p>
	 * <p>Description: 删除下载/收藏后，UI刷新</p> 
	 * @param postion
	 * @param id 菜谱ID
	 * @param collop
	 */
	private void operate(final int postion,String id ,final DishOperateBean collop) {
		// The row position is captured when the request starts, and that row is removed from
		// pages.records on success before the adapter is told to redraw.
		UserDao.getInstance().userOperator(id, collop, new MyRequestCallBack(true) {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				super.onSuccess(responseInfo);
				// A response counts as success only when its parsed result equals "success"; any
				// other answer, like an HTTP failure, leaves the list as it is and shows the same
				// toast.
				if("success".equals(StringUtils.JsonToObject(responseInfo.result,BaseBean.class).result)){
					pages.records.remove(postion);//删除成功后移除该条数据
					adapter.notifyDataSetChanged();
				}else{
					UIUtils.showToastSafe("删除下载菜谱失败!");
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				super.onFailure(error, msg);
				UIUtils.showToastSafe("删除下载菜谱失败!");
			}
			
		});
		
	}
	/**
	 * 加载数据
	 * <p>Title: loadData</p> 
	 * <p>Description: 获取用户下载信息</p> 
	 * @param page
	 * @param pagesize
	 * @param isloadmore
	 * @param isloading
	 */
	public void loadData(final String page, String pagesize,final boolean isloadmore,final boolean isloading) {
		// page counts from 1 and is sent as a string; isloadmore chooses appending over replacing,
		// and isloading is handed to MyRequestCallBack.
		DishesDao.getSingleton().searchDownloadDishes(BaseApplication.user.boss_user_id, page,
				pagesize, new MyRequestCallBack(isloading) {
					/**
					 * 当网络不可用的时候才加载本地数据
					 */
					@Override
					public void onStart() {
						// Cached rows are read only when there is no network. The query runs
						// through post, and the list is touched only inside UIUtils.post. It uses
						// the requested page (the cache counts from 0, so page 1 is read as 0) and a
						// fixed size of 6, not the pagesize argument.
						if (!SystemUtils
								.isNetworkAvailable(getActivity())) {
							post(new Runnable() {

								@Override
								public void run() {
									final List<DishsSelect> select = DBHelper
											.getInstance()
											.queryUserDownloadDishes(
													BaseApplication.user.boss_user_id,
													Integer.parseInt(page) - 1, 6);
									if (plv != null) {
										UIUtils.post(new Runnable() {

											@Override
											public void run() {
												pages.page = page;//加载几页
												// On the first offline load the cached list becomes
												// the records list; later offline loads append to
												// it, after a page-1 reload clears it.
												if (pages.records == null) {//pages 是 records的存储列表
													pages.records = select;
												} else {
													if (!isloadmore) {
														pages.records.clear();
													}
													pages.records
															.addAll(select);
												}
												// The adapter is made only once; later offline loads
												// reattach it to the inner ListView if that has
												// none, and otherwise just redraw.
												if (adapter == null) {
													adapter = new CurveRecipesAdapter<DishsSelect>(
															getActivity(),
															pages.records);
													plv.setAdapter(adapter);
													// After setAdapter on the pull-to-refresh wrapper,
													// the inner ListView is given the adapter directly
													// if it still reports none.
													if (((ListView) plv
															.getRefreshableView())
															.getAdapter() == null) {
														((ListView) plv
																.getRefreshableView())
																.setAdapter(adapter);
													}
												} else {
													if (((ListView) plv
															.getRefreshableView())
															.getAdapter() == null) {
														((ListView) plv
																.getRefreshableView())
																.setAdapter(adapter);
													} else {
														adapter.notifyDataSetChanged();
													}
												}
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
						try {
							// Every answer closes the loading dialog and ends the refresh
							// animation, whatever its content.
							getMyActivity().dismissLoadingDialog();
						} catch (Exception e) {
						}
						if (plv != null) {
							plv.onRefreshComplete();
						}
						final PageBean<DishsSelect> results = StringUtils.JsonToObject(
								responseInfo.result,
								new TypeToken<PageBean<DishsSelect>>() {
								});
						// Only an answer whose result is "success" and that carries records
						// changes the list; anything else is dropped with no toast.
						if ("success".equals(results.result)  && results.records != null) {//成功请求
							// A fresh load (isloadmore false) clears the old records before the
							// new page is handed to addData.
							if (!isloadmore) {
								if (pages != null) {
									if (pages.records != null) {
										pages.records
												.clear();//清除记录信息
									}
								}
							}
							pages.addData(results);
							// The fetched records are written to the cache through post, which is
							// where the offline branch of onStart reads them from.
							post(new Runnable() {

								@Override
								public void run() {
									DBHelper.getInstance()
											.insertUserDownloadDishes(
													results.records);
								}
							});
							// The adapter is created by the first answer that arrives with a view
							// present; later answers hand it the current records list and redraw.
							if (plv != null) {
								if (adapter == null) {
									adapter = new CurveRecipesAdapter<DishsSelect>(
											getActivity(), pages.records);
									plv.setAdapter(adapter);
								} else {
									adapter.setDatas(pages.records);
									adapter.notifyDataSetChanged();
								}
							}
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// A network failure keeps the rows already shown and only shows a toast;
						// cached rows are read only in onStart when there is no network.
						super.onFailure(error, msg);
						try {
							getMyActivity().dismissLoadingDialog();
						} catch (Exception e) {
						}
						UIUtils.showToastSafe("网络错误");
						if (plv != null) {
							plv.onRefreshComplete();
						}
					}
				});
	}
	
	/**
	 *刷新监听
	 * <p>Title: initListener</p> 
	 */
	private void initListener() {
		plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			/**
			 * 下拉刷新
			 */
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// With pages present, a pull-down reloads page 1 and replaces the records.
				if (pages != null) {
					loadData("1", pages.getpagesize() + "", false, false);
				} else {
					plv.onRefreshComplete();
				}
			}
			/**
			 * 上拉刷新
			 */
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Requests the page after the one pages reports, with isloadmore true so the rows
				// already shown stay.
				loadData(pages.getpage() + 1 + "", pages.getpagesize() + "",
						true, false);
			}
		});
		plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			/**
			 * 下载列表ITEM点击事件
			 */
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A row tap starts bake control in mode 1 with an oven operation built from the
				// user, the host's oven ID and the tapped dish.
				Intent intent = new Intent(getActivity(),
						BakeControlActivity.class);
				intent.putExtra("bake_type", 1);
				UserOvenOperateBean oven = new UserOvenOperateBean();
				oven.boss_user_id = BaseApplication.user.boss_user_id;
				// The cast requires this fragment to be hosted by CurveRecipesActivity.
				oven.model_id = ((CurveRecipesActivity) getActivity())
						.getOvenID();
				oven.operate_type = 1;
				//获取ITEM数据
				oven.operate_data = pages.records.get(position - 1).dishes.dishes_id;
				// The operation is stored through DBHelper before the activity is started.
				DBHelper.getInstance().insertOperateData(oven);
				intent.putExtra("bake_data", oven);
				// The firmware version from the host activity's own intent is passed on,
				// defaulting to 0 when absent.
				intent.putExtra("ovenFirmwareVersion", getActivity().getIntent().getIntExtra("ovenFirmwareVersion", 0));
				startActivity(intent);
			}
		});
	}
	
}
