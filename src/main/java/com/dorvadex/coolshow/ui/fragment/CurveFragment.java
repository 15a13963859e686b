/*
 * Shows the signed-in user's saved baking curves in a pull-to-refresh list with swipe actions for
 * renaming and deleting a curve. loadData fetches a page from the server, merges it into the
 * shared pages holder and caches the rows in the local database; with no network it fills the list
 * from that cache instead. Pull down reloads page 1 and pull up asks for the next page. Tapping a
 * row records an operation for the current oven and opens the bake control screen with it. Outside
 * callers add, replace or rename rows through the public methods, all of which edit pages.records
 * and refresh the adapter.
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
import com.dorvadex.coolshow.bean.ResultBean;
import com.dorvadex.coolshow.bean.UserCurveBean;
import com.dorvadex.coolshow.bean.UserOvenOperateBean;
import com.dorvadex.coolshow.bean.business.PageBean;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.dao.DishesDao;
import com.dorvadex.coolshow.dao.db.DBHelper;
import com.dorvadex.coolshow.ui.activity.InputEditTextActivity;
import com.dorvadex.coolshow.ui.adapter.dish.CurveRecipesAdapter;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.ui.base.BaseFragment;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.SystemUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class CurveFragment extends BaseFragment {
	/**
	 * Null until onCreateView runs, which is why every network callback checks it before touching
	 * the list.
	 */
	private PullToRefreshSwipeListView plv;
	private CurveRecipesAdapter<UserCurveBean> adapter;
	/**
	 * Single source of rows for the adapter, the swipe actions and item clicks; it is created in
	 * onCreate, before any view exists.
	 */
	private PageBean<UserCurveBean> pages;
	private SwipeMenuListView swipeMenuListView;
	/**
	 * Used both as the request code for the rename screen and as the page type passed to it in the
	 * extras.
	 */
	public static final int CurveUpdateName = 110;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pages = new PageBean<UserCurveBean>();
		try {
			getMyActivity().showLoadingDialog();
		} catch (Exception e) {
		}
		// Starts the first page load before the view exists, so a reply that arrives early only
		// updates pages and no adapter is attached.
		loadData(1, pages.getpagesize(), false, false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_list_plv, null);
		initPullSwipeListView(v);
		initListener();
		return v;
	}
	private void initPullSwipeListView(View v) {

		plv = (PullToRefreshSwipeListView) v.findViewById(R.id.plv_bake_bottom_show);
		plv.setMode(PullToRefreshBase.Mode.BOTH);// plv拉动模式
		plv.getRefreshableView().setDividerHeight(0);

		TextView tv_null_tips = (TextView) v.findViewById(R.id.tv_null_tips);
		String text = getString(R.string.null_tips_curve);
		tv_null_tips.setText(text);
		plv.setEmptyView(tv_null_tips);// 设置数据为空时：显示的等待图
		// Each row gets two actions in a fixed order: index 0 is edit, sized to a fifth of the
		// list width, and index 1 is delete, a fixed 80 dp wide.
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {

				SwipeMenuItem editItem = new SwipeMenuItem(getActivity());
				editItem.setBackground(R.color.red);
				editItem.setWidth((int) (plv.getWidth() * 0.2));
				editItem.setIcon(R.drawable.icon_edit_write);
				menu.addMenuItem(editItem);
				
				SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
				deleteItem.setBackground(R.color.red);
				deleteItem.setWidth(UIUtils.dip2px(80));
				deleteItem.setIcon(R.drawable.icon_delete_write);
				menu.addMenuItem(deleteItem);
			}
		};

		if (plv.getRefreshableView() instanceof SwipeMenuListView) {
			swipeMenuListView = (SwipeMenuListView) plv.getRefreshableView();
		}

		if (swipeMenuListView != null) {
			swipeMenuListView.setMenuCreator(creator);
			swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

				@Override
				public void onMenuItemClick(final int position, SwipeMenu menu, final int index) {
					switch (index) {
					case 0:
						// Opens the text-input screen with the curve's ID, its current name and
						// the row position, so the result can be tied back to the same row.
						Intent newintent = new Intent(getActivity(),InputEditTextActivity.class);
						newintent.putExtra("TitleName", getString(R.string.update_curve_name));
						newintent.putExtra("StartPagetype", CurveUpdateName);
						newintent.putExtra("ID", pages.records.get(position).curve_id);
						String intentMess = pages.records.get(position).curve_name;
						newintent.putExtra("ObjectData", intentMess);
						newintent.putExtra("Position", position);
						startActivityForResult(newintent, CurveUpdateName);
						break;
					case 1:
						// The row is removed locally only after the server confirms the delete,
						// inside deleteCurve.
						DishesDao.getSingleton().deleteUserCurve(pages.records.get(position).curve_id, new MyRequestCallBack(true){
							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								super.onSuccess(responseInfo);
								deleteCurve(position,responseInfo);
							}
						});
						break;
					default:
						break;
					}
				}
			});
		}
	}
	/**
	 * isloadmore decides whether fetched rows are appended (true) or replace the list (false);
	 * isloading is not read. Nothing is requested when no user is signed in.
	 */
	public void loadData(final int page, final int pageSize, final boolean isloadmore, boolean isloading) {
		if(BaseApplication.user!=null){

			// 加载曲线数据列表
			DishesDao.getSingleton().searchUserCurve(BaseApplication.user.boss_user_id, page+"", pageSize+"", new MyRequestCallBack() {
				@Override
				public void onStart() {
					super.onStart();
					// The request is still sent when offline; this branch only fills the list from
					// the cache in the meantime.
					if (!SystemUtils.isNetworkAvailable(getActivity())) {
						post(new Runnable() {
							
							@Override
							public void run() {
								// The local cache takes a zero-based page index, so page 1 is read
								// as 0. The cached rows replace the list on refresh and are
								// appended to it when loading more.
								final List<UserCurveBean> curves = DBHelper.getInstance().queryUserCurves(BaseApplication.user.boss_user_id, page-1, pageSize);
								if (plv != null) {
									UIUtils.post(new Runnable() {
										@Override
										public void run() {
											pages.page = page + "";
											if (pages.records != null) {
												if (!isloadmore) {
													pages.records.clear();
												}
												pages.records.addAll(curves);
											} else {
												pages.records = curves;
											}

											if (adapter == null) {
												adapter = new CurveRecipesAdapter<UserCurveBean>(getActivity(), pages.records);
												((ListView) plv.getRefreshableView()).setAdapter(adapter);
											} else {
												if (((ListView) plv.getRefreshableView()).getAdapter() == null) {
													((ListView) plv.getRefreshableView()).setAdapter(adapter);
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
						getMyActivity().dismissLoadingDialog();
					} catch (Exception e) {
					}
					if (plv != null) {
						plv.onRefreshComplete();

					}
					// The reply is parsed into a page object; a null result or null record list
					// leaves the list and the cache unchanged.
					final PageBean<UserCurveBean> results = StringUtils.JsonToObject(responseInfo.result, new TypeToken<PageBean<UserCurveBean>>() {
					});

					if (results != null && results.records != null) {
						// On a refresh the old rows are cleared before merging, so page 1 replaces
						// the list rather than adding to it.
						if (!isloadmore) {
							if (pages.records != null) {
								pages.records.clear();
							}
						}
						pages.addData(results);

						post(new Runnable() {

							@Override
							public void run() {
								// The fetched rows are written to the local store off this path,
								// so the offline branch can read them later.
								DBHelper.getInstance().insertUserCurves(results.records);
							}
						});

						if (plv != null) {
							// The first successful load creates the adapter over pages.records;
							// later loads reuse it and point it at the same list again.
							if (adapter == null) {
								adapter = new CurveRecipesAdapter<>(getActivity(),pages.records);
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
	}

	private void initListener() {

		// 上下拉刷新和加载更多
		plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (pages != null) {
					loadData(1, pages.getpagesize(), false, false);// 下拉刷新
				} else {
					plv.onRefreshComplete();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The next page is one past the page last stored in pages; for example, after page
				// 2 this asks for page 3 with the same page size.
				loadData(pages.getpage() + 1, pages.getpagesize(), true, false);// 上拉加载更多
			}
		});
		plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), BakeControlActivity.class);
				UserOvenOperateBean oven = new UserOvenOperateBean();
				oven.boss_user_id = BaseApplication.user.boss_user_id;
				oven.model_id = ((CurveRecipesActivity) getActivity()).getOvenID();
				oven.operate_type = 0;
				// Click positions run one ahead of the records index, so a click at position 1
				// serializes records[0] as the operation data.
				oven.operate_data = StringUtils.ObjectToJson(pages.records.get(position - 1));
				DBHelper.getInstance().insertOperateData(oven);
				intent.putExtra("bake_data", oven);
				// Forwards the firmware version the hosting activity was started with, using 0
				// when that extra is absent.
				intent.putExtra("ovenFirmwareVersion",getActivity().getIntent().getIntExtra("ovenFirmwareVersion", 0));;
				startActivity(intent);
			}
		});

	}

	private void deleteCurve(int position,ResponseInfo<String> responseInfo) {
		ResultBean reslut = StringUtils.JsonToObject(responseInfo.result, ResultBean.class);
		// Only a result of exactly "success" counts; anything else shows the failure toast with
		// the server's reason.
		if ("success".equals(reslut.result)) {
			pages.records.remove(position);
			adapter.setDatas(pages.records);
			adapter.notifyDataSetChanged();
			UIUtils.showToastSafe("删除曲线成功");
		} else {
			UIUtils.showToastSafe("删除曲线失败 ,"+reslut.getErrorReason());
		}
	}
	/**
	 * Adds a newly created curve at the top of the list, creating pages and its list if needed. A
	 * null bean or one without a curve ID is ignored.
	 */
	public void addCurveToList(UserCurveBean bean) {
		if(pages == null){
			pages = new PageBean<UserCurveBean>();
		}
		
		if (pages.records == null) {
			pages.records = new ArrayList<UserCurveBean>();
		}
		if(bean!=null&&!StringUtils.isEmpty(bean.curve_id)){
			pages.records.add(0, bean);
			if (adapter == null) {
				adapter = new CurveRecipesAdapter<UserCurveBean>(getActivity(), pages.records);
				// Unlike the cache path in loadData, this path assumes the view has been created.
				plv.setAdapter(adapter);
			} else {
				adapter.setDatas(pages.records);
				adapter.notifyDataSetChanged();
			}
		}
	}
	/**
	 * Replaces the row at position with bean; the position must already exist in pages.records.
	 */
	public void updateCureveTolist(int position,UserCurveBean bean) {
		pages.records.set(position, bean);
		adapter.setDatas(pages.records);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}
	/**
	 * A position of -1 or an empty name leaves the list unchanged; otherwise only the name of that
	 * row is edited in place.
	 */
	public void updateNameResultBack(String name, int position) {
		if(!StringUtils.isEmpty(name)&&position!=-1){
			pages.records.get(position).curve_name=name;
			adapter.notifyDataSetChanged();
		}
	}
}
