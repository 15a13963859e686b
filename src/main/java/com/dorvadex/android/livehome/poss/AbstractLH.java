/*
 * Keeps one user's profile and talks to a remote portal through XML service packets for login,
 * registration, WeChat accounts, profile edits, appliance model lookups and binding or unbinding
 * appliances. Most calls build a request with an SP packer, passing getLocalIP and getAndroidVer
 * as client details, then unwrap it with BaseFun.getResultDataElement, usually pass it through
 * BaseFun.codingTransSpecialChar, and read attributes of "row" elements. A createUser or
 * createWXUser call has to run first, because later requests send USER_ID, USER_NAME or
 * USER_PASSWORD from the fields. A non-empty portal URL given to a create method is also set on
 * the shared SIT instance, as is the URL given to invokeService, so later calls from any instance
 * go there.
 */
package com.dorvadex.android.livehome.poss;

import android.os.Build;

import com.valtabex.boss.oven.UserExtSP;
import com.valtabex.boss.sp.customer.BOSSUserSP;
import com.valtabex.saoss.appliances.sp.SAAppliancebProductSP;
import com.valtabex.saoss.appliances.sp.SAAppliancesModelSP;
import com.valtabex.saoss.appliances.sp.TUserProductSP;
import com.valtabex.saoss.sys.cdn.sp.SASysCDNSP;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import poss.address.CAddress;
import poss.address.POSSAddress;
import poss.client.api.SIT;
import poss.client.fun.BaseFun;
import poss.net.api.HTTPClient;
import poss.util.DATE;
import poss.xml.XMLBuilder;
import poss.xml.XMLObject;
import poss.xml.adapter.ElementData;
import poss.xml.adapter.XML2Data;

public abstract class AbstractLH {
	
	/**
	 * Product attributes cached by getSAInfoFromModuleID and read by getOnline; the registering
	 * createUser and createWXUser reset it to null.
	 */
	protected HashMap<String, String> dbInfo;
	/**
	 * Profile of the current user, filled by a create method and sent back as request parameters
	 * by the later calls.
	 */
	protected String USER_ID, USER_PASSWORD,
		USER_NAME,
		USER_SAMPEL_ADDRESS,
		USER_DETAL_ADDRESS,
		USER_IDCARD,
		USER_MOBILEPHONE,USER_EMAIL,
		USER_SEX,
		USER_CDNIP,USER_CDNPORT,
		USER_TYPE;//如果WX 的请装微信ID填入USER_ID
	protected String NICKNAME;
	protected String SIGNATURE;
	protected String USER_BIRTH;
	protected String USERSCORE;//用户积分
	protected String PHOTOPATH;//用户头像地址
	/**
	 * Last non-empty URL passed to a create method; null until then.
	 */
	protected String portalUrl=null;
	/**
	 * Prefix joined to the server's "photo" attribute when the login createUser builds PHOTOPATH.
	 */
	protected String allPath = "http://203.0.113.10:6819/Config/ImageServer";

	protected String uploadPath = "http://203.0.113.10:6819/ImageServer/UploadServlet";
		
	/**
	 * Logs in with UserExtSP.packLogin and copies the profile from the reply's "row" element into
	 * the fields. A null password is sent as an empty string.
	 */
	public void createUser(String strUserID,String userPasswd,String url) throws Throwable{
		if(strUserID==null)throw new NullPointerException("USER ID is null!");
		if(userPasswd==null)userPasswd="";

		// A null or empty url keeps whatever portal was set before; otherwise both the field and
		// the SIT singleton switch, so this login already goes to the new portal.
		if(url!=null&&url.length()>0){
			portalUrl=url;
			SIT.getInstance().setRealPortalURL(portalUrl);
		}


		XMLObject packResult=UserExtSP.packLogin(getLocalIP(),
				getAndroidVer(), "", "", "", "", strUserID, userPasswd);
		ElementData resultData=BaseFun.getResultDataElement(packResult);
		ElementData user = BaseFun.codingTransSpecialChar(resultData).getElementData("row");

		// USER_ID and USER_PASSWORD keep the caller's values, while every other field comes from
		// the server row.
		USER_ID=strUserID;
		USER_PASSWORD=userPasswd;
		USER_NAME=user.getAttributeValue("name");
		USER_SAMPEL_ADDRESS=user.getAttributeValue("sample_address");
		USER_DETAL_ADDRESS=user.getAttributeValue("detail_address");
		USER_IDCARD=user.getAttributeValue("id_card");
		USER_MOBILEPHONE=user.getAttributeValue("mobile");
		USER_EMAIL=user.getAttributeValue("email");
		USER_SEX=user.getAttributeValue("sex");
		USER_TYPE=user.getAttributeValue("user_type_id");
		USERSCORE=user.getAttributeValue("score");//积分
		USER_BIRTH=user.getAttributeValue("birth");//生日
		// Plain concatenation, so a photo attribute "/a.jpg" gives allPath + "/a.jpg", and a null
		// attribute gives allPath followed by the text "null".
		PHOTOPATH = allPath+user.getAttributeValue("photo");//用户头像
		NICKNAME=user.getAttributeValue("nickname");//昵称
		SIGNATURE=user.getAttributeValue("signature");//签名

	}

