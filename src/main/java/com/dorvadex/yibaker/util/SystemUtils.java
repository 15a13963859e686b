/*
 * Reads device and process state through system services, mostly via the application context from
 * AppUtils. The memory readers report bytes and, where they say so, return -1 when no context is
 * available; getProcessMemory falls back to the app's own package for an empty name, and
 * getCurrentProcessMemory relies on that. Network helpers query ConnectivityManager, WifiManager
 * or the network interface list, and getWifiIpAddress formats its integer address through
 * ipToString. The input-method helpers print and swallow any exception, and toHalfWidth maps
 * full-width characters to ASCII.
 */
package com.dorvadex.yibaker.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

/**
 * 系统相关util类，包括当前应用在系统中占用的内存、安卓版本、硬件信息等
 *
 */
public class SystemUtils {

    /**
     * 获取当前进程所占用的内存
     *
     * @param packageName 需要查看的进程名、包名等
     * @return 当前进程所占用的内存，byte为单位，为负数代表无法读取内存 <br/>
     *         具体为负数代表的类型：-1=无法获取有效context
     */
    public static long getProcessMemory(String packageName) {
        // Without an application context nothing can be queried, hence the -1 code from the doc
        // comment.
        Context context = AppUtils.getAppContext();
        if (context == null) {
            return -1;
        }
        if (StringUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        // Stays 0 when no running process has the name; if several share it, the last one listed
        // wins because the loop does not stop.
        long memSize = 0;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
        if (appProcessList != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
                String processName = appProcess.processName;
                // 得到每个进程
                if (packageName.equals(processName)) {
                    int pid = appProcess.pid;
                    Debug.MemoryInfo memoryInfo = activityManager.getProcessMemoryInfo(new int[]{pid})[0];
                    // getTotalPrivateDirty reports kilobytes; multiplying by 1024 gives bytes,
                    // e.g. 2048 KB becomes 2097152.
                    memSize = memoryInfo.getTotalPrivateDirty() * 1024;
                }
            }
        }
        return memSize;
    }

    /**
     * 返回原始的安卓版本号<br/>
     *
     * @return 原始的安卓版本号<br/>
     */
    public static String getAndroidVersion() {
        return "android" + android.os.Build.VERSION.RELEASE;
    }

    public static String ipToString(int ip) {
        StringBuilder sb = new StringBuilder();
        sb.append(ip & 0xFF).append(".");
        sb.append((ip >> 8) & 0xFF).append(".");
        sb.append((ip >> 16) & 0xFF).append(".");
        sb.append((ip >> 24) & 0xFF);
        return sb.toString();
    }

