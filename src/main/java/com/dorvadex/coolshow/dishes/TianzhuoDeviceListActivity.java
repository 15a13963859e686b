/*
 * Lists the ovens bound to the current user and tracks whether they are online. The list can
 * arrive serialized in the "ObjectData" extra, and a runnable posted at the end of onCreate starts
 * the first refresh. On resume, if there are devices, a background thread runs
 * DeviceListLoadRunnable. bindIotService binds the IoT service, waits until both the binder and
 * the SDK are set, registers each device with the SDK and copies known states from the static
 * ovenStates map onto the beans. onPause and onDestroy both unbind the service and clear
 * serviceBinder, so a later bind can go ahead.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.dorvadex.android.service.IotSdk;
import com.dorvadex.android.service.IotService.IotServiceBinder;
import com.dorvadex.coolshow.devices.adapter.BindDeviceAdapter;
import com.dorvadex.coolshow.devices.bake.DeviceApi;
import com.dorvadex.coolshow.devices.bake.DeviceConfig;
import com.dorvadex.coolshow.devices.bean.BindDeviceBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.TitleView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 选择关联烤箱设备
 *
 * @see DeviceApi
 */
public class TianzhuoDeviceListActivity extends BaseActivity {
    long recipeId;
    public long userId;
    /**
     * A static map from device ID to oven state that is shared by every instance and outlives the
     * activity; bindIotService reads it.
     */
    public static HashMap<String, String> ovenStates = new HashMap<String, String>();
    private ListView deviceListView;
    /**
     * Created at field initialization, so devicePage.data exists before onCreate reads the extras.
     */
    PageBean<BindDeviceBean> devicePage = new PageBean<BindDeviceBean>();
    private String deviceType = "oven";
    public IotSdk iotSdk;    // 消息服务SDK
    private DeviceMessageHandler deviceCallback;    // 消息服务回调
    private IotServiceConnection serviceConnection; // 消息服务连接
    IotServiceBinder serviceBinder;
    private int requestCode = 39;
    BindDeviceAdapter deviceAdapter;
    SwipeRefreshLayout refreshLayout;
    public String userName;

    private void setupListeners() {
        deviceListView.setOnItemClickListener(new DeviceItemClickListener(this));
    }

    /**
     * 加载已关联的设备
     */
    final void searchBindDevices() {
        // Uses the logged-in user's ID, or a fixed fallback number when nobody is logged in;
        // results go to DeviceListCallback.
        DeviceApi.getInstance().getDeviceList(new DeviceListCallback(this),
                BaseApplication.currentUser == null ? 18866668804L : BaseApplication.currentUser.yb_user_id.longValue(),
                0L, 0L, "searchBindDeviceList");
    }

    final void refreshAdapter() {
        // The adapter shares devicePage.data, so editing the beans and then calling this is enough
        // to redraw the rows.
        deviceAdapter.notifyDataSetChanged();
    }

    /**
     * 维护设备的在线状态
     */
    final void bindIotService() {
        // Returns early when onCreate has not yet created the connection, or when a binder is
        // already held, so the service is never bound twice.
        if (serviceConnection == null || serviceBinder != null) {
            return;
        }
        Intent intent = new Intent("com.dorvadex.android.service.IotService");
        intent.setPackage(this.getPackageName());
        // BIND_AUTO_CREATE starts the service if it is not running. The wait that follows polls
        // every 200 ms with no time limit until serviceBinder and iotSdk are both non-null;
        // nothing in this method sets them. An interrupt is printed and polling continues.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // 等待服务连接成功
        while (serviceBinder == null || iotSdk == null) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (serviceBinder != null) {
            for (BindDeviceBean device : devicePage.data) {
                // Each device is registered with the SDK under the "oven" type, using the first
                // CDN address and this activity's message handler.
                if (serviceBinder != null)
                    iotSdk.addDevice(device.getDeviceId(), "oven", "cdn",
                            DeviceConfig.getCdnAddresses()[0], "IOT_ACCOUNT_PLACEHOLDER",
                            "IOT_SECRET_PLACEHOLDER", deviceCallback);

                // An empty or missing state leaves the beans unchanged. The inner loop writes the
                // state to every bean with a matching ID, so duplicate entries all receive it.
                String state = ovenStates.get(device.getDeviceId());
                if (!StringUtils.isEmpty(state) && devicePage != null
                        && devicePage.data != null) {
                    for (BindDeviceBean existBean : devicePage.data) {
                        if (device.getDeviceId().equals(existBean.getDeviceId())) {
                            existBean.ovenState = state;
                        }
                    }
                }
            }
            // Posting to the list view makes the adapter refresh run on the UI thread, whichever
            // thread called this method.
            if (deviceAdapter != null)
                deviceListView.post(new DeviceAdapterRefreshRunnable(this));
        }
    }

    /**
     * 解绑iot服务
     */
    private void unbindIotService() {
        if (serviceConnection != null && serviceBinder != null) {
            unbindService(serviceConnection);
            serviceBinder = null;
        }
    }


    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceCallback = new DeviceMessageHandler(this);
        serviceConnection = new IotServiceConnection(this);
        setContentView(R.layout.activity_oven_list);
        deviceListView = (ListView) findViewById(R.id.widget_listview);
        findViewById(R.id.lv_part_line).setVisibility(View.GONE);
        // recipeId is -1 when the caller gives none.
        recipeId = getIntent().getLongExtra("recipe_id", -1L);

        // 获取关联设备列表
        List<BindDeviceBean> list = (List<BindDeviceBean>) getIntent()
                .getSerializableExtra("ObjectData");
        // Without the extra, the empty default list is kept; the adapter below is handed whichever
        // list object is in place.
        if (list != null)
            devicePage.data = list;

        deviceAdapter = new BindDeviceAdapter(this, devicePage.data);
        deviceAdapter.setShowFooter(false);
        deviceListView.setAdapter(deviceAdapter);
        if (BaseApplication.currentUser != null) {
            // userId stays 0 when nobody is logged in.
            userId = BaseApplication.currentUser.yb_user_id;
        }
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.list_sr);
        refreshLayout.setColorSchemeResources(R.color.dark_yellow);
        refreshLayout.setOnRefreshListener(new DeviceListRefreshListener(this));
        // 创建标题
        TitleView titleView = (TitleView) findViewById(R.id.c_title);
        titleView.setIRisShow(android.view.View.GONE);
        titleView.setTitle(getString(R.string.oven_list_title));
        titleView.setBackgroundColor(AppUtils
                .getColorRes(R.color.dark_yellow));
        titleView.setLeftImage(R.drawable.top_return);
        deviceListView.setOnScrollListener(new DeviceListScrollListener(this));
        setupListeners();
        // Posting defers the first refresh until after onCreate returns and the layout is in
        // place.
        refreshLayout.post(new DeviceListRefreshRunnable(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the default EventBus before the IoT service is unbound.
        EventBus.getDefault().unregister(this);
        unbindIotService();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Because pausing unbinds the service, bindIotService has to run again after every resume
        // for the states to be refreshed.
        unbindIotService();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a logged-in user, resuming neither reloads nor redraws anything.
        if (BaseApplication.currentUser == null)
            return;
        refreshLayout.setTag(true);
        // The background load only starts when the list already holds at least one device.
        if (devicePage != null && devicePage.data != null
                && devicePage.data.size() > 0)
            new Thread(new DeviceListLoadRunnable(this)).start();
        if (deviceAdapter != null)
            refreshAdapter();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
