/*
 * Static access point for device settings. fetchCdnInfo starts a CDN lookup whose result
 * CdnInfoCallback saves under "CDN_MAIN", and getCdnAddresses turns that saved record into a
 * cached pair of host:port strings. The oven type is stored as a string under "setOvenType" and
 * checked by substring for known models. The two report methods pass their arguments to
 * DatabaseHelper.
 */
package com.dorvadex.coolshow.devices.bake;

import android.content.SharedPreferences;

import com.dorvadex.coolshow.devices.bean.CDNInfoBean;
import com.dorvadex.coolshow.devices.bean.CdnInfo;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.database.DatabaseHelper;
import com.dorvadex.yibaker.util.StringUtils;

public class DeviceConfig {

    public static boolean cdnEnabled = true;

    public static void fetchCdnInfo(ResponseCallback<DataBean<CDNInfoBean>> callback) {
        // The wrapper saves the CDN record before the caller's callback runs.
        DeviceApi.getInstance().getCdnInfo(new CdnInfoCallback(callback), null);
    }

    public static void reportEvent(String eventName) {
        // Forwards the event name to DatabaseHelper.deleteDevices.
        DatabaseHelper.getInstance().deleteDevices(eventName);
    }

    public static void reportEventWithParam(String eventName, String param) {
        // Forwards both strings to DatabaseHelper.updateDeviceName.
        DatabaseHelper.getInstance().updateDeviceName(eventName, param);
    }

    private static String[] cdnAddresses;

    /**
     * Once built, the array is returned as is; a later save by CdnInfoCallback does not change it,
     * since nothing else here assigns the field.
     */
    public static String[] getCdnAddresses() {
        if (cdnAddresses != null) {
            return cdnAddresses;
        }
        cdnAddresses = new String[2];
        String valueJson = BaseApplication.getPreferences().getString("CDN_MAIN", "");
        String domain;
        String phonePort = "7820";
        if (StringUtils.isEmpty(valueJson)) {
            domain = "203.0.113.10";
        } else {
            CdnInfo cdn = StringUtils.fromJson(valueJson, CdnInfo.class);
            domain = cdn.getDomain();
            phonePort = cdn.getPhonePort();
            if (StringUtils.isEmpty(domain)) {
                domain = "203.0.113.10";
            }
        }
        cdnAddresses[0] = domain + ":" + phonePort;
        cdnAddresses[1] = domain + ":" + "5820";
        return cdnAddresses;
    }

    public static void saveOvenType(String ovenType) {
        SharedPreferences.Editor sp = BaseApplication.getPreferences().edit();
        sp.putString("setOvenType", ovenType);
        // commit writes synchronously before returning.
        sp.commit();
    }

    public static boolean hasOvenType() {
        return !StringUtils.isEmpty(BaseApplication.getPreferences().getString("setOvenType", ""));
    }

    public static String getOvenType() {
        return BaseApplication.getPreferences().getString("setOvenType", "");
    }

    public static boolean isCstOrYbtOven() {
        String type = BaseApplication.getPreferences().getString("setOvenType", "");
        // A substring match, so any stored type containing either code counts.
        return type.contains("CST-Z001") || type.contains("YBT-Z001");
    }

    public static boolean isFstOven() {
        String type = BaseApplication.getPreferences().getString("setOvenType", "");
        return type.contains("FST-Z001");
    }
}
