/*
 * Runs a bake on a networked oven from a saved curve or dish: it lists the curve's stages, drives
 * a round progress ring, uploads the stages to the oven and follows its progress. onResume binds
 * the device service, and a background thread opens the control socket and attaches
 * BakeControlHandler, whose message 128 reports drive the rest. Status reports ("OVSQ") set
 * ovenState and feed setControlDate, while command replies set isSuccessForSendResult, which
 * waitSendState polls from the upload thread in setControlState. A thread started by processThread
 * advances the ring one second per tick, steered by the shared flags start, isOut and firstIn.
 * onPause unbinds and sets out, which ends pending waits.
 */
package com.dorvadex.coolshow;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.android.livehome.appliance.SBoxDevicesService;
import com.dorvadex.android.livehome.beans.OvenMenuInfo;
import com.dorvadex.android.livehome.oven.OvenControl;
import com.dorvadex.coolshow.bean.BaseBean;
import com.dorvadex.coolshow.bean.CurveContent;
import com.dorvadex.coolshow.bean.DishesBakeFinishBean;
import com.dorvadex.coolshow.bean.UserCurveBean;
import com.dorvadex.coolshow.bean.UserOvenOperateBean;
import com.dorvadex.coolshow.bean.business.DishDetailsSelect;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.callback.DialogCallBack;
import com.dorvadex.coolshow.dao.DishesDao;
import com.dorvadex.coolshow.dao.db.DBHelper;
import com.dorvadex.coolshow.ui.activity.MainActivity;
import com.dorvadex.coolshow.ui.activity.TipsAndStepsActivity;
import com.dorvadex.coolshow.ui.adapter.CurveAddAdapter;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.ui.dialog.LoadingDialog;
import com.dorvadex.coolshow.ui.dialog.TipsDialog;
import com.dorvadex.coolshow.ui.view.DishMaterialView;
import com.dorvadex.coolshow.ui.view.RoundProgressBar;
import com.dorvadex.coolshow.ui.view.TitleView;
import com.dorvadex.coolshow.utils.LogUtils;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;

