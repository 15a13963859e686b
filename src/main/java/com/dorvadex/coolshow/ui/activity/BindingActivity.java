/*
 * Drives the screen that finds an appliance on the local network and walks it through Wi-Fi
 * provisioning and cloud registration. UdpThread polls the UDP discovery helper every 3 s and
 * merges the results into udpFindList. When a found id equals the appliance_id extra, it calls
 * bindBegin on the UI thread. bindBegin posts a message to BindHandler, and from then on each step
 * runs on its own worker thread and posts a *_SUCCEED or *_FAIL message that queues the next step.
 * Every failure ends in MSG_BIND_INTERRUPT_PROCESS, which restarts discovery and the 120 s
 * timeout. The exitthread flag, read by the handler and every loop, stops all of it once onPause
 * or onDestroy set it.
 */
package com.dorvadex.coolshow.ui.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.android.livehome.appliance.SBoxDevicesService;
import com.dorvadex.android.livehome.beans.CdnInfo;
import com.dorvadex.android.livehome.data.LivehomeDatabase;
import com.dorvadex.android.livehome.data.SharedPreferenceManager;
import com.dorvadex.android.livehome.devices.DevicesControl;
import com.dorvadex.android.livehome.poss.LHUser;
import com.dorvadex.android.livehome.util.Util;
import com.dorvadex.android.livehome.wifi.DorvaDexWifiManager;
import com.dorvadex.android.livehome.wificontrol.Udphelper;
import com.dorvadex.android.livehome.wificontrol.WifiControl;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.BaseBean;
import com.dorvadex.coolshow.bean.BindListCell;
import com.dorvadex.coolshow.bean.ModuleBean;
import com.dorvadex.coolshow.bean.ResultBean;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.dao.UserDao;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.ui.dialog.LoadingDialog;
import com.dorvadex.coolshow.ui.view.TitleView;
import com.dorvadex.coolshow.utils.DeviceUtils;
import com.dorvadex.coolshow.utils.LogUtils;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.UIUtils;
import com.dorvadex.coolshow.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Runs on the main thread for lifecycle, clicks and BindHandler messages. Worker threads share its
 * fields, so calls must follow the order bindApplianceControl, discovery, then bindBegin, because
 * most steps need applianceControlBinder to be non-null.
 */
