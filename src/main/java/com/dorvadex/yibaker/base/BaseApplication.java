/*
 * Sets up process-wide services when the application starts and holds shared static state: the
 * logged-in user, preferences, the main-thread handle and image display options. onCreate records
 * the main thread and the instance, opens the "BaseApplication" preferences, configures the image
 * loader and the HTTP client's SSL certificate, then starts the chat SDK only in the app's own
 * process. The static helpers read instance and preferences, so they work only after onCreate has
 * run. scheduleRestart and killAndRestart end the process, the first with an alarm that relaunches
 * it.
 */
package com.dorvadex.yibaker.base;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.yibaker.http.HttpClient;
import com.dorvadex.yibaker.util.LogUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.SystemUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BaseApplication extends Application {
    /**
     * Logged-in user, or null when nobody is logged in; redirectToMain and UserInfoProvider read
     * it.
     */
    public static UserBean currentUser = null;
    public static String currentUserId = null;
    public static DisplayImageOptions avatarOptions;
    public static DisplayImageOptions placeholderOptions;
    /**
     * Stops initChat from setting up the chat SDK twice on this instance.
     */
    private boolean imInitialized = false;
    /**
     * Chat contacts keyed by username; UserInfoProvider reloads it from the database whenever a
     * name is missing.
     */
    public Map<String, easeui.domain.HuanxinContact> userCache = new HashMap<String, easeui.domain.HuanxinContact>();
    private Context appContext;

    /**
     * 获取SharedPreferences 对象
     */
    public static SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * 根据名称保存配置
     */
    public static void putPreferenceLong(String key, long value) {
        // commit() writes synchronously, so the caller waits until the value is stored.
        preferences.edit().putLong(key, value).commit();
    }

    /**
     * 根据名称写入配置，返回未提交的Editor
     */
    public static SharedPreferences.Editor putPreference(String key, String value) {
        // Nothing is stored until the caller commits or applies the returned editor, which lets
        // several values be written together.
        return preferences.edit().putString(key, value);
    }

    /**
     * 根据名称保存配置
     */
    public static void savePreference(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }



    public static int getMainThreadId() {
        return mainThreadId;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * The PendingIntent is built once and reused. The alarm fires the launch intent 1000 ms after
     * now in wall-clock time, and it must be set before killAndRestart ends the process, since
     * nothing in this process runs afterwards.
     */
    public static void scheduleRestart() {
        if (restartIntent == null) {
            Intent launch = instance.getPackageManager().getLaunchIntentForPackage(instance.getPackageName());
            restartIntent = PendingIntent.getActivity(instance, 0, launch, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }
        AlarmManager mgr = (AlarmManager) instance.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent); 
        killAndRestart();
    }

    public static void killAndRestart() {
        // Above SDK 7 it sends the user to the home screen and then exits with code 0; older
        // versions ask ActivityManager to restart the package instead.
        if (Build.VERSION.SDK_INT > 7) {  // 2.2
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            instance.startActivity(startMain);
            System.exit(0);
        } else {
            ActivityManager manager = (ActivityManager) instance.getSystemService(Context.ACTIVITY_SERVICE);
            manager.restartPackage(instance.getPackageName());
        }
    }
    public static BaseApplication getInstance() {
        return instance;
    }

    private static Thread mainThread = null;
    private static Handler mainHandler = null;
    private static Looper mainLooper = null;
    private static PendingIntent restartIntent = null;
    private static int mainThreadId = -1;
    private static BaseApplication instance = null;
    private static SharedPreferences preferences = null;
    /**
     * When this handler receives an uncaught exception, it logs it and schedules a restart.
     */
    public Thread.UncaughtExceptionHandler crashHandler = new CrashHandler(this);
    public static int[] deviceInfo;
    @Override
    public void onCreate() {
        // Captured on the thread running onCreate, the main thread; the no-argument Handler binds
        // to this thread's looper.
        mainThreadId = Process.myTid();
        mainThread = Thread.currentThread();
        mainHandler = new Handler();
        mainLooper = getMainLooper();
        // instance and preferences are set before the init calls, which the static helpers and
        // scheduleRestart depend on.
        instance = this;
        preferences = instance.getSharedPreferences("BaseApplication", MODE_PRIVATE);
        initImageLoader();
        initSSL();
        super.onCreate();
        deviceInfo = SystemUtils.getScreenSize();
        // Must be assigned before initChat, because getProcessName reads appContext and would
        // throw NullPointerException without it.
        appContext = this ;
        initChat();
    }

    private void initChat(){

        // A null name, meaning no running process matched, is handled like a service process and
        // skips chat setup.
        String processAppName = getProcessName(Process.myPid());
        // 如果APP启用了远程的service，此application:onCreate会被调用2次
        // 为了防止环信SDK被初始化2次，加此判断会保证SDK被初始化1次
        // 默认的APP会在以包名为默认的process name下运行，如果查到的process name不是APP的process
        // name就立即返回

        if (processAppName == null || !processAppName.equalsIgnoreCase(appContext.getPackageName()) ) {
            // 则此application::onCreate 是被service 调用的，直接返回
            return;
        }
        if(!imInitialized){

            //初始化
            EMOptions options = new EMOptions();
            options.setAutoLogin(true);
            options.setRequireAck(true);
            options.setRequireDeliveryAck(true);
            options.setRequireServerAck(true);
            options.setAcceptInvitationAlways(true);

            //初始化
            easeui.a.a_2.a().a(appContext, options);
            //关闭debug模式
            EMClient.getInstance().setDebugMode(false);
            //设置全局监听
            easeui.a.a_2.a().a(new UserInfoProvider(this));
            imInitialized=true;
        }

    }

    private void initSSL() {

        try {
            // 证书
            HttpClient.getInstance().setSslCertificate(getAssets().open("yibaker_ssl.cer"));

        } catch (IOException e) {
            LogUtils.error(e);
            e.printStackTrace();
        }
    }

    private void initImageLoader() {
        // Image files are cached under the app's own "coolshow/image" cache directory.
        File imageCacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "coolshow/image");
        // One sixth of getMemoryClass(); for example, 96 MB gives a 16 MB cache. The int cast
        // keeps it below 2 GB.
        int memoryCache = (int) (SystemUtils.getMemoryClass()/6);
        LogUtils.info("memoryCache : "+ StringUtils.formatFileSize(memoryCache) + "," + (int)Runtime.getRuntime().maxMemory()/1024/1024);
        // Three download threads and one in-memory size per image URI. Disk entries expire after
        // 15*24*60*60 = 1,296,000 seconds, or 15 days, and the downloader waits 10 s to connect
        // and 60 s to read.
        ImageLoader.getInstance().init(
                new ImageLoaderConfiguration.Builder(this)
                        .threadPoolSize(3)
                        .threadPriority(3)
                        .denyCacheImageMultipleSizesInMemory()
                        .diskCache(new LimitedAgeDiskCache(imageCacheDir, 15*24*60*60))
                        .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                        .memoryCache(new LruMemoryCache(memoryCache))
                        .memoryCacheSize(2 * 1024 * 1024)
                        .diskCacheSize(50 * 1024 * 1024)
                        .imageDownloader(new BaseImageDownloader(this, 10 * 1000, 60 * 1000))
                        .writeDebugLogs()
                        .build()
        );
        // Shows a gray colour while loading, for an empty URI and on failure. RGB_565 takes 2
        // bytes per pixel against 4 for ARGB_8888, so a 200x200 avatar takes 80,000 bytes in
        // memory.
        avatarOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.gray_c1c1c1)
                .showImageForEmptyUri(R.color.gray_c1c1c1)
                .showImageOnFail(R.color.gray_c1c1c1)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(false)
                .build();
        // Differs from avatarOptions only in its image resource and in passing true to considerExifParams.
        placeholderOptions= new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_head)
                .showImageOnLoading(R.drawable.default_head)
                .showImageOnFail(R.drawable.default_head)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(false)
                .build();

    }

    /**
     * Walks the running processes and returns the name of the one with this pid, or null when none
     * matches.
     */
    private String getProcessName(int pid) {
        String processName = null ;
        ActivityManager am = (ActivityManager) appContext.getSystemService(ACTIVITY_SERVICE) ;
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pid) {
                    processName = info.processName ;
                    break ;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return processName ;
    }

}
