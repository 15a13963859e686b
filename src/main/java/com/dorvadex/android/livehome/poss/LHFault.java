/*
 * Reports device self-test results to the back end. A FAILURE record is sent for a fault not
 * reported within the last hour, and a SUCCESS record is sent when a fault reported within the
 * last hour clears. Two parallel paths exist. AddSATestSelfFailureResult serves the app side,
 * keyed under APP_LAST_ERROR_RECORD with an "APP_" prefix and sending the user fields. appearFault
 * serves a box, keyed under LAST_ERROR_RECORD and sending SMARTBOX_ID, with the product code
 * looked up by getProID. The last-report timestamps live in CDBStorageBean, not in the object;
 * only the product-code cache is per instance.
 */
package com.dorvadex.android.livehome.poss;

import android.os.Build;

import com.valtabex.saoss.appliances.sp.SAAppliancebProductSP;
import com.valtabex.saoss.appliances.sp.SATestSelfSP;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;

import poss.client.fun.BaseFun;
import poss.xml.XMLObject;
import poss.xml.adapter.ElementData;

public class LHFault {
	
	/**
	 * Per-instance cache from module id to product code, filled by getProID.
	 */
	private HashMap<String, String> SA_MODULE_PRO_ID = new HashMap<String, String>();
	private String USER_NAME = "";
	
	private LHFault(){
		
	}
	
	/**
	 * Sets only SMARTBOX_ID, for appearFault; USER_ID and the code cache start empty.
	 */
	public LHFault(String SMARTBOX_ID){
		this.SMARTBOX_ID = SMARTBOX_ID;
	}
	
	/**
	 * Sets the identity used by AddSATestSelfFailureResult.
	 */
	public LHFault(String USER_ID, String USER_NAME){
		this.USER_ID = USER_ID;
		this.USER_NAME = USER_NAME;
	}
	
	/**
	 * 向后台中心报告终端故障
	 * @param sa_model SA 节点类型(灯控,空调控等)
	 * @param sa_pro 生产公司 ID
	 * @param module_no 智能节点硬件编号
	 * @param error_station 故障接口(M1,M2,R1,R2,TY1,TY2)
	 * @param error_detail 故障位(0 为正常)
	 * @param error_log 故障文字详细日志
	 * @throws Throwable
	 */
	public void AddSATestSelfFailureResult(
			String sa_model, String sa_pro, String module_no, 
			String error_station, String error_detail, String error_log) throws Throwable {
		// A detail of "0" or blank means the position is healthy.
		if(error_detail.equals("0") || error_detail.trim().length() == 0){
			// SUCCESS is sent only when a fault record from the last hour exists, which makes the
			// check return false. The record is then cleared. If there was no record, the check
			// writes one and the clean below removes it straight away.
			if(!isAppLastErrorFault(module_no, error_station)){
				XMLObject req = SATestSelfSP.packAddSingle(
						getLocalIP(), getAndroidVer(), "", "", 
						USER_ID, USER_NAME, "0", 
						sa_model, sa_pro, module_no, USER_ID, 
						"SUCCESS", error_station, error_detail, error_log, "DISABLED", "", "");
				BaseFun.getResultDataElement(req);
			}
			cleanAppErrorFault(module_no, error_station);
		}else{
			// FAILURE is sent only when no record exists or it is older than an hour, and the
			// check stores the current time. For example, a fault reported at 10:00 is not sent
			// again at 10:30 but is sent again at 11:01.
			if(isAppLastErrorFault(module_no, error_station)){
				XMLObject req = SATestSelfSP.packAddSingle(
						getLocalIP(), getAndroidVer(), "", "", 
						USER_ID, USER_NAME, "0", 
						sa_model, sa_pro, module_no, USER_ID, 
						"FAILURE", error_station, error_detail, error_log, "ENABLED", "", "");
				BaseFun.getResultDataElement(req);
			}
		}
	}
	
	/**
	 * 清除此错误的报修历史记录
	 * @param module_id APP 客户端节点编号
	 * @param error_id 错误位编号
	 */
	private void cleanAppErrorFault(String module_id, String error_id) {
		String groupname = "APP_LAST_ERROR_RECORD";
		String db_name = "APP_" + module_id + "_" + error_id;
		// Writes null as the value; the check below treats a null or blank stored value as no
		// earlier report.
		CDBStorageBean.setSavePara(groupname, db_name, null);
	}
	
	/**
	 * 判断本地终端是否曾向服务器报过此错误
	 * @param module_id APP 客户端节点编号
	 * @param error_id 错误位编号
	 * @return true出现新错误/false未新错误
	 */
	private boolean isAppLastErrorFault(String module_id, String error_id) {
		boolean isNewFault = true;
		String groupname = "APP_LAST_ERROR_RECORD";
		String db_name = "APP_" + module_id + "_" + error_id;
		String last_time = CDBStorageBean.getSavePara(groupname, db_name);
		
		long now_t = System.currentTimeMillis();
		// The check has a side effect: whenever it returns true it stores the current time as the
		// new last-report time.
		if(last_time == null || last_time.trim().length() == 0){
			CDBStorageBean.setSavePara(groupname, db_name, String.valueOf(now_t));
		}else{
			// The stored text must be a decimal millisecond value; Long.valueOf throws
			// NumberFormatException otherwise.
			long last_t = Long.valueOf(last_time);
			if(now_t > last_t + 3600L * 1000L){
				CDBStorageBean.setSavePara(groupname, db_name, String.valueOf(now_t));
			}else{
				isNewFault = false;
			}
		}
		return isNewFault;
	}

