/*
 * Static helpers shared by the function classes. The main path sends a request XMLObject through
 * SIT. It then returns either the parsed response or, after checking the "resultinfo" element's
 * result attribute, just the "resultdata" element. Transport, empty-response and parse failures
 * become POSSClientException codes "404", "405" and "406". A non-success result becomes a
 * POSSClientException built from the resultinfo attributes. The rest are string, encoding,
 * configuration and reachability utilities, including recursive Transfer.STB coding of ElementData
 * trees and maps, plus one static string field shared by all callers.
 */
package poss.client.fun;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import poss.client.api.ClientConfig;
import poss.client.api.SIT;
import poss.client.api.Transfer;
import poss.client.common.POSSClientException;
import poss.xml.XMLBuilder;
import poss.xml.XMLObject;
import poss.xml.adapter.AttributeData;
import poss.xml.adapter.ElementData;
import poss.xml.adapter.XML2Data;

/**
 * 基础功能类 所有的功能类都有的功能
 */
public class BaseFun {

	/**
	 * Static and shared by all callers and threads; written only through setResultSting and read
	 * only through the private getter.
	 */
	private static String resultSting = null;

	/**
	 * String转int
	 * 
	 * @param pString
	 * @return
	 */
	public static int strToInt(String pString){
		// Throws NumberFormatException for null or non-numeric input, without the wrapping that
		// SPBase.StringToInt applies.
		return Integer.valueOf(pString);
	}

