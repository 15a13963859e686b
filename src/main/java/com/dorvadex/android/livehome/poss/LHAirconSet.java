/*
 * Keeps a local copy of a user's air-conditioner control modules and the virtual air conditioners
 * under each module, and sends add, update and cancel requests for those virtual units. Each read
 * first calls syncAirconSetDatabase. When an hour has passed, or lastSyncTime was reset to 0, it
 * rebuilds a per-user group in CDBStorageBean, then one group per module. The stored JSON strings
 * are then read back as JSONObjects. USER_ID and lastSyncTime are static and shared by every
 * caller, and getUserAirconSetList must run first because it is the only place USER_ID is set.
 * Every write resets lastSyncTime so the next read fetches again.
 */
package com.dorvadex.android.livehome.poss;

import android.os.Build;

import com.valtabex.saoss.appliances.sp.ProductClusterSP;
import com.valtabex.saoss.appliances.sp.SAAppliancebProductSP;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import poss.client.fun.BaseFun;
import poss.util.DATE;
import poss.xml.XMLObject;
import poss.xml.adapter.ElementData;

public class LHAirconSet {
	
	private static final String DB_USER_AIRCONSET_GROUP = "DB_USER_AIRCONSET_GROUP";
	private static final String DB_AIRCONSET_SON_GROUP = "DB_AIRCONSET_SON_GROUP";
	/**
	 * Millisecond time of the last sync attempt; 0 makes the next read sync, because any current
	 * time minus 0 passes the one-hour test.
	 */
	private static long lastSyncTime = 0L;
	/**
	 * User whose data is cached; set only by getUserAirconSetList and sent by every other request
	 * in this class.
	 */
	private static String USER_ID = "";
	
	// 强制每次获取都到云端同步最新数据
	public static void ForceSyncDB() {
		lastSyncTime = 0L;
	}
	
	// 获取用户遥控集合
	public static LinkedHashMap<String, JSONObject> getUserAirconSetList(String userid) throws Throwable {
		if(userid == null || userid.length() == 0)throw new Throwable("User ID is Null.");
		// A different user clears the hour window, so the new user's group is fetched at once
		// instead of waiting out the previous user's hour.
		if(!USER_ID.equals(userid)){
			USER_ID = userid;
			lastSyncTime = 0L;
		}
		syncAirconSetDatabase(USER_ID);
		// The key matches the one written during sync, e.g. user "ab12" reads group
		// "DB_USER_AIRCONSET_GROUP_AB12".
		LinkedHashMap<String, String> grouplist = CDBStorageBean.getSaveGroup(DB_USER_AIRCONSET_GROUP + "_" + USER_ID.toUpperCase());
		return copyMapToJSON(grouplist);
	}
	
	// 获取单个遥控子设备集合
	public static LinkedHashMap<String, JSONObject> getAirconSonList(String moduleid) throws Throwable {
		if(moduleid == null || moduleid.length() == 0)throw new Throwable("Module ID is Null.");
		// Sync uses the stored USER_ID; while it is still empty, sync returns without fetching and
		// only what is already stored for this module is returned.
		syncAirconSetDatabase(USER_ID);
		LinkedHashMap<String, String> grouplist = CDBStorageBean.getSaveGroup(DB_AIRCONSET_SON_GROUP + "_" + moduleid.toUpperCase());
		return copyMapToJSON(grouplist);
	}
	
	// 增加单个虚拟空调
	public static boolean addAirconSon(String moduleid, String pro_no, String pALIAS, String pMODE_NAME, String pPRO_CODE, String pOutDeviceNo) throws Throwable {
		if(moduleid == null || moduleid.length() == 0)throw new Throwable("Module ID is Null.");
		if(pro_no == null || pro_no.length() == 0)throw new Throwable("Son ID is Null.");
		if(pALIAS == null || pALIAS.length() == 0)throw new Throwable("Alias is Null.");
		
		XMLObject req = ProductClusterSP.packAddSingle(getLocalIP(), getAndroidVer(), 
				"", "", USER_ID, "", moduleid, pro_no, "192.168.0." + pro_no, pALIAS, pMODE_NAME, "aircon", pPRO_CODE, DATE.getMillisStringByTimeString(DATE.getDateSting()), "12", "", pOutDeviceNo, "NORMAL", "", "");
		// The reply is fetched and decoded but its content is not checked; the method returns true
		// whenever these calls do not throw.
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		
		// Resetting makes the next read fetch again, so the added unit appears in the stored
		// groups.
		lastSyncTime = 0L;
		
		return true;
	}
	
