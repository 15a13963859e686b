/*
 * Reads and writes the app's saved settings in one private SharedPreferences file named
 * appliance_data. These cover access point name and password, box id and IP, login details, the
 * remember and auto-login switches, the appliance Wi-Fi MAC, the pull-service switch and a
 * child-lock flag per water heater. The constructor opens the file and creates one Editor that
 * every setter reuses. Each setter puts one value and commits it at once, and getters read
 * straight from the file.
 */
package com.dorvadex.android.livehome.data;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager {

	private static final String TAG = "SharedPreferenceManager";

	private static final String APPLIANCE_DATA_FILE = "appliance_data";

	/**
	 * These are the key names in the file; renaming one leaves values saved under the old key
	 * unreadable by these getters.
	 */
	private static final String AP_NAME 			= "ap_name";
	private static final String AP_PASSWORD 		= "ap_password";
	private static final String SMARTBOXID 			= "SmartBoxId";
	private static final String SMARTBOXIP 			= "SmartBoxIp";
	public static final String  ISNEED_PULL_SERVICE = "isNeedPullService";
	private static final String USER_LOGIN_NAME 	= "user_login_name";
	private static final String USER_LOGIN_PASSWORD = "user_login_password";
	private static final String USER_LOGIN_EMAIL 	= "user_login_email";
	private static final String USER_LOGIN_MOBILE 	= "user_login_mobile";
	private static final String REMBER_USER_NAME 	= "rember_user_name";
	private static final String ATUO_LOGIN 			= "auto_login";
	private static final String REMBER_USER_PASSWORD= "rember_user_password";
	private static final String APPLIANCE_WIFI_MAC	= "appliance_wifi_mac";
	
	/**
	 * This prefix gets the appliance id appended, so id A1 gives the key WaterHeaterChildLOck:A1.
	 */
	private static final String WATERHEATER_CHILD_LOCK = "WaterHeaterChildLOck:";
	

	private SharedPreferences mSharedPreferences = null;
	private SharedPreferences.Editor mEditor = null;
	private Context mContext = null;

	// 设置SharedPreferences活动
	public SharedPreferenceManager(Context context) {
		this.mContext = context;
		this.mSharedPreferences = context.getSharedPreferences(APPLIANCE_DATA_FILE, Context.MODE_PRIVATE);
		this.mEditor = mSharedPreferences.edit();
	}

	public SharedPreferences getSharedPreferences() {
		return mSharedPreferences;
	}
	
	public void setApName(String apName) {
		
		mEditor.putString(AP_NAME, apName);
		// commit writes synchronously on the calling thread, so each setter blocks until the value
		// is stored.
		mEditor.commit();
	}
	
	public String getApName() {
		
		// Returns null when nothing was saved. The AP and box getters share this default, while
		// the login, email, mobile and MAC getters default to an empty string.
		String apName = mSharedPreferences.getString(AP_NAME, null);
		
		return apName;
	}
	
	public void setBoxId(String SmartBoxId) {
		
		mEditor.putString(SMARTBOXID, SmartBoxId);
		mEditor.commit();
	}
	
	public String getBoxId() {
		
		String apName = mSharedPreferences.getString(SMARTBOXID, null);
		
		return apName;
	}
	
	public void setBoxIp(String SmartBoxIp) {
		
		mEditor.putString(SMARTBOXIP, SmartBoxIp);
		mEditor.commit();
	}
	
	public String getBoxIp() {
		
		String boxIp = mSharedPreferences.getString(SMARTBOXIP, null);
		
		return boxIp;
	}
	
	public void setApPassword(String apPassword) {
		
		mEditor.putString(AP_PASSWORD, apPassword);
		mEditor.commit();
	}
	
	public String getApPassword() {
		
		String apPassword = mSharedPreferences.getString(AP_PASSWORD, null);
		
		return apPassword;
	}
	
	public void setIsNeedPullService(boolean isNeedPullService) {
		
		mEditor.putBoolean(ISNEED_PULL_SERVICE, isNeedPullService);
		mEditor.commit();
	}
	
	public boolean getIsNeedPullService() {
		
		// Defaults to true, unlike the other switches here, which default to false when never set.
		return mSharedPreferences.getBoolean(ISNEED_PULL_SERVICE, true);
	}
	
	
	public void setRememberUserName(boolean remberName) {
		
		mEditor.putBoolean(REMBER_USER_NAME, remberName);
		mEditor.commit();
	}
	
	public boolean isRememberUserName() {
		
		boolean remberName = mSharedPreferences.getBoolean(REMBER_USER_NAME, false);
		
		return remberName;
	}
	
	public void setAutoLogin(boolean autologin) {
		
		mEditor.putBoolean(ATUO_LOGIN, autologin);
		mEditor.commit();
	}
	
	public boolean isAutoLogin() {
		
		boolean autologin = mSharedPreferences.getBoolean(ATUO_LOGIN, false);
		
		return autologin;
	}
	
	public void setRememberUserPassword(boolean remberPassword) {
		
		mEditor.putBoolean(REMBER_USER_PASSWORD, remberPassword);
		mEditor.commit();
	}
	
	public boolean isRememberUserPassword() {
		
		boolean remberPassword = mSharedPreferences.getBoolean(REMBER_USER_PASSWORD, false);
		
		return remberPassword;
	}
	
	public void setUserLoginName(String name) {
		
		mEditor.putString(USER_LOGIN_NAME, name);
		mEditor.commit();
	}
	
	public String getUserLoginName() {
		
		String userLoginName = mSharedPreferences.getString(USER_LOGIN_NAME, "");
		
		return userLoginName;
	}
	
	public void setUserLoginPassword(String password) {
		
		mEditor.putString(USER_LOGIN_PASSWORD, password);
		mEditor.commit();
	}
	
	public String getUserLoginPassword() {
		
		String userLoginPassword = mSharedPreferences.getString(USER_LOGIN_PASSWORD, "");
		
		return userLoginPassword;
	}
	
	public void setApplianceWifiMac(String wifiMac) {
		
		mEditor.putString(APPLIANCE_WIFI_MAC, wifiMac);
		mEditor.commit();
	}
	
	public String getApplianceWifiMac() {
		
		String applianceWifiMac = mSharedPreferences.getString(APPLIANCE_WIFI_MAC, "");
		
		return applianceWifiMac;
	}
	
	public String getUserLoginEmail() {
		
		String email = mSharedPreferences.getString(USER_LOGIN_EMAIL, "");
		
		return email;
	}
	
	public String getUserLoginMobile() {
		
		String mobile = mSharedPreferences.getString(USER_LOGIN_MOBILE, "");
		
		return mobile;
	}
	
	public void setUserLoginEmail(String email) {
		
		mEditor.putString(USER_LOGIN_EMAIL, email);
		mEditor.commit();
	}
	
	public void setUserLoginMobile(String mobile) {
		
		mEditor.putString(USER_LOGIN_MOBILE, mobile);
		mEditor.commit();
	}
	
	/**
	 * Each appliance id gets its own key, so the locks of different heaters are stored apart; a
	 * null id is concatenated as the text null.
	 */
	public void setWaterHeaterChildLOck(String applianceId,  boolean isLock) {
		
		mEditor.putBoolean(WATERHEATER_CHILD_LOCK + applianceId, isLock);
		mEditor.commit();
	}
	
	public boolean getWaterHeaterChildLOck(String applianceId) {
		
		// Reads false for an appliance whose lock was never saved.
		boolean mobile = mSharedPreferences.getBoolean(WATERHEATER_CHILD_LOCK + applianceId, false);
		
		return mobile;
	}
	
}
