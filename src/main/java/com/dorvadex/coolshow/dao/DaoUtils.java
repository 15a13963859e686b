/*
 * Builds the xUtils RequestParams that the DAO calls use: a JSON body serialized from the given
 * object and, when a user is logged in, a Cookie header carrying the token that MyRequestCallBack
 * captured.
 */
package com.dorvadex.coolshow.dao;

import com.lidroid.xutils.http.RequestParams;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.utils.LogUtils;
import com.dorvadex.coolshow.utils.StringUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

public class DaoUtils {
	
	/**
	 * Shared session cookie. MyRequestCallBack sets it, and initRequestParams reloads it from the
	 * "Tooken" preference when it is empty.
	 */
	public static String Tooken;
	//超时时间
	public static final int connTimeout = 5000;
	/**
	 * 初始化网络请求的参数
	 * @param obj 请求参数
	 * @param isAddTooken 是否在cookie的add 登陆成功后的token,用来判断
	 * @return
	 */
	public static RequestParams initRequestParams(Object obj, boolean isAddTooken) {
		RequestParams params = new RequestParams();
		
		params.setContentType("application/json");
		try {
			// A null obj leaves the body empty but still declares JSON content.
			if (obj != null) {
				params.setBodyEntity(new StringEntity(StringUtils.ObjectToJson(obj), "UTF-8"));
			}
			if (isAddTooken) {
				//添加cookie
				if (BaseApplication.user != null) {
					if (StringUtils.isEmpty(Tooken)) {
						Tooken = BaseApplication.getSP().getString("Tooken","");
					}
					if (!StringUtils.isEmpty(Tooken)) {
						params.addHeader("Cookie", Tooken);
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			LogUtils.e(e);
		}
		return params;
	}
	/**
	 * 初始化网络请求的参数 ,记得在cookie中添加token
	 * @param obj 请求参数
	 * @return
	 */
	public static RequestParams initRequestParams(Object obj) {
		return initRequestParams(obj,true);
	}

}
