package com.valtabex.saoss.appliances.sp;

import java.util.ArrayList;

import poss.client.common.SPBase;
import poss.xml.XMLElement;
import poss.xml.XMLObject;

/**
 * Packs requests for the tuserproductserv service. Every method is static and only builds a
 * request. user_id is always lower-cased before it is sent, while module_no is passed as given.
 * SAWeixinSmartSP, by contrast, upper-cases module_no.
 */
public final class TUserProductSP  extends SPBase
{
	/**
	 * business
	 */
	private static final String business = "tuserproductserv";	
	
	/**
	 * 类功能说明  : 构造函数
	 *
	 */
	public TUserProductSP()
	{
		
	}
	
	/**
	 * 打包请求:批量插入
	 * 
	 * @param pIP
	 * @param pRouteNote
	 * @param pOP
	 * @param pOPPIN
	 * @param pCustomer
	 * @param pCustomerPIN
	 * @param pInfoList
	 * @return
	 */
	public static final XMLObject packAddList(String pIP,String pRouteNote,String pOP,String pOPPIN,String pCustomer, String pCustomerPIN,ArrayList<XMLElement> pInfoList)
	{
		// List elements are sent as built, so the user_id lower-casing that the single-record
		// methods apply does not happen on this path.
		return getXMLObject(pIP, pRouteNote, pOP, pOPPIN, pCustomer, pCustomerPIN, business, "add", pInfoList);
	}
	
	/**
	 * 打包请求:保存
	 * 
	 * @param pIP
	 * @param pRouteNote
	 * @param pOP
	 * @param pOPPIN
	 * @param pCustomer
	 * @param pCustomerPIN
	 * @param pMODULE_NO
	 * @param pJURISDICTION
	 * @param pALIAS
	 * @param pBIND_DATE
	 * @return
	 */
	public static final XMLObject packAddSingle(String pIP,String pRouteNote,String pOP,String pOPPIN,String pCustomer, String pCustomerPIN,
			                                    String pMODULE_NO,String pJURISDICTION,String pALIAS,String pBIND_DATE)
	{
		XMLElement elInformation = getInformation();		
		// This add sends no user_id, unlike the delete, query and update requests in this class.
		elInformation.addAttribute("module_no",        format(pMODULE_NO));
		elInformation.addAttribute("jurisdiction",     format(pJURISDICTION));
		elInformation.addAttribute("alias",            format(pALIAS));
		elInformation.addAttribute("bind_date",        format(pBIND_DATE));
		return getXMLObject(pIP, pRouteNote, pOP, pOPPIN, pCustomer, pCustomerPIN, business, "add", elInformation);
	}
	
	/**
	 * 打包请求:批量删除
	 * 
	 * @param pIP
	 * @param pRouteNote
	 * @param pOP
	 * @param pOPPIN
	 * @param pCustomer
	 * @param pCustomerPIN
	 * @param pInfoList
	 * @return
	 */
	public static final XMLObject packDelList(String pIP,String pRouteNote,String pOP,String pOPPIN,String pCustomer, String pCustomerPIN, ArrayList<XMLElement> pInfoList)
	{
		return getXMLObject(pIP, pRouteNote, pOP, pOPPIN, pCustomer, pCustomerPIN, business, "del", pInfoList);
	}
	
	/**
	 * 打包请求:删除
	 * 
	 * @param pIP
	 * @param pRouteNote
	 * @param pOP
	 * @param pOPPIN
	 * @param pCustomer
	 * @param pCustomerPIN
	 * @param pUSER_ID
	 * @param pMODULE_NO
	 * @param pJURISDICTION
	 * @param pALIAS
	 * @param pBIND_DATE
	 * @param pBIND_STATUS
	 * @return
	 */
	public static final XMLObject packDelSingle(String pIP,String pRouteNote,String pOP,String pOPPIN,String pCustomer, String pCustomerPIN,
			                                    String pUSER_ID,String pMODULE_NO,String pJURISDICTION,String pALIAS,String pBIND_DATE,String pBIND_STATUS)
	{
		XMLElement elInformation = getInformation();
		// toLowerCase is called on the result of format, so format must return a non-null string
		// even for null input. It also uses the default locale, so case folding of IDs can differ
		// between JVMs with different locales.
		elInformation.addAttribute("user_id",          format(pUSER_ID).toLowerCase());
		elInformation.addAttribute("module_no",        format(pMODULE_NO));
		elInformation.addAttribute("jurisdiction",     format(pJURISDICTION));
		elInformation.addAttribute("alias",            format(pALIAS));
		elInformation.addAttribute("bind_date",        format(pBIND_DATE));
		elInformation.addAttribute("bind_status",      format(pBIND_STATUS));		
		return getXMLObject(pIP, pRouteNote, pOP, pOPPIN, pCustomer, pCustomerPIN, business, "del", elInformation);
	}
	
