/*
 * Shows the logged-in user's bound ovens in a pull-to-refresh list and keeps each row's state in
 * step with a background device service. The list comes from a server query, is mirrored into the
 * local appliance database, and falls back to that database when the query fails or reports an
 * error. While the fragment is resumed it binds the service, opens a control socket per stored
 * appliance and receives socket replies in BakeControlHandler, which updates row state,
 * capabilities and firmware version; onPause detaches the handler and unbinds. A long press opens
 * an action dialog whose confirm path renames a device or, after a password check, unbinds it for
 * this user or for all users.
 */
package com.dorvadex.coolshow.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.android.livehome.appliance.SBoxDevicesService;
import com.dorvadex.android.livehome.beans.ApplianceInfo;
import com.dorvadex.android.livehome.cdn.CdnControl;
import com.dorvadex.android.livehome.data.LivehomeDatabase;
import com.dorvadex.android.livehome.oven.OvenControl;
import com.dorvadex.android.livehome.wifi.DorvaDexWifiManager;
import com.dorvadex.android.livehome.wificontrol.WifiControl;
import com.dorvadex.coolshow.BakeControlActivity;
import com.dorvadex.coolshow.CurveRecipesActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.BaseBean;
import com.dorvadex.coolshow.bean.ModuleBean;
import com.dorvadex.coolshow.bean.UserOvenOperateBean;
import com.dorvadex.coolshow.bean.business.PageBean;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.callback.DialogCallBack;
import com.dorvadex.coolshow.dao.UserDao;
import com.dorvadex.coolshow.dao.db.DBHelper;
import com.dorvadex.coolshow.ui.activity.WifiConfigActivity;
import com.dorvadex.coolshow.ui.adapter.device.DevicesListAdapter;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.ui.base.BaseFragment;
import com.dorvadex.coolshow.ui.dialog.LoadingDialog;
import com.dorvadex.coolshow.ui.dialog.SelectDialog;
import com.dorvadex.coolshow.ui.dialog.TipsDialog;
import com.dorvadex.coolshow.utils.DeviceUtils;
import com.dorvadex.coolshow.utils.LogUtils;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ControlMenuFragment extends BaseFragment {

    /**
     * Tags stored on the tips dialog; its confirm callback, and later the loading dialog's begin
     * callback, read them back to decide which action the user chose.
     */
    private static final String SELF = "self";
    private static final String ALL = "all";
    /**
     * Tag put on the loading dialog just before an unbind request is started.
     */
    public static final String UN_BIND = "UnBind";
    private static final String Update = "Update";

    private static final String TAG = "BakeControl";

    // UI
    private PullToRefreshListView lv_devices_control;

    /**
     * Created on the first data arrival from loadData, refreshAppalianceListData or
     * bindModlueSuccess; every later update reuses it through setDatas plus notifyDataSetChanged.
     */
    private DevicesListAdapter adapter;
    private LoadingDialog loading;
    private SelectDialog selectDialog;
    private TipsDialog tips;
    private boolean finding = false;
    /**
     * Type key used for every local database query and every module/appliance conversion in this
     * class.
     */
    private String applianceType = "oven";
    /**
     * User id the list was last loaded for; onResume compares it with the current user to decide
     * whether to reload.
     */
    private String oldUserId;
    /**
     * Records backing the list. List positions are one higher than indexes into records: the
     * long-click handler ignores position 0 and every lookup subtracts one.
     */
    private PageBean<ModuleBean> devices;

    /**
     * Oven controller of the appliance whose message is being handled; overwritten by each message
     * that passes the handler's type check.
     */
    private OvenControl ovenControlManager;

    /**
     * The service is started before the user check, so it runs even with no one logged in; views,
     * dialogs, data and listeners are set up only for a logged-in user, and the other methods that
     * touch the list or the dialogs rely on that branch having run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_menu_control, null);

        // 启动后台服务
        Intent controlService = new Intent(getActivity(), SBoxDevicesService.class);
        // The service receives its API base address through the "portal" extra.
        controlService.putExtra("portal", "http://api.example:6819/CoolShowMobile/api/v1");
        controlService.setAction("com.dorvadex.android.livehome.appliance.SBoxDevicesService");
        // Keeps the started intent restricted to this app's own package.
        controlService.setPackage(getActivity().getPackageName());
        getActivity().startService(controlService);

        if (BaseApplication.user != null) {

            // Recorded so onResume can detect a later account switch.
            oldUserId = BaseApplication.user.boss_user_id;
            initView(v);
            initDialog(v);
            initMaterialHeader();

            initData();
            initListener();
        }

        return v;
    }

    /**
     * @Description (view的初始化)
     */
    private void initView(View v) {

        lv_devices_control = (PullToRefreshListView) v.findViewById(R.id.lv_devices_control);
        // Refresh is limited to pulling down from the top, which calls loadData through the
        // listener set in initListener.
        lv_devices_control.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        TextView tv_bind_tips = (TextView) v.findViewById(R.id.tv_bind_tips);
        // The bind tips text is shown in place of the list while the adapter has no rows.
        lv_devices_control.setEmptyView(tv_bind_tips);
    }

    /**
     * Set when the service connects and cleared in unBinderApplianceControl on the main thread;
     * the background threads in this class re-check it for null before each use for that reason.
     */
    private SBoxDevicesService.ApplianceControlBinder applianceControlBinder;
    private ApplianceControlConnect applianceControlConnect;
    /**
     * Guards unbindService so it is called only after bindService.
     */
    private boolean isControlServiceBound = false;

    /**
     * Receives the binder from the device service; on connect every existing control socket is
     * cleared before bindApplianceControl's waiting thread, which polls for this binder, opens new
     * ones.
     */
    private class ApplianceControlConnect implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            applianceControlBinder = (SBoxDevicesService.ApplianceControlBinder) service;

            mServer = applianceControlBinder.getServerInstance();

            if (applianceControlBinder != null) {
                // 清除全部Control连接
                applianceControlBinder.clearControlSocket();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

            // Only the server reference is cleared here; applianceControlBinder keeps its value
            // until unBinderApplianceControl runs.
            mServer = null;
        }
    }

    /**
     * Service instance taken from the binder at connect time.
     */
    public SBoxDevicesService mServer;

    /**
     * @Description (Dialoog初始化)
     */
    private void initDialog(View v) {

        // 条目操作Dialog
        selectDialog = new SelectDialog(getActivity(), new SelectDialog.DialogCallBack() {
            @Override
            public void dialogClickCallBack(String textName) {

                // Each branch configures the shared tips dialog and sets its tag; that tag decides
                // what sure() does once the user confirms.
                if (getString(R.string.unbind_self).equals(textName)) {

                    tips.setEditHint("请输入用户名密码")
                            .setMsg(R.string.unbind_password_sure,
                                    R.string.unbind_delete_tips, R.string.cancle,
                                    R.string.sure);
                    tips.setTAG(SELF);

                } else if (getString(R.string.unbind_all).equals(textName)) {


                    // selectDialog's tag holds the list position from the long press, so
                    // subtracting one gives the records index: long-pressing the first device
                    // stores 1 and reads records.get(0).
                    int position = Integer.parseInt(selectDialog.getTAG().toString()) - 1;
                    ModuleBean mb = devices.records.get(position);
                    // Unbinding for everyone is offered only when the module's onlineStat is 2;
                    // otherwise the dialog turns into an information message with an empty tag,
                    // which matches no branch in sure(), so confirming it does nothing.
                    if (mb.onlineStat == 2) {
                        tips.setEditHint("请输入用户名密码")
                                .setMsg(R.string.unbind_password_sure,
                                        R.string.unbind_delete_tips, R.string.cancle,
                                        R.string.sure);
                        tips.setTAG(ALL);
                    } else {
                        tips.setMsg(null, "该操作只能在绑定局域网下完成", null, "确认");
                        tips.setEditHint(null);
                        tips.setEdit_text_value(null);
                        tips.setTAG("");
                    }
                } else if (getString(R.string.update_module_alias).equals(textName)) {
                    tips.setEditHint("烤箱名称")
                            .setMsg(R.string.update_module_alias,
                                    R.string.unbind_delete_tips, R.string.cancle,
                                    R.string.sure);
                    tips.setContentMsg(null);
                    tips.setTAG(Update);
                }

                tips.show();
            }
        }, new String[]{getString(R.string.update_module_alias), getString(R.string.unbind_self), getString(R.string.unbind_all)});


        // 对话操作dialog
        tips = new TipsDialog(getActivity(), new DialogCallBack() {
            // Dispatches on the tips tag: the rename request is sent directly, while both unbind
            // variants go through unBindDetais for a password check first.
            @Override
            public void sure() {
                if (tips.getTAG().toString().equals(Update)) {
                    // Index taken before the request so the callback updates the same record that
                    // was renamed.
                    final int postion = Integer.parseInt(selectDialog.getTAG().toString()) - 1;
                    ModuleBean modlue = new ModuleBean();
                    modlue.alias = tips.getEditText();
                    UserDao.getInstance().updateModuleAlias(devices.records.get(postion).module_no, modlue, new MyRequestCallBack(true, "正在保存烤箱昵称中...") {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            super.onSuccess(responseInfo);
                            // The rename counts only when the response's result field is
                            // "success"; any other value shows a failure toast and leaves the
                            // record unchanged.
                            BaseBean bean = StringUtils.JsonToObject(responseInfo.result, BaseBean.class);
                            if ("success".equals(bean.result)) {

                                // The list record, the local database row and the visible row are
                                // updated only after the server accepts the new alias.
                                devices.records.get(postion).alias = tips.getEditText();

                                LivehomeDatabase database = LivehomeDatabase.getInstance(getActivity());
                                ApplianceInfo applianceInfo = DeviceUtils.moduleToAppliance(devices.records.get(postion), applianceType);
                                database.updateApplianceInfo(applianceInfo);

                                adapter.notifyDataSetChanged();
                                UIUtils.showToastSafe("修改成功");
                            } else {
                                UIUtils.showToastSafe("修改失败");
                            }
                        }

                        @Override
                        public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
                            super.onFailure(error, msg);
                            UIUtils.showToastSafe("修改失败,网络连接异常!");
                        }
                    });
                } else if (tips.getTAG().toString().equals(SELF)) {
                    unBindDetais(tips.getEditText(), tips.getTAG().toString(), Integer.parseInt(selectDialog.getTAG().toString()));
                } else if (tips.getTAG().toString().equals(ALL)) {
                    unBindDetais(tips.getEditText(), tips.getTAG().toString(), Integer.parseInt(selectDialog.getTAG().toString()));
                }
            }
        });

        // Caps the tips edit box, used for both the password and the new alias, at 20 characters.
        tips.setFilter(new InputFilter[]{new InputFilter.LengthFilter(20)});

        // 操作等待Dialog
        loading = new LoadingDialog(getActivity());
        loading.setCallBackListener(new LoadingDialog.LoadingCallBackListener() {
            @Override
            public void loadDataFinish() {

            }

            @Override
            public void loadDataBegin() {

                // The actual unbind request is made here rather than in sure(): unBindDetais shows
                // this dialog only after the password matched, and the tips tag left by the select
                // dialog picks between the self and all variants.
                final int position = Integer.parseInt(selectDialog.getTAG().toString()) - 1;
                String type = tips.getTAG().toString();
                if (SELF.equals(type)) {
                    final String id = devices.records.get(position).module_no;
                    // Both callbacks close the loading dialog first, on success and failure alike.
                    UserDao.getInstance().moduleUnbind(id, new MyRequestCallBack() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            super.onSuccess(responseInfo);
                            closeloadingDialog();
                            BaseBean result = StringUtils.JsonToObject(responseInfo.result, BaseBean.class);
                            if ("success".equals(result.result)) {

                                // On success the appliance is removed from the local database and
                                // from records at the same index used for the request, then the
                                // list is refreshed.
                                LivehomeDatabase database = LivehomeDatabase.getInstance(getActivity());
                                database.deleteApplianceById(id);

                                devices.records.remove(position);
                                adapter.setDatas(devices.records);
                                adapter.notifyDataSetChanged();

                                UIUtils.showToastSafe("解除绑定成功");

                                // Stops the service's update thread, drops this appliance's
                                // control socket, then restarts the thread, so the disconnect
                                // happens while the thread is paused.
                                if (applianceControlBinder != null) {
                                    applianceControlBinder.stopUpdataThread();
                                }
                                if (applianceControlBinder != null) {
                                    applianceControlBinder.disConnectControlSocket(id);
                                }
                                if (applianceControlBinder != null) {
                                    applianceControlBinder.startUpdataThread();
                                }

                            } else {
                                UIUtils.showToastSafe("解除绑定失败!" + result.getErrorReason());
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            super.onFailure(error, msg);
                            closeloadingDialog();
                            UIUtils.showToastSafe("解除绑定失败!" + msg);
                        }
                    });
                } else if (ALL.equals(type)) {
                    final String id = devices.records.get(position).module_no;
                    // Same flow as the self case, but calls the unbind-all endpoint.
                    UserDao.getInstance().moduleUnbindAll(id, new MyRequestCallBack() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            super.onSuccess(responseInfo);
                            closeloadingDialog();
                            BaseBean result = StringUtils.JsonToObject(responseInfo.result, BaseBean.class);
                            if ("success".equals(result.result)) {

                                LivehomeDatabase database = LivehomeDatabase.getInstance(getActivity());
                                database.deleteApplianceById(id);

                                devices.records.remove(position);
                                adapter.setDatas(devices.records);
                                adapter.notifyDataSetChanged();

                                UIUtils.showToastSafe("解除所有人绑定成功");

                                // The update thread is only stopped here; clearCdn restarts it
                                // after clearing the oven's Wi-Fi settings and closing its socket
                                // on a background thread.
                                if (applianceControlBinder != null) {
                                    applianceControlBinder.stopUpdataThread();
                                }

                                clearCdn(id);
                            } else {
                                UIUtils.showToastSafe("解除绑定失败!" + result.getErrorReason());
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            super.onFailure(error, msg);
                            closeloadingDialog();
                            UIUtils.showToastSafe("解除绑定失败!" + msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * On a new thread, tells the unbound oven to forget its Wi-Fi configuration and to exit, then
     * closes its control socket and restarts the update thread stopped by the unbind-all success
     * path. It depends on BakeControlHandler setting isCleanWifiConfigSucceed when the oven
     * answers the clear command.
     */
    private void clearCdn(final String id) {
        //总线程控制
        new Thread(new Runnable() {
            @Override
            public void run() {
                //辅助wifi数据
                WifiControl wifiControl = null;
                // Taken up front in case the appliance control already exists; the retry loop
                // below refreshes both references.
                if (applianceControlBinder != null && applianceControlBinder.getApplianceControl(id) != null) {
                    wifiControl = applianceControlBinder.getApplianceControl(id).wifiControl;
                }

                CdnControl cdnControl = null;
                if (applianceControlBinder != null && applianceControlBinder.getApplianceControl(id) != null) {
                    cdnControl = applianceControlBinder.getApplianceControl(id).cdnControl;
                }


                boolean isInitSucceed = false;
                // Up to three rounds, each sleeping one second before checking, so even a control
                // that already exists costs one second: found at the first check means one sleep,
                // missing throughout means three seconds and the loop ends with whatever the first
                // lookup produced.
                for (int retry = 3; (!isInitSucceed) && retry > 0; retry--) {
                    //等待wifi配置服务启动
                    LogUtils.d(TAG, "isInitSucceed...");

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if(applianceControlBinder != null && applianceControlBinder.getApplianceControl(id) != null) {
                        isInitSucceed = true;
                        wifiControl = applianceControlBinder.getApplianceControl(id).wifiControl;
                        cdnControl = applianceControlBinder.getApplianceControl(id).cdnControl;
                    }

                }


                // Reset before sending so only a reply to this round ends the loop below. The loop
                // sends at most three clear commands 200 ms apart and stops once the flag is set:
                // if the reply arrives during the first sleep, the second pass sees the flag and
                // breaks without resending. With no wifiControl nothing is sent and the loop just
                // waits out three sleeps.
                isCleanWifiConfigSucceed = false;

                // 等待wifi删除成功
                for (int retry = 3; retry > 0; retry--) {

                    LogUtils.d(TAG, "clearwifiConfigPars...");

                    if (wifiControl != null) {

                        if (isCleanWifiConfigSucceed) {
                            LogUtils.d(TAG, "CleanWifiConfig Succeed !");
                            break;
                        }

                        wifiControl.clearwifiConfigPars();
                    }

                    if (!isCleanWifiConfigSucceed) {

                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    } else {
                        break;
                    }
                }

                // The exit command is sent twice, 100 ms apart, whatever the oven answers.
                for (int retry = 2; retry > 0; retry--) {

                    LogUtils.d(TAG, "cdnControl.packExitCommand...");

                    if (cdnControl != null) {
                        cdnControl.packExitCommand();
                    }

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }

                // The socket is closed and the update thread restarted even when no control object
                // was found.
                if (applianceControlBinder != null) {
                    applianceControlBinder.disConnectControlSocket(id);
                }
                if (applianceControlBinder != null) {
                    applianceControlBinder.startUpdataThread();
                }

            }
        }).start();
    }

    /**
     * @Description (下拉刷新view的初始化)
     */
    private void initMaterialHeader() {

    }

    /**
     * Appliance view of the current list. initData sets it to an empty list, so the first fallback
     * in refreshAppalianceListData reads the database, while after a successful load it holds the
     * converted records and the fallback skips the database.
     */
    private List<ApplianceInfo> appliances;

    /**
     * Fallback after a failed or rejected server query: merges appliances from the local database
     * into records, skipping any whose module_no is already listed. Example: records hold A and
     * the database holds A and B, so only B is appended. If appliances is already non-empty no
     * database read happens and the adapter is just refreshed.
     */
    private synchronized void refreshAppalianceListData() {

        if (appliances == null || appliances.size() == 0) {

            // 数据库内数据刷新
            LivehomeDatabase database = LivehomeDatabase.getInstance(getActivity());
            appliances = database.queryApplianceByType(applianceType);

            List<ModuleBean> ms = DeviceUtils.applianceToModule(appliances);
            // When records is null the converted list becomes records directly.
            if (devices.records != null) {
                // Copy so entries can be removed while ms is walked by index.
                List<ModuleBean> newMs = new ArrayList<>(ms);
                for (int i = 0; i < ms.size(); i++) {
                    for (ModuleBean mb : devices.records) {
                        if (ms.get(i).module_no.equals(mb.module_no))
                            newMs.remove(ms.get(i));
                    }
                }
                devices.records.addAll(newMs);
            } else
                devices.records = ms;

        }

        if (adapter == null) {
            adapter = new DevicesListAdapter(getActivity(), devices.records);
            lv_devices_control.setAdapter(adapter);
        } else {
            adapter.setDatas(devices.records);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Type passed to initControlConnectSocket for every stored appliance; as a number it equals
     * 39, the strType the handler accepts for oven messages.
     */
    private int deviceType = 0x27; // oven

    /**
     * @Description (绘制数据的初始化)
     */
    private void initData() {

        // Fresh containers before the first load; the empty appliances list makes a failing first
        // load fall back to the database.
        devices = new PageBean<ModuleBean>();
        appliances = new ArrayList<ApplianceInfo>();

        loadData();
    }

    /**
     * @Description (加载数据)
     */
    @Override
    public synchronized void loadData() {

        // Server query for the current user's modules; both callbacks end the pull-to-refresh
        // animation before doing anything else.
        UserDao.getInstance().moduleUserSearch(BaseApplication.user.boss_user_id, "1", "100", new MyRequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);

                lv_devices_control.onRefreshComplete();
                final PageBean<ModuleBean> values = StringUtils.JsonToObject(responseInfo.result, new TypeToken<PageBean<ModuleBean>>() {
                });

                if ("success".equals(values.result)) {

                    // Skips the rebuild when the server returns the same module numbers in the
                    // same order, so row state gathered by the handler (oven state, functions,
                    // version) is kept and neither the database nor the adapter is touched.
                    // Example: local A,B and server A,B returns early; server B,A or A,B,C clears
                    // and reloads.
                    if (devices != null && devices.records != null) {
                        if (values.records != null && devices.records.size() == values.records.size()) {
                            boolean isRefreshData = false;
                            for (int i = 0; i < devices.records.size(); i++) {
                                if (!devices.records.get(i).module_no.equals(values.records.get(i).module_no)) {
                                    isRefreshData = true;
                                    break;
                                }
                            }
                            if (!isRefreshData) {
                                return;
                            }
                        }
                        devices.records.clear();
                    }

                    // Records are rebuilt from this page, the local appliance table is rewritten
                    // from it on a background thread and the appliance cache is converted again.
                    devices.addData(values);

                    // 数据库操作
                    saveDataToSqlite(values.records);

                    // 烤箱设备列表
                    if (devices.records != null) {
                        appliances = DeviceUtils.modulesToAppliances(devices.records, applianceType);
                    }

                    if (adapter == null) {
                        adapter = new DevicesListAdapter(getActivity(), devices.records);
                        lv_devices_control.setAdapter(adapter);
                    } else {

                        // Reattaches the existing adapter when the list view has none; otherwise
                        // it only pushes the new records.
                        if (((ListView) (lv_devices_control.getRefreshableView())).getAdapter() == null)
                            lv_devices_control.setAdapter(adapter);
                        else {
                            adapter.setDatas(devices.records);
                            adapter.notifyDataSetChanged();
                        }

                    }
                } else {
                    // A non-success result is handled like a network failure: the list falls back
                    // to local data and the error reason is shown.
                    refreshAppalianceListData();
                    UIUtils.showToastSafe("查询设备失败:" + values.getErrorReason());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                lv_devices_control.onRefreshComplete();

                refreshAppalianceListData();

                UIUtils.showToastSafe("网络连接异常,请检查网络!");
            }
        });
    }

    /**
     * Replaces every appliance row with the given records on a new thread; rows are deleted before
     * insertion, so a null list leaves the table empty.
     */
    protected void saveDataToSqlite(final List<ModuleBean> records) {

        new Thread(new Runnable() {

            @Override
            public void run() {

                // 数据库数据更新
                LivehomeDatabase database = LivehomeDatabase.getInstance(getActivity());
                database.deleteAllAppliance();
                if (records != null) {
                    for (ModuleBean m : records) {
                        ApplianceInfo appliaceInfo = DeviceUtils.moduleToAppliance(m, applianceType);
                        database.insertApplianceInfo(appliaceInfo);
                    }
                }
            }

        }).start();

    }

    /**
     * @Description (监听事件初始化)
     */
    private void initListener() {

        // Chooses the screen from the row's state: offline, or state "1" or "0", opens the recipe
        // screen for that oven; any other state opens live bake control only when the user's
        // proto_tag equals the oven's runId, which the handler fills from the oven's uid, and
        // otherwise a toast says another person is operating it.
        lv_devices_control.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same minus-one offset between list position and records index as the long-click
                // path.
                ModuleBean moduleBean = devices.records.get(position - 1);
                if (ModuleBean.getStateValue(moduleBean.ovenState).equals(UIUtils.getString(R.string.off_line))) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CurveRecipesActivity.class);
                    intent.putExtra("Oven_Function", moduleBean.ovenFunction);
                    intent.putExtra("ovenFirmwareVersion", moduleBean.ovenFirmwareVersion);
                    intent.putExtra("oven_id", moduleBean.module_no);
                    startActivity(intent);
                    return;
                }

                if (moduleBean.ovenState.equals("1") || moduleBean.ovenState.equals("0")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CurveRecipesActivity.class);
                    intent.putExtra("Oven_Function", moduleBean.ovenFunction);
                    intent.putExtra("ovenFirmwareVersion", moduleBean.ovenFirmwareVersion);
                    intent.putExtra("oven_id", moduleBean.module_no);
                    startActivity(intent);
                    return;
                }

                if (!StringUtils.isEmpty(BaseApplication.user.proto_tag)
                        && BaseApplication.user.proto_tag.equals(moduleBean.runId)) {
                    // Saved operation data for this user and oven is reused; without it a new bean
                    // carries only the user id and module number.
                    UserOvenOperateBean userovenoperatebean = DBHelper.getInstance().queryOperateData(BaseApplication.user.boss_user_id, moduleBean.module_no);
                    if (userovenoperatebean == null) {
                        userovenoperatebean = new UserOvenOperateBean();
                        userovenoperatebean.boss_user_id = BaseApplication.user.boss_user_id;
                        userovenoperatebean.model_id = moduleBean.module_no;
                    }
                    Intent intent = new Intent();

                    intent.setClass(getActivity(), BakeControlActivity.class);
                    intent.putExtra("bake_data", userovenoperatebean);
                    intent.putExtra("Oven_Function", moduleBean.ovenFunction);
                    intent.putExtra("ovenFirmwareVersion", moduleBean.ovenFirmwareVersion);
                    startActivity(intent);
                } else {
                    UIUtils.showToastSafe("当前设备已有其他人在操作!");
                }
            }
        });

        lv_devices_control.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                //实现条目长按
                if (position != 0) {
                    // Position 0 is excluded, matching the minus-one offset applied when the tag
                    // is read back.
                    selectDialog.setTAG(position);
                    selectDialog.show();
                }
                return true;
            }
        });

        lv_devices_control.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });
    }

    /**
     * Compares the entered text with the password saved in the app preferences; on a match it tags
     * the loading dialog as an unbind and shows it, and that dialog's begin callback sends the
     * request.
     */
    public void unBindDetais(String password, String type, final int intex) {

        if (!BaseApplication.getSP().getString("password", "").equals(password)) {
            UIUtils.showToastSafe(R.string.password_failed, getActivity());
        } else {
            loading.setTAG(UN_BIND);
            loading.show();
        }
    }

    public void findAppliance() {

        // An SSID that is null or "0x" counts as no usable Wi-Fi; otherwise the configuration
        // screen opens with BIND_REQUEST_CODE so its result returns to this fragment.
        String wifiName = DorvaDexWifiManager.instance(getActivity()).getCurrentWifiSSID();
        if (wifiName == null || "0x".equals(wifiName)) {
            UIUtils.showToastSafe(R.string.tipsinput_error);
        } else {
            Intent intent = new Intent(getActivity(), WifiConfigActivity.class);
            intent.putExtra("wifiname", wifiName);
            startActivityForResult(intent, BIND_REQUEST_CODE);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public boolean isFinding() {
        return finding;
    }

    public static final int BIND_REQUEST_CODE = 0x12C;
    public static final int BIND_RESULT_CODE = 0x12D;

    private BakeControlHandler applianceHandler;

    /**
     * Handler and connection are created before any view exists, so bindApplianceControl in
     * onResume always finds them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applianceHandler = new BakeControlHandler();
        applianceControlConnect = new ApplianceControlConnect();
    }

    /**
     * Binds only when no binder is held, so a resume after an unbind binds again while repeated
     * calls during a binding do nothing. A worker thread then waits for the binder and the
     * service's socket service, opens a default control socket (null address, target 0) for each
     * appliance stored in the database, attaches the handler and starts the update thread.
     */
    private void bindApplianceControl() {

        if (applianceControlConnect != null && applianceControlBinder == null) {

            Intent service = new Intent("com.dorvadex.android.livehome.appliance.SBoxDevicesService");
            service.setPackage(getActivity().getPackageName());
            getActivity().bindService(service, applianceControlConnect, Context.BIND_AUTO_CREATE);
            isControlServiceBound = true;

            LogUtils.d(TAG, "bindApplianceControl , oven");

            new Thread(new Runnable() {
                @Override
                public void run() {

                    // Waits with no upper bound, checking every 200 ms.
                    while (applianceControlBinder == null
                            || applianceControlBinder.getServerInstance().getSocketService() == null) {

                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    LivehomeDatabase database = LivehomeDatabase.getInstance(getActivity());
                    ArrayList<ApplianceInfo> tempAppliances = database.queryApplianceByType(applianceType);

                    // isResult is set by bindModlueSuccess; after a fresh bind the worker waits
                    // another 1.5 seconds before opening sockets, then clears the flag so later
                    // resumes skip the wait.
                    if (isResult) {
                        //假如是绑定那边发送过来的，要等待
                        LogUtils.i(TAG, "这是绑定返回过来的数据");
                        try {
                            Thread.sleep(1500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        isResult = false;
                    }

                    if (applianceControlBinder != null) {
                        for (ApplianceInfo appliance : tempAppliances) {

                            // Local copy because the main thread can null the field between the
                            // check and the call.
                            SBoxDevicesService.ApplianceControlBinder loopBinder = applianceControlBinder;
                            if (loopBinder != null) {
                                loopBinder.initControlConnectSocket(null, null, 0, false,
                                        deviceType, 1, appliance.getAppliancesId());
                            } else {
                                break;
                            }
                        }
                    }

                    SBoxDevicesService.ApplianceControlBinder binder = applianceControlBinder;
                    if (binder != null) {
                        binder.setHandler(applianceHandler);
                    }

                    //使能透传类型的Control连接，接收Socket发送的AT指令结果
                    binder = applianceControlBinder;
                    if (binder != null) {
                        binder.startUpdataThread();
                    }
                }
            }).start();

        }
    }

    /**
     * Detaches the handler and stops the update thread before unbinding, then clears the binder so
     * the next bindApplianceControl binds again.
     */
    private void unBinderApplianceControl() {

        if (applianceControlConnect != null && isControlServiceBound) {
            if (applianceControlBinder != null) {
                applianceControlBinder.setHandler(null);
                applianceControlBinder.stopUpdataThread();
            }

            getActivity().unbindService(applianceControlConnect);
            isControlServiceBound = false;
            applianceControlBinder = null;
        }
    }

    /**
     * Unbinding here means socket replies reach this fragment only while it is resumed.
     */
    @Override
    public void onPause() {

        unBinderApplianceControl();
        super.onPause();
    }

    /**
     * Set by bindModlueSuccess so the following onResume skips its account-change reload; onResume
     * clears it each time.
     */
    private boolean isCallback = false;

    @Override
    public void onResume() {

        super.onResume();
        // Reloads only when the logged-in user differs from the one last loaded, an earlier user
        // id exists and the resume does not follow a bind result; oldUserId is updated in every
        // case where the user changed.
        if (BaseApplication.user != null && !BaseApplication.user.boss_user_id.equals(oldUserId)) {
            if(!StringUtils.isEmpty(oldUserId) && !isCallback) {
                LogUtils.i("onResume : loadData ");
                loadData();
            }
            oldUserId = BaseApplication.user.boss_user_id;
        }
        isCallback = false;

        // Runs on every resume and does nothing while a binder is held.
        bindApplianceControl();
    }

    /**
     * Adds a newly bound module unless a record with the same module_no exists, in which case a
     * toast reports the duplicate and nothing changes. New modules start with ovenState "1", which
     * the item click treats as a recipe-screen state until the handler reports otherwise. The two
     * flags make the next onResume skip its reload and make bindApplianceControl's worker wait 1.5
     * seconds before opening sockets.
     */
    public void bindModlueSuccess( ModuleBean  module) {

        isResult = true;
        isCallback = true;

        if(module != null) {

            if(devices == null)
                devices = new PageBean<ModuleBean> ();
            if(devices.records == null)
                devices.records = new ArrayList<ModuleBean> ();

            for(int i =0 ; i < devices.records.size() ; i++) {
                for(ModuleBean mb : devices.records) {
                    if(mb.module_no.equals(module.module_no)) {
                        UIUtils.showToastSafe(R.string.devices_exist, getActivity());
                        return;
                    }
                }
            }

            UIUtils.showToastSafe(R.string.bind_is_succeed, getActivity());

            module.ovenState = "1";
            devices.records.add(module);
            if(adapter == null) {
                adapter = new DevicesListAdapter(getActivity(), devices.records);
                lv_devices_control.setAdapter(adapter);
            }else {
                adapter.setDatas(devices.records);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Replaces one appliance's control socket: the handler is detached, the update thread stopped
     * and the old socket closed on the calling thread, then a worker waits for the service and
     * reconnects. A non-empty IP connects to that address on port "8888" with target 2; a null or
     * empty IP reopens the default connection with null address and target 0. The handler and
     * update thread are restored afterwards.
     */
    private synchronized void reinitControlSocket(final String applianceIp, final int applianceType, final String applianceId) {

        Log.d(TAG, applianceId + " , reinit Control Socket to : " + applianceIp);

        if (applianceControlBinder != null) {
            applianceControlBinder.setHandler(null);
            applianceControlBinder.stopUpdataThread();
            applianceControlBinder.disConnectControlSocket(applianceId);
        }
        //等待后台服务连接Socket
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
                    if (applianceIp != null && applianceIp.length() != 0) {

                        String port = "8888";
                        int connectTarget = 2;
                        Log.d(TAG, "Connect QCA4004 from LAN " + applianceId + " " + applianceIp + ":" + port + " ... ");

                        applianceControlBinder.initControlConnectSocket(applianceIp, port,
                                connectTarget, false, applianceType, 1, applianceId);

                    } else {
                        applianceControlBinder.initControlConnectSocket(null, null, 0, false,
                                applianceType, 1, applianceId);
                    }
                }

                if (applianceControlBinder != null) {
                    applianceControlBinder.setHandler(applianceHandler);
                }

                //使能透传类型的Control连接，接收Socket发送的AT指令结果
                if (applianceControlBinder != null) {
                    applianceControlBinder.startUpdataThread();
                }
            }
        }).start();
    }

    /**
     * Set when a bind result arrives and cleared by bindApplianceControl's worker after its extra
     * wait.
     */
    private boolean isResult;

    /**
     * Runs on the main thread, since it is created in onCreate, and receives the service's control
     * socket messages keyed by "appliance_id" in the message data. Messages for modules not in
     * records are dropped. Only what 128 from a control whose strType is 39 and that carries an
     * OvenControl is processed; the command name decides which fields of the matching ModuleBean
     * change before the adapter is notified.
     */
    @SuppressLint("HandlerLeak")
    private class BakeControlHandler extends Handler {

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            SBoxDevicesService.ApplianceControl applianceControl;
            Bundle data = message.getData();
            String applianceId = data.getString("appliance_id");
            ModuleBean currentAppliance = null;

            // Finds the record this message is about by module number; an unknown id ends handling
            // here.
            if (applianceId != null) {

                if (devices.records == null) {
                }

                if (devices.records == null) {
                    return;
                }

                for (ModuleBean  module : devices.records) {

                    if (applianceId.equals(module.module_no)) {
                        currentAppliance = module;
                        break;
                    }
                }
                if (currentAppliance == null) {

                    return;
                }
            }

            // With no binder the control is null and nothing in the switch below is processed.
            if (applianceControlBinder != null) {
                applianceControl = applianceControlBinder.getApplianceControl(applianceId);
            } else {
                applianceControl = null;
            }

            switch (message.what) {
                // oven control handle
                case 128: {

                    String atCmd = data.getString("appliance_cmd");
                    String atResult = data.getString("appliance_result");
                    String atErrorNo = data.getString("appliance_errorno");

                    // 来自QCA4004直连
                    if (applianceControl != null && applianceControl.strType != 0
                            && 39 == applianceControl.strType) {

                        // Reached only for strType 39; any other control type falls through to the
                        // break.
                        ovenControlManager = (OvenControl) applianceControl.deviceControl;

                        if (ovenControlManager != null) {
                            LogUtils.i(TAG, "atCmd = " + atCmd
                                    + " , atResult = " + atResult
                                    + " , atErrorNo = " + atErrorNo
                                    + " strType =" + applianceControl.strType
                                    + " onlineStat= " + applianceControl.onlineStat
                                    + ",state = " + ovenControlManager.getOvenStatus()
                                    + ",applianceId" + applianceId + "\n");

                            // Online state is copied for every processed message, before the
                            // command-specific updates.
                            currentAppliance.onlineStat = applianceControl.onlineStat;

                            // NOWIFI marks the row "7" and refreshes the list only if it was not
                            // already "7".
                            if ("NOWIFI".equals(atCmd)) {
                                if (!"7".equals(currentAppliance.ovenState)) {
                                    currentAppliance.ovenState = "7";
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            // 网络状态
                            if ("MOBILE".equals(atCmd)) {
                                UIUtils.showToastSafe("网络不稳定,正在尝试重新连接");
                            } else if ("WIFI".equals(atCmd)) {
                                UIUtils.showToastSafe("网络不稳定,正在尝试重新连接");
                            } else if ("ONLINE".equals(atCmd)) {
                                // ONLINE with onlineStat 0 marks "7" without notifying the
                                // adapter; the change shows at the next refresh.
                                if (applianceControl.onlineStat == 0) {
                                    currentAppliance.ovenState = "7";
                                }
                            } else if ("OVFQ".equals(atCmd)) {
                                if (ovenControlManager != null) {
                                    currentAppliance.ovenFunction[0] = ovenControlManager.getHeatTubeNum();
                                    currentAppliance.ovenFunction[1] = ovenControlManager.getOvenLampExitOrNot();
                                    currentAppliance.ovenFunction[2] = ovenControlManager.getRotaryForkExitOrNot();
                                    currentAppliance.ovenFunction[3] = ovenControlManager.getHeatAirCirculationOrNot();
                                    currentAppliance.ovenFunction[4] = ovenControlManager.getSupportThawingModeOrNot();
                                    currentAppliance.ovenFunction[5] = ovenControlManager.getSupportLowTemperatureFermentationOrNot();
                                    currentAppliance.ovenFunction[6] = ovenControlManager.getSupportAlarmOrNot();
                                    currentAppliance.runId = ovenControlManager.getUid() + "";
                                }
                            } else if ("OVSQ".equals(atCmd)) {
                                if (ovenControlManager != null) {
                                    currentAppliance.ovenState = ovenControlManager.getOvenStatus();
                                    // A state "4" report with zero run time is shown as "6"
                                    // instead. Example: status "4" with run time 0 becomes "6";
                                    // status "4" with run time 30 stays "4".
                                    if ("4".equals(currentAppliance.ovenState) && ovenControlManager.getStatuRunTime() == 0) {
                                        currentAppliance.ovenState = "6";
                                    }

                                    // Allocated with seven slots, one per capability copied below;
                                    // the OVFQ branch writes the same slots and needs the array to
                                    // exist already.
                                    if (currentAppliance.ovenFunction == null) {
                                        currentAppliance.ovenFunction = new int[7];
                                    }
                                    // mOnce is a single flag for the whole fragment, so only the
                                    // first OVSQ reply after the fragment is created, from any
                                    // oven, sends the version query.
                                    if (mOnce) {
                                        mOnce = false;
                                        ovenControlManager.sendQueryVersion();
                                    }
                                    currentAppliance.ovenFunction[0] = ovenControlManager.getHeatTubeNum();
                                    currentAppliance.ovenFunction[1] = ovenControlManager.getOvenLampExitOrNot();
                                    currentAppliance.ovenFunction[2] = ovenControlManager.getRotaryForkExitOrNot();
                                    currentAppliance.ovenFunction[3] = ovenControlManager.getHeatAirCirculationOrNot();
                                    currentAppliance.ovenFunction[4] = ovenControlManager.getSupportThawingModeOrNot();
                                    currentAppliance.ovenFunction[5] = ovenControlManager.getSupportLowTemperatureFermentationOrNot();
                                    currentAppliance.ovenFunction[6] = ovenControlManager.getSupportAlarmOrNot();
                                    currentAppliance.ovenFirmwareVersion = ovenControlManager.getSoftVersion();
                                    currentAppliance.runId = ovenControlManager.getUid() + "";
                                    LogUtils.i(atCmd + ",id: " + applianceId + " : " + Arrays.toString(currentAppliance.ovenFunction) + ",uid:" + currentAppliance.runId + ",RunTime:" + ovenControlManager.getStatuRunTime() + ",ovenFirmwareVersion:" + currentAppliance.ovenFirmwareVersion);
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else if ("KLCXB".equals(atCmd)) {
                                // The version reply stores the firmware version and calls
                                // getGN(true) on the controller.
                                currentAppliance.ovenFirmwareVersion = ovenControlManager.getSoftVersion();
                                ovenControlManager.getGN(true);
                                LogUtils.i("KLCXB , ovenFirmwareVersion:" + currentAppliance.ovenFirmwareVersion);
                            }

                            // Control Socket透传指令回应
                            if (applianceControl.wifiControl != null) {

                                WifiControl wifiControl = applianceControl.wifiControl;

                                // 清除绑定基站Wi-Fi配置

                                String QueryCmd = WifiControl.getClearwifiConfigPars_Cmd();

                                // A SUCCEED reply to the clear-Wi-Fi command sets the flag that
                                // clearCdn's worker thread polls.
                                if (atCmd != null && atCmd.equals(QueryCmd)) {
                                    if (atResult != null && atResult.equals("SUCCEED")) {
                                        isCleanWifiConfigSucceed = true;
                                        LogUtils.d(TAG, "isCleanWifiConfigSucceed = true");
                                    }
                                }

                            }

                            // Control Socket网络命令回应异常识别
                            if (atCmd == null && atResult == null && atErrorNo == null) {

                                // 后台服务识别为在线, DisConnect信号， beat 信号不回
                                if (applianceControl.onlineStat == 3) {
                                    // Reached only when command, result and error number are all
                                    // null, which marks a socket-level event rather than a command
                                    // reply: onlineStat 3 is lowered to 0, state 0 turns the row
                                    // to "7", and when the connection used target 0 and the oven's
                                    // local IP is known the socket is rebuilt to that IP through
                                    // reinitControlSocket.
                                    currentAppliance.ovenState = "7";
                                    applianceControl.onlineStat = 0;
                                }

                                if (applianceControl.onlineStat == 0) {
                                    currentAppliance.ovenState = "7";
                                }

                                // 后台服务识别为在云端,Socket连接异常 ，尝试内网连接
                                if (applianceControl.connectTarget == 0
                                        && applianceControlBinder != null && applianceControl.localIp != null) {

                                    //采取局域网的方式连接
                                    reinitControlSocket(applianceControl.localIp, applianceControl.strType, currentAppliance.module_no);
                                }
                            }
                        }
                    }

                    break;
                }
                default:
                    break;
            }
        }

    }

    boolean mOnce = true;
    /**
     * Written by the handler on the main thread and read by clearCdn's worker thread; volatile
     * makes the write visible across the two threads.
     */
    private volatile boolean isCleanWifiConfigSucceed;

    /**
     * Dismisses only a dialog that is showing, so both unbind callbacks can call it
     * unconditionally.
     */
    private void closeloadingDialog() {
        if (loading.isShowing())
            loading.dismiss();
    }

}
