/*
 * Looks up PackageInfo through the app context's PackageManager, defaulting to the app's own
 * package, and reads the version name from it. A missing context or an unknown package yields
 * null.
 */
package com.dorvadex.yibaker.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 包工具类
 */
public class PackageUtils {
    /**
     * 根据包名获取PackageInfo
     * @param packname
     * @return
     */
    public static PackageInfo getPackageInfo(String packname){
        PackageInfo packageInfo=null;
        Context context= AppUtils.getAppContext();
        if(context == null) return packageInfo;
        // An empty name, including "null", means the current app's package.
        if(StringUtils.isEmpty(packname)){
            packname=context.getPackageName();
        }
        PackageManager packageManager=context.getPackageManager();
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept; an
            // unknown name is logged and null is returned.
            packageInfo=packageManager.getPackageInfo(packname, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.error(e);
        }
        return packageInfo;
    }

    /**
     * 获取应用版本名称
     * @return
     */
    public static String getVersionName(){
        // Passing null selects this app's own package.
        PackageInfo packageInfo= getPackageInfo(null);
        String result=null;
        if(packageInfo!=null){
            result=packageInfo.versionName;
        }
        return result;
    }


}
