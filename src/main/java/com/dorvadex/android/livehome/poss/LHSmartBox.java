/*
 * Keeps a local copy of one box's record, which lives on a server and is reached through XML
 * requests built by the *SP helpers and sent with BaseFun.getResultDataElement. The static isPhone
 * flag picks the role. In the phone role the network fields come from the server row. In the box
 * role they are read from the local network interfaces and the ClientInfo service, and only this
 * role runs updateToDatabase and stopToDatabase. The constructor loads the row, or in the box role
 * registers it, and syncFromDatabases reloads it. AddBandSA and RemoveBandSA change product
 * bindings and then call syncFromDatabases. SA_MODULE_TYPE caches model-type lookups between
 * syncs.
 */
package com.dorvadex.android.livehome.poss;

import android.os.Build;

import com.livehome.smartbox.sp.SmartActLogSP;
import com.livehome.smartbox.sp.SmartBoxProductSP;
import com.livehome.smartbox.sp.SmartBoxSP;
import com.livehome.smartbox.sp.SmartBoxUserSP;
import com.valtabex.saoss.appliances.sp.SAAppliancebProductSP;
import com.valtabex.saoss.appliances.sp.TUserProductSP;
import com.valtabex.saoss.syscode.sp.SAAPPVersionInfoSP;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import poss.address.CAddress;
import poss.address.POSSAddress;
import poss.client.fun.BaseFun;
import poss.net.api.HTTPClient;
import poss.util.DATE;
import poss.xml.XMLBuilder;
import poss.xml.XMLObject;
import poss.xml.adapter.ElementData;
import poss.xml.adapter.NotFoundException;

/**
 *  SmartBox 主机对象.
 *
 */
public class LHSmartBox {
	
	/**
	 * Static, so the role is shared by every instance and read by the constructor. To build a
	 * box-side object the field has to be set to false directly beforehand, because setIsPhone
	 * needs an existing instance.
	 */
	public static boolean isPhone=true;
	
	/**
	 * Sent as a string in the registration and update requests.
	 */
	int LOCAL_PORT=9988;
	
	int REMOTE_PORT=8899;
	
	/**
	 * Set through setLOCAL_SSID_PASSWORD; its getter turns null into an empty string.
	 */
	private String LOCAL_SSID_PASSWORD="";
	
	/**
	 * Filled by getLocalAddress only when ADDRESS_ID is blank; once set it is returned as is.
	 */
	private CAddress address;
	
	/**
	 * Derived from ONLINE_STATUS plus the NOTE timestamp when the row is loaded; nothing here
	 * recomputes it later.
	 */
	private boolean isOnline=false;
	
	/**
	 * Maps model_type to product_id, filled by getBindSAInfo and replaced with an empty map by
	 * syncFromDatabases. If two bindings share a type, the later row's product id wins.
	 */
	private HashMap<String,String> SA_MODULE_TYPE=new HashMap<String,String>();
	
	/**
	 * Cache of module_id to pro_code, used only by getProID.
	 */
	private HashMap<String,String> SA_MODULE_PRO_ID=new HashMap<String,String>();
	
	/**
	 * These fields mirror the row's attributes of the same names and are overwritten by each load
	 * or sync.
	 */
	private String SMARTBOX_ID;
	private String SMART_MODE;
	private String HW_VERSION;
	private String SW_VERSION;
	private String ONLINE_STATUS;
	private String SMARTBOX_TYPE;
	private String SMARTBOX_NAME;
	private String START_DATE;
	private String ADDRESS_ID;
	private String ADDRESS_DETAIL;
	/**
	 * Holds a time string that DATE.getMillisByTimeString parses to decide whether the box counts
	 * as online.
	 */
	private String NOTE;
	
	/**
	 * Public IP: from the ClientInfo service in the box role, or from the stored row in the phone
	 * role.
	 */
	private String REMOTE;
	private String LOCAL_IP;
	private String LOCAL_SSID;
	
