package com.dorvadex.android.livehome.poss;

import android.os.Build;

import com.livehome.smartbox.sp.SmartBoxSP;
import com.livehome.smartbox.sp.SmartBoxUserSP;
import com.valtabex.boss.sp.customer.BOSSUserSP;
import com.valtabex.saoss.afsalesite.sp.TSAAFSaleSiteSP;
import com.valtabex.saoss.appliances.sp.ModuleWeixinSP;
import com.valtabex.saoss.appliances.sp.ProductShareSP;
import com.valtabex.saoss.appliances.sp.SAAppliancebProductSP;
import com.valtabex.saoss.appliances.sp.SAWeixinSmartSP;
import com.valtabex.saoss.appliances.sp.TUserProductSP;
import com.valtabex.saoss.appliances.sp.UserProductCommentSP;
import com.valtabex.saoss.message.sp.PushMessageSP;
import com.valtabex.saoss.message.sp.SAMessageDetailSP;
import com.valtabex.saoss.sys.cdn.sp.SASysCDNSP;
import com.valtabex.saoss.syscode.sp.SAAPPVersionInfoSP;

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

/**
 * LiveHome用户实体类。
 */
public class LHUser{
	
	private static final String TAG = "LHUser";
	/** 当前用户唯一实体 */
	private static LHUser instance;
	/** 用户已获取的智能盒缓存 */
	private HashMap<String,LHSmartBox> BoxList = new HashMap<String,LHSmartBox>();
	
	/** 用户登录地址，未指定时为空 */
	private String portalUrl = null;
	
	/** 用户身份证号 */
	private String USER_IDCARD;
	/** 用户电子邮件 */
	private String USER_EMAIL;
	/** 用户手机号 */
	private String USER_MOBILEPHONE;
	/** 用户密码 */
	private String USER_PASSWORD;
	/** 用户登录ID */
	private String USER_ID;
	
	/** 用的CDNIP地址，暂时未用 */
	private String USER_CDNIP;
	
	/** 用户CDN端口地址，暂时未用 */
	private String USER_CDNPORT;
	
	/** 用户来源 */
	private String USER_TYPE;
	
	/** 用户姓名 */
	private String USER_NAME;
	/** 用户地址简写 */
	private String USER_SAMPEL_ADDRESS;
	/** 用户详细地址 */
	private String USER_DETAL_ADDRESS;
	/** 用户性别 "男" or "女" or "unknow" */
	private String USER_SEX;
	/** 此实体数据库数据 */
	private HashMap<String,String> dbInfo;
	/** 制定软件更新参数缓存 */
	private HashMap<String,String> moduleVersion;
	
	/**
	 * An instance field initializer, so the SDK level is read from Build each time an LHUser is
	 * constructed, before the constructor body runs.
	 */
	int currentapiVersion = android.os.Build.VERSION.SDK_INT;

	/**
	 * Performs no server call and fills no user fields; every getInstance overload shown uses one
	 * of the networked constructors instead.
	 */
	private LHUser()
	{
	}

	/** 私用构造函数，用户登陆 */
	private LHUser(String strUserID,String userPasswd,String url) throws Throwable
	{
		// A null ID is rejected before any network traffic. A null password is sent as an empty
		// string rather than failing.
		if(strUserID == null) throw new NullPointerException("USER ID is null!");
		
		if(userPasswd==null) userPasswd = "";
		// Only a non-empty url changes anything: it is kept in portalUrl and handed to the SIT
		// singleton before the request is built. A null or empty url leaves the SIT setting
		// untouched by this constructor.
		if(url != null && url.length() > 0)
		{
			portalUrl = url;
			SIT.getInstance().setRealPortalURL(portalUrl);
		}
		// The four empty strings fill request slots that this login does not set; the local IP may
		// be null if getLocalIP finds no IPv4 address.
		XMLObject req = BOSSUserSP.packLogin(getLocalIP(), getAndroidVer(), "", "", "", "", strUserID, userPasswd);
		
		// A failed call throws out of the constructor before any field is assigned, so getInstance
		// leaves the static instance null and the next call can retry.
		ElementData resultData =  BaseFun.getResultDataElement(req,SIT.getInstance().getHostPort()+"/BSSServer/BOSSUserServ");

		// Every reply in this class goes through codingTransSpecialChar before attributes are
		// read, so the values stored here are the converted ones.
		resultData =  BaseFun.codingTransSpecialChar(resultData);
		// Only the first "row" is read. USER_ID and USER_PASSWORD come from the arguments, while
		// the profile fields come from that row's attributes.
		ElementData user =resultData.getElementData("row");
		USER_ID = strUserID;
		USER_PASSWORD = userPasswd;
		USER_NAME = user.getAttributeValue("name");
		USER_SAMPEL_ADDRESS = user.getAttributeValue("sample_address");
		USER_DETAL_ADDRESS = user.getAttributeValue("detail_address");
		USER_IDCARD = user.getAttributeValue("id_card");
		USER_MOBILEPHONE = user.getAttributeValue("mobile");
		USER_EMAIL = user.getAttributeValue("email");
		USER_SEX = user.getAttributeValue("sex");
		USER_TYPE = user.getAttributeValue("user_type_id");
	}

	/** 私用构造函数，注册 */
	private LHUser(String userID,String userPasswd,String mobile,String email,String url) throws Throwable
	{
		// Same preconditions as the login constructor: a null ID throws before any request, and a
		// null password becomes an empty string.
		if(userID == null) throw new NullPointerException("USER ID is null!");
		
		if(userPasswd==null) userPasswd = "";
		if(url != null && url.length() > 0)
		{
			portalUrl = url;
			SIT.getInstance().setRealPortalURL(portalUrl);
		}
		// Unlike the login path, this request goes through the one-argument getResultDataElement,
		// with no service path appended to the host.
		XMLObject req = BOSSUserSP.register(getLocalIP(), getAndroidVer(), "", "", "", "",
				userID, userPasswd, mobile, email);
		
		ElementData resultData =  BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		// The reply is converted but never read. After a call that does not throw, the profile
		// fields are filled with fixed placeholder values instead of server data, and dbInfo
		// starts out null.
		USER_ID = userID;
		USER_NAME = "unknow";
		USER_PASSWORD = userPasswd;
		USER_SAMPEL_ADDRESS = "CN";
		USER_DETAL_ADDRESS = "中国";
		USER_IDCARD = "unknow";
		USER_MOBILEPHONE = mobile;
		USER_EMAIL = email;
		USER_SEX = "unknow";
		USER_CDNIP = "portal.example";
		USER_CDNPORT = "5819";
		USER_TYPE = "APP";
		dbInfo = null;
		
	}
		
	/** 私用构造函数，微信用户登录（不存在时先注册） */
	private LHUser(String openid,String nickname,String sex,String unionid,String icon,String url) throws Throwable
	{

		// The sex code maps "1" to 男. Any other value, null included, maps to 女, and the result is
		// both sent on registration and kept in USER_SEX.
		String docs="";
				
		if("1".equals(sex))
			docs="男";
		else
			docs="女";
				
		// unionid becomes USER_ID, so it is the required argument here. The null check runs after
		// the sex mapping but before any request is made.
		if(unionid == null) throw new NullPointerException("USER ID is null!");
		if(nickname==null) nickname = "";
		if(url != null && url.length() > 0)
		{
			portalUrl = url;
			SIT.getInstance().setRealPortalURL(portalUrl);
		}
		
		
		ElementData resultData;
		// Looks up an existing account by unionid under the user type "WEIXIN", as a single-row
		// query.
		XMLObject req = BOSSUserSP.packQuery(getLocalIP(), getAndroidVer(), "", "", "", "", "", "", "", "", "WEIXIN", "", unionid, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "Single", "1", "1");
		
		resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		List<ElementData> users = resultData.getElementDatas("row");
		ElementData user = null;
		// An empty result means no account exists yet. The nickname is cleaned and a new account
		// is added. Otherwise the first row is kept and the nickname is left as passed in.
		if(users.size()==0)
		{
			// 去掉昵称中"&#"开头的字符实体
			String []nk=nickname.split(";");
			String nks="";
			for(int i=0;i<nk.length;i++)
			{
				if(!nk[i].startsWith("&#"))
				{
					nks+=nk[i];
				}
			}
			// If every piece started with "&#", nks is empty and the nickname keeps its raw value
			// for the second pass.
			if(!nks.equals(""))
			{
				nickname=nks;
			}
			// Second pass, only while "&#" remains: split on it and keep the last non-empty piece.
			// For "Tom&#123" the pieces are "Tom" and "123", so the nickname becomes "123".
			if(nickname.lastIndexOf("&#")>=0)
			{
				String [] nk2=nickname.split("&#");
				for(int t=0;t<nk2.length;t++)
				{
					if(nk2[t].length()>0)
						nickname=nk2[t];
				}
			}
			// The registration time comes from getStringTime and is converted to a millisecond
			// string by DATE. The reply is converted but not otherwise read.
			req=BOSSUserSP.packAddSingle(getLocalIP(),getAndroidVer(), "", "", "", "", unionid, "0", "0", "WEIXIN", "111111", "111111", nickname, docs, "", "", "", DATE.getMillisStringByTimeString(this.getStringTime()), "", "", "$", "", "", "CN", "中国", "OPEN", "");
			resultData = BaseFun.getResultDataElement(req);
			resultData = BaseFun.codingTransSpecialChar(resultData);
		}
		else
		{
			// An existing account contributes only its mobile attribute. All other fields below
			// are set to fixed values whichever branch ran.
			user = users.get(0);
		}
		
		USER_ID = unionid;
		USER_NAME = nickname;
		USER_PASSWORD = "111111";
		USER_SAMPEL_ADDRESS = "CN";
		USER_DETAL_ADDRESS = "中国";
		USER_IDCARD = "unknow";
		// user is non-null only when the lookup returned a row. A newly added account gets an
		// empty mobile number.
		if(user != null)
		{
			USER_MOBILEPHONE = user.getAttributeValue("mobile");
		}
		else
			USER_MOBILEPHONE = "";
		USER_EMAIL = "";
		USER_SEX = docs;
		USER_CDNIP = "cdn.portal.example";
		USER_CDNPORT = "5820";
		USER_TYPE = "WEIXIN";
		dbInfo = null;
	}
	
