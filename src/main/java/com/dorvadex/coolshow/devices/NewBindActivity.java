/*
 * Drives the pairing of a new appliance over the appliance's own Wi-Fi hotspot, one step at a
 * time. onCreate builds the views, reads the current network and the extras, then starts a
 * WifiScanThread. pickSoftApCell reports a hotspot seen in two scans in a row, startBinding hands
 * it to a WifiConnectThread, and handleDeviceMessage reacts to bind, online and WHO replies from
 * the device through the IotSdk. Progress is kept in currentStep and drawn by switchStep, which
 * maps each step to a progress screen, a status panel or the name input. The threads and the
 * handler are shared state, torn down by releaseResources from both finish and onDestroy.
 */
package com.dorvadex.coolshow.devices;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.android.service.IotSdk;
import com.dorvadex.android.service.IotService;
import com.dorvadex.coolshow.devices.bake.DeviceApi;
import com.dorvadex.coolshow.devices.bake.DeviceSlot;
import com.dorvadex.coolshow.devices.bean.BindDeviceBean;
import com.dorvadex.coolshow.general.bean.business.BindListCell;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.util.LogUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.ViewUtils;
import com.dorvadex.yibaker.wifi.WifiConnectionManager;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.dialog.InputDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewBindActivity extends BaseActivity implements View.OnClickListener {
    private Intent launchIntent;
    private TextView titleLabel;
    private TextView subtitleLabel;
    private TextView hintLabel;
    private TextView tipLabel;
    private Button actionButton;
    private View progressPanel;
    private View waitPanel;
    private View progressContainer;
    private ImageView logoImage;
    private ImageView loadingImage;
    private Button confirmButton;
    private TitleView titleView;
    private TextView helpText;
    EditText deviceNameInput;
    private TextView stepText;
    private TextView stepTextTwo;
    private TextView stepTextThree;
    private TextView stepTextFour;
    private TextView stepTextFive;
    private TextView stepTextSix;
    /**
     * Created in readIntentExtras and again in onResume if it was released; releaseResources sets
     * it to null, so code that runs after a release must check it first.
     */
    NewBindHandler stepHandler;

    /**
     * scanThread and bindThread are started only when the field is null or the thread is no longer
     * alive; releaseResources interrupts and clears all four thread fields.
     */
    WifiScanThread scanThread;
    Thread bindThread;
    Thread workerThread;
    Thread resetThread;

    String nickName;
    long startTime;
    WifiManager.MulticastLock multicastLock = null;


    /**
     * Hotspot chosen for binding, set by startBinding or built from the active connection in
     * onResume.
     */
    BindListCell softApCell;


    /**
     * Starts at 0 so the first switchStep(1) from startScanning counts as a change and draws the
     * progress screen; switchStep ignores any step equal to this value.
     */
    private int currentStep = 0;

    WifiConnectionManager wifiAdmin = null;
    String wifiId = null;
    String wifiPassword = null;
    WifiConfiguration wifiConfig = null;
    String gateway = null;

    /**
     * scanResults holds hotspots matched in the current pickSoftApCell call and savedResults those
     * from the previous call; a cell present in both is the one returned.
     */
    ArrayList<BindListCell> scanResults = null;
    ArrayList<BindListCell> savedResults = null;

    /**
     * Set by releaseResources and cleared again in onResume.
     */
    boolean stopped = false;


    BindDeviceBean bindDevice = new BindDeviceBean();

    /**
     * Used both as lock and flag in handleDeviceMessage, so a new delayed online check is posted
     * only while no earlier one is marked pending.
     */
    Boolean onlineChecking = false;
    /**
     * Tracks whether the logo animation is running, so showStepText does not restart it on every
     * step.
     */
    private boolean animating = false;
    IotService.IotServiceBinder iotBinder = null;
    private ServiceConnection iotConnection = null;
    IotSdk iotSdk = null;
    int retryCount = 0;
    //下载所选菜谱
    private long recipeId = 0;

    /**
     * Set to true once the SDK reports the bound device online.
     */
    boolean cdnConnected;

    BindListCell pendingCell;

    /**
     * Must run before startScanning, because switchStep(1) draws into these views. Starts the logo
     * animation and sets animating to match.
     */
    private void initViews() {
        initTitleView(R.id.new_bind_title_view);
        logoImage = (ImageView) findViewById(R.id.logo_image);
        loadingImage = (ImageView) findViewById(R.id.loading_image);
        helpText = (TextView) findViewById(R.id.help_text);
        waitPanel = findViewById(R.id.wait_panel);
        deviceNameInput = (EditText) findViewById(R.id.new_bind_text);
        confirmButton = (Button) findViewById(R.id.confirm_button);
        progressPanel = findViewById(R.id.progress_panel);
        titleLabel = (TextView) findViewById(R.id.title_label);
        subtitleLabel = (TextView) findViewById(R.id.subtitle_label);
        hintLabel = (TextView) findViewById(R.id.hint_label);
        tipLabel = (TextView) findViewById(R.id.tip_label);
        actionButton = (Button) findViewById(R.id.action_button);
        progressContainer = findViewById(R.id.progress_container);
        stepText = (TextView) findViewById(R.id.step_text);
        stepTextTwo = (TextView) findViewById(R.id.step_text_two);
        stepTextThree = (TextView) findViewById(R.id.step_text_three);
        stepTextFour = (TextView) findViewById(R.id.step_text_four);
        stepTextFive = (TextView) findViewById(R.id.step_text_five);
        stepTextSix = (TextView) findViewById(R.id.step_text_six);


        findViewById(R.id.delete_action).setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        helpText.setOnClickListener(this);

        ViewUtils.setVisibility(waitPanel, View.GONE);
        ViewUtils.setVisibility(loadingImage, View.VISIBLE);
        Animation loadImageAni = AnimationUtils.loadAnimation(this, R.anim.anim_load_image);
        logoImage.startAnimation(loadImageAni);
        animating = true;
    }

    /**
     * Shows the status panel and stops the logo animation. Values 2 and 5 ask the user to join
     * Wi-Fi and differ only in title and icon; any other value, such as 8, 14 or 17, shows the
     * device-not-connected panel whose action button retries.
     */
    private void showStatus(int status) {
        ViewUtils.setVisibility(loadingImage, View.GONE);
        ViewUtils.setVisibility(progressContainer, View.GONE);
        ViewUtils.setVisibility(progressPanel, View.VISIBLE);
        ViewUtils.setVisibility(waitPanel, View.GONE);
        ViewUtils.setVisibility(titleLabel, View.VISIBLE);
        ViewUtils.setVisibility(subtitleLabel, View.VISIBLE);

        logoImage.clearAnimation();
        animating = false;
        if (status == 2) {
            ViewUtils.setVisibility(helpText, View.VISIBLE);
            ViewUtils.setVisibility(tipLabel, View.VISIBLE);
            ViewUtils.setVisibility(hintLabel, View.GONE);
            actionButton.setText(R.string.connect_to_wifi);
            titleLabel.setText(R.string.string_to_wifi);
            subtitleLabel.setText(R.string.network_hint);
            logoImage.setImageResource(R.drawable.bind_wifi);
        } else if (status == 5) {
            ViewUtils.setVisibility(helpText, View.VISIBLE);
            ViewUtils.setVisibility(helpText, View.VISIBLE);
            ViewUtils.setVisibility(tipLabel, View.VISIBLE);
            ViewUtils.setVisibility(hintLabel, View.GONE);
            actionButton.setText(R.string.connect_to_wifi);
            titleLabel.setText(R.string.wifi_not_connected);
            subtitleLabel.setText(R.string.network_hint);
            logoImage.setImageResource(R.drawable.bind_wifi_not_connect);
        } else {
            ViewUtils.setVisibility(helpText, View.GONE);
            ViewUtils.setVisibility(tipLabel, View.GONE);
            ViewUtils.setVisibility(hintLabel, View.VISIBLE);
            actionButton.setText(R.string.retry_connection);
            titleLabel.setText(R.string.device_not_connect);
            subtitleLabel.setText(R.string.device_network_hint);
            hintLabel.setText(R.string.fault_check);
            logoImage.setImageResource(R.drawable.bind_wifi_cut);
        }

    }

    /**
     * Ignores every message before step 7, so replies arriving while the phone is still joining
     * the hotspot have no effect. The device id defaults to an empty string, is upper-cased and
     * loses CR LF pairs, so "ab12\r\n" becomes "AB12".
     */
    void handleDeviceMessage(Bundle b) {
        if (currentStep < 7) {
            return;
        }
        // 处理设备返回的命令结果
        String atcmd = b.getString("deviceCmd"); // 命令名称，如bind,online,WHO
        String atresult = b.getString("deviceResult"); // 命令结果，如SUCCEED
        String deviceID = b.getString("deviceId", "").toUpperCase().replace("\r\n", ""); // 设备号

        LogUtils.debug("NewBindActivity", "atcmd :" + atcmd + ",atresult:" + atresult + ",deviceID:" + deviceID);
        if ("bind".equals(atcmd)) {
            LogUtils.debug("NewBindActivity", "-------6 AP连接状态-------");
            // 返回的是配置WIFI模块结果
            if ("SUCCEED".equals(atresult)) {
                LogUtils.debug("NewBindActivity", "配置wifi设备成功");
                this.bindDevice.device_id = deviceID;
                this.bindDevice.setSOvenType(this.bindDevice.getDeviceId());
                // Device type 3 replaces the default nickname with a fixed name string; onClick
                // later compares the typed name against nickName to decide whether a rename is
                // needed.
                nickName = this.bindDevice.device_type.intValue() == 3 ? getString(R.string.bakerstone) : nickName;
                stepHandler.sendEmptyMessage(9);
            } else {
                stepHandler.sendEmptyMessage(8);
            }
        } else if ("online".equals(atcmd)) {
            // Online replies are ignored until a bind reply has set the device id.
            if (this.bindDevice.device_id != null) {
                int isOnline = iotSdk.getDeviceOnline(bindDevice.device_id);
                // A nonzero value from getDeviceOnline counts as online; zero schedules one
                // NewBindOnlineCheckRunnable 500 ms later.
                if (isOnline != 0) {
                    cdnConnected = true;
                    LogUtils.debug("NewBindActivity", "-------9 设备连接cdn成功! --------");
                } else {
                    // The flag is tested and set under the lock so two online replies cannot both
                    // post a check.
                    synchronized (onlineChecking) {
                        if (!onlineChecking) {
                            onlineChecking = true;
                            stepHandler.postDelayed(new NewBindOnlineCheckRunnable(this), 500L);
                        }
                    }
                }
            }
        } else if ("WHO".equals(atcmd)) {
            // A successful WHO reply is answered with an online query carrying the device id,
            // terminated with CR LF.
            if ("SUCCEED".equals(atresult)) {
                this.iotSdk.sendToDevice(this.bindDevice.device_id, "AT+ONLINE=" + this.bindDevice.device_id + ",?\r\n");
            }
        }
    }

    /**
     * Overwrites the cell's type and type code (0x27, that is 39), so the signal strength
     * pickSoftApCell stored in the type code is replaced. A WifiConnectThread is started only when
     * none is alive, so repeated calls during a bind only update softApCell and the nickname.
     */
    void startBinding(BindListCell cell) {
        nickName = getString(R.string.wei_bind_oven);
        cell.setDeviceType("oven");
        cell.setTypeCode(0x27);
        this.softApCell = cell;
        LogUtils.debug("NewBindActivity", "绑定设备信息：" + "applianceId : " + cell.getId() + "\nnikeName : " + nickName + "\nwifiAPFindId : " + cell.getId() + "\napplianceIp : "
                + cell.getIp() + "\ndeviceTypeCode : " + cell.getTypeCode() + "\napplianceType : " + cell.getDeviceType() + "\n");
        if (bindThread == null || !bindThread.isAlive()) {
            bindThread = new WifiConnectThread(this);
            bindThread.start();
        }
    }

    /**
     * Switches to the progress screen with only the first step line visible and sets its text from
     * currentStep; steps other than 1, 4, 7, 10, 13 and 15 leave the previous text in place. The
     * animation is started only when animating is false.
     */
    private void showStepText() {
        ViewUtils.setVisibility(loadingImage, View.VISIBLE);
        ViewUtils.setVisibility(helpText, View.GONE);
        ViewUtils.setVisibility(progressContainer, View.VISIBLE);
        ViewUtils.setVisibility(progressPanel, View.GONE);
        ViewUtils.setVisibility(waitPanel, View.GONE);
        logoImage.setImageResource(R.drawable.bakerstone);
        if (!animating) {
            logoImage.setImageResource(R.drawable.bakerstone);
            Animation loadImageAni = AnimationUtils.loadAnimation(this, R.anim.anim_load_image);
            logoImage.startAnimation(loadImageAni);
            animating = true;
        }
        ViewUtils.setVisibility(stepText, View.VISIBLE);
        ViewUtils.setVisibility(stepTextTwo, View.GONE);
        ViewUtils.setVisibility(stepTextThree, View.GONE);
        ViewUtils.setVisibility(stepTextFour, View.GONE);
        ViewUtils.setVisibility(stepTextFive, View.GONE);
        ViewUtils.setVisibility(stepTextSix, View.GONE);

        switch (currentStep) {
            case 1:
                stepText.setText(getString(R.string.new_step_one));
                break;
            case 4:
                stepText.setText(getString(R.string.new_step_two));
                break;
            case 7:
                stepText.setText(getString(R.string.new_step_three));
                break;
            case 10:
                stepText.setText(getString(R.string.new_step_four));
                break;
            case 13:
                stepText.setText(getString(R.string.new_step_five));
                break;
            case 15:
                stepText.setText(getString(R.string.new_step_six));
                break;

            default:
                break;
        }

    }

    /**
     * Does nothing when the step is unchanged, so repeated messages do not redraw. Steps 1, 4, 7,
     * 10, 13 and 15 show progress, 16 the name input, and 2, 5, 8, 11, 14 and 17 a status panel;
     * for example step 11 passes 17 and lands in the device-not-connected branch of showStatus.
     * Steps 3, 6, 9 and 12 only update currentStep.
     */
    void switchStep(int setp) {
        if (this.currentStep != setp) {
            this.currentStep = setp;
            switch (setp) {
                case 1:
                    showStepText();
                    break;
                case 2:
                    showStatus(2);
                    break;
                case 4:
                    showStepText();
                    break;
                case 5:
                    showStatus(5);
                    break;
                case 7:
                    showStepText();
                    break;
                case 8:
                    showStatus(8);
                    break;
                case 10:
                    showStepText();
                    break;
                case 11:
                    showStatus(17);
                    break;
                case 13:
                    showStepText();
                    break;
                case 14:
                    showStatus(14);
                    break;
                case 15:
                    showStepText();
                    break;
                case 16:
                    showDeviceNameInput();
                    break;
                case 17:
                    showStatus(17);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the name panel prefilled with bindDevice.device_name and stops the logo animation;
     * while currentStep is 16, onBackPressed completes the bind.
     */
    private void showDeviceNameInput() {
        ViewUtils.setVisibility(loadingImage, View.GONE);
        ViewUtils.setVisibility(progressContainer, View.GONE);
        ViewUtils.setVisibility(progressPanel, View.GONE);
        ViewUtils.setVisibility(helpText, View.GONE);
        ViewUtils.setVisibility(waitPanel, View.VISIBLE);
        deviceNameInput.setText(bindDevice.device_name);

        logoImage.clearAnimation();
        logoImage.setImageResource(R.drawable.bind_wifi_connect);
        animating = false;
    }

    private void initTitleView(int viewId) {
        titleView = (TitleView) findViewById(viewId);
        titleView.setCallback(new NewBindBackListener(this));
    }

    /**
     * Needs an extras bundle for the password; the SSID, its saved configuration and the gateway
     * come from the current connection instead. recipe_id stays 0 when absent, and 0 means no
     * recipe in onBackPressed. The handler is created last, before startScanning passes it to the
     * scan thread.
     */
    private void readIntentExtras() {
        launchIntent = getIntent();
        Bundle b = launchIntent.getExtras();
        this.wifiAdmin = WifiConnectionManager.getInstance(getApplicationContext());
        this.wifiId = wifiAdmin.getConnectedSsid();
        this.wifiPassword = b.getString("password", null);

        WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        // The multicast lock is only created here, not acquired.
        this.multicastLock = wm.createMulticastLock("test wifi");
        this.wifiConfig = wifiAdmin.findNetworkConfig(wifiId);
        this.scanResults = new ArrayList<BindListCell>();
        this.savedResults = new ArrayList<BindListCell>();
        this.gateway = wifiAdmin.getGatewayIp();
        recipeId = getIntent().getLongExtra("recipe_id", recipeId);

        LogUtils.debug("NewBindActivity", "wifiID:" + this.wifiId + ";网关:" + this.gateway);
        this.stepHandler = new NewBindHandler(this);

    }

    /**
     * Records the start time, starts at most one scan thread, then shows step 1.
     */
    private void startScanning() {
        this.startTime = System.currentTimeMillis();
        if (this.scanThread == null || !this.scanThread.isAlive()) {
            this.scanThread = new WifiScanThread(this, this.stepHandler);
            this.scanThread.start();
        }
        switchStep(1);
    }

    /**
     * Can run twice, from finish and then from onDestroy, since each field is checked for null and
     * cleared. Pending handler messages with codes 0 through 17 are removed so queued steps cannot
     * reach the UI; interrupt only requests a stop and the threads are not joined.
     */
    private void releaseResources() {
        this.stopped = true;
        if (this.stepHandler != null) {
            for (int i = 0; i <= 17; i++) {
                this.stepHandler.removeMessages(i);
            }
            this.stepHandler = null;
        }
        if (this.scanThread != null) {
            try {
                this.scanThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.scanThread = null;
        }

        if (this.bindThread != null) {
            try {
                this.bindThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.bindThread = null;
        }
        if (this.workerThread != null) {
            try {
                this.workerThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.workerThread = null;
        }

        if (this.resetThread != null) {
            try {
                this.resetThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.resetThread = null;
        }

    }

    /**
     * 返回连续两次扫描都发现的 Yibaker 热点，否则返回 null
     */
    final BindListCell pickSoftApCell() {

        // Null or empty scan results return null without touching savedResults.
        List<ScanResult> results = this.wifiAdmin.getScanResults();
        if (results == null || results.size() == 0) {
            return null;
        }
        int i = 0;


        for (ScanResult r : results) {
            LogUtils.debug("扫描到wifi" + i++ + ":" + r.SSID + "," + r.level);
        }

        // Sorted with WifiLevelComparator before matching, so cells are added in that comparator's
        // order.
        Collections.sort(results, new WifiLevelComparator(this));

        for (i = 0; i < results.size(); i++) {
            String ssid = results.get(i).SSID;
            // Only SSIDs containing the fixed prefix and exactly 12 characters long qualify.
            if (ssid.contains("Yibaker_") && (ssid.length() == 12)) {
                // 判断是否已在列表中
                boolean addToResult = true;

                // A duplicate SSID within the same scan is not added twice; this match ignores
                // case.
                if (scanResults.size() > 0) {
                    for (int tempCount = 0; tempCount < scanResults.size(); tempCount++) {
                        // 判断是否已存在
                        if (scanResults.get(tempCount).getId().equalsIgnoreCase(ssid)) {
                            addToResult = false;
                            // 标记仍然存在
                            scanResults.get(tempCount).setNeedUpdate(true);
                            break;
                        }
                    }
                }

                if (addToResult) {
                    BindListCell newCell = new BindListCell(ssid, "Soft Ap");
                    LogUtils.debug("NewBindActivity", "发现新的soft Ap 设备 :" + newCell.getId() + "信号强度:" + WifiManager.calculateSignalLevel(results.get(i).level, 100));
                    newCell.setNeedUpdate(true);
                    // 信号强度存入typeCode
                    newCell.setTypeCode(WifiManager.calculateSignalLevel(results.get(i).level, 100));
                    scanResults.add(newCell);
                }
            }
        }
        // 根据是否needUpdate判断Ap是否还存在
        i = 0;
        // Drops cells not marked in this pass and clears the mark on the rest for the next pass.
        while (i < scanResults.size()) {
            if (!scanResults.get(i).isNeedUpdate()) {
                // ap断开，删除
                scanResults.remove(i);
            } else {
                scanResults.get(i).setNeedUpdate(false);
                i++;
            }
        }

        String id;
        String scanId;
        // Trace: the first scan finds one matching hotspot, savedResults is empty, so it becomes
        // the saved list and null is returned; a second scan finding the same SSID returns the
        // saved cell. If this scan finds none, savedResults is kept for the next call. This
        // comparison is case-sensitive.
        if (scanResults.size() > 0) {
            for (int j = 0; j < savedResults.size(); j++) {
                id = savedResults.get(j).getId();
                for (int k = 0; k < scanResults.size(); k++) {
                    scanId = scanResults.get(k).getId();
                    if (id.equals(scanId) && id.contains("Yibaker_") && (id.length() == 12)) {
                        return savedResults.get(j);
                    }
                }
            }
            savedResults.clear();
            savedResults.addAll(scanResults);
            scanResults.clear();
        }

        return null;
    }

    /**
     * Binds once; the connection object is the guard, and setPackage limits the intent to this
     * app's own service.
     */
    private void bindIotService() {
        if (iotConnection == null) {
            iotConnection = new NewBindServiceConnection(this);

            Intent iotIntent = new Intent("com.dorvadex.android.service.IotService");
            iotIntent.setPackage(this.getPackageName());
            bindService(iotIntent, iotConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private void unbindIotService() {
        // Unbinds whenever a connection was requested, even if the SDK was never set.
        if (iotConnection != null) {
            unbindService(iotConnection);
            iotConnection = null;
        }
    }

    /**
     * Releases the threads and the handler before the normal finish.
     */
    @Override
    public void finish() {
        releaseResources();
        super.finish();
    }

    @Override
    public void onBackPressed() {

        // Step 16 is the name screen, so back completes the bind: saving runs on a new thread, a
        // DeviceSlot with slot index 100 is posted on EventBus, and the Wi-Fi setup and helper
        // screens are closed.
        if (this.currentStep == 16) {
            new Thread(new NewBindSaveRunnable(this)).start();
            DeviceSlot slot = new DeviceSlot();
            slot.slotIndex = 100;
            slot.device = bindDevice;
            EventBus.getDefault().post(slot);

            finishByClassNames(WifiConfigActivity.class.getName(), BindHelperActivity.class.getName());

            // With no recipe (0) or device type 3 the control screen opens directly; for example
            // recipeId 0 gives type 3, while recipeId 42 with device type 3 gives type 1 plus
            // recipe_id 42. Otherwise a dialog that back and outside touches cannot dismiss asks
            // first.
            if (recipeId == 0 || bindDevice.getDevice_typeInt() == 3) {
                Intent intent = new Intent(this, BakeControlActivity.class);
                intent.putExtra("ID", bindDevice.getDeviceId());
                intent.putExtra("TitleName", bindDevice.device_name);
                intent.putExtra("type", recipeId == 0 ? 3 : 1);
                if (recipeId != 0) {
                    intent.putExtra("recipe_id", recipeId);
                }
                startActivity(intent);
                this.finish();
            }else{
                // 有待下载的菜谱时先询问用户
                InputDialog alert = new InputDialog(this, new NewBindFinishListener(this));
                alert.setTextResources(-1, R.string.dialog_download_recipe, -1, R.string.goto_control);
                alert.show();
                alert.setBackCancelable(false);
                alert.setCancelable(false);
            }


        } else if (17 == currentStep) {
            finish();
        } else {
            finishByClassNames(WifiConfigActivity.class.getName(), BindHelperActivity.class.getName());
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.delete_action) {// 清空文本
            deviceNameInput.setText("");
        } else if (id == R.id.confirm_button) {// 确定并返回上一个列表
            String name = deviceNameInput.getText().toString();
            // An unchanged or empty name behaves like back; otherwise only the name, device id and
            // user id go into the rename request handled by NewBindNameCallback.
            if (nickName.equals(name) || StringUtils.isEmpty(name)) {
                onBackPressed();
            } else {
                BindDeviceBean bindDeviceBean = new BindDeviceBean();
                bindDeviceBean.device_name = name;
                bindDeviceBean.device_id = bindDevice.device_id;
                bindDeviceBean.yb_user_id = bindDevice.yb_user_id;
                DeviceApi.getInstance().updateDeviceName(new NewBindNameCallback(this), bindDeviceBean, "updateDeviceName");
            }
        } else if (id == R.id.action_button) {// 如果当前Wifi没有连接，打开设置；否则重新开始绑定
            // Steps 2 and 5 are the join-Wi-Fi panels, so the button opens system settings, with
            // the general settings screen on API levels above 10. Other steps restart from
            // BindHelperActivity with the static bindType 0 and close this screen.
            if (currentStep == 5
                    || currentStep == 2) {
                if (android.os.Build.VERSION.SDK_INT > 10) {
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                } else {
                    startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                }
            } else {
                Intent intent = new Intent(this, BindHelperActivity.class);
                BindHelperActivity.bindType = 0;
                startActivity(intent);
                finish();
            }

        } else if (id == R.id.help_text) {
            // Opens the helper with type 3, set both in the static field and as an extra.
            Intent intent = new Intent(this, BindHelperActivity.class);
            BindHelperActivity.bindType = 3;
            intent.putExtra("type", 3);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_new_bind_layout);
        initViews();
        readIntentExtras();
        startScanning();

    }

    @Override
    protected void onDestroy() {
        releaseResources();
        unbindIotService();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        stopped = false;
        bindIotService();
        // 用于重新打开页面时显示上一个页面的状态
        if ((currentStep == 5 || currentStep == 2)
                && wifiAdmin != null && wifiAdmin.isApplianceWifiConnected()) {
            if (this.stepHandler == null) {
                this.stepHandler = new NewBindHandler(this);
            }
            if (softApCell == null) {
                WifiInfo wifi = wifiAdmin.getActiveConnectionInfo();
                BindListCell c = new BindListCell(wifi.getSSID(), "Soft Ap");
                c.setNeedUpdate(true);
                // calculateSignalLevel(99, 100) returns the top level 99, since 99 is above the
                // maximum RSSI.
                c.setTypeCode(WifiManager.calculateSignalLevel(99, 100));
                softApCell = c;
            }
            this.stepHandler.sendEmptyMessage(6);
        }
    }

}