	/**
	 * Registers a new account, then fills the profile with the given mobile and email plus fixed
	 * placeholder values instead of reading them from the reply. USERSCORE, PHOTOPATH, NICKNAME,
	 * SIGNATURE and USER_BIRTH keep whatever they held before.
	 */
	public void createUser(String userID, String userPasswd, String mobile, String email, String url) throws Throwable{
		if(userID==null)throw new NullPointerException("USER ID is null!");
		if(userPasswd==null)userPasswd="";
		if(url!=null&&url.length()>0){
			portalUrl=url;
			SIT.getInstance().setRealPortalURL(portalUrl);
		}

		XMLObject packResult=UserExtSP.register(getLocalIP(),
				getAndroidVer(), "", "", "", "", userID, userPasswd, mobile, email,"","");
		ElementData resultData=BaseFun.getResultDataElement(packResult);
		// The converted result is dropped; only an exception thrown by these calls stops the
		// fields below from being set.
		BaseFun.codingTransSpecialChar(resultData);

		USER_ID=userID;
		USER_NAME="unknow";
		USER_PASSWORD=userPasswd;
		USER_SAMPEL_ADDRESS="CN";
		USER_DETAL_ADDRESS="中国";
		USER_IDCARD="unknow";
		USER_MOBILEPHONE=mobile;
		USER_EMAIL=email;
		USER_SEX="unknow";

		// The CDN host and port are fixed values here, not taken from the server.
		USER_CDNIP = "portal.example";
		USER_CDNPORT = "5819";
		USER_TYPE="APP";
		
		dbInfo=null;
	}