	/**
	 * Returns null before any entry point has succeeded and after LogOff, so callers of this
	 * overload must check for null.
	 */
	public static LHUser getInstance()
	{
		return instance;
	}
	/** 
	 * 登录用户唯一入口（第一次调用用户登录，以后不需要登录）
	 * @param strUserID 用户账号
	 * @param userPasswd 用户密码
	 * @param url 登录地址
	 * @return LHUser实例
	 * @throws Throwable 登录错误
	 */
	public static LHUser getInstance(String strUserID,String userPasswd,String url) throws Throwable
	{
		// The account is built only when no instance exists. A second call with other credentials
		// returns the existing user without contacting the server, so LogOff must run first to
		// switch accounts.
		if(instance == null)
			instance = new LHUser(strUserID,userPasswd,url);
		return instance;
	}
	
	/**
	 * 注册用户唯一入口（第一次注册用户登录，以后不需要登录）
	 * @param userID 用户账号
	 * @param userPasswd 用户密码
	 * @param mobile 手机号
	 * @param email 电子邮件
	 * @param url 登录的地址
	 * @return LHUser实例
	 * @throws Throwable 注册失败问题
	 */
	public static LHUser getInstance(String userID,
			String userPasswd,String mobile,String email,String url) throws Throwable
	{
		// The same single-instance rule applies: registration runs only when no user is signed in.
		// Otherwise the current instance is returned and the arguments are ignored.
		if(instance == null)
			instance = new LHUser(userID,userPasswd,mobile,email,url);
		return instance;
	}
	
	/**
	 * 获取微信的登陆和实例化
	 * @param openid  微信平台的Openid
	 * @param nickname 微信平台的昵称
	 * @param sex 微信平台的性别
	 * @param unionid 微信平台的unionID
	 * @param url  平台地址
	 * @return
	 * @throws Throwable
	 */
	public static LHUser getWeixinInstance(String openid,String nickname,String sex,String unionid,String icon,String url) throws Throwable
	{
		// The same single-instance rule applies to the open-id path. The constructor may add a
		// server account as a side effect of the first call only.
		if(instance == null)
			instance = new LHUser(openid,nickname,sex,unionid,icon,url);
		return instance;
	}
	
	/**
	 * 更新用户手机号、电子邮件和密码
	 * @param pNewMOBILE 新的手机号码
	 * @param pNewEMAIL 新的邮箱地址
	 * @param pOldPASSWD 旧密码
	 * @param pNewPassword 新的密码
	 * @param pReNewPassword 重新输入的新密码
	 */
	public boolean updateUserInfo(String pNewMOBILE,String pNewEMAIL,String pOldPASSWD,String pNewPassword,String pReNewPassword) throws Throwable
	{
		// "$"表示该项不修改
		String newPhone = "$";
		if(!pNewMOBILE.equalsIgnoreCase(USER_MOBILEPHONE)){
			newPhone = pNewMOBILE;
		}

		String newEmail = "$";
		if(!pNewEMAIL.equalsIgnoreCase(USER_EMAIL)){
			newEmail = pNewEMAIL;
		}

		// The checks run in a fixed order: new password mismatch, then the old password against
		// the cached USER_PASSWORD (no server check), then nothing to change. For example, old
		// "a", new "a", same phone and email throws the third exception, while a changed phone
		// lets the same passwords through.
		if(!pNewPassword.equals(pReNewPassword))
		{
			throw new Exception("新密码不相同");			
		}
		else if(!USER_PASSWORD.equals(pOldPASSWD))
		{
			throw new Exception("旧密码不正确");			
			
		}else if(pOldPASSWD.equals(pNewPassword) && newPhone.equals("$") && newEmail.equals("$"))
		{
			throw new Exception("新密码与当前密码相同");			
		}
		
		// USER_ID fills both the caller slot and the target-account slot. The three password
		// arguments are sent as given.
		XMLObject req = BOSSUserSP.packUpdateUser(getLocalIP(),getAndroidVer(), "", "",
				USER_ID, USER_NAME, USER_ID, newPhone, newEmail,pOldPASSWD,pNewPassword,pReNewPassword);

		ElementData resultData =  BaseFun.getResultDataElement(req);
		
		resultData = BaseFun.codingTransSpecialChar(resultData);
		
		// The local copies change only after the server call returns without throwing, and only
		// for values longer than two characters. Sending an empty email replaces nothing locally,
		// even though the empty string went to the server.
		if(pNewPassword.length() > 2)
			USER_PASSWORD = pNewPassword;
		if(pNewEMAIL.length() > 2)
			USER_EMAIL = pNewEMAIL;
		if(pNewMOBILE.length() > 2)
			USER_MOBILEPHONE = pNewMOBILE;

		// Failures surface only as thrown exceptions. A normal return is always true.
		return true;
	}
	
	/**
	 * 获取用户ID
	 * @return 用户ID
	 */
	public String getUSER_ID(){
		return USER_ID;
	}
	
	/**
	 * 获取用户密码
	 * @return 用户密码
	 */
	public String getUSER_PASSWD(){
		return USER_PASSWORD;
	}
	
	/**
	 * 获取用户Email
	 * @return 用户Email
	 */
	public String getUSER_EMAIL(){
		return USER_EMAIL;
	}
	
	/**
	 * 获取用户手机号
	 * @return 手机号
	 */
	public String getUSER_MOBILE(){
		return USER_MOBILEPHONE;
	}
	
	
	/**
	 * 获取用户来源
	 * @return 用户来源
	 */
	public String getUSER_TYPE(){
		// Holds the server's user_type_id after login, "APP" after registration, or "WEIXIN" after
		// the open-id path.
		return USER_TYPE;
	}
	
	/**
	 * 获取用户名称
	 * @return 用户名称
	 */
	public String getUSER_NAME(){
		return USER_NAME;
	}

	/**
	 * 更新数据库中用当前用户的云数据
	 * @return 是否更新成功
	 */
	public boolean updateUserInfo(String applianceId,String applianceNikeName,String applianceCity) throws Throwable
	{
		// This overload updates an appliance record for the user, not the profile. It sends an
		// empty local IP and a fixed area label string along with the given city and nickname.
		boolean isOk = false;

		XMLObject updateInfo =TUserProductSP.packUpdateUserProduct("", getAndroidVer(), "", "",
				"", "", USER_ID, applianceId, applianceCity, "会呼吸的家", applianceNikeName);
		
		ElementData resultData =  BaseFun.getResultDataElement(updateInfo,SIT.getInstance().getHostPort()+"/SAOSSServer/TUserProductServ");
		resultData = BaseFun.codingTransSpecialChar(resultData);
		String opresult = resultData.getAttributeValue("result");
		// Success requires a "result" attribute equal to "success", ignoring case. A missing
		// attribute or any other value returns false rather than throwing.
		if("success".equalsIgnoreCase(opresult)){
			isOk = true;
		}
		return isOk;
	}

	/**
	 * 注册用户
	 * @param name			用户名//邮箱/手机号
	 * @param password		密码
	 * @param info			验证方式
	 * @return
	 * @throws Throwable
	 */
	public boolean registerUserInfo(String name,String password,String info) throws Throwable{
		boolean isOk = false;

		// The first slot carries "1" where other methods pass the local IP. info goes where the
		// constructor passes the mobile number, and the email slot is empty. The signed-in
		// instance is not changed.
		XMLObject updateInfo =BOSSUserSP.register("1", getAndroidVer(), "", "", "","",name, password,info, "");
		
		ElementData resultData =  BaseFun.getResultDataElement(updateInfo);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		String opresult = resultData.getAttributeValue("result");
		// As in the appliance update, true only for a "success" result attribute, ignoring case.
		if("success".equalsIgnoreCase(opresult)){
			isOk = true;
		}
		return isOk;
	
	} 
	/**
	 * 请求PORTAL主节点信息
	 * @param userName 用户名
	 * @return PORTAL主节点信息
	 */
	public ElementData requestPortalNodeInfo(String userName) throws Throwable
	{
		// Queries the CDN service for the type "CDN_MAIN" as a single-row lookup; the userName
		// argument does not appear in the request.
		XMLObject packResult = SASysCDNSP.packQuery("", getAndroidVer(), "", "",
				"", "", "", "", "", "CDN_MAIN", "", "", "", "", "", "", "",
				"", "", "", "", "Single", "1", "1");
		
		ElementData resultData =  BaseFun.getResultDataElement(packResult,SIT.getInstance().getHostPort()+"/SAOSSServer/SASysCDNServ");
		resultData = BaseFun.codingTransSpecialChar(resultData);
		// Returns whatever getElementData yields for "row". Callers get the node's attributes
		// directly.
		return resultData.getElementData("row");
	}
	
	/**
	 * Static and independent of the signed-in user. It repoints the SIT singleton at url, invokes
	 * it and decodes the reply without codingTransSpecialChar. Any Throwable is swallowed, so a
	 * null result is the only sign of failure.
	 */
	public static ElementData invokeService(XMLObject req,String url)
	{
		ElementData resultData = null;
		try{
		SIT.getInstance().setRealPortalURL(url);
		XMLObject resultObject = SIT.getInstance().invokeService(req);
		resultData = XML2Data.decodeXMLObject(resultObject);
		}
		catch(Throwable e)
		{
			
		}
		return resultData;
	}
	
