/*
 * Runs as an Android service that keeps a registry of home appliances, opens their control sockets
 * through a separately bound socket service, and polls them for status. Each appliance gets an
 * ApplianceControl that holds its device, wifi-module and optional CDN protocol handlers, plus
 * counters and single-flight worker threads; they all share the ht map, the devIp cache and the
 * versionInfo table. A background UpdateStatusThread makes a pass about every 8 seconds. For each
 * appliance it runs WAN status queries, LAN discovery and an upgrade check, then starts a
 * reconnect pass when a failure counter runs out. Socket traffic comes back through
 * SocketConnectListener, which routes each reply to a parser, resets the counters and forwards
 * results to a client Handler. In smart box mode the pass instead polls the sub-appliances
 * attached to the box and answers AT+SBOX commands from a phone or the CDN.
 */
package com.sd.android.livehome.appliance;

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

import com.sd.android.livehome.net.SBoxSocketService;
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
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Clients bind to get ApplianceControlBinder. The socket service is both started and bound, so
 * socketService stays null until onServiceConnected fires, and its callers check it for null
 * before use.
 */
public class SBoxDevicesService extends Service {

    private static final String TAG = "DevicesService";
    /**
     * Fallback CDN host and port. readAppBaseInfo uses each one only when the stored CDN info has
     * that field null; InitControlConnectSocket then uses the loaded values whenever a caller
     * passes a null server address.
     */
    private static final String CDN_IP = "cdn.main.appliance-cloud.example";
    private static final String CDN_PORT = "7820";

    /**
     * States of ApplianceControl.autoUpdateCommandIsSend. updateWAN sets 1 just before its
     * automatic status query. sendCommand moves 1 to 2 when that query goes out, and 2 to 3 when a
     * different command is sent meanwhile. messageResult returns the state to 0 when the query's
     * reply arrives and drops that reply if the state was 3. Zero means no automatic query is
     * outstanding.
     */
    private static final int UPDATA_COMMAND_IS_GOING_TO_SEND = 1;   // waiting for send
    private static final int UPDATA_COMMAND_IS_SENDING = 2;         // is sending
    private static final int UPDATE_COMMAND_SKIP = 3;               // skip

    /**
     * Start and reset value of both reconnectCount and noResponseCount. Each missed reply takes
     * one off, and the poller calls runReconnectThread once either counter is at or below zero.
     * Example: three polls whose queries get no matching reply take 3 to 0, and the following pass
     * starts a reconnect.
     */
    private static final int RECONNECT_COUNT = 3;                   // reconnect_count

    private String userName = null;
    private String cdnInfoIp = null;
    private String cdnInfoPort = null;
    private String boxSSID = null;
    private String url = null;

    /**
     * Package version code read in readAppBaseInfo and passed to each CdnControl as a string; it
     * stays -1 if the package lookup fails.
     */
    private int appVersion = -1;
    /**
     * Starts at 0, which equals MOBILE, and NetworkConnectChangedReceiver later sets it to WIFI,
     * MOBILE or -1. InitControlConnectSocket copies it into each new ApplianceControl.networkType,
     * so runReconnectThread can detect a switch between the two.
     */
    private int currentNetworkType = 0;
    /**
     * Counts consecutive non-connected wifi network-state broadcasts. A CONNECTED broadcast after
     * two or more of them requests a reconnect and resets the count to 0.
     */
    private int wifiDisconnectCount = 0;

    /**
     * Taken from the start intent's offline extra. When true, updateLAN tries LAN discovery on
     * every pass and startDevDiscovery skips its connected check. InitControlConnectSocket also
     * registers an appliance without opening a socket when no server ip is given.
     */
    private boolean offlinelogin = false;
    /**
     * Set by InitControlConnectSocket for a smart box, or by initPhoneSocketConnect. Once true,
     * the poller runs updateSmartBoxStatus instead of the per-appliance WAN, LAN and upgrade
     * steps.
     */
    private boolean isSmartBox = false;
    /**
     * Records whether the multicast lock is held, so it is acquired and released at most once
     * each. startDevDiscovery and stopUpdataThread check it before touching the lock.
     */
    private boolean multiCastLocked = false;
    /**
     * Latched to false when a connectivity broadcast reports wifi down, and restored only when
     * wifi comes back, which also requests a reconnect. While it is false, every poll tells the
     * client NOWIFI for each appliance.
     */
    private boolean isWifiConnect = true;

    /**
     * Request flag for runReconnectThread. In the all-appliances case it makes the pass mark every
     * appliance as needing a connection and drop its LAN IP; the reconnect thread clears it when
     * the pass ends.
     */
    private boolean isNeedReconnect = false;
    /**
     * Set by clients through the binder while a device is being bound. During binding a failed
     * socket init drops the entry instead of scheduling a reconnect, a failed send reconnects at
     * once, and network broadcasts do not start the reconnect thread.
     */
    private boolean isDeviceBinding = false;

    /**
     * Values stored in currentNetworkType and ApplianceControl.networkType; the receiver uses -1
     * when wifi is not connected.
     */
    private static final int MOBILE = 0;
    private static final int WIFI = 1;
    /**
     * Compared with an appliance's module version in startDevDiscovery. A failed scan acquires the
     * multicast lock only for modules that report a different version.
     */
    private static final String MODULE_VERSION = "3.6.5";

    private ApplianceControlBinder applianceControlBinder = null;
    private SharedPreferenceManager appliancesRegisterInfo = null;

    private LHUser user = null;
    private UpdateStatusThread updateStatusThread = null;
    private SocketServiceConnect socketServiceConnect = null;
    private SocketConnectListener socketListerner = null;

    private Handler applianceHandler = null;
    private SBoxSocketService socketService = null;

    /**
     * Registry of per-appliance state keyed by appliance id. The poller, reconnect threads, socket
     * callbacks and binder clients all read and remove entries concurrently. A ConcurrentHashMap's
     * weakly consistent iterators let those loops remove entries while iterating.
     */
    private ConcurrentHashMap<String, ApplianceControl> ht = null;
    /**
     * LAN IPs found by startDevDiscovery; the poller copies them into an entry's localIp. Cleared
     * when a connection is rebuilt, a socket init fails or the appliance's own access point is
     * seen.
     */
    private Hashtable<String, String> devIp = null;
    /**
     * For each appliance, a table of upgrade data: current_version from the wifi module,
     * is_checked once upgradeCheck has run, and any keys the version query returned. A table
     * exists only after onTextMessage has parsed a module version.
     */
    private Hashtable<String, Hashtable> versionInfo = null;
    /**
     * Time of the last command sent to each smart box sub-appliance. saSendCommand writes it, and
     * updateSmartBoxStatus uses it to skip a status query within 2 seconds of other traffic.
     */
    private Hashtable<String, Long> lastSendCmdTime = null;

    /**
     * Smart box mode state: the box itself plus at most one attached appliance of each of four
     * kinds. saConncetSucceed fills these in, and the clean methods or saConnectError clear them.
     * Sub-appliances are also placed in ht under their module id.
     */
    private ApplianceControl smartBoxControl = null;
    private ApplianceControl airconControl = null;
    private ApplianceControl dehumidifierControl = null;
    private ApplianceControl hotfanControl = null;
    private ApplianceControl purifyControl = null;

    /**
     * Wifi multicast lock created in onCreate. startDevDiscovery acquires it after a failed scan;
     * it is released when a scan succeeds or polling stops.
     */
    private WifiManager.MulticastLock lock = null;

    /**
     * Non-null while a reconnect pass runs. runReconnectThread is synchronized on the service and
     * starts a new pass only when this is null, so requests made during a pass do not start a
     * second one.
     */
    private Thread reconnectThread = null;

    /**
     * Static, so the filter and receiver are shared by every instance of the service. onCreate
     * adds the three network actions, and onDestroy unregisters the receiver.
     */
    private static IntentFilter filter = new IntentFilter();
    private static NetworkConnectChangedReceiver networkConnectChangedReceiver = null;

    /**
     * Local binder returned to clients by onBind. Most methods forward to the service's public
     * methods, so clients and internal threads run the same code on the same shared state.
     */
    public class ApplianceControlBinder extends Binder {

        public SBoxDevicesService getServerInstance() {
            return SBoxDevicesService.this;
        }

        public ApplianceControl getApplianceControl(String ApplianceId) {
            return GetApplianceControl(ApplianceId);
        }

        public boolean initControlConnectSocket(String serverip, String serverport, int connectTarget, boolean isSmartBox,
                                                int type, int address, String applianceId) {
            return InitControlConnectSocket(serverip, serverport, connectTarget, isSmartBox, type, address, applianceId);
        }

        public void reConnectControlSocket(String applianceId) {
            ReConnectedControlSocket(applianceId);
        }

        public void disConnectControlSocket(String applianceId) {
            DisConnectedControlSocket(applianceId);
        }

        /**
         * Sends straight through the socket service, bypassing SocketConnectListener.sendCommand.
         * So it leaves the poll delay, the auto-update state and the failure counters untouched.
         */
        public String sendApplianceControlCommand(String applianceId, String command) {

            if (socketService == null) {
                return "ERROR";
            }
            return socketService.socketServiceSendCommand(applianceId, command);
        }

        public void clearControlSocket() {
            ClearControlSocket();
        }

        public void clearControlSocketExcept(String applianceId) {
            ClearControlSocketExcept(applianceId);
        }

        /**
         * Three cases. With no thread yet, one is started. A stopped thread is discarded and
         * replaced, because a Java Thread cannot be restarted. A running thread gets its sleep
         * count set to 1, so its next 100 ms tick reaches 0 and it polls at once. The UDP helper
         * is restarted in all three cases.
         */
        public void startUpdataThread() {

            if (updateStatusThread == null) {
                Log.v(TAG, "start update thread ->");
                updateStatusThreadStart();
            } else if (updateStatusThread.getStopflag()) {

                updateStatusThread = null;

                Log.v(TAG, "start another update thread ->");
                updateStatusThreadStart();
            } else {
                Log.v(TAG, "reset update thread sleep count ...");
                updateStatusThread.resetSleepCount(1);
            }

            Udphelper.instance().Stop();
            Udphelper.instance().Start(10000);
        }

        /**
         * Only flags the poll thread, which exits after its current tick and sleep. The updateWAN
         * workers see the same flag in their wait loops and stop waiting. Releasing the multicast
         * lock here pairs with the acquire in startDevDiscovery.
         */
        public void stopUpdataThread() {

            if (updateStatusThread != null) {
                updateStatusThread.setStopflag(true);
            }

            if (lock != null && multiCastLocked) {
                lock.release();
                multiCastLocked = false;
                Log.v(TAG, "multiCastLock release <- ");
            }

            Log.v(TAG, "stop update thread <-");
        }

        /**
         * Makes a running poll thread do its next pass within about 100 ms, instead of waiting out
         * the rest of its 8-second interval.
         */
        public void resetUpdataThread() {

            if (updateStatusThread != null) {
                Log.v(TAG, "reset update thread ...");
                updateStatusThread.resetSleepCount(1);
            }
        }

        /**
         * This Handler receives every messageResult as a Message with what set to 128. Its Bundle
         * carries the appliance id, address, cmd, result and errorno.
         */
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

    /**
     * Mutable state of one appliance connection. The poller, worker threads and socket callbacks
     * share it without locking; only the auto-update state and lastTime are volatile.
     */
    public class ApplianceControl {

        /**
         * startDiscernThread rebuilds deviceControl once the real type is known. A disconnect
         * nulls all three handlers, which is why readers check for null after each access.
         */
        public IDevicesControl deviceControl = null;
        public WifiControl wifiControl = null;
        public CdnControl cdnControl = null;

        /**
         * Values as used in this class's logs: 0 offline, 1 online through the CDN, 2 reachable on
         * the local network, 3 the appliance's own access point is visible. onTextMessage does not
         * overwrite a 2 with the CDN state.
         */
        public int onlineStat = 0;
        /**
         * Appliance type code, which selects the device control class. 0 means unknown; it makes a
         * successful non-CDN connect, or a CDN online report, start startDiscernThread.
         */
        public int strType = 0;
        /**
         * 0 is the CDN route. Only for 0 does InitControlConnectSocket create a cdnControl, and
         * updateWAN takes its CDN path whenever cdnControl exists.
         */
        public int connectTarget = -1;
        /**
         * Copy of currentNetworkType taken when the entry was built. runReconnectThread compares
         * it with the current type to choose between a full switch and a plain reconnect.
         */
        public int networkType = -1;

        /**
         * Both counters start at RECONNECT_COUNT. messageResult restores reconnectCount when a
         * status query is answered and noResponseCount when a CDN online command is answered.
         */
        public int reconnectCount = RECONNECT_COUNT;
        public int noResponseCount = RECONNECT_COUNT;

