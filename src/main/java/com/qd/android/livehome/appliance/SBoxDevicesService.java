/*
 * Keeps one controller bundle per appliance ID, opens its sockets through a started and bound
 * SBoxSocketService, and relays parsed results to a client Handler. A polling thread wakes about
 * every eight seconds to refresh LAN and cloud status, module versions and upgrade info, and
 * starts reconnects when a bundle's reply counters reach zero. SocketConnectListener receives
 * every socket callback, restores those counters when expected replies arrive and, in smart-box
 * mode, serves phone and SA connections. A broadcast receiver tracks Wi-Fi and mobile changes.
 * socketService stays null until binding completes, so calls made earlier fail or return ERROR.
 */
package com.qd.android.livehome.appliance;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;

import com.qd.android.livehome.net.SBoxSocketService;
import com.dorvadex.android.livehome.Stove.StoveControl;
import com.dorvadex.android.livehome.aircleaner.AirCleanerControl;
import com.dorvadex.android.livehome.aircondition.AirConditionControl;
import com.dorvadex.android.livehome.beans.ApplianceInfo;
import com.dorvadex.android.livehome.beans.CdnInfo;
import com.dorvadex.android.livehome.cdn.CdnControl;
import com.dorvadex.android.livehome.data.LivehomeDatabase;
import com.dorvadex.android.livehome.data.SharedPreferenceManager;
import com.dorvadex.android.livehome.dehumidifiers.DehumidifiersControl;
import com.dorvadex.android.livehome.devices.DevicesControl;
import com.dorvadex.android.livehome.devices.IDevicesControl;
import com.dorvadex.android.livehome.ftWaterHeater.FtHeaterControl;
import com.dorvadex.android.livehome.hotfan.HotfanControl;
import com.dorvadex.android.livehome.mobileaircondition.MobileAirConditionControl;
import com.dorvadex.android.livehome.multiaircondition.MultiAirConditionControl;
import com.dorvadex.android.livehome.oven.OvenControl;
import com.dorvadex.android.livehome.poss.LHUser;
import com.dorvadex.android.livehome.smartbox.SmartBoxControl;
import com.dorvadex.android.livehome.socket.ISoketConnectListener;
import com.dorvadex.android.livehome.util.Util;
import com.dorvadex.android.livehome.wifi.DorvaDexWifiManager;
import com.dorvadex.android.livehome.wificontrol.Udphelper;
import com.dorvadex.android.livehome.wificontrol.WifiControl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Public methods may run at once on client threads, the polling thread, worker threads and socket
 * callbacks. ht is a ConcurrentHashMap and the Hashtables synchronize each call, but the flags and
 * counters here and in each bundle are plain fields with no lock around them.
 */
public class SBoxDevicesService extends Service {
	private final static String TAG = "DevicesService";
	/**
	 * Reference module version: after a failed LAN scan, startDevDiscovery acquires the multicast
	 * lock only for an appliance whose reported version is known and differs from this value.
	 */
	private final static String MODULE_VERSION = "3.6.5";
	private String userName = null;
	/**
	 * Fallback CDN host, used when the database holds no IP; InitControlConnectSocket dials
	 * cdnInfoIp whenever its serverip argument is null.
	 */
	private final static String CDN_IP = "cdn.appliance-cloud.example";
	/**
	 * Fallback CDN port, applied the same way when serverport is null.
	 */
	private final static String CDN_PORT = "7820";
	private String cdnInfoIp = null;
	private String cdnInfoPort = null;
	/**
	 * Reported as the appliance ID in the SBOXCONFIG and SBOXUNB notices; onCreate sets it from
	 * the device serial.
	 */
	private String boxSSID = null;
	/**
	 * Portal address from the "portal" extra; onStartCommand passes it to LHUser.getInstance, and
	 * upgradeCheck passes it again when it has to build the user itself.
	 */
	private String url = null;
	/**
	 * Stays -1 if the package lookup in readAppBaseInfo fails; each new CdnControl gets it as a
	 * string.
	 */
	private int appVersion = -1;
	/* 最新的网络连接状态 */
	private int currentNetworkType = 0; // 0:mobile, 1:wifi
	private final static int MOBILE = 0;
	private final static int WIFI = 1;
	/**
	 * Start and reset value of each bundle's reconnectCount and noResponseCount. Each cloud poll
	 * lowers them and a matching reply restores them, so three polls in a row without a reply
	 * bring a counter to 0, and the poll thread then calls runReconnectThread.
	 */
	private final static int RECONNECT_COUNT = 3;
	/**
	 * Value of autoUpdateCommandIsSend meaning another command was sent between an automatic
	 * status query and its reply; messageResult then drops that reply instead of passing it to the
	 * Handler.
	 */
	private final static int UPDATE_COMMAND_SKIP = 3;
	/**
	 * Counts Wi-Fi network-state broadcasts that were not CONNECTED since the last connected one;
	 * a count of 2 or more when Wi-Fi connects again sets isNeedReconnect.
	 */
	private int wifiDisconnectCount = 0;
	/**
	 * Set from the "offline" extra. When true, InitControlConnectSocket opens no socket for a null
	 * serverip, updateLAN goes straight to LAN discovery, and startDevDiscovery runs even for
	 * bundles that are not connected.
	 */
	private boolean offlinelogin = false;
	/**
	 * Only ever set to true in this class; once set, the polling thread calls updateSmartBoxStatus
	 * instead of running the per-appliance pass.
	 */
	private boolean isSmartBox = false; // 判断是否为smartbox发出的命令
	/**
	 * True while the multicast lock is held; it is read and written inside synchronized (lock), so
	 * acquire and release stay paired.
	 */
	private boolean multiCastLocked = false;
	/**
	 * A connectivity broadcast that finds Wi-Fi down clears it, and a later one with Wi-Fi back
	 * restores it; while it is false, every poll pass sends NOWIFI for each appliance.
	 */
	private boolean isWifiConnect = true;
	/**
	 * Request to reconnect every appliance, raised by the network receiver and by the poll thread;
	 * while it is set, the reconnect thread forces isNeedConnect on each bundle, and it clears the
	 * flag when it ends.
	 */
	private boolean isNeedReconnect = false;
	/**
	 * Set through the binder. While true, a failed socket init removes the new bundle instead of
	 * marking it offline, a failed send that leaves reconnectCount at 0 or below reconnects at
	 * once, and network changes do not start runReconnectThread.
	 */
	private boolean isDeviceBinding = false;
	private ApplianceControlBinder applianceControlBinder = null;
	private SharedPreferenceManager appliancesRegisterInfo = null;
	private LHUser user = null;
	private UpdateStatusThread updateStatusThread = null;
	private SocketServiceConnect socketServiceConnect = null;
	private SocketConnectListener socketListerner = null;
	/**
	 * Client handler. messageResult posts each result to it and drops results while it is null.
	 */
	private Handler applianceHandler = null;
	/**
	 * Null until onServiceConnected runs and again after unBinderSocketService; methods check it
	 * and return false, 0 or ERROR when it is missing.
	 */
	private SBoxSocketService socketService = null;
	/**
	 * 设备列表
	 */
	private ConcurrentHashMap<String, ApplianceControl> ht = null;
	/**
	 * 设备IP列表
	 */
	private Hashtable<String, String> devIp = null;
	/**
	 * 设备升级信息
	 */
	private Hashtable<String, Hashtable> versionInfo = null;
	/**
	 * 记录设备最后发送命令的时间
	 */
	private Hashtable<String, Long> lastSendCmdTime = null;
	/**
	 * Smart box control
	 */
	private ApplianceControl smartBoxControl = null;
	/**
	 * Aircon control
	 */
	private ApplianceControl airconControl = null;
	/**
	 * 除湿器干衣机 control
	 */
	private ApplianceControl dehumidifierControl = null;
	/**
	 * 陶瓷取暖器 control
	 */
	private ApplianceControl hotfanControl = null;
	/**
	 * 空气净化器 control
	 */
	private ApplianceControl purifyControl = null;
	/**
	 * UDP组播锁
	 */
	private WifiManager.MulticastLock lock = null;
	/**
	 * Non-null while a reconnect thread runs. runReconnectThread is synchronized on the service
	 * and the thread clears this field under the same monitor, so at most one such thread exists.
	 */
	private Thread reconnectThread = null;

	/**
	 * Static and shared by every instance of the service; each onCreate adds the three network
	 * actions to it.
	 */
	private static IntentFilter filter = new IntentFilter();
	/**
	 * Static; onCreate registers a new receiver here, and onDestroy unregisters it and sets the
	 * field back to null.
	 */
	private static NetworkConnectChangedReceiver networkConnectChangedReceiver = null;