	/**
	 * 打包请求:查询
	 * 
	 * @param pIP
	 * @param pRouteNote
	 * @param pOP
	 * @param pOPPIN
	 * @param pCustomer
	 * @param pCustomerPIN
	 * @param pUSER_ID
	 * @param pMODULE_NO
	 * @param pJURISDICTION
	 * @param pALIAS
	 * @param pMIN_BIND_DATE
	 * @param pMAX_BIND_DATE
	 * @param pBIND_STATUS
	 * @param pQueryType
	 * @param pPage
	 * @param pSize
	 * @return
	 */
	public static final XMLObject packQuery(String pIP,String pRouteNote,String pOP,String pOPPIN,String pCustomer, String pCustomerPIN,
			                                String pUSER_ID,String pMODULE_NO,String pJURISDICTION,String pALIAS,String pMIN_BIND_DATE,String pMAX_BIND_DATE,
			                                String pBIND_STATUS,String pQueryType,String pPage,String pSize)
	{
		// getInformationAddPage adds the query type, page and size before the filter attributes
		// are appended.
		XMLElement elInformation = getInformationAddPage(pQueryType, pPage, pSize);
		elInformation.addAttribute("user_id",           format(pUSER_ID).toLowerCase());
		elInformation.addAttribute("module_no",         format(pMODULE_NO));
		elInformation.addAttribute("jurisdiction",      format(pJURISDICTION));
		elInformation.addAttribute("alias",             format(pALIAS));
		elInformation.addAttribute("min_bind_date",     format(pMIN_BIND_DATE));
		elInformation.addAttribute("max_bind_date",     format(pMAX_BIND_DATE));
		elInformation.addAttribute("bind_status",       format(pBIND_STATUS));
		return getXMLObject(pIP, pRouteNote, pOP, pOPPIN, pCustomer, pCustomerPIN, business, "query", elInformation);
	}
	
	/**
	 * 打包请求:更新
	 * 
	 * @param pIP
	 * @param pRouteNote
	 * @param pOP
	 * @param pOPPIN
	 * @param pCustomer
	 * @param pCustomerPIN
	 * @param pUSER_ID
	 * @param pMODULE_NO
	 * @param pNewJURISDICTION
	 * @param pNewALIAS
	 * @param pNewBIND_STATUS
	 * @return
	 */
	public static final XMLObject packUpdate(String pIP,String pRouteNote,String pOP,String pOPPIN,String pCustomer, String pCustomerPIN,
			                                 String pUSER_ID,String pMODULE_NO,String pNewJURISDICTION,String pNewALIAS,String pNewBIND_STATUS)
	{
		XMLElement elInformation = getInformation();
		// user_id and module_no are sent without the new_ prefix. Only jurisdiction, alias and
		// bind status get replacement values, so the bind date cannot be changed through this
		// request.
		elInformation.addAttribute("user_id",          format(pUSER_ID).toLowerCase());
		elInformation.addAttribute("module_no",        format(pMODULE_NO));
		elInformation.addAttribute("new_jurisdiction", format(pNewJURISDICTION));
		elInformation.addAttribute("new_alias",        format(pNewALIAS));
		elInformation.addAttribute("new_bind_status",  format(pNewBIND_STATUS));		
		return getXMLObject(pIP, pRouteNote, pOP, pOPPIN, pCustomer, pCustomerPIN, business, "update", elInformation) ;
	}

