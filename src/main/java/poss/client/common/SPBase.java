/*
 * Builds the XML request message the client sends: a "clientrequest" root holding a "security"
 * element, then a "service" element, then a "requestinfo" element that wraps one or more
 * "information" elements. Subclasses make information elements with the getInformation helpers and
 * pass them to one of the getXMLObject overloads. Those overloads check the element names and add
 * the three children in that fixed order. Security gets an IP (falling back to the local host), a
 * language code from the JVM default locale, a fresh UUID and a timestamp. Service gets the
 * required business and function values.
 */
package poss.client.common;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import poss.util.DATE;
import poss.util.Lan;
import poss.xml.XMLElement;
import poss.xml.XMLObject;
import poss.xml.adapter.Data2XML;
import poss.xml.adapter.ElementData;

/**
 * POSS客户端统一消息组装器类
 */
public abstract class SPBase {

	/**
	 * Static and shared by every request; written unchanged into each security element's version
	 * attribute.
	 */
	private static String version = "2.0"; // POSS汇集平台支持的国际化版本号

	/**
	 * 字符串格式化
	 * 
	 * @param pPara
	 *            字符串
	 * @return String 格式化字符串
	 */
	protected static String format(String pPara){
		// Turns null into "" so addAttribute always receives a non-null value; any other string,
		// including one that is only whitespace, passes through untrimmed.
		if (pPara == null) {
			return "";
		} else {
			return pPara;
		}
	}

	/**
	 * String转int
	 * 
	 * @param pString
	 * @return int
	 */
	protected static int StringToInt(String pString){
		int i = 0;
		// Any parse failure is rethrown as a RuntimeException without its cause: null, "12a", or a
		// value out of int range such as "3000000000".
		try {
			i = Integer.valueOf(pString);
		} catch (Throwable e) {
			throw new RuntimeException("组装SP异常：字符串转");
		}
		return i;
	}

