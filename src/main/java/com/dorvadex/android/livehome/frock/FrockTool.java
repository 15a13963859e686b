/*
 * Queries and updates appliance module records on a remote service. Each public helper builds an
 * XML request, passes it to BaseFun.getResultDataElement, runs the result through
 * BaseFun.codingTransSpecialChar, and copies attributes of the returned "row" elements into a map
 * or list. The request builders all follow the same steps: start from an information element from
 * getInformation or getInformationAddPage, add filter attributes run through format, then wrap the
 * element with getXMLObject along with a service name and an action name. The caller context is
 * the device IPv4 address from getLocalIP (the version lookup passes an empty IP instead) and a
 * device description from getAndroidVer. The operator, PIN and customer fields are left empty.
 */
package com.dorvadex.android.livehome.frock;

import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import poss.client.api.SIT;
import poss.client.common.SPBase;
import poss.client.fun.BaseFun;
import poss.xml.XMLElement;
import poss.xml.XMLObject;
import poss.xml.adapter.ElementData;

/**
 * Besides the constructors and the url field, every member is static, so the helpers can be called
 * without an instance.
 */
@SuppressWarnings("rawtypes")
public class FrockTool extends SPBase {
	
	public static final String APP_LIVE_HOME_ANDROID = "app_live_home_android";//延安家人
	public static final String APP_FROCK_ANDROID = "app_SelfTest_frock"; //延安家人自测工具
	public static final String APP_LIVE_HOME_SMARTBOX = "app_live_home_smartbox";//智能盒子
	
	public static final String APP_LIVE_HOME_SMARTBOX_SUB = "app_live_home_smartbox_sub";
	
	public static final String APP_AIRCONSET_ANDROID = "app_airconset_android";
	
	public static final String APP_HISENSE_ANDROID = "app_hisense_android";
	
	public static final String APP_KELONG_ANDROID = "app_kelong_android";
	
	public static final String APP_FOTILE_ANDROID = "app_fotile_android";
	
	public static final String APP_LIVE_HOME_IOS =  "app_live_home_ios";//延安家人
	
	public static final String APP_HISENSE_IOS =  "app_hisense_ios";
	
	public static final String APP_KELONG_IOS= "app_kelong_ios";
	
	public static final String APP_FOTILE_IOS = "app_fotile_ios";
	
	public static final String APP_M001_4004_OTA = "app_m001_4004_ota";//M001MODULE_ID【整机】
	public static final String JD_M001_4004_OTA = "jd_m001_4004_ota";//M001MODULE_ID【子码】
	public static final String FOTILE_M001_4004_OTA = "fotile_m001_4004_ota";//M001MODULE_ID【方太主码】
	
	/**
	 * Service names passed to getXMLObject: business serves the modifyversion, query and
	 * queryRedis actions, businessUserProduct the user product query, businessVersion the version
	 * lookup, and businessModuleVerify the module verify insert.
	 */
	private static final String business = "saappliancebproductserv";
	private static final String businessUserProduct = "tuserproductserv";
	private static final String businessVersion = "verinfoserv";
	private static final String businessModuleVerify = "tmoduleverifyserv";
	
	
	private String url = null;
	
	/**
	 * Reachable only inside this class; it leaves url null and does not set the SIT portal URL.
	 */
	@SuppressWarnings("unused")
	private FrockTool(){
		
	}
	
	/**
	 * Besides keeping the URL, this sets the portal URL on the object returned by
	 * SIT.getInstance(), so creating another FrockTool replaces it for any code using that object.
	 */
	public FrockTool(String url){
		this.url = url;
		SIT.getInstance().setRealPortalURL(url);
	}
	
	
	
	
	/**
	 * Sends a modifyversion request for the module. It returns true whenever no Throwable escapes,
	 * so a failure reaches the caller only as a thrown exception.
	 */
	public static boolean updateModuleVersion(String moduleID, String version) throws Throwable{
		
		XMLObject req = packModifyVersion( getLocalIP(), getAndroidVer(),"","","","",moduleID,version);
		
		ElementData rList = BaseFun.getResultDataElement(req);
		
		rList = BaseFun.codingTransSpecialChar(rList);
		
		return true;
	}
	
