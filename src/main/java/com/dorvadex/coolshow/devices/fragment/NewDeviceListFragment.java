/*
 * Shows the user's bound devices in a pull-to-refresh list, with an advert roller that appears
 * only when the list is empty. Listener and callback classes in this package read and write its
 * package-private fields directly. The menu, input and confirm dialogs pass the chosen position
 * and action through dialog tags, and network callbacks fill boundDevices and adverts before
 * calling refreshViews. The IoT service is bound on worker threads and unbound on pause and
 * destroy, and EventBus events clear, reload or merge into the list.
 */
package com.dorvadex.coolshow.devices.fragment;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorvadex.android.service.IotSdk;
import com.dorvadex.android.service.IotService;
import com.dorvadex.coolshow.custom.bean.AdvertBean;
import com.dorvadex.coolshow.custom.data.ResultBundle;
import com.dorvadex.coolshow.devices.BindHelperActivity;
import com.dorvadex.coolshow.devices.adapter.BindDeviceAdapter;
import com.dorvadex.coolshow.devices.bake.DeviceApi;
import com.dorvadex.coolshow.devices.bake.DeviceConfig;
import com.dorvadex.coolshow.devices.bake.DeviceSlot;
import com.dorvadex.coolshow.devices.bean.BindDeviceBean;
import com.dorvadex.coolshow.dishes.common.DishApi;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.base.BaseFragment;
import com.dorvadex.yibaker.util.LogUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.util.ViewUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.autorollview.AutoRollView;
import com.dorvadex.yibaker.view.dialog.InputDialog;
import com.dorvadex.yibaker.view.dialog.ListDialog;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class NewDeviceListFragment extends BaseFragment {

	private DeviceServiceConnection iotConnection;
	public IotSdk iotSdk;
	/**
	 * This is non-null while the service is bound, and bindIotService and unbindIotService use it
	 * to skip calls that would repeat the current state.
	 */
	IotService.IotServiceBinder iotBinder;
	BindDeviceAdapter deviceAdapter;
	ListDialog deviceMenuDialog;
	private ListView deviceListView;
	/**
	 * adsLoaded and deviceListLoaded must both be true before refreshViews acts, and each is set
	 * by its own load callback on success or error.
	 */
	boolean adsLoaded = false;

	/**
	 * The adapter is built on this page's data list and later reset to it, so callbacks and events
	 * change what the list shows.
	 */
	PageBean<BindDeviceBean> boundDevices = new PageBean<>();

	/**
	 * Its tag holds a Boolean that BindDeviceListCallback reads to decide whether a finished load
	 * redraws at once and binds the service.
	 */
	SwipeRefreshLayout refreshLayout;

	private AutoRollView adRollView;
	PageBean<AdvertBean> adverts = new PageBean<>();
	LoadStateView confirmDialog;
	InputDialog inputDialog;

	public long userId;
	private DeviceStateHandler sdkCallback;
	public  String startModelId;
	String selectedDeviceName;
	private InputDialog helperDialog;
	boolean deviceListLoaded = false;
	private String deviceType = "oven";
	private int deviceTypeCode = 39;

	/**
	 * A static map from device id to the last known oven state, shared by all instances;
	 * bindIotService copies its entries onto the matching devices.
	 */
	public static HashMap<String,String> ovenStates = new HashMap<>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		sdkCallback=new DeviceStateHandler(this);
		iotConnection = new DeviceServiceConnection(this);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_device_list, null);
		deviceListView = (ListView) root.findViewById(R.id.new_device_list);
		adRollView = (AutoRollView) root.findViewById(R.id.auto_roll);
		ViewUtils.setVisibility(adRollView, View.GONE);

		deviceAdapter = new BindDeviceAdapter(getContext(), boundDevices.data);
		deviceListView.setAdapter(deviceAdapter);

		if(BaseApplication.currentUser!=null){
			// userId records whose list is shown, and a type 91 event compares against it to
			// detect a change of user.
			userId=BaseApplication.currentUser.yb_user_id;
		}
		refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.device_refresh_layout);
		refreshLayout.setColorSchemeResources(R.color.color_primary);
		refreshLayout.setOnRefreshListener(new DeviceRefreshListener(this));

		TitleView titleView = (TitleView) root.findViewById(R.id.device_list_title);
		titleView.setCallback(new TitleClickListener(this));

		deviceListView.setOnScrollListener(new ListScrollListener(this));
		initDialogs();
		bindListeners();
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// post defers RefreshRunnable to the main thread's queue, after the view hierarchy is in
		// place.
		refreshLayout.post(new RefreshRunnable(this));
	}

	@Override
	public void onResume() { 
		super.onResume();
		if(BaseApplication.currentUser!=null) {
			// Marks loads as active, so the next finished load redraws and binds the service.
			refreshLayout.setTag(true);
			if (boundDevices != null && boundDevices.data != null && boundDevices.data.size()>0) {
				// bindIotService blocks while it waits for the service, so it runs on its own
				// thread.
				new Thread(new ReconnectDevicesTask(this)).start();
			}
			if (deviceAdapter != null) {
				refreshAll();
			}
			adRollView.startAutoRoll();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		unbindIotService();
		adRollView.stopAutoRoll();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		unbindIotService();
	}

	final void refreshAll() {
		refreshViews();
		deviceAdapter.notifyDataSetChanged();
	}

	public void onEvent(ResultBundle event) {
		// Type 90 removes every bound device from the SDK, when the SDK exists, and then empties
		// the list.
		if (90 == event.eventType) {
			if(iotSdk!=null){
				for(BindDeviceBean device:boundDevices.data){
					LogUtils.info("BakeControl","remove device :"+device.getDeviceId()+" ,startModelId:"+startModelId);
					iotSdk.removeDevice(device.getDeviceId());
				}
			}
			boundDevices.clearnAll();
		}else if (91 == event.eventType) {
			// Type 91 keeps the list unless a different user is now logged in. It then reloads
			// with the active flag off, so the load neither redraws the adapter at once nor binds
			// the service.
			if(BaseApplication.currentUser!=null &&BaseApplication.currentUser.yb_user_id!=userId){
				boundDevices.clearnAll();
				userId=BaseApplication.currentUser.yb_user_id;
			}
			refreshLayout.setTag(false);
			loadDeviceList();
		}
	}

	public void onEventMainThread(DeviceSlot event) {

	}

	public void onEvent(DeviceSlot event) {
		switch (event.slotIndex) {
		case 100:
			// For slot 100, a first entry with an empty device id is dropped before the merge.
			if (boundDevices.data.size() != 0) {
				if (StringUtils.isEmpty(boundDevices.data.get(0).device_id)) {
					boundDevices.data.remove(0);
				}
			}
			int size = boundDevices.data.size();
			event.device.ovenState="1";
			for (int i = 0; i < size; i++) {
				// A device already in the list is replaced in place and the method returns;
				// otherwise the device goes to the top. For example, with [A, B], an event for B
				// replaces index 1, and an event for C gives [C, A, B].
				if (boundDevices.data.get(i).device_id.equals(event.device.device_id)) {
					boundDevices.data.set(i,event.device);
					return;
				}
			}
			boundDevices.data.add(0, event.device);
			break;
		default:
			break;
		}
	}

	private void loadAdverts() {
		DishApi.getInstance().getAdList(5, 5, new AdvertListCallback(this), "getAd");
	}

	final void refreshViews() {
		// Whichever of the two load callbacks finishes second performs this update.
		if (deviceListLoaded && adsLoaded) {
			refreshLayout.setRefreshing(false);
			if (adRollView.isAdapterNull()) {
				adRollView.setPageAdapter(new AdvertAdapter(this, getActivity(), adverts.data,
						R.layout.recommend_list_item));
			}
			// Adverts appear only when no device is bound and at least one advert exists. With 0
			// devices and 3 adverts the roller is shown and started; with 2 devices it is hidden.
			if (boundDevices.data != null && boundDevices.data.size() != 0) {
				ViewUtils.setVisibility(adRollView, View.GONE);
			} else {
				if (adverts.data != null && adverts.data.size() != 0) {
					ViewUtils.setVisibility(adRollView, View.VISIBLE);
					adRollView.startAutoRoll();
				} else {
					ViewUtils.setVisibility(adRollView, View.GONE);
				}
			}
		}
	}

	final void showAddDeviceDialog() {
		// On Wi-Fi the bind helper screen opens; otherwise a notice dialog is created on first use
		// and reused after that.
		if (SystemUtils.isWifiConnected(getActivity())) {
			startActivity(new Intent(getActivity(), BindHelperActivity.class));
		} else {
			if (helperDialog == null) {
				helperDialog = new InputDialog(getContext(), new DeviceListLoader(this));
				helperDialog.setTextResources(R.string.can_not_find_device, -1, -1, R.string.known);
			}
			helperDialog.show();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		adRollView.stopAutoRoll();
	}

	private void bindListeners() {
		deviceListView.setOnItemClickListener(new DeviceItemClickListener(this));
		deviceListView.setOnItemLongClickListener(new DeviceLongClickListener(this));
	}

	final void loadDeviceList() {
		// Adverts are requested again only while none are held, so a refresh after a successful
		// advert load fetches only the devices.
		if (adverts != null && adverts.data.size() < 1) {
			loadAdverts();
		}
		// With no logged-in user, the request uses a fixed fallback user id.
		DeviceApi.getInstance().getDeviceList(new BindDeviceListCallback(this), BaseApplication.currentUser==null ? 18866668804L:BaseApplication.currentUser.yb_user_id, 0L, 0L, "searchBindDeviceList");
	}

	private void initDialogs() {
		// DeviceActionListener compares the selection against these three menu labels.
		deviceMenuDialog = new ListDialog(getContext(), new DeviceActionListener(this),
				new int[] { R.string.unbind_from_mine, R.string.unbind_from_all, R.string.rename });
		inputDialog = new InputDialog(getContext(), new DeviceDialogConfirmCallback(this));
		inputDialog.setInputFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		confirmDialog = new LoadStateView(getContext());
		confirmDialog.setLoadStateListener(new DeviceEditCallback(this));
	}

	final void bindIotService() {
		// Returns early when there is no connection object or the service is already bound.
		if (iotConnection == null || iotBinder != null) 
			return;
		Intent intent = new Intent("com.dorvadex.android.service.IotService");
		intent.setPackage(getContext().getPackageName());
		getAppContext().bindService(intent, iotConnection, Service.BIND_AUTO_CREATE);
		// wait until the service connection has delivered the binder and the SDK
		while (iotBinder == null || iotSdk == null) {
			try {
				// The loop polls every 200 ms until the connection has set both fields.
				// ServiceConnection callbacks arrive on the main thread, so callers must run
				// elsewhere.
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if(iotBinder!=null){
			// A copy, as the main thread and events may change the list while this thread runs.
			ArrayList<BindDeviceBean> devices = new ArrayList<>(boundDevices.data);
			for (BindDeviceBean bean : devices) {
				if (iotBinder != null){
					// Each device is registered with the SDK through the shared sdkCallback, using
					// the first configured CDN address.
					iotSdk.addDevice(bean.getDeviceId(), "oven", "cdn", DeviceConfig.getCdnAddresses()[0],"yibaker", "yibaker",sdkCallback);
					}
				// A cached state is copied onto every entry with the same id. The copied list
				// holds the same bean objects, so the change is also seen in boundDevices.data.
				String state=ovenStates.get(bean.getDeviceId());
				if(!StringUtils.isEmpty(state) && boundDevices!=null&&boundDevices.data!=null)
					for (BindDeviceBean boundDevice : devices) {
						if(bean.getDeviceId().equals(boundDevice.getDeviceId())) {
							boundDevice.ovenState = state;
						}
					}
			}
			// Adapter updates must happen on the main thread, which is why the refresh is posted
			// to the list view.
			if(deviceAdapter!=null)
				deviceListView.post(new RefreshAdapterTask(this));
		}
	}

	private void unbindIotService() {
		if (iotConnection == null || iotBinder == null)
			return;
		getAppContext().unbindService(iotConnection);
		// Clearing iotBinder lets the next bindIotService bind again, while iotSdk keeps its
		// value.
		iotBinder = null;
	}


	void notifyOvenState(String deviceId){
	}
}