	/**
	 *  根据ID 创建 SmartBox 对象,如果手机端ID 不存在,抛出异常.
	 * @param ID 硬件ID.
	 * @throws Throwable 如果是手机端软件，没有找到ID，那么报错.
	 */
	public LHSmartBox(String ID) throws Throwable {
		// Looks up the single row for ID. An empty row list means the box has no record on the
		// server.
		XMLObject request=SmartBoxSP.packQuery("", getAndroidVer(), "", "", "", "", ID, "", "", "", "", "", "", "Single", "1", "1");
		ElementData resultData = BaseFun.getResultDataElement(request);
		resultData=BaseFun.codingTransSpecialChar(resultData);
		// The phone role fails with NotFoundException. The box role registers itself with default
		// values.
		if(resultData.getElementDatas("row").size()<1){
			if(isPhone){
				throw new NotFoundException(ID);
			}else{
				// The first getLocalAddress call resolves the address from the public IP and
				// caches it, so the second call makes no new request.
				XMLObject addRequest=SmartBoxSP.packAddSingle("",getAndroidVer(), "", "", "", "", ID,
					 getLocalIP(),
					 String.valueOf(LOCAL_PORT),
					 getRemoteIP(),
					 "new", 
					 getLocalAddress().getCode(),
					 getLocalAddress().getCNName(),
					 "Off",
					 "A23", 
					 "1.0", 
					 "Y", 
					 "TE-R001", 
					 "SmartBox",
					 DATE.getLocaleString(),
					 "Auto create");
				
				// The response is only parsed. No row is read back, so the fields below are set to
				// the same defaults that were just sent.
				BaseFun.codingTransSpecialChar(BaseFun.getResultDataElement(addRequest));
				this.SMARTBOX_ID=ID;
				
				this.SMART_MODE="Off";
				this.HW_VERSION="A23";
				this.SW_VERSION="1.0";
				this.ONLINE_STATUS="Y";
				this.SMARTBOX_TYPE="TE-R001";
				this.SMARTBOX_NAME="SmartBox";
				this.START_DATE=DATE.getLocaleString();	
				// A freshly registered box counts as offline until a later load sees a recent NOTE
				// time.
				isOnline=false;
			}
		}else{
			ElementData result=resultData.getElementData("row");
			SMARTBOX_ID=result.getAttributeValue("SMARTBOX_ID");
			
			ADDRESS_ID=result.getAttributeValue("ADDRESS_ID");
			ADDRESS_DETAIL=result.getAttributeValue("ADDRESS_DETAIL");
			
			SMART_MODE=result.getAttributeValue("SMART_MODE");
			HW_VERSION=result.getAttributeValue("HW_VERSION");
			SW_VERSION=result.getAttributeValue("SW_VERSION");
			ONLINE_STATUS=result.getAttributeValue("ONLINE_STATUS");
			SMARTBOX_TYPE=result.getAttributeValue("SMARTBOX_TYPE");
			SMARTBOX_NAME=result.getAttributeValue("SMARTBOX_NAME");
			START_DATE=result.getAttributeValue("START_DATE");
			
			NOTE=result.getAttributeValue("NOTE");
			// NOTE must parse to a time. Online needs status Y and a NOTE newer than now minus
			// 180000 ms. For example, at 10:00:00 a NOTE of 09:58:00 is online, while 09:56:00 is
			// offline.
			Long time=DATE.getMillisByTimeString(NOTE);
			Long now=DATE.getNowTimeInMillis()-3*60*1000;
			if(ONLINE_STATUS.equalsIgnoreCase("Y")&&time>now){
				isOnline=true;
			}else{
				isOnline=false;
			}
			
			//精简版.只有手机端才更新点对点IP信息
			if(isPhone){
				// The phone role takes the network details from the row and returns early,
				// skipping the local probing below.
				REMOTE=result.getAttributeValue("REMOTE");
				LOCAL_IP=result.getAttributeValue("LOCAL_IP");
				LOCAL_SSID=result.getAttributeValue("LOCAL_SSID");
				return;}
		}
		
		// Reached in the box role both after registration and after loading an existing row. It
		// refreshes the public IP and local IP from this machine. Errors are printed and
		// swallowed, so construction still completes.
		try{
			//如果查找地址信息，对其状态信息进行完善。
			REMOTE=getRemoteIP();
			getLocalIP();
			getLocalSSID();
		}catch(Throwable e){
			e.printStackTrace();
		}
	}
	