    /**
     * 获取当前连接的wifi ip地址
     */
    public static String getWifiIpAddress(Context context) {
        String wifiIp = null;
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // 获取当前已连接wifi的ip
            int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
            wifiIp = ipToString(ipAddress);
        } catch (Exception e) {
            LogUtils.error(e);
        }
        return wifiIp;
    }

    /**
     * Flag 0 means no special hide conditions; any exception, such as a null view, is printed and
     * ignored.
     */
    public static void hideSoftInput(Context context, View view) {
        try {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(),
                    0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * android平台判断service是不是在运行
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        // Returns false on an empty list; otherwise true only when a service's fully qualified
        // class name equals serviceName exactly.
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 30 running services are examined.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
        if (!(serviceList.size() > 0)) {
            return isRunning;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(serviceName) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 将字符串全部转换为半角字符
     *
     * @param src 字符串
     * @return 半角字符
     */
    public static String toHalfWidth(String src) {
        // Null input returns an empty string rather than null.
        if (src == null) {
            return "";
        }
        char[] chars = src.toCharArray();

        // Full-width space 12288 becomes space 32; chars 65281 to 65374 move down by 65248 into 33
        // to 126, so '１' (65297) becomes '1' (49). Other chars are left unchanged.
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == 12288)//全角空格
            {
                chars[i] = (char) 32;
            } else if (chars[i] > 65280 && chars[i] < 65375) {
                chars[i] = (char) (chars[i] - 65248);
            }
        }
        return new String(chars);

    }

    /**
     * 显示输入法
     *
     * @param context
     * @param view
     */
    @SuppressLint("NewApi")
    public static void showSoftInput(Context context, View view) {
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly; failures are printed
        // and ignored.
        try {
            InputMethodManager im = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
            im.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Check network accessibility
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        // True only when there is an active network and it reports itself available; this does not
        // test that any host is reachable.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /* 获取IPv4地址（可能是移动网络地址，也可以是WiFi地址）的主要方法是： */
    public static String getLocalIpAddress() {
        // Returns the first non-loopback address met while walking interfaces and their addresses
        // in enumeration order, logging it; null when there is none or the interface list throws
        // SocketException.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        LogUtils.debug("dev", inetAddress.getHostAddress().toString());
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            LogUtils.error(ex);
        }

        return null;
    }

    /**
     * True only when the active network's type is Wi-Fi; no active network gives false.
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo networkInfo = null;
        ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断一个平板电脑
     *
     * @param context
     * @return
     */
    public static boolean isLandscape(Context context) {
        // Compares the current configuration orientation, so it changes with screen rotation.
        return context.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLargeScreen(Context context) {
        // Masks the size bits of screenLayout; large and xlarge both satisfy the comparison.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * @return 屏幕大小，[0] is width, [1] is height <br/>
     *         null 不能获得正常的屏幕大小 <br/>
     */
    public static int[] getScreenSize() {
        // Stays null when no context exists; otherwise holds the default display's width and
        // height in pixels.
        int[] screenWidthHeight = null;
        Context context = AppUtils.getAppContext();
        if (context == null) {
            return screenWidthHeight;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 宽度、高度
        screenWidthHeight = new int[2];
        screenWidthHeight[0] = wm.getDefaultDisplay().getWidth();
        screenWidthHeight[1] = wm.getDefaultDisplay().getHeight();
        return screenWidthHeight;
    }

    /**
     * 返回当前程序锁界定的内存大小
     *
     * @return 当前程序锁界定的内存大小<br/>
     */
    public static long getMemoryClass() {
        long memClass = -1;
        Context context = AppUtils.getAppContext();
        if (context == null) {
            return memClass;
        }
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 以M为单位
        memClass = activityManager.getMemoryClass() * 1024 * 1024;// Byte为单位
        return memClass;
    }

    /**
     * 获取当前进程所占用的内存
     *
     * @return 当前进程所占用的内存，byte为单位，为负数代表无法读取内存 <br/>
     *         具体为负数代表的类型：-1=无法获取有效context
     */
    public static long getCurrentProcessMemory() {
        return getProcessMemory(null);
    }

    /**
     * 获取可用内存
     *
     * @return 可用内存，byte为单位，为负数代表无法读取内存 <br/>
     *         具体为负数代表的类型：-1=无法获取有效context
     */
    public static long getAvailableMemory() {
        long availableMemory = -1;
        Context context = AppUtils.getAppContext();
        if (context == null) {
            return -1;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memInfo);
        // availMem is the memory currently free on the device in bytes, not this process's share.
        availableMemory = memInfo.availMem;
        return availableMemory;
    }

    /**
     * 获取总内存
     */
    public static long getTotalMemory() {
        // Returns 0 when the property is empty, too short or not a number, since parse errors are
        // caught and logged.
        long totalMem = 0;
        try {
            // /proc/meminfo读出的内核信息进行解释
            String assignString = "MemTotal";
            String content = AppPaths.readProperty("/proc/meminfo", assignString, null);
            if (!StringUtils.isEmpty(content)) {
                // The last three characters are taken as unit text: "2048 kB" becomes "2048",
                // which is parsed as kilobytes and becomes 2097152 bytes.
                int contentLimit = 3;// 内存值的单位占多少个字符，"KB"
                if (content.length() > contentLimit) {
                    String value = content.substring(0, content.length() - contentLimit);
                    totalMem = Long.valueOf(value);
                    totalMem = totalMem * 1024;// 内存值的单位
                }
            }
        } catch (Exception e) {
            LogUtils.error(e);
        }
        return totalMem;
    }

    /**
     * 获取手机屏幕宽度
     *
     * @return
     */
    public static int getScreenWidth() {
        // Stays 0 without a context or if reading the metrics throws.
        int screenWidth = 0;
        Context context = AppUtils.getAppContext();
        if (context != null) {
            try {
                DisplayMetrics displayMetrics = null;
                if (context != null) {
                    displayMetrics = new DisplayMetrics();
                    displayMetrics =
                            context.getApplicationContext().getResources().getDisplayMetrics();
                }
                // widthPixels follows the current orientation of the application resources.
                screenWidth = displayMetrics.widthPixels;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return screenWidth;
    }

}
