/*
 * Runs the bake screen for one oven. onCreate stops early when the user must log in or see the
 * course screen; otherwise it reads intent extras, restores the last operation stored for this
 * user and device, and shows one of three panels (recipe, curve or direct), each inflated from its
 * stub on first use. Device status reaches updateOvenStatus, which smooths the progress circle and
 * maps state codes onto text, icons and control enablement, while the ovenState field decides what
 * the start, stop and light buttons do. startBake saves the chosen content to the operation log,
 * then starts a send task on a new thread, and waitForResponse lets such a thread block on the
 * sendSucceeded flag. The IoT service is started and bound in onResume and unbound in onPause,
 * where tagged recipe and curve downloads are also cancelled.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.RadioButton;

import com.dorvadex.android.service.IotSdk;
import com.dorvadex.android.service.IotService;
import com.dorvadex.coolshow.custom.LoginActivity;
import com.dorvadex.coolshow.devices.bake.BakeControlPanel;
import com.dorvadex.coolshow.devices.bake.BakeCurveController;
import com.dorvadex.coolshow.devices.bake.BakeParamsPanel;
import com.dorvadex.coolshow.devices.bake.DeviceApi;
import com.dorvadex.coolshow.devices.bake.DeviceConfig;
import com.dorvadex.coolshow.devices.bean.CurveBean;
import com.dorvadex.coolshow.devices.bean.CurveContent;
import com.dorvadex.coolshow.devices.bean.DeviceOPLogBean;
import com.dorvadex.coolshow.devices.view.DeviceControlProgressView;
import com.dorvadex.coolshow.devices.view.ModelPickerDialog;
import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.coolshow.general.bean.business.PushBean;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.http.HttpClient;
import com.dorvadex.yibaker.database.DatabaseHelper;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.LogUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.util.ViewUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.dialog.InputDialog;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the click listener for the light, start and stop buttons and the progress circle;
 * onClick routes on the view id.
 */