public class BindingActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "BindingActivity";

	/**
	 * Target appliance id from the launching intent. UdpThread compares discovered ids to it with
	 * a case-sensitive equals, and a match is what starts binding.
	 */
	private String applianceID;

	/** 请求默认加载框(点击off) */
	private LoadingDialog loadingDialog = null;
	/*** 绑定成功但是更改昵称对话框 */
	private View rl_bind_finish = null;
	/** 更改名称 */
	private Button bt_wifi_config_finish = null;
	/** loading_ 背景图片 */
	private ImageView iv_bind_middle = null;
	private ImageView iv_oven_loading = null;
	/** 绑定loading状态显示Text */
	private TextView tv_bind_loading = null;
	/**绑定对话框输入昵称*/
	private EditText et_bind_name = null;


	//------------------------------绑定步骤说明---------------------------
	//	mainHander -- udpSend->UdpThread --> find the devices->
	//		 -->bindHandler -->MSG_GET_MODULE_STATUS->bindHandler->MSG_CONNECT_MODULE->
	//			--> bindHandler->  MSG_CONFIG_DEVICE -> bindHandler->  MSG_CONNECT_ROUTER->
	//			  --> bindHander->  MSG_VERIFY_ONLINE_STATUS -->bindHander->  MSG_SEND_BIND_INFO
	//-----------------------------Message Code 说明---------------------------------
	private static final int MSG_DEVICE_FIND_START = 0x01;
	private static final int MSG_DEVICE_LIST_GET = 0x02;
	private static final int MSG_DEVICE_LIST_REFRESH = 0x03;
	private static final int MSG_GET_MODULE_STATUS = 0x04;
	private static final int MSG_GET_MODULE_STATUS_SUCCEED = 0x05;
	private static final int MSG_GET_MODULE_STATUS_FAIL = 0x06;
	private static final int MSG_CONNECT_MODULE = 0x07;
	private static final int MSG_CONNECT_MODULE_SUCCEED = 0x08;
	private static final int MSG_CONNECT_MODULE_FAIL = 0x09;
	private static final int MSG_CONFIG_DEVICE = 0x0A;
	private static final int MSG_CONFIG_DEVICE_SUCCEED = 0x0B;
	private static final int MSG_CONFIG_DEVICE_FAIL = 0x0C;
	private static final int MSG_CONNECT_ROUTER = 0x0D;
	private static final int MSG_CONNECT_ROUTER_SUCCEED = 0x0E;
	private static final int MSG_CONNECT_ROUTER_FAIL = 0x0F;
	private static final int MSG_VERIFY_ONLINE_STATUS = 0x10;
	private static final int MSG_VERIFY_ONLINE_STATUS_SUCCEED = 0x11;
	private static final int MSG_VERIFY_ONLINE_STATUS_FAIL = 0x12;
	private static final int MSG_SEND_BIND_INFO = 0x13;
	private static final int MSG_SEND_BIND_INFO_SUCCEED = 0x14;
	private static final int MSG_SEND_BIND_INFO_FAIL = 0x15;
	/**
	 * Every failure case posts this one code, so any failed step falls back to discovery instead
	 * of ending the activity.
	 */
	private static final int MSG_BIND_INTERRUPT_PROCESS = 0x16;

	//---------------------------SSID前缀配网全局静态变量设置---------------------------
	private static final String APPLIANCE_TYPE_SMARTBOX = "smartbox"; //空气魔盒
	private static final String APPLIANCE_TYPE_OVEN = "oven"; //烤箱
	private static final String APPLIANCE_TYPE_STOVE = "stove";  //灶具/烟机
	private static final String APPLIANCE_TYPE_AIRCON = "aircon"; //空调
	private static final String APPLIANCE_TYPE_PURIFY = "purify"; //净化器
	private static final String APPLIANCE_TYPE_DEHUMIDIFIER = "dehumidifier"; //除湿机
	private static final String APPLIANCE_TYPE_BUSINESS_AIRCON = "airconset"; //商业空调配置
	private static final String APPLIANCE_TYPE_HOTFAN = "hotfan";
	//--------------------------------------------------------------------
	private static final String EQUIPMENT_SCANRESULT = "scan_result";
	/**
	 * bindBegin assigns this bar code to every oven, and every cell is set to oven there, so the
	 * bar code from the cell is always replaced. The cloud registration later takes its first 14
	 * characters as pro_model.
	 */
	private final static String DEFAULT_OVEN_BARCODE = "TCS01010000000JA6TE0001";
	/**
	 * Module address used for the Soft AP control socket. bindBegin repeats the same literal for
	 * cells whose ip is "Soft Ap".
	 */
	private final static String DEFAULT_MODULE_INFO_IP = "192.168.1.10";
	private final static String DEFAULT_MODULE_INFO_PORT = "8888";

	/**
	 * Connection targets passed to the service binder's initControlConnectSocket. configType holds
	 * one of them once bindBegin has run.
	 */
	private static final int CONNECT_CDN = 0;

	private static final int CONNECT_LAN = 2;
	private static final int CONNECT_SOFTAP = 3;

	//--------------------------------------------------------------------

	// ------------变量声明-----------------------
	private int bindingStep = 0;
	/**
	 * Stays -1 until bindBegin picks SOFTAP or LAN. With -1, configModule falls to its CDN branch.
	 */
	private int configType = -1;
	/**
	 * Numeric type code sent to configModule. It is only set when the chosen cell has a non-empty
	 * device type.
	 */
	private int deviceTypeCode = 0;

	private String qrCode = null;
	private String barCode = null;
	private String nikeName = null;
	private String routerWifiSsid = null;
	private String routerWifiPassword = null;
	private String cdnInfoDomain = null;
	private String cdnInfoPort = null;
	private String cdnInfoIp = null;
	private String deviceId = "";
	private String applianceType = null;
	private String applianceIp = null;
	private String moduleVersion = null;
	/**
	 * Sent to the module by setLocalFlag in configModule. It is "1" when the activity was opened
	 * with offline=true, otherwise "0".
	 */
	private String localFlag = "0";

	/**
	 * True from bindBegin until an interrupt or dialog cancel. Every step thread is only started
	 * while it is set, so a late message after an abort starts nothing.
	 */
	private boolean isBindingStart = false;
	private boolean isBindSucceed = false;
	private boolean offlinelogin = false;
	private boolean isConfigRouterWifi = false;
	private boolean isSetlocalFlag = false;
	private boolean isConfigwifiRSInfo = false;
	private boolean isConfigConnectedCDN = false;
	/**
	 * Shared stop flag read by BindHandler and every worker loop. onPause and the timeout set it,
	 * and onResume clears it.
	 */
	private boolean exitthread = false;

	/**
	 * Rebuilt on every UdpThread pass by hashTableToArrayList. It is touched from both UdpThread
	 * and the handler, under the deviceHashTable lock only in hashTableToArrayList callers.
	 */
	private ArrayList<BindListCell> udpFindList = null;
	private ArrayList<BindListCell> softApList = null;

	/**
	 * Appliance id to type name, filled only from case 128 when the module reports an oven.
	 * hashTableToArrayList uses it to fill cells whose type is still empty.
	 */
	private HashMap<String, String> deviceTypeMap = null;

	/**
	 * Discovered ssid to ip, rebuilt each UdpThread pass. It is also the monitor both UdpThread
	 * and case 128 lock before touching it or udpFindList.
	 */
	private Hashtable<String, String> deviceHashTable = new Hashtable<String, String>();

	/**
	 * Created in onCreate on the main thread, so the no-argument Handler binds to the main looper
	 * and every message runs on the UI thread.
	 */
	private BindHandler bindHandler = null;
	private SharedPreferenceManager userData = null;
	private ModuleBean moduleBean = null;
	private WifiConfiguration wifiConfig = null;
	private Intent intent = null;
	private LHUser user = null;

	/**
	 * Null until ApplianceControlConnect.onServiceConnected. configModule loops only while it is
	 * non-null, and unBinderApplianceControl nulls it before unbinding.
	 */
	private SBoxDevicesService.ApplianceControlBinder applianceControlBinder = null;
	private ApplianceControlConnect applianceControlConnect = null;
	/**
	 * Held while UdpThread and the online check read UDP replies, so the device keeps receiving
	 * multicast packets. Each user acquires and releases it around its own loop.
	 */
	private WifiManager.MulticastLock lock = null;
	private UdpThread udpThread = null;

	//-----------线程声明----------------------
	private Thread initControlConnectSocketThread = null;
	/**
	 * Each step thread field doubles as a guard. The handler starts a step only when its field is
	 * null, and the thread clears it as its last action, so a repeated message while it runs is
	 * ignored.
	 */
	private Thread getModuleThread = null;
	private Thread connectmodulethread = null;
	private Thread configdevicethread = null;
	private Thread connectroutethread = null;
	private Thread sendbindthread = null;
	private Thread udpcheckthread = null;
	private Thread bindTimerThread = null;
	/**
	 * Wall-clock start of the 120 s discovery timeout. A value of 0 means stopped, and the timer
	 * thread exits on seeing it.
	 */
	private long bindTimerstart;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		// The discovery helper is reset before anything else so stale devices from a previous
		// screen are not reported.
		super.onCreate(savedInstanceState);
		Udphelper.instance();
		Udphelper.devClear();
		bindHandler = new BindHandler();
		userData = new SharedPreferenceManager(this);
		moduleBean = new ModuleBean();
		applianceControlConnect = new ApplianceControlConnect();
		// Records the router the phone is on now. The steps that follow switch to the appliance AP
		// and need this SSID and its saved configuration to switch back.
		routerWifiSsid = DorvaDexWifiManager.instance(this).getCurrentWifiSSID();
		Log.v(TAG, "routerWifiSsid = " + routerWifiSsid);
		wifiConfig = DorvaDexWifiManager.instance(this).getWifiConfig(routerWifiSsid);
		WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		// Only created here. UdpThread and the online check acquire and release it.
		lock = wm.createMulticastLock("test wifi");

		intent = getIntent();
		Bundle bd = intent.getExtras();
		applianceID = intent.getStringExtra("appliance_id");
		if (bd != null) {
			offlinelogin = bd.getBoolean("offline", false);
			routerWifiPassword = bd.getString("password", null);
			Log.v(TAG, "applianceID:" + applianceID);
		}
		// Offline mode changes two things later: the local flag sent to the module, and skipping
		// the cloud bind call in MSG_SEND_BIND_INFO.
		if (offlinelogin) {
			localFlag = "1";
		} else {
			localFlag = "0";
		}
		applianceControlConnect = new ApplianceControlConnect();
		// Loads the first stored CDN record. Its domain and port are what configModule sends as
		// the server address.
		this.readCDNInfo();

		// Starts discovery. This must come after bindHandler, the lists' owners and wifiConfig
		// exist, since it posts handler messages and may re-enable the router network.
		setActivityLayout();
	}

	@Override
	protected void onResume() {
		Log.d(TAG, "onResume");
		super.onResume();
		exitthread = false;
		// Only restarts discovery when the loading layout is up (step 2) and no binding is in
		// progress. It rebuilds the UdpThread that onPause stopped.
		if (2 == bindingStep && !isBindingStart) {
			try {

				if (StringUtils.isEmpty(routerWifiSsid)) {
					return;
				}
				// Skipped by the early return when no router SSID is known. That return also skips
				// bindApplianceControl below.
				WifiControl.bestLinkConfig(routerWifiSsid, routerWifiPassword);
			} catch (Exception e) {
				e.printStackTrace();
			}
			exitthread = false;
			if (udpThread == null) {
				udpThread = new UdpThread(bindHandler);
				udpThread.startThread();
			}
		}
		// Reconnects the service if onDestroy or unBinderApplianceControl dropped it. It does
		// nothing while a binder is already held.
		bindApplianceControl();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Zeroing the timer start makes the timer thread leave its loop at its next check rather
		// than fire a timeout after the activity is gone.
		bindTimerstart = 0; //清除bindTimer计时器
		exitthread = true;
		unBinderApplianceControl();
		// If a step left the phone on the appliance AP, it rejoins the router that was active when
		// the screen opened.
		if (wifiConfig != null) {
			String currentSsid = DorvaDexWifiManager.instance(this).getCurrentWifiSSID();
			if (currentSsid != null && !currentSsid.equals(routerWifiSsid)) {
				DorvaDexWifiManager.instance(this).enableNetwork(wifiConfig);
			}
		}
		WifiControl.stopbestLinkConfig();
		if (udpThread != null) {
			udpThread.stopThread();
			udpThread = null;
		}
		bindTimerThread = null;
	}

	@Override
	protected void onPause() {
		Log.d(TAG, "onPause");
		super.onPause();
		// Setting exitthread before stopping UdpThread makes BindHandler drop any queued step
		// messages and all worker loops end.
		exitthread = true;
		WifiControl.stopbestLinkConfig();
		if (udpThread != null) {
			udpThread.stopThread();
			udpThread = null;
		}
	}

	public void setActivityLayout() {
		Log.d(TAG, "setActivityLayout");
		// setLoadingLayout only inflates the layout when bindingStep is 0 or 1, so the step is
		// forced to 1 first. It leaves bindingStep at 2.
		bindingStep = 1;
		setLoadingLayout();
		bindTimerstart = System.currentTimeMillis(); //设置bindTimer计时器
		deviceTypeMap = new HashMap<String, String>();
		if (wifiConfig != null) {
			String currentSsid = DorvaDexWifiManager.instance(this).getCurrentWifiSSID();
			if (currentSsid != null && !currentSsid.equals(routerWifiSsid)) {
				DorvaDexWifiManager.instance(this).enableNetwork(wifiConfig);
			}
		}
		// Both messages are only queued here. The lists below are created before the handler runs,
		// so UdpThread started by MSG_DEVICE_LIST_GET finds them non-null.
		bindHandler.sendEmptyMessage(MSG_DEVICE_FIND_START);
		udpFindList = new ArrayList<BindListCell>();
		softApList = new ArrayList<BindListCell>();
		bindHandler.sendEmptyMessage(MSG_DEVICE_LIST_GET);
	}

	//启动绑定
	private void bindBegin(BindListCell bindCell) {
		// Marks binding as started and stops discovery and the timeout. Discovery must not call
		// bindBegin again, and the 120 s limit does not apply to the provisioning steps.
		isBindingStart = true;
		bindTimerstart = 0; //清除bindTimer计时器
		WifiControl.stopbestLinkConfig();
		if (udpThread != null) {
			udpThread.stopThread();
			udpThread = null;
		}
		//根据选择的绑定项不同，将配置状态配置为不同值
		// Soft Ap 模式下根据不同IP进行处理
		if (bindCell.getIp().contains("Ap")) {
			// The "Soft Ap" placeholder ip that getAPList gives access-point cells contains "Ap",
			// so those cells pick Soft AP mode. UDP-discovered cells carry a real ip and pick LAN.
			configType = CONNECT_SOFTAP;
		} else {
			configType = CONNECT_LAN;
		}
		// Ids are upper-cased so the service's control sockets, cleared here for all but this id,
		// and the cloud module number all use one form.
		qrCode = bindCell.getId();
		qrCode = qrCode.toUpperCase(Locale.ENGLISH);
		if (applianceControlBinder != null) {
			applianceControlBinder.clearControlSocketExcept(qrCode);
		}
		// Takes the last 12 characters as the nickname, and lower-cases them for deviceId.
		// Example: "XY0A1B2C3D4E5F" gives nikeName "0A1B2C3D4E5F" and deviceId "XY0a1b2c3d4e5f".
		// An id shorter than 12 characters makes substring throw.
		nikeName = qrCode.substring(qrCode.length() - 12);
		deviceId = qrCode.substring(0, qrCode.length() - 12) + nikeName.toLowerCase(Locale.ENGLISH);
		barCode = bindCell.getBarCode();
		// The type is fixed to oven here, so the oven branch below always runs and barCode becomes
		// DEFAULT_OVEN_BARCODE.
		bindCell.setDeviceType(APPLIANCE_TYPE_OVEN);
		applianceType = bindCell.getDeviceType();
		if (!bindCell.getIp().equals("Soft Ap")) {
			applianceIp = bindCell.getIp();
		} else {
			applianceIp = "192.168.1.10";
		}
		// deviceTypeCode comes from the cell after its type was set above, so its value depends on
		// how BindListCell maps the type.
		if (!bindCell.getDeviceType().equals("")) {
			if (applianceType.equals(APPLIANCE_TYPE_OVEN)) {
				barCode = DEFAULT_OVEN_BARCODE;
			}
			deviceTypeCode = bindCell.getTypeCode();
		}
		// Clears both lists so stale entries cannot be chosen again while this binding runs.
		udpFindList.clear();
		softApList.clear();
		// With an empty bar code no step message is posted and the binding waits until something
		// else interrupts it.
		if (barCode != null && !barCode.equals("")) {
			barCode = barCode.toUpperCase(Locale.ENGLISH);
			tv_bind_loading.setText("正在拼命加入SSID中,请耐心等待");	
			//设置绑定步骤信息	
			if (CONNECT_SOFTAP == configType) {
				// Soft AP starts by finding and joining the appliance's own AP. LAN goes straight
				// to configuration, because the module is already reachable on the router network.
				Log.d(TAG, "Device is Soft Ap mode, binding device to cdn!");
				bindHandler.sendEmptyMessage(MSG_GET_MODULE_STATUS);
			} else if (CONNECT_LAN == configType) {
				Log.d(TAG, "Device is connet to router, binding appliance to cdn!");
				bindHandler.sendEmptyMessage(MSG_CONFIG_DEVICE);
			}
		}
		Log.i(TAG, "qrCode : " + qrCode + "\nnikeName : " + nikeName
				+ "\ndeviceId : " + deviceId + "\napplianceIp : " + applianceIp
				+ "\ndeviceTypeCode : " + deviceTypeCode
				+ "\napplianceType : " + applianceType + "\n");
	}

	// 加载动画页面
	protected void setLoadingLayout() {
		// Finds the views only on the first call. Later calls just reset visibility, the spinner
		// image and the status text.
		if (bindingStep == 1 || bindingStep == 0) {
			bindingStep = 2;
			setContentView(R.layout.bind_third_step);
			setBindLayoutTitle(R.id.ttv_bind_third);
			iv_bind_middle = (ImageView) findViewById(R.id.iv_bind_middle);
			iv_oven_loading = (ImageView) findViewById(R.id.iv_oven_loading);
			tv_bind_loading = (TextView) findViewById(R.id.tv_bind_loading);
			rl_bind_finish = (View) findViewById(R.id.rl_bind_finish);
			et_bind_name = (EditText) findViewById(R.id.et_bind_name);
			bt_wifi_config_finish = (Button) findViewById(R.id.bt_wifi_config_finish);
			bt_wifi_config_finish.setOnClickListener(this);
			et_bind_name.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		}
		// Hides the finish panel and shows the loading views, so this also switches back from the
		// finish layout.
		ViewUtils.setViewVisible(rl_bind_finish, View.GONE);
		ViewUtils.setViewVisible(tv_bind_loading, View.VISIBLE);
		ViewUtils.setViewVisible(iv_oven_loading, View.VISIBLE);
		// Shows the spinner image and starts its animation. setFinishLayout clears the animation
		// before changing the image.
		iv_bind_middle.setImageResource(R.drawable.bind_loading);
		iv_bind_middle.startAnimation(AnimationUtils.loadAnimation(this, R.anim.loading_anim));
		//设置绑定步骤信息
		tv_bind_loading.setText("正在当前网络中匹配设备ID");

	}

	// Finish页面信息加载 
	protected void setFinishLayout() {
		// Step 3 is what makes back navigation and the title's left button save the appliance and
		// return a result.
		bindingStep = 3;
		ViewUtils.setViewVisible(rl_bind_finish, View.VISIBLE);
		ViewUtils.setViewVisible(tv_bind_loading, View.GONE);
		ViewUtils.setViewVisible(iv_oven_loading, View.GONE);
		iv_bind_middle.clearAnimation();
		iv_bind_middle.setImageResource(R.drawable.bind_finish);
	}
	/**
	 * 设置标题
	 */
	private void setBindLayoutTitle(int rsid) {
		// The title's left button behaves like onBackPressed: at step 3 it saves the bound module
		// locally and returns result 301 before finishing.
		final TitleView titleview = ((TitleView) findViewById(rsid));
		titleview.setCallback(new CallBackListener() {
			@Override
			public void onTextLeftClick(View view) {
				if (bindingStep == 3) {
					LivehomeDatabase db = LivehomeDatabase.getInstance(BindingActivity.this);
					db.insertApplianceInfo(DeviceUtils.moduleToAppliance(moduleBean, applianceType));
					intent.putExtra("appliancesid", moduleBean);
					setResult(301, intent);
				}
				finish();
			}
		});
		// Draws a white line under the title bar.
		titleview.addBottomLine(Color.WHITE);
	}

	/**
	 * Loads the CDN server details used by configModule.
	 */
	private void readCDNInfo() {
		LivehomeDatabase db = LivehomeDatabase.getInstance(this);

		ArrayList<CdnInfo> cdnArray = db.queryAllCdnInfo();
		// Only the first stored CDN record is used. With none, the three CDN fields stay null.
		if (cdnArray != null && cdnArray.size() > 0) {
			CdnInfo info = cdnArray.get(0);
			cdnInfoDomain = info.getDomain();
			cdnInfoPort = info.getPort();
			cdnInfoIp = info.getIp();
			Log.i(TAG, "Domain : " + cdnInfoDomain
					+ "\n" + "Ip : " + cdnInfoIp
					+ "\n" + "Port : " + cdnInfoPort + "\n");
		}
	}

	/**
	 * Blocking provisioning loop run on configdevicethread. It sends one command per pass and
	 * waits while BindHandler case 128 sets the flags from module replies. Order: query version,
	 * then the local flag (versions other than "3.6.5"), then router SSID/password and server
	 * address, then connect-to-CDN. Returns true only once the CDN reply arrived.
	 */
	private boolean configModule(String deviceId, String deviceIp, String
			cdnIp, String cdnPort, int applianceTypeCode, final String routerSsid, final String
			routerPassword) {
		// Pre-decrement in the loop means at most 19 passes. Each pass sleeps 1 s (opening a
		// socket) or 2–4 s (sending), so the call gives up after roughly 20 to 75 s.
		int  configTimer = 20;
		isConfigConnectedCDN = false;
		isConfigwifiRSInfo = false;
		isSetlocalFlag = false;
			    
		Log.i(TAG, "routerWifiSsid= " + routerSsid);
		Log.i(TAG, "cdnInfoIp= " + cdnIp + " cdnInfoPort= " + cdnPort);
		// Also stops as soon as binding is aborted, or when the service binder is dropped.
		while (--configTimer > 0 && !isConfigConnectedCDN && applianceControlBinder != null && isBindingStart)  {
			// A command is only sent over a connected control socket. Otherwise the else branch
			// opens one and the next pass retries.
			if (applianceControlBinder != null && applianceControlBinder.getApplianceControl(deviceId) != null && applianceControlBinder.getApplianceControl(deviceId).isConnect) {

				// Replies must come back to this activity's handler, where case 128 turns them
				// into the flags this loop polls.
				applianceControlBinder.setHandler(bindHandler);
				WifiControl wifiControl;
				wifiControl = applianceControlBinder.getApplianceControl(deviceId).wifiControl;
				//设备重新配置设置过程开始
				if (!isConfigwifiRSInfo) {
					// The version reply handled in case 128 fills moduleVersion. Until then every
					// pass only repeats the query.
					if (moduleVersion == null || moduleVersion.length() == 0) {
						if (wifiControl != null) 
						{
							Log.d(TAG, deviceIp + " , querywifiModuleVersion...");
							wifiControl.querywifiModuleVersion();
						}
					} 
					else 
					{
						// Modules reporting "3.6.5" skip the local flag step. Any other version
						// must acknowledge setLocalFlag before the router and server settings are
						// sent.
						if (!"3.6.5".equals(moduleVersion)) 
						{  //当前模块版本信息获取处理
							if (!isSetlocalFlag) 
							{
								if (wifiControl != null) 
								{
									Log.d(TAG, "setLocalFlag : " + localFlag);
									wifiControl.setLocalFlag(localFlag);
								}
								try 
								{
									Thread.sleep(2000);
								} 
								catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
							else {
								// Sends router credentials, then the server address 2 s later.
								// Only the server-address reply sets isConfigwifiRSInfo and moves
								// the loop to the CDN step.
								if (wifiControl != null) 
								{
									Log.d(TAG, "configRouterWifi : " + routerSsid);
									wifiControl.configRouterWifi(routerSsid, routerPassword);
								}
								try 
								{
									Thread.sleep(2000);
								}
								catch (InterruptedException e) {
									e.printStackTrace();
								}
								if (wifiControl != null) 
								{
									Log.d(TAG, "configwifiRSInfo : " + cdnIp + " , " + cdnPort);
									wifiControl.configwifiRSInfo(cdnIp, cdnPort);
								}
							} 
						} 
						else 
						{  //老版本 固件处理   
							// Same router-then-server sequence as above, without waiting for the
							// local flag.
							Log.d(TAG, "config v3.6.5 module... ");
							if (wifiControl != null) {
								Log.d(TAG, "configRouterWifi : " + routerSsid);
								wifiControl.configRouterWifi(routerSsid, routerPassword);
							}
							try {
								Thread.sleep(2000);
							}
							catch (InterruptedException e) {
								e.printStackTrace();
							}
							if (wifiControl != null) {
								Log.d(TAG, "configwifiRSInfo : " + cdnIp + " , " + cdnPort);
								wifiControl.configwifiRSInfo(cdnIp, cdnPort);
							}
						}
					}
				} else {
					// Server settings were acknowledged, so this asks the module to connect to the
					// CDN. Any reply to this command ends the loop.
					if (wifiControl != null) {
						Log.d(TAG, "configConnectedCDN...");
						wifiControl.configConnectedCDN();
					}
				}
				// Gives the module time to answer before the flags are checked again.
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				// No connected socket yet. It opens one that matches the mode chosen in bindBegin.
				// Soft AP always uses the fixed module address, not the appliance ip.
				Log.d(TAG, "config Module ininSocket...");
				if (configType == CONNECT_SOFTAP) {
					initControlConnectSocket(CONNECT_SOFTAP, deviceId, DEFAULT_MODULE_INFO_IP, applianceTypeCode);
				} else if (configType == CONNECT_LAN) {
					initControlConnectSocket(CONNECT_LAN, deviceId, deviceIp, applianceTypeCode);
				} else {
					initControlConnectSocket(CONNECT_CDN, deviceId, null, applianceTypeCode);
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		// False after timeout, abort, or loss of the binder.
		return isConfigConnectedCDN;
	}

	private void unBinderApplianceControl()
	{
		// Clears all control sockets and the service's binding mode before unbinding. Nulling the
		// binder first makes loops checking it stop.
		if (applianceControlConnect != null && applianceControlBinder != null) {
			applianceControlBinder.clearControlSocket();
			applianceControlBinder.setDeviceBinding(false);
			Log.i(TAG, "unBinderApplianceControl");
			applianceControlBinder = null;
			unbindService(applianceControlConnect);
		}
	}
	private void bindApplianceControl() {
		if (applianceControlConnect != null && applianceControlBinder == null) {
			Log.i(TAG, "bindApplianceControl");
			// The service is looked up by action string, limited to this app's package.
			Intent applianceControlIntent = new Intent("com.dorvadex.android.livehome.appliance.SBoxDevicesService");
			applianceControlIntent.setPackage(getPackageName());
			bindService(applianceControlIntent, applianceControlConnect, Context.BIND_AUTO_CREATE);
		}
	}

	/**
	 * Opens a control socket to one appliance on a background thread. While one such thread is
	 * running, any further request is dropped, not queued, so callers like configModule simply
	 * retry on a later pass.
	 */
	private void initControlConnectSocket(final int connectTarget, final String id, final String ip, final int type)
	{
		if (initControlConnectSocketThread == null) {
			initControlConnectSocketThread = new Thread(new Runnable() {
				public void run() {
					String strIp = ip;
					String strId = id;
					if (applianceControlBinder != null) {
						// In Soft AP mode with no ip given, the Wi-Fi gateway address is used,
						// since the phone is then joined to the appliance's AP.
						if (CONNECT_SOFTAP == connectTarget
								&& strIp == null) {
							strIp = DorvaDexWifiManager.instance(null).getGatewayAddress();
							Log.d(TAG, "Get applianceIp : " + strIp);
						}
						// For the CDN target no ip or port is passed, and the service must reach
						// the appliance through the server.
						if (connectTarget == CONNECT_CDN) {
							Log.d(TAG, "Connect CDN ... ");
							if (!applianceControlBinder.initControlConnectSocket(
									null, null, connectTarget, false, type, 1, strId)) {
								Log.e(TAG, "Connect CDN fail ");
							}
						} else if (CONNECT_LAN == connectTarget) {
							Log.d(TAG, "Connect QCA4004 from LAN "  + strId + " " + strIp + ":8888"
									+ " typecode= " + type + " ... ");
							if (!applianceControlBinder.initControlConnectSocket(
									strIp, DEFAULT_MODULE_INFO_PORT, connectTarget,
									false, type, 1, strId)) {
								Log.e(TAG, "Connect QCA4004 LAN fail " + strId);
							}
						} else if (CONNECT_SOFTAP == connectTarget) {
							Log.d(TAG, "Connect QCA4004 Soft AP "  + strId + " " + strIp + ":8888" + " ... ");
							if (!applianceControlBinder.initControlConnectSocket(
									strIp, DEFAULT_MODULE_INFO_PORT, connectTarget,
									false, type, 1, strId)) {
								Log.e(TAG, "Connect QCA4004 AP fail ");
							}
						}
						// Re-checked because the binder can be nulled by unBinderApplianceControl
						// while the connect call blocks. The handler setting routes replies to
						// case 128.
						if (applianceControlBinder != null) 
						{
							applianceControlBinder.setHandler(bindHandler);
						}
					}
					// Clearing the guard field last is what lets the next initControlConnectSocket
					// call start a new thread.
					initControlConnectSocketThread = null;
				}
			});
			this.initControlConnectSocketThread.start();
		}
	}

	/**
	 * Mark-and-sweep merge of the latest discovery table into udpFindList, keeping existing cell
	 * objects. Example: list [A, B] and table {B→ip2, C→ip3} gives B with ip2, a new cell C, and A
	 * removed. Callers hold the deviceHashTable lock.
	 */
	private void hashTableToArrayList(Hashtable<String, String> deviceList) {
		Iterator<Map.Entry<String, String>> iter = deviceList.entrySet()
				.iterator();
		String id, ip;
		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			id = entry.getKey();
			ip = entry.getValue();
			boolean isNewCell = true;
			// Ids are matched ignoring case. A match only refreshes the ip and marks the cell as
			// seen this round.
			if (udpFindList.size() > 0)
			{
				for (int i = 0; i < udpFindList.size(); i++)
				{
					if (udpFindList.get(i).getId().equalsIgnoreCase(id))
					{
						udpFindList.get(i).setIp(ip);
						udpFindList.get(i).setNeedUpdate(true);
						isNewCell = false;
						break;
					}
				}
			}
			if (isNewCell)
			{
				BindListCell cell = new BindListCell(id, ip);
				cell.setNeedUpdate(true);
				udpFindList.add(cell);
				LogUtils.i(TAG, "uid " + cell.getId() + ", type :" + cell.getDeviceType());
			}
		}
		// Sweep step. Cells not marked above are dropped, and survivors are unmarked ready for the
		// next merge. The index only advances when nothing was removed.
		int j = 0;
		while (j < udpFindList.size()) {
			if (!udpFindList.get(j).isNeedUpdate()) {
				udpFindList.remove(j);
			} else {
				udpFindList.get(j).setNeedUpdate(false);
				j++;
			}
		}

		// Fills in a type only for cells whose type is still empty. Here the id match is
		// case-sensitive, unlike the merge above.
		Iterator<Map.Entry<String, String>> iterr = deviceTypeMap.entrySet().iterator();

		while (iterr.hasNext()) 
		{
			Map.Entry<String, String> entry = iterr.next();
			String id1 = entry.getKey();
			String Type = entry.getValue();
			for (int i = 0; i < udpFindList.size(); i++) {
				// A cell that already has a type keeps it even if the map later holds a different
				// one.
				if (udpFindList.get(i).getId().equals(id1) && udpFindList.get(i).getDeviceType().equals("")) 
				{
					udpFindList.get(i).setDeviceType(Type);
					Log.i(TAG, "updated id= " + id1 + " type= " + Type);
				}
			}
		}
	}

	/**
	 * Rebuilds softApList from the Wi-Fi scan with the same mark-and-sweep as
	 * hashTableToArrayList. It keeps only SSIDs that contain the fixed marker, and gives each the
	 * "Soft Ap" placeholder ip.
	 */
	private void getAPList() {
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		// Results come from whatever scan last finished. The scan started here only affects later
		// calls.
		wifiManager.startScan();
		List<ScanResult> results = wifiManager.getScanResults();
		for (int i = 0; i < results.size(); i++) {
			String id = results.get(i).SSID;
			if (id.contains("AIH-W401")) {
				boolean isNewCell = true;
				if (softApList.size() > 0) {
					for (int j = 0; j < softApList.size(); j++) {
						if (softApList.get(j).getId().equalsIgnoreCase(id)) {
							softApList.get(j).setNeedUpdate(true);
							isNewCell = false;
							break;
						}
					}
				}
				if (isNewCell) 
				{
					BindListCell cell = new BindListCell(id, "Soft Ap");
					cell.setNeedUpdate(true);
					// Offline mode leaves out new cells whose type is smartbox. Online mode adds
					// every matching SSID.
					if (offlinelogin)
					{
						if (!cell.getDeviceType().equals("smartbox")) 
						{ /// 不是智能魔盒
							softApList.add(cell);
						}
					} 
					else
					{
						softApList.add(cell);
					}
				}
			}
		}
			
		// Removes APs not seen in this scan and unmarks the rest.
		int j = 0;
		while (j < softApList.size()) 
		{
			if (!softApList.get(j).isNeedUpdate()) 
			{
				softApList.remove(j);
			} 
			else 
			{
				softApList.get(j).setNeedUpdate(false);
				j++;
			}
		}
	}

	/**
	 * Shows a cancelable loading dialog with the given string resource, reusing the existing
	 * dialog if one is open.
	 */
	private void createLoadingDialog(final int initTip) {

		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(BindingActivity.this);
		}
		if (loadingDialog != null) {
			loadingDialog.show();
			loadingDialog.setText(getResources().getString(initTip));
			// Cancelling acts like MSG_BIND_INTERRUPT_PROCESS: discovery and the 120 s timer
			// restart and binding is no longer in progress.
			loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					closeLoadingDialog();
					bindHandler.sendEmptyMessage(MSG_DEVICE_LIST_GET);
					bindHandler.sendEmptyMessage(MSG_DEVICE_FIND_START);
					bindTimerstart = System.currentTimeMillis();
					isBindingStart = false;
				}
			});
		}
	}

	/**
	 * Nulling the field lets createLoadingDialog build a fresh dialog next time.
	 */
	private void closeLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	//将设备类型转化为整数类型
	private int switchDeivesTypeInt(String deviceType)
	{
		// Maps a type name to its numeric code, the inverse of switchDeivesTypeString, for example
		// "oven" to 0x27 and back. Unknown names give -1. A null name throws on equals.
		int returnTypeCode = -1;
		if (deviceType.equals(APPLIANCE_TYPE_AIRCON)) 
		{
			returnTypeCode = 0x01;
		} 
		else if (deviceType.equals(APPLIANCE_TYPE_PURIFY)) 
		{
			returnTypeCode = 0x18;
		} 
		else if (deviceType.equals(APPLIANCE_TYPE_DEHUMIDIFIER)) 
		{
			returnTypeCode = 0x15;
		} 
		else if (deviceType.equals(APPLIANCE_TYPE_HOTFAN))
		{
			returnTypeCode = 0x19;
		}
		else if (deviceType.equals(APPLIANCE_TYPE_SMARTBOX)) 
		{
			returnTypeCode = 0x88;
		} else if (deviceType.equals(APPLIANCE_TYPE_STOVE)) 
		{
			returnTypeCode = 0x22;
		} else if (deviceType.equals(APPLIANCE_TYPE_BUSINESS_AIRCON)) 
		{
			returnTypeCode = 0xFD;
		} else if (deviceType.equals(APPLIANCE_TYPE_OVEN)) 
		{
			returnTypeCode = 0x27;
		} 
		return returnTypeCode;
	}

	/**
	 * Maps a module-reported type code to its name. Unknown codes give "", which
	 * hashTableToArrayList treats as no type.
	 */
	private String switchDeivesTypeString(int deviceType)
	{
		String returnType = "";
		switch (deviceType) {
			case 0x01:
				returnType = APPLIANCE_TYPE_AIRCON;
				break;
			case 0x15:
				returnType = APPLIANCE_TYPE_DEHUMIDIFIER;
				break;
			case 0x18:
				returnType = APPLIANCE_TYPE_PURIFY;
				break;
			case 0x19:
				returnType = APPLIANCE_TYPE_HOTFAN;
				break;	
			case 0x88: 
				returnType = APPLIANCE_TYPE_SMARTBOX;
				break;
			case 0x22: 
				returnType = APPLIANCE_TYPE_STOVE;
				break;
			case 0xFD: 
				returnType = APPLIANCE_TYPE_BUSINESS_AIRCON;
				break;
			case 0x27:
				returnType = APPLIANCE_TYPE_OVEN;
				break;
			default:
				break;
		}
		return returnType;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_wifi_config_finish://添加配网成功
			// With a name entered, the alias goes to the server first and the local save and
			// result only happen on success. With an empty name it saves and returns at once with
			// the default alias.
			if (!StringUtils.isEmpty(et_bind_name.getText().toString())) {
				final ModuleBean modlue = new ModuleBean();
				modlue.alias = et_bind_name.getText().toString();
				// Only the alias is filled in the new bean, and moduleBean.module_no identifies
				// which module to update.
				UserDao.getInstance().updateModuleAlias(moduleBean.module_no,modlue, new MyRequestCallBack(true,"正在保存烤箱昵称中...") {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						super.onSuccess(responseInfo);
						BaseBean  reslut = StringUtils.JsonToObject(responseInfo.result,
								BaseBean.class);
						// On a non-success result or network failure the activity stays open so
						// the user can retry.
						if ("success".equals(reslut.result)) {
							moduleBean.alias = et_bind_name.getText().toString();
							LivehomeDatabase db = LivehomeDatabase.getInstance(BindingActivity.this);
							db.insertApplianceInfo(DeviceUtils.moduleToAppliance(moduleBean, applianceType));
							intent.putExtra("appliancesid", moduleBean);
							setResult(301, intent);
							BindingActivity.this.finish();
							
						}else{
							UIUtils.showToastSafe("修改烤箱名称失败");
						}
					}
					@Override
					public void onFailure(HttpException error, String msg) {
						super.onFailure(error, msg);
						UIUtils.showToastSafe("网络连接异常!");
					}
				});
			} else {
				// Same save path as back navigation at step 3: insert locally, attach the bean,
				// return result 301.
				LivehomeDatabase db = LivehomeDatabase.getInstance(BindingActivity.this);
				db.insertApplianceInfo(DeviceUtils.moduleToAppliance(moduleBean, applianceType));
				intent.putExtra("appliancesid", moduleBean);
				setResult(301, intent);
				BindingActivity.this.finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Before step 3 back just closes, with no record saved and no result set.
		if (bindingStep == 3) {
			LivehomeDatabase db = LivehomeDatabase.getInstance(BindingActivity.this);
			db.insertApplianceInfo(DeviceUtils.moduleToAppliance(moduleBean, applianceType));
			intent.putExtra("appliancesid", moduleBean);
			setResult(301, intent);
		}
		finish();
	}

	/**
	 * Runs the binding state machine on the main thread. Step messages come from this file, and
	 * message 128 carries module replies routed here through the service binder's setHandler.
	 */
	private class BindHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Any message that arrives after exitthread is set is dropped, including the failure
			// messages. This is how pause, destroy and timeout end a binding that is in progress.
			Bundle bd = msg.getData();
			//--------------捕获退出标志，中止任何所有后续的命令执行---原则只要设置退出trhead true，直接跳过-----------
			if (exitthread)
				return;
			//----------根据MSG_CODE处理消息------------
			switch (msg.what) 
			{
				// Restarts the router best-link configuration. With no known router SSID it does
				// nothing.
				case MSG_DEVICE_FIND_START:  //扫描 并 检查设备状态 
				{
					Log.d(TAG, "MSG_DEVICE_FIND_START");
					if (StringUtils.isEmpty(routerWifiSsid)) 
					{
						return;
					}
					try 
					{
						WifiControl.bestLinkConfig(routerWifiSsid, routerWifiPassword);
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				
					if (1 == bindingStep) 
					{
					}
					break;
				}
				// Starts discovery and the 120 s timer if they are not already running. Both
				// thread fields are null-checked, so a repeat message while they run starts
				// nothing.
				case MSG_DEVICE_LIST_GET: //获取设备连接列表信息
				{
					Log.d(TAG, "MSG_GET_DEVICE_LIST");
					// UdpThread's exit flag starts false, so the plain start() here is equivalent
					// to startThread().
					if (udpThread == null) 
					{
						udpThread = new UdpThread(bindHandler);
						udpThread.start();
					}
					if (bindTimerThread == null) {
						bindTimerThread = new Thread(new Runnable() {
							@Override
							public void run() {
								// Checks every 5 s and fires when 120 s have passed since
								// bindTimerstart. For example, if started at t, checks happen at
								// t+5 up to t+120, where the 24th check times out. It stops early
								// once bindTimerstart is zeroed.
								while (true) {
									if (bindTimerstart == 0) { //如果bindTimer计时器 为0，退出循环
										break;
									} else {	
										try {
											Thread.sleep(5000);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
										// Re-checked after the sleep so a binding that started
										// during it does not count as a timeout.
										if (bindTimerstart == 0) { break;}
										long curBindTime;
										curBindTime = (System.currentTimeMillis() - bindTimerstart)/1000;
										Log.v(TAG, "Binding timeout : " + curBindTime);
										// Zeroes the start time before posting, so this thread
										// ends on its next loop check. It then stops discovery,
										// drops further messages, shows the timeout toast and
										// closes the activity.
										if (curBindTime >= 120) 
										{
											bindTimerstart = 0; 
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													Log.w(TAG, "binding is time out !");
													if (udpcheckthread != null) {
														udpThread.exit = true;
														udpThread = null;
													}
													exitthread = true;
													Util.showToast(BindingActivity.this, R.string.bind_overtime, Toast.LENGTH_SHORT);
													closeLoadingDialog();
													finish();
												}
											});
										}
									} 
								}
								// Clearing the field lets a later MSG_DEVICE_LIST_GET start a new
								// timer after an interrupt.
								bindTimerThread = null; 
							}
						});
						bindTimerThread.start();
					}
					break;					
				}
				// Only rescans access points while discovery is running.
				case MSG_DEVICE_LIST_REFRESH:
				{
					if (udpThread != null && !udpThread.exit) 
					{
						getAPList();
					}			
					break;
				}
				// Soft AP step one. A worker scans for an AP belonging to deviceId up to 20 times,
				// 2 s apart (about 40 s). It posts MSG_CONNECT_MODULE with the scan result, or
				// MSG_CONNECT_MODULE_FAIL.
				case MSG_GET_MODULE_STATUS: //获取模块运行状态信息---设备检查
					Log.d(TAG, "MSG_GET_MODULE_STATUS");
					if (getModuleThread == null && isBindingStart) {
						getModuleThread = new Thread(new Runnable() {

							@Override
							public void run() {
									int configTimer = 20;
									ScanResult availableResult = null;
									boolean isApplianceFound = false;
									
									// isApplianceFound is never set true here, so every miss
									// sleeps before the next scan.
									while (!exitthread && configTimer > 0) {
										configTimer--;
										availableResult = DorvaDexWifiManager.instance(null).isApplianceWifiAvailable(deviceId);
										if (availableResult == null) {
											if (!isApplianceFound) {
												try {
													Thread.sleep(2000);
												} catch (InterruptedException e) {
													e.printStackTrace();
												}
											}
											continue;
										} else {
											Message msg = new Message();
											msg.what = MSG_CONNECT_MODULE;
											Bundle bd = new Bundle();
											bd.putParcelable(EQUIPMENT_SCANRESULT, availableResult);
											msg.setData(bd);
											// This Runnable is declared inside BindHandler, so
											// sendMessage queues the message on this same handler.
											sendMessage(msg);
											break;
										}
									}
									if (availableResult == null) {
										bindHandler.sendEmptyMessage(MSG_CONNECT_MODULE_FAIL);
									}
									getModuleThread = null;
								}
							});

							getModuleThread.start();
					}

					break;
				// Soft AP step two. It joins the appliance's AP using the scan result carried in
				// the message bundle.
				case MSG_CONNECT_MODULE: //设备连接
					Log.d(TAG, "MSG_CONNECT_MODULE");
					// Read on the handler thread before the worker starts, since the worker needs
					// it as a final local.
					final ScanResult scanResult = bd.getParcelable(EQUIPMENT_SCANRESULT);
					if (connectmodulethread == null && isBindingStart) {
						connectmodulethread = new Thread(new Runnable() {
							@Override
							public void run() {
						    	int connectTimer = 20;
								boolean result = false;
								// Three join attempts, each waiting up to 20 s for the appliance
								// Wi-Fi to report connected, so it gives up after about 60 s. The
								// counter goes 2, 1, 0 and breaks at -1.
								int applianceFindTimes = 3;
								while (!exitthread && !result) {
									applianceFindTimes--;
									if (applianceFindTimes < 0) 
									{
										break;
									}
									Log.v(TAG, "connectApplianceAP : " + applianceFindTimes);
									
									DorvaDexWifiManager.instance(null).connectApplianceAP(scanResult);
									connectTimer = 20;
									while (!exitthread && !result && connectTimer > 0)
									{
										connectTimer--;
										try {
											Thread.sleep(1000);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}

										if (DorvaDexWifiManager.instance(null).isApplianceWifiConnected()) 
										{
											result = true;
											break;
										}
									}
								}
								if (result) 
								{
									bindHandler.sendEmptyMessage(MSG_CONNECT_MODULE_SUCCEED);
								} 
								else 
								{
									bindHandler.sendEmptyMessage(MSG_CONNECT_MODULE_FAIL);
								}
								connectmodulethread = null;
							}
						});
						connectmodulethread.start();
					}
					break;
				// A successful join in Soft AP mode continues into the same configuration step
				// that LAN mode starts with.
				case MSG_CONNECT_MODULE_SUCCEED: //设备连接   成功 处理
					Log.d(TAG, "MSG_CONNECT_MODULE_SUCCEED");
					bindHandler.sendEmptyMessage(MSG_CONFIG_DEVICE);
					break;
				case MSG_CONNECT_MODULE_FAIL: //设备连接   失败 处理
					Log.d(TAG, "MSG_CONNECT_MODULE_FAIL");
					Util.showToast(BindingActivity.this,
							R.string.bind_connect_appliance_fail,
							Toast.LENGTH_SHORT);
					bindHandler.sendEmptyMessage(MSG_BIND_INTERRUPT_PROCESS);
					break;
				// Runs the blocking configModule on a worker. The domain, not the ip, is passed as
				// the CDN address.
				case MSG_CONFIG_DEVICE: //设备配置
					Log.d(TAG, "MSG_CONFIG_DEVICE");
					if (configdevicethread == null && isBindingStart) 
					{
						configdevicethread = new Thread(new Runnable() 
						{
							@Override
							public void run()
							{
								Log.d(TAG, "configModule() ...");
								boolean result = configModule(qrCode, applianceIp,
														  cdnInfoDomain, cdnInfoPort,
														    deviceTypeCode, routerWifiSsid,
														      routerWifiPassword);
								// Restarts UDP discovery with the same argument UdpThread uses.
								// The online check that follows reads fresh replies after the
								// module has moved to the router.
								Udphelper.instance().Stop();
								Udphelper.instance().Start(10000);
								// The step only counts as done when configModule saw the CDN reply
								// and the screen was not stopped meanwhile.
								if (!exitthread && result) {
									bindHandler.sendEmptyMessage(MSG_CONFIG_DEVICE_SUCCEED);
								} else {
									bindHandler.sendEmptyMessage(MSG_CONFIG_DEVICE_FAIL);
								}
								configdevicethread = null;
							}
						});
						configdevicethread.start();
					}
					break;
				case MSG_CONFIG_DEVICE_SUCCEED: // 设备配置处理
					Log.d(TAG, "MSG_CONFIG_MODULE_SUCCEED");
					bindHandler.sendEmptyMessage(MSG_CONNECT_ROUTER);
					
					break;
				case MSG_CONFIG_DEVICE_FAIL:  // 设备配置失败
					Log.d(TAG, "MSG_CONFIG_MODULE_FAIL");
					Util.showToast(BindingActivity.this, R.string.bind_config_appliance_fail, Toast.LENGTH_SHORT);
					bindHandler.sendEmptyMessage(MSG_BIND_INTERRUPT_PROCESS);
					break;
				// Moves the phone back to the saved router network after configuration.
				case MSG_CONNECT_ROUTER:
					Log.d(TAG, "MSG_CONNECT_ROUTER");
					if (connectroutethread == null && isBindingStart) {
						connectroutethread = new Thread(new Runnable() {
							//--------------------------------------------------------------------------------------------------
							@Override
							public void run()
							{
								int connectTimer = 20;
								boolean result = false;
								int routeConnetTimes  = 3;
								
								Log.d(TAG, "removeNetworkConfig : " + deviceId);
								// Forgets the appliance AP configuration so the phone does not
								// rejoin it instead of the router.
								DorvaDexWifiManager.instance(null).removeNetworkConfig(deviceId);

								// If the phone is already on the router, as in LAN mode, this step
								// succeeds without reconnecting.
								String currentSsid = DorvaDexWifiManager.instance(null).getCurrentWifiSSID();
								if (currentSsid != null && currentSsid.equals(routerWifiSsid))
								{
									result = true;
								}
								
								// Up to three enableNetwork attempts on the saved router
								// configuration, each polling 1 s for 20 s.
								while (!exitthread && !result) {
									routeConnetTimes--;
									if (routeConnetTimes < 0) {
										break;
									}
									Log.v(TAG, "connetRouter : " + routeConnetTimes);
									DorvaDexWifiManager.instance(null).enableNetwork(wifiConfig);
									
									
									connectTimer = 20;
									while (!exitthread && !result && connectTimer > 0) {
										connectTimer--;
										try {
											Thread.sleep(1000);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
										
										// Connected counts only when a Wi-Fi network is up and it
										// is not the appliance's AP.
										if (DorvaDexWifiManager.instance(null).isNetworkWifiConnected()
												&& !DorvaDexWifiManager.instance(null).isApplianceWifiConnected()) {
											result = true;
											break;
										}
									}
								}
								if (result) {
									bindHandler.sendEmptyMessage(MSG_CONNECT_ROUTER_SUCCEED);
								} else {
									bindHandler.sendEmptyMessage(MSG_CONNECT_ROUTER_FAIL);
								}
								connectroutethread = null;
							}
							//----------------------------------------------------------------------------------------------
						});
						connectroutethread.start();
					}
					break;
				case MSG_CONNECT_ROUTER_SUCCEED:
					Log.d(TAG, "MSG_CONNECT_ROUTER_SUCCEED");
					bindHandler.sendEmptyMessage(MSG_VERIFY_ONLINE_STATUS);
					break;
				case MSG_CONNECT_ROUTER_FAIL:
					Log.d(TAG, "MSG_CONNECT_ROUTER_FAIL");
					Util.showToast(BindingActivity.this,
							R.string.bind_connect_router_fail,
							Toast.LENGTH_SHORT);
					bindHandler.sendEmptyMessage(MSG_BIND_INTERRUPT_PROCESS);
					break;
				// Confirms the appliance is reachable after provisioning by waiting for a UDP
				// status reply with an ip for qrCode.
				case MSG_VERIFY_ONLINE_STATUS:
					Log.d(TAG, "MSG_VERIFY_ONLINE_STATUS : " + qrCode);
					if (udpcheckthread == null && isBindingStart) 
					{
						udpcheckthread = new Thread(new Runnable() {
							@Override
							public void run() {
								// Up to 60 polls, 1 s apart. The counter runs 59 down to 0 and the
								// loop breaks at -1.
								int udpCheckTimer = 60;
								boolean isdevFind = false;
								String getip = "";
								//-----------------------------------------------------------------------------------------
								if (lock != null) 
								{
									// The multicast lock is held only for the polling loop and
									// released before the result is posted.
									lock.acquire();
								}
								while (!exitthread && !isdevFind) 
								{
									udpCheckTimer--;
									if (udpCheckTimer < 0) {
										break;
									}
									try {
										// If no status entry exists yet, the get call throws. The
										// catch treats that like an empty ip and the loop polls
										// again.
										getip = (String) Udphelper.instance().getstat(qrCode).get("ip");
										if (getip != null && getip.length() != 0) {
											Log.d(TAG, "qrCode : " + qrCode + " , ip : " + getip);
											isdevFind = true;
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
									if (!isdevFind) {
										try {
											Thread.sleep(1000);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
									}
								}
								if (lock != null) 
								{
									lock.release();
								}
								//-----------------------------------------------------------------------------------------
								Log.d(TAG, "isdevFind : " + isdevFind);
								if (isdevFind) {
									bindHandler.sendEmptyMessage(MSG_VERIFY_ONLINE_STATUS_SUCCEED);
								} else {
									bindHandler.sendEmptyMessage(MSG_VERIFY_ONLINE_STATUS_FAIL);
								}
								udpcheckthread = null;
							}
						});
						udpcheckthread.start();
					}
					break;
				case MSG_VERIFY_ONLINE_STATUS_SUCCEED:
					Log.d(TAG, "MSG_VERIFY_ONLINE_STATUS_SUCCEED");
					// Saves the router SSID and password only after the appliance has come online
					// with them.
					if (userData != null) 
					{
						userData.setApName(routerWifiSsid);
						userData.setApPassword(routerWifiPassword);
					}
					bindHandler.sendEmptyMessage(MSG_SEND_BIND_INFO);
					break;
				case MSG_VERIFY_ONLINE_STATUS_FAIL:
					Log.d(TAG, "MSG_VERIFY_ONLINE_STATUS_FAIL");
					Util.showToast(BindingActivity.this, R.string.bind_switch_appliance_to_online_fail, Toast.LENGTH_SHORT);
					bindHandler.sendEmptyMessage(MSG_BIND_INTERRUPT_PROCESS);
					break;
				case MSG_SEND_BIND_INFO:
					Log.d(TAG, "MSG_SEND_BIND_INFO");
					// Reset before each attempt so a result from a previous attempt cannot count.
					isBindSucceed = false;
					tv_bind_loading.setText("加入SSID成功,开始进行云端注册");
					if (offlinelogin)  //执行已经标识 offline 登陆模式
					{
						// Offline mode skips cloud registration and reports success at once.
						isBindSucceed = true;
						bindHandler.sendEmptyMessage(MSG_SEND_BIND_INFO_SUCCEED);
					} 
					else if (sendbindthread == null && isBindingStart) 
					{
						sendbindthread = new Thread(new Runnable() 
						{
							@Override
							public void run() {
								
								try 
								{
									// Skips the request if the screen was stopped before the
									// thread ran.
									if (exitthread) 
									{
										sendbindthread = null;
										return;
									}
									// Fills the registration bean. The same object is later saved
									// locally and returned to the caller, so the alias and fields
									// set here are what the result carries.
									moduleBean.module_no = qrCode;
									moduleBean.pro_code = barCode;
									moduleBean.wifi_name = routerWifiSsid;
									moduleBean.alias = nikeName;
								    // Needs a bar code of at least 14 characters. A shorter one
								    // throws, and the Throwable catch below logs it.
								    moduleBean.pro_model = barCode.substring(0,14);
									// Fixed region values are sent with every registration.
									moduleBean.area_code = "CN:44:3";
									moduleBean.area_detail = "深圳";
									moduleBean.sa_total_type = applianceType; 
									if (BaseApplication.user != null && BaseApplication.user.boss_user_id != null) 
									{
										moduleBean.user_id = BaseApplication.user.boss_user_id.toString();
									}
									Log.i(TAG, "moduleBean.module_no : " + moduleBean.module_no
											+ "\nmoduleBean.pro_code : " + moduleBean.pro_code
											+ "\nmoduleBean.wifi_name : " + moduleBean.wifi_name
											+ "\nmoduleBean.alias : " + moduleBean.alias
											+ "\nmoduleBean.pro_model : " + moduleBean.pro_model
											+ "\nmoduleBean.area_code : " + moduleBean.area_code
											+ "\nmoduleBean.area_detail : " + moduleBean.area_detail
											+ "\nmoduleBean.sa_total_type : " + moduleBean.sa_total_type
											+ "\nmoduleBean.user_id : " + moduleBean.user_id + "\n");
									// The request callback decides the outcome. The worker thread
									// clears sendbindthread as soon as the call returns, before
									// the response arrives.
									UserDao.getInstance().moduleBind(moduleBean,new MyRequestCallBack() {
											@Override
											public void onSuccess(ResponseInfo<String> responseInfo) {
												super.onSuccess(responseInfo);
												ResultBean reslut = StringUtils.JsonToObject(
														responseInfo.result,ResultBean.class);
												// Only a result of "success" counts. Anything else
												// logs the server's error reason and reports
												// failure.
												if ("success".equals(reslut.result))
												{
													isBindSucceed = true;
												} 
												else
												{
													isBindSucceed = false;
													LogUtils.e(" moduleBind " + reslut.getErrorReason());
												}
												
												Log.d(TAG, "isBindSucceed = " + isBindSucceed); 
												if (isBindSucceed) 
												{
													// Leaves the service's binding mode once
													// registration has succeeded.
													if (applianceControlBinder != null)
													{
														applianceControlBinder.setDeviceBinding(false);
													}
													bindHandler.sendEmptyMessage(MSG_SEND_BIND_INFO_SUCCEED);
												} 
												else
												{
													bindHandler.sendEmptyMessage(MSG_SEND_BIND_INFO_FAIL);
												}
										}
										@Override
										public void onFailure(HttpException error, String msg) {
											super.onFailure(error, msg);
											bindHandler.sendEmptyMessage(MSG_SEND_BIND_INFO_FAIL);
										}
									});
								} 
								catch (Throwable e) {
									// Failures that happen before the request is made are only
									// logged, and no success or failure message is posted.
									e.printStackTrace();
									Log.e(TAG, "MSG_SEND_BIND_INFO : Throwable e");
								}
								sendbindthread = null;
							}
						});
						sendbindthread.start();
					}
					break;
				// Shows the finish panel and sets step 3, so leaving now saves the appliance.
				case MSG_SEND_BIND_INFO_SUCCEED:
					Log.d(TAG, "MSG_SEND_BIND_INFO_SUCCEED");
					setFinishLayout();
					break;
				case MSG_SEND_BIND_INFO_FAIL:
					Log.d(TAG, "MSG_SEND_BIND_INFO_FAIL");
					Util.showToast(BindingActivity.this,
							R.string.bind_register_appliance_fail,
							Toast.LENGTH_SHORT);
					bindHandler.sendEmptyMessage(MSG_BIND_INTERRUPT_PROCESS);
					break;
				// Shared recovery for every failure. The two messages are queued before the timer
				// start is reset, but they run after this handler returns, so MSG_DEVICE_LIST_GET
				// sees the new start time and restarts the timer thread.
				case MSG_BIND_INTERRUPT_PROCESS:
					Log.d(TAG, "MSG_BIND_INTERRUPT_PROCESS");
					closeLoadingDialog();
					bindHandler.sendEmptyMessage(MSG_DEVICE_LIST_GET);
					bindHandler.sendEmptyMessage(MSG_DEVICE_FIND_START);
					bindTimerstart = System.currentTimeMillis();
					isBindingStart = false;
					break;
				// Socket 操作 标识处理层 
				case 128:
				{
					// Module command reply forwarded by the service. The bundle carries the
					// appliance id, the command, its result string and an error number, and each
					// block below checks for one command.
					String applianceId = bd.getString("appliance_id");
					String QueryCmd = "";
					String atCmd = bd.getString("appliance_cmd");
					String atResult = bd.getString("appliance_result");
					String atErrorNo = bd.getString("appliance_errorno");
					
					Log.v(TAG, applianceId + " , atCmd = " + atCmd + " , atResult = " + atResult + " , atErrorNo = " + atErrorNo + "\n");
					
					// Replies from appliances without a control entry in the service are logged
					// and ignored.
					WifiControl wifiControl = null;
					if (applianceControlBinder != null && applianceControlBinder.getApplianceControl(applianceId) != null) {
						wifiControl = applianceControlBinder.getApplianceControl(applianceId).wifiControl;
					}
					if (wifiControl == null) {
						Log.v(TAG, "wifiControl == null !");
					}
					
					if (wifiControl != null) 
					{
						// A reply to this query is how the module's device type is learned during
						// discovery. Only ovens are kept.
						QueryCmd = "KLQDDM3";
						
						if (atCmd != null && atCmd.equals(QueryCmd)
								&& applianceControlBinder != null && applianceControlBinder.getApplianceControl(applianceId) != null)
						{
							DevicesControl tempControl = (DevicesControl) applianceControlBinder.getApplianceControl(applianceId).deviceControl;
							if (tempControl != null)
							{
								int tempDeviceTypeCode = tempControl.GetDeivesType();
								String type = switchDeivesTypeString(tempDeviceTypeCode);
								Log.d("BindingActivity", "get Id " + applianceId + " deveiceType= " + type);
								
								//----------------------只保留烤箱---------------------------
								if ("oven".equals(type)) 
								{
									// Takes the same lock UdpThread holds while rebuilding the
									// table, so the merge does not run against a half-built table
									// or list.
									synchronized (deviceHashTable) {
									deviceTypeMap.put(applianceId,type);
									if (deviceHashTable != null && !deviceHashTable.isEmpty()) 
									{
										hashTableToArrayList(deviceHashTable);
										bindHandler.sendEmptyMessage(MSG_DEVICE_LIST_REFRESH);	
									}
									}
								}
								//----------------------end----------------------------------
							}
						}
					}
					
					if (wifiControl != null) 
					{
						// Router credentials acknowledged. This flag is set here but configModule
						// does not read it.
						QueryCmd = WifiControl.getConfigRouterWifi_Cmd();
						if (atCmd != null && atCmd.equals(QueryCmd) && atResult != null && atResult.equals("SUCCEED")) 
						{
							isConfigRouterWifi = true;
							Log.d(TAG, "ConfigRouterWifi Succeed !");
						}
					}
					
					if (wifiControl != null) 
					{
						QueryCmd = WifiControl.getConfigwifiRSInfo_Cmd();
						if (atCmd != null && atCmd.equals(QueryCmd) && atResult != null && atResult.equals("SUCCEED")) 
						{
							isConfigwifiRSInfo = true;
							Log.d(TAG, "ConfigwifiRSInfo Succeed !");
						}
					}
					
					if (wifiControl != null) 
					{
						// Any reply to the connect-CDN command ends configModule's loop as
						// success. Unlike the other blocks, atResult is not checked.
						QueryCmd = WifiControl.getConfigConnectedCDN_Cmd();
						if (atCmd != null && atCmd.equals(QueryCmd)) 
						{
							isConfigConnectedCDN = true;
							Log.d(TAG, "ConfigConnectedCDN Succeed !");
						}
					}
					
					if (wifiControl != null) 
					{
						// A successful reply to this command makes the version readable.
						// configModule waits for moduleVersion to pick its branch.
						QueryCmd = "XMV";
						if (atCmd != null && atCmd.equals(QueryCmd) && atResult != null && atResult.equals("SUCCEED")) 
						{
							moduleVersion = wifiControl.getwifiModuleVersion();
							Log.d(TAG, "moduleVersion : " + moduleVersion);
						}
					}
					
					if (wifiControl != null) 
					{
						// Acknowledgement that lets configModule move from the local flag step to
						// sending router and server settings.
						QueryCmd = WifiControl.getSetLocalFlag_Cmd();
						if (atCmd != null && atCmd.equals(QueryCmd) && atResult != null && atResult.equals("SUCCEED")) 
						{
							isSetlocalFlag = true;
							Log.d(TAG, "setLocalFlag succeed !");
						}
					}
					break;					
				}
			}
		}
	}

	/**
	 * Discovery loop that also chooses which cell to bind. Its own exit flag and the activity's
	 * exitthread can both end it.
	 */
	class UdpThread extends Thread
	{
		/**
		 * Volatile because the UI thread sets it while this thread reads it.
		 */
		public volatile boolean exit = false;
		public BindHandler handler;

		public UdpThread(BindHandler handler)
		{
			this.handler = handler;
		}

		/**
		 * Also stops the router best-link configuration, which runs alongside discovery.
		 */
		public void stopThread()
		{
			exit = true;
			WifiControl.stopbestLinkConfig();
		}

		/**
		 * Clears exit before starting, since stopThread may have set it earlier. A Thread can
		 * still be started only once.
		 */
		public void startThread()
		{
			exit = false;			
			super.start();
		}

		@Override
		public void run() {

			Hashtable<String, Hashtable> host;
			Enumeration<String> hostKeys;
			String key = "";
			Hashtable<String, String> tempdevice;
			String applianceId = "";
			Log.d(TAG, "Start devDiscovery list ...");
			// Start time for the 20 s helper restart below.
			Long clear = System.currentTimeMillis();
			if (lock != null) 
			{
				lock.acquire();
			}
			// One pass every 3 s plus the work inside. Each pass rebuilds the table from scratch,
			// so devices that stop answering drop out of the list.
			while (!exitthread && !exit)
			{
				// The rebuild, merge and list scan all hold the table's lock so case 128 never
				// sees a partial rebuild.
				synchronized (deviceHashTable) {
				deviceHashTable.clear();
				try
				{
					host = Udphelper.instance().gethost();
					if (host != null) 
					{
						hostKeys = host.keys();
						while (hostKeys.hasMoreElements()) 
						{
							key = hostKeys.nextElement();
							tempdevice = host.get(key);
							if (tempdevice != null)
							{
								// Keyed by the host entry's "ssid" value with its "ip" as value.
								// When two hosts report the same ssid, the first one listed wins.
								if ((!deviceHashTable.containsKey(tempdevice.get("ssid")))) 
								{
									deviceHashTable.put(tempdevice.get("ssid"), tempdevice.get("ip"));
								}
				
							}
						}
					}
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				// An empty table means nothing answered this pass, so the list is emptied instead
				// of swept.
				if (deviceHashTable != null && !deviceHashTable.isEmpty())
				{
					hashTableToArrayList(deviceHashTable);
				} 
				else 
				{
					udpFindList.clear();
				}

				for (int i = 0; i < udpFindList.size(); i++) 
				{
					final BindListCell cell = udpFindList.get(i);
					applianceId = cell.getId();
					// Opens a LAN control socket to each listed appliance that has none yet, with
					// type 0. Its type query reply then arrives through case 128.
					if (applianceControlBinder != null && applianceControlBinder.getApplianceControl(applianceId) == null)
					{
						initControlConnectSocket(CONNECT_LAN, applianceId,cell.getIp(), 0);
					}
					LogUtils.i(TAG,"发现applianceId:"+applianceId+",扫码applianceID:"+applianceID);
					// bindBegin is posted to the UI thread. Breaking out here stops this pass from
					// starting more sockets, and bindBegin then stops this thread.
					if(applianceId.equals(applianceID)){
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								bindBegin(cell);
							}
						});
						
						break;
					}
				}
				}

				// The helper is restarted at most every 20 s so discovery keeps getting fresh
				// replies.
				if (System.currentTimeMillis() - clear > 1000 * 20) 
				{
					clear = System.currentTimeMillis();
					Udphelper.instance().Stop();
					Udphelper.instance().Start(10000);
				}

				try
				{
					Thread.sleep(3000);
				} 
				catch (InterruptedException e) 
				{
					e.printStackTrace();
				}
			}
			// Released only after the loop ends, so the lock is held for this thread's whole life.
			if (lock != null) 
			{
				lock.release();
			}
		}
	}

	/**
	 * Connects this activity to the appliance service.
	 */
	private class ApplianceControlConnect implements ServiceConnection {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// On connect, switches the service into binding mode and drops its existing control
			// sockets, so discovery and configuration start with none open.
			applianceControlBinder = (SBoxDevicesService.ApplianceControlBinder) service;
			if (applianceControlBinder != null) {
				applianceControlBinder.setDeviceBinding(true);
				applianceControlBinder.clearControlSocket();
			}
		}

		/**
		 * Nothing is reset here, so applianceControlBinder keeps its value until
		 * unBinderApplianceControl clears it.
		 */
		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	}
}
