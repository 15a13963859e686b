/*
 * Screen listing hot activities in a paged list taken from the layout. The adapter is built over
 * page.data, and loadActivityList issues each request with a sinceId and a HotActivityPageCallback
 * bound to the list and loading view. Rather than requesting a page itself, onCreate ends with
 * listView.startLoading().
 */
package com.dorvadex.coolshow.community;

import android.os.Bundle;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.community.bean.ActivityBean;
import com.dorvadex.coolshow.community.service.SubjectApi;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.xlist.XListView;

public class HotActivityActivity extends BaseActivity {
  private StateView loadingView;

  private TitleView titleView;

  XListView listView;
  BaseListAdapter<ActivityBean> adapter;

  PageBean<ActivityBean> page = new PageBean<ActivityBean>();

  public HotActivityActivity() {
  }

  /**
   * sinceId goes both to the callback and to the request, which uses the tag "searchActivityList".
   */
  void loadActivityList(final long sinceId) {
    SubjectApi.getInstance().getActivityList(
        new HotActivityPageCallback(this, listView, null,
            loadingView, sinceId), sinceId, 0, "searchActivityList");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_hot_activities);

    listView = (XListView) findViewById(R.id.listview);
    // Only pull-up loading is used; pull-to-refresh is switched off.
    listView.setPullRefreshEnable(false);
    titleView = (TitleView) findViewById(R.id.titleview);
    titleView.setTitle(getString(R.string.activity_hot));

    loadingView = new StateView(this, getString(R.string.hint_activity_waiting));
    loadingView.getView().setOnClickListener(new HotActivityRefreshClickListener(this));
    
    titleView.setCallback(new HotActivityBaseClickListener(this));
    // Attached after its click and title callbacks are set, so the activity-waiting hint shows
    // over the list.
    loadingView.attachTo(listView);

    adapter = new HotActivityListAdapter(this, this, R.layout.list_item_hot, page.data);
    listView.setPullLoadEnable(true);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new HotActivityItemClickListener(this));
    listView.setXListViewListener(new HotActivityListListener(this));
    // Called last, after the adapter and the XListView listener are in place.
    listView.startLoading();
  }

}