	private String USER_ID;
	private String SMARTBOX_ID;
	
	/**
	 * 报告设备故障
	 * @param type 故障设备类型，如：odu,gateway
	 * @param module_id 模块编号
	 * @param errorStation 故障位置,如:M2,M3
	 * @param errorDetail 详细的故障解释,可 0
	 * @throws Throwable
	 */
	public void appearFault(String type, String module_id, String errorStation, String errorDetail) throws Throwable {
		if(errorDetail.equals("0") || errorDetail.trim().length() == 0){
			if(!isLastErrorFault(module_id, errorStation)){
				// Same hour-throttled rule as the app path, but SMARTBOX_ID fills the identity
				// fields and the product code comes from getProID.
				XMLObject req = SATestSelfSP.packAddSingle(
						getLocalIP(), getAndroidVer(), "", "", SMARTBOX_ID, SMARTBOX_ID, 
						"0", type, getProID(module_id), module_id, SMARTBOX_ID, "SUCCESS", 
						errorStation, errorDetail, "", "DISABLED", "", "");
				ElementData rList = BaseFun.getResultDataElement(req);
				rList = BaseFun.codingTransSpecialChar(rList);
			}
			cleanErrorFault(module_id, errorStation);
		}else{
			if(isLastErrorFault(module_id, errorStation)){
				XMLObject req = SATestSelfSP.packAddSingle(
						getLocalIP(), getAndroidVer(), "", "", SMARTBOX_ID, SMARTBOX_ID, 
						"0", type, getProID(module_id), module_id, SMARTBOX_ID, "FAILURE", 
						errorStation, errorDetail, "", "ENABLED", "", "");
				ElementData rList = BaseFun.getResultDataElement(req);
				rList = BaseFun.codingTransSpecialChar(rList);
			}
		}
	}
	
	
	/**
	 * 清除此错误的报修历史记录
	 * @param module_id 节点编号
	 * @param error_id 错误位编号
	 */
	private void cleanErrorFault(String module_id, String error_id) {
		String groupname = "LAST_ERROR_RECORD";
		String db_name = module_id + "_" + error_id;
		CDBStorageBean.setSavePara(groupname, db_name, null);
	}
	
	/**
	 * 判断本地终端是否曾报过此错误
	 * @param module_id 节点编号
	 * @param error_id 错误位编号
	 * @return true出现新错误/false未新错误
	 */
	private boolean isLastErrorFault(String module_id, String error_id) {
		boolean isNewFault = true;
		String groupname = "LAST_ERROR_RECORD";
		// This group has no "APP_" prefix, so box records and app records for the same module and
		// position never share a key.
		String db_name = module_id + "_" + error_id;
		String last_time = CDBStorageBean.getSavePara(groupname, db_name);
		
		long now_t = System.currentTimeMillis();
		if(last_time == null || last_time.trim().length() == 0){
			CDBStorageBean.setSavePara(groupname, db_name, String.valueOf(now_t));
		}else{
			long last_t = Long.valueOf(last_time);
			if(now_t > last_t + 3600L * 1000L){
				CDBStorageBean.setSavePara(groupname, db_name, String.valueOf(now_t));
			}else{
				isNewFault = false;
			}
		}
		return isNewFault;
	}
	
	/**
	 * 根据设备节点编号，返回产品型号
	 * @param module_id 节点编号
	 * @return 产品型号 ID
	 * @throws Throwable
	 */
	private String getProID(String module_id) throws Throwable {
		// Only the first call for a module queries the server; later calls use the cache.
		String result = SA_MODULE_PRO_ID.get(module_id);
		if(result == null || result.trim().length() == 0){
			XMLObject request = SAAppliancebProductSP.packQuery(
					getLocalIP(), getAndroidVer(), "", "", "", "", "", "", "", "", "", "", "", 
					module_id, "", "", "", "", "", "", "Single", "1", "1");
			ElementData resultData = BaseFun.getResultDataElement(request);
			resultData = BaseFun.codingTransSpecialChar(resultData);
			
			// Only the first "row" of the reply is used.
			ElementData sa = resultData.getElementData("row");
			
			result = sa.getAttributeValue("pro_code");
			// A blank product code becomes "unknow", so it is cached and not queried again.
			if(result.trim().length() == 0)result = "unknow";
			if(result.length() > 0)SA_MODULE_PRO_ID.put(module_id, result);
		}
		return result;
	}
	

	/**
	 * 获取本地主机IP地址
	 * @return 非回环的 IPv4 地址，未找到时为 null
	 */
	public static String getLocalIP() {
		// Walks every interface and keeps the last non-loopback IPv4 address seen, or null if none
		// is found or listing fails.
		String LOCAL_IP = null;
		try {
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
	
	private String getAndroidVer() {
		String ver = "MODEL:" + Build.MODEL + ",SYS:Android,SDK:" + Build.VERSION.SDK + ",VER:" + Build.VERSION.RELEASE;
		return ver;
	}

}