public class BakeControlActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "BakeControl";
    /**
     * Tag for recipe downloads, passed to DeviceApi and cancelled through HttpClient in onPause.
     */
    private static final String RECIPE_HTTP_TID = "searchDownloadRecipe";
    /**
     * Tag for curve downloads, passed to DeviceApi and cancelled through HttpClient in onPause.
     */
    private static final String CURVE_HTTP_TID = "searchCurveInfo";
    /**
     * Selects the panel: 1 recipe, 2 curve, 3 direct. loadBakeData also accepts 10 for a start
     * from a push message, which it turns into 1, 2 or 3 once the push data parses.
     */
    public int showType = 3;
    public String deviceId;
    /**
     * Replaced by CurveContent.Tianzuo_Device in initData when DeviceConfig.isFstOven() reports
     * that oven type; it also picks the mode text on the progress circle.
     */
    public int deviceIdType = CurveContent.Yibaker_Device;
    /**
     * Zero is treated as disconnected: updateOvenStatus shows the unconnected text, and onClick
     * refuses light, start and stop.
     */
    public int connectionState;
    String lastMessage;
    DeviceControlProgressView progressView;
    CurveBean curveBean;
    List<CurveContent> curveContents;
    /**
     * Passed as the curve index with every pause or continue command sent from onClick.
     */
    int curveIndex = 0;
    IotService.IotServiceBinder serviceBinder;
    private IotServiceConnection serviceConnection;
    BakeControlHandler ovenListener;
    /**
     * Oven state code as a string. canControl treats "2" to "6" as busy, onClick switches between
     * "3" and "4" on pause and continue, and updateOvenStatus sets "7" when the connection is
     * lost.
     */
    String ovenState = "0";
    private String titleName;
    private TitleView titleView;

    private ViewStub directStub;
    private View directView;
    private BakeParamsPanel directPresenter;

    private ViewStub curveStub;
    private View curveView;
    BakeCurveController curvePresenter;

    private ViewStub recipeStub;
    private View recipeView;
    BakeControlPanel recipePresenter;

    IotSdk iotSdk;
    /**
     * Cleared at the start of waitForResponse; the wait ends early as soon as it turns true.
     */
    boolean sendSucceeded = false;
    boolean checkCurveRequired = true;
    boolean ready = false;
    /**
     * When raised, waitForResponse returns false on its next 100 ms check; startBake lowers it
     * before starting a send task.
     */
    boolean cancelWait = false;
    InputDialog confirmDialog;
    LoadStateView loadingDialog;
    InputDialog firmwareDialog;
    private ModelPickerDialog stateManager;
    private CurveItemClickListener stateListener;
    /**
     * Cumulative end time of each curve stage, built by updateTotalTime. Stage lengths 600 and
     * 1200 give {600, 1800}.
     */
    int[] stageEndTimes;
    private SoundPool soundPool;
    int currentStage = 0;
    /**
     * While true, state "1" updates are skipped entirely; states "4" with preheat and "5" clear
     * it.
     */
    boolean suppressTip;
    int totalBakeTime;
    boolean preheatMode;
    int firmwareVersion;
    /**
     * Created once in bindIotService; later binds reuse the running register task instead of
     * starting another.
     */
    Thread pollThread;
    /**
     * Last run time accepted from the device. updateOvenStatus compares new reports with it to
     * decide whether the circle moves; showStatus resets it to 0.
     */
    private int targetTime;
    /**
     * Total curve time as minutes followed by ":00", shown when preheat or a bake finishes.
     */
    private String totalTimeText = "00:00";
    /**
     * Set to 1 just before DialogWaitTask starts in startStatusThread.
     */
    int initStep;
    DeviceOPLogBean opLog;
    boolean pendingFlag;
    int protoTag;

    /**
     * Applies one status report: first decides which run time to show, then, unless disconnected,
     * updates the progress circle, texts and controls for the state code. Codes handled here are
     * "0" idle, "1" booking, "2", "3" running, "4" paused or preheat done and "5" finished; any
     * other code clears the status.
     */
    final void updateOvenStatus(String state, int temperature, int runTime) {
        int currentProgress = this.progressView.progressCircle.getProgress();
        // Small differences to the shown progress are ignored so the progress does not jump back and forth
        if (runTime - currentProgress <= 5 && runTime - currentProgress >= -5 && !"4".equals(state)) {
            // Example: the circle shows 100 and the device reports 103, so 103 is kept as the
            // target and the circle stays at 100.
            targetTime = runTime;
            runTime = currentProgress;
        } else if ("4".equals(state)) {
            // A paused oven (state "4") always has its reported time applied, so the circle
            // matches exactly where the oven stopped.
            targetTime = runTime;
        } else if (targetTime >= runTime) {
            // A report that is not ahead of the last accepted target, such as 150 after a target
            // of 200, keeps the circle where it is.
            runTime = currentProgress;
        } else {
            // A larger forward jump, such as 100 shown and 130 reported, is accepted and becomes
            // the new target.
            targetTime = runTime;
        }
        // Runs after the smoothing so targetTime still follows the device, but no state display
        // happens while disconnected; ovenState "7" then blocks the light and stop buttons in
        // onClick.
        if (this.connectionState == 0) {
            ovenState = "7";
            showStatus(AppUtils.getStringRes(R.string.device_unconnect));
            return;
        }
        // Running: show progress with the mode name for the device type and lock the direct panel
        // again.
        if ("3".equals(state)) {
            this.progressView.progressCircle.setProgress(runTime);
            this.progressView.progressCircle.setText(AppUtils.getStringRes(deviceIdType == CurveContent.Yibaker_Device ? R.string.curve_mode : R.string.direct_mode));
            updateControls(true);
            setDirectCurveRunning(false);
        } else if ("4".equals(state)) {
            // In preheat mode, state "4" means preheating has ended: the finish icon, total time
            // and an end message are shown.
            if (this.preheatMode) {
                suppressTip = false;
                this.progressView.progressCircle.setImage(R.drawable.preheat_icon);
                this.progressView.progressCircle.setProgressText(totalTimeText);
                this.progressView.progressCircle.setProgress(runTime);
                this.progressView.progressCircle.setText(this.getString(R.string.preheat_end_msg));
                // The dialog and sound are skipped only when the preheat dialog is already
                // showing, so repeated "4" reports do not stack dialogs or restart the sound.
                if (!"preheatFinish".equals(confirmDialog.getTag()) || !confirmDialog.isShowing()) {
                    initSound();
                    confirmDialog.setTexts(this.getString(R.string.preheat_finush_msg), null,
                            null, this.getString(R.string.i_know)
                    ).setTag("preheatFinish").show();
                }
            } else {
                this.progressView.progressCircle.setProgress(runTime);
                this.progressView.progressCircle.setText(AppUtils.getStringRes(R.string.bb_mode_msg4));
            }
            setDirectCurveRunning(false);
            updateControls(true);
        } else if ("0".equals(state)) {
            showStatus(AppUtils.getStringRes(R.string.oven_state_free));
        } else if ("1".equals(state)) {
            // Returns before the log line, so suppressed booking reports leave the display
            // untouched.
            if (suppressTip) {
                return;
            }
            showStatus(AppUtils.getStringRes(R.string.curve_booking));
        } else if ("5".equals(state)) {
            // Finished: the finish icon and total time are shown and the controls are enabled
            // again.
            suppressTip = false;
            this.progressView.progressCircle.setStateText(R.string.bb_mode_msg6);
            this.progressView.progressCircle.setProgressText(totalTimeText);
            this.progressView.progressCircle.setImage(R.drawable.finish_icon);
            this.progressView.progressCircle.invalidate();
            updateControls(true);
            setDirectCurveRunning(false);
        } else if ("2".equals(state)) {
            setDirectCurveRunning(false);
        } else {
            // Unknown codes reset the circle text and show the unconnected state text.
            clearStatus();
            this.progressView.progressCircle.setStateText(R.string.device_unconnect);
        }
        LogUtils.info(TAG, "nowTemperature:" + temperature + ",nowRunTime:" + runTime + ",ovenState:" + state + ",ovenFirmwareVersion:" + firmwareVersion);
    }

    /**
     * Shows a status text while the oven is busy or idle: resets the smoothing target, marks the
     * direct panel as running and disables the controls.
     */
    final void showStatus(String text) {
        targetTime = 0;
        this.progressView.progressCircle.setText(text);
        setDirectCurveRunning(true);
        updateControls(false);
    }

    /**
     * Marks each curve stage as 0, 1 or 2 in now_bake_type for the curve panel and refreshes its
     * list; it does nothing for other panels or when no curve is loaded.
     */
    final void updateCurveStates() {
        currentStage = getCurrentStageIndex();
        if (2 == showType && curveContents != null) {
            // At zero progress every stage gets 0, and at full progress every stage gets 2,
            // without consulting stageEndTimes.
            if (this.progressView.progressCircle.getProgress() <= 0) {
                for (CurveContent content : curveContents) {
                    content.now_bake_type = 0;
                }
            } else if (this.progressView.progressCircle.getProgress() >= this.progressView.progressCircle.getMax()) {
                for (CurveContent content : curveContents) {
                    content.now_bake_type = 2;
                }
            } else {
                // Stages before the current one get 2, later stages get 0. Example: ends {10, 25,
                // 40} and progress 25 give stage index 1; since 25 equals its end time, stage 1
                // also gets 2, and stage 2 gets 0.
                for (int i = 0; i < curveContents.size(); i++) {
                    int progress;
                    if (i < currentStage) {
                        progress = 2;
                    } else if (i == currentStage) {
                        progress = stageEndTimes[i] == this.progressView.progressCircle.getProgress() ? 2 : 1;
                    } else {
                        progress = 0;
                    }
                    curveContents.get(i).now_bake_type = progress;
                }
            }
            curvePresenter.refreshAdapter();
        }
    }

    /**
     * Returns the first stage whose cumulative end time is at or above the shown progress. With
     * ends {10, 25, 40}, progress 30 gives 2 and progress 50 falls through to the last index, 2.
     * Without stage data it returns 0.
     */
    private int getCurrentStageIndex() {
        if (stageEndTimes != null) {
            int pos = this.progressView.progressCircle.getProgress();
            for (int i = 0; i < stageEndTimes.length; i++) {
                if (pos <= stageEndTimes[i]) {
                    return i;
                }
            }
            return stageEndTimes.length - 1;
        }
        return 0;
    }

    /**
     * On first use it only creates the pool, loads the finish sound and registers
     * SoundLoadListener; later calls play the loaded sound.
     */
    final void initSound() {
        if (soundPool == null) {
            // Up to 10 simultaneous streams on the system audio stream, with source quality 5.
            soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
            soundPool.load(this, R.raw.finish, 1);
            soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
            return;
        }
        // Plays sound ID 1 at full volume and normal rate, then sets loop 2 on the returned
        // stream, so it plays three times in all.
        soundPool.setLoop(soundPool.play(
                1, 1.0f, 1.0f, 0, 0, 1.0f
        ), 2);
    }

    /**
     * Shows the panel for state 1, 2 or 3 and hides the other two. Each stub is inflated only on
     * first use, and its presenter binds views right after inflation because those views do not
     * exist before. Other values change nothing, not even showType.
     */
    final void showPanel(int state) {
        switch (state) {
            case 1:
                this.showType = 1;
                ViewUtils.setVisibility(directView, View.GONE);
                ViewUtils.setVisibility(curveView, View.GONE);
                if (recipeView == null) {
                    recipeView = recipeStub.inflate();
                    recipePresenter.initViews();
                } else if (recipeView.getVisibility() != View.VISIBLE) {
                    ViewUtils.setVisibility(recipeView, View.VISIBLE);
                }
                ((RadioButton) this.progressView.modeGroup.getChildAt(1)).setChecked(true);
                return;
            case 2:
                this.showType = 2;
                ViewUtils.setVisibility(recipeView, View.GONE);
                ViewUtils.setVisibility(directView, View.GONE);
                if (curveView == null) {
                    curveView = curveStub.inflate();
                    curvePresenter.bindViews();
                } else if (curveView.getVisibility() != View.VISIBLE) {
                    ViewUtils.setVisibility(curveView, View.VISIBLE);
                }
                ((RadioButton) this.progressView.modeGroup.getChildAt(2)).setChecked(true);
                return;
            case 3:
                this.showType = 3;
                ViewUtils.setVisibility(recipeView, View.GONE);
                ViewUtils.setVisibility(curveView, View.GONE);
                if (directView == null) {
                    directView = directStub.inflate();
                    directPresenter.bindViews();
                    return;
                } else if (directView.getVisibility() != View.VISIBLE) {
                    ViewUtils.setVisibility(directView, View.VISIBLE);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    private void startIotService() {
        // Starts the service only when it is not already running, using an explicit class and this
        // package.
        if (!SystemUtils.isServiceRunning(this, IotService.class.getName())) {
            Intent intent = new Intent(this, IotService.class);
            intent.setAction("com.dorvadex.android.service.IotService");
            intent.setPackage(this.getPackageName());
            startService(intent);
        }
    }

    private void unbindIotService() {
        // Unbinds only when a binder is held; clearing it means a second pause does not unbind
        // again.
        if (serviceConnection != null && serviceBinder != null) {
            unbindService(serviceConnection);
            serviceBinder = null;
        }
    }

    /**
     * Must run before initViews because it sets the layout that findViewById searches. The "type"
     * extra defaults to 3 (direct panel) and a null proto_tag becomes 0.
     */
    private void initData() {
        setContentView(R.layout.activity_bake_control);
        this.showType = getIntent().getIntExtra("type",
                3
        );
        this.protoTag = BaseApplication.currentUser.proto_tag == null
                ? 0 : BaseApplication.currentUser.proto_tag;
        this.deviceId = getIntent().getStringExtra("ID");
        curveContents = new ArrayList<>();
        // Records this device's type first; isFstOven is consulted right after to choose the
        // device type used by the presenters and the progress view.
        DeviceConfig.saveOvenType(this.deviceId);
        if (DeviceConfig.isFstOven()) {
            deviceIdType = CurveContent.Tianzuo_Device;
        }
        LogUtils.info("showType:" + showType + ",applianceId:"
                + deviceId + ",uid:" + protoTag + ",deviceIdType:" + deviceIdType);
    }

    private void bindIotService() {
        initConnections();
        // The service is bound on every call. The register thread starts only while pollThread is null.
        Intent intent = new Intent("com.dorvadex.android.service.IotService");
        intent.setPackage(this.getPackageName());
        this.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // Rebinding on each resume reuses the existing connection object from initConnections.
        if (pollThread == null) {
            pollThread = new Thread(new DeviceRegisterTask(this));
            pollThread.start();
        }
    }

    /**
     * Creates the status handler and service connection once; both onCreate and bindIotService
     * call it, and later calls keep the existing objects.
     */
    private void initConnections() {
        if (ovenListener == null) {
            ovenListener = new BakeControlHandler(this);
        }
        if (serviceConnection == null) {
            serviceConnection = new IotServiceConnection(this);
        }
    }

    /**
     * Finds the title, progress view and the three panel stubs; showPanel later inflates the stubs
     * it needs.
     */
    private void initViews() {
        this.titleView = (TitleView) findViewById(R.id.oven_title);
        this.titleView.titleTextView.setTextColor(this.getResources().getColor(R.color.common_yellow));
        this.progressView = (DeviceControlProgressView) findViewById(R.id.circle_progress);
        this.progressView.setDeviceType(deviceIdType);
        directStub = (ViewStub) findViewById(R.id.ovenSeekLayoutStub);
        curveStub = (ViewStub) findViewById(R.id.curveLayoutStub);
        recipeStub = (ViewStub) findViewById(R.id.recipeLayoutStub);
    }

    /**
     * initStep is set before the thread starts so DialogWaitTask sees the first step.
     */
    private void startStatusThread() {
        initStep = 1;
        new Thread(new DialogWaitTask(this)).start();
    }

    /**
     * Returns true when no user is logged in, after sending the current intent, with its extras,
     * on to LoginActivity and finishing this screen.
     */
    private boolean checkLogin() {
        if (BaseApplication.currentUser == null) {
            Intent intent = this.getIntent();
            if (intent != null) {
                intent.setClass(this, LoginActivity.class);
            } else {
                intent = new Intent(this, LoginActivity.class);
            }
            this.startActivity(intent);
            finish();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Title comes from the "TitleName" extra, then from the device name stored in the database,
     * then from a default string.
     */
    private void initTitle() {
        this.titleName = getIntent().getStringExtra("TitleName");
        if (StringUtils.isEmpty(this.titleName)) {
            this.titleName = DatabaseHelper.getInstance().queryDevice(this.deviceId).device_name;
            if (StringUtils.isEmpty(this.titleName)) {
                this.titleName = this.getString(R.string.bake_device_name);
            }
        }
        this.titleView.setTitle(this.titleName);
    }

    /**
     * Rebuilds stageEndTimes, total time, total time text and the circle's maximum from
     * curveContents. Example: stage times 600 and 1200 give ends {600, 1800}, total 1800 and text
     * "30:00". A null or empty list leaves the previous values.
     */
    private void updateTotalTime() {
        if (curveContents != null && curveContents.size() != 0) {
            stageEndTimes = new int[curveContents.size()];
            int totalTime = 0;
            for (int i = 0; i < curveContents.size(); i++) {
                totalTime += curveContents.get(i).getBakeTime();
                stageEndTimes[i] = totalTime;
            }
            totalTimeText = totalTime / 60 + ":00";
            totalBakeTime = totalTime;
            this.progressView.progressCircle.setMaxTime(totalTime);
        }
    }

    /**
     * The "IsPlayCourse" preference defaults to true, so the course screen is shown until that
     * flag is stored as false; the current intent and its extras are passed on.
     */
    private boolean redirectToPlayCourseIfNeeded() {
        if (BaseApplication.getPreferences().getBoolean("IsPlayCourse", true)) {
            Intent intent = getIntent();
            if (intent != null) {
                intent.setClass(this, PlayCourseActivity.class);
            } else {
                intent = new Intent(this, PlayCourseActivity.class);
            }
            startActivity(intent);
            finish();
            return true;
        }
        return false;
    }

    /**
     * Creates the three panel presenters first, since every branch below and showPanel rely on
     * them. The content shown then comes from a push message (type 10), a recipe extra (type 1) or
     * the stored operation log.
     */
    private void loadBakeData() {
        directPresenter = new BakeParamsPanel(this, deviceIdType);
        curvePresenter = new BakeCurveController(this, deviceIdType);
        recipePresenter = new BakeControlPanel(this, deviceIdType);
        this.initTitle();
        if (showType == 10) {
            String pushJson = getIntent().getStringExtra("ObjectData");
            if (!StringUtils.isEmpty(pushJson)) {
                PushBean push = StringUtils.fromJson(pushJson, PushBean.class);
                // dishesCurveId has the form "recipeId#curveId". Example: "123#0" downloads recipe
                // 123, "#0" restores the direct panel and "#45" downloads curve 45.
                if (push != null && !StringUtils.isEmpty(push.getModuleNo())) {
                    // The title is the text between the last "[" and the last "]" of the
                    // description, when it has them.
                    if (!StringUtils.isEmpty(push.description) && push.description.lastIndexOf("]") > push.description.lastIndexOf("["))
                        titleView.setTitle(push.description.substring(push.description.lastIndexOf("[") + 1, push.description.lastIndexOf("]")));
                    // The module number in the push replaces the device id from the intent before
                    // anything is loaded for it.
                    deviceId = push.getModuleNo();
                    String[] split = push.dishesCurveId.split("#");
                    if (split != null && split.length == 2) {
                        if (!StringUtils.isEmpty(split[0])) {
                            showType = 1;
                            downloadRecipe(Long.parseLong(split[0]), this.getString(R.string.recipe_download));
                        } else if (split[1].equals("0")) {
                            this.showType = 3;
                            opLog = DatabaseHelper.getInstance().queryDeviceOpLog(BaseApplication.currentUser.yb_user_id, deviceId);
                            // Stored contents are reused only when the last operation on this
                            // device was a direct bake (op_type 3); otherwise the direct panel
                            // opens with its own values.
                            if (opLog != null && opLog.op_type != null && opLog.op_type == 3) {
                                curveContents = StringUtils.fromJson(opLog.op_content_name, new CurveListTypeTokenC(this));
                                showPanel(showType);
                                CurveContent content;
                                if (curveContents != null && curveContents.size() > 0) {
                                    content = curveContents.get(0);
                                } else {
                                    content = null;
                                }
                                directPresenter.applyContent(content);
                            } else {
                                showPanel(showType);
                            }
                            updateTotalTime();
                        } else {
                            showType = 2;
                            downloadCurve(Long.parseLong(split[1]), getString(R.string.curve_download));
                        }
                    }
                }
            }
        } else if (showType == 1) {
            showPanel(showType);
            // A full recipe passed in the intent is shown directly; otherwise a "recipe_id" extra
            // triggers a download, and -1 means none was given.
            RecipeDetailsInfo recipeInfo = (RecipeDetailsInfo) getIntent().getSerializableExtra("ObjectData");
            if (recipeInfo != null) {
                recipePresenter.setRecipe(recipeInfo);
            } else {
                long recipeId = getIntent().getLongExtra("recipe_id", -1);
                if (recipeId != -1) {
                    downloadRecipe(recipeId, getString(R.string.lodding_orders));
                }
            }
        } else {
            // Any other type restores the last operation; its op_type becomes the panel, so the
            // screen reopens on what was last started.
            opLog = DatabaseHelper.getInstance().queryDeviceOpLog(BaseApplication.currentUser.yb_user_id, deviceId);
            if (opLog != null && opLog.op_type != null) {
                showType = opLog.op_type;
                showPanel(showType);
                switch (opLog.op_type) {
                    case 1:
                        downloadRecipe(opLog.op_id, getString(R.string.reheavy_msg4));
                        break;
                    case 2:
                        // The curve was stored as JSON in op_content_name by startBake, so it can
                        // be shown without a download.
                        curveBean = StringUtils.fromJson(opLog.op_content_name, CurveBean.class);
                        curvePresenter.setCurve(curveBean);
                        break;
                    case 3:
                        curveContents = StringUtils.fromJson(opLog.op_content_name, new CurveListTypeTokenD(this));
                        CurveContent content;
                        if (curveContents == null || curveContents.size() <= 0) {
                            content = null;
                        } else {
                            content = curveContents.get(0);
                        }
                        if (content != null) {
                            // The first stage's curve type is taken from the device type stored
                            // with the log.
                            content.bake_curve_type = opLog.device_type;
                        }
                        directPresenter.applyContent(content);
                        updateTotalTime();
                        break;
                    default:
                        showPanel(showType);
                        break;
                }
            } else {
                // With no stored operation, a blank log is created so startBake has an object to
                // fill.
                opLog = new DeviceOPLogBean();
                showPanel(showType);
            }
        }
    }

    /**
     * Must run before status updates arrive, since updateOvenStatus and onClick use confirmDialog
     * without a null check.
     */
    private void initDialogs() {
        confirmDialog = new InputDialog(this, new DialogActionHandler(this));
        stateManager = new ModelPickerDialog(this);
        stateListener = new CurveItemClickListener(this);
        stateManager.setModelSelectListener(stateListener);
        loadingDialog = new LoadStateView(this,
                R.string.common_synchronous_data
        );
        loadingDialog.setListener(new WaitForSdkListener(this));
    }

    /**
     * The progress circle gets both this click listener and a BakeControlCallback; mode radio
     * changes go to BakeModeCheckedListener.
     */
    private void bindEvents() {
        titleView.rightTextView.setTextColor(Color.WHITE);
        titleView.setCallback(new BakeClickListener(this));
        progressView.progressCircle.setOnClickListener(this);
        progressView.lightButton.setOnClickListener(this);
        progressView.stopButton.setOnClickListener(this);
        progressView.progressCircle.setCallback(new BakeControlCallback(this));
        progressView.modeGroup.setOnCheckedChangeListener(new BakeModeCheckedListener(this));
    }

    /**
     * Blocks the calling thread for up to about 10 seconds (100 checks of 100 ms) waiting for
     * sendSucceeded. It returns false at once when cancelWait is raised and returns the flag's
     * value after a timeout. The flag is reset first so an earlier success does not count.
     */
    final boolean waitForResponse() {
        sendSucceeded = false;
        for (int timeout = 0; !sendSucceeded && timeout < 10000; timeout += 100) {
            if (cancelWait) {
                return false;
            } else {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
            }
        }
        return sendSucceeded;
    }

    final void clearStatus() {
        showStatus("");
    }

    private void startBake() {
        // Older oven firmware has to be updated before a bake can be started
        if (DeviceConfig.cdnEnabled
                && this.firmwareVersion != 0 && this.firmwareVersion < 537) {
            // The firmware dialog and its listeners are built once and reused on later attempts.
            if (firmwareDialog == null) {
                firmwareDialog = new InputDialog(
                        this, new BakeControlDialCallback(this)
                );
                this.firmwareDialog.setOnCancelListener(new BakeControlCancelListener(this));
                this.firmwareDialog.setOnDismissListener(new BakeControlDismissListener(this));
                this.firmwareDialog.setTexts(this.getString(R.string.ota_update_title),
                        this.getString(R.string.ota_begin_update_cancel_msg1), null, this.getString(R.string.ota_begin_update_cancel_msg2));
            }

            this.firmwareDialog.show();
            if (this.firmwareDialog != null) {
                String message = getString(R.string.ota_begin_update_cancel_msg2);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(message);
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_red)), message.indexOf("-"),
                        message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.firmwareDialog.setMessageText(builder.toString());
                this.firmwareDialog.setMessageTextSize(14.0f);
            }
        } else {
            // Fills the operation log for the active panel; startBake returns before saving
            // anything when the recipe or curve panel has nothing loaded.
            if (opLog == null) {
                opLog = new DeviceOPLogBean();
            }

            opLog.op_type = showType;
            opLog.device_id = deviceId;
            opLog.yb_user_id = BaseApplication.currentUser.yb_user_id;
            currentStage = 0;
            switch (this.showType) {
                case 1:
                    if (recipePresenter.getRecipeInfo() != null && recipePresenter.getRecipeInfo().recipe != null) {
                        opLog.op_id = recipePresenter.getRecipeInfo().recipe.recipe_id;
                        opLog.op_image = recipePresenter.getRecipeInfo().recipe.recipe_image;
                        opLog.op_name = recipePresenter.getRecipeInfo().recipe.recipe_name;
                        // Stored as "recipeId#curveId", the same form as push dishesCurveId and
                        // getCurrentContentId.
                        opLog.op_content_name = recipePresenter.getRecipeInfo().recipe.recipe_id + "#"
                                + recipePresenter.getRecipeInfo().curve.curve_id;
                        opLog.device_type = 1;
                        break;
                    } else {
                        return;
                    }
                case 2:
                    if (curvePresenter.getCurve() != null) {
                        opLog.op_id = curvePresenter.getCurve().curve_id;
                        opLog.op_content_name = StringUtils.toJson(curvePresenter.getCurve());
                        opLog.op_name = curvePresenter.getCurve().curve_name;
                        opLog.device_type = 1;
                        break;
                    } else {
                        return;
                    }
                case 3:
                    opLog.op_id = 0L;
                    // Replaces curveContents with the single stage built from the direct panel,
                    // which also recomputes the stage times.
                    setCurveContent(directPresenter.buildContent());
                    opLog.op_content_name = StringUtils.toJson
                            (curveContents);
                    opLog.op_name = "直控模式";
                    opLog.device_type = deviceIdType;
                    directPresenter.setPanelEnabled(true);
                    break;
                default:
                    break;
            }

            // Saved before sending, so the next loadBakeData restores this content even when no
            // command is sent.
            DatabaseHelper.getInstance().saveDeviceOpLog(opLog);

            // Without an SDK nothing is sent and no message is shown.
            if (iotSdk != null) {
                if (curveContents != null && curveContents.size() != 0) {
                    loadingDialog.setMessage(this.getString(R.string.curve_saving));
                    loadingDialog.setCanceledOnTouchOutside(false);
                    // Lowered so a cancel from an earlier attempt does not stop this one's wait.
                    cancelWait = false;
                    // Exactly one send task is started: BakeRecipeTask for the oven type reported
                    // by isFstOven, BakeStartTask for all others.
                    if (DeviceConfig.isFstOven()) {
                        new Thread(new BakeRecipeTask(this)).start();
                    }

                    if (!DeviceConfig.isFstOven()) {
                        new Thread(new BakeStartTask(this)).start();
                    }
                } else {
                    AppUtils.showToastFromRes(R.string.startfail_no_curve);
                }
            }

        }
    }

    /**
     * Opens an editor only while canControl is true. Mode 1 adds a curve, 2 lists curves and
     * recipes, 3 edits curveBean; each uses request code 2, which onActivityResult handles.
     */
    public void openCurveEditor(int mode) {
        if (!canControl()) {
            AppUtils.showToastFromRes(R.string.bb_busy);
            return;
        } else if (mode == 1) {
            Intent intent = new Intent(this, CurveEditListActivity.class);
            intent.putExtra("type", CurveEditListActivity.CURVEADD);
            intent.putExtra("ID", deviceId);
            intent.putExtra("DeviceIDType", this.deviceIdType);
            startActivityForResult(intent, 2);
        } else if (mode == 2) {
            Intent intent = new Intent(this, CurveRecipeListActivity.class);
            intent.putExtra("DeviceIDType", this.deviceIdType);
            intent.putExtra("ID", deviceId);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 2);
        } else if (mode == 3) {
            Intent intent = new Intent(this, CurveEditListActivity.class);
            intent.putExtra("type", CurveEditListActivity.CURVEMODIFY);
            intent.putExtra("ID", deviceId);
            intent.putExtra("ObjectData", this.curveBean);
            intent.putExtra("DeviceIDType", this.deviceIdType);
            startActivityForResult(intent, 2);
        }
    }

    /**
     * Passes both values to the progress view unchanged.
     */
    public void setProgressValues(int percent, int total) {
        progressView.updateState(percent, total);
    }

    /**
     * The result goes to RecipeDetailsCallback; the request carries RECIPE_HTTP_TID so onPause can
     * cancel it.
     */
    public void downloadRecipe(long recipeId, String msg) {
        DeviceApi.getInstance().downloadRecipe(new RecipeDetailsCallback
                (this), BaseApplication.currentUser.yb_user_id.longValue(), recipeId, RECIPE_HTTP_TID);
    }

    /**
     * Parses the curve's JSON stage list, passes it with the curve name to the curve presenter,
     * recomputes times and shows the curve panel.
     */
    public void applyCurve(CurveBean curveBean) {
        curveContents = StringUtils.fromJson(curveBean.curve_content, new CurveListTypeTokenA(this));
        this.curvePresenter.setContent(curveContents, curveBean.curve_name);
        updateTotalTime();
        showPanel(2);
    }

    /**
     * Reuses the existing list when there is one, so curveContents ends with exactly this one
     * stage, and recomputes times.
     */
    public void setCurveContent(CurveContent curve) {
        if (curveContents == null) {
            curveContents = new ArrayList<>();
        } else {
            curveContents.clear();
        }
        curveContents.add(curve);
        updateTotalTime();
    }

    /**
     * The panel is shown before parsing so the recipe presenter has its views when showRecipe
     * runs.
     */
    public void applyRecipe(RecipeDetailsInfo recipeInfo) {
        showPanel(1);
        curveContents = StringUtils.fromJson(recipeInfo.curve.curve_content,
                new CurveListTypeTokenB(this));
        recipePresenter.showRecipe(recipeInfo);
        updateTotalTime();
    }

    /**
     * The lamp toggle follows the SDK's lamp setting (1 means on); without an SDK it shows off.
     * The title's right item is visible only while controls are disabled.
     */
    public void updateControls(boolean isEnabled) {
        if (iotSdk != null) {
            boolean isLampOn = iotSdk.getOvenLampSet(deviceId) == 1;
            this.progressView.setChecked(isLampOn);
        } else {
            this.progressView.setChecked(false);
        }

        this.progressView.setArrowState(isEnabled);
        ViewUtils.setVisibility((View) titleView.rightTextView.getParent(),
                isEnabled ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * False for codes "2" to "6"; "0", "1", "7", "8" and any other code count as free.
     */
    public boolean canControl() {
        return !"3".equals(ovenState) && !"2".equals(ovenState) && !"4".equals(ovenState)
                && !"5".equals(ovenState) && !"6".equals(ovenState);
    }

    /**
     * Returns "recipeId#curveId" for recipes, "#curveId" for curves and "#0" for direct mode. It
     * returns null when no recipe details are loaded or the panel type is not 1 to 3.
     */
    public String getCurrentContentId() {
        String curveId = null;
        switch (showType) {
            case 1:
                if (recipePresenter.getRecipeInfo() != null && recipePresenter.getRecipeInfo().recipe != null)
                    curveId = recipePresenter.getRecipeInfo().recipe.recipe_id + "#" + recipePresenter.getRecipeInfo().curve.curve_id;
                break;
            case 2:
                curveId = "#" + curvePresenter.getCurve().curve_id;
                break;
            case 3:
                curveId = "#0";
                break;
        }
        return curveId;
    }

    /**
     * The result goes to CurveBeanCallback; CURVE_HTTP_TID lets onPause cancel the request.
     */
    public void downloadCurve(long curveId, String showMsg) {
        DeviceApi.getInstance().getCurveInfo(new CurveBeanCallback(this), BaseApplication.currentUser.yb_user_id, curveId, CURVE_HTTP_TID);
    }

    /**
     * Only the direct panel reacts: its inputs are disabled while running and enabled otherwise.
     */
    public void setDirectCurveRunning(boolean running) {
        switch (this.showType) {
            case 3:
                directPresenter.setPanelEnabled(!running);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored whatever the request code.
        if (null != data) {
            switch (requestCode) {
                case 1:
                    final long recipeId = data.getLongExtra("ObjectData", -1);
                    if (recipeId != -1) {
                        downloadRecipe(recipeId, getString(R.string.lodding_orders));
                        showPanel(1);
                    }
                    break;
                case 2:
                    // Result code 102 from the curve screens reopens the editor in add mode
                    // instead of taking a curve.
                    if (resultCode != 102) {
                        curveBean = (CurveBean) data.getSerializableExtra("ObjectData");
                        if (curveBean != null) {
                            curvePresenter.setCurve(curveBean);
                        }
                        break;
                    } else {
                        openCurveEditor(1);
                        break;
                    }
                case 2000:
                    // Defaults are type 3 and id 3; types other than 1 and 2 fall back to the
                    // direct panel.
                    int type = data.getIntExtra("type", 3);
                    long ID = data.getLongExtra("ID", 3l);
                    if (type == 3) {
                        showPanel(3);
                        ((RadioButton) progressView.modeGroup.getChildAt(0)).setChecked(true);
                    } else if (type == 2) {
                        downloadCurve(ID, getString(R.string.downloading_oven_curve));
                        ((RadioButton) progressView.modeGroup.getChildAt(2)).setChecked(true);
                    } else if (type == 1) {
                        showPanel(1);
                        downloadRecipe(ID, getString(R.string.lodding_orders));
                        ((RadioButton) progressView.modeGroup.getChildAt(1)).setChecked(true);
                    } else {
                        showPanel(3);
                        ((RadioButton) progressView.modeGroup.getChildAt(0)).setChecked(true);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.opt_light:
                // Toggles the lamp: the switch is set to the opposite of the current lamp setting
                // before the command asks for 1 when the lamp is off and 0 when on.
                if (iotSdk != null && connectionState != 0) {
                    if (iotSdk != null && connectionState != 0 && !"7".equals(ovenState)) {
                        progressView.setChecked(iotSdk.getOvenLampSet(deviceId) == 0);
                        iotSdk.setOvenLamp(deviceId, protoTag, iotSdk.getOvenLampSet(deviceId) != 1 ? 1 : 0
                                , 1);
                        return;
                    } else {
                        AppUtils.showToastFromRes(
                                R.string.device_unconnect_to_curve);
                        return;
                    }
                }
                // Without an SDK or connection the switch is forced off and a message is shown.
                progressView.setChecked(false);
                AppUtils.showToastFromRes(R.string.device_unconnect_to_curve);
                break;
            case R.id.btn_start:
                if (iotSdk != null && connectionState != 0) {
                    // Taps are ignored when progress is full or the state is "8".
                    if (progressView.progressCircle.getProgress() >= progressView.progressCircle.getMax() || "8".equals(ovenState)) {
                        return;
                    }
                    if ("0".equals(ovenState)) {
                        // From idle the oven is powered on first, and the bake starts only when
                        // setOvenPower returns 1.
                        if (iotSdk.setOvenPower(deviceId, 1, 1) == 1)
                            startBake();
                        return;
                    } else if (!"5".equals(ovenState)) {
                        if ("4".equals(ovenState)) {
                            // Paused: ovenState is set to running locally before the continue
                            // command (1) is sent, so repeated taps alternate between pause and
                            // continue.
                            ovenState = "3";
                            iotSdk.setOvenPauseOrContinueCurve(deviceId, protoTag, curveIndex, 1, 1);
                            progressView.progressCircle.setText(AppUtils.getStringRes(deviceIdType == CurveContent.Yibaker_Device ? R.string.curve_mode : R.string.direct_mode));
                            return;
                        } else if ("1".equals(ovenState)) {
                            // Booking: power is switched on only when the oven reports it off,
                            // then the bake starts.
                            if (iotSdk.getOvenPower(deviceId) == 0) {
                                iotSdk.setOvenPower(deviceId, 1, 1);
                            }
                            startBake();
                            return;
                        } else if ("3".equals(ovenState)) {
                            // Running: ovenState is set to paused locally and the pause command
                            // (0) is sent.
                            ovenState = "4";
                            iotSdk.setOvenPauseOrContinueCurve(deviceId, protoTag, curveIndex, 0, 1);
                            progressView.progressCircle.setText(AppUtils.getStringRes(R.string.bb_mode_msg4));
                            return;
                        } else {
                            return;
                        }
                    } else {
                        progressView.progressCircle.setStateText(R.string.bb_mode_msg6);
                        // The tag is cleared so this finish dialog is not taken for the preheat
                        // dialog checked in updateOvenStatus.
                        confirmDialog.setTag("");
                        confirmDialog.setTexts(getString(R.string.finish_curev_run_msg), null, getString(R.string.i_know), null
                        ).show();
                        return;
                    }
                } else {
                    AppUtils.showToastFromRes(
                            R.string.device_unconnect_to_curve);
                    return;
                }
            case R.id.btn_stop:
                if (iotSdk != null && connectionState != 0 && !"7".equals(ovenState)) {
                    // Idle shows a message, booking does nothing, and every other state asks for
                    // confirmation in a dialog tagged "Stop".
                    if (ovenState.equals("0")) {
                        AppUtils.showToastFromRes(R.string.bb_mode_msg1);
                        return;
                    } else if (!"1".equals(ovenState)) {
                        confirmDialog.setTexts(null, this.getString(R.string.curve_running_shutdown)
                                , getString(R.string.opt_wait), getString(R.string.shutdown_oper))
                                .setTag("Stop").show();
                        return;
                    }
                    return;
                } else {
                    AppUtils.showToastFromRes(
                            R.string.device_unconnect_to_curve);
                    return;
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing is set up when either redirect happened, because the activity is already
        // finishing. The order matters: views must exist before bindEvents, and loadBakeData needs
        // the presenters' views and the progress view.
        if (!this.checkLogin() && !redirectToPlayCourseIfNeeded()) {
            initData();
            initConnections();
            initDialogs();
            initViews();
            bindEvents();
            loadBakeData();
            startStatusThread();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sound pool is released and cleared so a later initSound would build a new one.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        // Clears the oven type recorded in initData.
        DeviceConfig.saveOvenType("");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("BakeControl", "onNewIntent : " + intent.getLongExtra("ObjectData", -1));
        if (intent != null) {
            // The "type" extra defaults to 1 here; cases 1 and 2000 mirror the handling in
            // onActivityResult.
            switch (intent.getIntExtra("type", 1)) {
                case 1:
                    final long recipeId = intent.getLongExtra("recipe_id", -1);
                    if (recipeId != -1) {
                        downloadRecipe(recipeId, getString(R.string.lodding_orders));
                        showPanel(1);
                    }
                    break;
                case 2:
                    curveBean = (CurveBean) intent.getSerializableExtra("ObjectData");
                    showType = this.getIntent().getIntExtra("type", 3);
                    deviceId = this.getIntent().getStringExtra("ID");
                    titleName = this.getIntent().getStringExtra("TitleName");
                    titleView.setTitle(titleName);
                    if (curveBean != null) {
                        curvePresenter.setCurve(curveBean);
                    }
                    break;
                case 2000:
                    int type = intent.getIntExtra("type", 3);
                    long ID = intent.getLongExtra("ID", 3l);
                    if (type == 3) {
                        showPanel(3);
                        ((RadioButton) progressView.modeGroup.getChildAt(0)).setChecked(true);
                    } else if (type == 2) {
                        downloadCurve(ID, getString(R.string.downloading_oven_curve));
                        ((RadioButton) progressView.modeGroup.getChildAt(2)).setChecked(true);
                    } else if (type == 1) {
                        showPanel(1);
                        downloadRecipe(ID, getString(R.string.lodding_orders));
                        ((RadioButton) progressView.modeGroup.getChildAt(1)).setChecked(true);
                    } else {
                        showPanel(3);
                        ((RadioButton) progressView.modeGroup.getChildAt(0)).setChecked(true);
                    }
                    break;
            }
        }
    }

    /**
     * Clears the circle text, unbinds the service and cancels both tagged downloads, so no
     * download callback runs while the screen is paused.
     */
    @Override
    protected void onPause() {
        progressView.progressCircle.setText("");
        unbindIotService();
        HttpClient.cancelRequest(RECIPE_HTTP_TID);
        HttpClient.cancelRequest(CURVE_HTTP_TID);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The service is started before binding, so it keeps running after onPause unbinds.
        startIotService();
        super.onResume();
        this.setCurrentActivity(this);
        try {
            bindIotService();
        } catch (Exception e) {
        }
        // Keeps the loading dialog from closing on outside taps after resume.
        loadingDialog.setCanceledOnTouchOutside(false);
    }

}
