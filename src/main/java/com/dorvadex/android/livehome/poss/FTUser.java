/*
 * Keeps one signed-in account as a process-wide singleton and exposes backend operations for it:
 * sign-in, registration, profile edits, appliance and smart-box binding, messages, comments,
 * version checks and sharing. Each remote method builds a request with an imported *SP helper,
 * passing getLocalIP and getAndroidVer, then runs it through BaseFun.getResultDataElement and
 * BaseFun.codingTransSpecialChar and reads row attributes into strings or HashMaps. A factory must
 * run first, since requests send the cached USER_ID and USER_NAME. dbInfo links
 * getSAInfoFromModuleID to the cached getters, and moduleVersion links the getApkVersion variants
 * to forceVersionUp.
 */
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
 * The fields hold the signed-in profile. Request methods read USER_ID and USER_NAME from them, so
 * those requests carry real values only after a factory call has filled the fields.
 */
public class FTUser {

	private static final String TAG = "LHUser";
	/**
	 * The single shared instance. It is null until a factory method succeeds and becomes null
	 * again after LogOff. Factories create it only when it is null, so a second sign-in with other
	 * credentials returns the existing account.
	 */
	private static FTUser instance = null;

	/**
	 * Cache of LHSmartBox objects keyed by box id, filled lazily by getSmartBox so that repeated
	 * lookups of one id return the same object.
	 */
	private HashMap<String, LHSmartBox> BoxList = new HashMap<String, LHSmartBox>();
	/**
	 * Set only when a constructor receives a non-empty URL. The same URL is also pushed into SIT.
	 */
	private String portalUrl = null;
	private String USER_ID;
	private String USER_PASSWORD;
	private String USER_NAME;
	private String USER_SAMPEL_ADDRESS;
	private String USER_DETAL_ADDRESS;
	private String USER_IDCARD;
	private String USER_MOBILEPHONE;
	private String USER_EMAIL;
	private String USER_SEX;
	private String USER_TYPE;
	/**
	 * Filled only by the third-party and register constructors. The login constructor leaves the
	 * host and port null.
	 */
	private String USER_CDNIP;
	private String USER_CDNPORT;
	/**
	 * Product details for the module last looked up with getSAInfoFromModuleID. getModuleID,
	 * getProuctID, getProuctCode, getOnline and getRouteName read it and fall back to an empty
	 * string or false when it is null.
	 */
	private HashMap<String, String> dbInfo;
	/**
	 * Type and server version recorded by the last getApkVersion or getFotileApkVersion call that
	 * found a row with a storage path. forceVersionUp depends on it.
	 */
	private HashMap<String, String> moduleVersion;

	private FTUser() {
	}