	/**
	 * Looks up one product by module number and returns its attributes keyed by lowercase names,
	 * or null when the result holds no row.
	 */
	public static HashMap<String,String> getSAInfoFromModuleID(String module_id) throws Throwable{
		
		// module_id fills pMODULE_NO, the fourteenth argument. The last three values are the query
		// type "Single", page "1" and size "1", and every other filter is empty. The module number
		// is not upper-cased here, unlike in queryRedis.
		XMLObject req =  packProductQuery(getLocalIP(),getAndroidVer(),"","","","","","","","","","","",module_id,"","","","","","","Single","1","1");
		
		ElementData rList = BaseFun.getResultDataElement(req);
		
		rList =   BaseFun.codingTransSpecialChar(rList);
		
		// Only the single "row" element is read. A missing row gives null rather than an empty
		// map.
		ElementData sa = rList.getElementData("row");
		
		if(sa == null)
		{
			return null;
		}
		
		HashMap<String,String> dbInfo = new HashMap<String,String>();
		
		dbInfo.put("pro_id", sa.getAttributeValue("pro_id"));
		dbInfo.put("pro_name", sa.getAttributeValue("pro_name"));
		dbInfo.put("pro_model", sa.getAttributeValue("pro_model"));
		dbInfo.put("pro_status", sa.getAttributeValue("pro_status"));
		dbInfo.put("note", sa.getAttributeValue("note"));
		dbInfo.put("remark", sa.getAttributeValue("remark"));
		dbInfo.put("version", sa.getAttributeValue("version"));
		dbInfo.put("module_no", sa.getAttributeValue("module_no"));
		dbInfo.put("pro_code", sa.getAttributeValue("pro_code"));
		dbInfo.put("start_date", sa.getAttributeValue("start_date"));
		dbInfo.put("guarantee_date", sa.getAttributeValue("guarantee_date"));
		dbInfo.put("command_resolver", sa.getAttributeValue("command_resolver"));
		dbInfo.put("provider_id", sa.getAttributeValue("provider_id"));
		dbInfo.put("is_online", sa.getAttributeValue("is_online"));
		dbInfo.put("wifi_name", sa.getAttributeValue("wifi_name"));
		
		return dbInfo;
	}
	
	/**
	 * Reads a module's record through the queryRedis action. The keys are upper case, unlike the
	 * lowercase keys from getSAInfoFromModuleID.
	 */
	public static  HashMap<String,String> getSAInfoForRedis(String module_id) throws Throwable{
		
		HashMap<String,String> dbInfo = new HashMap<String,String>();
		
		// queryRedis upper-cases the module number, so "ab12" is sent as "AB12".
		XMLObject req = queryRedis( getLocalIP(), getAndroidVer(),"","","","",module_id,"Single","1", "1");
		
		ElementData rList = BaseFun.getResultDataElement(req);
		
		ElementData sa = BaseFun.codingTransSpecialChar(rList).getElementData("row");
		
		// The map built above is dropped when no row comes back, and null is returned instead.
		if(sa == null)
		{
			return null;
		}
		
		dbInfo.put("SYSTEM_ID",sa.getAttributeValue("SYSTEM_ID"));
		dbInfo.put("VERSION",sa.getAttributeValue("VERSION"));
		dbInfo.put("ADDRESS",sa.getAttributeValue("ADDRESS"));
		dbInfo.put("BIND_PORT",sa.getAttributeValue("BIND_PORT"));
		dbInfo.put("DEVICE_ID",sa.getAttributeValue("DEVICE_ID"));
		dbInfo.put("DEVICE_TYPE",sa.getAttributeValue("DEVICE_TYPE"));
		dbInfo.put("UPDATE_TIME",sa.getAttributeValue("UPDATE_TIME"));
		
		return dbInfo;
	}
	
	/**
	 * Finds the release entry for an app OS and version. The IP argument is empty here, unlike in
	 * the other helpers.
	 */
	public static HashMap<String,String> getApkVersion(final String ver,final String app_os) throws Throwable{
		
		XMLObject req =  versionUpForAppOs("",getAndroidVer(),"","","","",app_os, ver);
		
		ElementData rList = BaseFun.getResultDataElement(req);
		
		List<ElementData> rows =   BaseFun.codingTransSpecialChar(rList).getElementDatas("row");
		
		// No matching rows gives null.
		if(rows.size() == 0 )
		{
			return null;
		}
		
		// Only the first row is used when several come back.
		ElementData row = rows.get(0);
		
		String storge_path = row.getAttributeValue("storge_path");
		
		// A row whose storge_path is missing or only whitespace also gives null, so any map
		// returned carries a non-blank storge_path.
		if(  storge_path  == null || storge_path.trim().length() == 0)
		{
			return null;
		}
		
		HashMap<String,String> result = new HashMap<String,String> ();
		
		result.put("app_id", row.getAttributeValue("app_id"));
		result.put("app_os", row.getAttributeValue("app_os"));
		result.put("app_version", row.getAttributeValue("app_version"));
		result.put("version_comment", row.getAttributeValue("version_comment"));
		result.put("release_man", row.getAttributeValue("release_man"));
		result.put("release_date", row.getAttributeValue("release_date"));
		result.put("storge_path", row.getAttributeValue("storge_path"));
		result.put("note", row.getAttributeValue("note"));
		result.put("remark", row.getAttributeValue("remark"));
		result.put("provider_id", row.getAttributeValue("provider_id"));
		
		return result;
	}
	