        /**
         * Either 0 or one of the three UPDATA constants. It is volatile because updateWAN workers
         * set it while listener threads read and change it.
         */
        public volatile int autoUpdateCommandIsSend = 0;
        /**
         * Time of the last command sent through sendCommand. A gap of more than 50 seconds there
         * forces a reconnect.
         */
        public volatile long lastTime = System.currentTimeMillis();

        /**
         * Device addresses as strings, with no duplicates. The reconnect helpers call
         * InitControlConnectSocket once for each entry.
         */
        public ArrayList<String> addressList = null;

        /**
         * Set when a socket init fails or a reconnect pass is requested. In the all-appliances
         * case, runReconnectThread acts on an appliance only when this is true.
         */
        public boolean isNeedConnect = false;
        public boolean isConnect = false;
        public boolean isNeedUpgrade = false;

        public String wifiName = null;
        public String localIp = null;
        public String ip = null;
        public String port = null;
        public String version = null;
        public String lastCmd = null;

        /**
         * Worker threads that double as single-flight guards. Each method starts its thread only
         * when the field is null, and the thread sets the field back to null when it finishes.
         */
        public Thread updateT = null;
        public Thread devDiscoveryThread = null;
        public Thread updateWANThread = null;
        public Thread upgradeCheckThread = null;
    }

    /**
     * Completes the asynchronous bind started by bindSocketService and registers the shared
     * listener. Socket events reach SocketConnectListener only after this has run.
     */
    private class SocketServiceConnect implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            socketService = ((SBoxSocketService.SocketServiceBinder) service).getServerInstance();

