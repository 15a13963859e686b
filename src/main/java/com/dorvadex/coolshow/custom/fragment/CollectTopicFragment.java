/*
 * Shows the current user's collected topics in a paged list with item clicks, and applies collect
 * events to it. EventBus registration happens in onCreate, view and adapter setup in onCreateView,
 * the first page request with lastTime 0 in onActivityCreated, and a data refresh in onResume. The
 * adapter wraps pageBean.data, which the event handler edits directly.
 */
package com.dorvadex.coolshow.custom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvadex.coolshow.custom.bean.business.CollectAndDownloadInfo;
import com.dorvadex.coolshow.custom.data.ResultBundle;
import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.base.BaseFragment;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.xlist.XListView;

import de.greenrobot.event.EventBus;

public class CollectTopicFragment extends BaseFragment {
	
	XListView listView;
	PageBean<CollectAndDownloadInfo> pageBean;
	BaseListAdapter<CollectAndDownloadInfo> adapter;
	StateView stateView;

	/**
	 * pageBean must exist before initAdapter, since the adapter wraps its data list.
	 */
	private void initViews() {
		pageBean = new PageBean<CollectAndDownloadInfo>();
		initAdapter();
		listView.setOnItemClickListener(new CollectTopicItemClickListener(this));
		listView.setXListViewListener(new CollectTopicListListener(this));
	}
	
	void loadCollectList(final long lastTime) {
		final String TAG = "getMyTopicList";
		UserApi.getInstance().getMyTopicList(
				BaseApplication.currentUser.yb_user_id.longValue(), lastTime,
				new CollectTopicDataCallback(this, listView, null, stateView, lastTime), 
				TAG);
	}	

	/**
	 * The adapter also gets the fragment itself, alongside the item layout and the shared list.
	 */
	private void initAdapter() {
		adapter = new CollectTopicAdapter(this, getActivity(), R.layout.collect_topic_item, pageBean.data);
		listView.setAdapter(adapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.base_xlist_frag, null);
		listView = (XListView) view.findViewById(R.id.base_xlistview);
		// Only pull-up loading is enabled.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		stateView = new StateView(getContext(), AppUtils.getStringRes(R.string.loading_data));
		stateView.attachToList(listView);
		initViews();
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs after onCreateView, so listView and stateView already exist for the
		// callback.
		loadCollectList(0);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Redraws from pageBean.data, which also picks up changes that events made while the
		// fragment was away.
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Event 107 adds a collected topic at the top, or removes the first entry with the same
	 * topic_id. No notifyDataSetChanged is called here; the list redraws on onResume or any other
	 * adapter refresh.
	 */
	public void onEvent(ResultBundle result) {
		switch (result.eventType) {
		case 107:
			if (result.collect.selected) {// 加入到收藏列表第一个位置
				pageBean.data.add(0, result.collect.info);
			} else {// 删除某个收藏
				int N = pageBean.data.size();
				for (int i = 0; i < N; i++) {
					if (pageBean.data.get(i).topic.topic_id.equals(result.collect.info.topic.topic_id)) {
						pageBean.data.remove(i);
						// Stop after the first match; N is stale once an item is gone.
						break;
					}
				}
			}
			break;
		}
	}
	
	public void onEventMainThread(ResultBundle result) {
		
	}
}