	/**
	 * 打包请求 :绑定设备
	 * @param pIP
	 * @param pRouteNote
	 * @param pOP
	 * @param pOPPIN
	 * @param pCustomer
	 * @param pCustomerPIN
	 * @param pUSER_ID
	 * @param pMODULE_NO
	 * @return
	 */
	public static final XMLObject packRegister(String pIP,String pRouteNote,String pOP,String pOPPIN,String pCustomer, String pCustomerPIN,
                                               String pUSER_ID,String pMODULE_NO,String pALIAS,String pPRO_CODE,String pPRO_MODEL,String pAREA_CODE,
                                               String pAREA_DETAIL,String pWIFI_NAME,String pSA_TOTAL_TYPE)
	{
		XMLElement elInformation = getInformation();
		elInformation.addAttribute("user_id",         format(pUSER_ID).toLowerCase());
		elInformation.addAttribute("module_no",       format(pMODULE_NO));
		elInformation.addAttribute("alias",           format(pALIAS));
		elInformation.addAttribute("pro_code",        format(pPRO_CODE));
		elInformation.addAttribute("pro_model", 	  format(pPRO_MODEL));
		elInformation.addAttribute("area_code",       format(pAREA_CODE));
		elInformation.addAttribute("area_detail",     format(pAREA_DETAIL));
		elInformation.addAttribute("wifi_name",       format(pWIFI_NAME));
		elInformation.addAttribute("sa_total_type",   format(pSA_TOTAL_TYPE));
		return getXMLObject(pIP, pRouteNote, pOP, pOPPIN, pCustomer, pCustomerPIN, business, "register", elInformation);
	}
	
	/**
	 * 打包请求:直接绑定设备和用户
	 * 
	 * @param pIP
	 * @param pRouteNote
	 * @param pOP
	 * @param pOPPIN
	 * @param pCustomer
	 * @param pCustomerPIN
	 * @param pUSER_ID
	 * @param pMODULE_NO
	 * @return
	 */
	public static final XMLObject packUserDirectBind(String pIP,String pRouteNote,String pOP,String pOPPIN,String pCustomer, String pCustomerPIN,
			                                         String pUSER_ID,String pMODULE_NO											
			)
	{
		XMLElement elInformation = getInformation();
		elInformation.addAttribute("user_id",         format(pUSER_ID).toLowerCase());
		elInformation.addAttribute("module_no",       format(pMODULE_NO));
		// The operation "userDirectBind" carries only the user and module pair, with no alias,
		// product or location details, unlike "register".
		return getXMLObject(pIP, pRouteNote, pOP, pOPPIN, pCustomer, pCustomerPIN, business, "userDirectBind", elInformation);
	}
		
	/**
	 * 打包请求:按用户、产品编码、WiFi名称分页查询设备信息
	 */
	public static final XMLObject queryInfo(String pIP,String pRouteNote,String pOP,String pOPPIN,String pCustomer, String pCustomerPIN,
            								String pUSER_ID,String pPRO_CODE,String pWIFI_NAME,String pQueryType,String pPage,String pSize)
	{
		// This query has no module_no filter. The service receives only user, product code and
		// Wi-Fi name as filters, plus the paging fields.
		XMLElement elInformation = getInformationAddPage(pQueryType, pPage, pSize);
		elInformation.addAttribute("user_id",         format(pUSER_ID).toLowerCase());
		elInformation.addAttribute("pro_code",        format(pPRO_CODE));
		elInformation.addAttribute("wifi_name", 	  format(pWIFI_NAME));
		
		return getXMLObject(pIP, pRouteNote, pOP, pOPPIN, pCustomer, pCustomerPIN, business, "queryInfo", elInformation);
	}
	
	/**
	 * 打包请求:设备解绑定
	 * @param pIP
	 * @param pRouteNote
	 * @param pOP
	 * @param pOPPIN
	 * @param pCustomer
	 * @param pCustomerPIN
	 * @param pUSER_ID
	 * @param pMODULE_NO
	 * @param userPassword
	 * @return
	 */
	public static final XMLObject packUnbindSignalAppliance(String pIP,String pRouteNote,String pOP,String pOPPIN,String pCustomer, String pCustomerPIN,
                											String pUSER_ID,String pMODULE_NO,String userPassword
                											)
	{
		XMLElement elInformation = getInformation();
		elInformation.addAttribute("user_id",          format(pUSER_ID).toLowerCase());
		elInformation.addAttribute("module_no",        format(pMODULE_NO));
		// The password goes out as an ordinary attribute of the request element. The operation
		// name is "updateStatus", which differs from the "upstatus" that packUpdateStatus uses;
		// both strings must stay exactly as the service expects them.
		elInformation.addAttribute("password",         format(userPassword));
		return getXMLObject(pIP, pRouteNote, pOP, pOPPIN, pCustomer, pCustomerPIN, business, "updateStatus", elInformation);

	}
	