	/**
	 *  设置是否是在手机端访问对象.
	 * @param isphone 是手机端就设置为true,否则设置为false.
	 */
	public void setIsPhone(boolean isphone){
		// Changes the role for all instances, not just this one.
		isPhone=isphone;
		// In the box role, the stored values are dropped and re-read locally. REMOTE stays null if
		// the ClientInfo call fails.
		if(!isPhone){
			REMOTE=null;
			LOCAL_IP=null;
			LOCAL_SSID=null;
			try {
				REMOTE=getRemoteIP();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			getLocalIP();
			getLocalSSID();
		}
	}
	
	/**
	 *  设备是否在线.
	 * @return true 在线/false 离线
	 */
	public boolean isBoxOnline(){
		return isOnline;
	}
	
	/**
	 *  获得SmartBox绑定用户列表.
	 * @return
	 * @throws Throwable
	 */
	public List<HashMap<String,String>> getBindUsers() throws Throwable{
		List<HashMap<String,String>> result=new ArrayList<HashMap<String,String>>();
		// List query by box ID. It returns one map per row, or an empty list when the box has no
		// bound users.
		XMLObject request=SmartBoxUserSP.packQuery(getLocalIP(), getAndroidVer(), "", "", "", "", "", SMARTBOX_ID, "", "", "", "List", "1", "1");
		ElementData resultData = BaseFun.getResultDataElement(request);
		resultData=BaseFun.codingTransSpecialChar(resultData);
		List<ElementData>salist=resultData.getElementDatas("row");
		for(ElementData sa:salist){
			HashMap<String,String> hasa=new HashMap<String,String>();
			hasa.put("user_id", sa.getAttributeValue("user_id"));
			hasa.put("smartbox_id", sa.getAttributeValue("smartbox_id"));
			hasa.put("alias", sa.getAttributeValue("alias"));
			hasa.put("bind_date", sa.getAttributeValue("bind_date"));
			// The key keeps the attribute's spelling "juerisdiction", so readers of these maps
			// must use the same key.
			hasa.put("juerisdiction", sa.getAttributeValue("juerisdiction"));
			result.add(hasa);
		}
		return result;
	}
		
	/**
	 *  获得SmartBox 绑定的所有SA信息.
	 * @return SA绑定信息
	 * @throws Throwable
	 */
	public List<HashMap<String,String>> getBindSAInfo() throws Throwable{
		List<HashMap<String,String>> result=new ArrayList<HashMap<String,String>>();
		// Same list query as getSmartBoxForDv. Each row becomes one map, and the type cache is fed
		// as a side effect.
		XMLObject request=SmartBoxProductSP.packQuery(getLocalIP(), getAndroidVer(), "", "", "", "", "", SMARTBOX_ID, "", "", "", "", "", "List", "1", "1");
		ElementData resultData = BaseFun.getResultDataElement(request);
		resultData=BaseFun.codingTransSpecialChar(resultData);
		List<ElementData>salist=resultData.getElementDatas("row");
		for(ElementData sa:salist){
			HashMap<String,String> hasa=new HashMap<String,String>();
			hasa.put("product_id", sa.getAttributeValue("product_id"));
			hasa.put("smartbox_id", sa.getAttributeValue("smartbox_id"));
			hasa.put("alias", sa.getAttributeValue("alias"));
			hasa.put("bind_date", sa.getAttributeValue("bind_date"));
			hasa.put("juerisdiction", sa.getAttributeValue("juerisdiction"));
			hasa.put("model_type", sa.getAttributeValue("model_type"));
			result.add(hasa);
			// Adds to the existing map without clearing it, so entries from earlier calls remain
			// until syncFromDatabases resets the map.
			SA_MODULE_TYPE.put(sa.getAttributeValue("model_type"), sa.getAttributeValue("product_id"));
		}
		return result;
	}
	
	/**
	 * 根据模块ID查询模块是否已经是SA的硬件模块.
	 * @param module_id 模块ID
	 * @return true 是false 否.
	 * @throws Throwable 网络错误
	 */
	public boolean getBindStatusFromModuleID(String module_id) throws Throwable{
		// Queries by module_id and reports true as soon as any row comes back.
		XMLObject request=TUserProductSP.packQuery(getLocalIP(), getAndroidVer(), "", "", "", "", "", module_id, "", "", "", "", "1", "Single", "1", "1");
		ElementData resultData = BaseFun.getResultDataElement(request);
		resultData=BaseFun.codingTransSpecialChar(resultData);
		boolean flag=false;
		if(resultData.getElementDatas("row")!=null&&resultData.getElementDatas("row").size()>0){
			flag=true;
		}
		return flag;
		
	}
	
	/**
	 *  返回绑定该类型SA的产品ID，如果没绑定那么返回null.
	 * @param model_type 模块类型
	 * @return 返回绑定该类型SA的产品ID.如果没绑定查询那么返回null.
	 * @throws Throwable
	 */
	public String getSAProductIDFromType(String model_type) throws Throwable{
		//如果没有绑定信息，那么去服务器获取.
		if(SA_MODULE_TYPE.isEmpty()){
			List<HashMap<String,String>> salist=getBindSAInfo();
			if(salist.size()==0) return null;
		}
		// Returns null for a type with no binding.
		return SA_MODULE_TYPE.get(model_type);
	}
	
	/**
	 *  返回是否该类型的SA是否被绑定.
	 * @param model_type 模块类型
	 * @return true 已绑定/ false 没绑定
	 * @throws Throwable
	 */
	public boolean isSATypeBind(String model_type) throws Throwable{
		String id=getSAProductIDFromType(model_type);
		// A null or empty product id both count as unbound.
		if(id==null||id.length()==0) return false;
		
		return true;
	}
	
	/**
	 *  根据SA模块的产品ID来获取SA信息.
	 * @param pro_id 产品ID
	 * @return 返回产品信息
	 * @throws Throwable
	 */
	public HashMap<String,String> getSAInfo(String pro_id)  throws Throwable{
		// Single-row query by product id. The returned map copies a fixed set of attributes from
		// the first row.
		XMLObject request=SAAppliancebProductSP.packQuery(getLocalIP(), getAndroidVer(), "", "", "", "", pro_id, "", "", "", "",
				 "", "", "", "", "", "", "", "", "", "Single", "1", "1");
		ElementData resultData = BaseFun.getResultDataElement(request);
		resultData=BaseFun.codingTransSpecialChar(resultData);
		ElementData	sa=resultData.getElementData("row");
			HashMap<String,String> hasa=new HashMap<String,String>();
			hasa.put("pro_id", sa.getAttributeValue("pro_id"));
			hasa.put("pro_name", sa.getAttributeValue("pro_name"));
			hasa.put("pro_model", sa.getAttributeValue("pro_model"));
			hasa.put("pro_status", sa.getAttributeValue("pro_status"));
			hasa.put("note", sa.getAttributeValue("note"));
			hasa.put("remark", sa.getAttributeValue("remark"));
			hasa.put("version", sa.getAttributeValue("version"));
			hasa.put("module_no", sa.getAttributeValue("module_no"));
			hasa.put("pro_code", sa.getAttributeValue("pro_code"));
			hasa.put("start_date", sa.getAttributeValue("start_date"));
			hasa.put("guarantee_date", sa.getAttributeValue("guarantee_date"));
			hasa.put("command_resolver", sa.getAttributeValue("command_resolver"));
			hasa.put("provider_id", sa.getAttributeValue("provider_id"));
			hasa.put("is_online", sa.getAttributeValue("is_online"));
		return hasa;
	}
	
	/**
	 *  通过SmartBox ID，查询已经绑定的模块编号.
	 * @return 绑定ID.
	 * @throws Throwable
	 */
	public ArrayList<String> getSmartBoxForDv() throws Throwable{
		// Makes one getSAInfo request per bound product, so N bindings cost N+1 requests. Entries
		// follow row order, and a missing module_no is added as null.
		ArrayList<String> listDvModuleNO=new ArrayList<String>();
		
		XMLObject request=SmartBoxProductSP.packQuery(getLocalIP(), getAndroidVer(), "", "", "", "", "", SMARTBOX_ID, "", "", "", "", "", "List", "1", "1");
		ElementData resultData = BaseFun.getResultDataElement(request);
		resultData=BaseFun.codingTransSpecialChar(resultData);
		List<ElementData>salist=resultData.getElementDatas("row");
		for(ElementData sa:salist){
			HashMap<String,String> map=getSAInfo(sa.getAttributeValue("product_id"));
			listDvModuleNO.add(map.get("module_no"));
		}
		return listDvModuleNO;
	}
	
	/**
	 * 把当前对象信息更新到数据库中.<span style="color:red"><b>注意：只有手机端没有这个权限.</b></span> 
	 * @throws Throwable
	 */
	public void updateToDatabase() throws Throwable{
		// No-op in the phone role.
		if(!isPhone){
			//更新在线信息和同步时间.
			ONLINE_STATUS="Y";
			
			//LOCAL_SSID为空时传"$"
			String ssid="$";
			if(LOCAL_SSID!=null&&LOCAL_SSID.length()>0){
				ssid=LOCAL_SSID;
			}
			
			// Only the spelling of "off" is normalised, to the same "Off" the constructor stores.
			// Other modes are sent unchanged.
			if (SMART_MODE.equalsIgnoreCase("off")) {
				SMART_MODE = "Off";
			}
			
			// Sends a freshly read local IP and the current time with the record.
			XMLObject request=SmartBoxSP.packUpdate(getLocalIP(), getAndroidVer(), "", "", "", "", 
					SMARTBOX_ID, 
					getLocalIP(), 
					String.valueOf(LOCAL_PORT), 
					REMOTE, 
					ssid, 
					ADDRESS_ID, 
					ADDRESS_DETAIL, 
					SMART_MODE, 
					"$", 
					SW_VERSION, 
					ONLINE_STATUS,
					"$", 
					SMARTBOX_NAME, 
					DATE.getLocaleString(),
					"$"
					);
			BaseFun.getResultDataElement(request);
		}
	}
	
	/**
	 *  从数据库中同步更新数据.
	 * @throws Throwable
	 */
	public void syncFromDatabases() throws Throwable{
		// Same lookup as the constructor, keyed by the current SMARTBOX_ID. In the box role a
		// missing row is ignored and every field keeps its value.
		XMLObject request=SmartBoxSP.packQuery("", getAndroidVer(), "", "", "", "", SMARTBOX_ID, "", "", "", "", "", "", "Single", "1", "1");
		ElementData resultData = BaseFun.getResultDataElement(request);
		resultData=BaseFun.codingTransSpecialChar(resultData);
		if(resultData.getElementDatas("row").size()<1){
			if(isPhone){
				throw new NotFoundException(SMARTBOX_ID);
			}
		}else{
			ElementData result=resultData.getElementData("row");
			SMARTBOX_ID=result.getAttributeValue("SMARTBOX_ID");
			
			ADDRESS_ID=result.getAttributeValue("ADDRESS_ID");
			ADDRESS_DETAIL=result.getAttributeValue("ADDRESS_DETAIL");
			
			SMART_MODE=result.getAttributeValue("SMART_MODE");
			HW_VERSION=result.getAttributeValue("HW_VERSION");
			SW_VERSION=result.getAttributeValue("SW_VERSION");
			ONLINE_STATUS=result.getAttributeValue("ONLINE_STATUS");
			SMARTBOX_TYPE=result.getAttributeValue("SMARTBOX_TYPE");
			SMARTBOX_NAME=result.getAttributeValue("SMARTBOX_NAME");
			START_DATE=result.getAttributeValue("START_DATE");
			// Emptying the cache makes the next getSAProductIDFromType call reload bindings, so
			// removed bindings disappear from it.
			SA_MODULE_TYPE=new HashMap<String,String>();
			
			NOTE=result.getAttributeValue("NOTE");
			Long time=DATE.getMillisByTimeString(NOTE);
			Long now=DATE.getNowTimeInMillis()-3*60*1000;
			// Same three-minute freshness rule as in the constructor.
			if(ONLINE_STATUS.equalsIgnoreCase("Y")&&time>now){
				isOnline=true;
			}else{
				isOnline=false;
			}
			//精简版.只有手机端才更新点对点IP信息
			if(isPhone){
				REMOTE=result.getAttributeValue("REMOTE");
				LOCAL_IP=result.getAttributeValue("LOCAL_IP");
				LOCAL_SSID=result.getAttributeValue("LOCAL_SSID");
			}
		}
	}
	
	/**
	 * 实现把当前box的信息更新到数据中.
	 * 此方法只有SmartBox端才能使用.
	 * @throws Throwable 网络错误.
	 */
	public void stopToDatabase() throws Throwable{
		// No-op in the phone role. It marks the box offline with mode Off, then sends the stored
		// LOCAL_IP and SSID rather than re-reading them.
		if(!isPhone){
			//更新在线信息和同步时间.
			ONLINE_STATUS="N";
			SMART_MODE="Off";
			XMLObject request=SmartBoxSP.packUpdate(getLocalIP(), getAndroidVer(), "", "", "", "", 
					SMARTBOX_ID, 
					LOCAL_IP, 
					String.valueOf(LOCAL_PORT), 
					REMOTE, 
					LOCAL_SSID, 
					ADDRESS_ID, 
					ADDRESS_DETAIL, 
					SMART_MODE, 
					HW_VERSION, 
					SW_VERSION, 
					ONLINE_STATUS,
					SMARTBOX_TYPE, 
					SMARTBOX_NAME, 
					DATE.getLocaleString(),
					"$"
					);
			BaseFun.getResultDataElement(request);
		}
	}
	
	/**
	 * 设置盒子的自动控制模式.
	 * @param mode 当前的模式.
	 */
	public void setSmartMode(String mode){
		// Stored locally only; it reaches the server with the next updateToDatabase or
		// stopToDatabase.
		SMART_MODE=mode;
	}
	
	/**
	 *  获得当前的模式.
	 * @return 当前模式.
	 */
	public String getSmartMode(){
		return SMART_MODE;
	}
	
	
	/**
	 *  获得盒子所在地址,没有地址ID时根据远程IP查询.
	 * @return
	 * @throws Throwable
	 */
	public CAddress getLocalAddress() throws Throwable{
		// Returns the cached address once a lookup has happened.
		if(this.address!=null){
			return this.address;
		}
		
		// Queries by public IP only when no address id is known. ADDRESS_DETAIL is filled only if
		// it is also blank.
		if(ADDRESS_ID==null||ADDRESS_ID.trim().length()==0){
			this.address=POSSAddress.getAddressFromIP(getRemoteIP());
			ADDRESS_ID=address.getCode();
			if(ADDRESS_DETAIL==null||ADDRESS_DETAIL.trim().length()==0)
				ADDRESS_DETAIL=address.getCNName();
		}
		
		// Otherwise the address is built from the stored ADDRESS_ID alone.
		return new CAddress(ADDRESS_ID);
	}
	
	/**
	 * Returns an empty string rather than null.
	 */
	public String getLocalSSID(){
		return LOCAL_SSID==null?"":LOCAL_SSID;
	}
	
	/**
	 * 设置本地WIFI路由的SSID.
	 * 只有盒子端才更新该信息.
	 * @param ssid
	 */
	public void setLocalSSID(String ssid){
		// No-op in the phone role.
		if(!isPhone){
			if(ssid==null){
				LOCAL_SSID=ssid;
			}else{
				String temp=ssid;
				//替换双引号.
				if(ssid.startsWith("\"")&&ssid.length()>2&&(ssid.lastIndexOf("\"")==ssid.length()-1)){
					temp=ssid.substring(1, ssid.length()-1);
				}
				
				//过滤掉class ID.不需要做WIFI的,需要做热点的WIFI模块略过.
				if(temp.startsWith("AIH-W401-")
						||temp.startsWith("TE-M001-")
						||temp.startsWith("CMD-W01-")
						||temp.startsWith("TE-R00")
						){
					
				}else{
					LOCAL_SSID=temp;
				}
			}
		}
	}
	
	/**
	 *  获得本地IP.(包括PC或者Android)
	 */
	public String getLocalIP(){
		//手机端直接返回数据库中记录的IP
		if(isPhone){
			// Returns the value from the row, which is null if none was loaded.
			return LOCAL_IP;
		}else{
			try {
			    // Walks every interface. Each non-loopback IPv4 address overwrites LOCAL_IP, so
			    // the last one found wins. If none is found, or a SocketException occurs, the
			    // previous value is returned.
			    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
			        NetworkInterface intf = en.nextElement();
			        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
			            InetAddress inetAddress = enumIpAddr.nextElement();
			            if (!inetAddress.isLoopbackAddress()&&(inetAddress instanceof Inet4Address)) {
			            	LOCAL_IP=inetAddress.getHostAddress().toString();
			            }
			        }
			    }
			} catch (SocketException ex) {
			    ex.printStackTrace();
			}
			
			return LOCAL_IP;
		}
	}
	
	/**
	 *  得到自身远程地址.
	 * @return 自身远程地址.
	 * @throws Throwable 网络错误
	 */
	public String getRemoteIP() throws Throwable{
		// Asks the ClientInfo service and reads RemoteIP from the resultdata/row element of the
		// reply.
		String result=HTTPClient.receiveDataByBytes("http://portal.example:6819/PortalServer/ClientInfo", "request", "", "UTF-8");
		XMLObject resultxml=XMLBuilder.getXMLByString(result);
		return resultxml.getRootElement().getChild("resultdata").getChild("row").getAttributeValue("RemoteIP");
	}
	
	/**
	 * 远程服务器时间
	 * @return 远程服务器时间(毫秒)
	 * @throws Throwable 网络错误
	 */
	public Long getRemoteServerTime() throws Throwable{
		String result=HTTPClient.receiveDataByBytes("http://portal.example:6819/PortalServer/ClientInfo", "request", "", "UTF-8");
		XMLObject resultxml=XMLBuilder.getXMLByString(result);
		// Same call as getRemoteIP, reading NowTime instead. Long.valueOf throws
		// NumberFormatException if NowTime is not numeric.
		return Long.valueOf(resultxml.getRootElement().getChild("resultdata").getChild("row").getAttributeValue("NowTime"));
	}
	
	/**
	 *  设置软件版本号.
	 * @param verson 软件版本号.
	 */
	public void setSWVersion(String verson){SW_VERSION=verson;}
		
	/**
	 *  返回Box的ID。
	 * @return 返回盒子的ID.
	 */
	public String getID() {
		return SMARTBOX_ID;
	}
	
	@Override
	public String toString() {
		// NOTE, the Wi-Fi password and isOnline are not included in this output.
		StringBuffer sb=new StringBuffer();
		
		sb.append("SMARTBOX_ID=");sb.append(SMARTBOX_ID);
		sb.append(", LOCAL_IP=");sb.append(LOCAL_IP);
		sb.append(", LOCAL_PORT=");sb.append(LOCAL_PORT);
		sb.append(", REMOTE_PORT=");sb.append(REMOTE_PORT);
		sb.append(", REMOTE=");sb.append(REMOTE);
		sb.append(", LOCAL_SSID=");sb.append(LOCAL_SSID);
		sb.append(", ADDRESS_ID=");sb.append(ADDRESS_ID);
		sb.append(", ADDRESS_DETAIL=");sb.append(ADDRESS_DETAIL);
		sb.append(", SMART_MODE=");sb.append(SMART_MODE);
		sb.append(", HW_VERSION=");sb.append(HW_VERSION);
		sb.append(", SW_VERSION=");sb.append(SW_VERSION);
		sb.append(", ONLINE_STATUS=");sb.append(ONLINE_STATUS);
		sb.append(", SMARTBOX_TYPE=");sb.append(SMARTBOX_TYPE);
		sb.append(", SMARTBOX_NAME=");sb.append(SMARTBOX_NAME);
		sb.append(", START_DATE=");sb.append(START_DATE);

		return sb.toString();
		
	}
	
	/**
	 * 找到捆绑SA的WIFI密码.
	 * @return
	 */
	public String getLOCAL_SSID_PASSWORD() {
		// Returns an empty string rather than null.
		return LOCAL_SSID_PASSWORD==null?"":LOCAL_SSID_PASSWORD;
	}

	/**
	 * 捆绑SA时所需要的WIFI的SSID密码.
	 * @param lOCAL_SSID_PASSWORD
	 */
	public void setLOCAL_SSID_PASSWORD(String lOCAL_SSID_PASSWORD) {
		LOCAL_SSID_PASSWORD = lOCAL_SSID_PASSWORD;
	}
	
	/**
	 *  本方法实现添加SA.
	 * @param module_id WIFI模块ID
	 * @param sa_id SA的ID
	 * @param wifi_name WIFI 名称需要和SmartBox的SSID一致才可以.
	 * @param wifi_password WIFI 密码
	 * @param alie_name 别名
	 * @param sa_type 产品类型
	 * @return 如果捆绑成功返回true.
	 * @throws Throwable 业务错误.
	 */
	public boolean AddBandSA(
			String module_id,
			String sa_id,
			String wifi_name,
			String wifi_password,
			String alie_name,
			String sa_type
			) throws Throwable{
		
		// Three checks run before any request: the SSID must equal LOCAL_SSID, the module id must
		// start with the prefix (case-insensitive), and sa_id must be exactly 23 characters.
		if(!wifi_name.equals(LOCAL_SSID)){
			throw new Exception("Smart Box Local Wifi SSID don't equal Mobile Phone Wifi SSID.");
		}
		
		if(!module_id.toUpperCase().startsWith("AIH-W401-")){
			throw new Exception("WIFI Module ID is error.");
		}
		
		// The exact length of 23 guarantees that the substring(0, 14) calls below cannot fail.
		if(sa_id==null || sa_id.length()!=23){
			throw new Exception("SA ID is error.");
		}
		
		//1。查询模块ID 编号
		String pro_id;
		// Looks up the product by the upper-cased module id. The same request is reused for the
		// second lookup below.
		XMLObject request=SAAppliancebProductSP.packQuery(getLocalIP(), getAndroidVer(), "", "", "", "", "", "", "", "", "", "", "", module_id.toUpperCase(), "", "", "", "", "", "","Single", "1", "1");
		// Any exception during the lookup, for example when there is no row, is treated as "no
		// product yet". A product is added and the lookup is repeated. That second lookup is not
		// guarded, so its failure propagates.
		try{
			ElementData resultData = BaseFun.getResultDataElement(request);
			resultData=BaseFun.codingTransSpecialChar(resultData);
			ElementData result=resultData.getElementData("row");
			pro_id=result.getAttributeValue("pro_id");
		}catch(Exception e){
			
			// Registers the product with the first 14 characters of sa_id, the first 10 characters
			// of the locale date string, the address code for the public IP, and the Wi-Fi
			// credentials.
			XMLObject req=SAAppliancebProductSP.packAddSingle(getLocalIP(), getAndroidVer(), "", "", "", "", "0", "", 
					sa_id.substring(0, 14), 
					"1", 
					"3.3.6", 
					module_id.toUpperCase(), 
					sa_id, 
					"", 
					"", 
					"", 
					sa_type, 
					DATE.getLocaleString().substring(0, 10), 
					"", 
					"", 
					POSSAddress.getAddressFromIP(getRemoteIP()).getCode(),
					"", 
					wifi_name,
					wifi_password, 
					"", 
					"", 
					"", 
					"", 
					"0", 
					"", 
					"");
			
			//PRODUCT中找到的数据为空、PRODUCT中都没有需要新添加一条产品数据
			BaseFun.getResultDataElement(req);
			
			//2。重新查询产品ID
			ElementData resultData = BaseFun.getResultDataElement(request);
			resultData=BaseFun.codingTransSpecialChar(resultData);
			ElementData result=resultData.getElementData("row");
			pro_id=result.getAttributeValue("pro_id");
		}
		
		//3。创建一条新的绑定记录.
		XMLObject req=SmartBoxProductSP.packAddSingle(getLocalIP(), "Mobile", "", "", "", "", 
				pro_id, 
				SMARTBOX_ID, 
				alie_name, 
				DATE.getLocaleString(), 
				"1", 
				sa_type);
		
		// The steps are not rolled back. If a later step fails, the binding created here stays on
		// the server.
		BaseFun.getResultDataElement(req);
		
		//4。根据PRODUCTID更新属性。
		XMLObject reqUpdate=SAAppliancebProductSP.packUpdate(getLocalIP(), getAndroidVer(), "", "", "", "", 
				pro_id, 
				"$", 
				sa_id.substring(0, 14), 
				"1", 
				"$", 
				"$", 
				"$", 
				"$", 
				sa_id, 
				"$", 
				"$", 
				"$", 
				"$", 
				"$", 
				wifi_name, 
				wifi_password, 
				"$", 
				"$", 
				"$", 
				"$", 
				"$", 
				"$");
		
		BaseFun.getResultDataElement(reqUpdate);
		
		// Reloads the box row, which also empties the type cache. The method returns true or
		// throws.
		syncFromDatabases();
		
		return true;
	}
	
	/**
	 * 本方法实现删除捆绑SA.
	 * @param model_type 需要解绑的模块类型.
	 * @param wifi_name 当前WIFI的名称必须要和当前盒子的SSID一致才可以.
	 * @param wifi_password WIFI密码.
	 * @param user_id 当前用户ID
	 * @param user_password 当前用户密码.
	 * @return 解绑成功返回true.
	 * @throws Throwable 业务错误.
	 */
	public boolean RemoveBandSA(String model_type, String wifi_name,String wifi_password,String user_id,String user_password) throws Throwable{
		// Same SSID check as AddBandSA. The binding is then deleted by box id and model type.
		if(!wifi_name.equals(LOCAL_SSID)){
			throw new Exception("Smart Box Local Wifi SSID don't equal Mobile Phone Wifi SSID.");
		}
		
		//解绑记录
		XMLObject req=SmartBoxProductSP.packDelSingle(getLocalIP(), getAndroidVer(), "", "", "", "", "", SMARTBOX_ID, model_type);
		BaseFun.getResultDataElement(req);
		
		// The reload empties the type cache, so the unbound type no longer resolves.
		syncFromDatabases();
		return true;
	
	}
	
	/**
	 *  增加SmartBox调试日志
	 * @param act 必填，行为.
	 * @param actType 必填，指执行的命令。MAC/成功标识,失败标识.
	 * @param note 非必填。
	 * @param remark 备注内容.
	 * @return 是否执行成功
	 * @throws Throwable 业务错误
	 */
	public boolean addSmartBoxLog(String act,String actType,String note,String remark) throws Throwable{
		// Logs against this box's ID with the current time in milliseconds. It returns true unless
		// a request throws.
		XMLObject request=SmartActLogSP.packAddSingle(
				this.getLocalIP(), 
				getAndroidVer(), 
				"", 
				"", "", 
				"", 
				this.getID(), 
				DATE.getNowTimeStringInMillis(), 
				act, 
				actType, 
				note, 
				remark);
		
		ElementData resultData = BaseFun.getResultDataElement(request);
		BaseFun.codingTransSpecialChar(resultData);
		return true;
	}
	
	/**
	 * 获得APK下载地址.
	 * @param version 需要升级的版本.
	 * @param type 盒子APK 还是手机端APK
	 * @return 返回服务器apk地址.
	 * @throws Throwable 业务错误.
	 */
	public static String getSmartBoxApk(String version,String type) throws Throwable{
		// Static, so it needs no instance. It returns an empty string when the reply has no rows,
		// and otherwise the first row's storge_path.
		String Okpath = "";
		XMLObject req = SAAPPVersionInfoSP.versionUp("", getAndroidVer(), "", "", "", "", type, version);
		ElementData rList =BaseFun.getResultDataElement(req);
		rList=BaseFun.codingTransSpecialChar(rList);
		if(rList!=null&&rList.size()>0){
			List<ElementData> resultDataList = rList.getElementDatas("row");
			if (resultDataList == null || resultDataList.size() == 0) {
			}else{
				ElementData e = resultDataList.get(0);
				String storgePath = e.getAttributeValue("storge_path");
				Okpath = storgePath;
			}
		}
		return Okpath;
	}
	
	/**
	 * 获得应用版本信息
	 * @param version 当前软件版本
	 * @param type 需要升级软件操作系统
	 * @return 返回提示升级返回如果不需要升级的话，返回NULL.
	 * @throws Throwable 业务错误.
	 * 
	 */
	public static HashMap<String,String> getApkVersion(String version,String type) throws Throwable{
		//1。获得服务器端信息
		XMLObject req = SAAPPVersionInfoSP.versionUp("", getAndroidVer(), "", "", "", "", type, version);
		ElementData rList =BaseFun.getResultDataElement(req);
		rList=BaseFun.codingTransSpecialChar(rList);
		List<ElementData> rows = rList.getElementDatas("row");
		// Returns null when there is no row or the first row has a blank storge_path. Otherwise
		// only the first row is copied.
		if(rows.size()==0){
			return null;
		}else{
			ElementData row=rows.get(0);
			String storge_path = row.getAttributeValue("storge_path");
			if(storge_path==null || storge_path.trim().length()==0) return null;
			
			HashMap<String,String>result=new HashMap<String,String>();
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
			return result;
		}
	}
	
	/**
	 * 根据模块ID返回产品代码,结果会被缓存.
	 * @param module_id 模块ID.
	 * @return 产品代码.
	 * @throws Throwable 网络错误.
	 */
	@SuppressWarnings("unused")
	private String getProID(String module_id) throws Throwable{
		// A blank pro_code from the server is stored as "unknow", so a blank is never cached and
		// later calls hit the cache.
		String result=SA_MODULE_PRO_ID.get(module_id);
		if(result==null||result.trim().length()==0){
			XMLObject request=SAAppliancebProductSP.packQuery(getLocalIP(), getAndroidVer(), "", "", "", "", "", "", "", "", "", "", "", module_id, "", "", "", "", "", "", "Single", "1", "1");
			
			ElementData resultData = BaseFun.getResultDataElement(request);
			resultData=BaseFun.codingTransSpecialChar(resultData);
			ElementData	sa=resultData.getElementData("row");
			result=sa.getAttributeValue("pro_code");
			if(result.trim().length()==0) result="unknow";
			
			if(result.length()>0) SA_MODULE_PRO_ID.put(module_id, result);
		}
		
		return result;
	}
	
	/**
	 *  根据BOXID删除该BOX下面的所有SA模块
	 * @throws Throwable 网络错误.
	 */
	public void removeAllSAForBoxId() throws Throwable {
		// SMARTBOX_ID fills three argument slots of the removal request.
		XMLObject request=SmartBoxProductSP.packRemoveAllProductForSmartBoxId(getLocalIP(), getAndroidVer(), "", "", SMARTBOX_ID, SMARTBOX_ID, SMARTBOX_ID);
		ElementData resultElement =BaseFun.getResultDataElement(request);
		BaseFun.codingTransSpecialChar(resultElement);
	}
	
	/**
	 * Builds the device descriptor passed as the second argument of every request, in the form
	 * "MODEL:<model>,SYS:Android,SDK:<sdk>,VER:<release>".
	 */
	private static String getAndroidVer(){
		 String ver = "MODEL:" + Build.MODEL + ",SYS:Android,SDK:" + Build.VERSION.SDK + ",VER:" + Build.VERSION.RELEASE;
		 return ver;
	}
}
