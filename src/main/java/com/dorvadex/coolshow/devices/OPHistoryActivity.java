/*
 * Shows a device's operation log in a list that grows by load-more only. onCreate reads the device
 * id from the "ID" extra, binds an adapter over pageData.data and calls startLoading; each fetch
 * goes through loadHistory, which passes the last loaded id to DeviceApi and to
 * OPHistoryPageCallback together with the list and the state view.
 */
package com.dorvadex.coolshow.devices;

import android.os.Bundle;
import android.view.View;

import com.dorvadex.coolshow.devices.bake.DeviceApi;
import com.dorvadex.coolshow.devices.bean.DeviceOPLogBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.swipelist.SwipeMenuListView;

public class OPHistoryActivity extends BaseActivity {

    PageBean<DeviceOPLogBean> pageData = new PageBean<>();
    SwipeMenuListView listView;
    OPHistoryAdapter adapter;
    private String deviceId;
    private TitleView titleView;
    private StateView stateView;
    /**
     * 加载日志
     */
    void loadHistory(long lastid) {

        // The same lastid goes to the callback and to the request; the user id is read from
        // BaseApplication.currentUser, which must be set before this screen loads.
        DeviceApi.getInstance().getOpLog(new OPHistoryPageCallback(this, listView, null, stateView, lastid),
                BaseApplication.currentUser.yb_user_id, deviceId, lastid, 0, "searchBakeDeviceHistoryList");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_op_history_layout);
        deviceId = getIntent().getStringExtra("ID");
        this.titleView = (TitleView) findViewById(R.id.main_title_view);
        this.listView = (SwipeMenuListView) findViewById(R.id.history_list);

        this.listView.setPullLoadEnable(true);
        // Only load-more is enabled. startLoading below fetches the first page.
        this.listView.setPullRefreshEnable(false);
        this.titleView.titleTextView.setText(R.string.op_history);
        findViewById(R.id.title_right_image).setVisibility(View.GONE);


        stateView = new StateView(this);
        // The state view is attached to the list before the adapter and listeners are set.
        stateView.attachToList(listView);
        adapter = new OPHistoryAdapter(this, this, R.layout.op_history_item, pageData.data);
        listView.setAdapter(adapter);
        listView.setXListViewListener(new OPHistoryLoadListener(this));
        listView.setOnItemClickListener(new OPHistoryItemClickListener(this));
        titleView.setCallback(new BackClickListener(this));
        listView.startLoading();

    }

    @Override
    protected void onResume() {
        super.onResume();
        setCurrentActivity(this);
    }
}