	/**
	 * Sends addOrUpdateModuleVerify for the module and type, and returns true whenever no
	 * Throwable escapes.
	 */
	public static boolean addModuleVerify(String module_id,String sa_type) throws Throwable{
		
		XMLObject req = packAddOrUpdateSingle(getLocalIP(), getAndroidVer(),"","","","",module_id,sa_type);
		
		ElementData rList = BaseFun.getResultDataElement(req);
		
		rList = BaseFun.codingTransSpecialChar(rList);
		
		return true;
	}
	
	/**
	 * Collects the user_id attribute of each returned row into a raw List of strings. The list is
	 * empty when no rows come back.
	 */
	public static List getBindProdutc(final String module_id) throws Throwable{
		
		List<String> list = new ArrayList<String>();
		// module_id fills pMODULE_NO and bind_status is "1". The query type is "List" with page
		// "1" and size "1", and the user, jurisdiction, alias and date filters are empty.
		XMLObject req =  packUserProductQuery(getLocalIP(), getAndroidVer(), "", "","", "", "",module_id,"","","","","1","List","1", "1");
		
		ElementData rList = BaseFun.getResultDataElement(req);

		rList =   BaseFun.codingTransSpecialChar(rList);
		
		List<ElementData> rows = rList.getElementDatas("row");
		
		for(int i=0;i<rows.size();i++)
		{
			list.add(rows.get(i).getAttributeValue("user_id"));
		}
		
		return list;	
	}
	
	/**
	 * 查询指定系统版本信息 
	 */
	public final static XMLObject versionUpForAppOs 
	( final String pIP, final String pRouteNote, final String pOP, final String pOPPIN
	, final String pCustomer, final String pCustomerPIN
	, final String pAPP_OS, final String pAPP_VERSION 
	)
	{		
		// Uses getInformation, so unlike the query builders no query type, page or size is
		// attached.
		XMLElement information = getInformation();
		information.addAttribute("app_os", format(pAPP_OS));
		information.addAttribute("app_version", format(pAPP_VERSION));	
	    return 	getXMLObject(pIP, pRouteNote, pOP, pOPPIN, pCustomer, pCustomerPIN,businessVersion,"generalVersionUpdate", information);
	}
	
	/**
	 * 版本号修改
	 */
	public final static XMLObject packModifyVersion
	( final String pIP, final String pRouteNote, final String pOP, final String pOPPIN
	, final String pCustomer, final String pCustomerPIN
	, final String pMODULE_NO, final String pVERSION
	)
	{
		XMLElement information = getInformation();
		// The module number is upper-cased before sending, matching queryRedis.
		information.addAttribute("module_no", format(pMODULE_NO).toUpperCase());
		information.addAttribute("version", format(pVERSION));
	    return getXMLObject(pIP, pRouteNote, pOP, pOPPIN, pCustomer, pCustomerPIN, business,"modifyversion", information);
	}
	
	
	 /**
     * 查询产品
     */
	 public final static XMLObject packProductQuery
	 ( final String pIP, final String pRouteNote, final String pOP, final String pOPPIN
	 , final String pCustomer, final String pCustomerPIN
	 , final String pPRO_ID, final String pPRO_NAME, final String pPRO_MODEL, final String pPRO_STATUS
	 , final String pNOTE, final String pREMARK, final String pVERSION,final String pMODULE_NO
	 , final String pPRO_CODE, final String pSTART_DATE, final String pGUARANTEE_DATE, final String pCOMMAND_RESOLVER, final String pPROVIDER_ID, final String pIS_ONLINE
	 , final String pQueryType, final String pPage, final String pSize
	 )
	 {

		 // Query type, page and size go on the information element before the filter attributes.
		 XMLElement information = getInformationAddPage(pQueryType, pPage, pSize);
	   	 information.addAttribute("pro_id",  format(pPRO_ID));
	   	 information.addAttribute("pro_name",  format(pPRO_NAME));	   	 
	   	 information.addAttribute("pro_model",  format(pPRO_MODEL));
	   	 information.addAttribute("pro_status",  format(pPRO_STATUS));
	   	 information.addAttribute("note",  format(pNOTE));
	   	 information.addAttribute("remark",  format(pREMARK));
	   	 information.addAttribute("version",  format(pVERSION));
	   	 information.addAttribute("module_no",  format(pMODULE_NO));
	   	 information.addAttribute("pro_code",  format(pPRO_CODE));
	   	 information.addAttribute("start_date",  format(pSTART_DATE));
	   	 information.addAttribute("guarantee_date",  format(pGUARANTEE_DATE));
	   	 information.addAttribute("command_resolver",  format(pCOMMAND_RESOLVER));
	   	 information.addAttribute("provider_id",  format(pPROVIDER_ID));
	   	 information.addAttribute("is_online",  format(pIS_ONLINE) );

	   	 // The action name "query" is also used by packUserProductQuery, but the two are told
	   	 // apart by the service name.
	   	 return getXMLObject(pIP, pRouteNote, pOP, pOPPIN, pCustomer, pCustomerPIN,business, "query", information);
	 }
	 