	/**
	 * Signs in through the third-party account path. It looks the account up by unionid and, when
	 * no row comes back, registers the account with a cleaned nickname before caching the profile.
	 * A sex code of "1" maps to one fixed value, and any other value, null included, maps to the
	 * other.
	 */
	private FTUser(String openid, String nickname, String sex, String unionid,
			String icon, String url) throws Throwable {
		if ("1".equals(sex)) {
			sex = "男";
		} else {
			sex = "女";
		}

		// Checked after the sex mapping but before any network call, so a null unionid never
		// reaches the server.
		if (unionid == null) {
			throw new NullPointerException("USER ID is null!");
		}
		if (nickname == null) {
			nickname = "";
		}
		// A null or empty URL keeps whatever portal URL SIT already holds.
		if ((url != null) && (url.length() > 0)) {
			this.portalUrl = url;
			SIT.getInstance().setRealPortalURL(portalUrl);
		}
		// Queries the account by unionid together with the account type string. The other
		// positional arguments are passed empty.
		XMLObject packResult = BOSSUserSP.packQuery(this.getLocalIP(),
				getAndroidVer(), "", "", "", "", "", "", "", "", "WEIXIN", "",
				unionid, "", "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "Single", "1", "1");
		ElementData resultData = BaseFun.getResultDataElement(packResult);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		List<ElementData> users = resultData.getElementDatas("row");
		ElementData user = null;
		// No row came back for this unionid, so an account is registered in this branch. Otherwise
		// the first row is kept so that the mobile number can be read from it.
		if (users.size() == 0) {

			// Drop "&#...;" character entities from the nickname
			String[] nk = nickname.split(";");
			String nks = "";
			for (int i = 0; i < nk.length; i++) {
				if (!nk[i].startsWith("&#")) {
					nks += nk[i];
				}
			}
			if (!nks.equals("")) {
				nickname = nks;
			}

			// If an "&#" still remains inside a piece, the nickname becomes the last non-empty
			// segment after splitting on "&#".
			if (nickname.lastIndexOf("&#") >= 0) {
				String[] nk1 = nickname.split("&#");
				for (int t = 0; t < nk1.length; t++) {
					if (nk1[t].length() > 0) {
						nickname = nk1[t];
					}
				}

			}

			// Registers the new account. The creation time is the current local time from
			// getStringTime, converted by DATE.getMillisStringByTimeString. The response goes
			// through the usual helpers, but its content is not read.
			ElementData data = BaseFun.getResultDataElement(BOSSUserSP
					.packAddSingle(this.getLocalIP(), getAndroidVer(), "", "",
							"", "", unionid, "0", "0", "WEIXIN", "111111",
							"111111", nickname, sex, "", "", "",
							DATE.getMillisStringByTimeString(getStringTime()),
							"", "", "$", "", "", "CN", "中国", "OPEN", ""));
			data = BaseFun.codingTransSpecialChar(data);
		} else {
			user = users.get(0);
		}
		// From here the cached profile is the same for new and existing accounts except for the
		// mobile number. The nickname cleanup runs only in the no-row branch, so an existing
		// account keeps the incoming nickname, with null turned into "".
		this.USER_ID = unionid;
		this.USER_NAME = nickname;
		this.USER_PASSWORD = "111111";
		this.USER_SAMPEL_ADDRESS = "CN";
		this.USER_DETAL_ADDRESS = "中国";
		this.USER_IDCARD = "unknow";
		// An existing account takes its mobile number from its row. A new account starts with an
		// empty number.
		if (user != null) {
			this.USER_MOBILEPHONE = user.getAttributeValue("mobile");
		} else {
			this.USER_MOBILEPHONE = "";
		}
		this.USER_EMAIL = "";
		this.USER_SEX = sex;
		this.USER_CDNIP = "cdn1.server.example";
		this.USER_CDNPORT = "5820";
		this.USER_TYPE = "WEIXIN";
		this.dbInfo = null;
	}

	/**
	 * Signs in with an id and password through BOSSUserSP.packLogin and caches the profile
	 * attributes of the returned row. A null password is sent as an empty string. A null id throws
	 * before any request is made.
	 */
	private FTUser(String strUserID, String userPasswd, String url)
			throws Throwable {
		if (strUserID == null) {
			throw new NullPointerException("USER ID is null!");
		}
		if (userPasswd == null) {
			userPasswd = "";
		}
		if ((url != null) && (url.length() > 0)) {
			this.portalUrl = url;
			SIT.getInstance().setRealPortalURL(portalUrl);
		}

		XMLObject packResult = BOSSUserSP.packLogin(getLocalIP(),
				getAndroidVer(), "", "", "", "", strUserID, userPasswd);
		ElementData resultData = BaseFun.getResultDataElement(packResult);
		// Only the first "row" element is read. Its name, address, id card, mobile, email, sex and
		// user type attributes fill the cached fields.
		ElementData user = BaseFun.codingTransSpecialChar(resultData)
				.getElementData("row");
		// The cached id and password are the caller's values, not values echoed by the server.
		// updateUserInfo later checks the old password against this copy.
		this.USER_ID = strUserID;
		this.USER_PASSWORD = userPasswd;
		this.USER_NAME = user.getAttributeValue("name");
		this.USER_SAMPEL_ADDRESS = user.getAttributeValue("sample_address");
		this.USER_DETAL_ADDRESS = user.getAttributeValue("detail_address");
		this.USER_IDCARD = user.getAttributeValue("id_card");
		this.USER_MOBILEPHONE = user.getAttributeValue("mobile");
		this.USER_EMAIL = user.getAttributeValue("email");
		this.USER_SEX = user.getAttributeValue("sex");
		this.USER_TYPE = user.getAttributeValue("user_type_id");
	}

	/**
	 * Registers a new account with BOSSUserSP.register and caches a profile built from the
	 * arguments plus fixed placeholder values. Nothing is read from the response after decoding.
	 */
	private FTUser(String userID, String userPasswd, String mobile,
			String email, String url) throws Throwable {
		if (userID == null) {
			throw new NullPointerException("USER ID is null!");
		}
		if (userPasswd == null) {
			userPasswd = "";
		}
		if ((url != null) && (url.length() > 0)) {
			this.portalUrl = url;
			SIT.getInstance().setRealPortalURL(portalUrl);
		}

		XMLObject packResult = BOSSUserSP.register(this.getLocalIP(),
				this.getAndroidVer(), "", "", "", "", userID, userPasswd,
				mobile, email);
		ElementData resultData = BaseFun.getResultDataElement(packResult);
		resultData = BaseFun.codingTransSpecialChar(resultData);

		this.USER_ID = userID;
		this.USER_NAME = "unknow";
		this.USER_PASSWORD = userPasswd;
		this.USER_SAMPEL_ADDRESS = "CN";
		this.USER_DETAL_ADDRESS = "中国";
		this.USER_IDCARD = "unknow";
		this.USER_MOBILEPHONE = mobile;
		this.USER_EMAIL = email;
		this.USER_SEX = "unknow";
		this.USER_CDNIP = "server.example";
		this.USER_CDNPORT = "5819";
		this.USER_TYPE = "APP";
		this.dbInfo = null;
	}

	/**
	 * Returns the current singleton without creating one. The result is null before sign-in and
	 * after LogOff.
	 */
	public static FTUser getInstance() {
		return instance;
	}

	/**
	 * Creates the singleton through the login constructor only when none exists. Any Throwable
	 * from the login request propagates and leaves instance null, so the call can be retried.
	 */
	public static FTUser getInstance(String strUserID, String userPasswd,
			String url) throws Throwable {
		if (instance == null) {
			instance = new FTUser(strUserID, userPasswd, url);
		}
		return instance;
	}

	/**
	 * Creates the singleton by registering a new account, only when none exists yet. A failure
	 * leaves instance null.
	 */
	public static FTUser getInstance(String userID, String userPasswd,
			String mobile, String email, String url) throws Throwable {
		if (instance == null) {
			instance = new FTUser(userID, userPasswd, mobile, email, url);
		}
		return instance;
	}

	/**
	 * Creates the singleton through the third-party account constructor, only when none exists
	 * yet.
	 */
	public static FTUser getWeixinInstance(String openid, String nickname,
			String sex, String unionid, String icon, String url)
			throws Throwable {
		if (instance == null) {
			instance = new FTUser(openid, nickname, sex, unionid, icon, url);
		}
		return instance;
	}

	/**
	 * Sends a profile change for the signed-in user, then updates the cached copy. Mobile and
	 * email are sent as "$" when they match the cached values ignoring case, so only changed
	 * values travel. All five arguments must be non-null, since each one is dereferenced.
	 */
	public boolean updateUserInfo(String pNewMOBILE, String pNewEMAIL,
			String pOldPASSWD, String pNewPassword, String pReNewPassword)
			throws Throwable {
		String newPhone = "$";
		if (!pNewMOBILE.equalsIgnoreCase(this.USER_MOBILEPHONE)) {
			newPhone = pNewMOBILE;
		}

		String newEmail = "$";
		if (!pNewEMAIL.equalsIgnoreCase(this.USER_EMAIL)) {
			newEmail = pNewEMAIL;
		}

		// The checks run in a fixed order. First the retyped password must match, then the old
		// password must equal the cached one. Only then is an unchanged password rejected, and
		// only when neither mobile nor email changed either.
		if (!pNewPassword.equals(pReNewPassword)) {
			throw new Exception("新密码不相同");
		}
		if (!USER_PASSWORD.equals(pOldPASSWD)) {
			throw new Exception("旧密码不正确");
		}
		// Example: old "abc", new "abc", with the mobile number changed. newPhone holds the new
		// number, so no exception is thrown and the request goes out with the same password.
		if (pOldPASSWD.equals(pNewPassword)) {
			if (newPhone.equals("$") && newEmail.equals("$")) {
				throw new Exception("新密码与当前密码相同");
			}
		}

		XMLObject packResult = BOSSUserSP
				.packUpdateUser(this.getLocalIP(), this.getAndroidVer(), "", "",
						this.USER_ID, this.USER_NAME, this.USER_ID, newPhone,
						newEmail, pOldPASSWD, pNewPassword, pReNewPassword);
		ElementData resultData = BaseFun.getResultDataElement(packResult);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		// The cache is updated without reading the response. Values of two characters or fewer,
		// such as an empty string, keep the old cached value.
		if (pNewPassword.length() > 2) {
			this.USER_PASSWORD = pNewPassword;
		}
		if (pNewEMAIL.length() > 2) {
			this.USER_EMAIL = pNewEMAIL;
		}
		if (pNewMOBILE.length() > 2) {
			this.USER_MOBILEPHONE = pNewMOBILE;
		}
		return true;
	}

	public String getUSER_ID() {
		return USER_ID;
	}

	public String getUSER_PASSWD() {
		return USER_PASSWORD;
	}

	public String getUSER_EMAIL() {
		return USER_EMAIL;
	}

	public String getUSER_MOBILE() {
		return USER_MOBILEPHONE;
	}

	public String getUSER_TYPE() {
		return USER_TYPE;
	}

	public String getUSER_NAME() {
		return USER_NAME;
	}

	/**
	 * Renames an appliance and sets its city for this user. Returns true only when the response's
	 * result attribute equals "success", ignoring case. An empty string is passed where other
	 * calls pass getLocalIP.
	 */
	public boolean updateUserInfo(String applianceId, String applianceNikeName,
			String applianceCity) throws Throwable {
		XMLObject updateInfo = TUserProductSP.packUpdateUserProduct("",
				getAndroidVer(), "", "", "", "", this.USER_ID, applianceId,
				applianceCity, "会呼吸的家", applianceNikeName);

		ElementData resultData = BaseFun.getResultDataElement(updateInfo);
		String opresult = BaseFun.codingTransSpecialChar(resultData)
				.getAttributeValue("result");
		return "success".equalsIgnoreCase(opresult);
	}

	/**
	 * Registers another account without touching the singleton. "1" is passed in the slot that
	 * other calls fill with the local IP, and success is read from the result attribute.
	 */
	public boolean registerUserInfo(String name, String password, String info)
			throws Throwable {
		XMLObject updateInfo = BOSSUserSP.register("1", this.getAndroidVer(),
				"", "", "", "", name, password, info, "");
		ElementData resultData = BaseFun.getResultDataElement(updateInfo);
		String opresult = BaseFun.codingTransSpecialChar(resultData)
				.getAttributeValue("result");
		return "success".equalsIgnoreCase(opresult);
	}

	/**
	 * Queries the CDN table by the fixed key "CDN_MAIN" and returns the first row of the decoded
	 * result.
	 */
	public ElementData requestPortalNodeInfo(String userName) throws Throwable {
		XMLObject session = SASysCDNSP.packQuery("", getAndroidVer(), "", "",
				"", "", "", "", "", "CDN_MAIN", "", "", "", "", "", "",
				"", "", "", "", "", "Single", "1", "1");
		ElementData resultData = BaseFun.getResultDataElement(session);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		return resultData.getElementData("row");
	}

	/**
	 * Points SIT at the given URL, sends the prepared request and decodes the reply. Any
	 * Throwable, including one from the URL setter, is swallowed and null is returned, so null
	 * covers both failure and an empty decode.
	 */
	public static ElementData invokeService(XMLObject req, String url) {
		ElementData resultData = null;
		try {
			SIT.getInstance().setRealPortalURL(url);
			resultData = XML2Data.decodeXMLObject(SIT.getInstance()
					.invokeService(req));
		} catch (Throwable e) {
		}
		return resultData;
	}

	/**
	 * Resolves the public IP from getRemoteIP into an address through POSSAddress. On any failure
	 * it builds a fixed fallback address instead, and it returns null only if that fallback also
	 * throws. The AddBand methods call it only when the caller leaves the area code or area detail
	 * blank.
	 */
	public CAddress getAddress() {
		CAddress address = null;
		try {
			address = POSSAddress.getAddressFromIP(this.getRemoteIP());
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
	 * Clears the static singleton and most cached profile fields, so the next factory call signs
	 * in afresh. BoxList, portalUrl, moduleVersion, USER_TYPE and the CDN fields are not reset.
	 * Callers still holding this object see null in the cleared fields.
	 */
	public void LogOff() {
		this.instance = null;
		this.USER_ID = null;
		this.USER_NAME = null;
		this.USER_PASSWORD = null;
		this.USER_SAMPEL_ADDRESS = null;
		this.USER_DETAL_ADDRESS = null;
		this.USER_IDCARD = null;
		this.USER_MOBILEPHONE = null;
		this.USER_EMAIL = null;
		this.USER_SEX = null;
		this.dbInfo = null;
	}

	/**
	 * Asks the portal's ClientInfo endpoint for this client's address as the server sees it. The
	 * value is the RemoteIP attribute of resultdata/row, and getAddress uses it.
	 */
	public static String getRemoteIP() throws Throwable {
		String result = HTTPClient.receiveDataByBytes(
				"http://server.example:6819/PortalServer/ClientInfo",
				"request", "", "UTF-8");
		XMLObject resultxml = XMLBuilder.getXMLByString(result);
		String ip = resultxml.getRootElement().getChild("resultdata")
				.getChild("row").getAttributeValue("RemoteIP");
		return ip;
	}

	
	/**
	 * Sends the same request as getRemoteIP but reads NowTime instead. Long.valueOf throws
	 * NumberFormatException when the attribute is missing or not a whole number.
	 */
	public static Long getRemoteServerTime() throws Throwable {
		String result = HTTPClient.receiveDataByBytes(
				"http://server.example:6819/PortalServer/ClientInfo",
				"request", "", "UTF-8");
		XMLObject resultxml = XMLBuilder.getXMLByString(result);
		String time = resultxml.getRootElement().getChild("resultdata")
				.getChild("row").getAttributeValue("NowTime");
		return  Long.valueOf(time);
	}
	
	/**
	 * Walks every interface and address and overwrites the result each time, so the last
	 * non-loopback IPv4 address seen wins. IPv6 addresses are skipped. Returns null when no such
	 * address is found or when listing the interfaces throws SocketException.
	 */
	public static String getLocalIP() {
		String LOCAL_IP = null;
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						if (inetAddress instanceof Inet4Address) {
							LOCAL_IP = inetAddress.getHostAddress().toString();
						}
					}
				}
			}
		} catch (SocketException ex) {
			ex.printStackTrace();
		}
		return LOCAL_IP;
	}

	/**
	 * Looks the module up in the appliance product table and returns the pro_model attribute of
	 * the first row.
	 */
	public String getSAModelFromModuleID(String module_id) throws Throwable {
		XMLObject request = SAAppliancebProductSP.packQuery(getLocalIP(),
				getAndroidVer(), "", "", this.USER_ID, this.USER_NAME, "", "",
				"", "", "", "", "", module_id, "", "", "", "", "", "",
				"Single", "1", "1");
		ElementData resultData = BaseFun.getResultDataElement(request);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		ElementData sa = resultData.getElementData("row");
		return sa.getAttributeValue("pro_model");
	}

	/**
	 * Returns true only when the bind_status of the first returned row is exactly "1".
	 */
	public boolean getBindStatusFromModuleID(String module_id) throws Throwable {
		XMLObject request = TUserProductSP.packQuery(getLocalIP(),
				getAndroidVer(), "", "", this.USER_ID, this.USER_NAME,
				this.USER_ID, module_id, "", "", "", "", "", "Single", "1", "1");
		ElementData resultData = BaseFun.getResultDataElement(request);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		ElementData sa = resultData.getElementData("row");
		return sa.getAttributeValue("bind_status").equals("1");
	}

	/**
	 * Fetches the module's product row, stores a fresh map of its attributes in dbInfo and returns
	 * that same map. dbInfo is replaced before the null check. When no row comes back, the method
	 * returns null but leaves dbInfo as an empty map, and the cached getters then return empty
	 * strings or false.
	 */
	public HashMap<String, String> getSAInfoFromModuleID(String module_id)
			throws Throwable {
		XMLObject request = SAAppliancebProductSP.packQuery(getLocalIP(),
				getAndroidVer(), "", "", this.USER_ID, this.USER_NAME, "", "",
				"", "", "", "", "", module_id, "", "", "", "", "", "",
				"Single", "1", "1");
		ElementData resultData = BaseFun.getResultDataElement(request);

		resultData = BaseFun.codingTransSpecialChar(resultData);
		ElementData sa = resultData.getElementData("row");
		this.dbInfo = new HashMap<String, String>();
		if (sa == null) {
			return null;
		}
		this.dbInfo.put("pro_id", sa.getAttributeValue("pro_id"));
		this.dbInfo.put("pro_name", sa.getAttributeValue("pro_name"));
		this.dbInfo.put("pro_model", sa.getAttributeValue("pro_model"));
		this.dbInfo.put("pro_status", sa.getAttributeValue("pro_status"));
		this.dbInfo.put("sa_total_type", sa.getAttributeValue("sa_total_type"));
		this.dbInfo.put("note", sa.getAttributeValue("note"));
		this.dbInfo.put("remark", sa.getAttributeValue("remark"));
		this.dbInfo.put("version", sa.getAttributeValue("version"));
		this.dbInfo.put("module_no", sa.getAttributeValue("module_no"));
		this.dbInfo.put("pro_code", sa.getAttributeValue("pro_code"));
		this.dbInfo.put("start_date", sa.getAttributeValue("start_date"));
		this.dbInfo.put("guarantee_date", sa.getAttributeValue("guarantee_date"));
		this.dbInfo.put("command_resolver", sa.getAttributeValue("command_resolver"));
		this.dbInfo.put("provider_id",sa.getAttributeValue("provider_id"));
		this.dbInfo.put("is_online",sa.getAttributeValue("is_online"));
     	this.dbInfo.put("wifi_name",sa.getAttributeValue("wifi_name"));
		return this.dbInfo;
	}

	/**
	 * Reads module_no from the dbInfo cache. Returns an empty string when nothing has been looked
	 * up yet.
	 */
	public String getModuleID() throws Throwable {
		if ((this.dbInfo != null) && this.dbInfo.containsKey("module_no")) {
			return this.dbInfo.get("module_no");
		} else {
			return "";
		}
	}

	/**
	 * Returns the cached pro_model value. Returns an empty string when no lookup has filled
	 * dbInfo.
	 */
	public String getProuctID() throws Throwable {
		if ((this.dbInfo != null) && this.dbInfo.containsKey("pro_model")) {
			return this.dbInfo.get("pro_model");
		} else {
			return "";
		}
	}

	/**
	 * Returns the cached pro_code. Returns an empty string when no lookup has filled dbInfo.
	 */
	public String getProuctCode() throws Throwable {
		if ((this.dbInfo != null) && this.dbInfo.containsKey("pro_code")) {
			return this.dbInfo.get("pro_code");
		} else {
			return "";
		}
	}

	/**
	 * Returns true only when the cached is_online value is "1". A missing key or a null dbInfo
	 * counts as offline.
	 */
	public boolean getOnline() throws Throwable {
		String ret = "";
		if ((this.dbInfo != null) && this.dbInfo.containsKey("is_online")) {
			ret = this.dbInfo.get("is_online");
		}
		return ret.equals("1");
	}
	
	/**
	 * Returns the cached wifi_name, or an empty string when dbInfo is null or lacks the key.
	 */
	public String getRouteName() throws Throwable {
		String ret = "";
		if ((this.dbInfo != null) && this.dbInfo.containsKey("wifi_name")) {
			ret = this.dbInfo.get("wifi_name");
		}
		return ret;
	}
	
	/**
	 * Binds an air-conditioner module to this user with the type "aircon". A null module number,
	 * product code or SSID throws NullPointerException. A module number without the "AIH-W401-"
	 * prefix, or a product code shorter than 15 characters, also throws. Blank optional fields get
	 * the defaults derived below before TUserProductSP.packRegister is sent.
	 */
	public boolean AddBandAirconUser(String module_no, String alias,
			String pro_code, String pro_model, String area_code,
			String area_detail, String wifi_name) throws Throwable {
		if (module_no == null) {
			throw new NullPointerException("Module No is Null.");
		}
		if (pro_code == null) {
			throw new NullPointerException("Product Code is Null.");
		}
		if (wifi_name == null) {
			throw new NullPointerException("Wifi SSID is Null.");
		}

		if (!module_no.startsWith("AIH-W401-")) {
			throw new Exception("Module No is Error.");
		}
		if (pro_code.length() < 15) {
			throw new Exception("Product Code is Error.");
		}

		// The default alias is the last four characters of the module number: "AIH-W401-1A2B"
		// gives "1A2B". The prefix check guarantees there are enough characters.
		if ((alias == null) || (alias.trim().length() == 0)) {
			alias = module_no.substring(module_no.length() - 4);
		}
		// The default model is the first 14 characters of the product code. The 15-character
		// minimum checked above guarantees they exist.
		if ((pro_model == null) || (pro_model.trim().length() == 0)) {
			pro_model = pro_code.substring(0, 14);
		}
		// getAddress is called at most once, even when both area fields are blank, because the
		// detail branch reuses the address fetched for the code. If getAddress returns null,
		// reading it throws.
		CAddress useraddress = null;
		if ((area_code == null) || (area_code.trim().length() == 0)) {
			useraddress = this.getAddress();
			area_code = useraddress.getCode();
		}
		if ((area_detail == null) || (area_detail.trim().length() == 0)) {
			if (useraddress == null) {
				useraddress = this.getAddress();
			}
			area_detail = useraddress.getLocalName();
		}
		XMLObject req = TUserProductSP.packRegister(this.getLocalIP(),
				this.getAndroidVer(), "", "", this.USER_ID, this.USER_NAME,
				this.USER_ID, module_no, alias, pro_code, pro_model, area_code,
				area_detail, wifi_name, "aircon");
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		// The response is not inspected, so true is returned whenever no exception propagates.
		return true;
	}

	/**
	 * Binds the module directly for this user through packUserDirectBind, without the validation
	 * or defaults of the AddBand methods. Returns true whenever no exception propagates.
	 */
	public boolean AddUserDirectBind(String module_no) throws Throwable {
		if (module_no == null) {
			throw new NullPointerException("Module No is Null.");
		}
		XMLObject req = TUserProductSP.packUserDirectBind(this.getLocalIP(),
				this.getAndroidVer(), "", "", this.USER_ID, this.USER_NAME,
				this.USER_ID, module_no);
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		return true;
	}

	/**
	 * Generic form of AddBandAirconUser: there is no module prefix check, and the caller supplies
	 * the type. When no alias is given, a module number shorter than four characters makes the
	 * alias substring throw.
	 */
	public boolean AddBandApplianceUser(String module_no, String alias,
			String pro_code, String pro_model, String area_code,
			String area_detail, String wifi_name, String sa_total_type)
			throws Throwable {
		if (module_no == null) {
			throw new NullPointerException("Module No is Null.");
		}
		if (pro_code == null) {
			throw new NullPointerException("Product Code is Null.");
		}
		if (wifi_name == null) {
			throw new NullPointerException("Wifi SSID is Null.");
		}

		if (pro_code.length() < 15) {
			throw new Exception("Product Code is Error.");
		}

		if ((alias == null) || (alias.trim().length() == 0)) {
			alias = module_no.substring(module_no.length() - 4);
		}
		if ((pro_model == null) || (pro_model.trim().length() == 0)) {
			pro_model = pro_code.substring(0, 14);
		}
		CAddress useraddress = null;
		if ((area_code == null) || (area_code.trim().length() == 0)) {
			useraddress = this.getAddress();
			area_code = useraddress.getCode();
		}
		if ((area_detail == null) || (area_detail.trim().length() == 0)) {
			if (useraddress == null) {
				useraddress = this.getAddress();
			}
			area_detail = useraddress.getLocalName();
		}

		// This check runs after the address lookup, so a null type can still cost a network call
		// before it throws.
		if (sa_total_type == null) {
			throw new Exception("sa_total_type  is Null.");
		}

		// Called before the register request for every type. RemoveBandSAUser makes the same call
		// only for the "airconset" type.
		LHAirconSet.ForceSyncDB();

		XMLObject req = TUserProductSP.packRegister(this.getLocalIP(),
				this.getAndroidVer(), "", "", this.USER_ID, this.USER_NAME,
				this.USER_ID, module_no, alias, pro_code, pro_model, area_code,
				area_detail, wifi_name, sa_total_type);
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		return true;
	}

	/**
	 * Applies the same validation and defaults as AddBandApplianceUser, then sends
	 * packRegisterOem. That request also receives the brand, the supported functions and the
	 * resolved model a second time.
	 */
	public boolean AddBandApplianceOemUser(String module_no, String alias,
			String pro_code, String pro_model, String area_code,
			String area_detail, String wifi_name, String sa_total_type,
			String model_brand, String support_functions) throws Throwable {
		if (module_no == null) {
			throw new NullPointerException("Module No is Null.");
		}
		if (pro_code == null) {
			throw new NullPointerException("Product Code is Null.");
		}
		if (wifi_name == null) {
			throw new NullPointerException("Wifi SSID is Null.");
		}
		if (pro_code.length() < 15) {
			throw new Exception("Product Code is Error.");
		}

		if ((alias == null) || (alias.trim().length() == 0)) {
			alias = module_no.substring(module_no.length() - 4);
		}
		if ((pro_model == null) || (pro_model.trim().length() == 0)) {
			pro_model = pro_code.substring(0, 14);
		}
		CAddress useraddress = null;
		if ((area_code == null) || (area_code.trim().length() == 0)) {
			useraddress = this.getAddress();
			area_code = useraddress.getCode();
		}
		if ((area_detail == null) || (area_detail.trim().length() == 0)) {
			if (useraddress == null) {
				useraddress = this.getAddress();
			}
			area_detail = useraddress.getLocalName();
		}
		if (sa_total_type == null) {
			throw new Exception("sa_total_type  is Null.");
		}

		LHAirconSet.ForceSyncDB();

		XMLObject req = TUserProductSP.packRegisterOem(this.getLocalIP(),
				this.getAndroidVer(), "", "", this.USER_ID, this.USER_NAME,
				this.USER_ID, module_no, alias, pro_code, pro_model, area_code,
				area_detail, wifi_name, sa_total_type, model_brand, pro_model,
				support_functions);
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		return true;
	}

	/**
	 * Checks the server for a build of the app named "app_live_home_android". Returns the version
	 * map when the server version differs from the current one and compareVersion does not rank
	 * the current one higher. Returns null otherwise, including when the server has no row or no
	 * storage path. Example: current "1.2", server "1.10": the strings differ and compareVersion
	 * is negative, so the map is returned.
	 */
	public HashMap<String, String> haveLiveHomeUpdate(String currentVersion)
			throws Throwable {
		if ((currentVersion == null) || (currentVersion.trim().length() == 0)) {
			throw new Exception("currentVersion is null.");
		}
		HashMap<String, String> result = this.getUpdateVersionPath("0", "",
				"app_live_home_android", "");
		if (result == null) {

		} else {
			String app_version = result.get("app_version");
			// Identical strings short-circuit to null. "1.2" against a server "1.2.0" compares as
			// 0, and the map is still returned, because only a positive result clears it.
			if (app_version.equalsIgnoreCase(currentVersion)) {
				result = null;
			} else {
				if (compareVersion(currentVersion, app_version) > 0) {
					result = null;
				}
			}
		}
		return result;
	}

	/**
	 * Runs the same check as haveLiveHomeUpdate for the app name "app_airconset_android".
	 */
	public HashMap<String, String> haveAirconSetUpdate(String currentVersion)
			throws Throwable {

		if ((currentVersion == null) || (currentVersion.trim().length() == 0)) {
			throw new Exception("currentVersion is null.");
		}
		HashMap<String, String> result = this.getUpdateVersionPath("0", "",
				"app_airconset_android", "");
		if (result == null) {

		} else {
			String app_version = result.get("app_version");
			if (app_version.equalsIgnoreCase(currentVersion)) {
				result = null;
			} else {
				if (compareVersion(currentVersion, app_version) > 0) {
					result = null;
				}
			}
		}
		return result;
	}

	/**
	 * Runs the same check as haveLiveHomeUpdate, for a different fixed app name.
	 */
	public HashMap<String, String> haveHisenseUpdate(String currentVersion)
			throws Throwable {

		if ((currentVersion == null) || (currentVersion.trim().length() == 0)) {
			throw new Exception("currentVersion is null.");
		}
		HashMap<String, String> result = this.getUpdateVersionPath("0", "",
				"app_hisense_android", "");
		if (result == null) {

		} else {
			String app_version = result.get("app_version");
			if (app_version.equalsIgnoreCase(currentVersion)) {
				result = null;
			} else {
				if (compareVersion(currentVersion, app_version) > 0) {
					result = null;
				}
			}
		}
		return result;
	}

	/**
	 * Runs the same check as haveLiveHomeUpdate, for another fixed app name.
	 */
	public HashMap<String, String> haveKelongUpdate(String currentVersion)
			throws Throwable {
		if ((currentVersion == null) || (currentVersion.trim().length() == 0)) {
			throw new Exception("currentVersion is null.");
		}
		HashMap<String, String> result = this.getUpdateVersionPath("0", "",
				"app_kelong_android", "");
		if (result == null) {

		} else {
			String app_version = result.get("app_version");
			if (app_version.equalsIgnoreCase(currentVersion)) {
				result = null;
			} else {
				if (compareVersion(currentVersion, app_version) > 0) {
					result = null;
				}
			}
		}
		return result;
	}

	/**
	 * Looks up version info by app id alone, with provider "0" and no name or version filter.
	 */
	public HashMap<String, String> queryVersionInfo(String papp_id)
			throws Throwable {
		return this.getUpdateVersionPath("0", "", "", papp_id);
	}

	/**
	 * Queries version records and maps only the first row into a fresh HashMap. Returns null when
	 * no row comes back or when that row's storage path is null or blank, so a non-null result
	 * always carries a non-blank storge_path. Rows after the first are ignored.
	 */
	public HashMap<String, String> getUpdateVersionPath(String pprovider_id,
			String papp_version, String papp_name, String papp_id)
			throws Throwable {
		XMLObject req = SAAPPVersionInfoSP.packQuery(this.getLocalIP(),
				this.getAndroidVer(), "", "", this.USER_ID, this.USER_NAME,
				papp_id, pprovider_id, papp_name, papp_version, "", "", "",
				"List", "1", "1");
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		List<ElementData> rows = resultData.getElementDatas("row");
		HashMap<String, String> result = null;
		if (rows.size() == 0) {

		} else {
			ElementData row = rows.get(0);
			String storge_path = row.getAttributeValue("storge_path");
			if ((storge_path == null) || (storge_path.trim().length() == 0)) {

			} else {

				result = new HashMap<String, String>();
				result.put("app_id", row.getAttributeValue("app_id"));
				result.put("app_os", row.getAttributeValue("app_os"));
				result.put("app_version", row.getAttributeValue("app_version"));
				result.put("version_comment",
						row.getAttributeValue("version_comment"));
				result.put("release_man", row.getAttributeValue("release_man"));
				result.put("storge_path", row.getAttributeValue("storge_path"));
				result.put("is_update", row.getAttributeValue("is_update"));
				result.put("note", row.getAttributeValue("note"));
				result.put("remark", row.getAttributeValue("remark"));
				result.put("provider_id",
						row.getAttributeValue("provider_id"));
			}
		}
		return result;
	}

	/**
	 * Unbinds one module for this user. First it fetches the module's product row only to read its
	 * type, saving and restoring dbInfo around getSAInfoFromModuleID because that call replaces
	 * the cache. LHAirconSet.ForceSyncDB runs only when the type is "airconset". The cached
	 * password is sent with the unbind request.
	 */
	public boolean RemoveBandSAUser(String module_no) throws Throwable {
		HashMap<String, String> savedInfo = this.dbInfo;
	    HashMap<String, String> tempModule = getSAInfoFromModuleID(module_no);
		this.dbInfo = savedInfo;
		if(tempModule!=null&&"airconset".equals(tempModule.get("sa_total_type"))){
			LHAirconSet.ForceSyncDB();
		}
		XMLObject req = TUserProductSP.packUnbindSignalAppliance(
				this.getLocalIP(), this.getAndroidVer(), "", "", this.USER_ID,
				this.USER_NAME, this.USER_ID, module_no, this.USER_PASSWORD);
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		return true;
	}

	/**
	 * Unbinds a module for all its users, with the same type check and cache preservation as
	 * RemoveBandSAUser. Here the password sent is the caller's argument, not the cached one.
	 */
	public boolean RemoveAllBandSAUser(String module_no, String wifi_name,
			String user_password) throws Throwable {
		
		HashMap<String, String> savedInfo = this.dbInfo;
		HashMap<String, String> tempModule = getSAInfoFromModuleID(module_no);
		this.dbInfo = savedInfo;
		if(tempModule!=null&&"airconset".equals(tempModule.get("sa_total_type"))){
			LHAirconSet.ForceSyncDB();
		}
		XMLObject req = TUserProductSP.packUnbindAllAppliance(
				this.getLocalIP(), this.getAndroidVer(), "", "", this.USER_ID,
				this.USER_NAME, this.USER_ID, module_no, wifi_name,
				user_password);
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		return true;
	}

	/**
	 * Adds a comment on a model under this user's id and type. The rank is sent as its decimal
	 * string, so 4 becomes "4".
	 */
	public boolean AddProductComent(String pMODEL_ID, int pCOMMENT_RANK,
			String pCOMMENT_CONTENT) throws Throwable {
		XMLObject req = UserProductCommentSP.packAddSingle(this.getLocalIP(),
				this.getAndroidVer(), "", "", this.USER_ID, this.USER_NAME,
				this.USER_ID, this.USER_TYPE, pMODEL_ID,
				String.valueOf(pCOMMENT_RANK), pCOMMENT_CONTENT);
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		return true;
	}

	/**
	 * Lists comments filtered by comment id, this user and the model, mapping each row's fields
	 * into its own HashMap. An empty response gives an empty list.
	 */
	public List<HashMap<String, String>> getProductComentMessage(
			String pCOMMENT_ID, String pMODEL_ID) throws Throwable {
		XMLObject req = UserProductCommentSP.packQuery(this.getLocalIP(),
				this.getAndroidVer(), "", "", this.USER_ID, this.USER_NAME,
				pCOMMENT_ID, this.USER_ID, this.USER_TYPE, pMODEL_ID, "", "",
				"", "List", "1", "1");
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
		List<ElementData> comments = resultData.getElementDatas("row");
		for (ElementData elementData : comments) {
			HashMap<String, String> hs = new HashMap<String, String>();
			hs.put("comment_id", elementData.getAttributeValue("comment_id"));
			hs.put("model_id", elementData.getAttributeValue("model_id"));
			hs.put("user_id", elementData.getAttributeValue("user_id"));
			hs.put("user_type", elementData.getAttributeValue("user_type"));
			hs.put("comment_rank", elementData.getAttributeValue("comment_rank"));
			hs.put("comment_content",
					elementData.getAttributeValue("comment_content"));
			hs.put("comment_date", elementData.getAttributeValue("comment_date"));
			result.add(hs);
		}
		return result;
	}

	/**
	 * Lists messages for this user with one fixed source string and the "0" flag. Each start_time
	 * is parsed as a Long and formatted by DATE.getDateStringByMillis. A missing or non-numeric
	 * value throws NumberFormatException and aborts the whole list.
	 */
	public List<HashMap<String, String>> getHisenseUserMessage()
			throws Throwable {
		XMLObject req = SAMessageDetailSP.packQueryNoRead(this.getLocalIP(),
				this.getAndroidVer(), "", "", this.USER_ID, this.USER_NAME, "",
				"0", "hisense", "", this.USER_ID, "List", "1", "1");
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
		List<ElementData> comments = resultData.getElementDatas("row");
		for (ElementData elementData : comments) {
			HashMap<String, String> hs = new HashMap<String, String>();
			hs.put("detail_id", elementData.getAttributeValue("detail_id"));
			hs.put("start_time", DATE.getDateStringByMillis(Long
					.valueOf(elementData.getAttributeValue("start_time"))));
			hs.put("message_title",
					elementData.getAttributeValue("message_title"));
			hs.put("type_id", elementData.getAttributeValue("type_id"));
			hs.put("app_content",
					elementData.getAttributeValue("app_content"));
			result.add(hs);
		}
		return result;
	}

	/**
	 * Fetches one message by detail id, with the same filters as getHisenseUserMessage, and maps
	 * the first row. Unlike that list method, the map also includes user_id.
	 */
	public HashMap<String, String> getHisenseUserMessageDetail(String detail_id)
			throws Throwable {
		XMLObject req = SAMessageDetailSP.packQueryNoRead(this.getLocalIP(),
				this.getAndroidVer(), "", "", this.USER_ID, this.USER_NAME,
				detail_id, "0", "hisense", "", this.USER_ID, "Single", "1", "1");
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		ElementData elementData = resultData.getElementData("row");
		HashMap<String, String> hs = new HashMap<String, String>();
		hs.put("user_id", elementData.getAttributeValue("user_id"));
		hs.put("detail_id", elementData.getAttributeValue("detail_id"));
		hs.put("start_time", DATE.getDateStringByMillis(Long
				.valueOf(elementData.getAttributeValue("start_time"))));
		hs.put("message_title",
				elementData.getAttributeValue("message_title"));
		hs.put("type_id", elementData.getAttributeValue("type_id"));
		hs.put("app_content", elementData.getAttributeValue("app_content"));
		return hs;
	}

	/**
	 * Works like getHisenseUserMessage with a different source string, except that each map also
	 * carries user_id.
	 */
	public List<HashMap<String, String>> getKelongUserMessage()
			throws Throwable {
		XMLObject req = SAMessageDetailSP.packQueryNoRead(this.getLocalIP(),
				this.getAndroidVer(), "", "", this.USER_ID, this.USER_NAME, "",
				"0", "kelong", "", this.USER_ID, "List", "1", "1");
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
		List<ElementData> comments = resultData.getElementDatas("row");
		for (ElementData elementData : comments) {
			HashMap<String, String> hs = new HashMap<String, String>();
			hs.put("user_id", elementData.getAttributeValue("user_id"));
			hs.put("detail_id", elementData.getAttributeValue("detail_id"));
			hs.put("start_time", DATE.getDateStringByMillis(Long
					.valueOf(elementData.getAttributeValue("start_time"))));
			hs.put("message_title",
					elementData.getAttributeValue("message_title"));
			hs.put("type_id", elementData.getAttributeValue("type_id"));
			hs.put("app_content",
					elementData.getAttributeValue("app_content"));
			result.add(hs);
		}
		return result;
	}

	/**
	 * Works like getHisenseUserMessageDetail with the other source string.
	 */
	public HashMap<String, String> getKelongUserMessageDetail(String detail_id)
			throws Throwable {
		XMLObject req = SAMessageDetailSP.packQueryNoRead(this.getLocalIP(),
				this.getAndroidVer(), "", "", this.USER_ID, this.USER_NAME,
				detail_id, "0", "kelong", "", this.USER_ID, "Single", "1", "1");
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		ElementData elementData = resultData.getElementData("row");
		HashMap<String, String> hs = new HashMap<String, String>();
		hs.put("user_id", elementData.getAttributeValue("user_id"));
		hs.put("detail_id", elementData.getAttributeValue("detail_id"));
		hs.put("start_time", DATE.getDateStringByMillis(Long
				.valueOf(elementData.getAttributeValue("start_time"))));
		hs.put("message_title",
				elementData.getAttributeValue("message_title"));
		hs.put("type_id", elementData.getAttributeValue("type_id"));
		hs.put("app_content", elementData.getAttributeValue("app_content"));
		return hs;
	}

	/**
	 * Returns the cached LHSmartBox for the id. On the first request for an id, it creates one and
	 * caches it.
	 */
	public LHSmartBox getSmartBox(String boxid) throws Throwable {
		LHSmartBox sBox = this.BoxList.get(boxid);
		if (sBox == null) {
			sBox = new LHSmartBox(boxid);
			this.BoxList.put(boxid, sBox);
		}
		return sBox;
	}

	/**
	 * Registers a smart box for the given user id, which may differ from the signed-in one. Every
	 * other field is passed through unchanged, and the response is not inspected.
	 */
	public boolean registerSmartBoxUser(String userId, String smartBoxId,
			String alias, String localIp, String localPort, String remote,
			String localSsid, String addressId, String addressDetail,
			String smartMode, String hwVersion, String swVersion,
			String smartBoxType, String smartBoxName, String productId,
			String modelType) throws Throwable {
		XMLObject req = SmartBoxUserSP.packRegister(this.getLocalIP(),
				this.getAndroidVer(), "", "", this.USER_ID, this.USER_NAME,
				userId, smartBoxId, alias, localIp, localPort, remote,
				localSsid, addressId, addressDetail, smartMode, hwVersion,
				swVersion, smartBoxType, smartBoxName, productId, modelType);
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		return true;
	}

	/**
	 * Lists the smart boxes bound to this user. The second request argument is the fixed string
	 * "SmartHome" rather than the device description used elsewhere. start_date and bind_date go
	 * through DATE.getDateStringByMillis in their raw string form.
	 */
	public List<HashMap<String, String>> getSmartBoxByUser() throws Throwable {
		List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
		XMLObject req = SmartBoxUserSP.packQuerySmartBoxByUser(
				this.getLocalIP(), "SmartHome", "", "", this.USER_ID,
				this.USER_NAME, "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", this.USER_ID, "", "", "", "", "List", "1", "1");
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		List<ElementData> sa = resultData.getElementDatas("row");
		for (ElementData elementData : sa) {
			HashMap<String, String> resu = new HashMap<String, String>();
			resu.put("smartbox_id", elementData.getAttributeValue("smartbox_id"));
			resu.put("local_ip", elementData.getAttributeValue("local_ip"));
			resu.put("local_port", elementData.getAttributeValue("local_port"));
			resu.put("remote", elementData.getAttributeValue("remote"));
			resu.put("local_ssid", elementData.getAttributeValue("local_ssid"));
			resu.put("address_id", elementData.getAttributeValue("address_id"));
			resu.put("address_detail", elementData.getAttributeValue("address_detail"));
			resu.put("smart_mode",elementData.getAttributeValue("smart_mode"));
			resu.put("hw_version",elementData.getAttributeValue("hw_version"));
			resu.put("sw_version",elementData.getAttributeValue("sw_version"));
			resu.put("online_status", elementData.getAttributeValue("online_status"));
			resu.put("smartbox_type", elementData.getAttributeValue("smartbox_type"));
			resu.put("smartbox_name",elementData.getAttributeValue("smartbox_name"));
			resu.put("start_date",DATE.getDateStringByMillis(elementData.getAttributeValue("start_date")));
			resu.put("note",elementData.getAttributeValue("note"));
			resu.put("remark",elementData.getAttributeValue("remark"));
			resu.put("user_id", elementData.getAttributeValue("user_id"));
			resu.put("alias", elementData.getAttributeValue("alias"));
			resu.put("bind_date", DATE.getDateStringByMillis(elementData.getAttributeValue("bind_date")));
			resu.put("juerisdiction", elementData.getAttributeValue("juerisdiction"));
			result.add(resu);
		}
		return result;
	}

	/**
	 * Removes the binding of one user to one smart box. Returns true whenever no exception
	 * propagates.
	 */
	public boolean removeSmartBoxUserBind(String userId, String smartBoxId)
			throws Throwable {
		XMLObject req = SmartBoxUserSP.packDelSingle(this.getLocalIP(),
				this.getAndroidVer(), "", "", this.USER_ID, this.USER_NAME,
				userId, smartBoxId);
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		return true;
	}

	/**
	 * Removes every user binding of the smart box. Returns true whenever no exception propagates.
	 */
	public boolean removeAllSmartBoxUserBind(String smartBoxId)
			throws Throwable {
		XMLObject req = SmartBoxUserSP.packRemoveAllBindUser(this.getLocalIP(),
				this.getAndroidVer(), "", "", this.USER_ID, this.USER_NAME,
				smartBoxId);
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		return true;
	}
	
	/**
	 * Changes the alias and the juerisdiction value of one user's binding to the smart box.
	 */
	public boolean updateSmartBoxUserBind(String userId, String smartBoxId,
			String newALIAS, String newJUERISDICTION) throws Throwable {
		XMLObject req;
		req = SmartBoxUserSP.packUpdate(this.getLocalIP(),
				this.getAndroidVer(), "", "", this.USER_ID, this.USER_NAME,
				userId, smartBoxId, newALIAS, newJUERISDICTION);
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		return true;
	}

	/**
	 * Fetches the public-account QR data for a module under one source string and maps the first
	 * returned row. create_time must be numeric, or Long.valueOf throws. The query carries "List"
	 * and "100", but only the first row is read.
	 */
	public HashMap<String, String> getWinXinQrcode(String module_no)throws Throwable {
		XMLObject req = ModuleWeixinSP.packQuery(this.getLocalIP(),
				this.getAndroidVer(), "", "", this.USER_ID, this.USER_NAME,
				module_no, "", "", "hisense", "", "", "List", "1", "100");
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		ElementData elementData = resultData.getElementData("row");
		HashMap<String, String> wx = new HashMap<String, String>();
		wx.put("module_id", elementData.getAttributeValue("module_id"));
		wx.put("weixin_public", elementData.getAttributeValue("weixin_public"));
		wx.put("weixin_qrcode", elementData.getAttributeValue("weixin_qrcode"));
		wx.put("model_type", elementData.getAttributeValue("model_type"));
		wx.put("create_time", DATE.getDateStringByMillis(Long
				.valueOf(elementData.getAttributeValue("create_time"))));
		return wx;
	}

	/**
	 * Works like getWinXinQrcode with the other source string.
	 */
	public HashMap<String, String> getWinXinKelongQrcode(String module_no)throws Throwable {
		XMLObject req = ModuleWeixinSP.packQuery(this.getLocalIP(),
				this.getAndroidVer(), "", "", this.USER_ID, this.USER_NAME,
				module_no, "", "", "kelong", "", "", "List", "1", "100");
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		ElementData elementData = resultData.getElementData("row");
		HashMap<String, String> wx = new HashMap<String, String>();
		wx.put("module_id", elementData.getAttributeValue("module_id"));
		wx.put("weixin_public", elementData.getAttributeValue("weixin_public"));
		wx.put("weixin_qrcode", elementData.getAttributeValue("weixin_qrcode"));
		wx.put("model_type", elementData.getAttributeValue("model_type"));
		wx.put("create_time", DATE.getDateStringByMillis(Long
				.valueOf(elementData.getAttributeValue("create_time"))));
		return wx;
	}

	/**
	 * Links a third-party account id to a module through SAWeixinSmartSP.packAddSingle. The
	 * trailing argument is sent empty.
	 */
	public boolean addWeixinBandModule(String weixin_id, String module_no,
			String weixin_public) throws Throwable {
		XMLObject req = SAWeixinSmartSP.packAddSingle(this.getLocalIP(),
				this.getAndroidVer(), "", "", this.USER_ID, this.USER_NAME,
				weixin_id, module_no, weixin_public, "");
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		return true;
	}

	/**
	 * Deletes this third-party account id's module links through packDelSelfWeiXinSmart.
	 */
	public boolean delWeixinBandModule(String weixin_id) throws Throwable {
		XMLObject req = SAWeixinSmartSP.packDelSelfWeiXinSmart(this.getLocalIP(), this.getAndroidVer(),
				"", "", this.USER_ID, this.USER_NAME, weixin_id);
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		return true;
	}

	/**
	 * Reads the smart box's own record and returns its attributes as a new map. The local variable
	 * dbInfo shadows the field, so the appliance cache is left untouched.
	 */
	public HashMap<String, String> loginSmartBox(String smartBoxId)
			throws Throwable {
		XMLObject request = SmartBoxSP.packQuery(this.getLocalIP(),
				this.getAndroidVer(), "", "", this.USER_ID, this.USER_NAME,
				smartBoxId, "", "", "", "", "", "", "Single", "1", "1");
		ElementData resultData = BaseFun.getResultDataElement(request);

		resultData = BaseFun.codingTransSpecialChar(resultData);
		ElementData sa = resultData.getElementData("row");
		HashMap<String, String> dbInfo = new HashMap<String, String>();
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
	 * Sends every smart box field positionally in one update request. The response is not
	 * inspected.
	 */
	public boolean updateSmartBox(String smartbox_id, String localIp,
			String port, String remote, String local_ssid, String addressId,
			String addressDetail, String smartMode, String hwVersion,
			String swVersion, String onlineStatus, String smartBoxType,
			String smartBoxName, String note, String remark)
			throws Throwable {
		XMLObject request = SmartBoxSP.packUpdate(this.getLocalIP(),
				this.getAndroidVer(), "", "", this.USER_ID, this.USER_NAME,
				smartbox_id, localIp, port, remote, local_ssid, addressId,
				addressDetail, smartMode, hwVersion, swVersion, onlineStatus, smartBoxType, smartBoxName, note, remark);
		ElementData resultData = BaseFun.getResultDataElement(request);

		resultData = BaseFun.codingTransSpecialChar(resultData);
		return true;
	}

	/**
	 * Asks the server whether a newer build exists for the given type and version. For a row with
	 * a storage path, it returns the first row's fields and records the type plus server version
	 * in moduleVersion for forceVersionUp. Otherwise it returns null and leaves moduleVersion as
	 * it was.
	 */
	public HashMap<String, String> getApkVersion(String version, String type)
			throws Throwable {
		XMLObject req = SAAPPVersionInfoSP.versionUp(this.getLocalIP(),
				this.getAndroidVer(), "", "", this.USER_ID, this.USER_NAME,
				type, version);
		ElementData rList = BaseFun.getResultDataElement(req);
		rList = BaseFun.codingTransSpecialChar(rList);
		List<ElementData> rows = rList.getElementDatas("row");
		HashMap<String, String> result = null;
		if (rows.size() == 0) {

		} else {
			ElementData row = rows.get(0);
			String storge_path = row.getAttributeValue("storge_path");
			if ((storge_path == null) || (storge_path.trim().length() == 0)) {

			} else {

				result = new HashMap<String, String>();
				result.put("app_id", row.getAttributeValue("app_id"));
				result.put("app_os", row.getAttributeValue("app_os"));
				result.put("app_version", row.getAttributeValue("app_version"));
				result.put("version_comment",
						row.getAttributeValue("version_comment"));
				result.put("release_man", row.getAttributeValue("release_man"));
				result.put("release_date",
						row.getAttributeValue("release_date"));
				result.put("storge_path", row.getAttributeValue("storge_path"));
				result.put("is_update", row.getAttributeValue("is_update"));
				result.put("note", row.getAttributeValue("note"));
				result.put("remark", row.getAttributeValue("remark"));
				result.put("provider_id",
						row.getAttributeValue("provider_id"));
				this.moduleVersion = new HashMap<String, String>();
				this.moduleVersion.put("type", type);
				this.moduleVersion.put("version",
						row.getAttributeValue("app_version"));
			}
		}
		return result;
	}


	/**
	 * Works like getApkVersion but builds the request with versionUpForAppOs, and the returned map
	 * has no is_update entry.
	 */
	public HashMap<String, String> getFotileApkVersion(String version,
			String type) throws Throwable {
		XMLObject req = SAAPPVersionInfoSP.versionUpForAppOs(this.getLocalIP(),
				this.getAndroidVer(), "", "", this.USER_ID, this.USER_NAME,
				type, version);
		ElementData rList = BaseFun.getResultDataElement(req);
		rList = BaseFun.codingTransSpecialChar(rList);
		List<ElementData> rows = rList.getElementDatas("row");
		HashMap<String, String> result = null;
		if (rows.size() == 0) {

		} else {
			ElementData row = rows.get(0);
			String storge_path = row.getAttributeValue("storge_path");
			if ((storge_path == null) || (storge_path.trim().length() == 0)) {

			} else {

				result = new HashMap<String, String>();
				result.put("app_id", row.getAttributeValue("app_id"));
				result.put("app_os", row.getAttributeValue("app_os"));
				result.put("app_version", row.getAttributeValue("app_version"));
				result.put("version_comment",
						row.getAttributeValue("version_comment"));
				result.put("release_man", row.getAttributeValue("release_man"));
				result.put("release_date",
						row.getAttributeValue("release_date"));
				result.put("storge_path", row.getAttributeValue("storge_path"));
				result.put("note", row.getAttributeValue("note"));
				result.put("remark", row.getAttributeValue("remark"));
				result.put("provider_id",
						row.getAttributeValue("provider_id"));
				this.moduleVersion = new HashMap<String, String>();
				this.moduleVersion.put("type", type);
				this.moduleVersion.put("version",
						row.getAttributeValue("app_version"));
			}
		}
		return result;
	}

	/**
	 * Sends the type and version recorded by the last successful getApkVersion or
	 * getFotileApkVersion. Returns false without a request if neither has recorded one.
	 */
	public boolean forceVersionUp() throws Throwable {
		if (this.moduleVersion == null) {
			return false;
		}
		String version = this.moduleVersion.get("version");
		String type = this.moduleVersion.get("type");
		XMLObject req = SAAPPVersionInfoSP.forceVersionUp(this.getLocalIP(),
				getAndroidVer(), "", "", this.USER_ID, this.USER_NAME, type,
				version);
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		return true;
	}

	/**
	 * Lists after-sales sites with a name, phone and address for each row.
	 */
	public List<HashMap<String, String>> getAfSaleSiteList() throws Throwable {
		List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
		XMLObject req = TSAAFSaleSiteSP.packQuery(this.getLocalIP(),
				this.getAndroidVer(), "", "", this.USER_ID, this.USER_NAME, "",
				"", "", "List", "1", "1");
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		List<ElementData> afSaleSite = resultData.getElementDatas("row");
		for (ElementData ass : afSaleSite) {
			HashMap<String, String> resu = new HashMap<String, String>();
			resu.put("afsalesite_name", ass.getAttributeValue("afsalesite_name"));
			resu.put("afsalesite_tel", ass.getAttributeValue("afsalesite_tel"));
			resu.put("afsalesite_addr", ass.getAttributeValue("afsalesite_addr"));
			result.add(resu);
		}
		return result;
	}

	/**
	 * Lists the appliances linked to this user through packQuerySmart. Unlike getSAList, it passes
	 * empty strings for the local IP and user name and sends "100" where getSAList sends "1".
	 */
	public List<HashMap<String, String>> getSAListForUserId()
			throws Throwable {
		List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
		XMLObject req = SAAppliancebProductSP.packQuerySmart("",
				this.getAndroidVer(), "", "", "", "", this.USER_ID, "List",
				"1", "100");
		ElementData resultData = BaseFun.getResultDataElement(req);
		List<ElementData> salist = BaseFun.codingTransSpecialChar(resultData)
					.getElementDatas("row");
		for (ElementData sa : salist) {
			HashMap<String, String> resu = new HashMap<String, String>();
			resu.put("user_id", sa.getAttributeValue("user_id"));
			resu.put("module_no", sa.getAttributeValue("module_no"));
			resu.put("jurisdiction", sa.getAttributeValue("jurisdiction"));
			resu.put("pro_code", sa.getAttributeValue("pro_code"));
			resu.put("pro_model", sa.getAttributeValue("pro_model"));
			resu.put("sa_total_type",
					sa.getAttributeValue("sa_total_type"));
			resu.put("alias", sa.getAttributeValue("alias"));
			resu.put("area_code", sa.getAttributeValue("area_code"));
			resu.put("area_detail",
					sa.getAttributeValue("area_detail"));
			resu.put("wifi_name", sa.getAttributeValue("wifi_name"));
			resu.put("is_online", sa.getAttributeValue("is_online"));
			result.add(resu);
		}

		return result;
	}
	
	
	/**
	 * Lists this user's appliances with their status fields. Compared with getSAListForUserId,
	 * each map adds the product name, receiver fields and the create and update timestamps.
	 */
	public List<HashMap<String, String>> getSAList()
			throws Throwable {
		List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
		XMLObject req = TUserProductSP.packQuerySmartStatus(this.getLocalIP(),
				this.getAndroidVer(), "", "", this.USER_ID, this.USER_NAME,
				this.USER_ID, "List",
				"1", "1");
		ElementData resultData = BaseFun.getResultDataElement(req);
		List<ElementData> salist = BaseFun.codingTransSpecialChar(resultData)
					.getElementDatas("row");
		for (ElementData sa : salist) {
			HashMap<String, String> resu = new HashMap<String, String>();
			resu.put("user_id", sa.getAttributeValue("user_id"));
			resu.put("module_no", sa.getAttributeValue("module_no"));
			resu.put("jurisdiction", sa.getAttributeValue("jurisdiction"));
			resu.put("pro_code", sa.getAttributeValue("pro_code"));
			resu.put("pro_model", sa.getAttributeValue("pro_model"));
			resu.put("pro_name", sa.getAttributeValue("pro_name"));
			resu.put("sa_total_type",
					sa.getAttributeValue("sa_total_type"));
			resu.put("alias", sa.getAttributeValue("alias"));
			resu.put("area_code", sa.getAttributeValue("area_code"));
			resu.put("area_detail",
					sa.getAttributeValue("area_detail"));
			resu.put("wifi_name", sa.getAttributeValue("wifi_name"));
			resu.put("is_online", sa.getAttributeValue("is_online"));
			resu.put("nutual_id", sa.getAttributeValue("nutual_id"));
			resu.put("receive_at_code", sa.getAttributeValue("receive_at_code"));
			resu.put("receive_at_name", sa.getAttributeValue("receive_at_name"));
			resu.put("create_time", sa.getAttributeValue("create_time"));
			resu.put("update_time", sa.getAttributeValue("update_time"));
			result.add(resu);
		}

		return result;
	}

	/**
	 * Sends a push request carrying the at value for this user. The response is decoded and
	 * discarded.
	 */
	public void pushMessage(String at) throws Throwable {
		XMLObject req = PushMessageSP.pushMessage(this.getLocalIP(),
				this.getAndroidVer(), "", "", this.USER_ID, this.USER_NAME,
				at, this.USER_ID, "List", "1", "1");
		ElementData resultData = BaseFun.getResultDataElement(req);
		BaseFun.codingTransSpecialChar(resultData);
	}

	/**
	 * Shares a module from one user to another. All three ids must be non-null, or a
	 * NullPointerException is thrown before any request.
	 */
	public boolean addSHareDeviceBind(String from_userID,String to_userId,String module_no ) throws Throwable {
		if(from_userID==null)
			throw new NullPointerException("from_userID is Null.");
		if(to_userId==null)
			throw new NullPointerException("to_userId is Null.");
		if(module_no==null)
			throw new NullPointerException("module_no is Null.");
		XMLObject req = ProductShareSP.addProductShareBind(this.getLocalIP(), this.getAndroidVer(), "", "", USER_ID, USER_NAME, from_userID, to_userId, module_no);
		ElementData resultData = BaseFun.getResultDataElement(req);
		resultData = BaseFun.codingTransSpecialChar(resultData);
		return true;
	}
	
	/**
	 * Returns the number of rows the share query yields for the module with the "F" flag. No rows
	 * gives 0.
	 */
	public int queryDeviceShareTotal(String module_no) throws Throwable {
		if(module_no==null)
			throw new NullPointerException("module_no is Null.");
		XMLObject req = ProductShareSP.packQuery(this.getLocalIP(), this.getAndroidVer(), "", "", USER_ID, USER_NAME,"", "", module_no, "F", "List", "1", "1");
		ElementData resultData = BaseFun.getResultDataElement(req);
		List<ElementData> salist = BaseFun.codingTransSpecialChar(resultData)
				.getElementDatas("row");
		return  salist.size();
	}

	/**
	 * Returns the current local time as "yyyy-MM-dd HH:mm:ss". Each call creates its own
	 * SimpleDateFormat, so no formatter is shared between threads.
	 */
	public String getStringTime() {
		final SimpleDateFormat df = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		final String strTime = df.format(new Date());
		return strTime;
	}

	/**
	 * Compares dot-separated versions part by part, padding the shorter one with "0", and returns
	 * a negative, zero or positive value like compareTo. When both parts parse as Long they
	 * compare numerically, so "1.10" ranks above "1.9", and "1.2" equals "1.2.0". Otherwise the
	 * pair compares as text ignoring case, so "2a" ranks above "10".
	 */
	private static int compareVersion(String a, String b) {
		String[] pa = a.trim().split("\\.");
		String[] pb = b.trim().split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			String sa = i < pa.length ? pa[i] : "0";
			String sb = i < pb.length ? pb[i] : "0";
			int c;
			try {
				c = Long.valueOf(sa).compareTo(Long.valueOf(sb));
			} catch (NumberFormatException e) {
				c = sa.compareToIgnoreCase(sb);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	/**
	 * Maps null to an empty string and returns any other value unchanged.
	 */
	protected static String format(String para) {
		return (para == null) ? "" : para;
	}

	/**
	 * Builds the device description sent with most requests, for example
	 * "MODEL:X1,SYS:Android,SDK:30,VER:11". Build.VERSION.SDK supplies the API level as a string.
	 */
	private String getAndroidVer() {
		String ver = "MODEL:" + Build.MODEL + ",SYS:"
				+ "Android" + ",SDK:" + Build.VERSION.SDK + ",VER:"
				+ Build.VERSION.RELEASE;
		return ver;
	}

}