	/**
	 * Finds a WeChat account by unionid and creates it when the query returns no rows, then fills
	 * the profile with fixed values for a WEIXIN user. Sex "1" maps to 男, and any other value,
	 * null included, maps to 女.
	 */
	public void createWXUser(String openid, String nickname, String sex, String unionid, String icon,String url) throws Throwable {
		String gender;
		if("1".equals(sex)){
			gender="男";
		}else {
			gender="女";
		}
		// The gender choice above runs before this check, but no request is sent without a
		// unionid.
		if(unionid==null)throw new NullPointerException("USER ID is null!");
		if(nickname==null)nickname="";

		if(url!=null&&url.length()>0){
			portalUrl=url;
			SIT.getInstance().setRealPortalURL(portalUrl);
		}

		// Queries with user type "WEIXIN" and the unionid, in "Single" mode.
		XMLObject packResult=BOSSUserSP.packQuery(getLocalIP(),
				getAndroidVer(), "", "", "", "", "", "","","","WEIXIN","",unionid,
				"","","","",
				"","","","",
				"","","","",
				"","","","",
				"Single", "1", "1");

		ElementData resultData=BaseFun.getResultDataElement(packResult);
		resultData=BaseFun.codingTransSpecialChar(resultData);

		List<ElementData> users = resultData.getElementDatas("row");

		// The nickname is cleaned only when a new account is created; for an existing account the
		// caller's nickname goes into USER_NAME unchanged.
		if(users.size()==0){
			// Drops ";"-separated pieces that start with "&#". For "&#123;Tom" the pieces are
			// "&#123" and "Tom", so nks is "Tom"; if every piece is dropped, the original nickname
			// is kept.
			String[] nk=nickname.split(";");
			String nks="";
			for(int i=0;i<nk.length;i++){
				if(!nk[i].startsWith("&#")){
					nks=nks+nk[i];
				}
			}
			if(!nks.equals("")){
				nickname=nks;
			}
			// If "&#" is still present, keeps only the last non-empty piece after splitting on it,
			// so "Tom&#123" becomes "123".
			if(nickname.lastIndexOf("&#")>=0){
				String[] nk2=nickname.split("&#");
				for(int t=0;t<nk2.length;t++){
					if(nk2[t].length()>0){
						nickname=nk2[t];
					}
				}
			}

			// Creates the account with password "111111" and passes the current time, formatted by
			// getStringTime and converted by DATE.getMillisStringByTimeString.
			packResult = BOSSUserSP.packAddSingle(getLocalIP(),
					getAndroidVer(), "", "", "", "", unionid, "0", "0","WEIXIN","111111","111111",nickname,gender,"","","",DATE.getMillisStringByTimeString(this.getStringTime()),"","","$","","","CN","中国","OPEN","");

			resultData=BaseFun.getResultDataElement(packResult);
			resultData=BaseFun.codingTransSpecialChar(resultData);
		}



		//写死的111111 密码
		USER_ID = unionid;
		USER_NAME = nickname;
		USER_PASSWORD = "111111";
		USER_SAMPEL_ADDRESS = "CN";
		USER_DETAL_ADDRESS = "中国";
		USER_IDCARD = "unknow";
		USER_MOBILEPHONE = "";
		USER_EMAIL = "";
		USER_SEX = gender;
		USER_CDNIP = "cdn1.portal.example";
		USER_CDNPORT = "5820";
		USER_TYPE = "WEIXIN";
		// Clears the extra profile fields, so values left from an earlier login on this object do
		// not carry over.
		USERSCORE="";//积分
		PHOTOPATH = "";//用户头像
		NICKNAME="";//会员昵称
		SIGNATURE="";//签名

		dbInfo = null;
	}
	//PS: 修改用户信息，both 邮箱和手机必须有输入
	public boolean updateUserInfo(String pNewMOBILE,String pNewEMAIL,
			String pOldPASSWD,String pNewPassword,String pReNewPassword) throws Throwable {
		// "$" tells the server a field is unchanged; a new mobile or email that differs only in
		// letter case from the stored one still counts as unchanged.
		String newPhone = "$";
		if(!pNewMOBILE.equalsIgnoreCase(this.USER_MOBILEPHONE)){
			newPhone = pNewMOBILE;
		}
		String newEmail = "$";
		if(!pNewEMAIL.equalsIgnoreCase(this.USER_EMAIL)){
			newEmail = pNewEMAIL;
		}
		// Checks run in this order: new password and its confirmation must match, the old password
		// must equal the stored one, and a request that changes nothing is rejected.
		if(!pNewPassword.equals(pReNewPassword)){
			throw new Exception( "新密码不相同");
		}
		if(!this.USER_PASSWORD.equals(pOldPASSWD)){
			throw new Exception("旧密码不正确");
		}
		// Example: old and new password both "abc" with mobile and email equal to the stored ones
		// throws, while the same passwords with a new email go through.
		if(pOldPASSWD.equals(pNewPassword)
				&& (newPhone.equals("$") && newEmail.equals("$"))){
			throw new Exception("新密码与当前密码相同");
		}

		// USER_ID is sent both as the user id and as the target account.
		XMLObject packResult=BOSSUserSP.packUpdateUser(getLocalIP(),
				getAndroidVer(), "", "", USER_ID,
				USER_NAME,USER_ID,newPhone, newEmail, pOldPASSWD, pNewPassword,pReNewPassword);

		ElementData resultData=BaseFun.getResultDataElement(packResult);
		BaseFun.codingTransSpecialChar(resultData);

		// Local fields change only for values longer than two characters, so an empty mobile or
		// email leaves the stored one in place.
		if(pNewPassword.length()>2){
			this.USER_PASSWORD = pNewPassword;
		}
		if(pNewEMAIL.length()>2){
			this.USER_EMAIL = pNewEMAIL;
		}
		if(pNewMOBILE.length()>2){
			this.USER_MOBILEPHONE = pNewMOBILE;
		}
		return true;
	}
	//修改别名
	public boolean updateUserInfo(String applianceId, String applianceNikeName,String applianceCity) throws Throwable {

		XMLObject updateInfo = TUserProductSP.packUpdateUserProduct("",
				getAndroidVer(), "", "", "", "", this.USER_ID, applianceId, applianceCity, "会呼吸的家", applianceNikeName);
		ElementData resultData=BaseFun.getResultDataElement(updateInfo);
		String opresult=BaseFun.codingTransSpecialChar(resultData).getAttributeValue("result");
		if("success".equalsIgnoreCase(opresult)){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Registers through BOSSUserSP.register and reports true only on a "success" result; unlike
	 * createUser it does not touch the profile fields.
	 */
	public boolean registerUserInfo(String name, String password,String info) throws Throwable {

		XMLObject updateInfo = BOSSUserSP.register("1",
				getAndroidVer(), "", "", "", "",
				name, password, info,"");
		ElementData resultData=BaseFun.getResultDataElement(updateInfo);
		String opresult=BaseFun.codingTransSpecialChar(resultData).getAttributeValue("result");
		if("success".equalsIgnoreCase(opresult)){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Looks up the "CDN_MAIN" node and returns the whole result element on "success". Any other
	 * result, or any Throwable while reading the reply, gives null.
	 */
	public ElementData  requestPortalNodeInfo(String userName){

		
		XMLObject object = SASysCDNSP.packQuery("", getAndroidVer(), "", "", "", "", "", "", "", "CDN_MAIN",
				"","","","","",
				"","","","","",
				"",
				"Single", "1", "1");
		try {
			ElementData resultData = BaseFun.getResultDataElement(object);
			resultData= BaseFun.codingTransSpecialChar(resultData);
			String opresult=resultData.getAttributeValue("result");
			if("success".equalsIgnoreCase(opresult)){
				return resultData;
			}else{
				return null;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Sends a prepared request to the given URL and decodes the reply; errors are printed and null
	 * is returned. The URL stays set on the SIT singleton afterwards, so later instance calls also
	 * go there.
	 */
	public static ElementData invokeService(XMLObject req, String url) {
		ElementData resultData=null;
		try {
			SIT.getInstance().setRealPortalURL(url);
			XMLObject xmlo = SIT.getInstance().invokeService(req);
			resultData = XML2Data.decodeXMLObject(xmlo);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return resultData;
	}

	/**
	 * Resolves an address from the public IP reported by the portal. Any failure falls back to the
	 * fixed code "CN:44:3"; null comes back only if that fallback also throws.
	 */
	public CAddress getAddress(){
		CAddress address=null;
		try {
			address= POSSAddress.getAddressFromIP(getRemoteIP());
		} catch (Throwable e) {
			try {
				address = new CAddress("CN:44:3");
			} catch (Throwable e1) {
				e1.printStackTrace();
			}
		}
		return address;
	}

	/**
	 * Posts to the portal's ClientInfo page and reads RemoteIP from resultdata/row; a missing
	 * element or network error is thrown to the caller.
	 */
	public static String getRemoteIP() throws Throwable{
		String result=HTTPClient.receiveDataByBytes("http://portal.example:6819/PortalServer/ClientInfo","request","","UTF-8");
		XMLObject resultxml=XMLBuilder.getXMLByString(result);
		return resultxml.getRootElement().getChild("resultdata").getChild("row").getAttributeValue("RemoteIP");
	}

	/**
	 * Same ClientInfo reply as getRemoteIP, reading NowTime; a value that is not a whole number
	 * throws NumberFormatException.
	 */
	public static Long getRemoteServerTime() throws Throwable{
		String result=HTTPClient.receiveDataByBytes("http://portal.example:6819/PortalServer/ClientInfo","request","","UTF-8");
		XMLObject resultxml=XMLBuilder.getXMLByString(result);
		return Long.valueOf(resultxml.getRootElement().getChild("resultdata").getChild("row").getAttributeValue("NowTime"));
	}
	
	/**
	 * Walks every interface and address and keeps the last non-loopback IPv4 address seen, so with
	 * several interfaces the result depends on enumeration order. Returns null when none is found
	 * or a SocketException occurs.
	 */
	public static String getLocalIP(){
		String LOCAL_IP = null;
 		 try {
 		  for (Enumeration<NetworkInterface> en = NetworkInterface
 		    .getNetworkInterfaces(); en.hasMoreElements();) {
 		   NetworkInterface intf = en.nextElement();
 		   for (Enumeration<InetAddress> enumIpAddr = intf
 		     .getInetAddresses(); enumIpAddr.hasMoreElements();) {
 		    InetAddress inetAddress = enumIpAddr.nextElement();
 		    if (!inetAddress.isLoopbackAddress()
 		      && (inetAddress instanceof Inet4Address)) {
 		    	LOCAL_IP = inetAddress.getHostAddress().toString();
 		    }
 		   }
 		  }
 		 } catch (SocketException ex) {
 			 ex.printStackTrace();
 		 }
 		return LOCAL_IP;
	}
	
	/**
	 * Returns support_functions from the first row of a model query; the text is not passed
	 * through codingTransSpecialChar.
	 */
	public String getSAModelFuctions(String model) throws Throwable{
		XMLObject req=SAAppliancesModelSP.packQuery(getLocalIP(),getAndroidVer(), "", "", this.USER_ID,this.USER_NAME,model);
		return BaseFun.getResultDataElement(req).getElementData("row").getAttributeValue("support_functions");
	}
	
	/**
	 * Queries one model in "Single" mode and returns its model_type, again without
	 * codingTransSpecialChar.
	 */
	public String getSAModelType(String model) throws Throwable{
		XMLObject req=SAAppliancesModelSP.packQuery(getLocalIP(),getAndroidVer(), "", "", this.USER_ID,this.USER_NAME,"",model,
				"","","","","",
				"","","","","",
				"",
				"Single", "1", "1");
		ElementData resultData=BaseFun.getResultDataElement(req);
		ElementData row=resultData.getElementData("row");
		return row.getAttributeValue("model_type");
	}
	
	/**
	 * Returns pro_model for the product whose module id matches, from the first row.
	 */
	public String getSAModelFromModuleID(String module_id) throws Throwable{
		XMLObject request=SAAppliancebProductSP.packQuery(getLocalIP(),
				getAndroidVer(), "", "",this.USER_ID,this.USER_NAME,
				"","","","","","","",module_id,
				"","","","","","",
				"Single", "1", "1");
		ElementData resultData=BaseFun.getResultDataElement(request);
		resultData=BaseFun.codingTransSpecialChar(resultData);
		ElementData sa=resultData.getElementData("row");
		return sa.getAttributeValue("pro_model");
	}

	/**
	 * Lists models filtered by "aircon" in "List" mode and copies twelve attributes of each row
	 * into its own map; no rows gives an empty list.
	 */
	public List<HashMap<String, String>> getModelList() throws Throwable{
		List<HashMap<String, String>> result=  new ArrayList<HashMap<String, String>>();
		XMLObject request=SAAppliancesModelSP.packQuery(getLocalIP(),
				getAndroidVer(), "", "",this.USER_ID,this.USER_NAME,
				"","","aircon",
				"","","","","",
				"","","","","",
				"List", "1", "1");
		ElementData resultData=BaseFun.getResultDataElement(request);
		resultData=BaseFun.codingTransSpecialChar(resultData);
		List<ElementData> sa=resultData.getElementDatas("row");
		for(ElementData elementData:sa){
			HashMap<String, String> resu = new HashMap<String, String>();
			resu.put("model_id", elementData.getAttributeValue("model_id"));
			resu.put("model_name", elementData.getAttributeValue("model_name"));
			resu.put("support_functions", elementData.getAttributeValue("support_functions"));
			resu.put("model_type", elementData.getAttributeValue("model_type"));
			resu.put("model_brand", elementData.getAttributeValue("model_brand"));
			resu.put("model_parentid", elementData.getAttributeValue("model_parentid"));
			resu.put("up_market_date", elementData.getAttributeValue("up_market_date"));
			resu.put("model_status", elementData.getAttributeValue("model_status"));
			resu.put("parameter", elementData.getAttributeValue("parameter"));
			resu.put("minute_parameter", elementData.getAttributeValue("minute_parameter"));
			resu.put("model_picture", elementData.getAttributeValue("model_picture"));
			resu.put("soft_version", elementData.getAttributeValue("soft_version"));
			result.add(resu);
		}
		return result;
	}
	
	/**
	 * Replaces dbInfo with a fresh map before checking for a row, so when no product matches the
	 * method returns null and the cache is left empty, which makes getOnline return false. On
	 * success the returned map is dbInfo itself, so edits by the caller change what getOnline
	 * sees.
	 */
	public HashMap<String, String> getSAInfoFromModuleID(String module_id) throws Throwable{
		XMLObject request=SAAppliancebProductSP.packQuery(getLocalIP(),
				getAndroidVer(), "", "",this.USER_ID,this.USER_NAME,
				"","","","","","","",module_id,
				"","","","","","",
				"Single", "1", "1");
		ElementData resultData=BaseFun.getResultDataElement(request);
		resultData=BaseFun.codingTransSpecialChar(resultData);
		ElementData sa=resultData.getElementData("row");
		dbInfo=new HashMap<String, String>();
		if (sa == null) {
			return null;
		}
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
	 * True only when the first row's bind_status is exactly "1".
	 */
	public boolean getBindStatusFromModuleID(String module_id) throws Throwable{
		XMLObject request=TUserProductSP.packQuery(getLocalIP(),
				getAndroidVer(), "", "",this.USER_ID,this.USER_NAME,this.USER_ID,
				module_id,"","","","","","Single", "1", "1");
		ElementData resultData=BaseFun.getResultDataElement(request);
		resultData=BaseFun.codingTransSpecialChar(resultData);
		ElementData sa=resultData.getElementData("row");
		return sa.getAttributeValue("bind_status").equals("1");
	}
	
	/**
	 * Reads only the cache filled by getSAInfoFromModuleID and sends no request; true only when
	 * is_online is "1", false when dbInfo is null or lacks the key.
	 */
	public boolean getOnline() throws Throwable{
		String ret="";
		if(dbInfo!=null && dbInfo.containsKey("is_online")){
			ret=dbInfo.get("is_online");
		}
		return ret.equals("1");
	}
	
	/**
	 * Binds an appliance to the current user after filling defaults and returns true whenever no
	 * exception is thrown.
	 */
	public boolean AddBandApplianceUser(String module_no,String alias,String pro_code,
			String pro_model,String area_code,String area_detail,String wifi_name,String sa_total_type) throws Throwable{
		
		if(module_no==null){throw new NullPointerException("Module No is Null.");}
		if(pro_code==null){throw new NullPointerException("Product Code is Null.");}
		if(wifi_name==null){throw new NullPointerException("Wifi SSID is Null.");}
		// pro_code must have at least 15 characters, which also keeps the 14-character substring
		// below in range.
		if(pro_code.length()<15){throw new Exception("Product Code is Error.");}
		// Default alias is the last four characters of module_no, so "A1B2C3D4" gives "C3D4"; a
		// module_no shorter than four throws StringIndexOutOfBoundsException.
		if(alias==null||alias.trim().length()==0){alias=module_no.substring(module_no.length()-4);}
		// Default model is the first 14 characters of pro_code, so "123456789012345" gives
		// "12345678901234".
		if(pro_model==null||pro_model.trim().length()==0){pro_model=pro_code.substring(0, 14);}
		CAddress useraddress=null;
		// The network address lookup runs at most once and is shared by both defaults.
		if(area_code==null||area_code.trim().length()==0){
			useraddress=getAddress();area_code=useraddress.getCode();
		}
		
		if(area_detail==null||area_detail.trim().length()==0){
			if(useraddress==null){
				useraddress=getAddress();
			}
			area_detail=useraddress.getLocalName();
			
		}
		// This check runs after any address lookup above, so a null sa_total_type can still cost a
		// network call before failing.
		if(sa_total_type==null){throw new Exception("sa_total_type  is Null.");}
		
		XMLObject req=TUserProductSP.packRegister(getLocalIP(),
				getAndroidVer(), "", "", this.USER_ID,this.USER_NAME,this.USER_ID,
				module_no,alias,pro_code,pro_model,area_code,area_detail,wifi_name,sa_total_type);
		ElementData resultData=BaseFun.getResultDataElement(req);
		BaseFun.codingTransSpecialChar(resultData);
		return true;
	}

	/**
	 * Lists the user's appliances through packQuerySmart and copies eleven attributes of each row
	 * into a map; no rows gives an empty list.
	 */
	public List<HashMap<String, String>> getSAList() throws Throwable {
		List<HashMap<String, String>> result=  new ArrayList<HashMap<String, String>>();
		XMLObject req= SAAppliancebProductSP.packQuerySmart("",getAndroidVer(), "", "", "", "", this.USER_ID,"List","1","100");
		ElementData resultData=BaseFun.getResultDataElement(req);

		List<ElementData> salist=BaseFun.codingTransSpecialChar(resultData).getElementDatas("row");

		for(ElementData sa:salist){
			HashMap<String, String> resu = new HashMap<String, String>();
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
			result.add(resu);
		}

		return result;
	}
	
	
	/**
	 * Unbinds one module for the current user, sending the stored password; returns true unless an
	 * exception is thrown.
	 */
	public boolean RemoveBandSAUser(String module_no) throws Throwable{
		XMLObject req=TUserProductSP.packUnbindSignalAppliance(getLocalIP(),
				getAndroidVer(), "", "", this.USER_ID,this.USER_NAME,this.USER_ID,
				module_no,this.USER_PASSWORD);
		ElementData resultData=BaseFun.getResultDataElement(req);
		BaseFun.codingTransSpecialChar(resultData);
		return true;
	}
	
	/**
	 * Unbinds using the caller's password instead of the stored one; returns true unless an
	 * exception is thrown.
	 */
	public boolean RemoveAllBandSAUser(String module_no,String wifi_name,String user_password) throws Throwable{
		XMLObject req=TUserProductSP.packUnbindAllAppliance(getLocalIP(),
				getAndroidVer(), "", "", this.USER_ID,this.USER_NAME,this.USER_ID,
				module_no,wifi_name,user_password);
		ElementData resultData=BaseFun.getResultDataElement(req);
		BaseFun.codingTransSpecialChar(resultData);
		return true;
	}

	/**
	 * Current local time as "yyyy-MM-dd HH:mm:ss"; createWXUser converts this into the value it
	 * sends.
	 */
	public String getStringTime() {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
		String strTime = df.format(new Date());
		return strTime;
	}

	/**
	 * File name from the current time to the second plus ".jpg", so two calls within one second
	 * give the same name.
	 */
	public static String getImgeName(){
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
		String strTime=df.format(new Date())+".jpg";
		return strTime;
	}
	/**
	 * Turns null into an empty string and returns any other value unchanged.
	 */
	protected static String format(String para){
		return para==null?"":para;
	}
	

	public String getUSER_ID() {
		return USER_ID;
	}
	
	public String getUSER_PASSWORD() {
		return USER_PASSWORD;
	}
	
	
	public String getUSER_NAME() {
		return USER_NAME;
	}


	public String getUSER_SAMPEL_ADDRESS() {
		return USER_SAMPEL_ADDRESS;
	}


	public String getUSER_DETAL_ADDRESS() {
		return USER_DETAL_ADDRESS;
	}


	public String getUSER_IDCARD() {
		return USER_IDCARD;
	}


	public String getUSER_MOBILE() {
		return USER_MOBILEPHONE;
	}


	public String getUSER_EMAIL() {
		return USER_EMAIL;
	}


	public String getUSER_SEX() {
		return USER_SEX;
	}


	public String getUSER_CDNIP() {
		return USER_CDNIP;
	}


	public String getUSER_CDNPORT() {
		return USER_CDNPORT;
	}
	
	public String getUSER_TYPE() {
		return USER_TYPE;
	}

	/**
	 * Returns the live cache, not a copy, or null before getSAInfoFromModuleID runs.
	 */
	public HashMap<String, String> getDbInfo() {
		return dbInfo;
	}


	public String getPortalUrl() {
		return portalUrl;
	}

	public String getUSERSCORE() {
		return USERSCORE;
	}

	public String getPHOTOPATH() {
		return PHOTOPATH;
	}

	public String getNICKNAME() {
		return NICKNAME;
	}

	public String getSIGNATURE() {
		return SIGNATURE;
	}

	public String getUSER_BIRTH() {
		return USER_BIRTH;
	}

	/**
	 * Client description sent with most requests, such as
	 * "MODEL:<model>,SYS:Android,SDK:<sdk>,VER:<release>", built from android.os.Build.
	 */
	public static String getAndroidVer(){
		String ver = "MODEL:"+Build.MODEL+",SYS:Android,SDK:"+Build.VERSION.SDK+",VER:"+Build.VERSION.RELEASE;
		return ver;
	}

}