	/**
	 * 打包请求:解绑定全部设备
	 * @param pIP
	 * @param pRouteNote
	 * @param pOP
	 * @param pOPPIN
	 * @param pCustomer
	 * @param pCustomerPIN
	 * @param pUSER_ID
	 * @param pMODULE_NO
	 * @param pWIFI_NAME
	 * @param userPassword
	 * @return
	 */
	public static final XMLObject packUnbindAllAppliance(String pIP,String pRouteNote,String pOP,String pOPPIN,String pCustomer, String pCustomerPIN,
                    									 String pUSER_ID,String pMODULE_NO,String pWIFI_NAME,String userPassword
                    									 )
	{
		XMLElement elInformation = getInformation();
		elInformation.addAttribute("user_id",          format(pUSER_ID).toLowerCase());
		elInformation.addAttribute("module_no",        format(pMODULE_NO));
		// Besides user and module, this request also carries wifi_name. It goes out under its own
		// operation name, "updateAllStatus".
		elInformation.addAttribute("wifi_name",        format(pWIFI_NAME));
		elInformation.addAttribute("password",         format(userPassword));
		return getXMLObject(pIP, pRouteNote, pOP, pOPPIN, pCustomer, pCustomerPIN, business, "updateAllStatus", elInformation);

	}
	
	/**
	 * 更新设备信息:安装地址、别名
	* @param pIP
	* @param pRouteNote
	* @param pOP
	* @param pOPPIN
	* @param pCustomer
	* @param pCustomerPIN
	* @param pUSER_ID
	* @param pMODULE_NO
	* @param pAREA_CODE
	* @param pAREA_DETAIL
	* @param pALIAS
	* @return XMLObject 
	 */
	public static final XMLObject packUpdateUserProduct(String pIP,String pRouteNote,String pOP,
			String pOPPIN,String pCustomer, String pCustomerPIN,
                    String pUSER_ID, String pMODULE_NO,
                    String pAREA_CODE,String pAREA_DETAIL,String pALIAS)
	{
		XMLElement elInformation = getInformation();		
		elInformation.addAttribute("user_id",      format(pUSER_ID).toLowerCase());
		elInformation.addAttribute("module_no",    format(pMODULE_NO));
		elInformation.addAttribute("area_code",    format(pAREA_CODE)) ;
		elInformation.addAttribute("area_detail",  format(pAREA_DETAIL));
		// Only area and alias can change through this request. It uses the operation "updateInfo",
		// which is separate from the general "update" built by packUpdate.
		elInformation.addAttribute("alias", format(pALIAS));
		
		return getXMLObject(pIP, pRouteNote, pOP, pOPPIN, pCustomer, pCustomerPIN, business, "updateInfo", elInformation);
	}

	/**
	 *打包请求 :更新设备状态
	 * @param pIP
	 * @param pRouteNote
	 * @param pOP
	 * @param pOPPIN
	 * @param pCustomer
	 * @param pCustomerPIN
	 * @param pMODULE_NO
	 * @param BIND_STATUS
	 * @return
	 */
	public static final XMLObject packUpdateStatus(String pIP,String pRouteNote,String pOP,String pOPPIN,String pCustomer, String pCustomerPIN,String pMODULE_NO, String BIND_STATUS)
	{
		
		XMLElement elInformation = getInformation();
		// No user_id is sent, so the status change is keyed by module number alone. The value for
		// bind_status comes from the parameter BIND_STATUS.
		elInformation.addAttribute("module_no",      format(pMODULE_NO));
		elInformation.addAttribute("bind_status",    format(BIND_STATUS));
		return getXMLObject(pIP, pRouteNote, pOP, pOPPIN, pCustomer, pCustomerPIN, business, "upstatus", elInformation);
		
	}
	
	/**
	 * 统计设备数量，智能设备、老设备
	 * @param pIP
	 * @param pRouteNote
	 * @param pOP
	 * @param pOPPIN
	 * @param pCustomer
	 * @param pCustomerPIN
	 * @param pUSER_ID
	 * @param pQueryType
	 * @param pPage
	 * @param pSize
	 * @return XMLObject 
	 */
	public static final XMLObject packQuerySmartStatus(String pIP,String pRouteNote,String pOP,
			String pOPPIN,String pCustomer, String pCustomerPIN, String pUSER_ID,String pQueryType,String pPage,String pSize)
	{
		XMLElement elInformation = getInformationAddPage(pQueryType,pPage,pSize);
		// The operation string is "packQuerySmart", not the method name. Apart from the paging
		// fields, only user_id is sent.
		elInformation.addAttribute("user_id",     format(pUSER_ID).toLowerCase());
		
		return getXMLObject(pIP, pRouteNote, pOP, pOPPIN, pCustomer, pCustomerPIN, business, "packQuerySmart", elInformation);
	}


}