	/**
	 * 根据utf8方式将字符串进行编码
	 * 
	 * @param pString
	 * @return String
	 */
	public static String toUtf8String(String pString){
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < pString.length(); i++) {
			char c = pString.charAt(i);
			// Characters 0-255 are copied as-is; any other character is written as its UTF-8 bytes
			// in %XX form, so '中' (bytes E4 B8 AD) becomes "%E4%B8%AD".
			if (c >= 0 && c <= 255) {
				sb.append(c);
			} else {
				byte[] b;
				try {
					b = Character.toString(c).getBytes("utf-8");
				} catch (Exception ex) {
					// If encoding fails, the empty array makes the character disappear from the
					// output.
					b = new byte[0];
				}
				for (int j = 0; j < b.length; j++) {
					int k = b[j];
					// Java bytes are signed, so -28 becomes 228 and prints as "E4"; UTF-8 bytes of
					// multi-byte characters are all at least 0x80, so each hex value has two
					// digits.
					if (k < 0) k += 256;
					sb.append("%" + Integer.toHexString(k).toUpperCase());
				}
			}
		}
		return sb.toString();
	}

	/**
	 * 获取文件的最近修改时间
	 * 
	 * @param path
	 * @return String
	 */
	public static String getFileTime(String path){
		File file = new File(path);
		String s = null;
		// A missing file yields "unknow"; otherwise the modification time is formatted in the
		// default time zone.
		if (file.exists()) {
			long time = file.lastModified();
			Date date = new Date(time);
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			s = format.format(date);
		} else {
			s = "unknow";
		}
		return s;
	}

	/**
	 * 获取路径模板信息
	 * 
	 * @param path
	 * @param contextPath
	 * @return String
	 */
	public static String getLink(String path, String contextPath){
		String tString = path;
		if (path == null || path.length() <= 0) {
			tString = "";
		} else {
			// Only paths starting with '/' get the context path prefixed; for example "/img/a.png"
			// with "/app" gives "/app/img/a.png", while relative paths are returned unchanged.
			if (path.charAt(0) == '/') {
				tString = contextPath + path;
			}
		}
		return tString;
	}

	/**
	 * 返回消息，对POSS服务器发送报文处理，并根据POSS返回处理过程出错抛出POSSClientException
	 * 
	 * @param requestXML
	 * @return XMLObject
	 * @throws POSSClientException
	 */
	public static XMLObject getResultXMLObject(XMLObject requestXML) throws POSSClientException{
		String result;
		try {
			// Any Throwable from the transport, Errors included, is reported as code "404"
			// carrying only its message.
			result = SIT.getInstance().invokeService(requestXML);
		} catch (Throwable ex) {
			throw new POSSClientException("404", "连接服务器失败：" + ex.getMessage());
		}
		if (result == null || result.trim().length() == 0) {
			throw new POSSClientException("405", "服务器返回数据为空！");
		}
		try {
			// This overload returns the whole parsed response and does not inspect resultinfo; a
			// parse failure becomes "406".
			return XMLBuilder.getXMLByString(result);
		} catch (Throwable ex) {
			throw new POSSClientException("406", "服务器返回结果非POSS服务协议格式：" + ex.getMessage());
		}
	}

	/**
	 * 返回消息，对POSS服务器发送报文处理，并根据POSS返回处理过程出错抛出POSSClientException
	 * 
	 * @param requestXML
	 * @param strURL
	 * @return ElementData
	 * @throws POSSClientException
	 */
	public static ElementData getResultDataElement(XMLObject requestXML, String strURL)
			throws POSSClientException{
		String result;
		try {
			// Same flow as the overload without a URL, except the request goes to the given
			// address.
			result = SIT.getInstance().invokeService(requestXML, strURL);
		} catch (Throwable ex) {
			throw new POSSClientException("404", "连接服务器失败：" + ex.getMessage());
		}

		if (result == null || result.trim().length() == 0) {
			throw new POSSClientException("405", "服务器返回数据为空！");
		}
		ElementData rList = null;
		String opresult = null; // result_code
		String error_code = null;
		String error_reason = null;
		String version = null; // version
		String language = null; // language
		String error_type = null; // error_type
		String business = null; // business
		String function = null; // function
		try {
			// Any exception while decoding or reading the resultinfo attributes, including a
			// NullPointerException from a null lookup, is reported as "406".
			rList = XML2Data.decodeXMLObject(result);
			opresult = rList.getElementData("resultinfo").getAttributeValue("result");
			error_code = rList.getElementData("resultinfo").getAttributeValue("error_code");
			error_reason = rList.getElementData("resultinfo").getAttributeValue("error_reason");
			// POSS国际化增加的属性值
			// 报错客户端返回XML结构或缺少相应属性将出错
			version = rList.getElementData("resultinfo").getAttributeValue("version"); // version
			language = rList.getElementData("resultinfo").getAttributeValue("language"); // language
			error_type = rList.getElementData("resultinfo").getAttributeValue("error_type"); // error_type
			business = rList.getElementData("resultinfo").getAttributeValue("business"); // business
			function = rList.getElementData("resultinfo").getAttributeValue("function"); // function
		} catch (Throwable ex) {
			throw new POSSClientException("406", "服务器返回结果非POSS服务协议格式：" + ex.getMessage());
		}
		// 根据POSS的处理结果抛出异常
		if (!opresult.equalsIgnoreCase("success")) {
			// On failure, the server's version, language, error code, reason, error type, business
			// and function are passed through to the caller.
			throw new POSSClientException(version, language, error_code, error_reason,
					error_type, business, function);
		}
		ElementData resultData = null;
		// Any exception from looking up resultdata is ignored, so a successful response can return
		// null and callers must handle it.
		try {
			// 获取返回数据元素
			resultData = rList.getElementData("resultdata");
		} catch (Throwable e) {
		}
		return resultData;
	}

	/**
	 * 返回消息，对POSS服务器发送报文处理，并根据POSS返回处理过程出错抛出POSSClientException
	 * 
	 * @param requestXML
	 * @return ElementData
	 * @throws POSSClientException
	 */
	public static ElementData getResultDataElement(XMLObject requestXML)
			throws POSSClientException{
		String result;
		try {
			result = SIT.getInstance().invokeService(requestXML);
		} catch (Throwable ex) {
		    // Unlike the URL overload, this one also prints the stack trace before wrapping the
		    // failure.
		    ex.printStackTrace();
			throw new POSSClientException("404", "连接服务器失败：" + ex.getMessage());
		}
		if (result == null || result.trim().length() == 0) {
			throw new POSSClientException("405", "服务器返回数据为空！");
		}
		ElementData rList = null;
		String opresult = null; // result_code
		String error_code = null;
		String error_reason = null;
		String version = null; // version
		String language = null; // language
		String error_type = null; // error_type
		String business = null; // business
		String function = null; // function
		try {
			rList = XML2Data.decodeXMLObject(result);
			opresult = rList.getElementData("resultinfo").getAttributeValue("result");
			error_code = rList.getElementData("resultinfo").getAttributeValue("error_code");
			error_reason = rList.getElementData("resultinfo").getAttributeValue("error_reason");
			// POSS国际化增加的属性值
			// 报错客户端返回XML结构或缺少相应属性将出错
			version = rList.getElementData("resultinfo").getAttributeValue("version"); // version
			language = rList.getElementData("resultinfo").getAttributeValue("language"); // language
			error_type = rList.getElementData("resultinfo").getAttributeValue("error_type"); // error_type
			business = rList.getElementData("resultinfo").getAttributeValue("business"); // business
			function = rList.getElementData("resultinfo").getAttributeValue("function"); // function
		} catch (Throwable ex) {
			throw new POSSClientException("406", "服务器返回结果非POSS服务协议格式：" + ex.getMessage());
		}
		// 根据POSS的处理结果抛出异常
		if (!opresult.equalsIgnoreCase("success")) {
			throw new POSSClientException(version, language, error_code, error_reason,
					error_type, business, function);
		}
		ElementData resultData = null;
		try {
			// 获取返回数据元素
			resultData = rList.getElementData("resultdata");
		} catch (Throwable e) {
		}
		return resultData;
	}

	/**
	 * 根据起始字符集和目的字符集方式转换字符编码
	 * 
	 * @param pString
	 *            需要转换的原字符内容
	 * @param startCharset
	 *            原字符集
	 * @param endCharset
	 *            目的字符集
	 * @return 转换后字符串
	 * @throws Throwable
	 */
	public static String transCharset(String pString, String startCharset, String endCharset)
			throws Throwable{
		// 将数据从源字符集转换到目标字符集
		return new String(pString.getBytes(startCharset), endCharset);
	}

	/**
	 * 编码ElementData特殊字符(集合的特殊字符)
	 * 
	 * @param special
	 *            ElementData中特殊路径字符的集合
	 * @return
	 * @throws Throwable
	 */
	public static ElementData codingTransSpecialChar(ElementData special) throws Throwable{
		ElementData resultElement;
		// Null in gives null out; otherwise a new tree is built, and the input is only read.
		if (special == null) {
			resultElement = null;
		} else {
			// The copy keeps the element name; each attribute value goes through Transfer.STB, and
			// children are processed recursively, so recursion depth equals tree depth.
			resultElement = new ElementData(special.getName());
			int i;
			// 得到属性各名称值
			for (i = 0; i < special.getAttributes().size(); i++) {
				String tName = ((AttributeData) special.getAttributes().get(i)).getName();
				String tValue = ((AttributeData) special.getAttributes().get(i)).getValue();
				tValue = Transfer.STB(tValue);
				// 填入进元素
				resultElement.addAttribute(tName, tValue);
			}
			// 递归处理各子元素
			for (i = 0; i < special.getElementDatas().size(); i++) {
				resultElement.addElementData(codingTransSpecialChar((ElementData) special
						.getElementDatas().get(i)));
			}
		}
		return resultElement;
	}

	/**
	 * 编码String特殊字符集合的特殊字符
	 * 
	 * @param special
	 *            String中的特殊字符
	 * @return
	 * @throws Throwable
	 */
	public static String codingTransSpecialChar(String special) throws Throwable{
		// Null passes through; any other string goes through Transfer.STB.
		return (special == null) ? null : Transfer.STB(special);
	}

	/**
	 * 编码HashMap中的特殊字符
	 * 
	 * @param special
	 *            HashMap中特殊路径字符的集合
	 * @return
	 * @throws Throwable
	 */
	public static HashMap<Object, String> codingTransSpecialChar(HashMap<Object, String> special)
			throws Throwable{
		HashMap result;
		if (special == null) {
			result = null;
		} else {
			// The shallow clone leaves the caller's map untouched; only String values in the copy
			// are replaced, and keys stay the same.
			result = (HashMap) special.clone();
			Object[] keys = result.keySet().toArray();
			for (int i = 0; i < keys.length; i++) {
				Object temp = result.get(keys[i]);
				// Null values fail the instanceof test and are kept as null.
				if (temp instanceof String) {
					result.put(keys[i], Transfer.STB((String) temp));
				}
			}
		}
		return result;
	}

	/**
	 * 当前返回时候为Email风格
	 * 
	 * @param email
	 * @return
	 */
	public static boolean isEmailStyle(String email){
		return (email != null && email.length() > 3 && !email
				.endsWith("@") && !email
				.startsWith("@")) ? (email
				.indexOf("@") > 0) : false;
	}

	/**
	 * 计算出一页中显示多少条内容
	 * 
	 * @param column
	 *            列
	 * @return 获取每页显示的记录数
	 */
	public static String getPerPageRecords(int column){
		// A column of 1 or less, including 0 and negatives, returns the configured count;
		// otherwise the count is multiplied, so 20 per page with 3 columns gives "60".
		return (column <= 1) ? String.valueOf(ClientConfig.getInstance().getPerPageRecords())
				: String.valueOf(ClientConfig.getInstance().getPerPageRecords() * column);
	}

	/**
	 * 是否使用SSL
	 * 
	 * @return boolean
	 */
	public static boolean isUseSSL(){
		return ClientConfig.getInstance().isUseSSL();
	}

	/**
	 * 获取SSL的端口号
	 * 
	 * @return int
	 */
	public static int getSSLPort(){
		return ClientConfig.getInstance().getSSLPort();
	}

	/**
	 * 将字符串中\n 还有\r\n、\n\r都转化成&lt;br&gt; 主要用来在页面上显示时候添加回车
	 * 
	 * @param pString
	 *            初始字符串
	 * @return String 结果
	 */
	public static String SwitchEnter(String pString){
		// 避免空指针异常
		if (pString == null || pString.length() == 0) {
			return pString;
		}
		// The appended '-' lets block[i + 1] be read at the last real character; the loop stops
		// before it, so it never appears in the output.
		pString += "-";
		StringBuffer sb = new StringBuffer();
		char[] block = pString.toCharArray();
		for (int i = 0; i < block.length - 1; i++) {
			// "\r\n" and "\n\r" each become a single <br>, with i++ skipping the second character;
			// a lone '\n' becomes <br>, and a lone '\r' is copied, so "a\r\nb\rc" gives
			// "a<br>b\rc".
			if (block[i] == '\r' && block[i + 1] == '\n') {// \r\n
				sb.append("<br>");
				i++;
			} else if (block[i] == '\n' && block[i + 1] == '\r') {// \n\r
				sb.append("<br>");
				i++;
			} else if (block[i] == '\n' && block[i + 1] != '\r') {// \n
				sb.append("<br>");
			} else if (block[i] == '\n' && block[i + 1] != '\r') {// \n
				sb.append("<br>");
			} else {
				sb.append(block[i]);
			}
		}
		return sb.toString();
	}

	/**
	 * 将字符串中\n 还有\r\n、\n\r都转化成&lt;br&gt; 主要用来在页面上显示时候添加回车
	 * 还将空格转成&amp;nbsp;
	 * 
	 * @param pString
	 *            初始字符串
	 * @return String 结果
	 */
	public static String SwitchEnterWithSpace(String pString){
		// 避免空指针异常
		if (pString == null || pString.length() == 0) {
			return pString;
		}
		// Same sentinel and newline handling as SwitchEnter, with an extra branch for spaces.
		pString += "-";
		StringBuffer sb = new StringBuffer();
		char[] block = pString.toCharArray();
		for (int i = 0; i < block.length - 1; i++) {
			if (block[i] == '\r' && block[i + 1] == '\n') {// \r\n
				sb.append("<br>");
				i++;
			} else if (block[i] == '\n' && block[i + 1] == '\r') {// \n\r
				sb.append("<br>");
				i++;
			} else if (block[i] == '\n' && block[i + 1] != '\r') {// \n
				sb.append("<br>");
			} else if (block[i] == '\n' && block[i + 1] != '\r') {// \n
				sb.append("<br>");
			} else if (block[i] == ' ') {
				// Each space is replaced separately, so "a  b" becomes "a&nbsp;&nbsp;b".
				sb.append("&nbsp;");
			} else {
				// Any other character, including a lone '\r', is copied unchanged.
				sb.append(block[i]);
			}
		}
		return sb.toString();
	}

	private static String getResultSting(){
		return resultSting;
	}

	public static void setResultSting(String resultSting){
		BaseFun.resultSting = resultSting;
	}

	/**
	 * 查询一个域名能不能被连接上,及是否有网络连接
	 * 
	 * @return boolean
	 */
	public static boolean isInternet(){
		// Reachability of a fixed public host is used as the test for network access.
		return isPingResult("www.baidu.com");
	}

	public static boolean isPingResult(String ip){
		try {
			// 通过ping的方式判断是否能连通,先短超时再长超时重试
			InetAddress address = InetAddress.getByName(ip);
			// Tries with a 3000 ms timeout, then retries with 10000 ms, so an unreachable host can
			// take about 13 seconds to return false.
			return address.isReachable(3000) ? true : address.isReachable(10000);
		} catch (UnknownHostException e) {
			// An unresolvable name or an I/O error is printed and reported as false.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
}
