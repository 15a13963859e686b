/*
 * Static helpers that send push-device registration and logout requests: each builds the endpoint
 * URL, serializes a PushBean to JSON and posts it, passing the reply to the caller's callback.
 */
package com.dorvadex.coolshow.baidu;

import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.business.PushBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.http.HttpClient;
import com.dorvadex.yibaker.util.ApiUrls;
import com.dorvadex.yibaker.util.StringUtils;

/**
 * 推送请求用户相关操作
 */
public class PushApi {
  /** 注册用户设备 */
  public static void register(final ResponseCallback<BaseBean> callback, PushBean registerBean){
    String url = ApiUrls.buildUrl("pushmsg/regedit");
    String json = StringUtils.toJson(registerBean);
    HttpClient.post(url, json, callback, null);
  }
  
  /** 取消注册 */
  public static void logout(final ResponseCallback<BaseBean> callback, PushBean logoutBean){
    String url = ApiUrls.buildUrl("pushmsg/logout");
    // Only userId and osType are copied into a fresh bean, so no other field of logoutBean goes
    // into the logout request.
    PushBean requestBean = new PushBean();
    requestBean.userId = logoutBean.userId;
    requestBean.osType = logoutBean.osType;
    String json = StringUtils.toJson(requestBean);
    HttpClient.post(url, json, callback, null);
  }
}
