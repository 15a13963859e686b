package com.valtabex.saoss.appliances.sp;

import java.util.ArrayList;

import poss.client.common.SPBase;
import poss.xml.XMLElement;
import poss.xml.XMLObject;

/**
 * 类功能说明  : 与saweixinsmartserv连接的Package类 
 */
public final class SAWeixinSmartSP  extends SPBase
{
	/**
	 * business
	 */
	private static final String business = "saweixinsmartserv";	
	
	/**
	 * 类功能说明  : 构造函数
	 *
	 */
	public SAWeixinSmartSP()
	{
		
	}
	
	/**
	 * 打包请求:批量插入weixin_smart 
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
		// The list is passed through untouched. Elements go out exactly as the caller built them,
		// so neither format nor the upper-casing of module_no happens on this path. Callers must
		// do both themselves to match what packAddSingle sends.
		return getXMLObject(pIP, pRouteNote, pOP, pOPPIN, pCustomer, pCustomerPIN, business, "add", pInfoList);
	}
	
	/**
	 * 打包请求:保存weixin_smart
	 * @param pIP				  真实IP
	 * @param pRouteNote		  路由
	 * @param pOP				  客户端操作代码
	 * @param pOPPIN			  客户端操作代码对应密码
	 * @param pCustomer			  渠道代码
	 * @param pCustomerPIN        渠道代码密码
	 * @param pWEIXIN_ID	      微信ID
	 * @param pMODULE_NO		  模块编码 
	 * @param pWEIXIN_PUBLIC	  微信公众标识
	 * @return
	 */
	public static final XMLObject packAddSingle(String pIP,String pRouteNote,String pOP,String pOPPIN,String pCustomer, String pCustomerPIN,
			                                    String pWEIXIN_ID,String pMODULE_NO,String pWEIXIN_PUBLIC)
	{
		XMLElement elInformation = getInformation();		
		elInformation.addAttribute("weixin_id",   format(pWEIXIN_ID));
		// toUpperCase is called on whatever format returns, so format must give a non-null string
		// for every input, null included, or this line throws. It also uses the default locale, so
		// a module number containing "i" can fold differently on a JVM with a Turkish locale.
		elInformation.addAttribute("module_no",   format(pMODULE_NO).toUpperCase());
		elInformation.addAttribute("weixin_public",  format(pWEIXIN_PUBLIC));
		return getXMLObject(pIP, pRouteNote, pOP, pOPPIN, pCustomer, pCustomerPIN, business, "add", elInformation);
	}
	
	/**
	 * 打包请求:批量删除weixin_smart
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
		// This uses the same operation name "del" as packDelSingle; only the payload shape
		// differs. List elements are sent unnormalised, as in packAddList.
		return getXMLObject(pIP, pRouteNote, pOP, pOPPIN, pCustomer, pCustomerPIN, business, "del", pInfoList);
	}
	
	/**
	 * 打包请求:删除weixin_smart
	 * @param pIP              真实IP
	 * @param pRouteNote       路由
	 * @param pOP              客户端操作代码
	 * @param pOPPIN           客户端操作代码对应的密码   
	 * @param pCustomer        渠道代码
	 * @param pCustomerPIN     渠道代码对应密码
	 * @param pWEIXIN_ID       微信ID
	 * @param pMODULE_NO       模块编码      
	 * @param pBIND_DATE       绑定日期      
	 * @param pBIND_STATUS     绑定状态
	 * @param pWEIXIN_PUBLIC   微信公众标识                      
	 * @return
	 */
	public static final XMLObject packDelSingle(String pIP,String pRouteNote,String pOP,String pOPPIN,String pCustomer, String pCustomerPIN,
    				                            String pWEIXIN_ID,String pMODULE_NO,String pBIND_DATE,String pBIND_STATUS,String pWEIXIN_PUBLIC)
	{
		XMLElement elInformation = getInformation();
		elInformation.addAttribute("weixin_id",   format(pWEIXIN_ID));
		elInformation.addAttribute("module_no",   format(pMODULE_NO).toUpperCase());
		elInformation.addAttribute("bind_date",   format(pBIND_DATE));
		elInformation.addAttribute("bind_status", format(pBIND_STATUS));
		elInformation.addAttribute("weixin_public",  format(pWEIXIN_PUBLIC));
		return getXMLObject(pIP, pRouteNote, pOP, pOPPIN, pCustomer, pCustomerPIN, business, "del", elInformation);
	}
	
	/**
	 * 打包请求:删除本人所有智能设备关联微信
	 * @param pIP              真实IP
	 * @param pRouteNote       路由
	 * @param pOP              客户端操作代码
	 * @param pOPPIN           客户端操作代码对应的密码   
	 * @param pCustomer        渠道代码
	 * @param pCustomerPIN     渠道代码对应密码
	 * @param pWEIXIN_ID       微信ID
	 * @return
	 */
	public static final XMLObject packDelSelfWeiXinSmart(String pIP,String pRouteNote,String pOP,String pOPPIN,String pCustomer, String pCustomerPIN,
			                                             String pWEIXIN_ID)
	{
		XMLElement elInformation = getInformation();
		// Only weixin_id is sent. The operation name "delSelfAllWeixinSmart" tells the service to
		// drop every device binding for that ID, not just one module.
		elInformation.addAttribute("weixin_id",   format(pWEIXIN_ID));
		return getXMLObject(pIP, pRouteNote, pOP, pOPPIN, pCustomer, pCustomerPIN, business, "delSelfAllWeixinSmart", elInformation);
	}
	
