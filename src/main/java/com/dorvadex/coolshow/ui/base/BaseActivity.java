/*
 * Base for the app's activities: each instance joins a static list in onCreate, leaves it on
 * finish or destroy, and marks itself as the foreground activity while resumed, so static helpers
 * can finish everything, pick the newest activity or kill the process. onCreate forces portrait,
 * builds the loading dialog and then calls the hooks init, initView, initActionBar and initData in
 * that order, so subclasses override those instead of onCreate. Activity switches go through the
 * overridden startActivity, startActivityForResult and finish, which apply this instance's
 * animation pairs. showFragment keeps one visible fragment at a time, and the loading dialog is
 * dismissed on pause and on destroy.
 */
package com.dorvadex.coolshow.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.ui.dialog.LoadingDialog;
import com.dorvadex.coolshow.utils.LogUtils;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.SystemUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BaseActivity extends FragmentActivity {
    /**
     * Created in onCreate before any hook runs, so the show and dismiss helpers work from init
     * onward.
     */
    private LoadingDialog baseLoadingDialog;
    /**
     * Set in onResume and cleared in onPause, so it is null while no BaseActivity is resumed.
     */
    private static BaseActivity mForegroundActivity = null;
    /**
     * Kept in creation order, and getCurrentActivity treats the last entry as the newest. The
     * static helpers copy it under its own lock before iterating.
     */
    public static final List<BaseActivity> mActivities = new LinkedList<BaseActivity>();
    /**
     * The fragment showFragment last made visible; it is hidden when a different one is shown.
     */
    private BaseFragment lastOpenFragment;

    // activity启动、结束动画，-1 表示使用默认动画
    private int RStart = -1;
    private int REnd = -1;
    public int RBegin = -1;
    private int ROver = -1;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks every subclass to portrait before its hooks run.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mActivities.add(this);
        baseLoadingDialog = new LoadingDialog(this);
        // The hooks run in this fixed order after the dialog exists, so initView can rely on state
        // prepared in init.
        init();
        initView();
        initActionBar();
        initData();
    }

    @Override
    protected void onResume() {
        mForegroundActivity = this;
        // Logs the per-process memory limit followed by used, available and total memory, each
        // formatted by StringUtils.formatFileSize.
        LogUtils.i(this.getClass().getName()+" -- "+ StringUtils.formatFileSize(SystemUtils.getOneAppMaxMemory()) + " 已用: "
                        + StringUtils.formatFileSize(SystemUtils.getUsedMemory()) + ", 剩余 : "
                        + StringUtils.formatFileSize(SystemUtils.getAvailableMemory()) + ", all : "
                        + StringUtils.formatFileSize(SystemUtils.getTotalMemory()));
        super.onResume();
    }

    @Override
    protected void onPause() {
        mForegroundActivity = null;
        // Closing it here keeps the dialog from staying up after the screen is no longer visible.
        dismissLoadingDialog();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // After finish has already removed this entry, this second removal does nothing, because
        // LinkedList.remove just returns false when the element is absent.
        mActivities.remove(this);
        dismissLoadingDialog();
        super.onDestroy();
    }

    /**
     * 初始化传递数据等
     */
    protected void init() {

    }

    /**
     * 初始化控件
     */
    protected void initView() {

    }

    /**
     * 初始化action bar
     */
    protected void initActionBar() {

    }

    /** 初始化数据 */
    protected void initData() {

    }

    /**
     * 结束所有activity
     */
    public static void finishAll() {
        List<Activity> copy;
        synchronized (mActivities) {
            // A copy is needed because each finish call removes that activity from mActivities,
            // which would break iteration over the live list.
            copy = new ArrayList<Activity>(mActivities);
        }
        for (Activity activity : copy) {
            activity.finish();
        }
    }

    /**
     * 结束除except之外的所有activity
     */
    public static void finishAll(BaseActivity except) {
        List<BaseActivity> copy;
        synchronized (mActivities) {
            copy = new ArrayList<BaseActivity>(mActivities);
        }
        for (BaseActivity activity : copy) {
            if (activity != except) {
                activity.finish();
            }
        }
    }

    /**
     * 是否存在一个activity
     */
    public static boolean hasActivity() {
        return mActivities.size() > 0;
    }

    /**
     * 获得当前正在运行的activity
     */
    public static BaseActivity getForegroundActivity() {
        return mForegroundActivity;
    }

    public static BaseActivity getCurrentActivity() {
        List<BaseActivity> copy;
        synchronized (mActivities) {
            copy = new ArrayList<BaseActivity>(mActivities);
        }
        // Returns the newest registered activity, which can differ from the foreground one (for
        // example while it is paused), or null when the list is empty.
        return (copy.size() > 0) ? copy.get(copy.size() - 1) : null;
    }

    /**
     * 杀掉当前进程
     */
    public static void exitApp() {
        finishAll();
        // The finish calls are only requests, so the process is killed right away without waiting
        // for any onDestroy.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * finish activity
     */
    @Override
    public void finish() {
        super.finish();
        mActivities.remove(this);
        // Only RStart is tested. After setFinishAnim(a, b) this calls overridePendingTransition(a,
        // b); while it stays -1, the close animation pair is used.
        if (RStart == -1) {
            overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
        } else {
            overridePendingTransition(RStart, REnd);
        }
    }

    /**
     * 设置finish时的动画
     *
     * @param RStart
     * @param REnd
     */
    public void setFinishAnim(int RStart, int REnd) {
        this.RStart = RStart;
        this.REnd = REnd;
    }

    /**
     * 设置启动页面时的动画
     *
     * @param RBegin
     * @param ROver
     */
    public void setStartAnim(int RBegin, int ROver) {
        this.RBegin = RBegin;
        this.ROver = ROver;
    }

    /**
     * startActivity
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The open transition is chosen the same way: -1 gives the default open pair, otherwise
        // the pair from setStartAnim is used.
        if (RBegin == -1) {
            overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
        } else {
            overridePendingTransition(RBegin, ROver);
        }
    }

    /**
     * startActivityForResult
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        if (RBegin == -1) {
            overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
        } else {
            overridePendingTransition(RBegin, ROver);
        }
    }


    /**
     * 创建退出菜单
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu.FIRST is the id that onOptionsItemSelected matches in order to exit the whole app.
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.exit_all);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 退出
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case Menu.FIRST:
                BaseActivity.exitApp();
                break;
        }
        // Every item is reported as handled, so the menu event stops here.
        return true;
    }


    /**
     * 运行线程
     *
     * @param runable
     */
    public void post(Runnable runable) {
        // Each call starts a new plain thread, so the runnable must not touch views directly.
        new Thread(runable).start();
    }

    /**
     * 将需要显示的fragment添加到容器中
     *
     * @param containerId
     * @param showFragment
     */
    public void showFragment(int containerId, BaseFragment showFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // 隐藏上一个显示的
        if (lastOpenFragment == null) {
            if (!showFragment.isAdded()) {
                ft.add(containerId, showFragment);
            } else {
                ft.show(showFragment);
            }

        } else {
            // Asking for the fragment that is already visible returns before anything is
            // committed.
            if (lastOpenFragment == showFragment) {
                return;
            }
            ft.hide(lastOpenFragment);
            if (!showFragment.isAdded()) {
                ft.add(containerId, showFragment);
            } else {
                ft.show(showFragment);
            }
        }
        lastOpenFragment = showFragment;
        // Allows a commit after state has been saved, at the cost of losing this change if the
        // state is later restored.
        ft.commitAllowingStateLoss();
    }

    public void replaceFragment(int containerId, BaseFragment showFragment){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Does not update lastOpenFragment, so a later showFragment still hides the fragment it
        // recorded before. A plain commit throws IllegalStateException if state was already saved.
        ft.replace(containerId, showFragment).commit();
    }

    /**
     * 显示加载对话框
     */
    public void showLoadingDialog() {
        if (!baseLoadingDialog.isShowing()) {
            // The tips are reset to the default only when the dialog is not already showing, while
            // the String overload always updates the text.
            setLoadingTips(null);
            baseLoadingDialog.show();
        }

    }

    public void showLoadingDialog(String text) {
        setLoadingTips(text);
        if (!baseLoadingDialog.isShowing()) {
            baseLoadingDialog.show();
        }

    }

    /**
     * 隐藏加载对话框
     */
    public void dismissLoadingDialog() {
        if (baseLoadingDialog.isShowing()) {
            baseLoadingDialog.dismiss();
        }
    }

    public void setLoadingTips(String text) {
        baseLoadingDialog.setText(text);
    }


    /**
     * 设置是否可以关闭
     *
     * @param flag
     */
    public void setLoadingIsCancle(boolean flag) {
        // Has no effect while the dialog is hidden. When it is showing, this sets outside-touch
        // cancelling to flag and installs LoadingDialog's back-key listener whatever flag is.
        if (baseLoadingDialog.isShowing()) {
            baseLoadingDialog.setCanceledOnTouchOutside(flag);
            baseLoadingDialog.setOnkey();
        }

    }


}
