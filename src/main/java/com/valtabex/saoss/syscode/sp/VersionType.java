/*
 * App and OTA program version type keys, grouped by product line, where each value is its
 * constant's name in lower case; the class holds only constants, with no state or behavior.
 */
package com.valtabex.saoss.syscode.sp;

public class VersionType {
    // 面板应用版本类型
    public final static String APP_FOTILE_ANDROID = "app_fotile_android";
    public final static String APP_FOTILE_IOS = "app_fotile_ios";

    public final static String APP_HISENSE_ANDROID = "app_hisense_android";
    public final static String APP_HISENSE_IOS = "app_hisense_ios";
    public final static String APP_AIRCONSET_ANDROID = "app_airconset_android";
    public final static String APP_KELONG_ANDROID = "app_kelong_android";
    public final static String APP_KELONG_IOS = "app_kelong_ios";

    // ota程序
    public final static String APP_M001_4004_OTA = "app_m001_4004_ota";
    public final static String FOTILE_M001_4004_OTA = "fotile_m001_4004_ota";
    public final static String JD_M001_4004_OTA = "jd_m001_4004_ota";

    //Live Home
    public final static String APP_LIVE_HOME_ANDROID = "app_live_home_android";
    public final static String APP_LIVE_HOME_IOS = "app_live_home_ios";
    public final static String APP_LIVE_HOME_SMARTBOX = "app_live_home_smartbox";
    public final static String APP_LIVE_HOME_SMARTBOX_SUB = "app_live_home_smartbox_sub";
}