	/**
	 * 打包请求:查询weixin_smart
	 * @param pIP              真实IP
	 * @param pRouteNote       路由
	 * @param pOP              客户端操作代码
	 * @param pOPPIN           客户端操作代码对应的密码
	 * @param pCustomer        渠道代码
	 * @param pCustomerPIN     渠道代码对应密码
	 * @param pWEIXIN_ID       微信ID
	 * @param pMODULE_NO       模块编码
	 * @param pMIN_BIND_DATE   最小绑定日期
	 * @param pMAX_BIND_DATE   最大绑定日期
	 * @param pBIND_STATUS     绑定状态
	 * @param pWEIXIN_PUBLIC   微信公众标识 	
	 * @param pQueryType       查询类型:装RowSet或者返回RowCount	
	 * @param pPage            查询的页
	 * @param pSize	           每页数据量
	 * @return
	 */
	public static final XMLObject packQuery(String pIP,String pRouteNote,String pOP,String pOPPIN,String pCustomer, String pCustomerPIN,
			                                String pWEIXIN_ID,String pMODULE_NO,String pMIN_BIND_DATE,String pMAX_BIND_DATE,String pBIND_STATUS,String pWEIXIN_PUBLIC,
			                                String pQueryType,String pPage,String pSize)
	{
		// getInformationAddPage adds the query type, page and size. Per the parameter docs, the
		// query type chooses between filling a row set and returning a row count.
		XMLElement elInformation = getInformationAddPage(pQueryType, pPage, pSize);
		elInformation.addAttribute("weixin_id",       format(pWEIXIN_ID));
		elInformation.addAttribute("module_no",       format(pMODULE_NO).toUpperCase());
		elInformation.addAttribute("min_bind_date",   format(pMIN_BIND_DATE));
		elInformation.addAttribute("max_bind_date",   format(pMAX_BIND_DATE));
		elInformation.addAttribute("bind_status",     format(pBIND_STATUS));
		elInformation.addAttribute("weixin_public",   format(pWEIXIN_PUBLIC));
		return getXMLObject(pIP, pRouteNote, pOP, pOPPIN, pCustomer, pCustomerPIN, business, "query", elInformation);
	}
	
	/**
	 * 打包请求:更新weixin_smart
	 * @param pIP                            真实IP
	 * @param pRouteNote                     路由
	 * @param pOP                            客户端操作代码
	 * @param pOPPIN                         客户端操作代码对应的密码
	 * @param pCustomer                      渠道代码
	 * @param pCustomerPIN                   渠道代码对应的密码
	 * @param pWEIXIN_ID                     微信ID
	 * @param pMODULE_NO                     模块编码
	 * @param pBIND_DATE                     绑定日期
	 * @param pBIND_STATUS                   绑定状态
	 * @param pWEIXIN_PUBLIC                 微信公众标识
	 * @param pNewWEIXIN_ID                  新的微信ID
	 * @param pNewMODULE_NO                  新的模块编码
	 * @param pNewBIND_DATE                  新的绑定日期
	 * @param pNewBIND_STATUS                新的绑定状态
	 * @param pNewWEIXIN_PUBLIC              新的微信公众标识
	 * @return
	 */
	public static final XMLObject packUpdate(String pIP,String pRouteNote,String pOP,String pOPPIN,String pCustomer, String pCustomerPIN,
			                                 String pWEIXIN_ID,String pMODULE_NO,String pBIND_DATE,String pBIND_STATUS,String pWEIXIN_PUBLIC,
			                                 String pNewWEIXIN_ID,String pNewMODULE_NO,String pNewBIND_DATE,String pNewBIND_STATUS,String pNewWEIXIN_PUBLIC)
	{
		XMLElement elInformation = getInformation();
		// Unprefixed attributes carry the current values and new_ attributes carry the replacement
		// values. Both sets are always sent, each passed through format.
		elInformation.addAttribute("weixin_id",             format(pWEIXIN_ID));
		elInformation.addAttribute("module_no",             format(pMODULE_NO).toUpperCase());
		elInformation.addAttribute("bind_date",             format(pBIND_DATE));
		elInformation.addAttribute("bind_status",           format(pBIND_STATUS));
		elInformation.addAttribute("weixin_public",         format(pWEIXIN_PUBLIC));
		elInformation.addAttribute("new_weixin_id",         format(pNewWEIXIN_ID));
		// new_module_no is upper-cased like module_no above, so both reach the service in upper
		// case.
		elInformation.addAttribute("new_module_no",         format(pNewMODULE_NO).toUpperCase());
		elInformation.addAttribute("new_bind_date",         format(pNewBIND_DATE));
		elInformation.addAttribute("new_bind_status",       format(pNewBIND_STATUS));
		elInformation.addAttribute("new_weixin_public",     format(pNewWEIXIN_PUBLIC));
		return getXMLObject(pIP, pRouteNote, pOP, pOPPIN, pCustomer, pCustomerPIN, business, "update", elInformation) ;
	}
}