	/**
	 * Order matters here: the maps and the preference manager must exist before readAppBaseInfo,
	 * and that must run before any InitControlConnectSocket so that null server addresses resolve
	 * to the CDN values. Binding completes asynchronously, so socketService is normally still null
	 * when onCreate returns.
	 */
	@Override
	public void onCreate() {
		super.onCreate();

		if (null == ht)
			ht = new ConcurrentHashMap<String, ApplianceControl>();
		if (null == devIp)
			devIp = new Hashtable<String, String>();
		if (null == versionInfo)
			versionInfo = new Hashtable<String, Hashtable>();
		try {
			// Build.SERIAL can be null, "unknown" or throw on some devices. boxSSID then keeps the
			// fixed fallback or stays null.
			boxSSID = Build.SERIAL;
			if (boxSSID == null || Build.UNKNOWN.equals(boxSSID))
				boxSSID = "CMD-W01-H-R0020000000";
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// Gives the Wi-Fi manager singleton this service as its context; later calls to it in this
		// class pass null instead.
		DorvaDexWifiManager.instance(this);
		// Records when saSendCommand last sent to each SA module; updateSmartBoxStatus reads it to
		// space out status queries.
		lastSendCmdTime = new Hashtable<String, Long>();
		// A single listener instance is shared by every controller, by the socket service and by
		// the service's own notices, so its synchronized methods serialize all of them.
		socketListerner = new SocketConnectListener();
		DorvaDexWifiManager.instance(this);
		appliancesRegisterInfo = new SharedPreferenceManager(this);
		applianceControlBinder = new ApplianceControlBinder();
		socketServiceConnect = new SocketServiceConnect();

		// The receiver reacts to Wi-Fi network state, Wi-Fi enable state and overall connectivity;
		// NetworkConnectChangedReceiver shows how each one changes currentNetworkType and the
		// reconnect flags.
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		WifiManager manager = (WifiManager) this
				.getSystemService(Context.WIFI_SERVICE);
		// Created here but not held. startDevDiscovery acquires it after a failed LAN scan and
		// releases it after a successful one, and stopUpdataThread releases it if it is still
		// held.
		lock = manager.createMulticastLock("test wifi");
		networkConnectChangedReceiver = new NetworkConnectChangedReceiver();
		registerReceiver(networkConnectChangedReceiver, filter);

		// Loads the user name, CDN address and app version before any socket can be opened.
		readAppBaseInfo();
		// Started before binding, so the socket service keeps running until it is stopped
		// explicitly. The bind that follows delivers its instance through SocketServiceConnect.
		startSocketService();
		bindSocketService();

		// Calling Stop before Start restarts the UDP helper; startUpdataThread repeats the same
		// pair with the same argument.
		Udphelper.instance().Stop();
		Udphelper.instance().Start(10000);
	}

	private void startSocketService() {
		Intent controlService = new Intent(this, SBoxSocketService.class);
		controlService.setAction("com.qd.android.livehome.net.SBoxSocketService");
		startService(controlService);
	}

	private void stopSocketService() {
		Intent controlService = new Intent(this, SBoxSocketService.class);
		stopService(controlService);
	}

	/**
	 * Reads the login name from preferences and the CDN host and phone port from the database,
	 * falling back to CDN_IP or CDN_PORT for each one that is null, and reads the package
	 * versionCode. appliancesRegisterInfo must already exist.
	 */
	private void readAppBaseInfo() {
		userName = appliancesRegisterInfo.getUserLoginName();

		LivehomeDatabase database = LivehomeDatabase.getInstance(this);
		CdnInfo cdninfo = database.readCDNInfo();

		cdnInfoIp = cdninfo.getIp();
		cdnInfoPort = cdninfo.getPhonePort();

		if (null == cdnInfoIp)
			cdnInfoIp = CDN_IP;
		if (null == cdnInfoPort)
			cdnInfoPort = CDN_PORT;

		try {
			PackageInfo pinfo = getPackageManager().getPackageInfo(
					getPackageName(), PackageManager.GET_CONFIGURATIONS);
			// If NameNotFoundException is thrown, appVersion keeps its -1 default.
			appVersion = pinfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		Log.v(TAG, "userName : " + userName + "\n" + "cdnInfoIp : " + cdnInfoIp
				+ "\n" + "cdnInfoPort : " + cdnInfoPort + "\n"
				+ "appVersion : " + appVersion + "\n");
	}

	/**
	 * Every client gets the same binder object; it is created here only when the field is null.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		if (null == applianceControlBinder)
			applianceControlBinder = new ApplianceControlBinder();

		return applianceControlBinder;
	}

	/**
	 * Unregisters the receiver, stops the UDP helper, forgets discovered IPs, stops the poll
	 * thread (which also releases the multicast lock) and clears version data. It then unbinds
	 * before stopping the socket service. Bundles in ht are left as they are.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		if (null != networkConnectChangedReceiver) {
			this.unregisterReceiver(networkConnectChangedReceiver);
			networkConnectChangedReceiver = null;
		}

		Udphelper.instance().Stop();
		Udphelper.instance().devClear();
		devIp.clear();
		applianceControlBinder.stopUpdataThread();
		versionInfo.clear();

		unBinderSocketService();
		stopSocketService();
	}

	/**
	 * Each start that carries extras refreshes offlinelogin and url and rebuilds user from the
	 * stored credentials; if that throws, user keeps its old value and upgradeCheck retries later.
	 * Such starts return the Service default. A null intent, or one without extras, changes
	 * nothing and returns START_REDELIVER_INTENT.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (null != intent) {
			Bundle bundle = intent.getExtras();
			if (null != bundle) {
				offlinelogin = bundle.getBoolean("offline", false);
				url = bundle.getString("portal");

				try {
					user = LHUser.getInstance(
							appliancesRegisterInfo.getUserLoginName(),
							appliancesRegisterInfo.getUserLoginPassword(), url);
				} catch (Throwable e) {
					e.printStackTrace();
				}

				return super.onStartCommand(intent, flags, startId);
			}
		}

		return START_REDELIVER_INTENT;
	}

	/**
	 * Returns null for a null ID, an unknown ID or any exception. The lookup is exact, and
	 * InitControlConnectSocket stores IDs upper-cased, so callers must pass that form to find
	 * those bundles.
	 */
	public ApplianceControl GetApplianceControl(String applianceId) {
		try {
			if (null != ht && null != applianceId
					&& ht.containsKey(applianceId)) {
				return ht.get(applianceId);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Updates only an inner table that already exists. Tables are created only when onTextMessage
	 * records a new module version, so calls made before that are ignored.
	 */
	public void SetVersionInfo(String applianceId, String key, String value) {
		try {
			if (null != versionInfo && null != applianceId
					&& versionInfo.containsKey(applianceId) && null != key
					&& null != value) {
				Hashtable<String, String> info = versionInfo.get(applianceId);
				if (null != info)
					info.put(key, value);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when the appliance or the key is absent. A null key makes Hashtable.containsKey
	 * throw, and the catch turns that into null as well.
	 */
	public String GetVersionInfo(String applianceId, String key) {
		try {
			if (null != versionInfo && null != applianceId
					&& versionInfo.containsKey(applianceId)
					&& versionInfo.get(applianceId).containsKey(key)) {
				return (String) versionInfo.get(applianceId).get(key);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the LAN IP that startDevDiscovery recorded, or null.
	 */
	public String GetApplianceIp(String applianceId) {
		try {
			if (null != devIp && null != applianceId
					&& devIp.containsKey(applianceId)) {
				return devIp.get(applianceId);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * For an ID without a bundle, builds one with controllers chosen by type, stores it in ht and
	 * opens its socket; returns true only if the socket service reports success. For an ID that
	 * already has a bundle, it only appends the address to addressList and returns false. A
	 * smart-box call builds smartBoxControl instead and never adds it to ht. Example: two calls
	 * for AB12 with addresses 1 and 2 give one bundle, one socket, and an addressList holding both
	 * addresses.
	 */
	public boolean InitControlConnectSocket(String serverip, String serverport,
			int connectTarget, boolean isSmartBox, int type, int address,
			String applianceId) {
		boolean initsocket = false;
		// Upper-cased so that AB12 and ab12 map to the same bundle and socket.
		if (applianceId != null)
			applianceId = applianceId.toUpperCase(Locale.ENGLISH);
		ApplianceControl tempApplianceControl = GetApplianceControl(applianceId);
		if (null == tempApplianceControl) {
			if (!isSmartBox) {
				tempApplianceControl = new ApplianceControl();
				// Only connectTarget 0 gets a CdnControl, which the cloud path in updateWAN and
				// the CDN branch of onTextMessage need.
				if (0 == connectTarget) {
					tempApplianceControl.cdnControl = new CdnControl();
					tempApplianceControl.cdnControl.SetCdnUser(userName);
					tempApplianceControl.cdnControl
							.SetappVer(Util.changeIntergerToString(appVersion));

					tempApplianceControl.cdnControl.setApplianceId(applianceId);
					tempApplianceControl.cdnControl
							.setSoketConnectListener(socketListerner);
				}

				tempApplianceControl.ip = serverip;
				tempApplianceControl.port = serverport;
				tempApplianceControl.connectTarget = connectTarget;
				tempApplianceControl.strType = type;

				tempApplianceControl.isNeedConnect = false;
				tempApplianceControl.isConnect = false;
				// networkType and wifiName record the network the bundle was opened on;
				// runReconnectThread compares them with the current ones to choose between
				// reconnecting in place and switching to the CDN.
				tempApplianceControl.networkType = currentNetworkType;

				if (WIFI == currentNetworkType) {
					tempApplianceControl.wifiName = DorvaDexWifiManager
							.instance(this).getCurrentWifiSSID();
				}

				// 初始化一次地址列表
				if (tempApplianceControl.addressList == null) {
					tempApplianceControl.addressList = new ArrayList<String>();
					tempApplianceControl.addressList.add(Util
							.changeIntergerToString(address));
					Log.d(TAG, applianceId + " add address : " + address);
				}

				// Known type codes pick a specialized controller. Any other code, including 0 for
				// a type not yet known, gets a plain DevicesControl, which startDiscernThread can
				// replace later.
				if (1 == type) {
					tempApplianceControl.deviceControl = new AirConditionControl();
				} else if (21 == type) {
					tempApplianceControl.deviceControl = new DehumidifiersControl();
				} else if (24 == type) {
					tempApplianceControl.deviceControl = new AirCleanerControl();
				} else if (25 == type) {
					tempApplianceControl.deviceControl = new HotfanControl();
				} else if (136 == type) {
					tempApplianceControl.deviceControl = new SmartBoxControl(
							this);
				} else if (145 == type) {
					tempApplianceControl.deviceControl = new StoveControl();
				} else if (253 == type) {
					tempApplianceControl.deviceControl = new MultiAirConditionControl();
				} else if (39 == type) {
					tempApplianceControl.deviceControl = new OvenControl();
				} else if (54 == type) {
					tempApplianceControl.deviceControl = new MobileAirConditionControl();
				} else if (37 == type) {
					tempApplianceControl.deviceControl = new FtHeaterControl();
				} else {
					tempApplianceControl.deviceControl = new DevicesControl();
				}

				tempApplianceControl.deviceControl
						.setApplianceId(applianceId);
				tempApplianceControl.deviceControl.SetDeivesType(type);
				tempApplianceControl.deviceControl.SetDeivesAddress(address);
				tempApplianceControl.deviceControl
						.SetConnectTarget(connectTarget);
				tempApplianceControl.deviceControl
						.setSoketConnectListener(socketListerner);

				// Every regular bundle also gets a WifiControl, which answers module version
				// queries.
				tempApplianceControl.wifiControl = new WifiControl();
				tempApplianceControl.wifiControl.setApplianceId(applianceId);
				tempApplianceControl.wifiControl
						.SetConnectTarget(connectTarget);
				tempApplianceControl.wifiControl
						.setSoketConnectListener(socketListerner);
				if (tempApplianceControl != null) {
					ht.put(applianceId, tempApplianceControl);
				}
			} else {
				// Smart-box mode: replaces smartBoxControl and sets isSmartBox. This bundle is not
				// put in ht, so the failure branch below skips all cleanup for it.
				this.isSmartBox = true;
				smartBoxControl = new ApplianceControl();
				smartBoxControl.deviceControl = new SmartBoxControl(this);
				smartBoxControl.deviceControl.setSoketConnectListener(socketListerner);
				smartBoxControl.deviceControl.setSmartBox(true);
			}

			// An offline login with no explicit server opens no socket; the call returns false,
			// but the bundle stays in ht.
			if (offlinelogin && null == serverip) {
				Log.d(TAG, "is offline login : " + offlinelogin);
			} else {
				Log.d(TAG, "Init Socket to " + applianceId + " , "
						+ (null == serverip ? cdnInfoIp : serverip) + ":"
						+ (null == serverport ? cdnInfoPort : serverport)
						+ " ... ");
				// A null serverip or serverport falls back to the CDN values read in
				// readAppBaseInfo. While socketService is null, initsocket stays false and the
				// failure branch runs.
				if (null != socketService) {
					initsocket = socketService.initSocketServiceConnect(
							null == serverip ? cdnInfoIp : serverip,
							null == serverport ? cdnInfoPort : serverport,
							connectTarget, isSmartBox, applianceId,
							userName);
				}

				// On failure the half-open socket is dropped. Normally the bundle is reset to an
				// offline cloud entry that is due for reconnection: with ip null and connectTarget
				// 0, reconnectCount 0 makes the next poll call runReconnectThread, which
				// reconnects through the CDN. While a binding is in progress, the bundle is
				// removed instead.
				if (!initsocket) {
					if (null != socketService)
						socketService.disSocketConnect(applianceId);
					Log.w(TAG, "Init Socket to " + applianceId + " fail !");
					if (!isSmartBox) {
						if (!isDeviceBinding) {
							devIp.remove(applianceId);
							// Clears every IP known to the UDP helper, not only this appliance's.
							Udphelper.instance().devClear();
							if (null != ht.get(applianceId))
								ht.get(applianceId).localIp = null;
							if (null != ht.get(applianceId))
								ht.get(applianceId).ip = null;
							if (null != ht.get(applianceId))
								ht.get(applianceId).port = null;
							if (null != ht.get(applianceId))
								ht.get(applianceId).connectTarget = 0;
							if (null != ht.get(applianceId)) {
								ht.get(applianceId).onlineStat = ApplianceControl.STATUS_OFF_LINE;
								Log.d(TAG, applianceId
										+ " : STATUS_OFF_LINE (default)");
							}
							if (null != ht.get(applianceId))
								ht.get(applianceId).reconnectCount = 0;
							if (null != ht.get(applianceId))
								ht.get(applianceId).isNeedConnect = true;
						} else {
							ht.remove(applianceId);
						}
					}
				} else {
					Log.i(TAG, "Init Socket to " + applianceId + " succeed !");
					// Success marks the bundle connected. Only an explicit serverip also marks it
					// STATUS_ON_LOCAL; a cloud connection waits for CDN replies in onTextMessage
					// to set its status.
					if (null != ht.get(applianceId))
						ht.get(applianceId).isConnect = true;
					if (null != serverip && null != ht.get(applianceId)) {
						ht.get(applianceId).onlineStat = ApplianceControl.STATUS_ON_LOCAL;
					}
					// type未知且没有CDN控制器，启动设备识别线程
					if (null != tempApplianceControl
							&& 0 == tempApplianceControl.strType
							&& null == tempApplianceControl.cdnControl) {
						startDiscernThread(applianceId);
					}
				}
			}
		} else {
			// 设备已存在，地址不在列表中时加入地址列表
			if (tempApplianceControl.addressList == null) {
				tempApplianceControl.addressList = new ArrayList<String>();
			}
			// Existing bundle: addresses are stored as strings and duplicates are skipped. No
			// socket is opened, so initsocket stays false.
			if (!tempApplianceControl.addressList.contains(Util
					.changeIntergerToString(address))) {
				tempApplianceControl.addressList.add(Util
						.changeIntergerToString(address));
				Log.d(TAG, applianceId + " exist , add address : " + address);
			}
		}

		return initsocket;
	}

	// 在phone 给smartbox下command时，需要起自己的server，等待smartbox用户的连接
	public void initPhoneSocketConnect() {
		if (null != socketService) {
			socketService.initPhoneSocketServer();
		}

		// Each call replaces smartBoxControl with a new SmartBoxControl, which this service no
		// longer links to the previous one, and switches the poll thread to smart-box mode.
		this.isSmartBox = true;
		smartBoxControl = new ApplianceControl();
		smartBoxControl.deviceControl = new SmartBoxControl(this);
		smartBoxControl.deviceControl.setSoketConnectListener(socketListerner);
		smartBoxControl.deviceControl.setSmartBox(true);
	}

	// 在phone下sa command时，需要起自己的server，等待sa用户的连接
	public void initSaSocketServer() {
		if (null != socketService) {
			socketService.initSaSocketServer();
		}
	}

	public void initCdnSocketClient(String cdnIp, String cdnPort) {
		if (null != socketService) {
			socketService.initCdnSocketClient(cdnIp, cdnPort);
		}
	}

	// 获得sa链接数量
	public int getSaSocketNum() {
		// Both connection counts read 0 while the socket service is not bound.
		return (null != socketService) ? socketService.getSaSockcetNum() : 0;
	}

	// 获得phone链接数量
	public int getPhoneSocketNum() {
		return (null != socketService) ? socketService.getPhoneSockcetNum() : 0;
	}

	/**
	 * Closes the socket, nulls the three sub-controllers and removes the bundle; unknown IDs are
	 * ignored. Threads that already hold the bundle see null controllers afterwards, and the
	 * worker threads in this class re-check them before each use and skip the step when they are
	 * null.
	 */
	public void DisConnectedControlSocket(String applianceId) {
		ApplianceControl tempApplianceControl = GetApplianceControl(applianceId);
		if (null != tempApplianceControl) {
			Log.d(TAG, "Disconnect Socket to " + applianceId + " ... ");
			if (null != socketService)
				socketService.disSocketConnect(applianceId);

			tempApplianceControl.deviceControl = null;
			tempApplianceControl.wifiControl = null;
			tempApplianceControl.cdnControl = null;

			ht.remove(applianceId);
		}
	}

	/**
	 * Removing entries while iterating is allowed, because a ConcurrentHashMap key-set iterator is
	 * weakly consistent and does not throw ConcurrentModificationException.
	 */
	public void ClearControlSocket() {
		if (null != ht) {
			for (String applianceId : ht.keySet()) {
				DisConnectedControlSocket(applianceId);
			}
		}
	}

	/**
	 * The comparison is exact and case-sensitive; a null argument matches no key, so every bundle
	 * is disconnected.
	 */
	public void ClearControlSocketExcept(final String applianceId) {
		if (null != ht) {
			for (String ApplianceId : ht.keySet()) {
				if (!ApplianceId.equals(applianceId))
					DisConnectedControlSocket(ApplianceId);
			}
		}
	}

	/**
	 * Asks the socket service to reconnect; the bundle's counters and status are left for later
	 * replies to update.
	 */
	public void ReConnectedControlSocket(String applianceId) {
		if (null != socketService) {
			Log.d(TAG, "Reconnect Socket to " + applianceId + " ... ");
			socketService.reSocketConnect(applianceId);
		}
	}

	/**
	 * Rebuilds an appliance's socket on the same server. ip, port, target and type are copied
	 * before DisConnectedControlSocket removes the bundle, and the old object's addressList is
	 * still read afterwards. The first InitControlConnectSocket call creates a new bundle and
	 * socket; later calls only add addresses. Example: addresses 1 and 2 give one reconnect plus
	 * one appended address. resetSleepCount(1) then makes the poll thread run a pass on its next
	 * tick.
	 */
	private void startSocketReconnect(final String applianceId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ApplianceControl tempApplianceControl = GetApplianceControl(applianceId);
				if (tempApplianceControl != null) {
					String ip = tempApplianceControl.ip;
					String port = tempApplianceControl.port;
					int connectTarget = tempApplianceControl.connectTarget;
					int type = tempApplianceControl.strType;
					int size = tempApplianceControl.addressList.size();

					DisConnectedControlSocket(applianceId);
					for (int i = 0; i < size; i++) {
						int address = Util
								.changeStringToInterger(tempApplianceControl.addressList
										.get(i));
						InitControlConnectSocket(ip, port, connectTarget,
								false, type, address, applianceId);
					}

					if (null != updateStatusThread)
						updateStatusThread.resetSleepCount(1);
				}
			}
		}).start();
	}

	/**
	 * Works like startSocketReconnect, but ignores the stored server and target and reconnects
	 * through the CDN (null ip and port, target 0), after forgetting every LAN IP held by this
	 * service and the UDP helper. runReconnectThread calls it when the network type or SSID
	 * differs from the one the bundle was opened on.
	 */
	private void startSwitchConnect(final String applianceId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ApplianceControl tempApplianceControl = GetApplianceControl(applianceId);
				if (tempApplianceControl != null) {
					int type = tempApplianceControl.strType;
					int size = tempApplianceControl.addressList.size();

					DisConnectedControlSocket(applianceId);
					devIp.clear();
					Udphelper.instance().devClear();

					for (int i = 0; i < size; i++) {
						int address = Util
								.changeStringToInterger(tempApplianceControl.addressList
										.get(i));
						InitControlConnectSocket(null, null,
								0, false, type, address,
								applianceId);
					}

					if (null != updateStatusThread)
						updateStatusThread.resetSleepCount(1);
				}
			}
		}).start();
	}

	/**
	 * Starts at most one reconnect thread; calls made while one runs are ignored. With an ID it
	 * handles that appliance; with null it walks every bundle. The choice between reconnecting in
	 * place and switching to the CDN depends on the network type and SSID recorded in the bundle
	 * versus the current ones.
	 */
	private synchronized void runReconnectThread(final String applianceId) {
		if (null == reconnectThread) {
			// The SSID is read now, on the caller's thread, and the thread reuses it for every
			// comparison.
			final String ssid = DorvaDexWifiManager.instance(this)
					.getCurrentWifiSSID();
			Log.d(TAG, "Current Wifi SSID : " + ssid);
			reconnectThread = new Thread(new Runnable() {
				@Override
				public void run() {
					if (ssid != null) {
						boolean isRouteConnect = false;
						// When an SSID is known, waits up to 20 s, checking once a second, for
						// Wi-Fi to report connected; a null SSID skips the wait.
						for (int i = 20; (false == isRouteConnect) && (i > 0); i--) {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}

							isRouteConnect = DorvaDexWifiManager.instance(
									null).isNetworkWifiConnected();
							if (isRouteConnect)
								break;
						}
					}

					// Single appliance: the same SSID, or none, keeps the server (REWIFI); a
					// different SSID switches to the CDN (WIFI). Network type is not compared
					// here.
					if (null != applianceId && applianceId.length() != 0) {
						ApplianceControl tempApplianceControl = GetApplianceControl(applianceId);
						if (tempApplianceControl != null) {
							Log.d(TAG, "Last Wifi SSID : "
									+ tempApplianceControl.wifiName);
							if (null == ssid
									|| ssid.equals(tempApplianceControl.wifiName)) {
								Log.d(TAG, "reconnect with WIFI ... "
										+ applianceId);
								if (null != socketListerner) {
									socketListerner.messageResult(applianceId,
											"1", "REWIFI", null, null);
								}
								startSocketReconnect(applianceId);
							} else {
								Log.d(TAG, "wifi switch, connect with WIFI ... "
										+ applianceId);
								if (null != socketListerner) {
									socketListerner.messageResult(applianceId,
											"1", "WIFI", null, null);
								}
								startSwitchConnect(applianceId);
							}
						}
					} else if (null != ht) {
						for (String applianceId : ht.keySet()) {
							ApplianceControl tempApplianceControl = GetApplianceControl(applianceId);
							if (tempApplianceControl != null) {
								Log.d(TAG, "Last Wifi SSID : "
										+ tempApplianceControl.wifiName);
								// A pending global reconnect forces every bundle into the
								// reconnect set and forgets all LAN IPs, so LAN discovery starts
								// over.
								if (isNeedReconnect) {
									tempApplianceControl.isNeedConnect = true;
									tempApplianceControl.localIp = null;
									devIp.clear();
									Udphelper.instance().devClear();
								}

								// Only bundles flagged isNeedConnect are handled. Mobile now after
								// Wi-Fi, or Wi-Fi now after mobile, switches to the CDN; Wi-Fi on
								// both sides compares SSIDs. Mobile on both sides, or
								// currentNetworkType at -1, matches no branch and does nothing.
								if (tempApplianceControl.isNeedConnect) {
									if (MOBILE == currentNetworkType
											&& WIFI == tempApplianceControl.networkType) {
										Log.d(TAG, "connect with MOBILE ... "
												+ applianceId);
										if (null != socketListerner) {
											socketListerner.messageResult(
													applianceId, "1", "MOBILE",
													null, null);
										}
										startSwitchConnect(applianceId);
									} else if (WIFI == currentNetworkType
											&& MOBILE == tempApplianceControl.networkType) {
										Log.d(TAG, "connect with WIFI ... "
												+ applianceId);
										if (null != socketListerner) {
											socketListerner.messageResult(
													applianceId, "1", "WIFI",
													null, null);
										}
										startSwitchConnect(applianceId);
									} else if (WIFI == currentNetworkType
											&& WIFI == tempApplianceControl.networkType) {
										if (null == ssid
												|| ssid.equals(tempApplianceControl.wifiName)) {
											Log.d(TAG,
													"reconnect with WIFI ... "
															+ applianceId);
											if (null != socketListerner) {
												socketListerner.messageResult(
														applianceId, "1",
														"REWIFI", null, null);
											}
											startSocketReconnect(applianceId);
										} else {
											Log.d(TAG,
													"wifi switch, connect with WIFI ... "
															+ applianceId);
											if (null != socketListerner) {
												socketListerner.messageResult(
														applianceId, "1",
														"WIFI", null, null);
											}
											startSwitchConnect(applianceId);
										}
									}
								}
							}
						}
					}

					// Cleared under the same service monitor that runReconnectThread holds, so a
					// new request does not interleave with the cleanup.
					synchronized (SBoxDevicesService.this) {
						isNeedReconnect = false;
						reconnectThread = null;
					}
				}
			});

			reconnectThread.start();
		}
	}

	/**
	 * Looks up the appliance's LAN IP from the UDP helper on a short-lived thread. It skips a
	 * missing bundle, one already being scanned, and one that is not connected (unless offline). A
	 * found IP is stored in the bundle and in devIp, sets STATUS_ON_LOCAL, releases the multicast
	 * lock and notifies the listener. A miss acquires the lock for modules whose version is known
	 * and differs from MODULE_VERSION.
	 */
	private void startDevDiscovery(final String applianceId) {
		final ApplianceControl tempApplianceControl = GetApplianceControl(applianceId);
		if (tempApplianceControl == null) {
			Log.d(TAG, applianceId + " , tempApplianceControl == null , return");
			return;
		}

		if (tempApplianceControl.devDiscoveryThread != null) {
			Log.d(TAG, applianceId
					+ " , devDiscoveryThread != null , return");
			return;
		}

		if (!offlinelogin && !tempApplianceControl.isConnect) {
			Log.d(TAG, applianceId
					+ " , is not connected ! , return");
			return;
		}

		if (tempApplianceControl.devDiscoveryThread == null) {
			tempApplianceControl.devDiscoveryThread = new Thread(
					new Runnable() {
						@Override
						public void run() {
							try {
								if (tempApplianceControl != null) {
									Log.v(TAG, applianceId + " , IP scanning ...");
									String localIp = (String) Udphelper.instance()
											.getstat(applianceId).get("ip");

									if (localIp != null
											&& localIp.length() != 0) {
										synchronized (lock) {
											if (null != lock && multiCastLocked) {
												lock.release();
												multiCastLocked = false;
												Log.v(TAG, "multiCastLock release <- ");
											}
										}

										tempApplianceControl.localIp = localIp;
										devIp.put(applianceId,
												tempApplianceControl.localIp);
										Log.i(TAG, applianceId + " , IP : "
												+ tempApplianceControl.localIp);
										tempApplianceControl.onlineStat = ApplianceControl.STATUS_ON_LOCAL;
										Log.d(TAG,
												applianceId
														+ " : STATUS_ON_LOCAL, can be connect to "
														+ tempApplianceControl.localIp);

										// All-null arguments match no query command in
										// messageResult, so the Handler receives a message
										// carrying only the appliance ID.
										if (null != socketListerner) {
											socketListerner.messageResult(
													applianceId, null, null,
													null, null);
										}
									} else {
										Log.v(TAG, applianceId + " , IP scanning fail !");
										
										synchronized (lock) {
											if(null != lock && !multiCastLocked && tempApplianceControl.version != null && !tempApplianceControl.version.equals(MODULE_VERSION)) {
												lock.acquire();
												multiCastLocked = true;
												Log.v(TAG, "multiCastLock acquire -> ");
											}
										}
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
								Log.w(TAG, "startDevDiscovery Exception e : " + applianceId);
							}
							// Cleared outside the try, so even after an exception the next poll
							// can start a new discovery.
							tempApplianceControl.devDiscoveryThread = null;
						}
					});
			tempApplianceControl.devDiscoveryThread.start();
		}
	}

	/**
	 * Checks once per version table whether an upgrade exists. Builds user itself if
	 * onStartCommand had not, and skips while the version is unknown. A result from getApkVersion
	 * is merged into the table, and is_checked becomes "1" either way. onTextMessage replaces the
	 * table when the module version changes, so a new version clears the flag and causes one more
	 * check; with no table the flag cannot be set, and the check repeats every poll.
	 */
	private void upgradeCheck(final String applianceId) {
		final ApplianceControl tempApplianceControl = GetApplianceControl(applianceId);
		if (tempApplianceControl == null) {
			Log.d(TAG, applianceId + " , tempApplianceControl == null , return");
			return;
		}

		if (tempApplianceControl.upgradeCheckThread != null) {
			Log.d(TAG, applianceId
					+ " , upgradeCheckThread != null , return");
			return;
		}
		
		if (tempApplianceControl.upgradeCheckThread == null) {
			tempApplianceControl.upgradeCheckThread = new Thread(
					new Runnable() {
						@Override
						public void run() {
							if (null == user) {
								try {
									user = LHUser
											.getInstance(
													appliancesRegisterInfo
															.getUserLoginName(),
													appliancesRegisterInfo
															.getUserLoginPassword(),
													url);
								} catch (Throwable e) {
									e.printStackTrace();
								}
							}
		
							if (null != user && tempApplianceControl.version != null) {
								if(!"1".equals(GetVersionInfo(applianceId, "is_checked"))) {
									Log.i(TAG, "query version : " + tempApplianceControl.version);
									HashMap<String, String> map = null;
									try {
										map = user.getApkVersion(tempApplianceControl.version,
												"app_m001_4004_ota");
									} catch (Throwable e) {
										e.printStackTrace();
									}
									Hashtable<String, String> info = versionInfo.get(applianceId);
									if (null != map) {
										Log.i(TAG, "upgradeCheck succeed!");
										if(null != info) {
											info.putAll(map);
											// 标志位
											info.put("is_checked", "1");
										}
									} else {
										Log.i(TAG, "This version is the latest!");
										if(null != info) {
											// 标志位
											info.put("is_checked", "1");
										}
									}
								}
							}
		
							tempApplianceControl.upgradeCheckThread = null;
						}
					});
			tempApplianceControl.upgradeCheckThread.start();
		}
	}

	/**
	 * Runs inline on the poll thread, so its database and server calls delay the rest of the pass.
	 * Appliances missing from the database or from ht are skipped, and offline logins go straight
	 * to discovery. Otherwise, if the appliance's own access point is visible, the bundle becomes
	 * STATUS_ON_AP and its LAN IP is dropped. If not, discovery runs only when the phone's SSID
	 * equals the router stored for the appliance; a missing router name is fetched and saved
	 * first.
	 */
	private void updateLAN(final String applianceId) {
		String sendMsg = applianceId;
		LivehomeDatabase database = LivehomeDatabase.getInstance(this);
		ApplianceInfo applianceInfo = database.queryApplianceById(applianceId);
		if (applianceInfo != null) {
			String ssid = DorvaDexWifiManager.instance(this)
					.getCurrentWifiSSID();
			// Builds the access-point name from the ID: AIH-W401-AB12 and AB12 both become
			// AIH-W401-ab12.
			sendMsg = sendMsg.replaceAll("AIH-W401-", "");
			sendMsg = "AIH-W401-" + sendMsg.toLowerCase(Locale.ENGLISH);
			String currApplianceRoute = applianceInfo
					.getApplianceLocationWifi();
			ApplianceControl tempApplianceControl = GetApplianceControl(applianceId);
			if (tempApplianceControl != null) {
				if (offlinelogin) {
					startDevDiscovery(applianceId);
				} else {
					if (DorvaDexWifiManager.instance(this)
							.isApplianceWifiAvailable(sendMsg) != null) {
						tempApplianceControl.localIp = null;
						devIp.remove(applianceId);
						Udphelper.instance().devClear();

						tempApplianceControl.onlineStat = ApplianceControl.STATUS_ON_AP;
						Log.d(TAG, applianceId
								+ " : STATUS_ON_AP, refresh online status!");
						if (null != socketListerner) {
							socketListerner.messageResult(applianceId, null,
									null, null, null);
						}
					} else {
						// A missing router name is fetched from the server through user and
						// written back; the database update runs even if the fetch failed.
						if (currApplianceRoute == null
								|| currApplianceRoute.length() < 1) {
							try {
								if (null != user) {
									user.getSAInfoFromModuleID(applianceId);
									currApplianceRoute = user.getRouteName();
									applianceInfo
											.setApplianceLocationWifi(currApplianceRoute);
								}
							} catch (Throwable e) {
								e.printStackTrace();
							}

							database.updateApplianceInfo(applianceInfo);
						}

						// Discovery runs only when the phone is on the same router as the
						// appliance; otherwise the bundle keeps its current status.
						if (currApplianceRoute != null
								&& currApplianceRoute.length() >= 1
								&& currApplianceRoute.equals(ssid)) {
							startDevDiscovery(applianceId);
						}
					}
				}
			}
		}
	}

	/**
	 * Refreshes status through the cloud, or through a direct LAN link, on a per-appliance thread,
	 * one round at a time. With a CdnControl it steps through the online check, get-ID and full
	 * status query; each step waits up to 3 s (30 × 100 ms) and stops once the poll thread is
	 * stopped. noResponseCount drops when the online command goes out and reconnectCount when the
	 * status query goes out; messageResult restores each on the matching reply. Without a
	 * CdnControl, a connected STATUS_ON_LOCAL bundle gets only the version and status queries.
	 */
	private void updateWAN(final String applianceId) {
		final ApplianceControl tempApplianceControl = GetApplianceControl(applianceId);
		if (tempApplianceControl == null) {
			return;
		} else if (tempApplianceControl.updateWANThread != null) {
			return;
		}
		
		if (tempApplianceControl != null
				&& tempApplianceControl.updateWANThread == null) {
			tempApplianceControl.updateWANThread = new Thread(new Runnable() {
				@Override
				public void run() {
					if (tempApplianceControl.cdnControl != null) {
						// Waits for the CDN link to become active. The loop also ends when the
						// poll thread is gone or stopped, so it does not hold up shutdown beyond
						// one 100 ms sleep.
						for (int i = 30; (null != updateStatusThread && !updateStatusThread
								.getStopflag()) && (i > 0)
								&& (tempApplianceControl.cdnControl == null || !tempApplianceControl.cdnControl
										.GetCdnActive()); i--) {
							try {
								Thread.sleep(100);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}

						if (tempApplianceControl.cdnControl != null
								&& tempApplianceControl.cdnControl
										.GetCdnActive()
								&& tempApplianceControl.isConnect) {
							tempApplianceControl.cdnControl
									.packOnlineCommand();
							// Lowered before any reply arrives: if three polls in a row get no
							// online reply, the count reaches 0 and the poll thread starts a
							// reconnect.
							tempApplianceControl.noResponseCount--;

							boolean isOnline = false;
							for (int i = 30; (null != updateStatusThread && !updateStatusThread
									.getStopflag()) && (i > 0); i--) {
								if (null != tempApplianceControl.cdnControl
										&& tempApplianceControl.cdnControl
												.GetCdnOnline()) {
									isOnline = true;
									break;
								}

								try {
									Thread.sleep(100);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}

							if (isOnline)
								try {
									Thread.sleep(100);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							if (null != tempApplianceControl.cdnControl
									&& isOnline
									&& tempApplianceControl.isConnect) {
								tempApplianceControl.cdnControl
										.packGetIDCommand();

								boolean isGetId = false;
								for (int i = 30; (null != updateStatusThread && !updateStatusThread
										.getStopflag()) && (i > 0); i--) {
									// The get-ID step counts as answered once GetCdnAddress
									// returns anything other than 1.
									if (null != tempApplianceControl.cdnControl
											&& 1 != tempApplianceControl.cdnControl
													.GetCdnAddress()) {
										isGetId = true;
										break;
									}

									try {
										Thread.sleep(100);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}

								if (isGetId)
									try {
										Thread.sleep(100);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								if (null != tempApplianceControl.cdnControl
										&& isGetId
										&& tempApplianceControl.isConnect) {
									// The module version is queried only while it is unknown, and
									// not for type 136 bundles.
									if (tempApplianceControl.version == null
											&& 136 != tempApplianceControl.strType) {
										if (tempApplianceControl != null
												&& tempApplianceControl.wifiControl != null)
											tempApplianceControl.wifiControl
													.querywifiModuleVersion();
										try {
											Thread.sleep(100);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
									}

									// No status query is sent while the CDN controller reports an
									// upgrade in progress, and reconnectCount is then left alone
									// too.
									if (null != tempApplianceControl.cdnControl
											&& !tempApplianceControl.cdnControl
													.isUpgrading()) {
										if (tempApplianceControl.deviceControl != null) {
											// Marks the next outgoing command as the automatic
											// query; sendCommand advances this state, and
											// messageResult reads it.
											tempApplianceControl.autoUpdateCommandIsSend = 1;
											tempApplianceControl.deviceControl
													.getDevicesAllStatus(false);
										}
										tempApplianceControl.reconnectCount--;
									}
								}
							}
						} else {
							// A CDN that is not active, or a bundle that is not connected after
							// the wait, counts as a missed reply.
							tempApplianceControl.noResponseCount--;
						}
					} else if (tempApplianceControl.deviceControl != null
							&& tempApplianceControl.isConnect
							&& ApplianceControl.STATUS_ON_LOCAL == tempApplianceControl.onlineStat) {
						// Direct LAN path: runs only for a connected STATUS_ON_LOCAL bundle.
						if (tempApplianceControl.version == null
								&& 136 != tempApplianceControl.strType) {
							if (tempApplianceControl != null
									&& tempApplianceControl.wifiControl != null)
								tempApplianceControl.wifiControl
										.querywifiModuleVersion();
							try {
								Thread.sleep(100);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}

						if (tempApplianceControl.deviceControl != null) {
							tempApplianceControl.autoUpdateCommandIsSend = 1;
							tempApplianceControl.deviceControl
									.getDevicesAllStatus(false);
						}
						tempApplianceControl.reconnectCount--;
					}
					// Cleared only at the end, so a slow round blocks the next poll's round for
					// this appliance instead of overlapping it.
					tempApplianceControl.updateWANThread = null;
				}
			});

			tempApplianceControl.updateWANThread.start();
		}
	}

	/**
	 * Starts a thread only when no thread object exists; a stopped one is replaced by
	 * startUpdataThread, not here.
	 */
	public void updateStatusThreadStart() {
		if (null == updateStatusThread) {
			updateStatusThread = new UpdateStatusThread();
			updateStatusThread.start();
		}
	}

	/* 查找获得设备类型 */
	public synchronized void startDiscernThread(final String applianceId) {
		// Identifies the type of a bundle that connected with type 0. Up to three rounds each send
		// QueryAddress and then poll GetDeivesType once a second for up to 5 s. A round ends early
		// once the type is non-zero, and the loop stops if the bundle disappears or disconnects. A
		// known type replaces deviceControl with the matching class, carrying over the ID, type,
		// address and target. updateT keeps a second discern thread from starting for the same
		// bundle.
		final ApplianceControl ac = GetApplianceControl(applianceId);
		if (ac != null && ac.updateT == null) {
			ac.updateT = new Thread() {
				@Override
				public void run() {
					ApplianceControl tempApplianceControl = null;
					int strType = 0;
					for (int i = 3; 0 == strType && i > 0; i--) {
						tempApplianceControl = GetApplianceControl(applianceId);
						if (null != tempApplianceControl
								&& tempApplianceControl.deviceControl != null
								&& tempApplianceControl.isConnect) {
							tempApplianceControl.deviceControl.QueryAddress();
							for (int j = 5; (null != tempApplianceControl && null != tempApplianceControl.deviceControl)
									&& (j > 0); j--) {
								strType = ((DevicesControl) tempApplianceControl.deviceControl).GetDeivesType();
								if(strType != 0){
									break;
								}
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
							Log.v(TAG, applianceId + " , strType : " + strType);
						} else {
							break;
						}
					}
					if (null != tempApplianceControl
							&& null != tempApplianceControl.deviceControl
							&& 0 != strType) {
						int address = tempApplianceControl.deviceControl
								.GetDeivesAddress();
						int connectTarget = tempApplianceControl.connectTarget;

						if (1 == strType) {
							// Detaches the old controller from the shared listener and clears its
							// ID before dropping it; each type branch below repeats these steps.
							tempApplianceControl.deviceControl
									.setSoketConnectListener(null);
							tempApplianceControl.deviceControl
									.setApplianceId("");
							tempApplianceControl.deviceControl = null;
							tempApplianceControl.deviceControl = new AirConditionControl();
							tempApplianceControl.deviceControl
									.setApplianceId(applianceId);
							tempApplianceControl.deviceControl
									.SetDeivesType(strType);
							tempApplianceControl.deviceControl
									.SetDeivesAddress(address);
							tempApplianceControl.deviceControl
									.SetConnectTarget(connectTarget);
							tempApplianceControl.deviceControl
									.setSoketConnectListener(socketListerner);
						} else if (21 == strType) {
							tempApplianceControl.deviceControl
									.setSoketConnectListener(null);
							tempApplianceControl.deviceControl
									.setApplianceId("");
							tempApplianceControl.deviceControl = null;
							tempApplianceControl.deviceControl = new DehumidifiersControl();
							tempApplianceControl.deviceControl
									.setApplianceId(applianceId);
							tempApplianceControl.deviceControl
									.SetDeivesType(strType);
							tempApplianceControl.deviceControl
									.SetDeivesAddress(address);
							tempApplianceControl.deviceControl
									.SetConnectTarget(connectTarget);
							tempApplianceControl.deviceControl
									.setSoketConnectListener(socketListerner);
						} else if (25 == strType) {
							tempApplianceControl.deviceControl
									.setSoketConnectListener(null);
							tempApplianceControl.deviceControl
									.setApplianceId("");
							tempApplianceControl.deviceControl = null;
							tempApplianceControl.deviceControl = new HotfanControl();
							tempApplianceControl.deviceControl
									.setApplianceId(applianceId);
							tempApplianceControl.deviceControl
									.SetDeivesType(strType);
							tempApplianceControl.deviceControl
									.SetDeivesAddress(address);
							tempApplianceControl.deviceControl
									.SetConnectTarget(connectTarget);
							tempApplianceControl.deviceControl
									.setSoketConnectListener(socketListerner);
						} else if (24 == strType) {
							tempApplianceControl.deviceControl
									.setSoketConnectListener(null);
							tempApplianceControl.deviceControl
									.setApplianceId("");
							tempApplianceControl.deviceControl = null;
							tempApplianceControl.deviceControl = new AirCleanerControl();
							tempApplianceControl.deviceControl
									.setApplianceId(applianceId);
							tempApplianceControl.deviceControl
									.SetDeivesType(strType);
							tempApplianceControl.deviceControl
									.SetDeivesAddress(address);
							tempApplianceControl.deviceControl
									.SetConnectTarget(connectTarget);
							tempApplianceControl.deviceControl
									.setSoketConnectListener(socketListerner);
						} else if (136 == strType) {
							tempApplianceControl.deviceControl
									.setSoketConnectListener(null);
							tempApplianceControl.deviceControl
									.setApplianceId("");
							tempApplianceControl.deviceControl = null;
							tempApplianceControl.deviceControl = new SmartBoxControl(
									SBoxDevicesService.this);
							tempApplianceControl.deviceControl
									.setApplianceId(applianceId);
							tempApplianceControl.deviceControl
									.SetDeivesType(strType);
							tempApplianceControl.deviceControl
									.SetDeivesAddress(address);
							tempApplianceControl.deviceControl
									.SetConnectTarget(connectTarget);
							tempApplianceControl.deviceControl
									.setSoketConnectListener(socketListerner);
						} else if (145 == strType) {
							tempApplianceControl.deviceControl
									.setSoketConnectListener(null);
							tempApplianceControl.deviceControl
									.setApplianceId("");
							tempApplianceControl.deviceControl = null;
							tempApplianceControl.deviceControl = new StoveControl();
							tempApplianceControl.deviceControl
									.setApplianceId(applianceId);
							tempApplianceControl.deviceControl
									.SetDeivesType(strType);
							tempApplianceControl.deviceControl
									.SetDeivesAddress(address);
							tempApplianceControl.deviceControl
									.SetConnectTarget(connectTarget);
							tempApplianceControl.deviceControl
									.setSoketConnectListener(socketListerner);
						} else if (253 == strType) {
							tempApplianceControl.deviceControl
									.setSoketConnectListener(null);
							tempApplianceControl.deviceControl
									.setApplianceId("");
							tempApplianceControl.deviceControl = null;
							tempApplianceControl.deviceControl = new MultiAirConditionControl();
							tempApplianceControl.deviceControl
									.setApplianceId(applianceId);
							tempApplianceControl.deviceControl
									.SetDeivesType(strType);
							tempApplianceControl.deviceControl
									.SetDeivesAddress(address);
							tempApplianceControl.deviceControl
									.SetConnectTarget(connectTarget);
							tempApplianceControl.deviceControl
									.setSoketConnectListener(socketListerner);
						} else if (39 == strType) {
							tempApplianceControl.deviceControl
									.setSoketConnectListener(null);
							tempApplianceControl.deviceControl
									.setApplianceId("");
							tempApplianceControl.deviceControl = null;
							tempApplianceControl.deviceControl = new OvenControl();
							tempApplianceControl.deviceControl
									.setApplianceId(applianceId);
							tempApplianceControl.deviceControl
									.SetDeivesType(strType);
							tempApplianceControl.deviceControl
									.SetDeivesAddress(address);
							tempApplianceControl.deviceControl
									.SetConnectTarget(connectTarget);
							tempApplianceControl.deviceControl
									.setSoketConnectListener(socketListerner);
						} else if (54 == strType) {
							tempApplianceControl.deviceControl
									.setSoketConnectListener(null);
							tempApplianceControl.deviceControl
									.setApplianceId("");
							tempApplianceControl.deviceControl = null;
							tempApplianceControl.deviceControl = new MobileAirConditionControl();
							tempApplianceControl.deviceControl
									.setApplianceId(applianceId);
							tempApplianceControl.deviceControl
									.SetDeivesType(strType);
							tempApplianceControl.deviceControl
									.SetDeivesAddress(address);
							tempApplianceControl.deviceControl
									.SetConnectTarget(connectTarget);
							tempApplianceControl.deviceControl
									.setSoketConnectListener(socketListerner);
						} else if (37 == strType) {
							tempApplianceControl.deviceControl
									.setSoketConnectListener(null);
							tempApplianceControl.deviceControl
									.setApplianceId("");
							tempApplianceControl.deviceControl = null;
							tempApplianceControl.deviceControl = new FtHeaterControl();
							tempApplianceControl.deviceControl
									.setApplianceId(applianceId);
							tempApplianceControl.deviceControl
									.SetDeivesType(strType);
							tempApplianceControl.deviceControl
									.SetDeivesAddress(address);
							tempApplianceControl.deviceControl
									.SetConnectTarget(connectTarget);
							tempApplianceControl.deviceControl
									.setSoketConnectListener(socketListerner);
						}
						// Stored for every non-zero type. Types with no branch above keep their
						// DevicesControl and still get setDevicesAllFunction.
						tempApplianceControl.strType = strType;
						tempApplianceControl.deviceControl
								.setDevicesAllFunction();
					}

					if (tempApplianceControl != null) {
						// Cleared on the bundle found by the last lookup, so a later discern run
						// can start for it.
						tempApplianceControl.updateT = null;
					}
				}
			};
			ac.updateT.start();
		}

	}

	/**
	 * Setter and getter for the binding flag, exposed through the binder; isDeviceBinding lists
	 * what the flag changes.
	 */
	private void SetDeviceBinding(boolean isBinding) {
		isDeviceBinding = isBinding;
	}

	private boolean GetDeviceBinding() {
		return isDeviceBinding;
	}

	/**
	 * Nulls socketService before unbinding, so callers running during teardown take their
	 * not-bound path.
	 */
	private void unBinderSocketService() {
		if (null != socketServiceConnect && null != socketService) {
			socketService = null;
			unbindService(socketServiceConnect);
		}
	}

	/**
	 * Binds only when not already bound. BIND_AUTO_CREATE creates the socket service if needed,
	 * and its instance arrives later in SocketServiceConnect.onServiceConnected.
	 */
	private void bindSocketService() {
		if (null != socketServiceConnect && null == socketService) {
			Intent service = new Intent(this, SBoxSocketService.class);
			bindService(service, socketServiceConnect, Context.BIND_AUTO_CREATE);
		}
	}

	/**
	 * Binder that onBind hands to clients; its methods forward to the service, so they share its
	 * state and its fallbacks for a null socketService.
	 */
	public class ApplianceControlBinder extends Binder {
		public SBoxDevicesService getServerInstance() {
			return SBoxDevicesService.this;
		}

		public ApplianceControl getApplianceControl(String ApplianceId) {
			return GetApplianceControl(ApplianceId);
		}

		public boolean initControlConnectSocket(String serverip,
				String serverport, int connectTarget, boolean isSmartBox,
				int type, int address, String applianceId) {
			return InitControlConnectSocket(serverip, serverport,
					connectTarget, isSmartBox, type, address, applianceId);
		}

		public void reConnectControlSocket(String applianceId) {
			ReConnectedControlSocket(applianceId);
		}

		public void disConnectControlSocket(String applianceId) {
			DisConnectedControlSocket(applianceId);
		}

		public String sendApplianceControlCommand(String applianceId,
				String command) {
			// Goes straight to the socket service and bypasses SocketConnectListener.sendCommand,
			// so it does not push back the poll, update lastTime or touch the reply counters.
			return (null == socketService) ? "ERROR" : socketService
					.socketServiceSendCommand(applianceId, command);
		}

		public void clearControlSocket() {
			ClearControlSocket();
		}

		public void clearControlSocketExcept(String applianceId) {
			ClearControlSocketExcept(applianceId);
		}

		/**
		 * No thread yet: start one. Stopped thread: replace it with a new one. Running thread:
		 * resetSleepCount(1) makes it run a pass on its next tick. The UDP helper is restarted in
		 * every case.
		 */
		public void startUpdataThread() {
			if (null == updateStatusThread) {
				Log.v(TAG, "start update thread ->");
				updateStatusThreadStart();
			} else {
				if (updateStatusThread.getStopflag()) {
					updateStatusThread = null;
					Log.v(TAG, "start another update thread ->");
					updateStatusThreadStart();
				} else {
					Log.v(TAG, "reset update thread sleep count ...");
					updateStatusThread.resetSleepCount(1);
				}

			}

			Udphelper.instance().Stop();
			Udphelper.instance().Start(10000);
		}

		/**
		 * Only sets the stop flag. The thread exits at its next loop check, about 100 ms later
		 * unless a poll pass is running. The multicast lock is released if it is held.
		 */
		public void stopUpdataThread() {
			if (null != updateStatusThread)
				updateStatusThread.setStopflag(true);
			if (null != lock) {
				synchronized (lock) {
					if (multiCastLocked) {
						lock.release();
						multiCastLocked = false;
						Log.v(TAG, "multiCastLock release <- ");
					}
				}
			}
			
			Log.v(TAG, "stop update thread <-");
		}

		/**
		 * Makes a running poll thread do a pass on its next tick; does nothing before a thread
		 * exists.
		 */
		public void resetUpdataThread() {
			if (null != updateStatusThread) {
				Log.v(TAG, "reset update thread ...");
				updateStatusThread.resetSleepCount(1);
			}
		}

		public void setHandler(Handler handler) {
			applianceHandler = handler;
		}

		public String getApplianceIp(String applianceId) {
			return GetApplianceIp(applianceId);
		}

		public void setVersionInfo(String applianceId, String key, String value) {
			SetVersionInfo(applianceId, key, value);
		}

		public String getVersionInfo(String applianceId, String key) {
			return GetVersionInfo(applianceId, key);
		}

		public void setDeviceBinding(boolean isBinding) {
			SetDeviceBinding(isBinding);
		}

		public boolean getDeviceBinding() {
			return GetDeviceBinding();
		}
	}

	// 设备信息
	public class ApplianceControl {
		/* 控制器connect stat */
		public static final int STATUS_OFF_LINE = 0;
		public static final int STATUS_ON_LINE = 1;
		public static final int STATUS_ON_LOCAL = 2;
		public static final int STATUS_ON_AP = 3;

		/**
		 * Null for a bundle that DisConnectedControlSocket or a clean method emptied; worker
		 * threads check it before each use.
		 */
		public IDevicesControl deviceControl = null;
		public WifiControl wifiControl = null;
		public CdnControl cdnControl = null;

		/**
		 * STATUS_ON_LOCAL comes from a direct-IP connect, from LAN discovery or from a devIp
		 * entry. Online and offline CDN replies in onTextMessage do not override it, but a CDN
		 * disconnect reply does. Otherwise those replies choose ON_LINE or OFF_LINE. updateLAN
		 * sets STATUS_ON_AP, and a failed socket init sets OFF_LINE.
		 */
		public int onlineStat = STATUS_OFF_LINE;
		/**
		 * 0 until known, after which startDiscernThread fills it in. Type 136 skips the module
		 * version steps in updateWAN, in the poll thread and in onTextMessage.
		 */
		public int strType = 0;
		/**
		 * -1 until InitControlConnectSocket sets it. Only 0 gets a CdnControl, and a failed init
		 * resets the value to 0.
		 */
		public int connectTarget = -1;
		/**
		 * MOBILE or WIFI as of bundle creation; stays -1 for bundles built for SA modules.
		 */
		public int networkType = -1;
		/**
		 * Lowered when updateWAN sends a status query and by each failed send on Wi-Fi, and set to
		 * 0 when more than 50 s passed since the last send. A reply matching the device's query
		 * command restores it to RECONNECT_COUNT. At 0 or below, the poll thread reconnects.
		 */
		public int reconnectCount = RECONNECT_COUNT;
		/**
		 * Lowered on each cloud poll when the online command goes out or the CDN is not ready;
		 * restored when a reply matches the CDN online command.
		 */
		public int noResponseCount = RECONNECT_COUNT;

		/**
		 * 0 is idle; 1 after updateWAN queues an automatic status query; 2 once the next command
		 * for this appliance is sent; 3 if a different command follows before the reply.
		 * messageResult resets it to 0 on the query reply and drops that reply when the value was
		 * 3. Example: the poll sets 1, the query goes out (2), another command follows (3), and
		 * the query reply arrives and is skipped.
		 */
		public volatile int autoUpdateCommandIsSend = 0;
		/**
		 * Time of the last send through SocketConnectListener; starts as the bundle's creation
		 * time.
		 */
		public volatile long lastTime = System.currentTimeMillis();

		/**
		 * Addresses as strings, one per InitControlConnectSocket call for this ID; reconnect and
		 * switch reopen the socket once per entry. Null for SA bundles.
		 */
		public ArrayList<String> addressList = null;

		/**
		 * Read only by the all-appliances pass of runReconnectThread; bundles without it are not
		 * reconnected there.
		 */
		public boolean isNeedConnect = false;
		/**
		 * Set true on a successful socket init; LAN discovery (outside offline login), updateWAN
		 * and startDiscernThread require it.
		 */
		public boolean isConnect = false;
		public boolean isNeedUpgrade = false;

		public String wifiName = null;
		public String localIp = null;
		public String ip = null;
		public String port = null;
		public String version = null;
		public String lastCmd = null;

		/**
		 * Each worker-thread field is non-null while its worker runs, and no new worker of that
		 * kind starts while it is set: updateT for startDiscernThread, then LAN discovery, cloud
		 * update and upgrade check.
		 */
		public Thread updateT = null;
		public Thread devDiscoveryThread = null;
		public Thread updateWANThread = null;
		public Thread upgradeCheckThread = null;
	}

	/**
	 * Poll loop that ticks every 100 ms and runs a pass when sleepCount reaches 0, then waits 80
	 * ticks (about 8 s plus the time the pass takes). setStopflag ends it, and resetSleepCount
	 * moves the next pass: 1 means the next tick, and 50 from sendCommand holds the next pass off
	 * for about 5 s.
	 */
	private class UpdateStatusThread extends Thread {
		/**
		 * Guards sleepCount and isUpdateStop across the poll thread, the binder and the listener;
		 * the decrement is a read-modify-write that volatile alone would not make atomic.
		 */
		private final Object gRecyclerLock = new Object();
		volatile boolean isUpdateStop = false;
		volatile int sleepCount = 1;

		public void setStopflag(boolean flag) {
			synchronized (gRecyclerLock) {
				isUpdateStop = flag;
			}
		}

		public boolean getStopflag() {
			synchronized (gRecyclerLock) {
				return isUpdateStop;
			}
		}

		public void resetSleepCount(int num) {
			synchronized (gRecyclerLock) {
				sleepCount = num;
			}
		}

		private void autodecrementSleepCount() {
			synchronized (gRecyclerLock) {
				sleepCount--;
			}
		}

		public int getSleepCount() {
			synchronized (gRecyclerLock) {
				return sleepCount;
			}
		}

		@Override
		public void run() {
			// Starting at 1 makes the first pass run on the first tick.
			sleepCount = 1;
			while (isUpdateStop == false) {
				autodecrementSleepCount();
				// Example: sleepCount 1 drops to 0, the pass runs, and the count becomes 80; the
				// next pass runs eighty 100 ms ticks later, unless a send or a reset changes the
				// count first.
				if (getSleepCount() == 0) {
					resetSleepCount(80);
					if (!isSmartBox) {
						if (null != ht) {
							for (String applianceId : ht.keySet()) {
								ApplianceControl tempApplianceControl = GetApplianceControl(applianceId);
								if (tempApplianceControl != null) {
									// Picks up an IP found by discovery and marks the bundle
									// STATUS_ON_LOCAL; bundles that already have a localIp keep
									// their status.
									if (tempApplianceControl.localIp == null) {
										tempApplianceControl.localIp = GetApplianceIp(applianceId);
										if (null != tempApplianceControl.localIp) {
											tempApplianceControl.onlineStat = ApplianceControl.STATUS_ON_LOCAL;
											Log.d(TAG, applianceId
													+ " : STATUS_ON_LOCAL, ip : "
													+ tempApplianceControl.localIp);
										}
									}

									// Bundles that are not connected produce an ID-only message to
									// the Handler on every pass.
									if (!tempApplianceControl.isConnect) {
										Log.d(TAG, applianceId
												+ " : is not connect, refresh online status!");
										if (null != socketListerner) {
											socketListerner.messageResult(
													applianceId, null, null,
													null, null);
										}
									}

									// Takes the version recorded by onTextMessage when the bundle
									// has none, for example after a reconnect built a new bundle
									// for the same ID.
									if (tempApplianceControl.version == null
											&& 136 != tempApplianceControl.strType) {
										tempApplianceControl.version = GetVersionInfo(
												applianceId, "current_version");
										Log.d(TAG,
												applianceId + " , version : "
														+ tempApplianceControl.version);
									}

									// updateWAN and upgradeCheck run on their own threads, while
									// updateLAN runs here and can delay the remaining appliances.
									updateWAN(applianceId);
									updateLAN(applianceId);
									
									upgradeCheck(applianceId);

									Log.v(TAG, applianceId + " , reconnectCount : "
											+ tempApplianceControl.reconnectCount
											+ " , noResponseCount : "
											+ tempApplianceControl.noResponseCount);
									// Sets isNeedReconnect and starts the reconnect thread for
									// this ID, which clears the flag when it ends; the call does
									// nothing while another reconnect thread runs.
									if (tempApplianceControl.reconnectCount <= 0
											|| tempApplianceControl.noResponseCount <= 0) {
										isNeedReconnect = true;
										runReconnectThread(applianceId);
									}

									if (!isWifiConnect) {
										Log.d(TAG, applianceId
												+ " : wifi is disconnect, check network !");
										if (null != socketListerner) {
											socketListerner.messageResult(
													applianceId, "1", "NOWIFI",
													null, null);
										}
									}
								}
							}
						}
					} else {
						// Smart-box mode replaces the whole per-appliance pass with
						// updateSmartBoxStatus, which starts a new thread on each pass.
						updateSmartBoxStatus();
					}
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Callback object shared by the socket service and every controller. All its methods
	 * synchronize on it, so a send that sleeps 500 ms or a slow parse holds up every other
	 * callback in the meantime.
	 */
	public class SocketConnectListener implements ISoketConnectListener {
		@Override
		public synchronized void onConnected(String ApplianceId) {
		}

		@Override
		public synchronized void onConnecting(String ApplianceId) {
		}

		@Override
		public synchronized void onClosed(String ApplianceId) {
		}

		/**
		 * Sends a text command for a controller. Before sending, it pushes the next poll at least
		 * 50 ticks away, advances autoUpdateCommandIsSend and records the timing. A failed send on
		 * Wi-Fi lowers reconnectCount and, during a binding, reconnects once it reaches 0. Returns
		 * SUCCEED or ERROR rather than the socket service's own string.
		 */
		@Override
		public synchronized String sendCommand(String ApplianceId,
				String command) {
			String cmd = command;

			Log.v(TAG, "send : Id = " + ApplianceId + " , Cmd = (string) " + cmd);

			if (null == socketService) {
				return "ERROR";
			}

			if (updateStatusThread != null) {
				// Example: with 12 ticks left the next poll moves out to 50; with 70 left it
				// stays, so commands can delay polling but not bring it forward.
				if (updateStatusThread.getSleepCount() < 50) {
					updateStatusThread.resetSleepCount(50);
				}

				ApplianceControl tempApplianceControl = GetApplianceControl(ApplianceId);
				// A value of 1 becomes 2 on the first send after updateWAN. While the value is 2,
				// a command that differs from the previous one moves it to 3, so messageResult
				// skips the pending query reply.
				if (tempApplianceControl != null
						&& tempApplianceControl.autoUpdateCommandIsSend == 1) {
					tempApplianceControl.autoUpdateCommandIsSend = 2;
				} else if (tempApplianceControl != null
						&& tempApplianceControl.autoUpdateCommandIsSend == 2) {
					if (cmd != null && !cmd.equals(tempApplianceControl.lastCmd))
						tempApplianceControl.autoUpdateCommandIsSend = 3;
				}

				if (tempApplianceControl != null) {
					// Whole seconds since the previous send. More than 50 s zeroes reconnectCount,
					// so the next poll reconnects. A 0 s gap while the state is 2 (the automatic
					// query itself, or a repeat of it) pauses 500 ms first. Example: a query sent
					// 800 ms after another command gives 0 and waits.
					long intervalTime = (System.currentTimeMillis() - tempApplianceControl.lastTime) / 1000;
					Log.v(TAG, "intervalTime : " + intervalTime + " s");
					if (intervalTime > 50) {
						Log.d(TAG, "intervalTime > 50 s ," + "need reconnect socket !");
						tempApplianceControl.reconnectCount = 0;
					} else if (0 == intervalTime
							&& tempApplianceControl.autoUpdateCommandIsSend == 2) {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					tempApplianceControl.lastTime = System.currentTimeMillis();
					tempApplianceControl.lastCmd = cmd;
				}
			}

			if (null == socketService) {
				return "ERROR";
			}

			// Any ERROR from the socket service counts as a failure; on mobile or with no network
			// the counters are left alone.
			if (socketService.socketServiceSendCommand(ApplianceId, command)
					.equals("ERROR")) {
				Log.w(TAG, "Send command fail !");
				if (WIFI == currentNetworkType) {
					ApplianceControl tempApplianceControl = GetApplianceControl(ApplianceId);
					if (tempApplianceControl != null) {
						tempApplianceControl.reconnectCount--;

						if (isDeviceBinding
								&& tempApplianceControl.reconnectCount <= 0) {
							ReConnectedControlSocket(ApplianceId);
						}
					}
				}
				return "ERROR";
			}

			return "SUCCEED";
		}

		/**
		 * Byte variant of the text send above, with the same bookkeeping; lastCmd then holds the
		 * hex form of the bytes.
		 */
		@Override
		public synchronized String sendCommand(String ApplianceId, byte[] data) {
			String cmd = Util.Bytes2HexString(data);
			// Hex strings that begin with 41 are logged as raw text instead of hex.
			if (cmd.startsWith("41"))
				Log.v(TAG, "send : Id = " + ApplianceId
						+ " , Cmd = (byte)(ASCII) " + new String(data));
			else
				Log.v(TAG, "send : Id = " + ApplianceId + " , Cmd = (byte) "
						+ cmd);

			if (null == socketService) {
				return "ERROR";
			}

			if (updateStatusThread != null) {
				if (updateStatusThread.getSleepCount() < 50) {
					updateStatusThread.resetSleepCount(50);
				}

				ApplianceControl tempApplianceControl = GetApplianceControl(ApplianceId);
				if (tempApplianceControl != null
						&& tempApplianceControl.autoUpdateCommandIsSend == 1) {
					tempApplianceControl.autoUpdateCommandIsSend = 2;
				} else if (tempApplianceControl != null
						&& tempApplianceControl.autoUpdateCommandIsSend == 2) {
					if (cmd != null && !cmd.equals(tempApplianceControl.lastCmd))
						tempApplianceControl.autoUpdateCommandIsSend = 3;
				}

				if (tempApplianceControl != null) {
					long intervalTime = (System.currentTimeMillis() - tempApplianceControl.lastTime) / 1000;
					Log.v(TAG, "intervalTime : " + intervalTime + " s");
					if (intervalTime > 50) {
						Log.d(TAG, "intervalTime > 50 s ," + "need reconnect socket !");
						tempApplianceControl.reconnectCount = 0;
					} else if (0 == intervalTime
							&& tempApplianceControl.autoUpdateCommandIsSend == 2) {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					tempApplianceControl.lastTime = System.currentTimeMillis();
					tempApplianceControl.lastCmd = cmd;
				}
			}

			if (null == socketService) {
				return "ERROR";
			}

			if (socketService.socketServiceSendCommand(ApplianceId, data)
					.equals("ERROR")) {
				Log.w(TAG, "Send command fail !");
				if (WIFI == currentNetworkType) {
					ApplianceControl tempApplianceControl = GetApplianceControl(ApplianceId);
					if (tempApplianceControl != null) {
						tempApplianceControl.reconnectCount--;

						if (isDeviceBinding
								&& tempApplianceControl.reconnectCount <= 0) {
							ReConnectedControlSocket(ApplianceId);
						}
					}
				}
				return "ERROR";
			}

			return "SUCCEED";
		}

		@Override
		public synchronized void processResult(String ApplianceId, byte[] result) {
		}

		/**
		 * Routes one received result to the first controller that accepts it: the CdnControl, then
		 * the WifiControl, then the device controller. Hex results that begin with 2B or 41 are
		 * turned into text first. CDN results update onlineStat and may start type discovery;
		 * WifiControl results record the module version.
		 */
		@Override
		public synchronized void onTextMessage(String result, String ApplianceId) {
			if (null != result && (result.startsWith("2B") || result.startsWith("41"))) {
				Log.d(TAG, "recv : Id = " + ApplianceId + " , result = (ASCII) " + Util.asciiToString(result));
				result = Util.asciiToString(result);
			} else {
				Log.d(TAG, "recv : Id = " + ApplianceId + " , result = " + result);
			}

			ApplianceControl tempApplianceControl = GetApplianceControl(ApplianceId);
			if (tempApplianceControl != null) {
				if (tempApplianceControl.cdnControl != null
						&& tempApplianceControl.cdnControl.ParseResult(result)) {
					if (tempApplianceControl.cdnControl != null
							&& tempApplianceControl.cdnControl.GetNeedUpdateStatus())
						tempApplianceControl.cdnControl.procresponse();

					if (tempApplianceControl.cdnControl != null) {
						if (tempApplianceControl.cdnControl.GetCdnOnline()) {
							// Online and offline CDN replies do not downgrade STATUS_ON_LOCAL;
							// only the disconnect check below does.
							if (ApplianceControl.STATUS_ON_LOCAL != tempApplianceControl.onlineStat) {
								tempApplianceControl.onlineStat = ApplianceControl.STATUS_ON_LINE;
								Log.d(TAG, ApplianceId + " : STATUS_ON_LINE");
							}
						} else {
							if (ApplianceControl.STATUS_ON_LOCAL != tempApplianceControl.onlineStat) {
								tempApplianceControl.onlineStat = ApplianceControl.STATUS_OFF_LINE;
								Log.d(TAG, ApplianceId + " : STATUS_OFF_LINE");
							}
						}
					}

					if (tempApplianceControl.cdnControl != null
							&& tempApplianceControl.cdnControl.isDisconnect()) {
						// A disconnect reply forgets every device the UDP helper found and forces
						// STATUS_OFF_LINE, overriding even STATUS_ON_LOCAL.
						Udphelper.instance().devClear();
						
						tempApplianceControl.onlineStat = ApplianceControl.STATUS_OFF_LINE;
						Log.d(TAG, ApplianceId + " : STATUS_OFF_LINE (+DISCONNECT:)");
					}

					// A bundle reached through the CDN whose type is still 0 gets its type
					// discovered now.
					if (ApplianceControl.STATUS_ON_LINE == tempApplianceControl.onlineStat
							&& tempApplianceControl.strType == 0) {
						startDiscernThread(ApplianceId);
					}
				} else if (tempApplianceControl.wifiControl != null
						&& tempApplianceControl.wifiControl.ParseResult(result)) {
					if (tempApplianceControl.wifiControl != null
							&& 136 != tempApplianceControl.strType) {
						String version = tempApplianceControl.wifiControl
								.getwifiModuleVersion();
						if (version != null && version.length() != 0) {
							// A leading v is dropped, so the same version reported with or without
							// that prefix compares equal.
							if (version.startsWith("v")) {
								version = version.substring(1);
							}
							// A changed version replaces the whole table with only
							// current_version, discarding upgrade data and the is_checked flag, so
							// upgradeCheck runs again.
							if (!version.equals(tempApplianceControl.version)) {
								Hashtable<String, String> info = new Hashtable<String, String>();
								info.put("current_version", version);
								versionInfo.put(ApplianceId, info);
								tempApplianceControl.version = version;
								Log.i(TAG, ApplianceId + " , version : " + version);
							}
						}
					}
				} else if (tempApplianceControl.deviceControl != null
						&& tempApplianceControl.deviceControl
								.ParseResult(result)) {
				}
			}
		}

		/**
		 * Restores the counters when a reply's type matches the CDN online command or the device
		 * query command, drops a query reply whose state is 3, and forwards everything else to the
		 * Handler. The service's own notices (REWIFI, WIFI, MOBILE, NOWIFI and the SBOX ones) pass
		 * through here too; the network notices carry a null code and message.
		 */
		@Override
		public synchronized void messageResult(String ApplianceId, String head,
				String type, String code, String msg) {
			ApplianceControl tempApplianceControl = GetApplianceControl(ApplianceId);
			if (tempApplianceControl != null && tempApplianceControl.cdnControl != null) {
				String queryCmd = tempApplianceControl.cdnControl.getOnlineCmd();
				if (queryCmd != null && queryCmd.equals(type)) {
					tempApplianceControl.noResponseCount = RECONNECT_COUNT;
				}
			}

			if (tempApplianceControl != null) {
				if (tempApplianceControl.deviceControl != null) {
					String queryCmd = tempApplianceControl.deviceControl.getQueryCmd();
					if (queryCmd != null && queryCmd.equals(type)) {
						tempApplianceControl.reconnectCount = RECONNECT_COUNT;

						if (UPDATE_COMMAND_SKIP == tempApplianceControl.autoUpdateCommandIsSend) {
							tempApplianceControl.autoUpdateCommandIsSend = 0;
							Log.w(TAG, ApplianceId + " , skip : " + type);
							return;
						}

						tempApplianceControl.autoUpdateCommandIsSend = 0;
						Log.d(TAG, ApplianceId + " , get : " + type);
					}
				}
			}

			if (null == applianceHandler) {
				return;
			}
			// Posted as message 128 with five string extras; head travels as appliance_address and
			// type as appliance_cmd.
			Message applianceMessage = new Message();
			applianceMessage.what = 128;
			Bundle applianceData = new Bundle();
			applianceData.putString("appliance_id", ApplianceId);
			applianceData.putString("appliance_address", head);
			applianceData.putString("appliance_cmd", type);
			applianceData.putString("appliance_result", code);
			applianceData.putString("appliance_errorno", msg);
			applianceMessage.setData(applianceData);
			if (null != applianceHandler) {
				applianceHandler.sendMessage(applianceMessage);
			}
		}

		@Override
		public synchronized void onError(String what, String ApplianceId) {
			Log.e(TAG, what + " to " + ApplianceId + " fail !!!");
		}

		@Override
		public synchronized void reconnect(String applianceId) {
			ReConnectedControlSocket(applianceId);
		}

		@Override
		public synchronized void disconnect(String applianceId) {
			DisConnectedControlSocket(applianceId);
		}

		@Override
		public synchronized void cdnSocketReconnect() {

		}

		@Override
		public synchronized void cdnSocketDisconnect() {
			if (null != socketService)
				socketService.disCDNSocketConnect();
		}

		/**
		 * Only error code 4 is logged; other codes are ignored here.
		 */
		@Override
		public synchronized void cdnConnectError(int error) {
			if (null != socketService
					&& 4 == error) {
				Log.e(TAG, "Creat CDN client " + "BufferedReader is null!");
			}
		}

		/**
		 * Handles smart-box AT commands that arrive over the CDN: SmartBoxControl builds the
		 * reply, which is sent back to the CDN. smartBoxControl must already exist. Config, unbind
		 * and SA-unbind successes also notify the Handler.
		 */
		@Override
		public synchronized void cdnProcessResult(String result) {
			if (null != socketService && null != result
					&& -1 != result.indexOf("AT+SBOX")) {
				SmartBoxControl tempBoxControl = (SmartBoxControl) smartBoxControl.deviceControl;
				String returnResult = tempBoxControl.parseAtBoxcmd(result);
				if (null == returnResult)
					return;
				String flag = socketService
						.sendCommandToCdn(returnResult);
				Log.d(TAG, "smart box send to phone  = " + returnResult
						+ "  flag  = " + flag);
				// The SA-unbind success is reported through smartboxUnbindAppliance with the type
				// that the smart box just unbound.
				if (returnResult.equals("+SBOXCONFIG:SUCCEED")) {
					Log.v(TAG, "config smartbox ...");
					socketListerner.messageResult(boxSSID, "1", "SBOXCONFIG",
							"SUCCEED", "0");
				} else if (returnResult.equals("+SBOXUNB:SUCCEED")) {
					Log.v(TAG, "unbinder smartbox ...");
					socketListerner.messageResult(boxSSID, "1", "SBOXUNB",
							"SUCCEED", "0");
				} else if (returnResult.equals("+SBOXSAUNB:SUCCEED")) {
					smartboxUnbindAppliance(
							tempBoxControl.getUnbindApplianceType(),
							"SBOXSAUNB");
				}
			}
		}

		/**
		 * Same handling as cdnProcessResult for a phone client, except that the reply is sent to
		 * that user's socket.
		 */
		@Override
		public synchronized void phoneProcessResult(String user, String result) {
			if (null != socketService && null != result) {
				Log.v(TAG, "recv : Id= " + user + " ,   " + result);

				if (-1 != result.indexOf("AT+SBOX")) {
					SmartBoxControl tempBoxControl = (SmartBoxControl) smartBoxControl.deviceControl;
					String returnResult = tempBoxControl
							.parseAtBoxcmd(result);
					if (returnResult != null) {
						String flag = socketService
								.sendCommandToPhone(user, returnResult);
						Log.d(TAG, "smart box send to phone  = " + returnResult
								+ "  flag  = " + flag);
						if (returnResult.equals("+SBOXCONFIG:SUCCEED")) {
							Log.v(TAG, "config smartbox ...");
							socketListerner.messageResult(boxSSID, "1",
									"SBOXCONFIG", "SUCCEED", "0");
						} else if (returnResult.equals("+SBOXUNB:SUCCEED")) {
							Log.v(TAG, "unbinder smartbox ...");
							socketListerner.messageResult(boxSSID, "1",
									"SBOXUNB", "SUCCEED", "0");
						} else if (returnResult.equals("+SBOXSAUNB:SUCCEED")) {
							smartboxUnbindAppliance(
									tempBoxControl.getUnbindApplianceType(),
									"SBOXSAUNB");
						}
					}
				}
			}
		}

		@Override
		public synchronized void phoneConnectError(String user) {
			Log.e(TAG, "phone socket connect timeout!  user = " + user);
		}

		@Override
		public synchronized void phoneConncetSucceed(String user) {
			if (null != socketService)
				Log.d(TAG, " phone Connected to smartbox ! userId : " + user);
		}

		@Override
		public synchronized String phoneSendCommand(String user, String Cmd) {
			return (null != socketService) ? socketService.sendCommandToPhone(
					user, Cmd) : "ERROR";
		}

		/**
		 * Parses data from an SA module. Unless its hex form starts with F4F5, the data is treated
		 * as text, and the exact text AT+WFHB=1 with CRLF gets a fixed success reply. The
		 * WifiControl gets the first try; otherwise the device controller for type 1, 21, 24 or 25
		 * parses it, and other types are only logged.
		 */
		@Override
		public synchronized void saProcessResult(String moduleId, byte[] result) {
			if (null != socketService) {
				System.out.println(Arrays.toString(result));
				String ret = Util.Bytes2HexString(result);
				if (ret != null && !ret.startsWith("F4F5"))
					ret = new String(result);
				Log.v(TAG, "sa recive data  = " + ret + " id = " + moduleId);
				if (ret.equals("AT+WFHB=1\r\n")) {
					byte[] sendData = "+WFHB:SUCCEED\r\n".getBytes();
					saSendCommand(moduleId, sendData);
				}

				ApplianceControl tempApplianceControl = GetApplianceControl(moduleId);
				if (tempApplianceControl != null) {
					if (tempApplianceControl != null
							&& tempApplianceControl.wifiControl != null
							&& tempApplianceControl.wifiControl
									.ParseResult(ret)) {
						Log.v(TAG, "Result parsed by wifiControl !");
					} else {
						if (tempApplianceControl.strType == 1) {
							AirConditionControl tempAirConditionControl = (AirConditionControl) tempApplianceControl.deviceControl;
							tempAirConditionControl.ParseResult(ret);
						} else if (tempApplianceControl.strType == 21) {
							DehumidifiersControl tempDehumidifiersControl = (DehumidifiersControl) tempApplianceControl.deviceControl;
							tempDehumidifiersControl.ParseResult(ret);
						} else if (tempApplianceControl.strType == 24) {
							AirCleanerControl tempAirCleanerControl = (AirCleanerControl) tempApplianceControl.deviceControl;
							tempAirCleanerControl.ParseResult(ret);
						} else if (tempApplianceControl.strType == 25) {
							HotfanControl tempHotfanControl = (HotfanControl) tempApplianceControl.deviceControl;
							tempHotfanControl.ParseResult(ret);
						}
						Log.v(TAG, "Result parsed by deviceControl !");
					}
				}
			}
		}

		/**
		 * Accepts an SA module only if the smart-box registry lists its ID. A listed aircon,
		 * dehumidifier, purify or hotfan type gets a new bundle with address 1, registered in ht
		 * and handed to the smart box, whose smart status becomes controllable or uncontrollable
		 * from its quit-mode flag. The appliance is saved to the database if it is new. Unlisted
		 * modules, and every module when the registry is empty, are disconnected.
		 */
		@Override
		public synchronized void saConncetSucceed(String moduleId) {
			if (null != socketService) {
				SmartBoxControl tempBoxControl = (SmartBoxControl) smartBoxControl.deviceControl;
				ConcurrentHashMap<String, String> saInfo = tempBoxControl
						.getSaInfo();

				if (saInfo != null && saInfo.size() > 0) {
					if (saInfo.containsKey(moduleId)) {
						String saType = saInfo.get(moduleId);
						if (saType != null) {
							Log.d(TAG, "------sa Connected ! moduleId : "
									+ moduleId + " tpye = " + saType);
							if (saType.equals("aircon")) {
								airconControl = new ApplianceControl();
								airconControl.strType = 1;
								airconControl.deviceControl = new AirConditionControl();
								airconControl.deviceControl
										.setApplianceId(moduleId);
								airconControl.deviceControl.setSmartBox(true);
								airconControl.deviceControl
										.SetDeivesType(1);
								airconControl.deviceControl
										.SetDeivesAddress(1);
								airconControl.deviceControl
										.setSoketConnectListener(socketListerner);

								airconControl.wifiControl = new WifiControl();
								airconControl.wifiControl
										.setApplianceId(moduleId);
								airconControl.wifiControl.setSmartBox(true);
								airconControl.wifiControl
										.setSoketConnectListener(socketListerner);

								// Stored under the module ID exactly as given, without the
								// upper-casing that InitControlConnectSocket applies.
								ht.put(moduleId, airconControl);
								if (!tempBoxControl
										.isAirconQuitSmartMode()) {
									tempBoxControl
											.setAirconSmartStatus("controllable");
									Log.v(TAG, "Aircon is not quit smartMode");
								} else {
									tempBoxControl
											.setAirconSmartStatus("uncontrollable");
									Log.v(TAG, "Aircon is quit smartMode");
								}

								tempBoxControl
										.setAirConditionControl((AirConditionControl) airconControl.deviceControl);
							} else if (saType.equals("dehumidifier")) {
								dehumidifierControl = new ApplianceControl();
								dehumidifierControl.strType = 21;
								dehumidifierControl.deviceControl = new DehumidifiersControl();
								dehumidifierControl.deviceControl
										.setApplianceId(moduleId);
								dehumidifierControl.deviceControl
										.setSmartBox(true);
								dehumidifierControl.deviceControl
										.SetDeivesType(21);
								dehumidifierControl.deviceControl
										.SetDeivesAddress(1);
								dehumidifierControl.deviceControl
										.setSoketConnectListener(socketListerner);

								dehumidifierControl.wifiControl = new WifiControl();
								dehumidifierControl.wifiControl
										.setApplianceId(moduleId);
								dehumidifierControl.wifiControl.setSmartBox(true);
								dehumidifierControl.wifiControl
										.setSoketConnectListener(socketListerner);

								ht.put(moduleId, dehumidifierControl);
								if (!tempBoxControl
										.isDehQuitSmartMode()) {
									tempBoxControl
											.setDehSmartStatus("controllable");
									Log.v(TAG, "Deh is not quit smartMode");
								} else {
									tempBoxControl
											.setDehSmartStatus("uncontrollable");
									Log.v(TAG, "Deh is quit smartMode");
								}

								tempBoxControl
										.setDehumidifiersControl((DehumidifiersControl) dehumidifierControl.deviceControl);
							} else if (saType.equals("purify")) {
								purifyControl = new ApplianceControl();
								purifyControl.strType = 24;
								purifyControl.deviceControl = new AirCleanerControl();
								purifyControl.deviceControl
										.setApplianceId(moduleId);
								purifyControl.deviceControl
										.setSmartBox(true);
								purifyControl.deviceControl
										.SetDeivesType(24);
								purifyControl.deviceControl
										.SetDeivesAddress(1);
								purifyControl.deviceControl
										.setSoketConnectListener(socketListerner);

								purifyControl.wifiControl = new WifiControl();
								purifyControl.wifiControl
										.setApplianceId(moduleId);
								purifyControl.wifiControl.setSmartBox(true);
								purifyControl.wifiControl
										.setSoketConnectListener(socketListerner);

								ht.put(moduleId, purifyControl);
								if (!tempBoxControl
										.isAircleanQuitSmartMode()) {
									tempBoxControl
											.setPurifySmartStatus("controllable");
									Log.v(TAG, "Airclean is not quit smartMode");
								} else {
									tempBoxControl
											.setPurifySmartStatus("uncontrollable");
									Log.v(TAG, "Airclean is quit smartMode");
								}

								tempBoxControl
										.setAirCleanerControl((AirCleanerControl) purifyControl.deviceControl);
							} else if (saType.equals("hotfan")) {
								hotfanControl = new ApplianceControl();
								hotfanControl.strType = 25;
								hotfanControl.deviceControl = new HotfanControl();
								hotfanControl.deviceControl
										.setApplianceId(moduleId);
								hotfanControl.deviceControl
										.setSmartBox(true);
								hotfanControl.deviceControl
										.SetDeivesType(25);
								hotfanControl.deviceControl
										.SetDeivesAddress(1);
								hotfanControl.deviceControl
										.setSoketConnectListener(socketListerner);

								hotfanControl.wifiControl = new WifiControl();
								hotfanControl.wifiControl
										.setApplianceId(moduleId);
								hotfanControl.wifiControl.setSmartBox(true);
								hotfanControl.wifiControl
										.setSoketConnectListener(socketListerner);

								ht.put(moduleId, hotfanControl);
								if (!tempBoxControl
										.isHotfanQuitSmartMode()) {
									tempBoxControl
											.setHotfanSmartStatus("controllable");
									Log.v(TAG, "hotfan is not quit smartMode");
								} else {
									tempBoxControl
											.setHotfanSmartStatus("uncontrollable");
									Log.v(TAG, "hotfan is quit smartMode");
								}

								tempBoxControl
										.setHotfanControl((HotfanControl) hotfanControl.deviceControl);
							}

							// A module seen for the first time is saved with its type string,
							// which saConnectError later reads back from the database.
							LivehomeDatabase database = LivehomeDatabase
									.getInstance(SBoxDevicesService.this);
							ApplianceInfo tempAppliance = database
									.queryApplianceById(moduleId);
							if (null == tempAppliance) {
								ApplianceInfo appliaceInfo = new ApplianceInfo();
								appliaceInfo.setAppliancesId(moduleId);
								appliaceInfo.setAppliancesType(saType);
								database.insertApplianceInfo(appliaceInfo);
								Log.v(TAG, " save new sa binder  type = "
										+ saType + "  moduleId  = " + moduleId);
							}
						}
					} else {
						// 如果没在注册表里，则判断为非法的模块id，需要主动断开链接
						Log.v(TAG, " ***remove not register sa " + moduleId);
						socketService.removeSAClient(moduleId);
					}
				} else {
					// 如果没有任何注册sa，则主动断开链接
					Log.v(TAG, " ***remove not register sa " + moduleId);
					socketService.removeSAClient(moduleId);
				}
			}
		}

		/**
		 * On an SA connection error, looks up the module's type in the database, marks that smart
		 * status uncontrollable, and drops the matching bundle from ht and from the smart box.
		 * Modules not in the database are ignored.
		 */
		@Override
		public synchronized void saConnectError(String moduleId) {
			if (null != socketService) {
				SmartBoxControl boxControl = (SmartBoxControl) smartBoxControl.deviceControl;
				if (boxControl != null) {
					LivehomeDatabase database = LivehomeDatabase
							.getInstance(SBoxDevicesService.this);
					ApplianceInfo tempaircons = database
							.queryApplianceById(moduleId);
					if (tempaircons != null) {
						String type = tempaircons.getAppliancesType();
						if (type != null) {
							if (type.equals("aircon")) {
								boxControl.setAirconSmartStatus("uncontrollable");
								if (airconControl != null) {
									airconControl.deviceControl = null;
									airconControl.wifiControl = null;
									airconControl = null;
									ht.remove(moduleId);

									boxControl.setAirConditionControl(null);
								}
							} else if (type.equals("dehumidifier")) {
								boxControl.setDehSmartStatus("uncontrollable");
								if (dehumidifierControl != null) {
									dehumidifierControl.deviceControl = null;
									dehumidifierControl.wifiControl = null;
									dehumidifierControl = null;
									ht.remove(moduleId);

									boxControl.setDehumidifiersControl(null);
								}
							} else if (type.equals("purify")) {
								boxControl.setPurifySmartStatus("uncontrollable");
								if (purifyControl != null) {
									purifyControl.deviceControl = null;
									purifyControl.wifiControl = null;
									purifyControl = null;
									ht.remove(moduleId);

									boxControl.setAirCleanerControl(null);
								}
							} else if (type.equals("hotfan")) {
								boxControl.setHotfanSmartStatus("uncontrollable");
								if (hotfanControl != null) {
									hotfanControl.deviceControl = null;
									hotfanControl.wifiControl = null;
									hotfanControl = null;
									ht.remove(moduleId);

									boxControl.setHotfanControl(null);
								}
							}
						}
					}
				}
			}
		}

		/**
		 * Stamps the send time that updateSmartBoxStatus reads, then forwards the bytes; returns
		 * ERROR when the socket service is not bound.
		 */
		@Override
		public synchronized String saSendCommand(String moduleId, byte[] Cmd) {
			if (null != socketService) {
				long cuntTime = System.currentTimeMillis();
				lastSendCmdTime.put(moduleId, cuntTime);
				Log.v(TAG, "send : Id= " + moduleId + " ,  Cmd = (byte) " + Util.Bytes2HexString(Cmd));
				return socketService.sendCommandToSa(moduleId, Cmd);
			} else {
				return "ERROR";
			}
		}
	}

	/**
	 * Receives the socket service instance and registers the shared listener with it, so that
	 * service's callbacks reach socketListerner from then on.
	 */
	private class SocketServiceConnect implements ServiceConnection {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			socketService = ((SBoxSocketService.SocketServiceBinder) service)
					.getServerInstance();
			if (null != socketService)
				socketService.setSocketListener(socketListerner);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	}

	/**
	 * Finds the first SA whose registered type equals type and, unless its smart status is already
	 * nosa, sets it to nosa and notifies the Handler with cmd. A type outside the four known ones
	 * keeps an empty status, so a matching module still produces the notice.
	 */
	private void smartboxUnbindAppliance(String type, String cmd) {
		String applianceId = null;
		if (smartBoxControl == null || smartBoxControl.deviceControl == null)
			return;
		SmartBoxControl tempBoxControl = (SmartBoxControl) smartBoxControl.deviceControl;
		ConcurrentHashMap<String, String> saInfo = tempBoxControl.getSaInfo();

		if (saInfo != null && saInfo.size() > 0) {
			Set<String> saIds = saInfo.keySet();
			for (String moduleId : saIds) {
				String tempType = saInfo.get(moduleId);
				if (tempType.equals(type)) {
					applianceId = moduleId;
					Log.v(TAG, "unbind sa can't find the sa moduleid = "
							+ applianceId);
					break;
				}
			}
			Log.v(TAG, "unbind sa can't find the sa type = " + type);
		} else {
			Log.v(TAG, "unbind sa can't find the sa type = " + type);
		}

		String smartMode = "";
		if (type.equals("aircon")) {
			smartMode = tempBoxControl.getAirconSmartStatus();
		} else if (type.equals("dehumidifier")) {
			smartMode = tempBoxControl.getDehSmartStatus();
		} else if (type.equals("purify")) {
			smartMode = tempBoxControl.getPurifySmartStatus();
		} else if (type.equals("hotfan")) {
			smartMode = tempBoxControl.getHotfanSmartStatus();
		}

		if (applianceId != null && !smartMode.equals("nosa")) {
			if (tempBoxControl != null) {
				if (type.equals("aircon")) {
					tempBoxControl.setAirconSmartStatus("nosa");
				} else if (type.equals("dehumidifier")) {
					tempBoxControl.setDehSmartStatus("nosa");
				} else if (type.equals("purify")) {
					tempBoxControl.setPurifySmartStatus("nosa");
				} else if (type.equals("hotfan")) {
					tempBoxControl.setHotfanSmartStatus("nosa");
				}
			}
			socketListerner.messageResult(applianceId, "1", cmd, "SUCCEED",
					"0");
		}
	}

	/**
	 * Starts a new thread on each smart-box poll. For every bundle it asks for full status only if
	 * the last SA send was more than 2 s ago, pauses 500 ms, and sends the wifi query; it then
	 * packs the smart box's own status. Example: a module with no recorded send uses the 1000 ms
	 * default, so it skips the full status query but still gets the wifi query.
	 */
	private void updateSmartBoxStatus() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (null != ht) {
					for (String applianceId : ht.keySet()) {
						long time = 1000;
						long cuntTime;
						if (lastSendCmdTime != null && lastSendCmdTime.size() > 0) {
							if (lastSendCmdTime.containsKey(applianceId)) {
								cuntTime = System.currentTimeMillis();
								time = cuntTime - lastSendCmdTime.get(applianceId);
							}
						}
						Log.v(TAG, "66 and 30 cmd will delay 1000 - " + time
								+ " ms");
						ApplianceControl tempApplianceControl = ht.get(applianceId);
						if (null != tempApplianceControl
								&& null != tempApplianceControl.deviceControl) {
							if (time > 2000) {
								tempApplianceControl.deviceControl.getDevicesAllStatus(
										false);
							}
							try {
								Thread.sleep(500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							if (null != tempApplianceControl.wifiControl)
								tempApplianceControl.wifiControl
										.querywifiDevice30cCmd();
						}
					}
				}

				if (null != smartBoxControl
						&& null != smartBoxControl.deviceControl) {
					SmartBoxControl smartBoxCtrl = (SmartBoxControl) smartBoxControl.deviceControl;
					smartBoxCtrl.packAllStatus();
				}
			}
		}).start();
	}

	public SBoxSocketService getSocketService() {
		return socketService;
	}

	public ApplianceControl getSmartBoxControl() {
		return smartBoxControl;
	}

	public ApplianceControl getAirconControl() {
		return airconControl;
	}

	public ApplianceControl getDehumidifierControl() {
		return dehumidifierControl;
	}

	public ApplianceControl getHotfanControl() {
		return hotfanControl;
	}

	public ApplianceControl getPurifyControl() {
		return purifyControl;
	}

	public SocketConnectListener getSocketListerner() {
		return socketListerner;
	}

	/**
	 * Drops the aircon bundle, removes moduleId from ht, and detaches the bundle from the smart
	 * box with status nosa; nothing happens when no aircon bundle exists. smartBoxControl must be
	 * set. The three clean methods that follow do the same for their own types.
	 */
	public void cleanAirconControl(String moduleId) {
		if (airconControl != null) {
			airconControl.deviceControl = null;
			airconControl.wifiControl = null;
			airconControl = null;
			ht.remove(moduleId);
			SmartBoxControl boxControl = (SmartBoxControl) smartBoxControl.deviceControl;
			if (boxControl != null) {
				boxControl.setAirConditionControl(null);
				boxControl.setAirconSmartStatus("nosa");
			}
		}
	}

	public void cleanPurifyControl(String moduleId) {
		if (purifyControl != null) {
			purifyControl.deviceControl = null;
			purifyControl.wifiControl = null;
			purifyControl = null;
			ht.remove(moduleId);
			SmartBoxControl boxControl = (SmartBoxControl) smartBoxControl.deviceControl;
			if (boxControl != null) {
				boxControl.setAirCleanerControl(null);
				boxControl.setPurifySmartStatus("nosa");
			}
		}
	}

	public void cleanDehumidifierControl(String moduleId) {
		if (dehumidifierControl != null) {
			dehumidifierControl.deviceControl = null;
			dehumidifierControl.wifiControl = null;
			dehumidifierControl = null;
			ht.remove(moduleId);
			SmartBoxControl boxControl = (SmartBoxControl) smartBoxControl.deviceControl;
			if (boxControl != null) {
				boxControl.setDehumidifiersControl(null);
				boxControl.setDehSmartStatus("nosa");
			}
		}
	}

	public void cleanHotfanControl(String moduleId) {
		if (hotfanControl != null) {
			hotfanControl.deviceControl = null;
			hotfanControl.wifiControl = null;
			hotfanControl = null;
			ht.remove(moduleId);
			SmartBoxControl boxControl = (SmartBoxControl) smartBoxControl.deviceControl;
			if (boxControl != null) {
				boxControl.setHotfanControl(null);
				boxControl.setHotfanSmartStatus("nosa");
			}
		}
	}

	/**
	 * Resets the smart box's mute and power to "0", drops all four SA bundles with status nosa,
	 * then clears every entry in ht, regular appliances included. ht is cleared even when the
	 * smart box has no controller.
	 */
	public void cleanAllControl() {
		SmartBoxControl boxControl = (SmartBoxControl) smartBoxControl.deviceControl;
		if (boxControl != null) {
			boxControl.setSmartBoxMuteStatus("0");
			boxControl.setSmartBoxPowerStatus("0");
			if (airconControl != null) {
				airconControl.deviceControl = null;
				airconControl.wifiControl = null;
				airconControl = null;
				boxControl.setAirConditionControl(null);
				boxControl.setAirconSmartStatus("nosa");
			}

			if (purifyControl != null) {
				purifyControl.deviceControl = null;
				purifyControl.wifiControl = null;
				purifyControl = null;
				boxControl.setAirCleanerControl(null);
				boxControl.setPurifySmartStatus("nosa");
			}

			if (dehumidifierControl != null) {
				dehumidifierControl.deviceControl = null;
				dehumidifierControl.wifiControl = null;
				dehumidifierControl = null;
				boxControl.setDehumidifiersControl(null);
				boxControl.setDehSmartStatus("nosa");
			}

			if (hotfanControl != null) {
				hotfanControl.deviceControl = null;
				hotfanControl.wifiControl = null;
				hotfanControl = null;
				boxControl.setHotfanControl(null);
				boxControl.setHotfanSmartStatus("nosa");
			}
		}
		ht.clear();
	}

	public void removeAllSocketClient() {
		if (null != socketService) {
			socketService.removeAllSocketClient();
		}
	}

	public void removeSaSocketClient(String moduleId) {
		if (null != socketService) {
			socketService.removeSAClient(moduleId);
		}
	}

	public void removeCDNSocket() {
		if (null != socketService) {
			socketService.disCDNSocketConnect();
		}
	}

	/**
	 * Each broadcast carries one action, so normally one of the three blocks runs. wifiisConnected
	 * starts true and is lowered only by what the broadcast reports; the UDP helper decision at
	 * the end uses it.
	 */
	public class NetworkConnectChangedReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			boolean wifiisConnected = true;
			boolean mobilied = false;

			// Only DISABLING and DISABLED mark Wi-Fi as down; enabling and enabled leave the
			// default of true.
			if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
				int wifiState = intent.getIntExtra(
						WifiManager.EXTRA_WIFI_STATE, 0);
				Log.v(TAG, "wifiState : " + wifiState);
				switch (wifiState) {
				case WifiManager.WIFI_STATE_DISABLING:
					wifiisConnected = false;
					break;
				case WifiManager.WIFI_STATE_DISABLED:
					wifiisConnected = false;
					break;
				}
			}

			if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent
					.getAction())) {
				Parcelable parcelableExtra = intent
						.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				if (null != parcelableExtra) {
					NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
					NetworkInfo.State state = networkInfo.getState();
					// Network-state broadcasts set currentNetworkType to WIFI when connected.
					// Example: two non-connected broadcasts and then a connected one give
					// wifiDisconnectCount 2 and set isNeedReconnect, while a single drop does not.
					// This block only raises the flag and starts no reconnect itself.
					wifiisConnected = state == NetworkInfo.State.CONNECTED;

					if (wifiisConnected) {
						currentNetworkType = WIFI;
						if (wifiDisconnectCount >= 2) {
							isNeedReconnect = true;
							Log.d(TAG, "wifiDisconnectCount : "
									+ wifiDisconnectCount
									+ " , isNeedReconnect : " + isNeedReconnect);
						}
						wifiDisconnectCount = 0;
					} else {
						// -1 matches neither MOBILE nor WIFI, so the all-appliances reconnect
						// handles no bundle until a connectivity broadcast sets a type.
						currentNetworkType = -1;
						wifiDisconnectCount++;
					}
					Log.v(TAG, "wifiisConnected : " + wifiisConnected);
				}
			}

			// Connectivity broadcasts read both networks. Wi-Fi going down clears isWifiConnect,
			// and its return restores the flag and requests a reconnect. A connected broadcast
			// with exactly one of Wi-Fi or mobile up switches currentNetworkType to that one and
			// requests a reconnect if the type changed; both up or both down leave it unchanged.
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
				ConnectivityManager manager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);

				NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (wifi != null) {
					wifiisConnected = wifi.isConnected();
					if (!wifiisConnected) {
						isWifiConnect = false;
					}

					if (!isWifiConnect && wifiisConnected == true) {
						isWifiConnect = wifiisConnected;
						isNeedReconnect = true;
						Log.d(TAG, "isNeedReconnect : " + isNeedReconnect);
					}
				}

				if (gprs != null) {
					mobilied = gprs.isConnected();
				}

				Log.v(TAG, "wifi : " + wifiisConnected + " ,  3g : " + mobilied);

				NetworkInfo info = intent
						.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
				if (info != null) {
					if (NetworkInfo.State.CONNECTED == info.getState()) {
						if (wifiisConnected && !mobilied) {
							if (WIFI != currentNetworkType) {
								currentNetworkType = WIFI;
								isNeedReconnect = true;
								Log.d(TAG, "isNeedReconnect on wifi : " + isNeedReconnect);
							}
						} else if (!wifiisConnected && mobilied) {
							if (MOBILE != currentNetworkType) {
								currentNetworkType = MOBILE;
								isNeedReconnect = true;
								Log.d(TAG, "isNeedReconnect on mobile : " + isNeedReconnect);
							}
						}
					} else if (info.getType() == ConnectivityManager.TYPE_WIFI
							&& NetworkInfo.State.DISCONNECTING == info.getState()) {

					}
				}

				// Any pending request, from this broadcast or an earlier one, starts a reconnect
				// of all appliances unless a binding is in progress.
				if (isNeedReconnect && !isDeviceBinding) {
					runReconnectThread(null);
				}

			}

			// Runs the UDP helper only while Wi-Fi is connected and the Wi-Fi manager does not
			// report a connection to an appliance's own network; in every other case it stops the
			// helper.
			if (wifiisConnected
					&& !DorvaDexWifiManager.instance(null)
							.isApplianceWifiConnected()) {
				Udphelper.instance().Start(10000);
			} else {
				Udphelper.instance().Stop();
			}
		}

	}
}