	/**
	 * Assembles the security element from caller credentials plus values computed per call: IP,
	 * language, UUID and time.
	 */
	private static XMLElement getSecurity(String pIP, String pRouteNote, String pOP,
			String pOPPIN, String pCustomer, String pCustomerPIN){
		// A null or blank IP is replaced by the local host address, or by the literal "unknow" if
		// that lookup fails, so pIP.trim() below is never called on null.
		if (pIP == null || pIP.trim().length() == 0) {
			try {
				pIP = InetAddress.getLocalHost().getHostAddress();
			} catch (Exception e) {
				pIP = "unknow";
			}
		}
		// Maps the default locale's language to an upper-case code; for example "zh" gives CN,
		// while an unlisted language such as "ja" falls through to EN.
		String lang = null; // 记录国际化版本
		// 国际化version 处理
		if (Locale.getDefault().getLanguage() != null) {
			// 中文
			if (Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage())) {
				lang = "CN";
			} else if (Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage())) {
				lang = "EN";
			} else if (Locale.getDefault().getLanguage().equals("es")) {
				lang = "ES";
			} else if (Locale.getDefault().getLanguage().equals(Locale.ITALIAN.getLanguage())) {
				lang = "IT";
			} else if (Locale.getDefault().getLanguage().equals("pt")) {
				lang = "PT";
			} else if (Locale.getDefault().getLanguage().equals(Locale.FRENCH.getLanguage())) {
				lang = "FR";
			} else if (Locale.getDefault().getLanguage().equals("ru")) {
				lang = "RU";
			} else if (Locale.getDefault().getLanguage().equals(Locale.GERMANY.getLanguage())) {
				lang = "DE";
			} else if (Locale.getDefault().getLanguage().equals("ar")) {
				lang = "AR";
			} else {
				lang = "EN";
			}
		} else {// 默认以英文返回
			lang = "EN";
		}

		// Each call makes a new random UUID and prints it with the timestamp to stdout, so a
		// request can be matched to its log line.
		String uuid = UUID.randomUUID().toString();
		String nowtime = DATE.getLocaleString();
		System.out.println("$$(" + nowtime + "):" + "SP UUID:" + uuid);
		XMLElement security = new XMLElement("security");
		security.addAttribute("version", version); // 固定为2.0
		security.addAttribute("language", lang); // 国际化版本需要
		security.addAttribute("uuid", uuid); // 每次请求唯一标识
		security.addAttribute("ip", pIP.trim());
		security.addAttribute("date", nowtime);
		// Both attributes come from pRouteNote: route keeps the raw text and routenote the trimmed
		// text, so " r1 " yields route " r1 " and routenote "r1".
		security.addAttribute("route", format(pRouteNote));
		security.addAttribute("routenote", format(pRouteNote).trim());
		// Credentials are written as given, except that null becomes "".
		security.addAttribute("op", format(pOP));
		security.addAttribute("oppin", format(pOPPIN));
		security.addAttribute("customer", format(pCustomer));
		security.addAttribute("customerpin", format(pCustomerPIN));
		return security;
	}

	/**
	 * Requires non-blank business and function values and normalises them; for example " Query "
	 * is stored as "query".
	 */
	private static XMLElement getService(String business, String function){
		// 对于业务元素的属性校验
		if (business == null || business.trim().length() == 0) {
			throw new RuntimeException("组装SP异常：没有发现business属性的值。");
		}
		if (function == null || function.trim().length() == 0) {
			throw new RuntimeException("组装SP异常：没有发现function属性的值。");
		}
		XMLElement service = new XMLElement("service");
		service.addAttribute("business", business.trim().toLowerCase());
		service.addAttribute("function", function.trim().toLowerCase());
		return service;
	}

	private static XMLElement getRoot(){
		return new XMLElement("clientrequest");
	}

	private static XMLElement getRequestInfo(){
		return new XMLElement("requestinfo");
	}

	/**
	 * 返回一个不带属性的POSS标准information元素
	 * 
	 * @return information 元素
	 */
	protected static XMLElement getInformation(){
		return new XMLElement("information");
	}

	/**
	 * 返回一个POSS标准information元素 并且给出属性query_type、page、size
	 * 
	 * @param query_type
	 * @param page
	 * @param size
	 * @return information 元素
	 */
	protected static XMLElement getInformationAddPage(String query_type, String page,
			String size){
		// Page and size are stored as strings without any numeric check, and a null value is
		// stored as "".
		XMLElement information = new XMLElement("information");
		information.addAttribute("query_type", format(query_type));
		information.addAttribute("page", format(page));
		information.addAttribute("size", format(size));
		return information;
	}

	/**
	 * 封装ElementData转换XMLElement
	 * 
	 * @param pElementData
	 *            ElementData
	 * @return XMLElement
	 */
	protected static XMLElement getInformation(ElementData pElementData){
		// The name check ignores case, so "INFORMATION" is accepted; a null argument throws a
		// NullPointerException here.
		if (!pElementData.getName().equalsIgnoreCase("information")) {
			throw new RuntimeException("组装SP异常：没有发现information元素。");
		}
		return Data2XML.buildElement(pElementData, Lan.getInstance().getLanCharset());
	}

	/**
	 * POSS统一报文组装器：将单个information元素组装为请求消息。
	 * 
	 * @param pIP
	 *            记录IP地址，设为null或空格取本机地址。
	 * @param pRouteNote
	 *            路由信息
	 * @param pOP
	 *            操作员帐号
	 * @param pOPPIN
	 *            操作员密码
	 * @param pCustomer
	 *            请求客户号
	 * @param pCustomerPIN
	 *            请求客户密码或密钥
	 * @param pBusiness
	 *            本次业务类型，为空会抛出RuntimeException
	 * @param pFunction
	 *            本次业务功能，为空会抛出RuntimeException
	 * @param pInformation
	 *            本次请求业务数据集，出错会抛出RuntimeException
	 * @return XMLObject
	 */
	protected static XMLObject getXMLObject(String pIP, String pRouteNote, String pOP,
			String pOPPIN, String pCustomer, String pCustomerPIN, String pBusiness,
			String pFunction, XMLElement pInformation){
		// The name is checked before any element is built, so a wrong name fails before a UUID is
		// generated or printed.
		if (!pInformation.getName().equalsIgnoreCase("information")) {
			throw new RuntimeException("组装SP异常：没有发现information元素。");
		}
		XMLElement root = getRoot();

		// ----- 组装security -----
		XMLElement security = getSecurity(pIP, pRouteNote, pOP, pOPPIN, pCustomer, pCustomerPIN);
		// Security is built before service is checked, so a blank business or function throws only
		// after a UUID has already been printed.
		root.addChild(security);

		// ----- 组装service -----
		root.addChild(getService(pBusiness, pFunction));

		// ----- 组装requestinfo -----
		XMLElement requestinfo = getRequestInfo();
		// 加入业务数据集
		requestinfo.addChild(pInformation);
		// requestinfo holds exactly the one given information element.
		root.addChild(requestinfo);
		XMLObject xmlObject = new XMLObject(root);

		return xmlObject;
	}

	/**
	 * POSS统一报文组装器：将information元素集合组装为请求消息。
	 * 
	 * @param pIP
	 *            记录IP地址，设为null或空格取本机地址。
	 * @param pRouteNote
	 *            路由信息
	 * @param pOP
	 *            操作员帐号
	 * @param pOPPIN
	 *            操作员密码
	 * @param pCustomer
	 *            请求客户号
	 * @param pCustomerPIN
	 *            请求客户密码或密钥
	 * @param pBusiness
	 *            本次业务类型，为空会抛出RuntimeException
	 * @param pFunction
	 *            本次业务功能，为空会抛出RuntimeException
	 * @param pInfoList
	 *            本次请求业务数据集合，出错会抛出RuntimeException
	 * @return XMLObject
	 */
	protected static XMLObject getXMLObject(String pIP, String pRouteNote, String pOP,
			String pOPPIN, String pCustomer, String pCustomerPIN, String pBusiness,
			String pFunction, ArrayList<XMLElement> pInfoList){
		// Unlike the single-element overload, names are checked inside the loop below, after
		// security has been built and its UUID printed.
		XMLElement root = getRoot();
		// ----- 组装security -----
		XMLElement security = getSecurity(pIP, pRouteNote, pOP, pOPPIN, pCustomer, pCustomerPIN);
		root.addChild(security);
		// ----- 组装service -----
		root.addChild(getService(pBusiness, pFunction));
		// ----- 组装requestinfo -----
		XMLElement requestinfo = getRequestInfo();
		// An empty list gives an empty requestinfo; a null list throws a NullPointerException at
		// size().
		for (int i = 0; i < pInfoList.size(); i++) {
			XMLElement pInformation = pInfoList.get(i);
			// One misnamed element aborts the whole message, even though earlier elements were
			// already added to requestinfo.
			if (!pInformation.getName().equalsIgnoreCase("information")) {
				throw new RuntimeException("组装SP异常：没有发现information元素。");
			}
			// 加入业务数据集
			requestinfo.addChild(pInformation);
		}
		root.addChild(requestinfo);
		XMLObject xmlObject = new XMLObject(root);
		return xmlObject;
	}
}