            if (socketService != null) {
                socketService.setSocketListener(socketListerner);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    public SBoxSocketService getSocketService() {
        return this.socketService;
    }

    /**
     * Smart box mode accessors. Each returns null until the matching sub-appliance connects or the
     * box is initialised.
     */
    public ApplianceControl getSmartBoxControl() {
        return this.smartBoxControl;
    }

    public ApplianceControl getAirconControl() {
        return this.airconControl;
    }

    public ApplianceControl getDehumidifierControl() {
        return this.dehumidifierControl;
    }

    public ApplianceControl getHotfanControl() {
        return this.hotfanControl;
    }

    public ApplianceControl getPurifyControl() {
        return this.purifyControl;
    }

    public SocketConnectListener getSocketListerner() {
        return this.socketListerner;
    }

    /**
     * Detaches an attached air conditioner in smart box mode. It drops the handlers and the ht
     * entry, then tells the box it has none by marking it nosa. It dereferences smartBoxControl,
     * so the box must already be initialised. The three methods below do the same for the other
     * kinds.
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
     * Resets the box's mute and power status to 0 and detaches every attached appliance. It then
     * clears all of ht, including entries not held in the four smart box fields.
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

    /**
     * Looks the id up exactly as given, with no case folding, so callers must pass the form that
     * was stored. Returns null for a null id, an unknown id or a missing map.
     */
    public ApplianceControl GetApplianceControl(String applianceId) {

        try {
            if (ht != null && applianceId != null) {
                if (ht.containsKey(applianceId)) {
                    return ht.get(applianceId);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Adds or overwrites one key, and only in a table that already exists. It does not create the
     * per-appliance table, so nothing is stored here until a module version has been parsed.
     */
    public void SetVersionInfo(String applianceId, String key, String value) {
        try {
            if (versionInfo != null && applianceId != null) {
                if (versionInfo.containsKey(applianceId) && key != null && value != null) {
                    Hashtable<String, String> info = versionInfo.get(applianceId);
                    if (info != null) {
                        info.put(key, value);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the appliance has no table or the key is absent.
     */
    public String GetVersionInfo(String applianceId, String key) {
        try {
            if (versionInfo != null && applianceId != null) {
                if (versionInfo.containsKey(applianceId)) {
                    if (versionInfo.get(applianceId).containsKey(key)) {
                        return (String) versionInfo.get(applianceId).get(key);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the LAN IP cached by discovery, or null if none has been found since the cache was
     * last cleared.
     */
    public String GetApplianceIp(String applianceId) {
        try {
            if (devIp != null && applianceId != null) {
                if (devIp.containsKey(applianceId)) {
                    return devIp.get(applianceId);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Order matters here. The listener and binder are created before bindSocketService, because
     * SocketServiceConnect hands socketListerner to the socket service as soon as the bind
     * completes. readAppBaseInfo runs first to load the CDN address and user name that later
     * socket inits use.
     */
    @Override
    public void onCreate() {

        super.onCreate();

        if (ht == null) {
            ht = new ConcurrentHashMap<String, ApplianceControl>();
        }

        if (devIp == null) {
            devIp = new Hashtable<String, String>();
        }

        if (versionInfo == null) {
            versionInfo = new Hashtable<String, Hashtable>();
        }

        try {
            // The serial number serves as the box id reported with SBOXCONFIG and SBOXUNB results.
            // A fixed default replaces a null or unknown serial.
            boxSSID = Build.SERIAL;

            if (boxSSID == null || Build.UNKNOWN.equals(boxSSID)) {
                boxSSID = "CMD-W01-H-R0020000000";
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        DorvaDexWifiManager.instance(this);
        lastSendCmdTime = new Hashtable<String, Long>();

        socketListerner = new SocketConnectListener();
        DorvaDexWifiManager.instance(this);

        appliancesRegisterInfo = new SharedPreferenceManager(this);

        applianceControlBinder = new ApplianceControlBinder();
        socketServiceConnect = new SocketServiceConnect();

        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        WifiManager wm = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
        lock = wm.createMulticastLock("test wifi");

        networkConnectChangedReceiver = new NetworkConnectChangedReceiver();
        // From this point, network broadcasts update currentNetworkType and may start reconnect
        // passes.
        registerReceiver(networkConnectChangedReceiver, filter);

        readAppBaseInfo();
        // The socket service is started so it runs on its own, and bound so this service gets a
        // direct reference once binding completes.
        startSocketService();
        bindSocketService();

        Udphelper.instance().Stop();
        Udphelper.instance().Start(10000);
    }

    private void startSocketService() {

        Intent controlService = new Intent(this, SBoxSocketService.class);
        controlService.setAction("com.sd.android.livehome.net.SBoxSocketService");
        startService(controlService);
    }

    private void stopSocketService() {

        Intent controlService = new Intent(this, SBoxSocketService.class);
        stopService(controlService);
    }

    /**
     * Creates the binder if onCreate has not done so, then returns that same instance.
     */
    @Override
    public IBinder onBind(Intent intent) {

        if (applianceControlBinder == null) {
            applianceControlBinder = new ApplianceControlBinder();
        }
        return applianceControlBinder;
    }

    /**
     * Shuts down in this order: stop reacting to network changes, stop polling and release the
     * multicast lock, clear the discovery caches, then unbind and stop the socket service.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();

        if (networkConnectChangedReceiver != null) {
            unregisterReceiver(networkConnectChangedReceiver);
            networkConnectChangedReceiver = null;
        }

        applianceControlBinder.stopUpdataThread();

        Udphelper.instance().Stop();
        Udphelper.instance().devClear();
        devIp.clear();
        versionInfo.clear();

        unBinderSocketService();
        stopSocketService();
    }

    /**
     * When extras are present, it reads the offline flag and the portal url, obtains the user
     * object for upgrade and route queries, and returns the default restart mode. With no intent
     * or no extras, it changes nothing and returns START_REDELIVER_INTENT.
     */
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {

        if (intent != null) {
            Bundle bundle = intent.getExtras();

            if (bundle != null) {
                offlinelogin = bundle.getBoolean("offline", false);
                url = bundle.getString("portal");

                try {
                    user = LHUser.getInstance(appliancesRegisterInfo.getUserLoginName(), appliancesRegisterInfo.getUserLoginPassword(), url);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                return super.onStartCommand(intent, flags, startId);
            }
        }

        return START_REDELIVER_INTENT;
    }

    /**
     * Polling thread. It ticks every 100 ms, decrements sleepCount, and does a full pass whenever
     * the count reaches 0, then re-arms it to 80 ticks. Other threads shorten or lengthen the wait
     * by writing sleepCount under gRecyclerLock.
     */
    private class UpdateStatusThread extends Thread {

        /**
         * Guards the stop flag and the sleep count. Both fields are also volatile, so run() can
         * read them directly.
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

            String applianceId = null;
            final int sleepTime = 80;

            // Starting at 1 makes the first decrement reach 0, so the first pass runs right after
            // start. Later, a sendCommand that raises the count to 50 pushes the next pass about 5
            // seconds out.
            sleepCount = 1;
            while (!isUpdateStop) {
                ApplianceControl tempApplianceControl = null;
                autodecrementSleepCount();

                // Only an exact 0 triggers a pass. If another thread sets the count to 1 just
                // before the decrement, it drops to 0 and a pass runs on this tick.
                if (getSleepCount() == 0) {
                    resetSleepCount(sleepTime); // 100ms * (sleep count) = 8s

                    // Direct mode, handling each appliance in turn. updateWAN and upgradeCheck
                    // start their own threads, or return if one is already running. updateLAN runs
                    // inline and can hold up the loop on a database or server query.
                    if (!isSmartBox) {
                        if (ht != null) {
                            Set<String> set = ht.keySet();

                            for (Iterator<String> it = set.iterator(); it.hasNext(); ) {
                                applianceId = it.next();
                                tempApplianceControl = GetApplianceControl(applianceId);
                                if (tempApplianceControl != null) {
                                    // Copies an IP found by an earlier discovery into this entry
                                    // and marks it local.
                                    if (tempApplianceControl.localIp == null) {

                                        tempApplianceControl.localIp = GetApplianceIp(applianceId);
                                        if (tempApplianceControl.localIp != null) {
                                            tempApplianceControl.onlineStat = 2;
                                            Log.d(TAG, applianceId + " : STATUS_ON_LOCAL, ip : " + tempApplianceControl.localIp);
                                        }
                                    }
                                    // A messageResult with null fields makes the client Handler
                                    // refresh the appliance's shown status even though no data
                                    // arrived.
                                    if (tempApplianceControl.isConnect == false) {
                                        Log.d(TAG, applianceId + " : is not connect, refresh online status!");
                                        if (socketListerner != null) {
                                            socketListerner.messageResult(applianceId, null, null, null, null);
                                        }
                                    }

                                    // init once
                                    if (tempApplianceControl.version == null) {
                                        // version stays null until onTextMessage stores
                                        // current_version, so this lookup repeats on each pass
                                        // until a value appears.
                                        if (136 != tempApplianceControl.strType) { // smart box has no module version
                                            tempApplianceControl.version = GetVersionInfo(applianceId, "current_version");
                                            Log.d(TAG, applianceId + " , version : " + tempApplianceControl.version);
                                        }
                                    }

                                    updateWAN(applianceId);

                                    updateLAN(applianceId);

                                    upgradeCheck(applianceId);

                                    Log.v(TAG, applianceId + " , reconnectCount : " + tempApplianceControl.reconnectCount +
                                            " , noResponseCount : " + tempApplianceControl.noResponseCount);

                                    // Either counter at or below zero starts a reconnect for this
                                    // appliance. runReconnectThread ignores the call while another
                                    // pass is running.
                                    if (tempApplianceControl.reconnectCount <= 0 || tempApplianceControl.noResponseCount <= 0) {
                                        isNeedReconnect = true;
                                        runReconnectThread(applianceId);
                                    }

                                    // Repeated on every pass while the wifi latch is down, so the
                                    // client keeps receiving NOWIFI.
                                    if (isWifiConnect == false) {
                                        Log.d(TAG, applianceId + " : wifi is disconnect, check network !");
                                        if (socketListerner != null) {
                                            socketListerner.messageResult(applianceId, "1", "NOWIFI", null, null);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // In smart box mode each pass starts a new status thread, whether or not
                        // the previous one has finished.
                        updateSmartBoxStatus();
                    }
                }

                try {
                    // This 100 ms sleep is the tick unit behind every sleep-count value used with
                    // this thread.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads the login name, the CDN address from the database (using the built-in fallback for
     * each missing part) and the app version code. All are cached in fields for later socket inits
     * and CDN handlers.
     */
    private void readAppBaseInfo() {

        userName = appliancesRegisterInfo.getUserLoginName();

        LivehomeDatabase database = LivehomeDatabase.getInstance(this);
        CdnInfo cdninfo = database.readCDNInfo();

        cdnInfoIp = cdninfo.getIp();
        cdnInfoPort = cdninfo.getPhonePort();

        if (cdnInfoIp == null) {
            cdnInfoIp = CDN_IP;
        }
        if (cdnInfoPort == null) {
            cdnInfoPort = CDN_PORT;
        }

        try {
            PackageInfo pinfo = this.getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            appVersion = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        StringBuilder buff = new StringBuilder();
        buff.append("userName : ").append(userName).append("\n");
        buff.append("cdnInfoIp : ").append(cdnInfoIp).append("\n");
        buff.append("cdnInfoPort : ").append(cdnInfoPort).append("\n");
        buff.append("appVersion : ").append(appVersion).append("\n");

        Log.v(TAG, buff.toString());
    }

    /**
     * Rebuilds an appliance's connection from scratch on a new thread. It disconnects, which
     * removes the entry from ht, and clears all discovered LAN IPs. It then re-inits once per
     * saved address with a null server and target 0, so the CDN defaults apply. The first call
     * creates a fresh entry with a CdnControl; the later calls only add their address to it.
     */
    private void startSwitchConnect(final String applianceId) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                ApplianceControl tempApplianceControl = GetApplianceControl(applianceId);
                if (tempApplianceControl != null) {
                    int strType = tempApplianceControl.strType;

                    // The size and the address list come from the old entry, which this thread
                    // still holds after DisConnectedControlSocket removes it from the map.
                    int size = tempApplianceControl.addressList.size();

                    DisConnectedControlSocket(applianceId);

                    devIp.clear();
                    Udphelper.instance().devClear();

                    int address;
                    for (int i = 0; i < size; ++i) {
                        address = Util.changeStringToInterger(tempApplianceControl.addressList.get(i));

                        InitControlConnectSocket(null, null, 0, false, strType, address, applianceId);
                    }

                    // Requests a poll right away, so the new connection's status is fetched
                    // without waiting out the 8-second interval.
                    if (updateStatusThread != null) {
                        updateStatusThread.resetSleepCount(1);
                    }
                }
            }
        }).start();
    }

    /**
     * Works like startSwitchConnect, but reuses the stored server ip, port and connect target and
     * keeps the LAN IP caches. It is used for a reconnect on an unchanged network.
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
                    int strType = tempApplianceControl.strType;
                    int size = tempApplianceControl.addressList.size();

                    DisConnectedControlSocket(applianceId);

                    int address;
                    for (int i = 0; i < size; ++i) {
                        address = Util.changeStringToInterger(tempApplianceControl.addressList.get(i));

                        InitControlConnectSocket(ip, port, connectTarget, false, strType, address,
                                applianceId);
                    }

                    if (updateStatusThread != null) {
                        updateStatusThread.resetSleepCount(1);
                    }
                }
            }
        }).start();
    }

    /**
     * Runs at most one reconnect pass at a time. With an id, it reconnects that appliance, doing a
     * full switch when the current SSID differs from the one recorded at connect time. With null,
     * it walks every appliance and chooses by comparing the current and recorded network types.
     * Each choice is announced to the client through messageResult before it starts.
     */
    private synchronized void runReconnectThread(final String applianceId) {

        if (reconnectThread == null) {
            // The SSID is captured before the thread starts, so the comparisons below use the
            // network seen when the reconnect was requested.
            final String ssid = DorvaDexWifiManager.instance(this).getCurrentWifiSSID();

            Log.d(TAG, "Current Wifi SSID : " + ssid);

            reconnectThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    // When a wifi SSID was found, it checks once a second, up to 20 times, for
                    // wifi to report connected. It carries on either way after that.
                    if (ssid != null) {

                        int i = 20;
                        boolean iswifiSSIDAvailable = false;

                        while (iswifiSSIDAvailable == false && i-- > 0) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (DorvaDexWifiManager.instance(null).isNetworkWifiConnected()) {
                                iswifiSSIDAvailable = true;
                                break;
                            } else {
                                continue;
                            }
                        }
                    }

                    if (applianceId != null && applianceId.length() != 0) {

                        ApplianceControl tempApplianceControl = GetApplianceControl(applianceId);
                        if (tempApplianceControl != null) {

                            Log.d(TAG, "Last Wifi SSID : " + tempApplianceControl.wifiName);

                            // Example: the recorded wifiName is home and the current SSID is
                            // office, so the switch path runs. Equal names, or a null current
                            // SSID, take the plain reconnect instead.
                            if (ssid != null && false == ssid.equals(tempApplianceControl.wifiName)) {

                                Log.d(TAG, "wifi switch, connect with WIFI ... " + applianceId);

                                if (socketListerner != null) {
                                    socketListerner.messageResult(applianceId, "1", "WIFI", null, null);
                                }

                                startSwitchConnect(applianceId);

                            } else {

                                Log.d(TAG, "reconnect with WIFI ... " + applianceId);

                                if (socketListerner != null) {
                                    socketListerner.messageResult(applianceId, "1", "REWIFI", null, null);
                                }

                                startSocketReconnect(applianceId);
                            }
                        }
                    } else if (ht != null) {

                        Set<String> set = ht.keySet();

                        for (Iterator<String> it = set.iterator(); it.hasNext(); ) {
                            String ApplianceId = it.next();

                            ApplianceControl tempApplianceControl = GetApplianceControl(ApplianceId);
                            if (tempApplianceControl != null) {

                                Log.d(TAG, "Last Wifi SSID : " + tempApplianceControl.wifiName);

                                // A pending request marks every appliance as needing a connection
                                // and forgets its LAN IP, so the branches below treat all of them.
                                if (isNeedReconnect) {

                                    tempApplianceControl.isNeedConnect = true;

                                    tempApplianceControl.localIp = null;
                                    devIp.clear();
                                    Udphelper.instance().devClear();
                                }

                                // Three cases, checked in order: now on mobile but connected over
                                // wifi; now on wifi but connected over mobile; or on wifi both
                                // times. Appliances with isNeedConnect false, or with a recorded
                                // or current type of -1, are left alone.
                                if (tempApplianceControl.isNeedConnect == true && currentNetworkType == MOBILE
                                        && WIFI == tempApplianceControl.networkType) {

                                    Log.d(TAG, "connect with MOBILE ... " + ApplianceId);

                                    if (socketListerner != null) {
                                        socketListerner.messageResult(ApplianceId, "1", "MOBILE", null, null);
                                    }

                                    startSwitchConnect(ApplianceId);

                                } else if (tempApplianceControl.isNeedConnect == true && WIFI == currentNetworkType
                                        && tempApplianceControl.networkType == MOBILE) {

                                    Log.d(TAG, "connect with WIFI ... " + ApplianceId);

                                    if (socketListerner != null) {
                                        socketListerner.messageResult(ApplianceId, "1", "WIFI", null, null);
                                    }

                                    startSwitchConnect(ApplianceId);

                                } else if (tempApplianceControl.isNeedConnect == true && WIFI == currentNetworkType
                                        && WIFI == tempApplianceControl.networkType) {

                                    if (ssid != null && false == ssid.equals(tempApplianceControl.wifiName)) {

                                        Log.d(TAG, "wifi switch, connect with WIFI ... " + ApplianceId);

                                        if (socketListerner != null) {
                                            socketListerner.messageResult(ApplianceId, "1", "WIFI", null, null);
                                        }

                                        startSwitchConnect(ApplianceId);
                                    } else {

                                        Log.d(TAG, "reconnect with WIFI ... " + ApplianceId);

                                        if (socketListerner != null) {
                                            socketListerner.messageResult(ApplianceId, "1", "REWIFI", null, null);
                                        }

                                        startSocketReconnect(ApplianceId);
                                    }
                                }
                            }
                        }
                    }

                    // Cleared under the same lock that runReconnectThread takes, so a new pass can
                    // start only after this one ends. A request flag set during the pass is also
                    // cleared here.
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
     * Looks up the appliance's LAN IP in the UDP helper's discovery results, on a worker thread.
     * It returns early when the entry is missing, a discovery is already running, or the appliance
     * is not connected (unless this is an offline login).
     */
    private void startDevDiscovery(final String applianceId) {

        ApplianceControl tempApplianceControl = GetApplianceControl(applianceId);

        if (tempApplianceControl == null) {
            Log.d(TAG, applianceId + " , tempApplianceControl == null , return");
            return;
        } else if (tempApplianceControl.devDiscoveryThread != null) {
            Log.d(TAG, applianceId + " , devDiscoveryThread != null , return");
            return;
        } else if (!offlinelogin && !tempApplianceControl.isConnect) {
            Log.d(TAG, applianceId + " , is not connected ! , return");
            return;
        }

        if (tempApplianceControl.devDiscoveryThread == null) {

            tempApplianceControl.devDiscoveryThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        if (tempApplianceControl != null) {

                            Log.v(TAG, applianceId + " , IP scanning ...");

                            String localIp = (String) Udphelper.instance().getstat(applianceId).get("ip");

                            // A found IP means the multicast lock is no longer needed. The IP goes
                            // into both the entry and devIp, so the poller can copy it into a
                            // rebuilt entry.
                            if (localIp != null && localIp.length() != 0) {

                                if (lock != null && multiCastLocked) {
                                    lock.release();
                                    multiCastLocked = false;
                                    Log.v(TAG, "multiCastLock release <- ");
                                }

                                tempApplianceControl.localIp = localIp;
                                devIp.put(applianceId, tempApplianceControl.localIp);
                                Log.i(TAG, applianceId + " , IP : " + tempApplianceControl.localIp);

                                tempApplianceControl.onlineStat = 2;
                                Log.d(TAG, applianceId + " : STATUS_ON_LOCAL, can be connect to " + tempApplianceControl.localIp);

                                if (socketListerner != null) {
                                    socketListerner.messageResult(applianceId, null, null, null, null);
                                }
                            } else {
                                Log.v(TAG, applianceId + " , IP scanning fail !");

                                // Synchronized on the service, so two discovery threads cannot
                                // both acquire the lock. It is acquired only when a module version
                                // is known and differs from MODULE_VERSION; with a null version
                                // nothing is acquired.
                                synchronized (SBoxDevicesService.this) {
                                    if (lock != null && !multiCastLocked) {
                                        if (tempApplianceControl.version != null && (!tempApplianceControl.version.equals(MODULE_VERSION))) {
                                            lock.acquire();
                                            multiCastLocked = true;
                                            Log.v(TAG, "multiCastLock acquire -> ");
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.w(TAG, "startDevDiscovery Exception e : " + applianceId);
                    }

                    // Reached after success, failure or a caught exception, so a later poll can
                    // start another discovery.
                    tempApplianceControl.devDiscoveryThread = null;
                }
            });
            tempApplianceControl.devDiscoveryThread.start();
        }
    }

    /**
     * Asks the server whether an upgrade exists, on at most one worker thread per appliance. A
     * query runs only when there is a user, a known module version and is_checked is not yet 1.
     */
    private void upgradeCheck(String applianceId) {

        final ApplianceControl tempApplianceControl = GetApplianceControl(applianceId);

        if (tempApplianceControl == null) {
            Log.d(TAG, applianceId + " , tempApplianceControl == null , return");
            return;
        } else if (tempApplianceControl.upgradeCheckThread != null) {
            Log.d(TAG, applianceId + " , upgradeCheckThread != null , return");
            return;
        }

        if (tempApplianceControl.upgradeCheckThread == null) {

            tempApplianceControl.upgradeCheckThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    // Obtained here on demand, because onStartCommand may have had no extras or
                    // its own attempt may have failed.
                    if (user == null) {
                        try {
                            user = LHUser.getInstance(appliancesRegisterInfo.getUserLoginName(), appliancesRegisterInfo.getUserLoginPassword(), url);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    if (user != null && tempApplianceControl.version != null && (!"1".equals(GetVersionInfo(applianceId, "is_checked")))) {

                        Log.i(TAG, "query version : " + tempApplianceControl.version);

                        HashMap<String, String> map = null;

                        try {
                            // A failed query leaves map null and is handled like no upgrade.
                            // is_checked still becomes 1, so there is no retry until a new version
                            // table is stored.
                            map = user.getApkVersion(tempApplianceControl.version, "app_m001_4004_ota");
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        // info is null when no version table exists; in that case nothing is
                        // recorded and the next pass queries again.
                        Hashtable<String, String> info = versionInfo.get(applianceId);

                        if (map != null) {
                            Log.i(TAG, "upgradeCheck succeed!");
                            if (info != null) {
                                info.putAll(map);
                                info.put("is_checked", "1");
                            }
                        } else {
                            Log.i(TAG, "This version is the latest!");
                            if (info != null) {
                                info.put("is_checked", "1");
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
     * Decides, on the polling thread, whether to try LAN discovery. An offline login tries on
     * every pass. Otherwise, if the appliance's own access point is visible, it is marked as in AP
     * mode and its LAN IP is dropped. If not, discovery runs only when the phone's current SSID
     * equals the router the appliance was registered on.
     */
    private void updateLAN(String applianceId) {

        LivehomeDatabase database = LivehomeDatabase.getInstance(this);
        ApplianceInfo applianceInfo = database.queryApplianceById(applianceId);

        if (applianceInfo != null) {
            String currentWifiName = DorvaDexWifiManager.instance(this).getCurrentWifiSSID();

            // Builds the appliance's access-point name from its id: remove the prefix, lowercase
            // the rest, then put the prefix back. Example: AIH-W401-A1B2 becomes AIH-W401-a1b2,
            // and a bare A1B2 gives the same result.
            String sendMsg = applianceId;
            String sendMsgTemp = sendMsg.replaceAll("AIH-W401-", "");
            sendMsg = "AIH-W401-" + sendMsgTemp.toLowerCase(Locale.ENGLISH);
            String currApplianceRoute = applianceInfo.getApplianceLocationWifi();

            ApplianceControl tempApplianceControl = GetApplianceControl(applianceId);

            if (tempApplianceControl != null) {
                if (offlinelogin == true) {
                    startDevDiscovery(applianceId);
                } else {
                    if (DorvaDexWifiManager.instance(this).isApplianceWifiAvailable(sendMsg) != null) {

                        tempApplianceControl.localIp = null;
                        devIp.remove(applianceId);
                        Udphelper.instance().devClear();

                        tempApplianceControl.onlineStat = 3;

                        Log.d(TAG, applianceId + " : STATUS_ON_AP, refresh online status!");

                        if (socketListerner != null) {
                            socketListerner.messageResult(applianceId, null, null, null, null);
                        }
                    } else {
                        // When the database has no router name, it is fetched from the server
                        // through the user object and saved. The save runs even if the fetch
                        // failed, in which case the row is written back unchanged.
                        if (currApplianceRoute == null || currApplianceRoute.length() < 1) {
                            try {
                                if (user != null) {
                                    user.getSAInfoFromModuleID(applianceId);
                                    currApplianceRoute = user.getRouteName();
                                    applianceInfo.setApplianceLocationWifi(currApplianceRoute);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }

                            database.updateApplianceInfo(applianceInfo);
                        }

                        if (currApplianceRoute != null && currApplianceRoute.length() >= 1) {
                            if (currApplianceRoute.equals(currentWifiName)) {
                                startDevDiscovery(applianceId);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Refreshes status over the WAN on at most one worker thread per appliance. With a cdnControl
     * it runs a handshake: wait for the CDN link, send the online command, send the get-ID
     * command, then query all status. Each wait lasts at most 30 × 100 ms = 3 s and is abandoned
     * if polling stops. Without a cdnControl it queries status directly, but only for a connected
     * appliance on the local network.
     */
    private void updateWAN(String applianceId) {

        final ApplianceControl tempApplianceControl = GetApplianceControl(applianceId);

        if (tempApplianceControl != null && tempApplianceControl.updateWANThread == null) {
            tempApplianceControl.updateWANThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    if (tempApplianceControl.cdnControl != null) {
                        int i = 30;
                        boolean isOnline = false;

                        // Each wait loop ends early when the poll thread is null or stopped, so
                        // stopUpdataThread also cancels handshakes in progress.
                        while (updateStatusThread != null && updateStatusThread.getStopflag() == false) {
                            if (i-- > 0) {
                                if (tempApplianceControl.cdnControl == null || tempApplianceControl.cdnControl.GetCdnActive() == false) {
                                    try {
                                        Thread.sleep(100);
                                        continue;
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                        continue;
                                    }
                                } else {
                                    break;
                                }
                            } else {
                                break;
                            }
                        }

                        if (tempApplianceControl.cdnControl != null && tempApplianceControl.cdnControl.GetCdnActive() == true && tempApplianceControl.isConnect) {
                            // Counted as missed until messageResult sees the reply to the online
                            // command and resets the counter to RECONNECT_COUNT.
                            tempApplianceControl.cdnControl.packOnlineCommand();
                            tempApplianceControl.noResponseCount--;

                            int j = 30;
                            while (updateStatusThread != null && updateStatusThread.getStopflag() == false) {
                                if (j-- > 0) {
                                    if (tempApplianceControl.cdnControl == null || tempApplianceControl.cdnControl.GetCdnOnline() == false) {
                                        try {
                                            Thread.sleep(100);
                                            continue;
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                            continue;
                                        }
                                    } else {
                                        isOnline = true;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }

                            if (isOnline == true) {
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (tempApplianceControl.cdnControl != null && isOnline == true && tempApplianceControl.isConnect) {

                                tempApplianceControl.cdnControl.packGetIDCommand();

                                j = 30;
                                boolean isGetId = false;
                                while (updateStatusThread != null && updateStatusThread.getStopflag() == false) {
                                    if (j-- > 0) {
                                        // The wait continues while GetCdnAddress() returns 1 and
                                        // ends on any other value.
                                        if (tempApplianceControl.cdnControl == null || 1 == tempApplianceControl.cdnControl.GetCdnAddress()) {
                                            try {
                                                Thread.sleep(100);
                                                continue;
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                                continue;
                                            }
                                        } else {
                                            isGetId = true;
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }

                                if (isGetId == true) {
                                    try {
                                        Thread.sleep(100);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }

                                if (tempApplianceControl.cdnControl != null && isGetId == true && tempApplianceControl.isConnect) {

                                    if (tempApplianceControl.version == null && 136 != tempApplianceControl.strType) { // smart box has no module version
                                        if (tempApplianceControl != null && tempApplianceControl.wifiControl != null) {
                                            tempApplianceControl.wifiControl.querywifiModuleVersion();
                                        }

                                        try {
                                            Thread.sleep(100);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // No status query is sent while the CDN reports an upgrade in
                                    // progress, and reconnectCount is then left unchanged too.
                                    if (tempApplianceControl.cdnControl != null && tempApplianceControl.cdnControl.isUpgrading() == false) {

                                        if (tempApplianceControl.deviceControl != null) {
                                            // Set before the query so that sendCommand can
                                            // recognise the outgoing packet as this automatic
                                            // poll. reconnectCount drops here and is restored when
                                            // the query's reply arrives.
                                            tempApplianceControl.autoUpdateCommandIsSend = UPDATA_COMMAND_IS_GOING_TO_SEND;
                                            tempApplianceControl.deviceControl.getDevicesAllStatus(false);
                                        }
                                        tempApplianceControl.reconnectCount--;
                                    }
                                }
                            }
                        } else {
                            // The CDN never became active, or the socket is not connected: a
                            // missed response is counted without sending anything.
                            tempApplianceControl.noResponseCount--;
                        }
                    } else if (tempApplianceControl.deviceControl != null && tempApplianceControl.isConnect
                            && 2 == tempApplianceControl.onlineStat) {

                        // Direct path, taken only when onlineStat is 2. It asks for the module
                        // version first if unknown, with a short pause before the status query.
                        if (tempApplianceControl.version == null && (136 != tempApplianceControl.strType)) {
                            if (tempApplianceControl != null && tempApplianceControl.wifiControl != null) {
                                tempApplianceControl.wifiControl.querywifiModuleVersion();
                            }

                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                        if (tempApplianceControl.deviceControl != null) {
                            tempApplianceControl.autoUpdateCommandIsSend = UPDATA_COMMAND_IS_GOING_TO_SEND;
                            tempApplianceControl.deviceControl.getDevicesAllStatus(false);
                        }
                        tempApplianceControl.reconnectCount--;
                    }

                    tempApplianceControl.updateWANThread = null;
                }
            });

            tempApplianceControl.updateWANThread.start();
        }
    }

    /**
     * Does nothing while a thread object exists, even a stopped one. startUpdataThread clears a
     * stopped thread before calling this.
     */
    public void updateStatusThreadStart() {

        if (updateStatusThread == null) {
            updateStatusThread = new UpdateStatusThread();
            updateStatusThread.start();
        }
    }

    /**
     * Works out the real type of an appliance that connected with type 0 and swaps its generic
     * device control for the matching class. Only the start of the thread is synchronized; the
     * thread itself runs without a lock.
     */
    public synchronized void startDiscernThread(final String applianceId) {

        final ApplianceControl applianceControl = GetApplianceControl(applianceId);
        if (applianceControl == null) {
            return;
        }
        if (applianceControl.updateT == null) {
            applianceControl.updateT = new Thread() {

                @Override
                public void run() {

                    ApplianceControl tempApplianceControl = null;

                    int strType = 0;
                    int i = 3; // 3 * 5 * 1 = 15 s
                    // Up to 3 rounds. Each round sends an address query, then checks the reported
                    // type once a second up to 5 times. The loop stops early if the entry
                    // disappears, loses its control or disconnects.
                    while (strType == 0) {
                        if (i-- > 0) {
                            tempApplianceControl = GetApplianceControl(applianceId);
                            if (tempApplianceControl != null && tempApplianceControl.deviceControl != null && tempApplianceControl.isConnect) {
                                tempApplianceControl.deviceControl.QueryAddress();

                                int j = 5;
                                while (j-- > 0 && tempApplianceControl != null && tempApplianceControl.deviceControl != null) {
                                    // The cast relies on the entry still holding the generic
                                    // DevicesControl that InitControlConnectSocket builds for type
                                    // 0.
                                    strType = ((DevicesControl) (tempApplianceControl.deviceControl)).GetDeivesType();
                                    if (strType != 0) {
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

                        } else {
                            break;
                        }
                    }

                    if (tempApplianceControl != null && tempApplianceControl.deviceControl != null && strType != 0) {
                        // The address and connect target are taken from the old control and copied
                        // into the replacement before the old one is detached.
                        int address = tempApplianceControl.deviceControl.GetDeivesAddress();
                        int connectTarget = tempApplianceControl.connectTarget;

                        // Each branch unhooks the old control from the listener and blanks its id,
                        // then builds the class for that type. A nonzero type outside the list
                        // keeps the generic control, but the type is still recorded.
                        if (1 == strType) {

                            tempApplianceControl.deviceControl.setSoketConnectListener(null);
                            tempApplianceControl.deviceControl.setApplianceId("");
                            tempApplianceControl.deviceControl = null;

                            tempApplianceControl.deviceControl = new AirConditionControl();
                            tempApplianceControl.deviceControl.setApplianceId(applianceId);
                            tempApplianceControl.deviceControl.SetDeivesType(strType);
                            tempApplianceControl.deviceControl.SetDeivesAddress(address);
                            tempApplianceControl.deviceControl.SetConnectTarget(connectTarget);
                            tempApplianceControl.deviceControl.setSoketConnectListener(socketListerner);
                        } else if (21 == strType) {

                            tempApplianceControl.deviceControl.setSoketConnectListener(null);
                            tempApplianceControl.deviceControl.setApplianceId("");
                            tempApplianceControl.deviceControl = null;

                            tempApplianceControl.deviceControl = new DehumidifiersControl();
                            tempApplianceControl.deviceControl.setApplianceId(applianceId);
                            tempApplianceControl.deviceControl.SetDeivesType(strType);
                            tempApplianceControl.deviceControl.SetDeivesAddress(address);
                            tempApplianceControl.deviceControl.SetConnectTarget(connectTarget);
                            tempApplianceControl.deviceControl.setSoketConnectListener(socketListerner);
                        } else if (25 == strType) {

                            tempApplianceControl.deviceControl.setSoketConnectListener(null);
                            tempApplianceControl.deviceControl.setApplianceId("");
                            tempApplianceControl.deviceControl = null;

                            tempApplianceControl.deviceControl = new HotfanControl();
                            tempApplianceControl.deviceControl.setApplianceId(applianceId);
                            tempApplianceControl.deviceControl.SetDeivesType(strType);
                            tempApplianceControl.deviceControl.SetDeivesAddress(address);
                            tempApplianceControl.deviceControl.SetConnectTarget(connectTarget);
                            tempApplianceControl.deviceControl.setSoketConnectListener(socketListerner);
                        } else if (24 == strType) {

                            tempApplianceControl.deviceControl.setSoketConnectListener(null);
                            tempApplianceControl.deviceControl.setApplianceId("");
                            tempApplianceControl.deviceControl = null;

                            tempApplianceControl.deviceControl = new AirCleanerControl();
                            tempApplianceControl.deviceControl.setApplianceId(applianceId);
                            tempApplianceControl.deviceControl.SetDeivesType(strType);
                            tempApplianceControl.deviceControl.SetDeivesAddress(address);
                            tempApplianceControl.deviceControl.SetConnectTarget(connectTarget);
                            tempApplianceControl.deviceControl.setSoketConnectListener(socketListerner);
                        } else if (136 == strType) {

                            tempApplianceControl.deviceControl.setSoketConnectListener(null);
                            tempApplianceControl.deviceControl.setApplianceId("");
                            tempApplianceControl.deviceControl = null;

                            tempApplianceControl.deviceControl = new SmartBoxControl(SBoxDevicesService.this);
                            tempApplianceControl.deviceControl.setApplianceId(applianceId);
                            tempApplianceControl.deviceControl.SetDeivesType(strType);
                            tempApplianceControl.deviceControl.SetDeivesAddress(address);
                            tempApplianceControl.deviceControl.SetConnectTarget(connectTarget);
                            tempApplianceControl.deviceControl.setSoketConnectListener(socketListerner);
                        } else if (145 == strType) {

                            tempApplianceControl.deviceControl.setSoketConnectListener(null);
                            tempApplianceControl.deviceControl.setApplianceId("");
                            tempApplianceControl.deviceControl = null;

                            tempApplianceControl.deviceControl = new StoveControl();
                            tempApplianceControl.deviceControl.setApplianceId(applianceId);
                            tempApplianceControl.deviceControl.SetDeivesType(strType);
                            tempApplianceControl.deviceControl.SetDeivesAddress(address);
                            tempApplianceControl.deviceControl.SetConnectTarget(connectTarget);
                            tempApplianceControl.deviceControl.setSoketConnectListener(socketListerner);
                        } else if (253 == strType) {

                            tempApplianceControl.deviceControl.setSoketConnectListener(null);
                            tempApplianceControl.deviceControl.setApplianceId("");
                            tempApplianceControl.deviceControl = null;

                            tempApplianceControl.deviceControl = new MultiAirConditionControl();
                            tempApplianceControl.deviceControl.setApplianceId(applianceId);
                            tempApplianceControl.deviceControl.SetDeivesType(strType);
                            tempApplianceControl.deviceControl.SetDeivesAddress(address);
                            tempApplianceControl.deviceControl.SetConnectTarget(connectTarget);
                            tempApplianceControl.deviceControl.setSoketConnectListener(socketListerner);
                        } else if (39 == strType) {

                            tempApplianceControl.deviceControl.setSoketConnectListener(null);
                            tempApplianceControl.deviceControl.setApplianceId("");
                            tempApplianceControl.deviceControl = null;

                            tempApplianceControl.deviceControl = new OvenControl();
                            tempApplianceControl.deviceControl.setApplianceId(applianceId);
                            tempApplianceControl.deviceControl.SetDeivesType(strType);
                            tempApplianceControl.deviceControl.SetDeivesAddress(address);
                            tempApplianceControl.deviceControl.SetConnectTarget(connectTarget);
                            tempApplianceControl.deviceControl.setSoketConnectListener(socketListerner);
                        } else if (54 == strType) {

                            tempApplianceControl.deviceControl.setSoketConnectListener(null);
                            tempApplianceControl.deviceControl.setApplianceId("");
                            tempApplianceControl.deviceControl = null;

                            tempApplianceControl.deviceControl = new MobileAirConditionControl();
                            tempApplianceControl.deviceControl.setApplianceId(applianceId);
                            tempApplianceControl.deviceControl.SetDeivesType(strType);
                            tempApplianceControl.deviceControl.SetDeivesAddress(address);
                            tempApplianceControl.deviceControl.SetConnectTarget(connectTarget);
                            tempApplianceControl.deviceControl.setSoketConnectListener(socketListerner);
                        } else if (37 == strType) {

                            tempApplianceControl.deviceControl.setSoketConnectListener(null);
                            tempApplianceControl.deviceControl.setApplianceId("");
                            tempApplianceControl.deviceControl = null;

                            tempApplianceControl.deviceControl = new FtHeaterControl();
                            tempApplianceControl.deviceControl.setApplianceId(applianceId);
                            tempApplianceControl.deviceControl.SetDeivesType(strType);
                            tempApplianceControl.deviceControl.SetDeivesAddress(address);
                            tempApplianceControl.deviceControl.SetConnectTarget(connectTarget);
                            tempApplianceControl.deviceControl.setSoketConnectListener(socketListerner);
                        }

                        // Recording the type stops later CDN online reports from starting another
                        // discern thread for this entry.
                        tempApplianceControl.strType = strType;
                        tempApplianceControl.deviceControl.setDevicesAllFunction();
                    }

                    if (tempApplianceControl != null) {
                        tempApplianceControl.updateT = null;
                    }
                }
            };

            applianceControl.updateT.start();
        }
    }

    /**
     * Turns three kinds of broadcast into updates of currentNetworkType, isWifiConnect and
     * isNeedReconnect. It starts a reconnect pass when one is requested outside binding, and
     * starts or stops UDP discovery.
     */
    public class NetworkConnectChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Defaults to connected. Only explicit disabling or disabled states, or a wifi network
            // that is not connected, turn it false.
            boolean wifiisConnected = true;
            boolean gprsConnected = false;

            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {

                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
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

            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {

                Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {

                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    NetworkInfo.State state = networkInfo.getState();

                    wifiisConnected = state == NetworkInfo.State.CONNECTED ? true : false;
                    if (wifiisConnected == true) {
                        currentNetworkType = WIFI;
                        // Example: two non-connected broadcasts raise the count to 2; the next
                        // CONNECTED broadcast then requests a reconnect and resets the count.
                        if (wifiDisconnectCount >= 2) {
                            isNeedReconnect = true;
                            Log.d(TAG, "wifiDisconnectCount : " + wifiDisconnectCount + " , isNeedReconnect : " + isNeedReconnect);
                        }
                        wifiDisconnectCount = 0;
                    } else {
                        // -1 matches neither MOBILE nor WIFI, so runReconnectThread's type
                        // comparisons skip appliances while wifi is down.
                        currentNetworkType = -1;
                        wifiDisconnectCount++;
                    }

                    Log.v(TAG, "wifiisConnected : " + wifiisConnected);
                }
            }

            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {

                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                if (null != wifi) {

                    wifiisConnected = wifi.isConnected();

                    // isWifiConnect latches false on any report of wifi down. Only a later
                    // connected report clears the latch, and that also requests a reconnect.
                    if (wifiisConnected == false) {
                        isWifiConnect = false;
                    }

                    if (isWifiConnect == false && wifiisConnected == true) {
                        isWifiConnect = wifiisConnected;
                        isNeedReconnect = true;

                        Log.d(TAG, "isNeedReconnect : " + isNeedReconnect);
                    }
                }
                if (null != gprs) {
                    gprsConnected = gprs.isConnected();
                }
                Log.v(TAG, "wifi : " + wifiisConnected + " ,  3g : " + gprsConnected);

                NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (info != null) {
                    // A switch to wifi-only or mobile-only connectivity requests a reconnect once,
                    // when currentNetworkType actually changes.
                    if (NetworkInfo.State.CONNECTED == info.getState()) {
                        if (wifiisConnected == true && gprsConnected == false) {
                            if (WIFI != currentNetworkType) {
                                currentNetworkType = WIFI;
                                isNeedReconnect = true;

                                Log.d(TAG, "isNeedReconnect on wifi : " + isNeedReconnect);
                            }
                        } else if (wifiisConnected == false && gprsConnected == true) {
                            if (MOBILE != currentNetworkType) {
                                currentNetworkType = MOBILE;
                                isNeedReconnect = true;

                                Log.d(TAG, "isNeedReconnect on mobile : " + isNeedReconnect);
                            }
                        }
                    } else if (info.getType() == ConnectivityManager.TYPE_WIFI && NetworkInfo.State.DISCONNECTING == info.getState()) {
                    }
                }

                // Only the connectivity broadcast starts a pass from here. Requests set by the
                // other two broadcasts wait until a pass runs.
                if (isNeedReconnect && !isDeviceBinding) {
                    runReconnectThread(null);
                }
            }

            // UDP discovery runs while wifi is up and the phone is not joined to an appliance's
            // own access point; otherwise it is stopped.
            if (wifiisConnected && DorvaDexWifiManager.instance(null).isApplianceWifiConnected() == false) {
                Udphelper.instance().Start(10000);
            } else {
                Udphelper.instance().Stop();
            }
        }
    }

    /**
     * Registers an appliance and opens its socket. For an id already in ht it only adds the
     * address and returns false, with no socket work; the reconnect helpers rely on this to attach
     * extra addresses to the entry their first call created. Smart box calls build smartBoxControl
     * instead of an ht entry. Returns true only when the socket service reports a successful init.
     */
    public boolean InitControlConnectSocket(String serverip, String serverport, int connectTarget, boolean isSmartBox,
                                            int type, int address, String applianceId) {

        boolean initsocket = false;

        if (applianceId != null) {
            // Ids are upper-cased so that entries made through this path match one another.
            // Example: aih-w401-a1 and AIH-W401-A1 share one entry.
            applianceId = applianceId.toUpperCase(Locale.ENGLISH);
        }

        ApplianceControl tempApplianceControl = GetApplianceControl(applianceId);

        if (tempApplianceControl != null) {

            if (tempApplianceControl.addressList == null) {
                tempApplianceControl.addressList = new ArrayList<String>();
            }
            if (tempApplianceControl.addressList.contains(Util.changeIntergerToString(address)) == false) {
                tempApplianceControl.addressList.add(Util.changeIntergerToString(address));
                Log.d(TAG, applianceId + " exist , add address : " + address);
            }
        } else {

            if (isSmartBox == false) {

                tempApplianceControl = new ApplianceControl();

                // A CDN handler exists only for connect target 0. Whether it exists later decides
                // updateWAN's path and whether discern runs right after connect.
                if (connectTarget == 0) {
                    tempApplianceControl.cdnControl = new CdnControl();
                    tempApplianceControl.cdnControl.SetCdnUser(userName);
                    tempApplianceControl.cdnControl.SetappVer(Util.changeIntergerToString(appVersion));
                    tempApplianceControl.cdnControl.setApplianceId(applianceId);
                    tempApplianceControl.cdnControl.setSoketConnectListener(socketListerner);
                }

                tempApplianceControl.ip = serverip;
                tempApplianceControl.port = serverport;
                tempApplianceControl.connectTarget = connectTarget;
                tempApplianceControl.strType = type;
                tempApplianceControl.isNeedConnect = false;
                tempApplianceControl.isConnect = false;
                tempApplianceControl.networkType = currentNetworkType;

                // The SSID recorded here is what runReconnectThread compares against to detect a
                // wifi switch.
                if (WIFI == currentNetworkType) {
                    tempApplianceControl.wifiName = DorvaDexWifiManager.instance(this).getCurrentWifiSSID();
                }

                if (tempApplianceControl.addressList == null) {
                    tempApplianceControl.addressList = new ArrayList<String>();
                    tempApplianceControl.addressList.add(Util.changeIntergerToString(address));
                    Log.d(TAG, applianceId + " add address : " + address);
                }

                // Maps type codes to device control classes. Any other type, including 0, gets the
                // generic DevicesControl, which startDiscernThread can query and replace.
                if (1 == type) {
                    tempApplianceControl.deviceControl = new AirConditionControl();
                } else if (21 == type) {
                    tempApplianceControl.deviceControl = new DehumidifiersControl();
                } else if (25 == type) {
                    tempApplianceControl.deviceControl = new HotfanControl();
                } else if (24 == type) {
                    tempApplianceControl.deviceControl = new AirCleanerControl();
                } else if (136 == type) {
                    tempApplianceControl.deviceControl = new SmartBoxControl(this);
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
                tempApplianceControl.deviceControl.setApplianceId(applianceId);
                tempApplianceControl.deviceControl.SetDeivesType(type);
                tempApplianceControl.deviceControl.SetDeivesAddress(address);
                tempApplianceControl.deviceControl.SetConnectTarget(connectTarget);
                tempApplianceControl.deviceControl.setSoketConnectListener(socketListerner);

                tempApplianceControl.wifiControl = new WifiControl();
                tempApplianceControl.wifiControl.setApplianceId(applianceId);
                tempApplianceControl.wifiControl.SetConnectTarget(connectTarget);
                tempApplianceControl.wifiControl.setSoketConnectListener(socketListerner);

                if (tempApplianceControl != null) {
                    ht.put(applianceId, tempApplianceControl);
                }
            } else {

                this.isSmartBox = true;

                smartBoxControl = new ApplianceControl();

                smartBoxControl.deviceControl = new SmartBoxControl(this);

                smartBoxControl.deviceControl.setSoketConnectListener(socketListerner);
                smartBoxControl.deviceControl.setSmartBox(true);
            }

            // Offline login with no explicit server: the entry stays registered for LAN discovery,
            // but no socket is opened.
            if (offlinelogin == true && serverip == null) {
                Log.d(TAG, "is offline login : " + offlinelogin);
                return false;
            }

            StringBuilder buff = new StringBuilder();
            buff.append("Init Socket to ").append(applianceId).append(" , ");
            if (serverip == null) {
                buff.append(cdnInfoIp);
            } else {
                buff.append(serverip);
            }
            buff.append(":");
            if (serverport == null) {
                buff.append(cdnInfoPort);
            } else {
                buff.append(serverport);
            }
            buff.append(" ... ");

            Log.d(TAG, buff.toString());

            // A null server ip or port falls back to the CDN address loaded by readAppBaseInfo. If
            // the socket service is not bound yet, the init counts as failed.
            if (socketService != null) {
                initsocket = socketService.initSocketServiceConnect(
                        serverip == null ? cdnInfoIp : serverip, serverport == null ? cdnInfoPort : serverport,
                        connectTarget, isSmartBox, applianceId, userName);
            }

            if (!initsocket) {

                if (socketService != null) {
                    socketService.disSocketConnect(applianceId);
                }

                Log.w(TAG, "Init Socket to " + applianceId + " fail !");

                // Outside binding, a failure resets the entry to offline with no address, sets
                // reconnectCount to 0 and sets isNeedConnect, so the next poll starts a reconnect
                // pass. During binding the entry is dropped instead.
                if (!isSmartBox) {
                    if (!isDeviceBinding) {

                        devIp.remove(applianceId);
                        Udphelper.instance().devClear();

                        if (ht.get(applianceId) != null) {
                            ht.get(applianceId).localIp = null;
                        }

                        if (ht.get(applianceId) != null) {
                            ht.get(applianceId).ip = null;
                        }

                        if (ht.get(applianceId) != null) {
                            ht.get(applianceId).port = null;
                        }

                        if (ht.get(applianceId) != null) {
                            ht.get(applianceId).connectTarget = 0;
                        }

                        if (ht.get(applianceId) != null) {
                            ht.get(applianceId).onlineStat = 0;

                            Log.d(TAG, applianceId + " : STATUS_OFF_LINE (default)");
                        }

                        if (ht.get(applianceId) != null) {
                            ht.get(applianceId).reconnectCount = 0;
                        }

                        if (ht.get(applianceId) != null) {
                            ht.get(applianceId).isNeedConnect = true;
                        }
                    } else {
                        ht.remove(applianceId);
                    }
                }
            } else {

                Log.i(TAG, "Init Socket to " + applianceId + " succeed !");

                if (ht.get(applianceId) != null) {
                    ht.get(applianceId).isConnect = true;
                }

                // Only an explicit server address marks the appliance as local. On the CDN route,
                // onlineStat waits for the online report parsed in onTextMessage.
                if (serverip != null && ht.get(applianceId) != null) {
                    ht.get(applianceId).onlineStat = 2;
                }

                // Discern runs here only for an unknown type on a non-CDN route. CDN appliances
                // start it from onTextMessage once they report online.
                if (tempApplianceControl != null && tempApplianceControl.strType == 0
                        && tempApplianceControl.cdnControl == null) {
                    startDiscernThread(applianceId);
                }
            }
        }

        return initsocket;
    }

    /**
     * Switches the service into smart box mode and starts listening for phone connections. The box
     * control created here is what the AT+SBOX handlers and SA callbacks dereference.
     */
    public void initPhoneSocketConnect() {
        if (socketService != null) {
            socketService.initPhoneSocketServer();
        }

        isSmartBox = true;
        smartBoxControl = new ApplianceControl();
        smartBoxControl.deviceControl = new SmartBoxControl(this);
        smartBoxControl.deviceControl.setSoketConnectListener(socketListerner);
        smartBoxControl.deviceControl.setSmartBox(true);
    }

    public void initSaSocketServer() {
        if (socketService != null) {
            socketService.initSaSocketServer();
        }
    }

    public void initCdnSocketClient(String cdnip, String cdnPort) {
        if (socketService != null) {
            socketService.initCdnSocketClient(cdnip, cdnPort);
        }
    }

    /**
     * Both socket counts are 0 while the socket service is not bound.
     */
    public int getSaSocketNum() {
        if (socketService != null) {
            return socketService.getSaSockcetNum();
        }
        return 0;
    }

    public int getPhoneSocketNum() {
        if (socketService != null) {
            return socketService.getPhoneSockcetNum();
        }
        return 0;
    }

    /**
     * Closes the socket and nulls all three handlers, so threads still holding the entry see null,
     * then removes the entry from ht. Unknown ids are ignored.
     */
    public void DisConnectedControlSocket(String applianceId) {

        ApplianceControl tempApplianceControl = GetApplianceControl(applianceId);
        if (tempApplianceControl != null) {

            Log.d(TAG, "Disconnect Socket to " + applianceId + " ... ");

            if (socketService != null) {
                socketService.disSocketConnect(applianceId);
            }

            tempApplianceControl.deviceControl = null;
            tempApplianceControl.wifiControl = null;
            tempApplianceControl.cdnControl = null;

            ht.remove(applianceId);
        }
    }

    /**
     * Disconnects every appliance. ConcurrentHashMap's iterator allows the removals made inside
     * the loop.
     */
    public void ClearControlSocket() {

        if (ht != null) {
            Set<String> set = ht.keySet();
            for (Iterator<String> it = set.iterator(); it.hasNext(); ) {
                String applianceId = it.next();
                DisConnectedControlSocket(applianceId);
            }
        }
    }

    /**
     * The comparison is exact, so the id to keep must match the stored case.
     */
    public void ClearControlSocketExcept(String applianceId) {

        if (ht != null) {
            Set<String> set = ht.keySet();
            for (Iterator<String> it = set.iterator(); it.hasNext(); ) {
                String ApplianceId = it.next();

                if (false == ApplianceId.equals(applianceId)) {
                    DisConnectedControlSocket(ApplianceId);
                }
            }
        }
    }

    /**
     * Only asks the socket service to reconnect. Unlike the disconnect path, the entry and its
     * handlers are kept.
     */
    public void ReConnectedControlSocket(String applianceId) {

        if (socketService != null) {

            Log.d(TAG, "Reconnect Socket to " + applianceId + " ... ");

            socketService.reSocketConnect(applianceId);
        }
    }

    /**
     * Callback target for the socket service and all protocol handlers. Every method is
     * synchronized on this listener, so incoming replies, outgoing sends and SA events are handled
     * one at a time. A send that sleeps also holds up all the others.
     */
    public class SocketConnectListener implements ISoketConnectListener {

        @Override
        public synchronized void onConnecting(String ApplianceId) {
        }

        @Override
        public synchronized void onConnected(String ApplianceId) {
        }

        /**
         * Handlers' reconnect and disconnect requests go through the service's own methods, so a
         * disconnect also removes the ht entry.
         */
        @Override
        public synchronized void reconnect(String applianceId) {
            ReConnectedControlSocket(applianceId);
        }

        @Override
        public synchronized void disconnect(String applianceId) {
            DisConnectedControlSocket(applianceId);
        }

        @Override
        public synchronized void onTextMessage(String result, String applianceId) {

            // Results that start with either prefix are treated as hex-encoded text and converted
            // to plain text before parsing.
            if (result != null && (result.startsWith("2B") || result.startsWith("41"))) {
                Log.d(TAG, "recv : Id = " + applianceId + " , result = (ASCII) " + Util.asciiToString(result));
                result = Util.asciiToString(result);
            } else {
                Log.d(TAG, "recv : Id = " + applianceId + " , result = " + result);
            }

            ApplianceControl tempApplianceControl = GetApplianceControl(applianceId);

            if (tempApplianceControl != null) {

                boolean parsecdnflag = false;
                boolean parsewififlag = false;

                // Each reply goes to at most one parser: the CDN handler first, then the wifi
                // module, then the device control.
                if (tempApplianceControl.cdnControl != null) {
                    parsecdnflag = tempApplianceControl.cdnControl.ParseResult(result);
                }

                if (parsecdnflag) {

                    if (tempApplianceControl.cdnControl != null && tempApplianceControl.cdnControl.GetNeedUpdateStatus()) {
                        tempApplianceControl.cdnControl.procresponse();
                    }

                    if (tempApplianceControl.cdnControl != null) {

                        // The CDN online state updates onlineStat only when the appliance is not
                        // already local (2).
                        if (tempApplianceControl.cdnControl.GetCdnOnline()) {
                            if (2 != tempApplianceControl.onlineStat) {
                                tempApplianceControl.onlineStat = 1;
                                Log.d(TAG, applianceId + " : STATUS_ON_LINE");
                            }
                        } else {
                            if (2 != tempApplianceControl.onlineStat) {
                                tempApplianceControl.onlineStat = 0;
                                Log.d(TAG, applianceId + " : STATUS_OFF_LINE");
                            }
                        }
                    }

                    // device reported a disconnect through the CDN: treat it as offline
                    if (tempApplianceControl.cdnControl != null && tempApplianceControl.cdnControl.isDisconnect()) {
                        Udphelper.instance().devClear();

                        tempApplianceControl.onlineStat = 0;

                        Log.d(TAG, applianceId + " : STATUS_OFF_LINE (+DISCONNECT:)");
                    }

                    // A CDN appliance of unknown type starts discerning as soon as it is reported
                    // online.
                    if (1 == tempApplianceControl.onlineStat && tempApplianceControl.strType == 0) {
                        startDiscernThread(applianceId);
                    }
                } else {
                    if (tempApplianceControl.wifiControl != null) {
                        parsewififlag = tempApplianceControl.wifiControl.ParseResult(result);
                    }

                    if (parsewififlag) {

                        if (tempApplianceControl.wifiControl != null && 136 != tempApplianceControl.strType) {
                            String version = tempApplianceControl.wifiControl.getwifiModuleVersion();
                            if (version != null && version.length() != 0) {
                                // A leading v is dropped, so v1.2 is stored and compared as 1.2.
                                if (version.startsWith("v")) {
                                    version = version.substring(1);
                                }

                                // A new version replaces the whole table, dropping is_checked and
                                // any upgrade keys, so upgradeCheck queries again for that
                                // version.
                                if (false == version.equals(tempApplianceControl.version)) {

                                    Hashtable<String, String> info = new Hashtable<String, String>();
                                    info.put("current_version", version);

                                    versionInfo.put(applianceId, info);
                                    tempApplianceControl.version = version;
                                    Log.i(TAG, applianceId + " , version : " + version);
                                }
                            }
                        }
                    } else {
                        if (tempApplianceControl.deviceControl != null) {
                            tempApplianceControl.deviceControl.ParseResult(result);
                        }
                    }
                }
            }
        }

        @Override
        public synchronized void onClosed(String ApplianceId) {
        }

        /**
         * Central result path. It resets the failure counters when a reply matches the CDN online
         * command or the device's status query, and consumes a status reply marked as skipped.
         * Everything else goes to the client Handler. Internal callers pass null or made-up fields
         * just to trigger a status refresh on the client.
         */
        @Override
        public synchronized void messageResult(String applianceid, String address, String cmd, String result, String errorno) {

            ApplianceControl tempApplianceControl = GetApplianceControl(applianceid);

            if (tempApplianceControl != null && tempApplianceControl.cdnControl != null) {
                String queryCmd = tempApplianceControl.cdnControl.getOnlineCmd();

                if (queryCmd != null && queryCmd.equals(cmd)) {
                    tempApplianceControl.noResponseCount = RECONNECT_COUNT;
                }
            }

            if (tempApplianceControl != null && tempApplianceControl.deviceControl != null) {
                String queryCmd = tempApplianceControl.deviceControl.getQueryCmd();

                if (queryCmd != null && queryCmd.equals(cmd)) {
                    tempApplianceControl.reconnectCount = RECONNECT_COUNT;

                    // State 3 means another command was sent while the automatic query was in
                    // flight. The query's reply is dropped here rather than forwarded, and the
                    // state returns to 0.
                    if (UPDATE_COMMAND_SKIP == tempApplianceControl.autoUpdateCommandIsSend) {
                        tempApplianceControl.autoUpdateCommandIsSend = 0;
                        Log.w(TAG, applianceid + " , skip : " + cmd);
                        return;
                    }
                    tempApplianceControl.autoUpdateCommandIsSend = 0;

                    Log.d(TAG, applianceid + " , get : " + cmd);
                }
            }

            if (applianceHandler != null) {

                Message applianceMessage = new Message();
                applianceMessage.what = 128;
                Bundle applianceData = new Bundle();
                applianceData.putString("appliance_id", applianceid);
                applianceData.putString("appliance_address", address);
                applianceData.putString("appliance_cmd", cmd);
                applianceData.putString("appliance_result", result);
                applianceData.putString("appliance_errorno", errorno);
                applianceMessage.setData(applianceData);

                if (applianceHandler != null) {
                    applianceHandler.sendMessage(applianceMessage);
                }
            }
        }

        @Override
        public synchronized void onError(String result, String applianceId) {

            StringBuilder buff = new StringBuilder();
            buff.append(result).append(" to ").append(applianceId).append(" fail !!!");
            Log.e(TAG, buff.toString());
        }

        /**
         * Wraps every device command sent as a string. It pushes the next poll at least 5 seconds
         * out, advances the auto-update state, paces sends and records the time, then sends. It
         * returns SUCCEED or ERROR, not the socket service's raw result.
         */
        @Override
        public synchronized String sendCommand(String applianceId, String command) {

            String cmd = command;
            Log.v(TAG, "send : Id = " + applianceId + " , Cmd = (string) " + cmd);

            if (socketService == null) {
                return "ERROR";
            }

            if (updateStatusThread != null) {

                // Example: with 10 ticks left, the count becomes 50, so the next automatic pass
                // waits about 5 seconds. A count already at 50 or more is left as it is.
                if (updateStatusThread.getSleepCount() < 50) {
                    updateStatusThread.resetSleepCount(50);
                }

                ApplianceControl tempApplianceControl = GetApplianceControl(applianceId);

                // After updateWAN sets state 1, the first send is taken to be the automatic query
                // and moves the state to 2. A different command sent while in state 2 moves it to
                // 3. Repeating the last command leaves it at 2.
                if (tempApplianceControl != null
                        && UPDATA_COMMAND_IS_GOING_TO_SEND == tempApplianceControl.autoUpdateCommandIsSend) {
                    tempApplianceControl.autoUpdateCommandIsSend = UPDATA_COMMAND_IS_SENDING;
                } else if (tempApplianceControl != null
                        && UPDATA_COMMAND_IS_SENDING == tempApplianceControl.autoUpdateCommandIsSend
                        && cmd != null && false == cmd.equals(tempApplianceControl.lastCmd)) {
                    tempApplianceControl.autoUpdateCommandIsSend = UPDATE_COMMAND_SKIP;
                }

                if (tempApplianceControl != null) {

                    long intervalTime = (System.currentTimeMillis() - tempApplianceControl.lastTime) / 1000;
                    Log.v(TAG, "intervalTime : " + intervalTime + " s");

                    // Whole seconds since the last send. More than 50 forces a reconnect on the
                    // next poll. A value of 0 while the automatic query is in flight adds a 500 ms
                    // pause. Example: a send 300 ms after the previous one gives 0 and waits.
                    if (intervalTime > 50) {
                        Log.d(TAG, "intervalTime > 50 s ,need reconnect socket !");
                        tempApplianceControl.reconnectCount = 0;
                    } else if (0 == intervalTime
                            && UPDATA_COMMAND_IS_SENDING == tempApplianceControl.autoUpdateCommandIsSend) {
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

            if (socketService == null) {
                return "ERROR";
            }

            String flag = socketService.socketServiceSendCommand(applianceId, command);

            // A failure changes counters only on wifi: reconnectCount drops by one. During device
            // binding, a count at or below zero reconnects at once instead of waiting for the
            // poller.
            if (flag.equals("ERROR")) {
                Log.w(TAG, "Send command fail !");
            } else {
                return "SUCCEED";
            }

            if (WIFI == currentNetworkType) {

                ApplianceControl tempApplianceControl = GetApplianceControl(applianceId);

                if (tempApplianceControl != null) {
                    tempApplianceControl.reconnectCount--;
                    if (isDeviceBinding
                            && tempApplianceControl.reconnectCount <= 0) {
                        ReConnectedControlSocket(applianceId);
                    }
                }
            }

            return "ERROR";
        }

        /**
         * Same flow as the string overload. The command's hex form is used for logging and for the
         * lastCmd comparison, and a hex form starting with 41 is logged as text.
         */
        @Override
        public synchronized String sendCommand(String applianceId, byte[] command) {

            String cmd = Util.Bytes2HexString(command);
            if (cmd.startsWith("41")) {
                Log.v(TAG, "send : Id = " + applianceId + " , Cmd = (byte)(ASCII) " + new String(command));
            } else {
                Log.v(TAG, "send : Id = " + applianceId + " , Cmd = (byte) " + cmd);
            }

            if (socketService == null) {
                return "ERROR";
            }

            if (updateStatusThread != null) {

                if (updateStatusThread.getSleepCount() < 50) {
                    updateStatusThread.resetSleepCount(50);
                }

                ApplianceControl tempApplianceControl = GetApplianceControl(applianceId);

                if (tempApplianceControl != null
                        && UPDATA_COMMAND_IS_GOING_TO_SEND == tempApplianceControl.autoUpdateCommandIsSend) {
                    tempApplianceControl.autoUpdateCommandIsSend = UPDATA_COMMAND_IS_SENDING;
                } else if (tempApplianceControl != null
                        && UPDATA_COMMAND_IS_SENDING == tempApplianceControl.autoUpdateCommandIsSend
                        && cmd != null && false == cmd.equals(tempApplianceControl.lastCmd)) {
                    tempApplianceControl.autoUpdateCommandIsSend = UPDATE_COMMAND_SKIP;
                }

                if (tempApplianceControl != null) {

                    long intervalTime = (System.currentTimeMillis() - tempApplianceControl.lastTime) / 1000;
                    Log.v(TAG, "intervalTime : " + intervalTime + " s");

                    if (intervalTime > 50) {
                        Log.d(TAG, "intervalTime > 50 s ,need reconnect socket !");
                        tempApplianceControl.reconnectCount = 0;
                    } else if (0 == intervalTime
                            && UPDATA_COMMAND_IS_SENDING == tempApplianceControl.autoUpdateCommandIsSend) {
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

            if (socketService == null) {
                return "ERROR";
            }

            String flag = socketService.socketServiceSendCommand(applianceId, command);

            if (flag.equals("ERROR")) {
                Log.w(TAG, "Send command fail !");
            } else {
                return "SUCCEED";
            }

            if (WIFI == currentNetworkType) {

                ApplianceControl tempApplianceControl = GetApplianceControl(applianceId);

                if (tempApplianceControl != null) {
                    tempApplianceControl.reconnectCount--;
                    if (isDeviceBinding
                            && tempApplianceControl.reconnectCount <= 0) {
                        ReConnectedControlSocket(applianceId);
                    }
                }
            }

            return "ERROR";
        }

        @Override
        public synchronized void processResult(String devid, byte[] buff) {
        }

        @Override
        public synchronized void cdnSocketReconnect() {
        }

        @Override
        public synchronized void cdnSocketDisconnect() {
            if (socketService != null) {
                socketService.disCDNSocketConnect();
            }
        }

        @Override
        public synchronized void cdnConnectError(int error) {
            if (socketService != null) {
                if (4 == error) {
                    Log.e(TAG, "Creat CDN client BufferedReader is null!");
                }
            }
        }

        /**
         * In smart box mode, AT+SBOX commands that arrive over the CDN are parsed by the box
         * control, and its reply is sent back over the CDN. Config and unbind successes are
         * reported to the client under the box id; an SA unbind success detaches that kind of
         * appliance. smartBoxControl must already be set.
         */
        @Override
        public synchronized void cdnProcessResult(String result) {

            if (socketService != null && result != null) {
                if (-1 != result.indexOf("AT+SBOX")) {
                    SmartBoxControl tempBoxControl = (SmartBoxControl) smartBoxControl.deviceControl;
                    String retuenResult = tempBoxControl.parseAtBoxcmd(result);
                    if (retuenResult == null) {
                        return;
                    }

                    String flag = socketService.sendCommandToCdn(retuenResult);
                    Log.d(TAG, "smart box send to phone  = " + retuenResult + "  flag  = " + flag);

                    if (retuenResult.equals("+SBOXCONFIG:SUCCEED")) {
                        Log.v(TAG, "config smartbox ...");
                        socketListerner.messageResult(boxSSID, "1", "SBOXCONFIG", "SUCCEED", "0");
                    } else if (retuenResult.equals("+SBOXUNB:SUCCEED")) {
                        Log.v(TAG, "unbinder smartbox ...");
                        socketListerner.messageResult(boxSSID, "1", "SBOXUNB", "SUCCEED", "0");
                    } else if (retuenResult.equals("+SBOXSAUNB:SUCCEED")) {
                        smartboxUnbindAppliance(tempBoxControl.getUnbindApplianceType(), "SBOXSAUNB");
                    }
                }
            }
        }

        /**
         * Same handling as cdnProcessResult, but for a connected phone: the box's reply goes back
         * to that phone's user id.
         */
        @Override
        public synchronized void phoneProcessResult(String userID, String result) {

            if (socketService != null && result != null) {
                Log.v(TAG, "recv : Id= " + userID + " ,   " + result);
                if (-1 != result.indexOf("AT+SBOX")) {
                    SmartBoxControl tempBoxControl = (SmartBoxControl) smartBoxControl.deviceControl;
                    String retuenResult = tempBoxControl.parseAtBoxcmd(result);
                    if (retuenResult != null) {
                        String flag = socketService.sendCommandToPhone(userID, retuenResult);
                        Log.d(TAG, "smart box send to phone  = " + retuenResult + "  flag  = " + flag);

                        if (retuenResult.equals("+SBOXCONFIG:SUCCEED")) {
                            Log.v(TAG, "config smartbox ...");
                            socketListerner.messageResult(boxSSID, "1", "SBOXCONFIG", "SUCCEED", "0");
                        } else if (retuenResult.equals("+SBOXUNB:SUCCEED")) {
                            Log.v(TAG, "unbinder smartbox ...");
                            socketListerner.messageResult(boxSSID, "1", "SBOXUNB", "SUCCEED", "0");
                        } else if (retuenResult.equals("+SBOXSAUNB:SUCCEED")) {
                            smartboxUnbindAppliance(tempBoxControl.getUnbindApplianceType(), "SBOXSAUNB");
                        }
                    }
                }
            }
        }

        @Override
        public synchronized void phoneConncetSucceed(String userID) {

            if (socketService != null) {
                Log.d(TAG, " phone Connected to smartbox ! userId : " + userID);
            }
        }

        @Override
        public synchronized String phoneSendCommand(String userID, String cmd) {

            if (socketService != null) {
                return socketService.sendCommandToPhone(userID, cmd);
            }
            return "ERROR";
        }

        @Override
        public synchronized void phoneConnectError(String userID) {
            Log.e(TAG, "phone socket connect timeout!  user = " + userID);
        }

        /**
         * Handles bytes from a sub-appliance socket. Data whose hex form starts with F4F5 is kept
         * as hex; anything else is read as text. A heartbeat line gets an answer. The data then
         * goes to the wifi parser and, if that does not take it, to the device control of the four
         * attached kinds; other types are not parsed.
         */
        @Override
        public synchronized void saProcessResult(String moduleId, byte[] result) {

            if (socketService != null) {
                System.out.println(Arrays.toString(result));
                String ret = null;
                ret = Util.Bytes2HexString(result);

                if (ret != null && !ret.startsWith("F4F5")) {
                    ret = new String(result);
                }

                Log.v(TAG, "sa recive data  = " + ret + " id = " + moduleId);
                if (ret.equals("AT+WFHB=1\r\n")) {
                    byte[] sendData = "+WFHB:SUCCEED\r\n".getBytes();
                    saSendCommand(moduleId, sendData);
                }

                ApplianceControl tempApplianceControl = GetApplianceControl(moduleId);
                if (tempApplianceControl != null) {
                    if (tempApplianceControl != null && tempApplianceControl.wifiControl != null
                            && tempApplianceControl.wifiControl.ParseResult(ret)) {
                        Log.v(TAG, "Result parsed by wifiControl !");
                    } else {
                        AirConditionControl tempAirConditionControl;
                        DehumidifiersControl tempDehumidifiersControl;
                        AirCleanerControl tempAirCleanerControl;
                        HotfanControl tempHotfanControl;

                        if (tempApplianceControl.strType == 1) { // air conditioner
                            tempAirConditionControl = (AirConditionControl) tempApplianceControl.deviceControl;
                            tempAirConditionControl.ParseResult(ret);
                        } else if (tempApplianceControl.strType == 21) { // dehumidifier
                            tempDehumidifiersControl = (DehumidifiersControl) tempApplianceControl.deviceControl;
                            tempDehumidifiersControl.ParseResult(ret);
                        } else if (tempApplianceControl.strType == 24) { // air cleaner
                            tempAirCleanerControl = (AirCleanerControl) tempApplianceControl.deviceControl;
                            tempAirCleanerControl.ParseResult(ret);
                        } else if (tempApplianceControl.strType == 25) { // hotfan
                            tempHotfanControl = (HotfanControl) tempApplianceControl.deviceControl;
                            tempHotfanControl.ParseResult(ret);
                        }

                        Log.v(TAG, "Result parsed by deviceControl !");
                    }
                }
            }
        }

        /**
         * Accepts a sub-appliance connection only if its module id is listed in the box's SA
         * table; any other is disconnected. An accepted module gets a fresh ApplianceControl for
         * its kind at address 1, is added to ht and attached to the box. It is marked controllable
         * or uncontrollable depending on whether it has quit smart mode, and saved to the database
         * the first time it is seen.
         */
        @Override
        public synchronized void saConncetSucceed(String moduleId) {

            if (socketService != null) {

                SmartBoxControl tempBoxControl = (SmartBoxControl) smartBoxControl.deviceControl;
                ConcurrentHashMap<String, String> saInfo = tempBoxControl.getSaInfo();

                if (saInfo != null && saInfo.size() > 0) {

                    if (saInfo.containsKey(moduleId)) {

                        String saType = saInfo.get(moduleId);

                        if (saType != null) {
                            Log.d(TAG, "------sa Connected ! moduleId : " + moduleId + " tpye = " + saType);

                            if (saType.equals("aircon")) {

                                airconControl = new ApplianceControl();

                                airconControl.strType = 1;
                                airconControl.deviceControl = new AirConditionControl();
                                airconControl.deviceControl.setApplianceId(moduleId);
                                airconControl.deviceControl.setSmartBox(true);
                                airconControl.deviceControl.SetDeivesType(1);
                                airconControl.deviceControl.SetDeivesAddress(1);
                                airconControl.deviceControl.setSoketConnectListener(socketListerner);
                                airconControl.wifiControl = new WifiControl();
                                airconControl.wifiControl.setApplianceId(moduleId);
                                airconControl.wifiControl.setSmartBox(true);
                                airconControl.wifiControl.setSoketConnectListener(socketListerner);

                                ht.put(moduleId, airconControl);

                                if (!tempBoxControl.isAirconQuitSmartMode()) {
                                    tempBoxControl.setAirconSmartStatus("controllable");

                                    Log.v(TAG, "Aircon is not quit smartMode");
                                } else {
                                    tempBoxControl.setAirconSmartStatus("uncontrollable");

                                    Log.v(TAG, "Aircon is quit smartMode");
                                }

                                tempBoxControl.setAirConditionControl((AirConditionControl) airconControl.deviceControl);

                            } else if (saType.equals("dehumidifier")) {

                                dehumidifierControl = new ApplianceControl();

                                dehumidifierControl.strType = 21;
                                dehumidifierControl.deviceControl = new DehumidifiersControl();
                                dehumidifierControl.deviceControl.setApplianceId(moduleId);
                                dehumidifierControl.deviceControl.setSmartBox(true);
                                dehumidifierControl.deviceControl.SetDeivesType(21);
                                dehumidifierControl.deviceControl.SetDeivesAddress(1);
                                dehumidifierControl.deviceControl.setSoketConnectListener(socketListerner);
                                dehumidifierControl.wifiControl = new WifiControl();
                                dehumidifierControl.wifiControl.setApplianceId(moduleId);
                                dehumidifierControl.wifiControl.setSmartBox(true);
                                dehumidifierControl.wifiControl.setSoketConnectListener(socketListerner);

                                ht.put(moduleId, dehumidifierControl);

                                if (!tempBoxControl.isDehQuitSmartMode()) {
                                    tempBoxControl.setDehSmartStatus("controllable");

                                    Log.v(TAG, "Deh is not quit smartMode");
                                } else {
                                    tempBoxControl.setDehSmartStatus("uncontrollable");

                                    Log.v(TAG, "Deh is quit smartMode");
                                }

                                tempBoxControl.setDehumidifiersControl((DehumidifiersControl) dehumidifierControl.deviceControl);

                            } else if (saType.equals("purify")) {

                                purifyControl = new ApplianceControl();

                                purifyControl.strType = 24;
                                purifyControl.deviceControl = new AirCleanerControl();
                                purifyControl.deviceControl.setApplianceId(moduleId);
                                purifyControl.deviceControl.setSmartBox(true);
                                purifyControl.deviceControl.SetDeivesType(24);
                                purifyControl.deviceControl.SetDeivesAddress(1);
                                purifyControl.deviceControl.setSoketConnectListener(socketListerner);
                                purifyControl.wifiControl = new WifiControl();
                                purifyControl.wifiControl.setApplianceId(moduleId);
                                purifyControl.wifiControl.setSmartBox(true);
                                purifyControl.wifiControl.setSoketConnectListener(socketListerner);

                                ht.put(moduleId, purifyControl);
                                if (!tempBoxControl.isAircleanQuitSmartMode()) {
                                    tempBoxControl.setPurifySmartStatus("controllable");

                                    Log.v(TAG, "Airclean is not quit smartMode");
                                } else {
                                    tempBoxControl.setPurifySmartStatus("uncontrollable");

                                    Log.v(TAG, "Airclean is quit smartMode");
                                }

                                tempBoxControl.setAirCleanerControl((AirCleanerControl) purifyControl.deviceControl);

                            } else if (saType.equals("hotfan")) {

                                hotfanControl = new ApplianceControl();

                                hotfanControl.strType = 25;
                                hotfanControl.deviceControl = new HotfanControl();
                                hotfanControl.deviceControl.setApplianceId(moduleId);
                                hotfanControl.deviceControl.setSmartBox(true);
                                hotfanControl.deviceControl.SetDeivesType(25);
                                hotfanControl.deviceControl.SetDeivesAddress(1);
                                hotfanControl.deviceControl.setSoketConnectListener(socketListerner);
                                hotfanControl.wifiControl = new WifiControl();
                                hotfanControl.wifiControl.setApplianceId(moduleId);
                                hotfanControl.wifiControl.setSmartBox(true);
                                hotfanControl.wifiControl.setSoketConnectListener(socketListerner);

                                ht.put(moduleId, hotfanControl);

                                if (!tempBoxControl.isHotfanQuitSmartMode()) {
                                    tempBoxControl.setHotfanSmartStatus("controllable");

                                    Log.v(TAG, "hotfan is not quit smartMode");
                                } else {
                                    tempBoxControl.setHotfanSmartStatus("uncontrollable");

                                    Log.v(TAG, "hotfan is quit smartMode");
                                }

                                tempBoxControl.setHotfanControl((HotfanControl) hotfanControl.deviceControl);
                            }

                            LivehomeDatabase database = LivehomeDatabase.getInstance(SBoxDevicesService.this);

                            ApplianceInfo tempAppliance = database.queryApplianceById(moduleId);
                            if (tempAppliance == null) {
                                // --- save sa binder info --
                                ApplianceInfo appliaceInfo = new ApplianceInfo();
                                appliaceInfo.setAppliancesId(moduleId);
                                appliaceInfo.setAppliancesType(saType);
                                database.insertApplianceInfo(appliaceInfo);

                                Log.v(TAG, " save new sa binder  type = " + saType + "  moduleId  = " + moduleId);
                            }
                        }
                    } else {
                        Log.v(TAG, " ***remove not register sa " + moduleId);
                        socketService.removeSAClient(moduleId);
                    }
                } else {
                    Log.v(TAG, " ***remove not register sa " + moduleId);
                    socketService.removeSAClient(moduleId);
                }
            }
        }

        /**
         * Records the send time before sending; updateSmartBoxStatus uses this to hold back its
         * own status query.
         */
        @Override
        public synchronized String saSendCommand(String moduleId, byte[] cmd) {

            if (socketService != null) {
                long cuntTime = System.currentTimeMillis();
                lastSendCmdTime.put(moduleId, cuntTime);
                Log.v(TAG, "send : Id= " + moduleId + " ,  Cmd = (byte) " + Util.Bytes2HexString(cmd));
                return socketService.sendCommandToSa(moduleId, cmd);
            }
            return "ERROR";
        }

        /**
         * Uses the type stored in the database for the module id to mark that kind uncontrollable
         * and detach its control. A module with no database row, or with an unknown type, is
         * ignored.
         */
        @Override
        public synchronized void saConnectError(String moduleId) {

            if (socketService != null) {
                SmartBoxControl boxControl = null;
                ApplianceInfo tempaircons = null;

                boxControl = (SmartBoxControl) smartBoxControl.deviceControl;

                if (boxControl != null) {
                    LivehomeDatabase database = LivehomeDatabase.getInstance(SBoxDevicesService.this);

                    tempaircons = database.queryApplianceById(moduleId);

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
    }

    /**
     * Finds the first SA module id registered with the given type. If one exists and that kind is
     * not already nosa, it marks the kind nosa and reports the command as succeeded for that
     * module id. For a type outside the four kinds, the status stays an empty string, which counts
     * as not nosa.
     */
    private void smartboxUnbindAppliance(String type, String cmd) {

        if (smartBoxControl != null && smartBoxControl.deviceControl != null) {
            String applianceId = null;

            SmartBoxControl tempBoxControl = (SmartBoxControl) smartBoxControl.deviceControl;
            ConcurrentHashMap<String, String> saInfo = tempBoxControl.getSaInfo();

            if (saInfo != null && saInfo.size() > 0) {

                Set<String> saIds = saInfo.keySet();

                for (String moudleId : saIds) {
                    String tempType = saInfo.get(moudleId);

                    if (tempType.equals(type)) {
                        applianceId = moudleId;
                        Log.v(TAG, "unbind sa can't find the sa moduleid = " + applianceId);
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

                socketListerner.messageResult(applianceId, "1", cmd, "SUCCEED", "0");
            }
        }
    }

    /**
     * Smart box poll, on its own thread. For each entry in ht it sends a full status query unless
     * the module was sent a command in the last 2 seconds, waits 500 ms, then sends the wifi
     * module query. Finally it packs the box's own status.
     */
    private void updateSmartBoxStatus() {

        new Thread(new Runnable() {
            public void run() {

                if (ht != null) {
                    Set<String> ApplianceIdSet = ht.keySet();

                    for (Iterator<String> it = ApplianceIdSet.iterator(); it.hasNext(); ) {
                        String applianceId = it.next();
                        // The default of 1000 applies when the module has never been sent
                        // anything; being under 2000, it means no full query is sent. Example: a
                        // last send 3,500 ms ago gives 3500, and the query goes out.
                        long sendCmdIntervalTime = 1000;
                        if (lastSendCmdTime != null && lastSendCmdTime.size() > 0 && lastSendCmdTime.containsKey(applianceId)) {
                            sendCmdIntervalTime = System.currentTimeMillis() - lastSendCmdTime.get(applianceId);
                        }
                        Log.v(TAG, "66 and 30 cmd will delay 1000 - " + sendCmdIntervalTime + " ms");

                        ApplianceControl tempApplianceControl = ht.get(applianceId);

                        if (tempApplianceControl != null && tempApplianceControl.deviceControl != null) {
                            if (sendCmdIntervalTime > 2000) {
                                tempApplianceControl.deviceControl.getDevicesAllStatus(false);
                            }
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            if (tempApplianceControl.wifiControl != null) {
                                tempApplianceControl.wifiControl.querywifiDevice30cCmd();
                            }
                        }
                    }
                }

                if (smartBoxControl != null && smartBoxControl.deviceControl != null) {
                    SmartBoxControl smartBoxCtrl = (SmartBoxControl) smartBoxControl.deviceControl;
                    smartBoxCtrl.packAllStatus();
                }
            }
        }).start();
    }

    public void removeAllSocketClient() {

        if (socketService != null) {
            socketService.removeAllSocketClient();
        }
    }

    public void removeSaSocketClient(String moduleId) {

        if (socketService != null) {
            socketService.removeSAClient(moduleId);
        }
    }

    public void removeCDNSocket() {
        if (socketService != null) {
            socketService.disCDNSocketConnect();
        }
    }

    private void SetDeviceBinding(boolean isBinding) {
        isDeviceBinding = isBinding;
    }

    private boolean GetDeviceBinding() {
        return isDeviceBinding;
    }

    /**
     * Clears the reference before unbinding, so the null checks in other threads stop using the
     * service at once. Android does not call onServiceDisconnected for a voluntary unbind.
     */
    private void unBinderSocketService() {
        if (socketServiceConnect != null && socketService != null) {
            socketService = null;
            unbindService(socketServiceConnect);
        }
    }

    /**
     * Binding is asynchronous; socketService stays null until
     * SocketServiceConnect.onServiceConnected runs.
     */
    private void bindSocketService() {
        if (socketServiceConnect != null && socketService == null) {
            Intent service = new Intent(this, SBoxSocketService.class);
            bindService(service, socketServiceConnect, Context.BIND_AUTO_CREATE);
        }
    }
}
