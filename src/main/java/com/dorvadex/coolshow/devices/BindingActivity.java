/*
 * Binds a newly found appliance to the user's account over the local network. onCreate reads the
 * current Wi-Fi, gateway, offline flag and router credentials, loads the CDN address and calls
 * startBinding, which builds the binding screen and sends message 2 to the handler. bindDevice
 * chooses soft-AP or router mode for a picked device and posts the next handler message.
 * configureDevice loops over the appliance service's controller: query the device ID, set the
 * gateway, send the local flag, then send router Wi-Fi and CDN settings. showState advances the
 * screen from connecting to naming to the failure result. The naming step uploads the name, and
 * onPause and onDestroy close controllers and cancel pending work.
 */
package com.dorvadex.coolshow.devices;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.android.livehome.bean.CdnInfo;
import com.dorvadex.android.livehome.bean.PendingDevice;
import com.dorvadex.android.livehome.control.ApplianceController;
import com.dorvadex.android.livehome.control.DiscoveryManager;
import com.dorvadex.android.livehome.db.BindLoader;
import com.dorvadex.android.livehome.db.DeviceDao;
import com.dorvadex.android.livehome.service.ServiceHelper;
import com.dorvadex.android.livehome.wifi.WifiHelper;
import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.devices.bean.BindDeviceBean;
import com.dorvadex.coolshow.devices.data.BindDeviceApi;
import com.dorvadex.coolshow.devices.data.DeviceConverter;
import com.dorvadex.coolshow.devices.data.DeviceEvent;
import com.dorvadex.coolshow.general.bean.business.BindListCell;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.http.HttpClient;
import com.dorvadex.yibaker.util.LogUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ViewUtils;
import com.dorvadex.yibaker.view.TitleView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BindingActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "BindingActivity";


    /**
     * Used by configureDevice as the highest count at which setGatewayIp may still be sent; counts
     * 0 through 3 each send, so it is sent up to 4 times.
     */
    private static final int SEND_CONFIG_TIMES = 3;
    /**
     * The loop in configureDevice pre-decrements this, so it makes at most 19 passes.
     */
    private static final int CONFIG_TIMES = 20;
    private static final int CONFIG_PERIOD = 1000;
    private static final int WIFI_SENT_PERIOD = 2000;

    private static final int BIND_MODE_SOFT_PA = 3;//连接设备的soft pa

    private static final int TYPE_CODE_OVEN = 0x27;

    String deviceId;

    private String gatewayAddress;
    private View contentView, inputArea, resultArea;
    BindDeviceBean deviceBean;
    private static final int STATE_INIT = 0;
    private static final int STATE_CONNECT = 1;
    private static final int STATE_BIND = 2;
    private static final int STATE_NAME = 3;
    private static final int STATE_RESULT = 404;
    /**
     * Moves INIT → BIND → NAME → RESULT, one step per showState call; STATE_CONNECT is set only
     * briefly in startBinding.
     */
    int state = STATE_INIT;
    /**
     * Stays -1 until bindDevice sets 3 (soft AP) or 2 (router); configureDevice uses it to pick
     * the config thread mode.
     */
    private int bindMode = -1;

    int typeCode = 0;

    String qrCode = null;
    private String barCode = null;

    String nickName = null;
    String routerSsid = null;
    String routerPassword = null;
    String cdnDomain = null;
    String cdnPort = null;
    private String cdnIp = null;
    String deviceIdText = "";
    private String applianceType = null;
    String applianceIp = null;
    String applianceName = null;
    /**
     * Sent to the device by setLocalFlag; "1" when launched offline, otherwise "0".
     */
    private String localFlag = "0";

    boolean pendingBind;
    /**
     * The configureDevice loop runs only while this is true; bindDevice sets it.
     */
    boolean binding = false;
    boolean offline = false;
    boolean cdnBound = false;
    boolean wifiConfigured = false;
    boolean gatewayReady = false;
    boolean cdnConnected = false;
    /**
     * Together with cdnConnected, wifiConfigured and gatewayReady, this picks the next step in
     * configureDevice on each pass.
     */
    boolean configSucceeded = false;
    boolean paused = false;
    boolean unbindOnExit = false;

    private ArrayList<BindListCell> boundCells = null;
    ArrayList<BindListCell> softApCells = null;
    ArrayList<BindListCell> otherCells = null;

    /**
     * Maps device ID to type name; updateCellList copies these types into cells whose type is
     * still empty.
     */
    HashMap<String, String> typeMap = null;
    Hashtable<String, String> ipMap = new Hashtable<String, String>();

    BindingHandler handler = null;
    BindLoader bindLoader = null;

    private TitleView titleView;
    private ImageView loadingIcon, statusIcon;
    private Button confirmButton;
    EditText nameInput;
    String titleText;
    TextView titleLabel;
    String statusText;
    private TextView resultText;

    WifiConfiguration savedConfig = null;

    private Intent launchIntent = null;
    private ServiceHelper serviceHelper = null;
    com.dorvadex.android.livehome.appliance.SBoxServiceBinder applianceControl = null;
    private ServiceConnection applianceConnection = null;

    WifiManager.MulticastLock multicastLock = null;

    BindTask bindTask = null;
    Thread configThread = null;
    Thread scanThread = null;
    Thread pollThread = null;
    Thread cdnThread = null;
    Thread wifiThread = null;
    Thread deviceThread = null;
    Thread nameThread = null;
    Thread unbindThread = null;
    Boolean running = false;

    /**
     * Once configThread is set, later calls do nothing, so only the first mode and addresses take
     * effect.
     */
    final void startConfigThread(int configMode, String gatewayAddress, String bindServer, int port) {
        if (configThread == null) {
            configThread = new Thread(new ConfigRunnable(this, bindServer, gatewayAddress, configMode, port));
            configThread.start();
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DiscoveryManager.getInstance();
        DiscoveryManager.init();

        // 注册 EventBus , 监听
        EventBus.getDefault().register(this);

        // 初始化 handler
        handler = new BindingHandler(this);
        bindLoader = new BindLoader(this);
        // 初始化 bindDeviceBean
        deviceBean = new BindDeviceBean();

        applianceConnection = new ApplianceServiceConnection(this);

        // 获得当前连接的 wifi ssid
        routerSsid = WifiHelper.getInstance(this).getCurrentSsid();
        // 获得当前保存 使用过的wifi
        savedConfig = WifiHelper.getInstance(this).getConfiguration(routerSsid);

        gatewayAddress = WifiHelper.getInstance((Context) null).getGatewayAddress();
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        multicastLock = wifiManager.createMulticastLock("test wifi");

        // 接收 Intent
        launchIntent = getIntent();
        Bundle bundle = launchIntent.getExtras();

        titleText = getString(R.string.title_bind);

        if (bundle != null) {
            offline = bundle.getBoolean("offline", false);

            routerPassword = bundle.getString("password", null);
            // These overwrite the SSID read from Wi-Fi above; if the extra is absent, routerSsid
            // becomes null, and onResume then only binds the service.
            routerSsid = bundle.getString("wifiname", null);

            Log.v(TAG, "routerWifiSsid = " + routerSsid + ",routerWifiPassword = ******" +
                    ",applianceID:" + deviceId + ",gatewayAddress=" + gatewayAddress);
        }

        // The offline extra is false when missing, so without a bundle the flag stays "0".
        if (offline) {
            localFlag = "1";
        } else {
            localFlag = "0";
        }

        // 加载 CDN 信息
        loadCdnInfo();
        // Runs after loadCdnInfo so that the CDN domain and port are set before binding starts.
        startBinding();
    }

    private void updateCellList(Hashtable<String, String> ips) {
        Iterator<?> entries = ips.entrySet().iterator();
        int i = 0;
        boolean newFound = false;
        while (entries.hasNext()) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) entries.next();
            String keyText = (String) entry.getKey();
            String valueText = (String) entry.getValue();

            newFound = true;
            if (boundCells.size() > 0) {
                for (i = 0; i < boundCells.size(); i++) {
                    if ((boundCells.get(i)).getId().equalsIgnoreCase(keyText)) {
                        newFound = false;
                        (boundCells.get(i)).setIp(valueText);
                        (boundCells.get(i)).setNeedUpdate(true);
                        break;
                    }
                }
            }
            if (newFound) {
                BindListCell cell = new BindListCell(keyText, valueText);
                cell.setNeedUpdate(true);
                boundCells.add(cell);
                LogUtils.debug(TAG, "uid " + cell.getId() + ", type :" + cell.getDeviceType() + ",model:" + cell.getDeviceModel());
            }
        }

        // The index advances only when a cell is kept, because remove shifts the next cell into
        // slot i.
        i = 0;
        while (i < boundCells.size()) {
            if (!boundCells.get(i).isNeedUpdate()) {
                boundCells.remove(i);
            } else {
                (boundCells.get(i)).setNeedUpdate(false);
                i++;
            }
        }

        entries = typeMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) entries.next();
            String keyText = (String) entry.getKey();
            String typeText = (String) entry.getValue();

            for (i = 0; i < boundCells.size(); i++) {
                if (boundCells.get(i).getId().equals(keyText)) {
                    // Unlike the IP match above, this ID match is case-sensitive, and it only
                    // fills a type that is still empty.
                    if (boundCells.get(i).getDeviceType().equals("")) {
                        boundCells.get(i).setDeviceType(typeText);
                        Log.i(TAG, "updated id= " + keyText + " type= " + typeText);
                    }
                }
            }

        }
    }

    /**
     * Blocks the calling thread with sleeps of 1 s per pass (plus 2 s in the Wi-Fi branches), so
     * an unsuccessful run lasts at least 19 s. This method only resets its progress fields; each
     * pass reads them to choose the next step, so moving on depends on code elsewhere setting
     * deviceId, gatewayReady, wifiConfigured, cdnConnected and configSucceeded.
     */
    final boolean configureDevice(String gatewayAddress, String bindServer, String cdnDomain, String cdnPort, int deviceType, String wifiSSID, String wifiPassword) {
        cdnConnected = false;
        configSucceeded = false;
        wifiConfigured = false;
        deviceId = "";

        int configTime = CONFIG_TIMES;
        Log.i(TAG, "routerWifiSsid= " + wifiSSID + "  routerWifiPassword= ******");
        Log.i(TAG, "cdnInfoIp= " + cdnDomain + " cdnInfoPort= " + cdnPort + ",type:" + deviceType);
        int sendTime = 0;
        ApplianceController controller;

        // 依次: 获取设备 ID -> 设置网关 -> 设置本地标志 -> 配置路由器 wifi 与 CDN, 直到配置成功或超时
        while (--configTime > 0 && !configSucceeded && applianceControl != null && binding) {
            if (applianceControl != null && applianceControl.getDevice(gatewayAddress) != null && applianceControl.getDevice(gatewayAddress).connected) {
                applianceControl.setHandler(this.handler);
                controller = applianceControl.getDevice(gatewayAddress).controller;
                if (!cdnConnected) {
                    if (StringUtils.isEmpty(deviceId)) {
                        controller.queryDeviceId();
                    } else if (!gatewayReady && sendTime <= SEND_CONFIG_TIMES) {
                        Log.d(TAG, "send setGatewayIp : " + this.gatewayAddress);
                        sendTime = sendTime + 1;
                        controller.setGatewayIp(this.gatewayAddress);
                    } else if (!wifiConfigured) {
                        if (controller != null) {
                            Log.d(TAG, "setLocalFlag : " + this.localFlag);
                            controller.setLocalFlag(this.localFlag);
                        }
                        try {
                            Thread.sleep(WIFI_SENT_PERIOD);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (controller != null) {
                            Log.d(TAG, "configRouterWifi : " + wifiSSID + " , ******");
                            controller.configRouterWifi(wifiSSID, wifiPassword);
                        }

                        try {
                            Thread.sleep(WIFI_SENT_PERIOD);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        if (controller != null) {
                            Log.d(TAG, "configwifiRSInfo : " + cdnDomain + " , " + cdnPort);
                            controller.configWifiRsInfo(cdnDomain, cdnPort);
                        }
                    }
                } else {
                    if (controller != null) {
                        Log.d(TAG, "configConnectedCDN...");
                        controller.configConnectedCdn();
                    }
                }
                try {
                    Thread.sleep(CONFIG_PERIOD);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                Log.d(TAG, "config Module ininSocket...");
                if (bindMode == BIND_MODE_SOFT_PA){
                    startConfigThread(BIND_MODE_SOFT_PA, gatewayAddress, "192.168.1.10", deviceType);
                } else if (bindMode == 2) {
                    startConfigThread(2, gatewayAddress, bindServer, deviceType);
                } else {
                    startConfigThread(0, gatewayAddress, null, deviceType);
                }

                try {
                    Thread.sleep(CONFIG_PERIOD);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Without a device ID the result is false even if configSucceeded was set.
        String id = StringUtils.isEmpty(deviceId) ? null : deviceId;
        if (id != null) {
            return configSucceeded;
        }
        return false;
    }

    /**
     * Uses only the first stored CDN entry; cdnIp is set only when such an entry exists.
     */
    private void loadCdnInfo() {
        ArrayList<CdnInfo> cdnInfos = DeviceDao.getInstance(this).getCdnInfos();
        // The default domain and port are used when there are no entries or the first domain is
        // empty.
        if ((cdnInfos == null) || (cdnInfos.size() <= 0) ||
                (StringUtils.isEmpty(cdnInfos.get(0).getDomain()))) {
            this.cdnDomain = "203.0.113.10";
            this.cdnPort = "5820";
        } else {
            CdnInfo cdnInfo = cdnInfos.get(0);
            this.cdnDomain = cdnInfo.getDomain();
            this.cdnPort = cdnInfo.getPort();
            this.cdnIp = cdnInfo.getIp();
            if (StringUtils.isEmpty(this.cdnDomain)) {
                this.cdnDomain = "203.0.113.10";
                this.cdnPort = "5820";
            }
            Log.i(TAG,
                    "Domain : " + this.cdnDomain + "\nIp : " + this.cdnIp + "\nPort : " + this.cdnPort + "\n");
        }
    }

    private void initTitleView(int titleViewId) {
        titleView = (TitleView) findViewById(titleViewId);
        titleView.setCallback(new BindingTitleCallback(this));
    }

    /**
     * Only 0x27 maps to a name ("oven"); every other code gives "".
     */
    final String typeCodeToName(int deviceTypeCode) {
        String deviceName = "";

        switch (deviceTypeCode) {
            case TYPE_CODE_OVEN:
                deviceName = "oven";
                break;
        }
        return deviceName;
    }

    /**
     * With unbindOnExit set, only the bound device is kept in the service; otherwise all devices
     * are cleared. unbindService runs whenever bindService succeeded, even if the service never
     * connected. Clearing applianceControl lets bindApplianceControl bind again.
     */
    final void unbindApplianceControl() {
        if ((applianceConnection != null) && (applianceControl != null)) {
            if (unbindOnExit) {
                applianceControl.keepDevice(deviceId);
            } else {
                applianceControl.clearDevices();
            }
            applianceControl.setActive(false);
            Log.i(TAG, "unBinderApplianceControl");
            applianceControl = null;
        }
        if ((applianceConnection != null) && serviceBound) {
            serviceBound = false;
            unbindService(applianceConnection);
        }
    }

    /**
     * Set only when bindService returns true, so unbindApplianceControl unbinds only a binding
     * that was made.
     */
    private boolean serviceBound = false;

    /**
     * Skips binding while applianceControl is already held; clearing it in unbindApplianceControl
     * allows a later bind.
     */
    private void bindApplianceControl() {
        if ((applianceConnection != null) && (applianceControl == null)) {
            Log.i(TAG, "bindApplianceControl");
            Intent intent = new Intent("com.dorvadex.android.livehome.appliance.SBoxDevicesService");
            // Setting the package makes the intent resolve only to this app's own service.
            intent.setPackage(getPackageName());
            if (bindService(intent, applianceConnection, BIND_AUTO_CREATE)) {
                serviceBound = true;
            }
        }
    }

    /**
     * Refreshes softApCells from Wi-Fi scan results by the same mark-and-sweep as updateCellList.
     * The SSID is the cell ID, matched ignoring case, and the results are sorted first with
     * ScanResultComparator.
     */
    final void scanWifiNetworks() {
        boolean success = false;
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        //开始扫描wifi信息
        wifiManager.startScan();
        List<ScanResult> scanResults = wifiManager.getScanResults();

        Collections.sort(scanResults, new ScanResultComparator(this));
        for (int i = 0; i < scanResults.size(); i++) {
            String wifiSsid = scanResults.get(i).SSID;
            success = false;
            // A name of 12 characters containing "Yibaker_" (8 characters) leaves room for 4 more,
            // for example "Yibaker_1A2B".
            if ((wifiSsid.contains("Yibaker_")) && (wifiSsid.length() == 12)) {
                success = true;
                if (softApCells.size() > 0) {
                    for (int j = 0; j < softApCells.size(); j++) {
                        if (softApCells.get(j).getId().equalsIgnoreCase(wifiSsid)) {
                            success = false;
                            softApCells.get(j).setNeedUpdate(true);
                            break;
                        }
                    }
                }

                if (success) {
                    BindListCell cell = new BindListCell(wifiSsid, "Soft Ap");
                    LogUtils.debug(TAG,"发现新的soft Ap 设备 :" + cell.getId() + "信号强度:" + WifiManager.calculateSignalLevel(scanResults.get(i).level, 100));
                    cell.setNeedUpdate(true);
                    // 信号强度
                    if (!offline) {
                        cell.setTypeCode(WifiManager.calculateSignalLevel(scanResults.get(i).level, 100));
                        softApCells.add(cell);
                    }
                }
            }
        }

        // Cells not seen in this scan are removed; the index moves on only past kept cells.
        int m = 0;
        for (; m < softApCells.size(); ) {
            if (!softApCells.get(m).isNeedUpdate()) {
                softApCells.remove(m);
            } else {
                softApCells.get(m).setNeedUpdate(false);
                m++;
            }
        }
    }

    /**
     * Must run after handler, typeMap-dependent code and the saved Wi-Fi config are set up; it
     * recreates all three cell lists, so earlier entries are lost.
     */
    public void startBinding() {
        state = STATE_CONNECT;
        // state is CONNECT here, so showState passes its guard, builds the binding layout and
        // leaves state at BIND.
        showState(state);
        startTime = System.currentTimeMillis();
        typeMap = new HashMap<String, String>();

        // If the phone has moved to a network other than routerSsid, it reconnects to the saved
        // one.
        if (savedConfig != null) {
            String savedSsid = WifiHelper.getInstance(this).getCurrentSsid();
            if ((savedSsid != null) && (!savedSsid.equals(routerSsid))) {
                WifiHelper.getInstance(this).connect(savedConfig);
            }
        }

        boundCells = new ArrayList<>();
        softApCells = new ArrayList<>();
        otherCells = new ArrayList<>();

        // Message 2 starts the handler's work; onResume sends it again while state is CONNECT or
        // BIND.
        handler.sendEmptyMessage(2);
    }

    /**
     * The case is the step just finished, and each case sets state to the following one. The
     * CONNECT case alone finds the views, so the BIND and NAME cases need it to have run first.
     */
    protected void showState(int newState) {
        switch (newState) {
            case STATE_CONNECT:
                // Keeps the layout from being rebuilt once binding has moved past connecting.
                if ((state != STATE_CONNECT) && (state != STATE_INIT)) {
                    break;
                }
                state = STATE_BIND;

                setContentView(R.layout.layout_binding_device);
                initTitleView(R.id.binding_title);
                contentView = findViewById(R.id.binding_content_view);
                loadingIcon = ((ImageView) findViewById(R.id.binding_loading));
                statusIcon = ((ImageView) findViewById(R.id.binding_status_icon));
                titleLabel = ((TextView) findViewById(R.id.binding_content_title));
                titleLabel.setText(titleText);
                inputArea = findViewById(R.id.binding_name_area);
                nameInput = ((EditText) findViewById(R.id.binding_device_name));
                findViewById(R.id.binding_clear_name).setOnClickListener(this);
                confirmButton = ((Button) findViewById(R.id.button_send));
                confirmButton.setOnClickListener(this);
                nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                resultArea = findViewById(R.id.binding_result_area);
                resultText = ((TextView) findViewById(R.id.binding_result_title));
                findViewById(R.id.layout_use_guide).setOnClickListener(this);
                findViewById(R.id.layout_use_guide_middle).setOnClickListener(this);
                ViewUtils.setVisibility(inputArea, View.GONE);
                ViewUtils.setVisibility(titleLabel, View.VISIBLE);
                ViewUtils.setVisibility(statusIcon, View.VISIBLE);
                loadingIcon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.refresh_animation));
                break;
            // Shows the name field prefilled with deviceBean.device_name and the success icon.
            case STATE_BIND:
                state = STATE_NAME;
                ViewUtils.setVisibility(contentView, View.VISIBLE);
                ViewUtils.setVisibility(inputArea, View.VISIBLE);
                ViewUtils.setVisibility(titleLabel, View.GONE);
                ViewUtils.setVisibility(statusIcon, View.GONE);
                nameInput.setText(deviceBean.device_name);
                loadingIcon.clearAnimation();
                loadingIcon.setImageResource(R.drawable.binding_success);
                break;
            // Shows the failure icon with statusText and hides the title's left view.
            case STATE_NAME:
                state = STATE_RESULT;
                ViewUtils.setVisibility(contentView, View.VISIBLE);
                ViewUtils.setVisibility(resultArea, View.VISIBLE);
                ViewUtils.setVisibility(inputArea, View.GONE);
                ViewUtils.setVisibility(titleLabel, View.GONE);
                ViewUtils.setVisibility(statusIcon, View.GONE);
                ViewUtils.setVisibility(titleView.leftView, View.GONE);
                loadingIcon.clearAnimation();
                loadingIcon.setImageResource(R.drawable.binding_failed);
                resultText.setText(statusText);
                break;
            default:
                break;
        }

    }

    long startTime;

    @Override
    public void onBackPressed() {
        // In the naming step the bound device is saved locally, announced with a type-100
        // DeviceEvent, and MainActivity is opened; every state ends in finish.
        if (state == STATE_NAME) {
            DeviceDao dao = DeviceDao.getInstance(this);
            PendingDevice pd = DeviceConverter.convert(deviceBean, applianceType);
            dao.addDevice(pd);

            DeviceEvent event = new DeviceEvent();
            event.type = 100;
            event.device = deviceBean;
            EventBus.getDefault().post(event);

            startActivity(new Intent(this, MainActivity.class));

        } else if (state == STATE_RESULT) {       // 绑定 失败
        }

        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.binding_clear_name:
                nameInput.setText("");
                break;
            case R.id.button_send:
                String deviceName = this.nameInput.getText().toString();
                // An empty name or one equal to the default nickName is treated as Back. nickName
                // is set in bindDevice, so this button expects a device to have been bound.
                if ((nickName.equals(deviceName)) || (StringUtils.isEmpty(deviceName))) {  // 修改的名字 跟初始名字 相同，执行 backpress
                    onBackPressed();
                    return;
                }

                BindDeviceBean deviceBean = new BindDeviceBean();
                deviceBean.device_name = deviceName;
                deviceBean.device_id = deviceId;

                if (BaseApplication.currentUser != null) {
                    deviceBean.yb_user_id = BaseApplication.currentUser.yb_user_id;
                } else {
                    deviceBean.yb_user_id = 18866668804L;
                }
                // 上传名称
                BindDeviceApi.getInstance().updateDeviceName(new UpdateNameCallback(this), deviceBean, "updateDeviceName");
                break;
            case R.id.layout_use_guide:
                Intent intent = new Intent(this, BindHelperActivity.class);
                // The guide screen reads its mode from this static field, so it is set before the
                // activity starts.
                BindHelperActivity.guideType = 1;
                startActivity(intent);
                finish();
                break;
            case R.id.layout_use_guide_middle:
                Intent middleGuideIntent = new Intent(this, BindHelperActivity.class);
                BindHelperActivity.guideType = 0;
                startActivity(middleGuideIntent);
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Undoes onCreate and onResume: unregisters from EventBus, releases discovery and the
        // appliance service, and restores the saved Wi-Fi if the SSID changed. It also closes
        // controllers, cancels the bind task and drops the two HTTP requests by their tags.
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        startTime = 0;
        paused = true;
        DiscoveryManager.getInstance().release();

        unbindApplianceControl();

        if (this.savedConfig != null) {
            String savedSsid = WifiHelper.getInstance(this).getCurrentSsid();
            if ((savedSsid != null) && (!savedSsid.equals(this.routerSsid))) {
                WifiHelper.getInstance(this).connect(this.savedConfig);
            }
        }
        ApplianceController.closeAll();

        if (bindTask != null) {
            bindTask.cancel();
            bindTask = null;
        }
        unbindThread = null;

        HttpClient.cancelRequest("bindUserDevice");
        HttpClient.cancelRequest("updateDeviceName");
    }

    /**
     * The handler greenrobot EventBus calls for DeviceEvent on the main thread after the register
     * in onCreate; it does nothing.
     */
    public void onEventMainThread(DeviceEvent event) {

    }

    @Override
    protected void onPause() {
        // Stops device traffic while hidden; the appliance service stays bound until onDestroy.
        super.onPause();
        paused = true;
        ApplianceController.closeAll();
        if (bindTask != null) {
            bindTask.cancel();
            bindTask = null;
        }
    }

    @Override
    protected void onResume() {
        // While connecting or binding, the handler is restarted with message 2, unless routerSsid
        // is empty, in which case only the service is bound. Every path ends by binding the
        // appliance service.
        super.onResume();
        setCurrentActivity(this);
        paused = false;
        if (STATE_CONNECT == state || STATE_BIND == state) {
            try {
                if (StringUtils.isEmpty(routerSsid)) {
                    bindApplianceControl();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            paused = false;
            handler.sendEmptyMessage(2);
        }
        bindApplianceControl();
    }

    private void bindDevice(BindListCell device) {

        LogUtils.debug(TAG, "bind begin :" + device.getId() + ",ip:" + device.getIp());

        // configureDevice loops only while this is true.
        binding = true;

        ApplianceController.closeAll();

        if (this.bindTask != null) {
            bindTask.cancel();
            bindTask = null;
        }

        if (device.getIp().contains("Ap")) {
            bindMode = BIND_MODE_SOFT_PA;
        } else {
            bindMode = 2;
        }
        qrCode = device.getId();
        qrCode = qrCode.toUpperCase(Locale.ENGLISH);

        // The uppercased ID is the device the service keeps; other devices may be dropped.
        if (applianceControl != null) {
            applianceControl.keepDevice(qrCode);
        }

        qrCode.substring(qrCode.length() - 12);
        nickName = getString(R.string.name_bind);
        barCode = device.getBarCode();

        /*-  测试 -*/
        device.setDeviceType("oven");

        applianceType = device.getDeviceType();
        if (!device.getIp().equals("Soft Ap")) {
            applianceIp = device.getIp();
        } else {
            applianceIp = "192.168.1.10";
        }

        // The type was just set to "oven", so this block always runs, fixing barCode and typeCode
        // to 0x27.
        if (!device.getDeviceType().equals("")) {
            if (applianceType.equals("oven")) {
                barCode = "TCS01010000000JA6TE0001";
            }
            typeCode = device.getTypeCode();

            /*--测试-*/
            typeCode = TYPE_CODE_OVEN;

        }

        // Both discovery lists are emptied once a device is chosen.
        boundCells.clear();
        softApCells.clear();

        // Soft-AP mode clears the service's devices and sends message 4; router mode shows a toast
        // and sends message 9. Any other mode sends nothing.
        if ((barCode != null) && (!barCode.equals(""))) {
            barCode = barCode.toUpperCase(Locale.ENGLISH);

            if (BIND_MODE_SOFT_PA == bindMode) {
                if (applianceControl != null) {
                    applianceControl.clearDevices();
                }
                Log.d(TAG, "Device is Soft Ap mode, binding device to cdn!");
                handler.sendEmptyMessage(4);
            } else if (bindMode == 2) {
                Log.d(TAG, "Device is connet to router, binding appliance to cdn!");
                AppUtils.showToastFromRes(R.string.bind_device);
                handler.sendEmptyMessage(9);
            }
        }

        Log.i(TAG,
                "qrCode : " + qrCode + "\nnikeName : " + nickName + "\ndeviceId : " + deviceIdText + "\napplianceIp : " + applianceIp + "\ndeviceTypeCode : " + typeCode +
                        "\napplianceType : " + applianceType + "\n");
    }
}