	// 修改智能节点子设备
	public static boolean updateAirconSon(String moduleid, String pro_no, String pNewALIAS, String pNewMODE_NAME, String pNewPRO_CODE, String pOutDeviceNo) throws Throwable {
		if(moduleid == null || moduleid.length() == 0)throw new Throwable("Module ID is Null.");
		if(pro_no == null || pro_no.length() == 0)throw new Throwable("Son ID is Null.");
		if(pNewALIAS == null || pNewALIAS.length() == 0)throw new Throwable("Alias is Null.");
		
		// "$" is passed in each field the caller does not supply; only alias, mode name, product
		// code and out-device number come from the arguments.
		XMLObject req = ProductClusterSP.packUpdate(getLocalIP(), getAndroidVer(), 
				"", "", USER_ID, "", "", moduleid, pro_no, "$", pNewALIAS, pNewMODE_NAME, "$", pNewPRO_CODE, "$", "$", "$", pOutDeviceNo, "$", "$", "$");
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		
		lastSyncTime = 0L;
		
		return true;
	}
	
	// 删除智能节点子设备
	public static boolean delAirconSon(String moduleid, String pro_no) throws Throwable {
		if(moduleid == null || moduleid.length() == 0)throw new Throwable("Module ID is Null.");
		if(pro_no == null || pro_no.length() == 0)throw new Throwable("Son ID is Null.");
		
		// Removal is sent as an update whose only set value besides the ids is "CANCEL"; local
		// storage is not touched here and is rebuilt on the next sync.
		XMLObject req = ProductClusterSP.packUpdate(getLocalIP(), getAndroidVer(), 
				"", "", USER_ID, "", "", moduleid, pro_no, "$", "$", "$", "$", "$", "$", "$", "$", "$", "CANCEL", "$", "$");
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		
		lastSyncTime = 0L;
		
		return true;
	}
	