	 /**
	  * 增加自测数据
	  */
	 public static final XMLObject packAddOrUpdateSingle
	 ( final String pIP, final String pRouteNote, final String pOP, final String pOPPIN
	 , final String pCustomer, final String pCustomerPIN
	 , final String pMODULE_ID, final String pSA_TYPE
	 )	
	 {
	    XMLElement information = getInformation();
	    // The attribute here is module_id, not module_no, and its case is kept as given.
	    information.addAttribute("module_id",  format(pMODULE_ID));
	    information.addAttribute("sa_type",  format(pSA_TYPE) );
	    return getXMLObject(pIP, pRouteNote, pOP, pOPPIN, pCustomer, pCustomerPIN, businessModuleVerify,"addOrUpdateModuleVerify", information);
	 }
	 
	  
	 /**
	  * 查询模块在redis中的信息
	  */
	 public final static XMLObject queryRedis
	 ( final String pIP, final String pRouteNote, final String pOP, final String pOPPIN
	 , final String pCustomer, final String pCustomerPIN
	 , final String pMODULE_NO
	 , final String pQueryType, final String pPage, final String pSize
	 )
	 {
		 XMLElement information = getInformationAddPage(pQueryType, pPage, pSize);
	   	 // Upper-cased, so the stored module number must match in upper case.
	   	 information.addAttribute("module_no",  format(pMODULE_NO).toUpperCase());
	   	 return getXMLObject(pIP, pRouteNote, pOP, pOPPIN, pCustomer, pCustomerPIN, business, "queryRedis", information);
	 }
	 
	 /**
	  * 查询用户绑定的产品
	  */
	 public final static XMLObject packUserProductQuery
	 ( final String pIP, final String pRouteNote, final String pOP, final String pOPPIN
	 , final String pCustomer, final String pCustomerPIN
	 , final String pUSER_ID, final String pMODULE_NO, final String pJURISDICTION, final String pALIAS
	 , final String pMIN_BIND_DATE, final String pMAX_BIND_DATE, final String pBIND_STATUS
	 , final String pQueryType, final String pPage, final String pSize
	 )
	 {
		 
		 
		 
		 XMLElement information = getInformationAddPage(pQueryType, pPage, pSize);
		 
		 // user_id is lower-cased, while module_no below keeps the caller's case.
		 information.addAttribute("user_id",  format(pUSER_ID).toLowerCase());
		 information.addAttribute("module_no",  format(pMODULE_NO));
		 information.addAttribute("jurisdiction",  format(pJURISDICTION));
		 information.addAttribute("alias",  format(pALIAS));
		 information.addAttribute("min_bind_date",  format(pMIN_BIND_DATE));
		 information.addAttribute("max_bind_date",  format(pMAX_BIND_DATE));
		 information.addAttribute("bind_status",  format(pBIND_STATUS));
		 
		 return getXMLObject
		 	(pIP, pRouteNote, pOP, pOPPIN, pCustomer
		 	, pCustomerPIN,businessUserProduct, "query", information);
		 
	 }
	
	/**
	 * Returns the textual form of a non-loopback IPv4 address of this device. It returns null when
	 * none exists or when enumeration fails at the start.
	 */
	public static String getLocalIP(){
		
		 String LOCAL_IP = null;
		 
		 try {
		            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
		                NetworkInterface intf = en.nextElement();
		                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
		                    
		                    InetAddress inetAddress = enumIpAddr.nextElement();
		                    
		                   	
		                    // Each match overwrites the last one, so with two qualifying addresses
		                    // the one enumerated later is returned. IPv6 addresses are skipped.
		                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address){
		                    		                        
		                        LOCAL_IP = inetAddress.getHostAddress().toString();
		                    }
		                }
		            }
		             
		        } catch (SocketException ex){
		            // The exception is printed and swallowed, and the method returns whatever was
		            // found before it, possibly null.
		            ex.printStackTrace();
		        }	
		 return LOCAL_IP;		 
	}
	
	public static String getAndroidVer(){
		 
		  // This builds, for example, "MODEL:X1,SYS:Android,SDK:23,VER:6.0" for a device whose
		  // model is X1, SDK string is 23 and release is 6.0. The helpers pass it as the route
		  // note.
		  String ver = "MODEL:"+ android.os.Build.MODEL +",SYS:Android,SDK:" 
			   + android.os.Build.VERSION.SDK  
			   + ",VER:"
			   + android.os.Build.VERSION.RELEASE ;
			   
		 return ver;
	}

}
