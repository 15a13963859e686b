/*
 * Keeps a process-wide register of open activities so any code can find one, finish some by class
 * name or close them all, and gives every screen the same setup. onCreate appends each activity to
 * the static activities list, and finish and onDestroy take it out again. onResume and onPause set
 * and clear currentActivity, so getCurrent is null between two screens. finishAll and getTop copy
 * the list under its lock before they use it. switchFragment swaps fragments inside one container,
 * hiding the previous fragment instead of removing it.
 */
package com.dorvadex.yibaker.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.mobstat.StatService;
import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.yibaker.util.LogUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseActivity extends FragmentActivity {
    private int pendingTab = -1, currentTab = -1 ;
    public int defaultOrientation = -1;
    private int previousTab = -1;
    /**
     * Opens MainActivity only when no user is logged in; the double negation is true exactly when
     * currentUser is null.
     */
    public static void redirectToMain(Context context){
        if (!(BaseApplication.currentUser != null)){
            context.startActivity(new Intent(context, MainActivity.class));
        }
    }

    public static final int MENU_ITEM_EXIT = 1;

    /**
     * Each name is looked up separately and names with no match are skipped; findActivity returns
     * only the first match, so one call finishes at most one instance per class name.
     */
    public static void finishByClassNames(String... classNames) {
        for (String name : classNames) {
            BaseActivity target = BaseActivity.findActivity(name);
            if (target != null) {
                target.finish();
            }
        }
    }

    /**
     * className must be the fully qualified name, since it is compared with getClass().getName();
     * an empty or null name gives null, as does no match.
     */
    public static BaseActivity findActivity(String className) {
        if (StringUtils.isEmpty(className)) {
            return null;
        }
        for (BaseActivity activity : activities) {
            if (activity == null || !className.equals(activity.getClass().getName())) {
                continue;
            }
            return (BaseActivity)activity;
        }
        return null;
    }

    /**
     * Iterates a copy because each finish() removes that activity from activities, which would
     * change the list while it is being walked.
     */
    public static void finishAll() {
        ToastUtils.getInstance().cancel();
        List<Activity> copy;
        synchronized (activities) {
            copy = new ArrayList<Activity>(activities);
        }
        for (Activity activity : copy) {
            activity.finish();
        }
    }

    public static BaseActivity getCurrent() {
        return currentActivity;
    }

    public static void setCurrentActivity(BaseActivity activity) {
        currentActivity = activity;
    }

    /**
     * Returns the most recently created activity that is still registered, because onCreate
     * appends to the end; null when none is open.
     */
    public static BaseActivity getTop() {
        List<Activity> copy;
        synchronized (activities) {
            copy = new ArrayList<Activity>(activities);
        }
        BaseActivity top = null;
        if (copy.size() > 0) {
            top = (BaseActivity) copy.get(copy.size() - 1);
        }
        return top;
    }
    public static void exit() {
        finishAll();
    }
    private static BaseActivity currentActivity = null;
    /**
     * Kept in creation order; the overridden finish and onDestroy remove entries.
     */
    public static final List<BaseActivity> activities = new LinkedList<BaseActivity>();

    /**
     * Last fragment shown by switchFragment; null until its first call, which decides whether a
     * previous fragment must be hidden.
     */
    private BaseFragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareSDK.initSDK(this);
        // Runs here, before any subclass can set its content view, which Android requires for
        // window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Forces portrait on every screen whatever defaultOrientation holds.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
        activities.add(this);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // finish() may already have removed this activity; List.remove of an absent element just
        // returns false, so the second removal has no effect.
        activities.remove(this);
        super.onDestroy();

    }

    /**
     * Returns true for every item id, so the event counts as handled; only MENU_ITEM_EXIT does
     * anything, finishing every registered activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_ITEM_EXIT:
                BaseActivity.exit();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onPause() {
        // Cleared so getCurrent returns null while no BaseActivity is in the foreground.
        currentActivity = null;
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        // Set before logging, so the activity counts as current for the rest of resume.
        currentActivity = this;

        LogUtils.info("BaseActivity", getClass().getName() +
                " -- " + StringUtils.formatFileSize(SystemUtils.getMemoryClass()) +
                " used: " + StringUtils.formatFileSize(SystemUtils.getCurrentProcessMemory()) +
                ", remain: " + StringUtils.formatFileSize(SystemUtils.getAvailableMemory()) +
                ", all : " + StringUtils.formatFileSize(SystemUtils.getTotalMemory()));
        super.onResume();
        StatService.onResume(this);
    }



    @Override
    public void startActivity(Intent intent) {

        super.startActivity(intent);

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);

    }



    @Override
    public void finish() {
        super.finish();
        activities.remove(this);
    }

    /**
     * Returns at once if the target is already visible or already current. Otherwise it hides the
     * current fragment, which stays in the manager with its state, and adds the target to layoutId
     * on first use or shows it again later. Example: switching A then B then A adds A, hides A and
     * adds B, then hides B and shows A.
     */
    public void switchFragment(int layoutId, final BaseFragment holderFragment){
        if(holderFragment.isVisible()){
            return;
        }
        //开启事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(currentFragment == null){//和隐藏显示一样，第一次的时候也应该判断当前的fragment是否已经被添加过
            if(!holderFragment.isAdded()){
                transaction.add(layoutId, holderFragment);
            }else{
                transaction.show(holderFragment);
            }

        }else{
            if(currentFragment == holderFragment){
                return;
            }
            transaction.hide(currentFragment);
            if(!holderFragment.isAdded()){
                transaction.add(layoutId, holderFragment);
            }else{
                transaction.show(holderFragment);
            }

        }
        //更新最后一次显示的当前fragment
        currentFragment = holderFragment;
        //提交事务，允许状态丢失
        transaction.commitAllowingStateLoss();

    }
    /**
     * Each call starts a new unpooled thread, so the task runs off the main thread and must not
     * touch views.
     */
    public void runInBackground(Runnable task) {
        new Thread(task).start();
    }
}
