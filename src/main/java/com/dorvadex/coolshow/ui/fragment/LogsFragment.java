/*
 * Shows the current user's operation log as a paged list of dish records, using the user id taken
 * from the hosting CustomCenterActivity. onStart shows a loading dialog and reloads page 1 through
 * refreshDataDown, while refreshDataUp asks for the next page and appends it. Each successful
 * response is merged into the shared logs PageBean. Its records list is what the adapter displays
 * and what the item click handler indexes, so a tapped row opens the matching dish in
 * OpusDetailsActivity.
 */
package com.dorvadex.coolshow.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.business.DishsSelect;
import com.dorvadex.coolshow.bean.business.PageBean;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.dao.UserDao;
import com.dorvadex.coolshow.ui.activity.CustomCenterActivity;
import com.dorvadex.coolshow.ui.activity.OpusDetailsActivity;
import com.dorvadex.coolshow.ui.base.BaseFragment;
import com.dorvadex.coolshow.ui.base.BaseHolder;
import com.dorvadex.coolshow.ui.base.DefaultAdapter;
import com.dorvadex.coolshow.ui.view.MyListView;
import com.dorvadex.coolshow.utils.DrawableUtils;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import java.util.List;

public class LogsFragment extends BaseFragment {
	/**
	 * The list's empty view is the tips text, so the tips show whenever the adapter has no rows,
	 * including before the first response arrives.
	 */
	private MyListView plv_bake_bottom_show;

	/**
	 * Holds the pages loaded so far; its page and page size drive both refresh methods.
	 */
	private PageBean<DishsSelect> logs;

	private LogsAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_list, null);
		plv_bake_bottom_show = (MyListView) v.findViewById(R.id.plv_bake_bottom_show);
		TextView tv_null_tips = (TextView) v.findViewById(R.id.tv_null_tips);
		tv_null_tips.setText("还没有操作日志哦!");
		plv_bake_bottom_show.setEmptyView(tv_null_tips);
		// A new PageBean is made on every view creation, while the adapter field survives; see the
		// reattach check in the success callback.
		logs = new PageBean<DishsSelect>();
		initListener();
		return v;
	}

	private void initListener() {
		plv_bake_bottom_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), OpusDetailsActivity.class);
				// The position is used directly as an index into logs.records, the same list the
				// adapter is bound to.
				intent.putExtra("dish", logs.records.get(position));
				startActivity(intent);
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		// Any exception while showing the dialog is ignored so the reload below still runs.
		try {
			getMyActivity().showLoadingDialog();
		} catch (Exception e) {
		}
		refreshDataDown();
	}

	public void loadData(String page, String pagesize, final boolean isloadmore) {
		// The host activity is cast to CustomCenterActivity both for the user id and for
		// onRefreshComplete, which ends the host's refresh indicator after either outcome.
		UserDao.getInstance().logsDishSearch(((CustomCenterActivity) getActivity()).getUserid(), page, pagesize, new MyRequestCallBack() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				super.onSuccess(responseInfo);
				try {
					getMyActivity().dismissLoadingDialog();
				} catch (Exception e) {
				}
				try {
					((CustomCenterActivity) getActivity()).onRefreshComplete();
				} catch (Exception e) {
				}
				PageBean<DishsSelect> values = StringUtils.JsonToObject(responseInfo.result, new TypeToken<PageBean<DishsSelect>>() {
				});
				// Error code "201" shows the server's reason; any result other than "success"
				// leaves the list untouched.
				if ("201".equals(values.error_code)) {
					UIUtils.showToastSafe(values.getErrorReason());
				}else if ("success".equals(values.result)) {
					// A fresh load (isloadmore false) empties the old records first so page 1
					// replaces them; a load-more keeps them and addData merges the new page after
					// them.
					if (!isloadmore && LogsFragment.this.logs.records != null) {
						LogsFragment.this.logs.records.clear();
					}
					LogsFragment.this.logs.addData(values);
					// The first success creates the adapter; later ones re-point the existing
					// adapter at the current records list.
					if (adapter == null) {
						adapter = new LogsAdapter(getActivity(), LogsFragment.this.logs.records);
						plv_bake_bottom_show.setAdapter(adapter);
					} else {
						adapter.setDatas(LogsFragment.this.logs.records);
						// After the view is recreated, the adapter field still exists but the new
						// list view has none, so it is attached again instead of only notified.
						if (plv_bake_bottom_show.getAdapter() == null) {
							plv_bake_bottom_show.setAdapter(adapter);
						} else {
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
				try {
					((CustomCenterActivity) getActivity()).onRefreshComplete();
				} catch (Exception e) {
				}
				UIUtils.showToastSafe(R.string.unline);
			}
		});
	}


	public void refreshDataDown() {
		// Asks for page "1" with the current page size and clears old rows on success.
		loadData("1", "" + logs.getpagesize(), false);
	}

	public void refreshDataUp() {
		// Requests the page after the last one loaded, e.g. getpage() of 2 sends "3", and appends
		// the result.
		loadData((logs.getpage() + 1) + "", "" + logs.getpagesize(), true);
	}

	class LogsAdapter extends DefaultAdapter<DishsSelect> {
		public LogsAdapter(Context context, List<DishsSelect> datas) {
			super(context, datas);
		}

		@Override
		protected BaseHolder<DishsSelect> getHolder(int position) {
			return new LogsHolder();
		}
	}

	/**
	 * Binds one log row: the dish image, the dish name and the record's start time shown relative
	 * to now.
	 */
	class LogsHolder extends BaseHolder<DishsSelect> implements View.OnClickListener {
		public ImageView iv_icon;
		public TextView tv_dish_name, tv_dish_time;

		@Override
		protected View initView() {
			View v = View.inflate(getActivity(), R.layout.item_logs, null);
			iv_icon = (ImageView) v.findViewById(R.id.iv_icon);
			tv_dish_name = (TextView) v.findViewById(R.id.tv_dish_name);
			tv_dish_time = (TextView) v.findViewById(R.id.tv_dish_time);
			return v;
		}

		@Override
		protected void refreshView() {
			DrawableUtils.loadImager(data.dishes.dishes_image, iv_icon);
			tv_dish_name.setText(data.dishes.dishes_name);
			// start_time must be a numeric string; any other value makes parseLong throw
			// NumberFormatException.
			long time = Long.parseLong(data.start_time);
			tv_dish_time.setText(StringUtils.formatDataByNow(time));
		}

		@Override
		public void onClick(View v) {

		}
	}
}