	/**
	 * 获取当前用户的地址信息
	 * @return 地址信息
	 */
	public CAddress getAddress()
	{
		// First looks up the remote IP over HTTP, then resolves it to an address. Any failure
		// falls back to a fixed CAddress code. If that also throws, null is returned, and the
		// binding methods below would then fail on getCode or getLocalName.
		CAddress address = null;
		try {
			address = POSSAddress.getAddressFromIP(getRemoteIP());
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
	 * 注销本次用户登录
	 */
	public void LogOff()
	{
		// Clears the static instance first, so getInstance() returns null from then on. This
		// object's identity fields are also nulled, so anyone still holding it sends null IDs.
		// BoxList, moduleVersion, portalUrl, USER_TYPE and the CDN fields are left as they were.
		instance = null;
		USER_ID = null;
		USER_NAME = null;
		USER_PASSWORD = null;
		USER_SAMPEL_ADDRESS = null;
		USER_DETAL_ADDRESS = null;
		USER_IDCARD = null;
		USER_MOBILEPHONE = null;
		USER_EMAIL = null;
		USER_SEX = null;
		dbInfo = null;
	}

	
	/**
	 * 获取当前用户的远程IP地址
	 * @return 远程IP地址
	 */
	public static String getRemoteIP() throws Throwable
	{
		// Each call makes its own HTTP request and walks resultdata, then row, to read RemoteIP.
		// getRemoteServerTime reads NowTime from the same kind of reply.
		String result = HTTPClient.receiveDataByBytes("http://portal.example:6819/PortalServer/ClientInfo", 
				"request", "", "UTF-8");
		
		XMLObject resultxml = XMLBuilder.getXMLByString(result);

		return resultxml.getRootElement().getChild("resultdata").getChild("row").getAttributeValue("RemoteIP");
	}
	
	/**
	 * 获取服务器端当前的时间
	 * @return 服务器当前时间
	 */
	public static Long getRemoteServerTime() throws Throwable
	{
		String result = HTTPClient.receiveDataByBytes("http://portal.example:6819/PortalServer/ClientInfo", 
				"request", "", "UTF-8");
		
		XMLObject resultxml = XMLBuilder.getXMLByString(result);

		// NowTime is parsed with Long.valueOf, so a non-numeric or missing value throws instead of
		// returning a default. No unit conversion is done here.
		return Long.valueOf(resultxml.getRootElement().getChild("resultdata").getChild("row").getAttributeValue("NowTime"));
	}
    
	/**
	 * 获取当前设备的IP地址
	 * @return 当前设备的IP地址
	 */
    public static String getLocalIP() {
        // Scans every interface and overwrites LOCAL_IP on each match, so the last non-loopback
        // IPv4 address in enumeration order wins. The result is null when there is none.
        String LOCAL_IP = null;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr
                            .nextElement();
                    // IPv6 and loopback addresses are skipped, so a device with only IPv6
                    // connectivity reports null.
                    if (!inetAddress.isLoopbackAddress()
                            && (inetAddress instanceof Inet4Address)) {
                        LOCAL_IP = inetAddress.getHostAddress()
                                .toString();
                    }
                }
            }
        } catch (SocketException ex) {
            // On SocketException the trace is printed and whatever was found before the failure is
            // returned, possibly null.
            ex.printStackTrace();
        }
        return LOCAL_IP;
    }
    
    /**
     * 根据模块ID获取产品型号
     * @param module_id 模块ID
     * @return 产品型号
     * @throws Throwable
     */
    	public String getSAModelFromModuleID(String module_id) throws Throwable
		{
			// Sends the same product query as getSAInfoFromModuleID but keeps only pro_model,
			// without touching dbInfo. If no row comes back, reading the attribute from a null row
			// throws NullPointerException.
			String ret = "";
			XMLObject req = SAAppliancebProductSP.packQuery(getLocalIP(), getAndroidVer(),
					"", "", USER_ID, USER_NAME, "", "", "", "", "", "", "",
					module_id, "", "", "", "", "", "", "Single", "1", "1");

			ElementData resultData = BaseFun.getResultDataElement(req,SIT.getInstance().getHostPort()+"/SAOSSServer/SAAppliancebProductServ");
			resultData =  BaseFun.codingTransSpecialChar(resultData);
			ElementData sa =resultData.getElementData("row");
			ret=sa.getAttributeValue("pro_model");
			return ret;
		}
    	/**
    	 * 获取模块的绑定状态
    	 * @param module_id 模块ID
    	 * @return  true成功绑定,否则为FALSE
    	 * @throws Throwable
    	 */
    	public boolean getBindStatusFromModuleID(String module_id) throws Throwable
		{
			// USER_ID fills both the caller slot and the owner slot, so this reports the binding
			// of the module to the signed-in user.
			boolean ret = false;
			XMLObject req = TUserProductSP.packQuery(getLocalIP(), getAndroidVer(),
					"", "", USER_ID, USER_NAME, USER_ID, module_id, "", "", "",
					"", "", "Single", "1", "1");

			ElementData resultData = BaseFun.getResultDataElement(req,SIT.getInstance().getHostPort()+"/SAOSSServer/TUserProductServ");
			resultData =  BaseFun.codingTransSpecialChar(resultData);
			ElementData sa =resultData.getElementData("row");
			// Only the exact string "1" means bound. Any other value returns false.
			ret=(sa.getAttributeValue("bind_status")).equals("1");
			return ret;
		}
		/**
		 * 获取模块信息（用于全新模块），未绑定时调用
		 * @param module_id 模块ID
		 * @return 模块信息
		 * @throws Throwable
		 */
		public HashMap<String,String> getSAInfoFromModuleID(String module_id) throws Throwable
		{
			// dbInfo is replaced with a fresh map before the null check. A missing row therefore
			// returns null and leaves dbInfo empty, so the module getters below then return "" or
			// false.
			XMLObject req = SAAppliancebProductSP.packQuery(getLocalIP(), getAndroidVer(),
					"", "", USER_ID, USER_NAME, "", "", "", "", "", "", "",
					module_id, "", "", "", "", "", "", "Single", "1", "1");

			ElementData resultData = BaseFun.getResultDataElement(req,SIT.getInstance().getHostPort()+"/SAOSSServer/SAAppliancebProductServ");
			resultData =  BaseFun.codingTransSpecialChar(resultData);
			ElementData sa =resultData.getElementData("row");
			dbInfo = new HashMap<String,String>();
			if (sa == null) {
				return null;
			}
			// Copies a fixed set of product attributes into dbInfo. The same map is returned, so
			// changes made by the caller are seen by the getters.
			dbInfo.put("pro_id", sa.getAttributeValue("pro_id"));
			dbInfo.put("pro_name", sa.getAttributeValue("pro_name"));
			dbInfo.put("pro_model", sa.getAttributeValue("pro_model"));
			dbInfo.put("pro_status", sa.getAttributeValue("pro_status"));
			dbInfo.put("sa_total_type", sa.getAttributeValue("sa_total_type"));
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
		 * 获取模块ID
		 * @return 模块ID
		 * @throws Throwable
		 */
		public String getModuleID() throws Throwable{
			// The cache getters read dbInfo and return "" when getSAInfoFromModuleID was never
			// called, returned no row, or the key is absent. This one returns module_no.
			return (dbInfo != null && dbInfo.containsKey("module_no") ? dbInfo.get("module_no") : "");
		}
		/**
		 * 获取产品ID
		 * @return 产品ID
		 * @throws Throwable
		 */
		public String getProuctID() throws Throwable{
			// Despite the ID wording, this reads the pro_model entry of the cache.
			return (dbInfo != null && dbInfo.containsKey("pro_model") ? dbInfo.get("pro_model") : "");
		}
		/**
		 * 获取PORDUCT CODE
		 * @return
		 * @throws Throwable
		 */
		public String getProuctCode() throws Throwable{
			return (dbInfo != null && dbInfo.containsKey("pro_code") ? dbInfo.get("pro_code") : "");
		}
		/**
		 * 获取模块在线状态
		 * @return 在线为TRUE,否则为FALSE
		 * @throws Throwable
		 */
		public boolean getOnline() throws Throwable{
			// True only when the cached is_online value is exactly "1". A missing cache or missing
			// key gives false.
			String ret = "";
			if((dbInfo != null && dbInfo.containsKey("is_online"))){
				ret = dbInfo.get("is_online");
			}
			return ret.equals("1");
		}
		/**
		 * 获取模块的WIFI NAME
		 * @return
		 * @throws Throwable
		 */
		public String getRouteName() throws Throwable{
			// Returns the cached wifi_name, or "" when nothing is cached.
			String ret = "";
			if((dbInfo != null && dbInfo.containsKey("wifi_name"))){
				ret = dbInfo.get("wifi_name");
			}
			return ret;
		}
		/**
		 * 调用POSS平台中的TUserProduct服务，绑定一个新空调到POSS平台。
		 * @param module_no 空调模块编码(AIH-W401-****)
		 * @param alias 空调昵称（默认为空调模块编码后4位）
		 * @param pro_code 空调产品的产品编码
		 * @param pro_model 空调产品型号（默认是product_code的前14位）
		 * @param area_code 区域编号(默认是用户当前IP定位所在地区)
		 * @param area_detail 所在区域名称（默认是用户当前IP定位所在地区）
		 * @param wifi_name 空调连接wifi的SSID
		 * @return 绑定成功为TRUE,绑定异常时抛出异常
		 * @throws Throwable
		 */
	public boolean AddBandAirconUser(String module_no,String alias,String pro_code,String pro_model,
			String area_code,String area_detail,String wifi_name) throws Throwable
	{					
		// The three required values are checked for null before any format check or request.
		if(module_no == null) throw new NullPointerException("Module No is Null.");			
		if(pro_code == null) throw new NullPointerException("Product Code is Null.");
		if(wifi_name == null) throw new NullPointerException("Wifi SSID is Null.");

		// The module number must start with the fixed module prefix, and the product code must
		// have at least 15 characters. Both are checked before any lookup or request.
		if(!module_no.startsWith("AIH-W401-")) throw new Exception("Module No is Error.");
		if(pro_code.length() < 15) throw new Exception("Product Code is Error.");

		// A blank alias becomes the last four characters of module_no: a number ending in 1A2B
		// gives "1A2B".
		if(alias == null || alias.trim().length() == 0) alias = module_no.substring(module_no.length()-4);
		// A blank model becomes the first 14 characters of pro_code. The length check above
		// guarantees those 14 characters exist: a 15-character "ABCDEFGHIJKLMNO" gives
		// "ABCDEFGHIJKLMN".
		if(pro_model == null || pro_model.trim().length() == 0) pro_model = pro_code.substring(0,14);

		// useraddress is shared by both defaults, so at most one getAddress lookup runs even when
		// both area values are blank.
		CAddress useraddress = null;
		if(area_code == null || area_code.trim().length() ==0){
			useraddress = getAddress();
			area_code= useraddress.getCode();
		}
		if(area_detail == null || area_detail.trim().length() ==0){
			if(useraddress == null)useraddress = getAddress();
			area_detail = useraddress.getLocalName();
		};

		// The appliance type is fixed to "aircon". USER_ID fills both the caller slot and the
		// owner slot.
		XMLObject req = TUserProductSP.packRegister(getLocalIP(),getAndroidVer(), "", "",
				USER_ID, USER_NAME, USER_ID, module_no, alias, pro_code,
				pro_model, area_code, area_detail, wifi_name,"aircon");

		ElementData resultData =  BaseFun.getResultDataElement(req,SIT.getInstance().getHostPort()+"/SAOSSServer/TUserProductServ");

		resultData = BaseFun.codingTransSpecialChar(resultData);

		// The reply is converted but not inspected. Errors surface only as thrown exceptions, so a
		// normal return is always true.
		return true;
	}



	public boolean AddUserDirectBind(String module_no) throws Throwable
	{
		// Apart from the null check, no validation is done locally. All binding rules rest with
		// the server.
		if(module_no == null) throw new NullPointerException("Module No is Null.");

		XMLObject req = TUserProductSP.packUserDirectBind(getLocalIP(),getAndroidVer(), "", "",USER_ID, USER_NAME, USER_ID, module_no);

		ElementData resultData =  BaseFun.getResultDataElement(req,SIT.getInstance().getHostPort()+"/SAOSSServer/TUserProductServ");

		resultData = BaseFun.codingTransSpecialChar(resultData);

		return true;
	}


	/**
	 * Same defaults as the aircon binding, but with no prefix check on module_no. If alias is
	 * blank, module_no needs at least four characters, or substring throws
	 * StringIndexOutOfBoundsException.
	 */
	public boolean AddBandApplianceUser(String module_no,String alias,String pro_code,String pro_model,
			String area_code,String area_detail,String wifi_name,String sa_total_type) throws Throwable
	{					
		if(module_no == null) throw new NullPointerException("Module No is Null.");			
		if(pro_code == null) throw new NullPointerException("Product Code is Null.");
		if(wifi_name == null) throw new NullPointerException("Wifi SSID is Null.");
		
		if(pro_code.length() < 15) throw new Exception("Product Code is Error.");
		
		if(alias == null || alias.trim().length() == 0) alias = module_no.substring(module_no.length()-4);
		if(pro_model == null || pro_model.trim().length() == 0) pro_model = pro_code.substring(0,14);
		
		CAddress useraddress = null;
		if(area_code == null || area_code.trim().length() ==0){
			useraddress = getAddress();
			area_code= useraddress.getCode();
		}
		if(area_detail == null || area_detail.trim().length() ==0){
			if(useraddress == null)useraddress = getAddress();
			area_detail = useraddress.getLocalName();
		};

		// The null check on sa_total_type runs after the area defaults, so a getAddress lookup may
		// already have happened when it throws.
		if(sa_total_type==null) throw new Exception("sa_total_type  is Null.");
		
		/**绑定前先执行一次家电配置*/
		LHAirconSet.ForceSyncDB();
		
		// Runs only after LHAirconSet.ForceSyncDB has returned. If that sync throws, no binding
		// request is sent.
		XMLObject req = TUserProductSP.packRegister(getLocalIP(),getAndroidVer(), "", "",
				USER_ID, USER_NAME, USER_ID, module_no, alias, pro_code,
				pro_model, area_code, area_detail, wifi_name,sa_total_type);

		ElementData resultData =  BaseFun.getResultDataElement(req,SIT.getInstance().getHostPort()+"/SAOSSServer/TUserProductServ");

		resultData = BaseFun.codingTransSpecialChar(resultData);

		return true;
	}


	/**
	 * Takes the same validation and defaulting steps as AddBandApplianceUser, plus brand and
	 * function fields for packRegisterOem.
	 */
	public boolean AddBandApplianceOemUser(String module_no,String alias,String pro_code,String pro_model,
									   String area_code,String area_detail,String wifi_name,String sa_total_type,
									   String model_brand,String support_functions) throws Throwable
	{
		if(module_no == null) throw new NullPointerException("Module No is Null.");
		if(pro_code == null) throw new NullPointerException("Product Code is Null.");
		if(wifi_name == null) throw new NullPointerException("Wifi SSID is Null.");

		if(pro_code.length() < 15) throw new Exception("Product Code is Error.");

		if(alias == null || alias.trim().length() == 0) alias = module_no.substring(module_no.length()-4);
		if(pro_model == null || pro_model.trim().length() == 0) pro_model = pro_code.substring(0,14);

		CAddress useraddress = null;
		if(area_code == null || area_code.trim().length() ==0){
			useraddress = getAddress();
			area_code= useraddress.getCode();
		}
		if(area_detail == null || area_detail.trim().length() ==0){
			if(useraddress == null)useraddress = getAddress();
			area_detail = useraddress.getLocalName();
		};

		if(sa_total_type==null) throw new Exception("sa_total_type  is Null.");

		/**绑定前先执行一次家电配置*/
		LHAirconSet.ForceSyncDB();

		// The defaulted pro_model fills two parameter positions of packRegisterOem. model_brand
		// and support_functions are passed through unchecked.
		XMLObject req = TUserProductSP.packRegisterOem(getLocalIP(),getAndroidVer(), "", "",
				USER_ID, USER_NAME, USER_ID, module_no, alias, pro_code,
				pro_model, area_code, area_detail, wifi_name,sa_total_type,model_brand,pro_model,support_functions);

		ElementData resultData =  BaseFun.getResultDataElement(req,SIT.getInstance().getHostPort()+"/SAOSSServer/TUserProductServ");

		resultData = BaseFun.codingTransSpecialChar(resultData);

		return true;
	}



	/**
	 * Returns the server's version map only when the server version is newer. The result is null
	 * when there is no usable row, the versions match ignoring case, or compareVersion ranks the
	 * current version higher. For example, current "2.1.0" against server "2.0.9" gives null,
	 * while "2.0" against "2.0.1" returns the map.
	 */
	public HashMap<String,String> haveLiveHomeUpdate(String currentVersion) throws Throwable
	{
		if(currentVersion == null || currentVersion.trim().length() == 0) throw new Exception("currentVersion is null.");
		
		HashMap<String,String> result = getUpdateVersionPath("0", "", "app_live_home_android", "");
		if(result ==	null)
		{
			result = null;
		}
		else
		{
			// app_version comes from a map that getUpdateVersionPath returns only when storge_path
			// is non-blank.
			String app_version = result.get("app_version");
			if(app_version.equalsIgnoreCase(currentVersion))
			{
				result = null;
			}else
			{
				// A positive result means currentVersion is ahead. A negative result keeps the map
				// as an available update.
				int compareResult = compareVersion(currentVersion, app_version);
				if(compareResult > 0){
					result = null;
				}
			}
		}
		return result;
	}
	
	/**
	 * The same decision as the update check above, queried under its own app name with provider
	 * "0".
	 */
	public HashMap<String,String> haveAirconSetUpdate(String currentVersion) throws Throwable
	{
		if(currentVersion == null || currentVersion.trim().length() == 0) throw new Exception("currentVersion is null.");
		
		HashMap<String,String> result = getUpdateVersionPath("0", "", "app_airconset_android", "");
		if(result ==	null)
		{
			result = null;
		}
		else
		{
			String app_version = result.get("app_version");
			if(app_version.equalsIgnoreCase(currentVersion))
			{
				result = null;
			}else
			{
				int compareResult = compareVersion(currentVersion, app_version);
				if(compareResult > 0){
					result = null;
				}
			}
		}
		return result;
	}

	/**
	 * The same logic again, differing only in the app name sent to getUpdateVersionPath.
	 */
	public HashMap<String,String> haveHisenseUpdate(String currentVersion) throws Throwable
	{
		if(currentVersion == null || currentVersion.trim().length() == 0) throw new Exception("currentVersion is null.");
		
		HashMap<String,String> result = getUpdateVersionPath("0", "", "app_hisense_android", "");
		if(result ==	null)
		{
			result = null;
		}
		else
		{
			String app_version = result.get("app_version");
			if(app_version.equalsIgnoreCase(currentVersion))
			{
				result = null;
			}else
			{
				int compareResult = compareVersion(currentVersion, app_version);
				if(compareResult > 0){
					result = null;
				}
			}
		}
		return result;
	}
	
	/**
	 * The same logic again, differing only in the app name sent to getUpdateVersionPath.
	 */
	public HashMap<String,String> haveKelongUpdate(String currentVersion) throws Throwable
	{
		if(currentVersion == null || currentVersion.trim().length() == 0) throw new Exception("currentVersion is null.");
		
		HashMap<String,String> result = getUpdateVersionPath("0", "", "app_kelong_android", "");
		if(result ==	null)
		{
			result = null;
		}
		else
		{
			String app_version = result.get("app_version");
			if(app_version.equalsIgnoreCase(currentVersion))
			{
				result = null;
			}else
			{
				int compareResult = compareVersion(currentVersion, app_version);
				if(compareResult > 0){
					result = null;
				}
			}
		}
		return result;
	}

	/**
	 * Compares dot-separated segments from left to right, and a missing segment counts as "0". For
	 * example, "1.2.10" against "1.2.9" compares 10 with 9 and returns a positive value, while
	 * "1.2" against "1.2.0" returns 0.
	 */
	private static int compareVersion(String a, String b)
	{
		String[] pa = a.trim().split("\\.");
		String[] pb = b.trim().split("\\.");
		for(int i = 0; i < Math.max(pa.length, pb.length); i++)
		{
			String sa = i < pa.length ? pa[i].trim() : "0";
			String sb = i < pb.length ? pb[i].trim() : "0";
			int c;
			try{
				// Numeric segments compare by value, so "10" is greater than "9", which plain
				// string order would not give.
				c = Long.valueOf(sa).compareTo(Long.valueOf(sb));
			}catch(NumberFormatException e){
				// If either segment is not a number, or overflows a long, that pair falls back to
				// a case-insensitive string comparison. For example, "1a" against "1b" is
				// negative.
				c = sa.compareToIgnoreCase(sb);
			}
			if(c != 0) return c;
		}
		return 0;
	}

	/**
	 * Looks up one application by its ID alone: provider "0", with empty name and version filters.
	 */
	public HashMap<String,String> queryVersionInfo(String papp_id) throws Throwable
	{
		return getUpdateVersionPath("0", "", "", papp_id);
	}

	/**
	 * Only the first row is used. The result is null when there are no rows or when that row's
	 * storge_path is blank, so a non-null map always carries a download path.
	 */
	public HashMap<String,String> getUpdateVersionPath(String pprovider_id,String papp_version,String papp_name ,String papp_id) throws Throwable
	{
		XMLObject req = SAAPPVersionInfoSP.packQuery(getLocalIP(),getAndroidVer(),"", "", USER_ID, USER_NAME, papp_id, pprovider_id, papp_name, papp_version, "", "", "", "List", "1", "1");

		ElementData resultData =  BaseFun.getResultDataElement(req,SIT.getInstance().getHostPort()+"/SAOSSServer/APPVersionInfoServ");
		resultData = BaseFun.codingTransSpecialChar(resultData);

		@SuppressWarnings("unchecked")
		List<ElementData> rows = resultData.getElementDatas("row");


		HashMap<String,String> result = null;
				if(rows.size() == 0){
					result = null;
				}else{

					ElementData row = rows.get(0);
					String storge_path = row.getAttributeValue("storge_path");
					if(storge_path==null || storge_path.trim().length()== 0 ){
						result = null;
					}else{
						result = new HashMap<String,String>();
						result.put("app_id", row.getAttributeValue("app_id"));
						result.put("app_os", row.getAttributeValue("app_os"));
						result.put("app_version", row.getAttributeValue("app_version"));
						result.put("version_comment", row.getAttributeValue("version_comment"));
						result.put("release_man", row.getAttributeValue("release_man"));
						result.put("storge_path", row.getAttributeValue("storge_path"));
						result.put("is_update", row.getAttributeValue("is_update"));
						result.put("note", row.getAttributeValue("note"));
						result.put("remark", row.getAttributeValue("remark"));
						result.put("provider_id", row.getAttributeValue("provider_id"));
					}
				}

		return result;
	}

	
	/**
	 * getSAInfoFromModuleID overwrites dbInfo, so the current cache is saved before the lookup and
	 * restored after it. The lookup only decides whether ForceSyncDB must run first, which it does
	 * for sa_total_type "airconset".
	 */
	public boolean RemoveBandSAUser(String module_no) throws Throwable
	{
			/***删除绑定前先执行一次家电配置*/
			HashMap<String,String> savedInfo = dbInfo;
			HashMap<String,String> tempModule = this.getSAInfoFromModuleID(module_no);
			// Restoring right after the lookup keeps getModuleID and the other getters pointing at
			// the module cached before this call.
			dbInfo = savedInfo;
			if(tempModule!=null && "airconset".equals(tempModule.get("sa_total_type"))){
				LHAirconSet.ForceSyncDB();
			}

		// The cached USER_PASSWORD goes with the unbind request. After LogOff it is null.
		XMLObject req = TUserProductSP.packUnbindSignalAppliance(getLocalIP(),getAndroidVer(), "", "", USER_ID, USER_NAME, USER_ID, module_no, USER_PASSWORD);

		ElementData resultData =  BaseFun.getResultDataElement(req,SIT.getInstance().getHostPort()+"/SAOSSServer/TUserProductServ");

		resultData =  BaseFun.codingTransSpecialChar(resultData);
		
		return true;
	}
	/**
	 * Takes the same save, lookup and restore steps and the same "airconset" sync rule as the
	 * single unbind, but the password and wifi name come from the caller instead of the cache.
	 */
	public boolean RemoveAllBandSAUser(String module_no,String wifi_name,String user_password) throws Throwable
	{
		/***删除绑定前先执行一次家电配置*/
		HashMap<String,String> savedInfo = dbInfo;
		HashMap<String,String> tempModule = this.getSAInfoFromModuleID(module_no);
		dbInfo = savedInfo;
		if(tempModule!=null && "airconset".equals(tempModule.get("sa_total_type"))){
			LHAirconSet.ForceSyncDB();
		}

		XMLObject req = TUserProductSP.packUnbindAllAppliance(getLocalIP(),getAndroidVer(), "", "", USER_ID, USER_NAME, USER_ID, module_no, wifi_name, user_password);

		ElementData resultData =  BaseFun.getResultDataElement(req,SIT.getInstance().getHostPort()+"/SAOSSServer/TUserProductServ");

		resultData =  BaseFun.codingTransSpecialChar(resultData);

		return true;
	}
	
	/**
	 * The rank is sent as its decimal string, and USER_TYPE is sent as the commenter type. The
	 * reply is not inspected, so a normal return is always true.
	 */
	public boolean AddProductComent(String pMODEL_ID,int pCOMMENT_RANK,String pCOMMENT_CONTENT) throws Throwable
	{
		XMLObject req = UserProductCommentSP.packAddSingle(getLocalIP(),getAndroidVer(), "", "",
				USER_ID, USER_NAME, USER_ID, USER_TYPE, pMODEL_ID, String.valueOf(pCOMMENT_RANK), pCOMMENT_CONTENT);
		
		ElementData resultData =  BaseFun.getResultDataElement(req);

		resultData = BaseFun.codingTransSpecialChar(resultData);

		return true;
	}
	/**
	 * Builds one map per returned "row", in reply order. An empty reply gives an empty list, not
	 * null.
	 */
	public List<HashMap<String,String>> getProductComentMessage(String pCOMMENT_ID,String pMODEL_ID) throws Throwable
	{
		XMLObject req = UserProductCommentSP.packQuery(getLocalIP(),getAndroidVer(), "", "",
				USER_ID, USER_NAME, pCOMMENT_ID, USER_ID, USER_TYPE, pMODEL_ID, "", "", "", "List", "1", "1");
		
		ElementData resultData =  BaseFun.getResultDataElement(req);

		resultData =  BaseFun.codingTransSpecialChar(resultData);
		
		List<HashMap<String,String>> result = new ArrayList<HashMap<String,String>>();
		@SuppressWarnings("unchecked")
		List<ElementData> comments = resultData.getElementDatas("row");
		for(ElementData elementData : comments)
		{
			HashMap<String,String> hs = new HashMap<String,String>();
			hs.put("comment_id", elementData.getAttributeValue("comment_id"));
			hs.put("model_id", elementData.getAttributeValue("model_id"));
			hs.put("user_id", elementData.getAttributeValue("user_id"));
			hs.put("user_type", elementData.getAttributeValue("user_type"));
			hs.put("comment_rank", elementData.getAttributeValue("comment_rank"));
			hs.put("comment_content", elementData.getAttributeValue("comment_content"));
			hs.put("comment_date", elementData.getAttributeValue("comment_date"));
			result.add(hs);
		}
		return result;
	}
	/***
	 * 获得服务消息列表
	 * @return
	 * @throws Throwable
	 */
	public List<HashMap<String,String>> getHisenseUserMessage() throws Throwable
	{
		// Each row's start_time is parsed as milliseconds and formatted by DATE. A non-numeric
		// value throws NumberFormatException and aborts the whole list.
		XMLObject req = SAMessageDetailSP.packQueryNoRead(getLocalIP(),getAndroidVer(),"", "", USER_ID, USER_NAME, "", "0", "hisense", "", USER_ID, "List", "1", "1");
		
		ElementData resultData =  BaseFun.getResultDataElement(req);

		resultData =  BaseFun.codingTransSpecialChar(resultData);
		
		List<HashMap<String,String>> result = new ArrayList<HashMap<String,String>>();
		@SuppressWarnings("unchecked")
		List<ElementData> comments = resultData.getElementDatas("row");
		for(ElementData elementData : comments)
		{
			HashMap<String,String> hs = new HashMap<String,String>();			
			hs.put("detail_id", elementData.getAttributeValue("detail_id"));
			hs.put("start_time", DATE.getDateStringByMillis(Long.valueOf(elementData.getAttributeValue("start_time"))));
			hs.put("message_title", elementData.getAttributeValue("message_title"));
			hs.put("type_id", elementData.getAttributeValue("type_id"));
			hs.put("app_content", elementData.getAttributeValue("app_content"));
			result.add(hs);
		}
		return result;
	}	
	
	/***
	 * 获得服务消息详情
	 * @return
	 * @throws Throwable
	 */
	public HashMap<String,String> getHisenseUserMessageDetail(String detail_id) throws Throwable
	{
		// A single-row query for one detail_id. A missing row makes the attribute reads throw
		// NullPointerException, and start_time gets the same millisecond conversion as in the
		// list.
		XMLObject req = SAMessageDetailSP.packQueryNoRead(getLocalIP(),getAndroidVer(),"", "", USER_ID, USER_NAME, detail_id, "0", "hisense", "", USER_ID, "Single", "1", "1");
		
		ElementData resultData =  BaseFun.getResultDataElement(req);

		resultData =  BaseFun.codingTransSpecialChar(resultData);
		
		HashMap<String,String> hs = new HashMap<String,String>();
		ElementData elementData = resultData.getElementData("row");
		hs.put("user_id", elementData.getAttributeValue("user_id"));		
		hs.put("detail_id", elementData.getAttributeValue("detail_id"));
		hs.put("start_time", DATE.getDateStringByMillis(Long.valueOf(elementData.getAttributeValue("start_time"))));
		hs.put("message_title", elementData.getAttributeValue("message_title"));
		hs.put("type_id", elementData.getAttributeValue("type_id"));
		hs.put("app_content", elementData.getAttributeValue("app_content"));
		return hs;
	}
	/***
	 * 获得服务消息列表
	 * @return
	 * @throws Throwable
	 */
	public List<HashMap<String,String>> getKelongUserMessage() throws Throwable
	{
		// Same query as the earlier message list except for the provider string, and each map also
		// carries user_id.
		XMLObject req = SAMessageDetailSP.packQueryNoRead(getLocalIP(),getAndroidVer(),"", "", USER_ID, USER_NAME, "", "0", "kelong", "", USER_ID, "List", "1", "1");
		
		ElementData resultData =  BaseFun.getResultDataElement(req);

		resultData =  BaseFun.codingTransSpecialChar(resultData);
		
		List<HashMap<String,String>> result = new ArrayList<HashMap<String,String>>();
		@SuppressWarnings("unchecked")
		List<ElementData> comments = resultData.getElementDatas("row");
		for(ElementData elementData : comments)
		{
			HashMap<String,String> hs = new HashMap<String,String>();
			hs.put("user_id", elementData.getAttributeValue("user_id"));
			hs.put("detail_id", elementData.getAttributeValue("detail_id"));
			hs.put("start_time", DATE.getDateStringByMillis(Long.valueOf(elementData.getAttributeValue("start_time"))));
			hs.put("message_title", elementData.getAttributeValue("message_title"));
			hs.put("type_id", elementData.getAttributeValue("type_id"));
			hs.put("app_content", elementData.getAttributeValue("app_content"));
			result.add(hs);
		}
		return result;
	}
	
	/***
	 * 获得服务消息内容
	 * @return
	 * @throws Throwable
	 */
	public HashMap<String,String> getKelongUserMessageDetail(String detail_id) throws Throwable
	{
		// A single-detail query under the second provider string, with the same start_time
		// conversion and the same need for a returned row.
		XMLObject req = SAMessageDetailSP.packQueryNoRead(getLocalIP(),getAndroidVer(),"", "", USER_ID, USER_NAME, detail_id, "0", "kelong", "", USER_ID, "Single", "1", "1");
		
		ElementData resultData =  BaseFun.getResultDataElement(req);

		resultData =  BaseFun.codingTransSpecialChar(resultData);
		
		HashMap<String,String> hs = new HashMap<String,String>();
		ElementData elementData = resultData.getElementData("row");
		hs.put("user_id", elementData.getAttributeValue("user_id"));		
		hs.put("detail_id", elementData.getAttributeValue("detail_id"));
		hs.put("start_time", DATE.getDateStringByMillis(Long.valueOf(elementData.getAttributeValue("start_time"))));
		hs.put("message_title", elementData.getAttributeValue("message_title"));
		hs.put("type_id", elementData.getAttributeValue("type_id"));
		hs.put("app_content", elementData.getAttributeValue("app_content"));
		return hs;
	}



	/**
	 * 根据智能盒ID获取智能盒实例，不存在时创建并缓存
	 * @param boxid
	 * @return
	 */
	public LHSmartBox getSmartBox(String boxid) throws Throwable
	{
		// Smart boxes are cached per user object by ID. If the LHSmartBox constructor throws,
		// nothing is cached, so the next call tries again. The cache is not cleared by LogOff.
		LHSmartBox sBox = BoxList.get(boxid);
		if(sBox == null)
		{
			sBox = new LHSmartBox(boxid);
			BoxList.put(boxid, sBox);
		}
		return sBox;
	}
	
	/**
	 * 注册智能盒
	 * @param smartBoxId
	 * @param alias
	 * @param localIp
	 * @param localPort
	 * @param remote
	 * @return
	 */
	public boolean registerSmartBoxUser(String userId, String smartBoxId,
			String alias, String localIp, String localPort,	String remote,
			String localSsid,String addressId,String addressDetail,
			String smartMode,String hwVersion,String swVersion,String smartboxType,
			String smartboxName,String productId,String modelType) throws Throwable
	{
		// userId is the account being bound and may differ from the signed-in USER_ID, which is
		// sent only as the caller.
		XMLObject req = SmartBoxUserSP.packRegister(getLocalIP(),getAndroidVer(), "", "",
				USER_ID, USER_NAME, userId, smartBoxId, alias, localIp, localPort, remote,
				localSsid, addressId, addressDetail, smartMode, hwVersion, swVersion,smartboxType,
				smartboxName,productId,modelType );
		
		ElementData resultData =  BaseFun.getResultDataElement(req,SIT.getInstance().getHostPort()+"/SAOSSServer/SmartBoxUserServ");

		resultData = BaseFun.codingTransSpecialChar(resultData);

		return true;
	}
	/**
	 * 读取用户绑定的智能盒
	 */
	public List<HashMap<String,String>> getSmartBoxByUser() throws Throwable
	{
		// Filters by USER_ID as owner. Every row becomes a map, and the list is empty when nothing
		// is bound.
		List<HashMap<String,String>> result = new ArrayList<HashMap<String,String>>();
		XMLObject req = SmartBoxUserSP.packQuerySmartBoxByUser(getLocalIP(),getAndroidVer(), "", "",
				USER_ID, USER_NAME, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", USER_ID, "", "", "", "", "List",
				"1", "1");
		
		ElementData resultData =  BaseFun.getResultDataElement(req,SIT.getInstance().getHostPort()+"/SAOSSServer/SmartBoxUserServ");
	
		resultData =  BaseFun.codingTransSpecialChar(resultData);
		
		@SuppressWarnings("unchecked")
		List<ElementData> sa =resultData.getElementDatas("row");
		for(ElementData elementData : sa)
		{
			HashMap<String,String> resu = new HashMap<String,String>();
			resu.put("smartbox_id", elementData.getAttributeValue("smartbox_id"));
			resu.put("local_ip", elementData.getAttributeValue("local_ip"));
			resu.put("local_port", elementData.getAttributeValue("local_port"));
			resu.put("remote", elementData.getAttributeValue("remote"));
			resu.put("local_ssid", elementData.getAttributeValue("local_ssid"));
			resu.put("address_id", elementData.getAttributeValue("address_id"));
			resu.put("address_detail", elementData.getAttributeValue("address_detail"));
			resu.put("smart_mode", elementData.getAttributeValue("smart_mode"));
			resu.put("hw_version", elementData.getAttributeValue("hw_version"));
			resu.put("sw_version", elementData.getAttributeValue("sw_version"));
			resu.put("online_status", elementData.getAttributeValue("online_status"));
			resu.put("smartbox_type", elementData.getAttributeValue("smartbox_type"));
			resu.put("smartbox_name", elementData.getAttributeValue("smartbox_name"));
			// start_date and bind_date go through the String overload of
			// DATE.getDateStringByMillis, not through Long.valueOf as the message dates do.
			resu.put("start_date", DATE.getDateStringByMillis(elementData.getAttributeValue("start_date")));
			resu.put("note", elementData.getAttributeValue("note"));
			resu.put("remark", elementData.getAttributeValue("remark"));
			resu.put("user_id", elementData.getAttributeValue("user_id"));
			resu.put("alias", elementData.getAttributeValue("alias"));
			resu.put("bind_date", DATE.getDateStringByMillis(elementData.getAttributeValue("bind_date")));
			resu.put("juerisdiction", elementData.getAttributeValue("juerisdiction"));

			result.add(resu);
		}
		
		return result;
	}
	
	/***
	 * 解除智能盒绑定
	 * @param userId
	 * @param smartBoxId
	 * @return
	 * @throws Throwable
	 */
	public boolean removeSmartBoxUserBind(String userId, String smartBoxId) throws Throwable
	{
		// Removes one user's binding to one box. The caller identity comes from the cached USER_ID
		// and USER_NAME.
		XMLObject req = SmartBoxUserSP.packDelSingle(getLocalIP(),getAndroidVer(), "", "",
				USER_ID, USER_NAME, userId, smartBoxId);

		ElementData resultData =  BaseFun.getResultDataElement(req,SIT.getInstance().getHostPort()+"/SAOSSServer/SmartBoxUserServ");

		resultData = BaseFun.codingTransSpecialChar(resultData);
		
		return true;
	}
	
	/***
	 * 删除智能盒所有绑定用户
	 * @param smartBoxId 智能盒ID
	 * @return 成功为true，失败抛出异常
	 * @throws Throwable
	 */
	public boolean removeAllSmartBoxUserBind(String smartBoxId) throws Throwable
	{
		// Clears every user bound to the box. The reply is not inspected, so a normal return is
		// always true.
		XMLObject req = SmartBoxUserSP.packRemoveAllBindUser(getLocalIP(),getAndroidVer(), "", "", 
				USER_ID, USER_NAME, smartBoxId);

		ElementData resultData =  BaseFun.getResultDataElement(req,SIT.getInstance().getHostPort()+"/SAOSSServer/SmartBoxUserServ");
		
		resultData = BaseFun.codingTransSpecialChar(resultData);
		
		return true;
	}
	
	/**
	 * 更新智能盒的绑定
	 * @param userId
	 * @param smartBoxId
	 * @param newALIAS
	 * @param newJUERISDICTION
	 * @return
	 * @throws Throwable
	 */
	public boolean updateSmartBoxUserBind(String userId,String smartBoxId,String newALIAS,String newJUERISDICTION) throws Throwable
	{
		// Changes the alias and permission of an existing binding. Failures surface only as thrown
		// exceptions.
		XMLObject req = SmartBoxUserSP.packUpdate(getLocalIP(), getAndroidVer(), "", "",
				USER_ID, USER_NAME, userId, smartBoxId, newALIAS, newJUERISDICTION);

		ElementData resultData =  BaseFun.getResultDataElement(req,SIT.getInstance().getHostPort()+"/SAOSSServer/SmartBoxUserServ");
		resultData = BaseFun.codingTransSpecialChar(resultData);
		
		return true;
	}
	
	
	/**
	 * 获取微信公众号和相关二维码信息
	 * @param module_no
	 * @return
	 * @throws Throwable
	 */
	public HashMap<String,String> getWinXinQrcode(String module_no)  throws Throwable{
		// Although the query asks for up to 100 rows, only the first "row" is read. A missing row,
		// or a non-numeric create_time, makes this throw.
		XMLObject req = ModuleWeixinSP.packQuery(getLocalIP(),getAndroidVer(), "", "",USER_ID, USER_NAME, module_no, "", "", "hisense", "", "", "List", "1", "100");
		ElementData resultData =  BaseFun.getResultDataElement(req);
		
		resultData = BaseFun.codingTransSpecialChar(resultData);
		resultData = resultData.getElementData("row");
		
		HashMap<String,String> wx = new HashMap<String,String>();
		
		wx.put("module_id",  resultData.getAttributeValue("module_id"));
		wx.put("weixin_public",  resultData.getAttributeValue("weixin_public"));
		wx.put("weixin_qrcode",  resultData.getAttributeValue("weixin_qrcode"));
		wx.put("model_type",  resultData.getAttributeValue("model_type"));
		wx.put("create_time",  DATE.getDateStringByMillis(Long.valueOf(resultData.getAttributeValue("create_time"))));
		
		
		return wx;
	}
	
	/**
	 * 获取微信公众号和相关二维码信息
	 * @param module_no
	 * @return
	 * @throws Throwable
	 */
	public HashMap<String,String> getWinXinKelongQrcode(String module_no)  throws Throwable{
		// Identical to the query above except for the provider string sent in the request.
		XMLObject req = ModuleWeixinSP.packQuery(getLocalIP(),getAndroidVer(), "", "",USER_ID, USER_NAME, module_no, "", "", "kelong", "", "", "List", "1", "100");
		ElementData resultData =  BaseFun.getResultDataElement(req);
		
		resultData = BaseFun.codingTransSpecialChar(resultData);
		resultData = resultData.getElementData("row");

		HashMap<String,String> wx = new HashMap<String,String>();
		
		wx.put("module_id",  resultData.getAttributeValue("module_id"));
		wx.put("weixin_public",  resultData.getAttributeValue("weixin_public"));
		wx.put("weixin_qrcode",  resultData.getAttributeValue("weixin_qrcode"));
		wx.put("model_type",  resultData.getAttributeValue("model_type"));
		wx.put("create_time",  DATE.getDateStringByMillis(Long.valueOf(resultData.getAttributeValue("create_time"))));
		
		
		return wx;	}
	
	/**
	 * 微信绑定模块
	 * @param weixin_id 当前微信对应的用户ID
	 * @param module_no 绑定设备的模块编号
	 * @param weixin_public 绑定设备的公众号标识
	 */	
	public boolean addWeixinBandModule(String weixin_id,String module_no,String weixin_public)  throws Throwable{
		// Links the given id to a module and public account. The last request field is left empty.
		XMLObject req = SAWeixinSmartSP.packAddSingle(getLocalIP(), getAndroidVer(), "", "", USER_ID, USER_NAME, weixin_id, module_no, weixin_public, "");
		ElementData resultData =  BaseFun.getResultDataElement(req,SIT.getInstance().getHostPort()+"/SAOSSServer/SAWeixinSmartServ");
		resultData = BaseFun.codingTransSpecialChar(resultData);
		return true;
	}
	
	/**
	 * 微信删除绑定
	 * @param weixin_id 当前微信对应的用户ID
	 */
	public boolean delWeixinBandModule(String weixin_id)  throws Throwable{
		// Unlike the add call above, this goes through the one-argument getResultDataElement, with
		// no service path appended.
		XMLObject req = SAWeixinSmartSP.packDelSelfWeiXinSmart(getLocalIP(), getAndroidVer(), "", "", USER_ID, USER_NAME, weixin_id);
		ElementData resultData =  BaseFun.getResultDataElement(req);

		resultData = BaseFun.codingTransSpecialChar(resultData);
		
		return true;
	}
	
	/**
	 * 查询智能盒信息
	 * @param smartBoxId
	 * @return
	 * @throws Throwable
	 */
	public HashMap<String,String> loginSmartBox(String smartBoxId) throws Throwable
	{
		// The local dbInfo here shadows the field, so querying a smart box never changes the
		// module cache that getModuleID and the other getters read.
		XMLObject request = SmartBoxSP.packQuery(getLocalIP(), getAndroidVer(),
				"", "", USER_ID, USER_NAME, smartBoxId, "", "", "", "", "", "",
				"Single", "1", "1");

		ElementData resultData =  BaseFun.getResultDataElement(request,SIT.getInstance().getHostPort()+"/SAOSSServer/SmartBoxServ");
		resultData =  BaseFun.codingTransSpecialChar(resultData);
		ElementData sa =resultData.getElementData("row");
		HashMap<String,String> dbInfo = new HashMap<String,String>();
		dbInfo.put("smartbox_id", sa.getAttributeValue("smartbox_id"));
		dbInfo.put("local_ip", sa.getAttributeValue("local_ip"));
		dbInfo.put("local_port", sa.getAttributeValue("local_port"));
		dbInfo.put("remote", sa.getAttributeValue("remote"));
		dbInfo.put("local_ssid", sa.getAttributeValue("local_ssid"));
		dbInfo.put("address_id", sa.getAttributeValue("address_id"));
		dbInfo.put("address_detail", sa.getAttributeValue("address_detail"));
		dbInfo.put("smart_mode", sa.getAttributeValue("smart_mode"));
		dbInfo.put("hw_version", sa.getAttributeValue("hw_version"));
		dbInfo.put("sw_version", sa.getAttributeValue("sw_version"));
		dbInfo.put("online_status", sa.getAttributeValue("online_status"));
		dbInfo.put("smartbox_type", sa.getAttributeValue("smartbox_type"));
		dbInfo.put("smartbox_name", sa.getAttributeValue("smartbox_name"));
		dbInfo.put("start_date", sa.getAttributeValue("start_date"));
		dbInfo.put("note", sa.getAttributeValue("note"));
		dbInfo.put("remark", sa.getAttributeValue("remark"));
		
		return dbInfo;
	}
	
	/**
	 * 更新SMARTBOX的信息
	 * @return
	 * @throws Throwable
	 */
	public boolean updateSmartBox(String smartbox_id,String localIp,String port,String remote,
			String local_ssid,String addressId,String addressDetail,String smartMode,
			String hwVersion,String swVersion,String onlineStatus,String smartBoxType,
			String smartBoxName,String note,String remark) throws Throwable
	{
		// Every attribute is sent as given. Null handling is left to SmartBoxSP.packUpdate and the
		// server.
		XMLObject request = SmartBoxSP.packUpdate(getLocalIP(), getAndroidVer(),
				"", "", USER_ID, USER_NAME, smartbox_id, localIp, port, remote,local_ssid, addressId, addressDetail,smartMode, hwVersion,
				swVersion, onlineStatus, smartBoxType, smartBoxName,note,remark);

		ElementData resultData =  BaseFun.getResultDataElement(request,SIT.getInstance().getHostPort()+"/SAOSSServer/SmartBoxServ");
		resultData =  BaseFun.codingTransSpecialChar(resultData);
		return true;
	}
    
	/**
	 * 获取APK最新版本信息，但不执行版本升级
	 * @param version APK当前版本
	 * @param type APK名字
	 * @return 没有更新时为null
	 * @throws Throwable
	 */
	public HashMap<String,String> getApkVersion(String version,String type) throws Throwable{
		// Asks the server for the newest version above version. The reply is read the same way as
		// in getUpdateVersionPath, plus release_date.
		XMLObject req = SAAPPVersionInfoSP.versionUp(getLocalIP(),getAndroidVer(), "", "", USER_ID, USER_NAME, type, version);
		ElementData rList = BaseFun.getResultDataElement(req,SIT.getInstance().getHostPort()+"/SAOSSServer/APPVersionInfoServ");
				
      	 @SuppressWarnings("unchecked")
		List<ElementData> rows = BaseFun.codingTransSpecialChar(rList).getElementDatas("row");
     	HashMap<String,String> result = null;
     	if(rows.size() == 0){
     		result = null;
     	}else{

     		ElementData row = rows.get(0);
     		String storge_path = row.getAttributeValue("storge_path");
     		if(storge_path==null || storge_path.trim().length()== 0 ){
     			result = null;
     		}else{
     			result = new HashMap<String,String>();
         		result.put("app_id", row.getAttributeValue("app_id"));
         		result.put("app_os", row.getAttributeValue("app_os"));
         		result.put("app_version", row.getAttributeValue("app_version"));
         		result.put("version_comment", row.getAttributeValue("version_comment"));
         		result.put("release_man", row.getAttributeValue("release_man"));
         		result.put("release_date", row.getAttributeValue("release_date"));
         		result.put("storge_path", row.getAttributeValue("storge_path"));
         		result.put("is_update", row.getAttributeValue("is_update"));
         		result.put("note", row.getAttributeValue("note"));
         		result.put("remark", row.getAttributeValue("remark"));
         		result.put("provider_id", row.getAttributeValue("provider_id"));
         		
         		// moduleVersion is replaced only when a usable row is found. A null result keeps
         		// any earlier value, which forceVersionUp would then send.
         		moduleVersion = new HashMap<String,String>();
         		
         		moduleVersion.put("type", type);
         		moduleVersion.put("version", row.getAttributeValue("app_version"));
         		
     		} 
     	}
     	return result;
	}
	
	/**
	 * 获取APK最新版本信息，但不执行版本升级
	 * @param version APK当前版本
	 * @param type APK名字
	 * @return 最新的一条更新版本信息
	 * @throws Throwable
	 */
	public HashMap<String,String> getFotileApkVersion(String version,String type) throws Throwable{
		// Same as getApkVersion but built with versionUpForAppOs, and the map has no is_update
		// key.
		XMLObject req = SAAPPVersionInfoSP.versionUpForAppOs(getLocalIP(),getAndroidVer(), "", "", USER_ID, USER_NAME, type, version);
		ElementData rList = BaseFun.getResultDataElement(req,SIT.getInstance().getHostPort()+"/SAOSSServer/APPVersionInfoServ");
				
      	 @SuppressWarnings("unchecked")
		List<ElementData> rows = BaseFun.codingTransSpecialChar(rList).getElementDatas("row");
     	HashMap<String,String> result = null;
     	if(rows.size() == 0){
     		result = null;
     	}else{

     		ElementData row = rows.get(0);
     		String storge_path = row.getAttributeValue("storge_path");
     		if(storge_path==null || storge_path.trim().length()== 0 ){
     			result = null;
     		}else{
     			result = new HashMap<String,String>();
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
         		
         		// This call also overwrites moduleVersion, so forceVersionUp acts on whichever of
         		// the two queries last found a download path.
         		moduleVersion = new HashMap<String,String>();
         		
         		moduleVersion.put("type", type);
         		moduleVersion.put("version", row.getAttributeValue("app_version"));
             	
     		} 

			}
     	return result;		
	}
	
	
	/**
	 * 强制升级版本
	 * @return 
	 * @throws Throwable
	 */
	public boolean forceVersionUp() throws Throwable{
		// Returns false without any request until one of the APK version queries has stored a type
		// and version. Otherwise it sends them and returns true, since failures only throw.
		boolean iskey=false;
		if(moduleVersion==null){
			iskey=false;
		}else{
			String version  = moduleVersion.get("version");
			String type =moduleVersion.get("type");
			XMLObject req = SAAPPVersionInfoSP.forceVersionUp(getLocalIP(),getAndroidVer(), "", "", USER_ID, USER_NAME, type, version);
			ElementData resultData =  BaseFun.getResultDataElement(req,SIT.getInstance().getHostPort()+"/SAOSSServer/APPVersionInfoServ");
			BaseFun.codingTransSpecialChar(resultData);
			iskey=true;
		}
		return iskey;
	}
	
	/**
	 * 查询商户维修点信息
	 * @return 
	 * @throws Throwable
	 */
	public List<HashMap<String,String>> getAfSaleSiteList() throws Throwable{
		// Each returned row becomes a map with the name, phone and address of a service site. An
		// empty reply gives an empty list.
		List<HashMap<String,String>> result = new ArrayList<HashMap<String,String>>();
		XMLObject req = TSAAFSaleSiteSP.packQuery(getLocalIP(),getAndroidVer(), "", "", USER_ID, USER_NAME, "", "",""
											, "List", "1", "1");
		ElementData resultData =  BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		
		@SuppressWarnings("unchecked")
		List<ElementData> afSaleSite=resultData.getElementDatas("row");
		
		for(ElementData ass:afSaleSite){
			HashMap<String,String> resu = new HashMap<String,String>();
			resu.put("afsalesite_name", ass.getAttributeValue("afsalesite_name"));
			resu.put("afsalesite_tel", ass.getAttributeValue("afsalesite_tel"));
			resu.put("afsalesite_addr", ass.getAttributeValue("afsalesite_addr"));
			result.add(resu);
		}
		
		return result;		
	}

	/**
	 * 调用模糊查询查出当前用户下所有模块
	 * @return
	 * @throws Throwable
	 */
	public List<HashMap<String,String>> getSAListForUserId() throws Throwable
	{
		List<HashMap<String,String>> result = new ArrayList<HashMap<String,String>>();
		// The local-IP and caller slots are left empty here; only USER_ID selects the modules, and
		// up to 100 rows are requested.
		XMLObject req = SAAppliancebProductSP.packQuerySmart("", getAndroidVer(),"", "", "", "", USER_ID, "List", "1", "100");
		
		ElementData resultData =  BaseFun.getResultDataElement(req,SIT.getInstance().getHostPort()+"/SAOSSServer/SAAppliancebProductServ");
		
		@SuppressWarnings("unchecked")
		List<ElementData> salist =  BaseFun.codingTransSpecialChar(resultData).getElementDatas("row");
		
		for(ElementData sa:salist){
			HashMap<String,String> resu = new HashMap<String,String>();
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
	 * 获取当前用户下所有模块
	 * @return
	 * @throws Throwable
	 */
	public List<HashMap<String,String>> getSAList() throws Throwable
	{
		List<HashMap<String,String>> result = new ArrayList<HashMap<String,String>>();
		// Uses the status query of the user-product service and copies more fields than
		// getSAListForUserId, including the time stamps, which are kept unconverted.
		XMLObject req = TUserProductSP.packQuerySmartStatus(getLocalIP(), getAndroidVer(),"", "", USER_ID, USER_NAME, USER_ID, "List", "1", "1");
		
		ElementData resultData =  BaseFun.getResultDataElement(req,SIT.getInstance().getHostPort()+"/SAOSSServer/TUserProductServ");
		
		@SuppressWarnings("unchecked")
		List<ElementData> salist =  BaseFun.codingTransSpecialChar(resultData).getElementDatas("row");
		
		for(ElementData sa:salist){
			HashMap<String,String> resu = new HashMap<String,String>();
			resu.put("user_id", sa.getAttributeValue("user_id"));
			resu.put("module_no", sa.getAttributeValue("module_no"));
			resu.put("jurisdiction", sa.getAttributeValue("jurisdiction"));
			resu.put("pro_code", sa.getAttributeValue("pro_code"));
			resu.put("pro_model", sa.getAttributeValue("pro_model"));
			resu.put("pro_name", sa.getAttributeValue("pro_name"));
			resu.put("sa_total_type", sa.getAttributeValue("sa_total_type"));
			resu.put("alias", sa.getAttributeValue("alias"));
			resu.put("area_code", sa.getAttributeValue("area_code"));
			resu.put("area_detail", sa.getAttributeValue("area_detail"));
			resu.put("wifi_name", sa.getAttributeValue("wifi_name"));
			resu.put("is_online", sa.getAttributeValue("is_online"));
			resu.put("nutual_id",sa.getAttributeValue("nutual_id"));
			resu.put("receive_at_code",sa.getAttributeValue("receive_at_code"));
			resu.put("receive_at_name",sa.getAttributeValue("receive_at_name"));
			resu.put("create_time",sa.getAttributeValue("create_time"));
			resu.put("update_time",sa.getAttributeValue("update_time"));
					
			result.add(resu);
		}
		
		return result;		
	
	}
	
	/**
	 * 推送消息
	 * @param at
	 * @throws Throwable
	 */
	public void pushMessage(String at) throws Throwable
	{
		// The reply is converted but not read, and nothing is returned. Only a thrown exception
		// signals failure.
		XMLObject req = PushMessageSP.pushMessage(getLocalIP(), getAndroidVer(),"", "", USER_ID, USER_NAME, at, USER_ID, "List", "1", "1");
		ElementData resultData =  BaseFun.getResultDataElement(req);

		resultData =  BaseFun.codingTransSpecialChar(resultData);			
	}
	
	/**
	 * 添加业主与被共享方绑定
	 * @param from_userID
	 * @param to_userId
	 * @param module_no
	 * @return 
	 * @throws Throwable
	 */
	public boolean addSHareDeviceBind(String from_userID,String to_userId,String module_no) throws Throwable
	{
		// All three IDs are required. A null throws before any request, and the sharing rules are
		// enforced by the server.
		if(from_userID == null) throw new NullPointerException("from_userID is Null.");			
		if(to_userId == null) throw new NullPointerException("to_userId is Null.");
		if(module_no == null) throw new NullPointerException("module_no is Null.");

		XMLObject req = ProductShareSP.addProductShareBind(getLocalIP(),getAndroidVer(), "", "",USER_ID, USER_NAME, from_userID, to_userId, module_no);
		ElementData resultData =  BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);

		return true;
	}
	
	/**
	 * 查询模块的共享数量
	 * @param module_no
	 * @return
	 * @throws Throwable
	 */
	public int queryDeviceShareTotal(String module_no) throws Throwable
	{
		if(module_no == null) throw new NullPointerException("module_no is Null.");

		// Filters only by module_no and returns the number of rows in the reply.
		XMLObject req = ProductShareSP.packQuery(getLocalIP(),getAndroidVer(), "", "",USER_ID, USER_NAME, "", "", module_no, "","List", "1", "1");
		ElementData resultData =  BaseFun.getResultDataElement(req);

		@SuppressWarnings("unchecked")
		List<ElementData> salist =  BaseFun.codingTransSpecialChar(resultData).getElementDatas("row");

		return salist.size();

	}
	
	/**
	 * 获取当前时间字符串，格式yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public String getStringTime(){
		// Formats the device's current time in its default time zone; a new formatter is built on
		// each call. For example, a quarter past three in the afternoon gives "…15:15:00".
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String strTime = df.format(new Date());// new Date()为获取当前系统时间    
		return strTime;
	}

	/**
	 * 字符串为null时返回空字符串，否则原样返回
	 * @param para 要处理的字符串
	 * @return 如果为空取空字符串
	 */
	protected static String format(String para)
	{
		// Maps null to an empty string and returns any other value, including "", as it is.
		return (para == null ? "" : para);
	}
	
	/**
	 * 获取Android设备信息，提交给服务器时使用
	 * @return Android设备型号、SDK和系统版本信息
	 */
	private String getAndroidVer()
	{
		// Builds the device description sent with most requests, for example
		// "MODEL:X,SYS:Android,SDK:19,VER:4.4".
		String ver = "MODEL:" + android.os.Build.MODEL + ",SYS:"
				+ "Android" + ",SDK:" + android.os.Build.VERSION.SDK
		+ ",VER:" + android.os.Build.VERSION.RELEASE;
		return ver;
	}
}