public class BakeControlActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Oven state codes are kept as strings because they are compared with equals against
     * ovenControlManager.getOvenStatus(), whose value the status handler copies straight into
     * ovenState; onClick, setControlDate and the progress thread all branch on these codes.
     */
    public static final String AutoBake = "3";
    /**
     * Curve and Dish are the operate_type values of UserOvenOperateBean. They pick the layout in
     * initTypeView and how operate_data is read: curve JSON for Curve, a dish id passed to the
     * download for Dish, as searchDish and serachCurve also write them.
     */
    public static final int Curve = 0;
    public static final int Dish = 1;
    public static final int Dish_Details = -1;
    public static final String DiyBake = "2";
    public static final String Free = "1";
    public static final String OfLine = "7";
    public static final String Pause = "4";
    public static final String PowerOff = "0";
    public static final String Preheat = "5";
    public static final String PreheatFinish = "6";
    public static final String TAG = "BakeControl";
    private TitleView ttv_intelligent_control;
    private RoundProgressBar rp_head_show;
    private ListView lv_bake_bottom_show;
    private View ll_bake_bottom;
    private TipsDialog tips;
    private ImageView cv_head_left;
    private TextView tv_head_left;
    private ImageView cv_head_right;
    private TextView tv_head_right;
    /**
     * Flags shared by the UI thread and the progress thread: firstIn makes the next beginStart
     * start a thread instead of toggling, start lets a tick advance the ring, and isOut asks the
     * loop to exit.
     */
    private boolean firstIn = true;
    private boolean start = true;
    private boolean isOut = false;
    private boolean fan = false;
    private boolean rotatingFork = false;
    private LoadingDialog loading;
    /**
     * Menu slot number passed to the oven menu calls; nothing in this class changes it from 0.
     */
    private int menuNub = 0;
    private static final String DEFAULT_MODULE_INFO_PORT = "8888";
    private String applianceIp;
    private String applianceId;
    private CurveAddAdapter adapter;
    /**
     * Last known oven state, one of the codes above. The status handler, the dialogs, onClick and
     * the upload thread write it, and the progress thread reads it on every tick.
     */
    private String ovenState = PowerOff;
    private DishMaterialView dmv_dish_material;
    private SBoxDevicesService mServer;
    private BakeControlHandler applianceHandler;
    private OvenControl ovenControlManager;
    /**
     * While true, a status report naming a different curve or dish than the one shown starts a
     * reload; the reload callbacks set it false.
     */
    private boolean newData = true;
    private TextView tv_dish_steps_title;
    private TextView tv_dish_tips_title;
    /**
     * Reply flag: the handler sets it on the main thread when a command reply reads SUCCEED, and
     * waitSendState clears and polls it on the upload thread.
     */
    private boolean isSuccessForSendResult = false;
    private SoundPool soundPool;
    /**
     * Makes the no-network dialog appear once per outage; the next status report clears it.
     */
    private boolean isNowifi = false;
    /**
     * Second at which each curve stage ends, built by setCurvceRunCodeTime; curveRunCode is the
     * index of the stage the ring is in, found by getCurrientRunCode.
     */
    private int[] curveRunCodeCountTime;
    private int curveRunCode = 0;
    /**
     * Set by the status handler when the oven reports its preheat flag while paused at run time 0;
     * setControlDate then shows the preheat-finished text instead of a paused time.
     */
    private boolean preheatFinish;
    private Intent intent;
    private TextView tv_dish_degree;
    private TextView tv_dish_time;
    private TextView tv_dish_tools;
    /**
     * Highest oven run time setControlDate has accepted, used to ignore reports that move
     * backwards; stopCurve resets it to 0.
     */
    private int oldTimer;
    private UserOvenOperateBean userovenoperatebean;
    private int type;
    private String jsonObject;
    /**
     * Numeric user id from onCreate, or 0 when parsing fails; sent with oven commands and compared
     * with the oven's running uid to decide whether this phone may keep control.
     */
    private long uid;
    /**
     * Set in onPause so waitSendState returns at once and a failed upload shows no dialog;
     * setControlState clears it before each upload.
     */
    private boolean out = false;
    // 控制
    private SBoxDevicesService.ApplianceControlBinder applianceControlBinder;
    private ApplianceControlConnect applianceControlConnect;
    /**
     * 0 means unknown: the status handler then asks the oven for its version before reading the
     * menu name, and setControlState picks the per-stage upload format by comparing this value
     * with 533.
     */
    private int ovenFirmwareVersion;
    private DishesBakeFinishBean dishesbakefinishbean;
    private Thread thread;
    private DishDetailsSelect dishes;
    /**
     * While true, setControlDate ignores Free reports; a successful upload sets it, and the
     * Preheat branch and the preheat-finished Pause branch clear it.
     */
    private boolean isSendCurve;
    private List<CurveContent> curveContents;
    private UserCurveBean usercurve;
    /**
     * Device type passed on the first socket setup in bindApplianceControl; reinitControlSocket
     * uses the strType reported by the service instead.
     */
    private int deviceType = 39;
    /**
     * Copied from the service on each status report; 0 blocks the controls in onClick and makes
     * setControlDate show offline.
     */
    private int onlineStatus;
    /**
     * Counter for the loading watchdog started in onCreate.
     */
    private int countTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // proto_tag must hold a number; any exception, such as a null user or tag, leaves uid
            // at 0.
            uid = Long.parseLong(BaseApplication.user.proto_tag);
        } catch (Exception e) {
            uid = 0;
        }
        initControl();
        // Watchdog for the loading dialog: it checks every 500 ms and stops as soon as the dialog
        // is gone. The post-increment lets the loop run 30 times, so after about 15 s without an
        // online status report countTime ends at 32, the dialog is dismissed and a sync-failure
        // toast appears. The dialog is created in initDialog and shown in onResume, so it must
        // exist before the first check.
        countTime = 1;
        new Thread(new Runnable() {

            @Override
            public void run() {
                while (countTime++ <= 30) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                    }
                    if (!loading.isShowing()) {
                        break;
                    }
                }
                if (countTime > 30) {
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                    UIUtils.showToastSafe("烤箱状态同步失败,未连接上该烤箱设备!");
                }
            }
        }).start();
    }

    /**
     * The connection and handler objects are created before the service starts, because
     * bindApplianceControl in onResume needs applianceControlConnect and its thread hands
     * applianceHandler to the binder.
     */
    private void initControl() {
        applianceControlConnect = new ApplianceControlConnect();
        applianceHandler = new BakeControlHandler();
        startControlService();
    }

    /**
     * Binds the header views shared by both modes; the dish-only views are bound in initTypeView.
     * initDialog creates loading, which onCreate's watchdog and onResume use.
     */
    protected void initView() {
        setContentView(R.layout.activity_bake_control);
        ttv_intelligent_control = (TitleView) findViewById(R.id.ttv_intelligent_control);
        ttv_intelligent_control.bt_title_middle.setTextColor(getResources().getColor(R.color.write_ffffff));
        // 头部展示
        rp_head_show = (RoundProgressBar) findViewById(R.id.rp_head_show);
        // ListView
        lv_bake_bottom_show = (ListView) findViewById(R.id.lv_bake_bottom_show);
        // 头部底部时控制图标
        ll_bake_bottom = findViewById(R.id.rl_bake_bottom);
        cv_head_left = (ImageView) findViewById(R.id.cv_head_left);
        tv_head_left = (TextView) findViewById(R.id.tv_head_left);
        cv_head_right = (ImageView) findViewById(R.id.cv_head_right);
        tv_head_right = (TextView) findViewById(R.id.tv_head_right);
        initDialog();
        initListener();
    }

    protected void initData() {
        // The intent must carry a UserOvenOperateBean under bake_data, since its fields are read
        // without a null check.
        intent = getIntent();
        if (intent != null) {
            userovenoperatebean = (UserOvenOperateBean) intent.getSerializableExtra("bake_data");
            ovenFirmwareVersion = intent.getIntExtra("ovenFirmwareVersion", 0);
            applianceId = userovenoperatebean.model_id;
            type = userovenoperatebean.operate_type;
            jsonObject = userovenoperatebean.operate_data;
            // An empty model id only produces a toast; loading of the curve or dish still goes on.
            if (StringUtils.isEmpty(applianceId)) {
                UIUtils.showToastSafe("没有烤箱设备!");
            }
            initTypeView();
            setData();
        }
    }

    /**
     * Dish mode hides the stage list and binds the dish detail views that setDishViewData and the
     * steps and tips clicks use; Curve mode shows the list that refreshAdapter fills. Any other
     * type leaves both as laid out.
     */
    private void initTypeView() {
        switch (type) {
        case Dish:
            lv_bake_bottom_show.setVisibility(View.GONE);
            ll_bake_bottom.setVisibility(View.VISIBLE);
            tv_dish_degree = (TextView) findViewById(R.id.tv_dish_degree);
            tv_dish_time = (TextView) findViewById(R.id.tv_dish_time);
            tv_dish_tools = (TextView) findViewById(R.id.tv_dish_tools);
            tv_dish_steps_title = (TextView) findViewById(R.id.tv_dish_steps_title);
            tv_dish_tips_title = (TextView) findViewById(R.id.tv_dish_tips_title);
            dmv_dish_material = (DishMaterialView) findViewById(R.id.dmv_dish_material);
            dmv_dish_material.setUpdownLine(true);
            tv_dish_steps_title.setOnClickListener(this);
            tv_dish_tips_title.setOnClickListener(this);
            break;

        case Curve:
            lv_bake_bottom_show.setVisibility(View.VISIBLE);
            ll_bake_bottom.setVisibility(View.GONE);
            break;

        default:
            break;
        }
    }

    private void setData() {
        if (type == Curve) {
            setCurveData(jsonObject);
        } else if (type == Dish) {
            setRecipesData();
        }
    }

    /**
     * Downloads the dish whose id is in operate_data. The dish and its curve must both be present
     * before setDishViewData runs; otherwise the reply is read again as a BaseBean for its error
     * text. Parse exceptions are dropped, leaving the dish views empty.
     */
    private void setRecipesData() {
        DishesDao.getSingleton().downLoadDishes(jsonObject, new MyRequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                try {
                    dishes = StringUtils.JsonToObject(responseInfo.result, DishDetailsSelect.class);
                    if (dishes.dishes != null && dishes.curve != null) {
                        LogUtils.i(TAG, "setData : " + dishes.dishes.dishes_id);
                        setDishViewData();
                    } else {
                        BaseBean result = StringUtils.JsonToObject(responseInfo.result, BaseBean.class);
                        UIUtils.showToastSafe("数据查询错误!" + result.getErrorReason());
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Shows the curve's fan and rotating-fork flags on the two header icons, bright when on and
     * faded when off. setControlDate reuses the same views for lamp and on/off while the oven
     * works, and stopCurve calls this to bring the fan and fork back.
     */
    private void setModelTypeView() {
        if (fan) {
            cv_head_left.setImageResource(R.drawable.curve_fan_open);
            tv_head_left.setText(R.string.fan);
            tv_head_left.setTextColor(UIUtils.getColor(R.color.write_ffffff));
        } else {
            cv_head_left.setImageResource(R.drawable.curve_fan);
            tv_head_left.setText(R.string.fan);
            tv_head_left.setTextColor(UIUtils.getColor(R.color.write_ffffff_transparent));
        }
        if (rotatingFork) {

            cv_head_right.setImageResource(R.drawable.curve_rotating_fork_open);
            tv_head_right.setText(R.string.rotating_fork);
            tv_head_right.setTextColor(UIUtils.getColor(R.color.write_ffffff));
        } else {
            cv_head_right.setImageResource(R.drawable.curve_rotating_fork);
            tv_head_right.setText(R.string.rotating_fork);
            tv_head_right.setTextColor(UIUtils.getColor(R.color.write_ffffff_transparent));
        }
    }

    /**
     * Sets fan and rotatingFork from usercurve's model type: 0 neither, 1 fan, 2 fork, 3 both; any
     * other value leaves both as they were. It reads usercurve, so every caller assigns usercurve
     * first.
     */
    private void setModelType(int type) {
        switch (usercurve.getModelType()) {
        case 0:
            fan = false;
            rotatingFork = false;
            break;
        case 1:
            fan = true;
            rotatingFork = false;
            break;
        case 2:
            fan = false;
            rotatingFork = true;
            break;
        case 3:
            fan = true;
            rotatingFork = true;
            break;

        default:
            break;
        }
    }

    /**
     * Draws the curve only when the JSON parses and curve_content is non-empty; an empty or
     * unusable record is only logged.
     */
    private void setCurveData(String jsonObject) {
        if (StringUtils.isEmpty(jsonObject)) {
            LogUtils.e(TAG, "BakeControlActivity setCurveData() : jsonObject is null ");
        } else {
            usercurve = StringUtils.JsonToObject(jsonObject, UserCurveBean.class);
            if (usercurve != null && !StringUtils.isEmpty(usercurve.curve_content)) {
                setModelType(usercurve.getModelType());
                LogUtils.i(TAG, "setData id : " + usercurve.curve_id);
                setCurveViewData(usercurve);
            } else {
                LogUtils.e(TAG, "BakeControlActivity setCurveData() : usercurve is null ");
            }
        }
    }

    private void setCurveViewData(UserCurveBean usercurve) {
        // curve_content is Base64-encoded JSON for a list of CurveContent. The ring maximum is set
        // to the total bake seconds first, because the current stage and list markers computed
        // next compare against the ring's progress and maximum.
        curveContents = StringUtils.JsonToObject(new String(StringUtils.base64Decode(usercurve.curve_content)),
                new TypeToken<List<CurveContent>>() {
                });
        rp_head_show.setMax(getOvenQuxianExcuteTime());
        ttv_intelligent_control.bt_title_middle.setText(usercurve.curve_name);
        if (curveContents != null && curveContents.size() > 0) {
            setModelTypeView();
            setCurvceRunCodeTime();
            curveRunCode = getCurrientRunCode();
            refreshAdapter();
        } else {
            LogUtils.e(TAG, "BakeControlActivity setCurveData() : curveContents is null ");
        }
    }

    /**
     * Dish counterpart of setCurveViewData: it fills the detail views, adopts the dish's curve as
     * usercurve so uploads and the oven menu name use it, and sets the ring maximum and stage
     * boundaries. The stage list is not refreshed, since refreshAdapter acts only in Curve mode.
     */
    private void setDishViewData() {
        ttv_intelligent_control.bt_title_middle.setText(dishes.dishes.dishes_name);
        tv_dish_degree.setText(dishes.dishes.getSDegree());
        tv_dish_time.setText(dishes.dishes.getDurationTime());
        tv_dish_tools.setText(dishes.getToolsValue());
        dmv_dish_material.setValue(dishes.materials);
        curveContents = StringUtils.JsonToObject(new String(StringUtils.base64Decode(dishes.curve.curve_content)),
                new TypeToken<List<CurveContent>>() {
                });
        usercurve = dishes.curve;
        setModelType(usercurve.getModelType());
        setModelTypeView();
        rp_head_show.setMax(getOvenQuxianExcuteTime());
        setCurvceRunCodeTime();
    }

    /**
     * Builds running totals of stage bake times. Example: stages of 300, 600 and 120 s give [300,
     * 900, 1020], the second at which each stage ends. The progress thread compares the ring with
     * these to find stage ends. A null or empty list leaves the previous array in place.
     */
    private void setCurvceRunCodeTime() {
        if (curveContents != null && curveContents.size() != 0) {
            curveRunCodeCountTime = new int[curveContents.size()];
            int countAllTime = 0;
            for (int i = 0; i < curveContents.size(); i++) {
                countAllTime = countAllTime + curveContents.get(i).getBakeTime();
                curveRunCodeCountTime[i] = countAllTime;
            }
            LogUtils.i("curveRunCodeCountTime : " + Arrays.toString(curveRunCodeCountTime));
        }
    }

    /**
     * loadDataBegin blocks its caller, polling every 200 ms, until the status handler has assigned
     * ovenControlManager.
     */
    private void initDialog() {
        loading = new LoadingDialog(this, R.string.loading_bake_synchronous);
        loading.setCallBackListener(new LoadingDialog.LoadingCallBackListener() {

            @Override
            public void loadDataFinish() {
            }

            @Override
            public void loadDataBegin() {
                while (ovenControlManager == null) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // One confirm callback serves every use of the tips dialog; the action depends on the tag
        // set just before show().
        tips = new TipsDialog(this, new DialogCallBack() {
            @Override
            public void sure() {
                if ("Back".equals(tips.getTAG())) {
                    Intent intent = new Intent(BakeControlActivity.this, CurveRecipesActivity.class);
                    intent.putExtra("oven_id", applianceId);
                    startActivity(intent);
                    finish();
                } else if ("Stop".equals(tips.getTAG())) {
                    // Stop marks the oven Free and resets the ring when the oven reports
                    // getStatuKJ false or accepts the cancel command; stopCurve only resets views
                    // and flags, so running it twice ends in the same state.
                    rp_head_show.setText(R.string.bake_null);
                    ovenState = Free;
                    if (ovenControlManager != null) {
                        boolean kj = ovenControlManager.getStatuKJ();
                        if (!kj) {
                            stopCurve();
                        }
                        if (ovenControlManager.cancelExcuteCurveCmd(uid, 0, true)) {
                            stopCurve();
                        }
                    } else {
                        stopCurve();
                    }
                } else if ("Sure".equals(tips.getTAG())) {
                    if (tips.isShowing()) {
                        tips.dismiss();
                    }
                } else if ("Goon".equals(tips.getTAG())) {
                    // Goon resumes after a stage notification, as the Pause branch of onClick
                    // does. If the progress thread is still alive, beginStart flips start from the
                    // false the notification left to true; if it has exited, the flags are reset
                    // so beginStart launches a new thread.
                    rp_head_show.setText(R.string.baking);
                    ovenState = AutoBake;
                    ovenControlManager.pauseOrContinueCurve(uid, menuNub, true, true);
                    if (thread == null || !thread.isAlive()) {
                        firstIn = true;
                        isOut = false;
                        start = true;
                    }
                    beginStart();
                    if (tips.isShowing()) {
                        tips.dismiss();
                    }
                }
            }
        });
    }

    private void initListener() {
        ttv_intelligent_control.bt_title_right.setTextColor(Color.WHITE);
        ttv_intelligent_control.setCallback(new CallBackListener() {

            @Override
            public void onImageViewLeftClick(View view) {
                onBackPressed();
            }

            @Override
            public void onTextRightClick(View view) {
                // Editing is offered only in Curve mode; the editor gets the current curve and
                // returns it under request code 100, which onActivityResult handles.
                if (PowerOff.equals(ovenState) || Free.equals(ovenState) || OfLine.equals(ovenState)) {// 当前操作状态为关机状态或空闲状态和离线，可以更改曲线
                    if (type == Curve) {
                        Intent intent = new Intent(BakeControlActivity.this, CurveUpdateActivity.class);
                        intent.putExtra("ObjectData", usercurve);
                        intent.putExtra("Curve_Type", 11);
                        intent.putExtra("Position", 0);
                        startActivityForResult(intent, 100);
                    } else {
                        UIUtils.showToastSafe("菜谱无法重新编辑曲线!");
                    }
                } else {
                    UIUtils.showToastSafe("当前已经是在控制状态，无法更改曲线!");
                }
            }
        });
        rp_head_show.setOnClickListener(this);
        cv_head_right.setOnClickListener(this);
        cv_head_left.setOnClickListener(this);
    }

    /**
     * Tapping the ring steps the bake: off powers on and uploads, Free uploads, Pause resumes,
     * AutoBake pauses and Preheat only reports. Nothing is sent until a status report has set
     * ovenControlManager and a non-zero onlineStatus, nor once the ring has reached its maximum.
     */
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
        case R.id.rp_head_show:// 中间区域的点击
            if (ovenControlManager != null && onlineStatus != 0) {
                if (ovenControlManager != null) {
                    if (rp_head_show.getProgress() >= rp_head_show.getMax()) {
                        UIUtils.showToastSafe("烘焙完成,请稍后再操作...");
                        return;
                    }
                    // From PowerOff the upload starts only when setPowerOn reports success.
                    if (PowerOff.equals(ovenState)) {
                        if (ovenControlManager.setPowerOn(true, true)) {
                            setControlState();
                        }
                    } else if (Preheat.equals(ovenState)) {
                        rp_head_show.setText(R.string.baking_preheat);
                        UIUtils.showToastSafe("正在预热中,请耐心等待!");
                    } else if (Pause.equals(ovenState)) {
                        // Progress of 1 or less counts as the first start, which changes only the
                        // toast text.
                        if (rp_head_show.getProgress() <= 1) {
                            UIUtils.showToastSafe("开始烘焙!");
                        } else {
                            UIUtils.showToastSafe("继续烘焙!");
                        }
                        rp_head_show.setText(R.string.baking);
                        ovenState = AutoBake;
                        ovenControlManager.pauseOrContinueCurve(uid, menuNub, true, true);
                        if (thread == null || !thread.isAlive()) {
                            firstIn = true;
                            isOut = false;
                            start = true;
                        }
                        beginStart();
                    } else if (Free.equals(ovenState)) {
                        if (ovenControlManager.isPowerOn()) {
                            ovenControlManager.setPowerOn(true, true);
                        }
                        setControlState();
                    } else if (AutoBake.equals(ovenState)) {
                        // Pausing sends the pause command and lets beginStart flip start to false;
                        // the progress thread would also turn start off on its next tick because
                        // ovenState is now Pause.
                        UIUtils.showToastSafe("暂停烘焙!");
                        rp_head_show.setText(R.string.baking_pause);
                        ovenState = Pause;
                        ovenControlManager.pauseOrContinueCurve(uid, menuNub, false, true);
                        beginStart();
                    }
                }
            } else {
                UIUtils.showToastSafe("没有连接上设备,无法进行操作!");
            }
            break;
        // Lamp toggle, skipped in Free state, where stopCurve has put the fan icon on this view.
        // The icon is switched from the current lamp state before setD is sent, and the result of
        // setD does not change it.
        case R.id.cv_head_left:// 灯光
            if (ovenControlManager != null && onlineStatus != 0) {
                if (!Free.equals(ovenState) && ovenControlManager != null) {
                    boolean control = ovenControlManager.getStatuD();
                    if (!control) {
                        cv_head_left.setImageResource(R.drawable.control_lamp_red);
                        tv_head_left.setTextColor(UIUtils.getColor(R.color.write_ffffff));
                    } else {
                        cv_head_left.setImageResource(R.drawable.control_lamp_gray);
                        tv_head_left.setTextColor(UIUtils.getColor(R.color.write_ffffff_transparent));
                    }
                    cv_head_left.invalidate();
                    if (ovenControlManager.setD(uid, !control, true)) {
                    }
                    UIUtils.showToastSafe((!control ? "打开" : "关闭") + "炉灯!");
                }
            } else {
                UIUtils.showToastSafe("没有连接上设备,无法进行操作!");
            }
            break;
        // Stopping asks for confirmation only while a curve is active, neither off nor Free; the
        // Stop tag makes the dialog's confirm cancel it.
        case R.id.cv_head_right:
            if (ovenControlManager != null && onlineStatus != 0 && !OfLine.equals(ovenState)) {
                if (ovenState.equals(PowerOff)) {
                    UIUtils.showToastSafe("烤箱未开机,无法进行该操作!");
                } else if (!Free.equals(ovenState)) {
                    tips.setMsg(null, "当前有曲线正在执行中,是否停止当前正在执行的曲线", "取消", "确认");
                    tips.setTAG("Stop");
                    tips.show();
                }
            } else {
                UIUtils.showToastSafe("没有连接上设备,无法进行操作!");
            }
            break;
        // Both detail titles open TipsAndStepsActivity with the loaded dish, the type extra 2 or 3
        // choosing the page there; they do nothing until setRecipesData or searchDish has loaded a
        // dish.
        case R.id.tv_dish_steps_title:
            if (dishes != null) {
                intent.putExtra("dishDetails", dishes);
                intent.putExtra("type", 2);
                intent.setClass(this, TipsAndStepsActivity.class);
                startActivity(intent);
            }
            break;
        case R.id.tv_dish_tips_title:
            if (dishes != null) {
                intent.putExtra("dishDetails", dishes);
                intent.putExtra("type", 3);
                intent.setClass(this, TipsAndStepsActivity.class);
                startActivity(intent);
            }
            break;
        default:
            break;
        }
    }

    /**
     * The first call after stopCurve or a flag reset starts the progress thread with start true;
     * later calls flip start and the ring icon. Example: while running (start true) a pause tap
     * gives false and a resume tap gives true again. The thread re-derives start from ovenState
     * each tick, so a flip that disagrees with ovenState is corrected within a second.
     */
    private void beginStart() {
        if (firstIn) {
            firstIn = false;
            start = true;
            rp_head_show.setTextProgress(setNowTime(rp_head_show.getProgress()));
            rp_head_show.setImage(R.drawable.bake_stop);
            processThread();
        } else {
            start = start ? false : true;
            if (start) {
                rp_head_show.setTextProgress(setNowTime(rp_head_show.getProgress()));
                rp_head_show.setImage(R.drawable.bake_stop);
                rp_head_show.invalidate();
            } else {
                rp_head_show.setTextProgress(setNowTime(rp_head_show.getProgress()));
                rp_head_show.setImage(R.drawable.bake_start);
                rp_head_show.invalidate();
            }
        }
    }

    /**
     * Returns the first stage whose end second is at or after the ring's progress, clamped to the
     * last stage. With ends [300, 900, 1020]: progress 300 gives 0, 301 gives 1 and 1100 gives 2;
     * with no boundaries the result is 0.
     */
    private int getCurrientRunCode() {
        int i = 0;
        if (curveRunCodeCountTime != null) {
            int nowTime = rp_head_show.getProgress();
            for (i = 0; i < curveRunCodeCountTime.length; i++) {
                if (nowTime <= curveRunCodeCountTime[i]) {
                    return i;
                }
            }
            i = curveRunCodeCountTime.length - 1;
        }
        return i;
    }

    /**
     * Starts the progress loop only when no earlier thread is alive. Each tick advances the ring
     * one second while start is true, then aligns start with ovenState and sleeps a second; the
     * loop ends when isOut is set or the ring reaches its maximum.
     */
    private void processThread() {
        if (thread == null || !thread.isAlive()) {
            thread = new Thread(new Runnable() {

                @Override
                public void run() {
                    while (!isOut) {
                        if (start) {
                            // The ring's progress is the elapsed bake time in seconds, and its
                            // label shows it as mm:ss.
                            int shengyu = rp_head_show.getProgress() + 1;
                            rp_head_show.setTextProgress(setNowTime(shengyu));
                            rp_head_show.setProgress(rp_head_show.getProgress() + 1);
                            // When the ring lands exactly on the current stage's end and it is not
                            // the last stage, a stage with bake_notifications pauses the local
                            // count and, on the UI thread, plays the alarm and shows the stage's
                            // bake_content in a dialog whose confirm (Goon) resumes.
                            if (curveRunCodeCountTime != null
                                    && rp_head_show.getProgress() == curveRunCodeCountTime[curveRunCode]) {
                                if (curveRunCode != curveRunCodeCountTime.length - 1) {
                                    if (curveContents.size() > curveRunCode + 1) {
                                        if (curveContents.get(curveRunCode).bake_notifications) {
                                            ovenState = Pause;
                                            start = false;
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    playTips();
                                                    tips.setMsg("烘焙提醒", curveContents.get(curveRunCode).bake_content, null, "继续");
                                                    tips.setTAG("Goon");
                                                    tips.show();
                                                    setControlDate(ovenState, 0, curveRunCodeCountTime[curveRunCode]);
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                            // Recomputed after the advance: on a boundary second the stage is
                            // still current and refreshAdapter marks it 2, and one tick later the
                            // next stage becomes current. The list is redrawn on the UI thread.
                            curveRunCode = getCurrientRunCode();
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    refreshAdapter();
                                }
                            });
                        }
                        // While bake time remains, start follows ovenState: Pause turns it off,
                        // AutoBake turns it back on and redraws the current time, and Free,
                        // offline or off with start on end the loop and clear the ring.
                        if (rp_head_show.getProgress() < rp_head_show.getMax()) {
                            if (ovenState.equals(Pause) && start) {
                                start = false;
                            } else {
                                if (ovenState.equals(AutoBake) && !start) {
                                    start = true;
                                    int shengyu = rp_head_show.getProgress();
                                    rp_head_show.setTextProgress(setNowTime(shengyu));
                                    rp_head_show.setProgress(rp_head_show.getProgress());
                                } else {
                                    if ((ovenState.equals(Free) || ovenState.equals(OfLine) || ovenState
                                            .equals(PowerOff)) && start) {
                                        isOut = true;
                                        rp_head_show.setTextProgress("");
                                        rp_head_show.setProgress(0);
                                    }
                                }
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                            }
                        } else {
                            // Reaching the maximum finishes the bake: a finish record with this
                            // user, the curve or dish id, the oven id and the end time is sent. If
                            // no upload created the record, start_time is estimated as now minus
                            // the total bake time; a 1020 s curve gives a start 1,020,000 ms
                            // before the end. The done dialog follows and the thread returns.
                            rp_head_show.setText(UIUtils.getString(R.string.finish));// 烘焙完成
                            rp_head_show.postInvalidate();// 刷新ui
                            if (dishesbakefinishbean == null) {
                                dishesbakefinishbean = new DishesBakeFinishBean();
                                dishesbakefinishbean.start_time = new BigInteger(""
                                        + (System.currentTimeMillis() - rp_head_show.getMax() * 1000));
                            }
                            dishesbakefinishbean.boss_user_id = BaseApplication.user.boss_user_id;
                            if (type == Curve) {
                                dishesbakefinishbean.dishes_id = usercurve.curve_id;
                            } else if (type == Dish) {
                                dishesbakefinishbean.dishes_id = dishes.dishes.dishes_id;
                            }
                            dishesbakefinishbean.model_id = applianceId;// 烤箱id
                            dishesbakefinishbean.end_time = new BigInteger("" + System.currentTimeMillis());
                            dishesbakefinishbean.model_type = "" + type;
                            DishesDao.getSingleton().sendBakeFinishData(dishesbakefinishbean, new MyRequestCallBack() {
                                @Override
                                public void onSuccess(ResponseInfo<String> responseInfo) {
                                    super.onSuccess(responseInfo);
                                }
                            });
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    playTips();
                                    tips.setMsg(null, "烘焙完成,快去享受美食吧!", null, "确认");
                                    tips.setTAG("Sure");
                                    tips.show();
                                }
                            });
                            return;
                        }
                    }
                    // Clears the exit request on the way out, so a later thread is not stopped by
                    // a leftover true.
                    isOut = false;
                }
            });
            thread.start();
        }
    }

    /**
     * Plays the alarm for stage notifications and the finish dialog. The pool and its one sample
     * are created on the first call, which plays from the load-complete callback; later calls play
     * sample id 1 at once.
     */
    private void playTips() {
        if (soundPool == null) {
            // 第一个参数为同时播放数据流的最大个数，第二数据流类型，第三为声音质量
            soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
            soundPool.load(this, R.raw.in_call_alarm, 1); // in_call_alarm为编写的铃声文件
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // 第一个参数sound为返回的声音ID，也就是上面load方法返回的ID值,
                    // 第二个左声道音量，第三个右声道音量
                    // 第四个参数为优先级，第五个是否循环播放，0不循环，-1循环
                    // 最后一个参数播放比率，从0.5到2，一般为1表示正常播放
                    int streamid = soundPool.play(1, 1, 1, 0, 0, 1);
                    soundPool.setLoop(streamid, 2);// 循环两次
                }
            });
        } else {
            int streamid = soundPool.play(1, 1, 1, 0, 0, 1);
            soundPool.setLoop(streamid, 2);// 循环两次
        }
    }

    /**
     * Marks each stage for CurveAddAdapter: 2 for stages before curveRunCode, 1 for the current
     * one, 0 for later ones; all 0 at progress 0 and all 2 at the maximum. The current stage is
     * also 2 on its exact end second. Example: ends [300, 900, 1020] at progress 900 with
     * curveRunCode 1 give [2, 2, 0].
     */
    private void refreshAdapter() {
        if (type == Curve && curveContents != null) {
            int type = 0;
            if (rp_head_show.getProgress() <= 0) {
                for (CurveContent curve : curveContents) {
                    curve.now_bake_type = 0;
                }
            } else if (rp_head_show.getProgress() >= rp_head_show.getMax()) {
                for (CurveContent curve : curveContents) {
                    curve.now_bake_type = 2;
                }
            } else {
                for (int i = 0; i < curveContents.size(); i++) {
                    if (i < curveRunCode) {
                        type = 2;
                    } else if (i == curveRunCode) {
                        type = 1;
                        if (curveRunCodeCountTime[i] == rp_head_show.getProgress()) {
                            type = 2;
                        }
                    } else {
                        type = 0;
                    }
                    curveContents.get(i).now_bake_type = type;
                }
            }
            // The adapter is created once; later calls hand it the same list again and notify it,
            // since the stage objects are changed in place.
            if (adapter == null) {
                adapter = new CurveAddAdapter(this, curveContents);
                lv_bake_bottom_show.setAdapter(adapter);
            } else {
                adapter.addDatas(curveContents);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Formats seconds as mm:ss with at least two digits per part. Example: 125 gives 02:05;
     * minutes are not capped, so 6000 gives 100:00.
     */
    private String setNowTime(int shengyu) {
        int time = shengyu / 60;
        int time2 = shengyu % 60;
        String stime = time + "";
        String stime2 = time2 + "";
        if (time < 10) {
            stime = "0" + stime;
        }
        if (time2 < 10) {
            stime2 = "0" + stime2;
        }
        String value = stime + ":" + stime2;
        return value;
    }

    /**
     * Returns the screen to the not-running look: the ring is cleared with the start icon,
     * oldTimer is reset so any later oven run time is accepted, isOut makes a running progress
     * thread exit, and firstIn makes the next beginStart start a new one. Stage markers go back to
     * 0 and the header icons back to fan and fork.
     */
    private void stopCurve() {
        rp_head_show.setTextProgress("");
        rp_head_show.setImage(R.drawable.bake_start);
        rp_head_show.setProgress(0);
        oldTimer = 0;
        start = true;
        isOut = true;
        firstIn = true;
        refreshAdapter();
        setModelTypeView();
    }

    /**
     * 执行烤箱操作
     */
    private void setControlState() {
        // Uploads the curve on a background thread and starts it. Each attempt sends the menu
        // name, one temperature record per stage, an integrity check and the execute command,
        // waiting for a SUCCEED reply after each; a missed reply restarts the attempt from the
        // menu name, up to three attempts.
        if (ovenControlManager != null) {
            if (usercurve == null) {// 空菜谱的情况下
                UIUtils.showToastSafe("当前菜谱无曲线,不可执行");
            } else {
                showLoadingDialog("上传曲线到烤箱!");
                // 建立菜谱结束上传数据结构
                if (dishesbakefinishbean == null) {
                    dishesbakefinishbean = new DishesBakeFinishBean();
                }
                // The start time is taken when the upload begins, so a record kept from an earlier
                // bake gets a fresh start time.
                dishesbakefinishbean.start_time = new BigInteger("" + System.currentTimeMillis());
                out = false;
                new Thread(new Runnable() {
                    public void run() {
                        boolean isSuccess = false;
                        int retry = 3;
                        // The menu name records what runs so the status handler can reload it:
                        // #curveId for a curve and curveId#dishId for a dish. For any other type
                        // the name stays empty and the upload ends with a toast.
                        String name = "";
                        if (type == Curve) {
                            name = "#" + usercurve.curve_id;
                        } else if (type == Dish) {
                            name = usercurve.curve_id + "#" + dishes.dishes.dishes_id;
                        }
                        if (!StringUtils.isEmpty(name)) {
                            while (retry-- > 0) {
                                // The ring maximum, the total bake seconds, is sent with the stage
                                // count.
                                int bakeTime = rp_head_show.getMax();
                                // 设置名称
                                ovenControlManager.setMenuName(uid, menuNub, curveContents.size(), bakeTime, name,
                                        true);
                                if (!waitSendState()) {
                                    continue;
                                }
                                int tempU = 0, tempM = 0, tempD = 0;
                                // 曲线配置
                                boolean isTime = true, isUTemp = true, isMTemp = true, isDTemp = true, isFork = true, isFan = true;
                                // From firmware 533 each stage carries its own model: 1 sets only
                                // tempU, 2 only tempD, 3 both, 4 both and turns isFan on, 5 tempD
                                // and isFan, and anything else sets tempU, tempM and tempD to the
                                // stage temperature.
                                if (ovenFirmwareVersion >= 533) {
                                    int bakeBeginTime = 0;
                                    for (int i = 0; i < curveContents.size(); i++) {
                                        // The flags live outside the loop. This switch turns
                                        // isFork and isFan off where the curve's model type says
                                        // so but never back on, so isFan set by a model 4 or 5
                                        // stage lasts until the next stage's switch clears it
                                        // again for types 0 and 2. tempM changes only in the
                                        // default case, and isMTemp follows isFork.
                                        switch (usercurve.getModelType()) {
                                        case 0:
                                            isFork = false;
                                            isFan = false;
                                            break;
                                        case 1:
                                            isFork = false;
                                            break;
                                        case 2:
                                            isFan = false;
                                            break;
                                        case 3:

                                            break;

                                        default:
                                            isFork = false;
                                            isFan = false;
                                            break;
                                        }
                                        CurveContent content = curveContents.get(i);
                                        switch (content.bake_model) {
                                        case 1:
                                            tempU = content.getBakeTemp();
                                            tempD = 0;
                                            isUTemp = true;
                                            isDTemp = false;
                                            break;
                                        case 2:
                                            tempU = 0;
                                            tempD = content.getBakeTemp();
                                            isUTemp = false;
                                            isDTemp = true;
                                            break;
                                        case 3:
                                            tempU = content.getBakeTemp();
                                            tempD = content.getBakeTemp();
                                            isDTemp = true;
                                            isUTemp = true;
                                            break;
                                        case 4:
                                            tempU = content.getBakeTemp();
                                            tempD = content.getBakeTemp();
                                            isDTemp = true;
                                            isUTemp = true;
                                            isFan = true;
                                            break;
                                        case 5:
                                            tempU = 0;
                                            tempD = content.getBakeTemp();
                                            isDTemp = true;
                                            isFan = true;
                                            break;
                                        default:
                                            tempU = content.getBakeTemp();
                                            tempM = content.getBakeTemp();
                                            tempD = content.getBakeTemp();
                                            break;
                                        }
                                        isMTemp = isFork;
                                        // The time sent with each stage is the running total
                                        // including that stage. Example: stages of 300 and 600 s
                                        // send 300 and then 900.
                                        bakeBeginTime = bakeBeginTime + content.getBakeTime();
                                        ovenControlManager.setMenuTemperatureExtend(uid, menuNub, i, bakeBeginTime,
                                                tempU, tempM, tempD, isMTemp, isFan, content.bake_notifications, isTime,
                                                isUTemp, isMTemp, isDTemp, isFork, isFan, true, i, true);
                                        // A missed stage reply stops the stage loop with
                                        // isSuccessForSendResult false, so the check after the
                                        // loop restarts the attempt.
                                        if (!waitSendState()) {
                                            break;
                                        }
                                    }
                                } else {
                                    // Older firmware gets the model-type flags once for the whole
                                    // curve and the same temperature for all three values of every
                                    // stage.
                                    switch (usercurve.getModelType()) {
                                    case 0:
                                        isFork = false;
                                        isFan = false;
                                        break;
                                    case 1:
                                        isFork = false;
                                        break;
                                    case 2:
                                        isFan = false;
                                        break;
                                    case 3:

                                        break;

                                    default:
                                        isFork = false;
                                        isFan = false;
                                        break;
                                    }
                                    isMTemp = isFork;
                                    int bakeBeginTime = 0;
                                    for (int i = 0; i < curveContents.size(); i++) {
                                        CurveContent content = curveContents.get(i);
                                        int bake_model = content.bake_model;
                                        tempU = content.getBakeTemp();
                                        tempM = content.getBakeTemp();
                                        tempD = content.getBakeTemp();
                                        bakeBeginTime = bakeBeginTime + content.getBakeTime();
                                        ovenControlManager.setMenuTemperatureExtend(uid, menuNub, i, bakeBeginTime,
                                                tempU, tempM, tempD, isMTemp, isFan, content.bake_notifications, isTime,
                                                isUTemp, isMTemp, isDTemp, isFork, isFan, true, i, true);
                                        if (!waitSendState()) {
                                            break;
                                        }
                                    }
                                }
                                // Without a reply for the last stage record the attempt starts
                                // over from the menu name.
                                if (!isSuccessForSendResult) {
                                    continue;
                                }
                                ovenControlManager.checkCurveIntegrity(uid, menuNub, true);
                                if (!waitSendState()) {
                                    continue;
                                }
                                ovenControlManager.excuteCurveCmd(uid, menuNub, true);
                                isSuccess = waitSendState();
                                if (!isSuccess) {
                                    continue;
                                }
                                // On success the local state becomes Preheat, the lamp is switched
                                // on, and isSendCurve makes setControlDate ignore Free reports
                                // until the oven reports preheating or finished preheat.
                                ovenState = Preheat;
                                ovenControlManager.setD(uid, true, true);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                        UIUtils.showToastSafe("开始预热!");
                                        setControlDate(Preheat, 0, 0);
                                        cv_head_left.setImageResource(R.drawable.control_lamp_red);
                                        tv_head_left.setTextColor(UIUtils.getColor(R.color.write_ffffff));
                                    }
                                });
                                isSendCurve = true;
                                break;
                            }
                            // After three failed attempts, unless onPause set out, the failure
                            // dialog appears and the ring is reset; the flags either make a
                            // running progress thread exit or let a new one start later.
                            if (!out && !isSuccess) {
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                        tips.setMsg(null, "上传曲线失败", null, "确认");
                                        tips.setTAG("Sure");
                                        tips.show();
                                        rp_head_show.setText(R.string.bake_null);
                                        if (thread != null && thread.isAlive()) {
                                            isOut = true;
                                            start = false;
                                        } else {
                                            firstIn = true;
                                            isOut = false;
                                            start = true;
                                        }
                                        stopCurve();
                                    }
                                });
                            }
                        } else {
                            UIUtils.showToastSafe("当前曲线数据不完整,无法执行该曲线!");
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Waits up to 3 s in 100 ms steps for the handler to report a SUCCEED reply and returns
     * whether it came. The flag is cleared first, so only replies arriving during the wait count;
     * a failed reply leaves it false until the timeout, and out ends the wait with false at once.
     */
    private boolean waitSendState() {
        isSuccessForSendResult = false;
        boolean isSuccess = false;
        int timeOut = 0;
        while (!isSuccessForSendResult && timeOut < 3 * 1000) {
            if (out) {
                return isSuccess;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
            timeOut += 100;
        }
        isSuccess = isSuccessForSendResult;
        return isSuccess;
    }

    /**
     * Total bake seconds over all stages, used as the ring maximum and the uploaded time; 0
     * without stages. Example: 300, 600 and 120 give 1020.
     */
    public int getOvenQuxianExcuteTime() {
        int time = 0;
        if (curveContents == null) {
            return 0;
        } else {
            for (CurveContent curve : curveContents) {
                time = time + curve.getBakeTime();
            }
        }
        return time;
    }

    /**
     * Applies one state report to the screen. The reported run time is first reconciled with the
     * ring: within 5 s of it and not paused, the ring keeps its count and oldTimer stores the
     * report; when paused the report is taken; otherwise a report not above oldTimer is ignored.
     * Example: ring 100, report 103 keeps 100; report 200 with oldTimer 103 jumps to 200; then
     * report 150 keeps 200.
     */
    private void setControlDate(String ovenState, int nowTemperature, int nowRunTime) {
        int oldRunTime = rp_head_show.getProgress();

        if (nowRunTime - oldRunTime <= 5 && nowRunTime - oldRunTime >= -5 && !Pause.equals(ovenState)) {
            oldTimer = nowRunTime;
            nowRunTime = oldRunTime;
        } else if (Pause.equals(ovenState)) {
            oldTimer = nowRunTime;
        } else {
            if (oldTimer >= nowRunTime) {
                nowRunTime = oldRunTime;
            } else {
                oldTimer = nowRunTime;
            }
        }
        // An offline device overrides the reported state: the ring shows offline and resets.
        if (onlineStatus == 0) {
            rp_head_show.setText(R.string.off_line);
            stopCurve();
        } else {
            // A running bake sets the ring to the reconciled time and starts a progress thread if
            // none is alive; the header icons switch to lamp, showing the oven's lamp state, and
            // on/off.
            if (AutoBake.equals(ovenState)) {
                int shengyu = nowRunTime;
                rp_head_show.setText(R.string.baking);
                rp_head_show.setTextProgress(setNowTime(shengyu));
                if (R.drawable.bake_stop != rp_head_show.getImage()) {
                    rp_head_show.setImage(R.drawable.bake_stop);
                }
                rp_head_show.setProgress(nowRunTime);
                start = true;
                if (thread == null || !thread.isAlive()) {
                    firstIn = true;
                    isOut = false;
                    start = true;
                    beginStart();
                }
                cv_head_left.setImageResource(ovenControlManager.getStatuD() ? R.drawable.control_lamp_red
                        : R.drawable.control_lamp_gray);
                cv_head_right.setImageResource(R.drawable.control_close);
                tv_head_left.setText(R.string.lamp);
                tv_head_left
                        .setTextColor(ovenControlManager.getStatuD() ? UIUtils.getColor(R.color.write_ffffff) : UIUtils
                                .getColor(R.color.write_ffffff_transparent));
                tv_head_right.setText(R.string.on_off);
                tv_head_right.setTextColor(UIUtils.getColor(R.color.write_ffffff));
            } else if (Pause.equals(ovenState)) {
                // Finished preheat shows the start icon with no time, so a tap on the ring,
                // handled as Pause, begins the bake.
                if (preheatFinish) {
                    isSendCurve = false;
                    rp_head_show.setText(R.string.preheat_finish);
                    rp_head_show.setImage(R.drawable.bake_start);
                    rp_head_show.setTextProgress(null);
                    rp_head_show.setProgress(nowRunTime);
                    rp_head_show.invalidate();
                } else {
                    // An ordinary pause shows the reported time with the start icon and stops the
                    // local count.
                    int shengyu = nowRunTime;
                    String value = setNowTime(shengyu);
                    String nowState = UIUtils.getString(R.string.baking_pause);
                    if (!nowState.equals(rp_head_show.getText())) {
                        rp_head_show.setText(nowState);
                    }
                    if (!value.equals(rp_head_show.getText())) {
                        rp_head_show.setTextProgress(value);
                        rp_head_show.setImage(R.drawable.bake_start);
                        rp_head_show.setProgress(nowRunTime);
                        start = false;
                    }
                }
                cv_head_left.setImageResource(ovenControlManager.getStatuD() ? R.drawable.control_lamp_red
                        : R.drawable.control_lamp_gray);
                cv_head_right.setImageResource(R.drawable.control_close);
                tv_head_left.setText(R.string.lamp);
                tv_head_left
                        .setTextColor(ovenControlManager.getStatuD() ? UIUtils.getColor(R.color.write_ffffff) : UIUtils
                                .getColor(R.color.write_ffffff_transparent));
                tv_head_right.setText(R.string.on_off);
                tv_head_right.setTextColor(UIUtils.getColor(R.color.write_ffffff));
            } else if (PowerOff.equals(ovenState)) {
                rp_head_show.setText(R.string.oven_off);
                rp_head_show.setTextProgress(null);
                stopCurve();
                rp_head_show.invalidate();
            } else if (Free.equals(ovenState)) {
                // Right after an upload a Free report is skipped; otherwise the ring resets and a
                // running progress thread is asked to exit.
                if (isSendCurve) {
                    return;
                }
                rp_head_show.setText(R.string.bake_null);
                if (thread != null && thread.isAlive()) {
                    isOut = true;
                    start = false;
                } else {
                    firstIn = true;
                    isOut = false;
                    start = true;
                }
                stopCurve();
            } else if (Preheat.equals(ovenState)) {
                isSendCurve = false;
                rp_head_show.setText(R.string.baking_preheat);
                rp_head_show.setTextProgress(null);
                rp_head_show.setImage(R.drawable.bake_stop);
                rp_head_show.invalidate();
                cv_head_left.setImageResource(ovenControlManager.getStatuD() ? R.drawable.control_lamp_red
                        : R.drawable.control_lamp_gray);
                cv_head_right.setImageResource(R.drawable.control_close);
                tv_head_left.setText(R.string.lamp);
                tv_head_left
                        .setTextColor(ovenControlManager.getStatuD() ? UIUtils.getColor(R.color.write_ffffff) : UIUtils
                                .getColor(R.color.write_ffffff_transparent));
                tv_head_right.setText(R.string.on_off);
                tv_head_right.setTextColor(UIUtils.getColor(R.color.write_ffffff));
            } else if (!DiyBake.equals(ovenState)) {
                // Any other code except DiyBake, including OfLine and PreheatFinish, resets the
                // ring and shows offline; DiyBake leaves the screen as it is.
                stopCurve();
                rp_head_show.setText(R.string.off_line);
            }

            LogUtils.i(TAG, "nowTemperature:" + nowTemperature + ",nowRunTime:" + nowRunTime + ",ovenState:"
                    + ovenState + ",ovenFirmwareVersion:" + ovenFirmwareVersion);
        }
    }

    /**
     * Starts the device service within this package, passing the API portal as an extra, so it
     * exists before bindApplianceControl binds to it.
     */
    private void startControlService() {
        Intent controlService = new Intent(this, SBoxDevicesService.class);
        controlService.putExtra("portal", "http://api.example:6819/CoolShowMobile/api/v1");
        controlService.setAction("com.dorvadex.android.livehome.appliance.SBoxDevicesService");
        controlService.setPackage(getPackageName());
        startService(controlService);
    }

    /**
     * Binds only while no binder is held; unBinderApplianceControl nulls it again. The bind result
     * arrives later in ApplianceControlConnect, so a thread polls every 200 ms for the binder and
     * its socket service before opening the control socket.
     */
    private void bindApplianceControl() {
        if (applianceControlConnect != null && applianceControlBinder == null) {
            Intent service = new Intent("com.dorvadex.android.livehome.appliance.SBoxDevicesService");
            service.setPackage(getPackageName());
            bindService(service, applianceControlConnect, Context.BIND_AUTO_CREATE);
            LogUtils.d(TAG, "bindApplianceControl , oven");
            new Thread(new Runnable() {

                @Override
                public void run() {
                    while (applianceControlBinder == null
                            || applianceControlBinder.getServerInstance().getSocketService() == null) {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // With a LAN address kept by the handler the socket goes to it on port 8888;
                    // without one the address fields are null. The handler is attached before the
                    // update thread starts.
                    if (applianceControlBinder != null) {
                        if (applianceIp != null) {
                            applianceControlBinder.initControlConnectSocket(applianceIp, DEFAULT_MODULE_INFO_PORT, 2,
                                    false, deviceType, 1, applianceId);
                        } else {
                            applianceControlBinder.initControlConnectSocket(null, null, 0, false, deviceType,
                                    1, applianceId);
                        }
                    }
                    if (applianceControlBinder != null) {
                        applianceControlBinder.setHandler(applianceHandler);
                    }
                    if (applianceControlBinder != null) {
                        applianceControlBinder.startUpdataThread();
                    }
                }
            }).start();

        }
    }

    /**
     * Detaches the handler and stops updates before unbinding, and nulls the binder so the next
     * onResume binds again.
     */
    private void unBinderApplianceControl() {
        if (applianceControlConnect != null && applianceControlBinder != null) {
            applianceControlBinder.setHandler(null);
            applianceControlBinder.stopUpdataThread();
            unbindService(applianceControlConnect);
            applianceControlBinder = null;
        }
    }

    /**
     * When the oven is idle, off or offline the menu is cancelled and the curve list opens;
     * otherwise the bake keeps running on the oven and the main screen opens.
     */
    public void onBackPressed() {
        if (Free.equals(ovenState) || PowerOff.equals(ovenState)
                || OfLine.equals(ovenState)) {
            if (ovenControlManager != null) {
                ovenControlManager.cancelExcuteCurveCmd(uid, menuNub, true);
            }
            startActivity(new Intent(this, CurveRecipesActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Loads the dish the oven reports as running. On a full reply it redraws, stores the record as
     * operate type 1 with the dish id and sets newData false so later reports do not reload it; an
     * error reply leaves newData true, so the next status report tries again.
     */
    public void searchDish(String id) {
        DishesDao.getSingleton().searchDishDetailsByDishID(id,
                new MyRequestCallBack(true, "正在同步菜谱数据!") {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        super.onSuccess(responseInfo);
                        try {
                            dishes = StringUtils.JsonToObject(responseInfo.result, DishDetailsSelect.class);
                            if (dishes.dishes != null && dishes.curve != null) {
                                setDishViewData();
                                newData = false;
                                curveRunCode = getCurrientRunCode();
                                userovenoperatebean.operate_type = 1;
                                userovenoperatebean.operate_data = dishes.dishes.dishes_id;
                                DBHelper.getInstance().insertOperateData(userovenoperatebean);
                            } else {
                                BaseBean result = StringUtils.JsonToObject(responseInfo.result, BaseBean.class);
                                UIUtils.showToastSafe("数据查询错误!" + result.getErrorReason());
                            }
                        } catch (Exception e) {
                            newData = false;
                        }
                    }
                });
    }

    /**
     * Loads the curve the oven reports as running and stores its JSON as operate type 0, the form
     * setData reads for curves. newData is cleared whether or not the curve parsed.
     */
    public void serachCurve(String id) {
        DishesDao.getSingleton().searchCurveByCurveId(id,
                new MyRequestCallBack(true, "正在同步曲线数据!") {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        super.onSuccess(responseInfo);
                        setCurveData(responseInfo.result);
                        userovenoperatebean.operate_type = 0;
                        userovenoperatebean.operate_data = responseInfo.result;
                        DBHelper.getInstance().insertOperateData(userovenoperatebean);
                        newData = false;

                    }
                });
    }

    /**
     * Receives the service binder: stores it and the service, then clears the control socket so
     * the bind thread can open a fresh one. A disconnect clears only mServer; the binder field
     * stays until unBinderApplianceControl.
     */
    private class ApplianceControlConnect implements ServiceConnection {

        public void onServiceConnected(ComponentName name, IBinder service) {
            applianceControlBinder = (SBoxDevicesService.ApplianceControlBinder) service;
            mServer = applianceControlBinder.getServerInstance();
            if (applianceControlBinder != null) {
                applianceControlBinder.clearControlSocket();
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            mServer = null;
        }
    }

    /**
     * Handles service messages on the thread that created it, the main thread via initControl.
     * Only message 128 is read, with a command, result and error string in its bundle. Nothing
     * happens until the service has a control entry for applianceId with a non-zero strType, and
     * each such message refreshes ovenControlManager from that entry.
     */
    @SuppressLint("HandlerLeak")
    private class BakeControlHandler extends Handler {

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Bundle data = message.getData();
            SBoxDevicesService.ApplianceControl applianceControl = null;
            if (applianceControlBinder != null) {
                applianceControl = applianceControlBinder.getApplianceControl(applianceId);
            }
            switch (message.what) {
            case 128:
                if (data != null) {
                    String atCmd = data.getString("appliance_cmd");
                    String atResult = data.getString("appliance_result");
                    String atErrorNo = data.getString("appliance_errorno");

                    if (applianceControl != null && applianceControl.strType != 0) {
                        // When onlineStat is 2 the appliance's IP is kept so the next bind
                        // connects to it directly.
                        if (applianceControl.onlineStat == 2) {
                            applianceIp = applianceControlBinder.getApplianceIp(applianceId);
                        } else {
                            applianceIp = null;
                        }
                        ovenControlManager = (OvenControl) applianceControl.deviceControl;
                        LogUtils.i(TAG, "atCmd = " + atCmd + " , atResult = " + atResult + " , atErrorNo = "
                                + atErrorNo + " strType =" + applianceControl.strType + " onlineStat= "
                                + applianceControl.onlineStat + ",state = " + ovenControlManager.getOvenStatus()
                                + ",applianceId" + applianceId + ",runUid = " + ovenControlManager.getUid());
                        // atErrorNo 请求网络异常错误
                        // 网络异常时，展示网络异常界面
                        if ("NOWIFI".equals(atCmd)) {
                            // The no-network dialog appears once until a status report clears
                            // isNowifi, and the screen goes offline.
                            if (!isNowifi) {
                                tips.setMsg(null, "无法连接到网络", null, "确认");
                                tips.show();
                                ovenState = OfLine;
                                setControlDate(ovenState, 0, 0);
                            }
                            isNowifi = true;
                        } else if ("MOBILE".equals(atCmd)) {
                            UIUtils.showToastSafe("网络不稳定,正在尝试重新连接");
                        } else if ("WIFI".equals(atCmd)) {
                            UIUtils.showToastSafe("网络不稳定,正在尝试重新连接");
                        } else if ("ONLINE".equals(atCmd)) {
                            // A drop to onlineStat 0 toasts only on the change from online, then
                            // shows offline.
                            if (applianceControl.onlineStat == 0) {
                                if (onlineStatus != 0) {
                                    UIUtils.showToastSafe("设备已经断连,正在尝试重新连接!");
                                    onlineStatus = 0;
                                }
                                ovenState = OfLine;
                                setControlDate(ovenState, 0, 0);
                            }
                        } else if ("OVSQ".equals(atCmd)) {
                            isNowifi = false;
                            // The control check runs on every status report, so control taken by
                            // another uid while this screen is open also closes it.
                            if (ovenControlManager.getUid() == uid
                                    || PowerOff.equals(ovenControlManager.getOvenStatus())
                                    || Free.equals(ovenControlManager.getOvenStatus())) {
                                // 状态为空闲时或 手机端ID与服务端ID相符 可继续操作
                            } else {
                                // 当当前设备不是由本机控制且不是空闲和未开机的状态时，界面显示提示，并关闭该界面
                                UIUtils.showToastSafe("当前设备操作正在被其他用户操作!");
                                finish();
                            }
                            onlineStatus = applianceControl.onlineStat;
                            ovenState = ovenControlManager.getOvenStatus();
                            // The first online report closes the loading dialog, which also ends
                            // the onCreate watchdog, and asks for the firmware version when
                            // unknown, otherwise for the menu name.
                            if (loading.isShowing() && onlineStatus != 0) {
                                loading.dismiss();
                                if (ovenFirmwareVersion == 0) {
                                    ovenControlManager.sendQueryVersion();
                                } else {
                                    ovenControlManager.getMenuName(menuNub, false);
                                }
                                curveRunCode = getCurrientRunCode();
                                refreshAdapter();
                            }

                            // A version passed in the intent is kept.
                            if (ovenFirmwareVersion == 0) {
                                ovenFirmwareVersion = ovenControlManager.getSoftVersion();
                            }
                            ovenControlManager.getStatuMenuNub();
                            OvenMenuInfo ovenMenuInfos = ovenControlManager.getOvenMenuInfos();
                            if (ovenMenuInfos != null) {
                                if (usercurve != null) {
                                    LogUtils.i(TAG, "," + "ovenMenuInfos : " + ovenMenuInfos.getId() + ","
                                            + ovenMenuInfos.getName() + ",oldid:" + usercurve.curve_id);
                                    String[] values = null;
                                    if (!StringUtils.isEmpty(ovenMenuInfos.getName())) {
                                        values = ovenMenuInfos.getName().split("#");
                                    }
                                    // The oven reports the running menu name in the format written
                                    // by setControlState. While newData is true, a name that
                                    // differs from the shown item triggers a reload. An empty
                                    // first part means a curve whose id is the second part;
                                    // otherwise the second part is looked up as a dish.
                                    if (values != null) {
                                        if (values.length == 2) {
                                            if (newData) {
                                                LogUtils.i(TAG, "values:" + ovenMenuInfos.getName());
                                                if (!StringUtils.isEmpty(values[0])) {
                                                    if (dishes != null && dishes.dishes != null) {
                                                        String id = dishes.dishes.dishes_id;
                                                        if (!values[1].equals(id)) {
                                                            searchDish(values[1]);
                                                        }
                                                    } else {
                                                        searchDish(values[1]);
                                                    }
                                                } else {
                                                    String id = usercurve.curve_id;
                                                    if (!id.equals(values[1])) {
                                                        serachCurve(values[1]);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Preheat counts as finished when the oven sets its preheat flag while
                            // paused with run time 0.
                            boolean yr = ovenControlManager.getStatuYR();
                            if (yr && Pause.equals(ovenState)
                                    && ovenControlManager.getStatuRunTime() == 0) {
                                preheatFinish = true;
                            } else {
                                preheatFinish = false;
                            }
                            setControlDate(ovenState, ovenControlManager.getStatuNowTemperature(),
                                    ovenControlManager.getStatuRunTime());
                        } else if ("OVSMN".equals(atCmd)) {
                            // Upload-step replies set the reply flag only on SUCCEED;
                            // waitSendState treats anything else as a timeout.
                            if ("SUCCEED".equals(atResult)) {
                                isSuccessForSendResult = true;
                            }
                            LogUtils.i(TAG, "设置菜单名字 OVSMN:atResult : " + atResult + ",isSuccessForSendResult");
                        } else if ("OVSMTEx".equals(atCmd)) {
                            if ("SUCCEED".equals(atResult)) {
                                isSuccessForSendResult = true;
                            }
                            LogUtils.i(TAG, "设置菜单温度 OVSMTEx:atResult : " + atResult + ",isSuccessForSendResult");
                        } else if ("OVCIC".equals(atCmd)) {
                            if ("SUCCEED".equals(atResult)) {
                                isSuccessForSendResult = true;
                            }
                            LogUtils.i(TAG, "曲线完整性检查 OVCIC:atResult : " + atResult + ",isSuccessForSendResult");
                        } else if ("OVCEC".equals(atCmd)) {
                            if ("SUCCEED".equals(atResult)) {
                                isSuccessForSendResult = true;
                            }
                            LogUtils.i(TAG, "曲线执行 OVCEC:atResult : " + atResult + ",isSuccessForSendResult");
                        } else if ("OVSET".equals(atCmd)) {
                            if ("SUCCEED".equals(atResult)) {
                                isSuccessForSendResult = true;
                            }
                        } else if ("KLKJ".equals(atCmd)) {
                            if ("SUCCEED".equals(atResult)) {
                            }
                        } else if ("KLCXB".equals(atCmd)) {// 查询版本号
                            // After storing the version the menu name is read, the same next step
                            // taken when the version was already known.
                            ovenFirmwareVersion = ovenControlManager.getSoftVersion();
                            ovenControlManager.getMenuName(menuNub, false);
                            LogUtils.i(TAG, "曲线执行 KLCXB:atResult : " + atResult
                                    + ",isSuccessForSendResult , ovenFirmwareVersion：" + ovenControlManager.getSoftVersion());
                        } else if ("OVGMN".equals(atCmd)) {
                            ovenControlManager.getGN(true);
                        }

                        // 有局域网地址时改为局域网连接
                        if (atCmd == null && atResult == null && atErrorNo == null) {
                            // A message with no command, result or error moves the connection to
                            // the LAN when connectTarget is 0 and a local IP is known.
                            if (applianceControl.connectTarget == 0) {
                                if (applianceControlBinder != null && applianceControl.localIp != null) {
                                    reinitControlSocket(applianceControl.localIp, applianceControl.strType,
                                            applianceId);
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Leaving the screen stops the local count, unbinds and sets out, so a running upload stops
     * waiting and shows no failure dialog; after onResume the next AutoBake report starts the
     * count again.
     */
    @Override
    protected void onPause() {
        stopCurve();
        super.onPause();
        unBinderApplianceControl();
        out = true;
    }

    /**
     * Rebinds and shows the loading dialog, which the first online status report closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            bindApplianceControl();
        } catch (Exception e) {

        }
        loading.show();
    }

    /**
     * isOut stops a running progress thread before the sound pool is released.
     */
    @Override
    protected void onDestroy() {
        isOut = true;
        if (loading.isShowing()) {
            loading.dismiss();
        }
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroy();
    }

    /**
     * Moves the control socket to the LAN: the handler is detached and the old socket closed, then
     * a thread waits for the binder, reconnects with connect target 2 on port 8888, or with null
     * address fields when localIp is empty, and reattaches the handler and update thread.
     * synchronized covers only the teardown; the reconnect runs on its own thread.
     */
    private synchronized void reinitControlSocket(final String localIp, final int strType, final String applianceId) {
        Log.d(TAG, applianceId + " , reinit Control Socket to : " + localIp);
        if (applianceControlBinder != null) {
            applianceControlBinder.setHandler(null);
            applianceControlBinder.stopUpdataThread();
            applianceControlBinder.disConnectControlSocket(applianceId);
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                while (applianceControlBinder == null
                        || applianceControlBinder.getServerInstance().getSocketService() == null) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (applianceControlBinder != null) {
                    if (localIp != null && localIp.length() != 0) {
                        String port = DEFAULT_MODULE_INFO_PORT;
                        int connectTarget = 2;
                        Log.d(TAG, "Connect QCA4004 from LAN " + applianceId + " " + localIp + ":" + port + " ... ");
                        applianceControlBinder.initControlConnectSocket(localIp, port, connectTarget, false, strType,
                                1, applianceId);
                    } else {
                        applianceControlBinder.initControlConnectSocket(null, null, 0, false, strType,
                                1, applianceId);
                    }
                }
                if (applianceControlBinder != null) {
                    applianceControlBinder.setHandler(applianceHandler);
                }
                if (applianceControlBinder != null) {
                    applianceControlBinder.startUpdataThread();
                }
            }
        }).start();
    }

    /**
     * Request 100 returns the edited curve from CurveUpdateActivity; it replaces usercurve before
     * setModelType reads it, and the stages, ring and list are redrawn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case 100:
            if (data == null) {
                break;
            }
            data.getIntExtra("Curve_Type", -1);
            UserCurveBean usercurve = (UserCurveBean) data.getSerializableExtra("ObjectData");
            if (usercurve == null) {
                break;
            }
            this.usercurve = usercurve;
            setModelType(usercurve.getModelType());
            setCurveViewData(usercurve);
            break;
        }
    }

}
