/*
 * Singleton that maps device, curve, recipe and CDN operations to server endpoints. GET calls pass
 * their arguments to ApiUrls.buildUrl in order, and POST calls send a bean or map serialised by
 * StringUtils.toJson. Every method hands the callback and tag to HttpClient and returns without
 * waiting, so results arrive only through the callback.
 */
package com.dorvadex.coolshow.devices.bake;

import com.dorvadex.coolshow.custom.bean.business.CollectAndDownloadInfo;
import com.dorvadex.coolshow.devices.bean.BindDeviceBean;
import com.dorvadex.coolshow.devices.bean.CDNInfoBean;
import com.dorvadex.coolshow.devices.bean.CurveBean;
import com.dorvadex.coolshow.devices.bean.DeviceOPLogBean;
import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.http.HttpClient;
import com.dorvadex.yibaker.util.ApiUrls;
import com.dorvadex.yibaker.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class DeviceApi {
    /**
     * Created on the first getInstance call; the class keeps no other state.
     */
    private static DeviceApi instance = null;

    private DeviceApi() {}

    public static DeviceApi getInstance() {
        if (instance == null) {
            synchronized (DeviceApi.class) {
                instance = new DeviceApi();
            }
        }
        return instance;
    }

    /**
     * ApiUrls.build takes its arguments by position: a fixed 2, the logged-in yb_user_id, then
     * optinal, bid and pageSize. BaseApplication.currentUser must already be set.
     */
    public void getOptionalRecipeList(int optinal, long bid, int pageSize, ResponseCallback<PageBean<CollectAndDownloadInfo>> callback, Object taghead) {
        String url = ApiUrls.buildUrl("usercenter/getoptionalrecipelist", 2, BaseApplication.currentUser.yb_user_id, optinal, bid, pageSize);
        HttpClient.get(url, callback, taghead);
    }

    public void downloadRecipe(ResponseCallback<DataBean<RecipeDetailsInfo>> callback, long recipeId, long userId, Object taghead) {
        // The argument order matters: recipe id, then user id.
        String url = ApiUrls.buildUrl("recipe/download", recipeId, userId);
        HttpClient.get(url, callback, taghead);
    }

    public void bindDevice(ResponseCallback<BaseBean> callback, BindDeviceBean device, Object taghead) {
        String url = ApiUrls.buildUrl("device/bind");
        // The whole bean is serialised, so every field it holds is sent.
        HttpClient.post(url, StringUtils.toJson(device), callback, taghead);
    }

    public void uploadCurve(ResponseCallback<DataBean<CurveBean>> callback, CurveBean curveBean, Object taghead) {
        String url = ApiUrls.buildUrl("curve/upload");
        HttpClient.post(url, StringUtils.toJson(curveBean), callback, taghead);
    }

    public void createOpLog(ResponseCallback<BaseBean> callback, DeviceOPLogBean log, Object taghead) {
        // The field is cleared on the caller's own object, so it is sent as null and stays null
        // after the call.
        log.op_content_name = null;
        String url = ApiUrls.buildUrl("device/oplog/create");
        HttpClient.post(url, StringUtils.toJson(log), callback, taghead);
    }

    public void getCurveList(ResponseCallback<PageBean<CurveBean>> callback, Long userId, int curveId, long cid, int pageSize, Object taghead) {
        // Positional arguments: user id, curve id, cid, then page size.
        String url = ApiUrls.buildUrl("curve/getlist", userId, curveId, cid, pageSize);
        HttpClient.get(url, callback, taghead);
    }

    public void deleteRecipe(ResponseCallback<BaseBean> callback, Long userId, long recipeId, Object taghead) {
        // The body is a JSON object with these three keys; is_download is always sent as 0.
        Map<String, Object> params = new HashMap<>();
        params.put("yb_user_id", userId);
        params.put("recipe_id", recipeId);
        params.put("is_download", 0);
        String url = ApiUrls.buildUrl("sns/deleterecipe");
        HttpClient.post(url, StringUtils.toJson(params), callback, taghead);
    }

    public void getDeviceList(ResponseCallback<PageBean<BindDeviceBean>> callback, Long userId, Long cid, Long pageSize, Object taghead) {
        // Positional arguments: user id, cid, then page size.
        String url = ApiUrls.buildUrl("device/getlist", userId, cid, pageSize);
        HttpClient.get(url, callback, taghead);
    }

    public void getOpLog(ResponseCallback<PageBean<DeviceOPLogBean>> callback, Long userId, String deviceId, Long cid, int pageSize, Object taghead) {
        // Positional arguments: user id, device id, cid, then page size.
        String url = ApiUrls.buildUrl("device/oplog", userId, deviceId, cid, pageSize);
        HttpClient.get(url, callback, taghead);
    }

    public void getCdnInfo(ResponseCallback<DataBean<CDNInfoBean>> callback, Object taghead) {
        String url = ApiUrls.buildUrl("device/getcdninfo");
        // DeviceConfig.fetchCdnInfo calls this with a CdnInfoCallback wrapper that saves the
        // result; a direct call skips that saving.
        HttpClient.get(url, callback, taghead);
    }

    public void unbindDevice(ResponseCallback<BaseBean> callback, BindDeviceBean device, Object taghead) {
        // Only user id and device id are copied into a fresh bean, so the other fields of the
        // caller's bean are not sent.
        BindDeviceBean unbindDevice = new BindDeviceBean();
        unbindDevice.yb_user_id = device.yb_user_id;
        unbindDevice.device_id = device.device_id;

        String url = ApiUrls.buildUrl("device/unbind");
        HttpClient.post(url, StringUtils.toJson(unbindDevice), callback, taghead);
    }

    public void updateCurve(ResponseCallback<BaseBean> callback, CurveBean curve, Object taghead) {
        String url = ApiUrls.buildUrl("curve/update");
        HttpClient.post(url, StringUtils.toJson(curve), callback, taghead);
    }

    public void getCurveInfo(ResponseCallback<DataBean<CurveBean>> callback, Long userId, long curveId, Object taghead) {
        String url = ApiUrls.buildUrl("curve/getinfo", userId, curveId);
        HttpClient.get(url, callback, taghead);
    }

    public void unbindAllDevices(ResponseCallback<BaseBean> callback, BindDeviceBean device, Object taghead) {
        // Like unbindDevice, but bind_wifi is copied too.
        BindDeviceBean unbindDevice = new BindDeviceBean();
        unbindDevice.yb_user_id = device.yb_user_id;
        unbindDevice.device_id = device.device_id;
        unbindDevice.bind_wifi = device.bind_wifi;

        String url = ApiUrls.buildUrl("device/unbindall");
        HttpClient.post(url, StringUtils.toJson(unbindDevice), callback, taghead);
    }

    public void deleteCurve(ResponseCallback<BaseBean> callback, CurveBean curve, Object taghead) {
        String url = ApiUrls.buildUrl("curve/delete");
        // The whole curve bean is posted, not just its id.
        HttpClient.post(url, StringUtils.toJson(curve), callback, taghead);
    }

    public void updateDeviceName(ResponseCallback<BaseBean> callback, BindDeviceBean device, Object taghead) {
        // The whole device bean is posted, including the new name.
        String url = ApiUrls.buildUrl("device/updatename");
        HttpClient.post(url, StringUtils.toJson(device), callback, taghead);
    }
}
