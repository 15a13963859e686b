package com.dorvadex.coolshow.business;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;

import com.lidroid.xutils.util.LogUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import java.util.HashMap;

/**
 * 第三方平台监听
 */
public class MyPlatformActionListener implements PlatformActionListener{
	/**
	 * Cancellation shows a toast and writes a log entry. The action value is not used.
	 */
	@Override
	public void onCancel(Platform platform, int action) {
		UIUtils.showToastSafe(platform.getName() + "授权取消!");
		LogUtils.i(platform.getName() + "授权取消!");
	}

	/**
	 * Only logs the profile read from platform.getDb(). The res map is ignored, and nothing is
	 * stored or shown to the user.
	 */
	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		//完整的用户信息;
		PlatformDb data = platform.getDb();
		//用户资料数据
		String token = data.getToken();
		String userID = data.getUserId();
		String gender = data.getUserGender();
		String name = data.getUserName();
		String icon = data.getUserIcon();
		
		String userString = "ID: " + userID + ";\n用户名： " + name + ";\n性别：" + gender + ";\n用户头像地址：" + icon;
		Log.i("zcw", "授权完成!,用户资料:" + userString);
		
	}

	/**
	 * The throwable is neither logged nor shown, so only the platform name reaches the
	 * toast and the log.
	 */
	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		UIUtils.showToastSafe(platform.getName() + "授权失败!");
		LogUtils.i(platform.getName() + "授权失败!");
	}
	

}
