/*
 * Shows the current user's bound ovens in a pull-to-refresh list and keeps their states in step
 * with a background device service. The rows live in devicePage.data, which the adapter shares by
 * reference, so each change to that list is followed by notifyDataSetChanged. Loading runs on
 * worker threads, and bindAndSyncDevices polls until the service binder and its connection exist,
 * then connects each pending device and copies known states from ovenStates into matching rows.
 * EventBus events reset or reload the list and add new devices; onPause unbinds the service and
 * onDestroy stops it.
 */
package com.dorvadex.coolshow.devices.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorvadex.android.livehome.appliance.SBoxDevicesService;
import com.dorvadex.android.livehome.appliance.SBoxServiceBinder;
import com.dorvadex.android.livehome.db.DeviceDao;
import com.dorvadex.android.livehome.manager.ApplianceManager;
import com.dorvadex.android.livehome.model.PendingDevice;
import com.dorvadex.coolshow.custom.event.CommandEvent;
import com.dorvadex.coolshow.devices.adapter.DeviceListAdapter;
import com.dorvadex.coolshow.devices.bean.BindDeviceBean;
import com.dorvadex.coolshow.devices.logic.BindDeviceApi;
import com.dorvadex.coolshow.devices.logic.DeviceConverter;
import com.dorvadex.coolshow.devices.logic.DeviceEvent;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.base.BaseFragment;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.dialog.ActionSheetDialog;
import com.dorvadex.yibaker.view.dialog.InputDialog;
import com.dorvadex.yibaker.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceListFragment extends BaseFragment {

	private ListView listView;
	/** 烤箱ID对应的状态 */
	public static HashMap<String, String> ovenStates = new HashMap<String, String>();
	public String currentKeyword;
	SwipeRefreshLayout refreshLayout;
	DeviceListAdapter deviceAdapter;
	public SBoxDevicesService devicesService;
	/** 列表控制对话框 */
	ActionSheetDialog optionsDialog;
	/** 命名对话框 */
	InputDialog nameDialog;
	/** 加载提示框 */
	LoadingDialog loadingDialog;
	public long userId;
	private ServiceConnectionImpl serviceConnection;
	SBoxServiceBinder serviceBinder;
	private DeviceCallbackImpl deviceCallback;
	ApplianceManager applianceManager;
	boolean initialized;
	/**
	 * Its data list is handed to the adapter in onCreateView, so rows added, replaced or cleared
	 * here are what the list shows after notifyDataSetChanged.
	 */
	PageBean<BindDeviceBean> devicePage = new PageBean<BindDeviceBean>();
	/**
	 * Devices to connect through the service: loaded from the database by bindAndSyncDevices when
	 * empty, and appended to whenever a type 100 DeviceEvent adds or replaces a row.
	 */
	List<PendingDevice> pendingDevices = new ArrayList<PendingDevice>();
	/** 设备类型 */
	String deviceType = "oven";
	/** 连接模式 */
	private int mode = 39;
	/**
	 * 设备服务对象
	 */
	private Intent serviceIntent = null;

	private void setListeners() {
		listView.setOnItemClickListener(new ItemClickListener(this));
		listView.setOnItemLongClickListener(new ItemLongClickListener(this));
	}

	/**
	 * 加载设备信息
	 */
	private void loadDeviceInfo(String kw) {
		// Runs the load off the UI thread; onActivityCreated passes a null keyword for the first
		// load.
		new Thread(new LoadDevicesTask(this, kw)).start();
	}

	/**
	 * 搜索绑定设备列表
	 */
	final void requestBindDeviceList() {
		// Uses the logged-in user's ID, or a fixed ID when nobody is logged in; results arrive in
		// BindSearchCallback.
		BindDeviceApi.getInstance().searchBindDeviceList(new BindSearchCallback(this), BaseApplication
				.currentUser == null ? 18866668804L : BaseApplication.currentUser.yb_user_id, 0L,
				0L, "searchBindDeviceList");

	}

	/** 初始化对话框 */
	private void initDialogs() {
		optionsDialog = new ActionSheetDialog(getContext(),
				new OptionsCallback(this), new int[] { 2131494379, 2131494372, 2131494411 });
		nameDialog = new InputDialog(getContext(), new InputCallback(this));
		// 设置只能输入20个字
		nameDialog.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		loadingDialog = new LoadingDialog(getContext());
		loadingDialog.setCallback(new LoadingCallback(this));
	}

	final void bindAndSyncDevices() {
		// Returns before onCreate has built the connection object, or while a binder is already
		// held, so repeated calls do not bind twice.
		if (serviceConnection == null || serviceBinder != null) {
			return;
		}
		// 开始绑定服务
		Intent intent = new Intent("com.dorvadex.android.livehome.appliance.SBoxDevicesService");
		// Restricting the action intent to this app's package makes it explicit, which bindService
		// requires.
		intent.setPackage(getActivity().getPackageName());
		getActivity().bindService(intent, serviceConnection,
				Context.BIND_AUTO_CREATE);
		// 等待服务连接就绪
		while (serviceBinder == null || serviceBinder.getService().getConnection() == null) {
			try {
				// Polls every 200 ms; an interrupt is only printed, so the loop ends only once the
				// binder and its service connection both exist.
				Thread.sleep(200L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Falls back to the devices stored by saveDevicesToDb only when nothing is pending;
		// devices queued by DeviceEvent are used as they are.
		if (pendingDevices != null && pendingDevices.size() == 0) {
			pendingDevices = DeviceDao.getInstance(getActivity()).queryDevices(deviceType);
		}
		if (serviceBinder != null) {
			for (PendingDevice pendingDevice : pendingDevices) {
				if (serviceBinder != null) {
					serviceBinder.connect(null, null, 0, false, mode, 1, pendingDevice.getDeviceId());
				}
				String ovenState = ovenStates.get(pendingDevice.getDeviceId());
				// A row gets a state only when ovenStates holds a non-empty entry for its ID;
				// every row with that device ID is updated, not just the first.
				if (StringUtils.isEmpty(ovenState) || devicePage == null || devicePage.data == null)
					continue;
				for (BindDeviceBean bindDeviceBean : devicePage.data) {
					if(pendingDevice.getDeviceId().equals(bindDeviceBean.getDeviceId())){
						bindDeviceBean.ovenState = ovenState;
					}
				}
			}

			if (deviceAdapter != null)
				listView.post(new Runnable() {

					@Override
					public void run() {
						deviceAdapter.notifyDataSetChanged();
					}
				});
		}
		if (serviceBinder != null) {
			// The handler is attached before start, so callbacks sent once the binder starts reach
			// deviceCallback.
			serviceBinder.setHandler(deviceCallback);
		}
		if (serviceBinder != null) {
			serviceBinder.start();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Posting defers the first load until the view is attached, so the refresh indicator can
		// be shown before loading begins.
		refreshLayout.post(new Runnable() {

			@Override
			public void run() {
				// 首次进入应用
				refreshLayout.setRefreshing(true);
				loadDeviceInfo(null);
			}
		});

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注册总线包
		EventBus.getDefault().register(this);
		// 实例化绑定设备
		deviceCallback = new DeviceCallbackImpl(this);
		// bindAndSyncDevices returns early while serviceConnection is null, so both objects are
		// made here before any sync can run.
		serviceConnection = new ServiceConnectionImpl(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_device_list, null);

		// 初始化设置列表界面信息
		listView = (ListView) rootView.findViewById(R.id.lv_items);
		// The adapter gets the same list object as devicePage.data, not a copy of it.
		deviceAdapter = new DeviceListAdapter(getContext(), devicePage.data);
		listView.setAdapter(deviceAdapter);

		// 登录用户信息
		if (BaseApplication.currentUser != null) {
			userId = BaseApplication.currentUser.yb_user_id;
		}

		refreshLayout = (SwipeRefreshLayout) rootView
				.findViewById(R.id.swipe_container);
		refreshLayout.setColorSchemeResources(R.color.main_color);
		// 设置下拉刷新监听
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
		// 初始化对话框
		initDialogs();
		// 设置监听
		setListeners();

		// 开启设备服务
		serviceIntent = new Intent(getActivity(), SBoxDevicesService.class);
		serviceIntent.putExtra("portal", "http://app.portal.example/app/api/v2");
		serviceIntent.setAction("com.dorvadex.android.livehome.appliance.SBoxDevicesService");
		serviceIntent.setPackage(getActivity().getPackageName());
		// A started service keeps running after onPause unbinds from it; onDestroy stops it with
		// this same intent.
		getActivity().startService(serviceIntent);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 注销总线包
		EventBus.getDefault().unregister(this);
		// 停止服务
		if (serviceIntent != null) {
			getHostActivity().stopService(serviceIntent);
		}
	}

	/**
	 * Type 90 empties the list. Type 91 empties it only when a different user is now logged in,
	 * sets refreshLayout's tag to false (onResume sets it true) and requests the bound list again.
	 * Other types are ignored.
	 */
	public void onEvent(CommandEvent event) {
		// 清理设备数据源
		if (90 == (event.type)) {
			devicePage.clearnAll();
			// 新建设备数据源
		} else if (91 == (event.type)) {
			if (BaseApplication.currentUser != null
					&& BaseApplication.currentUser.yb_user_id != userId) {
				devicePage.clearnAll();
				userId = BaseApplication.currentUser.yb_user_id;
			}
			refreshLayout.setTag(false);
			requestBindDeviceList();
		}
	}

	/**
	 * Handles type 100 on the UI thread: drops a leading row with an empty device ID, marks the
	 * device's state "1", then replaces the first row with the same ID or else appends it, queuing
	 * it in pendingDevices either way. Example: rows [A, B] and an event for B replace row 1 and
	 * return before the append.
	 */
	public void onEventMainThread(DeviceEvent event) {
		// 当前列表大小
		int size;
		switch (event.type) {
		case 100:
			// 移除设备ID为空的首项
			if (devicePage.data.size() != 0
					&& StringUtils.isEmpty(devicePage.data.get(0).device_id))
				devicePage.data.remove(0);
			size = devicePage.data.size();
			event.device.ovenState = "1";
			for (int i = 0; i < size; i++) {
				if (devicePage.data.get(i).device_id.equals(event.device.device_id)) {
					devicePage.data.set(i, event.device);
					pendingDevices.add(DeviceConverter.toPendingDevice(event.device, deviceType));
					if (deviceAdapter != null)
						deviceAdapter.notifyDataSetChanged();
					return;
				}
			}
			devicePage.data.add(event.device);	
			pendingDevices.add(DeviceConverter.toPendingDevice(event.device, deviceType));
			if (deviceAdapter != null)
				deviceAdapter.notifyDataSetChanged();
			break;
		}

	}
	public void onEvent(DeviceEvent event){

	}
	@Override
	public void onPause() {
		super.onPause();
		// After this, bindAndSyncDevices must bind again, because serviceBinder is left null.
		unbindDeviceService();
	}

	/**
	 * 解除设备服务的绑定
	 */
	private void unbindDeviceService() {
		// Detaches the handler and stops the binder before unbinding, then nulls serviceBinder so
		// the next bindAndSyncDevices call binds afresh instead of returning early.
		if (serviceConnection != null && serviceBinder != null) {
			serviceBinder.setHandler((Handler) null);
			serviceBinder.stop();
			getActivity().unbindService(serviceConnection);
			serviceBinder = null;
		}
	}

	protected void saveDevicesToDb(List<BindDeviceBean> bindDeviceBeans) {
		DeviceDao deviceDao = DeviceDao.getInstance(getActivity());
		// Replaces the whole stored list: the table is cleared first, so a null argument leaves it
		// empty.
		deviceDao.clear();
		if (bindDeviceBeans != null)
			for (BindDeviceBean bindDeviceBean : bindDeviceBeans) {
				PendingDevice device = DeviceConverter.toPendingDevice(bindDeviceBean,
						deviceType);
				deviceDao.insert(device);
			}
	}

	@Override
	public void onResume() {
		super.onResume();
		// 开启同步
		if (BaseApplication.currentUser != null) {
			// Sync starts only for a logged-in user with at least one row, and runs on its own
			// thread.
			refreshLayout.setTag(true);
			if (devicePage != null && devicePage.data != null
					&& devicePage.data.size() > 0) {
				new Thread(new SyncRunnable(this)).start();
			}
			if (deviceAdapter != null)
				deviceAdapter.notifyDataSetChanged();
		} 
	}

}