	// 获取用户智能节点及子设备
	private static void syncAirconSetDatabase(String userid) {
		long nowtime = System.currentTimeMillis();
		// 1000 * 3600 = 3,600,000 ms, one hour. lastSyncTime is set before the fetch, so a fetch
		// that throws is only printed and is not retried until the hour passes or a write resets
		// the time.
		if(nowtime - lastSyncTime >= 1000l * 3600l){
			// 每1小时去同步数据库
			lastSyncTime = nowtime;
			try {
				syncAirconSetListByUser();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
	
	// 获取 IP
	private static String getLocalIP() {
		String LOCAL_IP = null;
		try {
			// Every interface and address is visited and LOCAL_IP is overwritten each time, so the
			// result is the last non-loopback IPv4 address found, or null if there is none or
			// listing fails.
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& inetAddress instanceof Inet4Address) {
						LOCAL_IP = inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			ex.printStackTrace();
		}
		return LOCAL_IP;
	}
	
	// 转化 Map<String,String> 为 Map<String,JSONObject>
	private static LinkedHashMap<String, JSONObject> copyMapToJSON(LinkedHashMap<String, String> map) throws JSONException {
		// Each stored value must be JSON object text, otherwise JSONException is thrown; the
		// LinkedHashMap keeps the stored key order.
		if(map == null)return null;
		LinkedHashMap<String, JSONObject> result = new LinkedHashMap<String, JSONObject>();
		Set<String> names = map.keySet();
		for(String name : names){
			String value = map.get(name);
			result.put(name, new JSONObject(value));
		}
		return result;
	}
	
	// 同步用户智能节点数据
	private static void syncAirconSetListByUser() throws Throwable {
		if(USER_ID == null || USER_ID.length() == 0)return;
		String db_group_name = DB_USER_AIRCONSET_GROUP + "_" + USER_ID.toUpperCase();
		
		XMLObject req = SAAppliancebProductSP.packQuerySmart(getLocalIP(), getAndroidVer(),
				"", "", USER_ID, "", USER_ID, "List", "1", "1");
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		
		ElementData sa;
		List<ElementData> salist = resultData.getElementDatas("row");
		// The group is cleared only after the request succeeds, so modules no longer returned
		// disappear; if the request throws, the old group stays as it was.
		CDBStorageBean.delSaveGroup(db_group_name);
		for(int i = 0; i < salist.size(); i++){
			sa = salist.get(i);
			if(sa.getAttributeValue("sa_total_type").equals("airconset")){
				// 保存当前用户所有的空调集合
				LinkedHashMap<String, String> resu = new LinkedHashMap<String, String>();
				resu.put("user_id", sa.getAttributeValue("user_id"));
				resu.put("module_no", sa.getAttributeValue("module_no"));
				resu.put("jurisdiction", sa.getAttributeValue("jurisdiction"));
				resu.put("pro_code", sa.getAttributeValue("pro_code"));
				resu.put("pro_model", sa.getAttributeValue("pro_model"));
				resu.put("sa_total_type", sa.getAttributeValue("sa_total_type"));
				resu.put("alias", sa.getAttributeValue("alias"));
				resu.put("area_code", sa.getAttributeValue("area_code"));
				resu.put("area_detail", sa.getAttributeValue("area_detail"));
				resu.put("wifi_name", sa.getAttributeValue("wifi_name"));
				resu.put("is_online", sa.getAttributeValue("is_online"));
				
				String db_name = sa.getAttributeValue("module_no");
				String db_value = new JSONObject(resu).toString();
				// Rows are keyed by module_no, the same value used as the module id for its child
				// group fetched next.
				CDBStorageBean.setSavePara(db_group_name, db_name, db_value);
				
				// 获取当前智能管家的子设备列表
				syncAirconsetSonList(db_name);
			}
		}
	}
	
	// 同步智能节点虚拟配件数据
	private static void syncAirconsetSonList(String moduleid) throws Throwable {
		if(moduleid == null || moduleid.length() == 0)return;
		String db_group_name = DB_AIRCONSET_SON_GROUP + "_" + moduleid.toUpperCase();
		
		// Requests rows for the upper-cased module id, with "aircon" and "NORMAL" among the filter
		// values and "List" mode.
		XMLObject req = ProductClusterSP.packQuery(getLocalIP(), getAndroidVer(), "", "", "", "", "", moduleid.toUpperCase(), "", "", "", "", "aircon", "", "", "", "", "", "", "NORMAL", "List", "1", "1");
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		
		ElementData sa;
		List<ElementData> salist = resultData.getElementDatas("row");
		CDBStorageBean.delSaveGroup(db_group_name);
		for(int i = 0; i < salist.size(); i++){
			sa = salist.get(i);
			// 保存所有智能管家下面的智能节点的集合
			LinkedHashMap<String, String> resu = new LinkedHashMap<String, String>();
			resu.put("pro_cluster_id", sa.getAttributeValue("pro_cluster_id"));
			resu.put("module_no", sa.getAttributeValue("module_no"));
			resu.put("pro_no", sa.getAttributeValue("pro_no"));
			resu.put("ip_addr", sa.getAttributeValue("ip_addr"));
			resu.put("alias", sa.getAttributeValue("alias"));
			resu.put("mode_name", sa.getAttributeValue("mode_name"));
			resu.put("sa_total_type", sa.getAttributeValue("sa_total_type"));
			resu.put("pro_code", sa.getAttributeValue("pro_code"));
			resu.put("start_date", sa.getAttributeValue("start_date"));
			resu.put("guarantee_date", sa.getAttributeValue("guarantee_date"));
			resu.put("command_resolver", sa.getAttributeValue("command_resolver"));
			resu.put("out_device_no", sa.getAttributeValue("out_device_no"));
			resu.put("pro_status", sa.getAttributeValue("pro_status"));
			resu.put("note", sa.getAttributeValue("note"));
			resu.put("remark", sa.getAttributeValue("remark"));
			
			// The key is pro_no plus 10000, e.g. "5" becomes "10005". A non-numeric pro_no throws
			// NumberFormatException, which stops this sync part-way after the group was already
			// cleared.
			int pro_no = Integer.valueOf(sa.getAttributeValue("pro_no")) + 10000;
			String db_name = String.valueOf(pro_no);
			String db_value = new JSONObject(resu).toString();
			CDBStorageBean.setSavePara(db_group_name, db_name, db_value);
		}
	}
	
	// 得到当前系统版本号
	private static String getAndroidVer() {
		// This client description is sent with every request built in this class.
		String ver = "MODEL:" + Build.MODEL + ",SYS:Android,SDK:"
				+ Build.VERSION.SDK + ",VER:" + Build.VERSION.RELEASE;
		return ver;
	}
	
}
