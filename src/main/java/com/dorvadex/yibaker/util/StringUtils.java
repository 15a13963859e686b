/*
 * Collects string helpers: an emptiness test used across these utils, Gson and Base64 JSON round
 * trips, readable file sizes and relative times, date formatting, uppercase MD5 hex, URL encoding,
 * LIKE escaping and phone masking. toBase64Json serializes with one shared Gson and Base64-encodes
 * the result without line breaks. fromBase64Json reverses this and returns null for empty input.
 */
package com.dorvadex.yibaker.util;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvadex.coolshow.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 字符串工具类
 *
 */
public class StringUtils {

	public static boolean isEmpty(String str){
		// Whitespace-only text and "null" in any case count as empty, so a literal "null" value is
		// treated as missing.
		if(str == null || "".equalsIgnoreCase(str.trim()) || "null".equalsIgnoreCase(str.trim())){
			return true;
		}
		return false;
	}
	private static Gson gson=new Gson();
	public static <T> T fromBase64Json(String json, TypeToken<T> type){
		return fromJson(decodeBase64(json),type);
	}
	public static <T> T fromJson(String json, TypeToken<T> type){
		if(isEmpty(json)) return null;
		// The TypeToken keeps generic type arguments, such as a list's element type, that a plain
		// Class would lose.
		return gson.fromJson(json,type.getType());
	}

	public static <T> T fromJson(String json,Class<T> clas){
		return isEmpty(json)?null:gson.fromJson(json,clas);
	}

	public static String toBase64Json(Object bean){
		return encodeBase64(toJson(bean));
	}

	public static String toJson(Object bean){
		return bean==null?null:gson.toJson(bean);
	}
	/**
	 * 转换文件大小
	 * @param fileS
	 * @return
	 */
	public static String formatFileSize(long fileS) {// 转换文件大小
		return formatSize(fileS,false);
	}
	/**
	 * 转换文件大小
	 * @param fileS
	 * @return
	 */
	public static String formatSize(long fileS,boolean format) {// 转换文件大小
		DecimalFormat df_1=new DecimalFormat("#.00");
		DecimalFormat df_2=new DecimalFormat("#.0");
		// Each band keeps fewer decimals as size grows, and integer division truncates before the
		// float step: 1536 gives 150/100.0 = "1.5KB", and 5,000,000 gives 476/100.0 = "4.76MB".
		// The format flag only affects the 1 to 100 MB bands, where DecimalFormat pads to "#.00"
		// or "#.0".
		String fileSizeString="";
		if (fileS < 1024) {
			fileSizeString = String.valueOf(fileS+"B");
		}else if(fileS<1024*10){
			fileSizeString= String.valueOf((fileS*100/1024)/100.0f)+"KB";
		} else if (fileS < 1024*100) {
			fileSizeString = String.valueOf((fileS*10/1024)/10.0f)+"KB";
		} else if(fileS < 1048576) {
			fileSizeString = String.valueOf(fileS / 1024)+"KB";
		} else if(fileS<1048576*10){
			fileSizeString=format?df_1.format((fileS*100/1024/1024)/100.0f)+"MB":String.valueOf((fileS*100/1024/1024)/100.0f)+"MB";
		}else if (fileS < 1048576*100){
			fileSizeString = format?df_2.format((fileS*10/1024/1024)/10.0f) +"MB":String.valueOf((fileS*10/1024/1024)/10.0f) +"MB";
		} else if(fileS<1073741824){  //1024*1024*1024 1GB
			fileSizeString = String.valueOf(fileS / 1024/ 1024) +"MB";
		}else{
			fileSizeString=String.valueOf((fileS*100/1024/1024/1024)/100.0f)+"GB";
		}
		return fileSizeString;
	}

	/**
	 * 格式化时间
	 * @param timestamp
	 * @return
	 */
	public static String formatTimeAgo(Long timestamp){
		if(timestamp==null) return "";
		String result="";
		// A future timestamp gives negative minutes and falls into the "moments" case; 90 minutes
		// gives 90/60 = 1 hour; 24 hours or more show yyyy-MM-dd.
		long diff=System.currentTimeMillis()-timestamp;
		long minuteVal=(diff/1000)/60;
		if(minuteVal<1){
			result=AppUtils.getStringRes(R.string.moments) ;
		}else if(minuteVal<60){
			result=minuteVal+AppUtils.getStringRes(R.string.minutes)+"";
		}else if((minuteVal/60)<24){
			minuteVal=minuteVal/60;
			result=minuteVal+AppUtils.getStringRes(R.string.hours);
		}else{
			result=StringUtils.formatDate(new Date(timestamp.longValue()), "yyyy-MM-dd");
		}

		return result;
	}

	/**
	 * 格式时间文件名称
	 * @param date
	 * @return
	 */
	public static String formatFileTimestamp(java.util.Date date){
		// A new formatter is built per call because SimpleDateFormat instances are not
		// thread-safe; the default locale and time zone apply.
		SimpleDateFormat format=new SimpleDateFormat("yyyyMMdd_HHmmss");
		return format.format(date);
	}
	public static String formatDate(java.util.Date date,String pattern){
		SimpleDateFormat format=new SimpleDateFormat(pattern);
		return format.format(date);
	}
	public static String formatDate(long time,String pattern){
		SimpleDateFormat format=new SimpleDateFormat(pattern);
		return format.format(new Date(time));
	}
	
	public static String decodeBase64(String val){
		if(isEmpty(val)){
			return null;
		}
		// Newlines are stripped before decoding, and the bytes become text in the platform default
		// charset.
		val=val.replaceAll("\n","");
		return new String(Base64.decode(val, Base64.DEFAULT));
	}
	
	public static String encodeBase64(String val){
		// Base64.DEFAULT inserts line breaks, so they are removed to keep the value on one line.
		return Base64.encodeToString(val.getBytes(), Base64.DEFAULT).replaceAll("\n","");
	}
	
	public final static String md5(String s) {
		// Empty input returns "" rather than a digest.
		if(isEmpty(s)) return "";
        char hexDigits[]={
            '0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};       
        try {
            byte[] strTemp = s.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char[] str = new char[j*2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Each byte is split into its high and low nibble, so MD5's 16 bytes become 32
                // uppercase hex characters.
                str[k++] = hexDigits[byte0 >>>4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];                
            }
            return new String(str);                                
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

	/**
	 * url 编码
	 * @param url
	 * @return
	 */
	public static String urlEncode(String url ){
		StringBuffer sb = new StringBuffer() ;
		sb. append(url ) ;
		String enUrl = "";
		try {
			// Form encoding turns spaces into "+"; if UTF-8 were unsupported the result would stay
			// "".
			enUrl = URLEncoder.encode( new  String(sb.toString() .getBytes( "UTF-8")), "UTF-8") ;
			System. out.println( "utf-8 编码：" + enUrl ) ;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace() ;
		}
		return enUrl ;
	}

	/**
	 * 匹配的特殊字符
	 * @param str
	 * @return
	 */
	public static String escapeLike(String str){
		// "/" is doubled first so the escape characters added later are not escaped again; the SQL
		// must declare ESCAPE '/', and single quotes are doubled.
		return str
			.replace("/", "//")
			.replace("'","''")
			.replace("[","/[")
			.replace("]","/]")
			.replace("%","/%")
			.replace("&","/&")
			.replace("_","/_")
			.replace("(","/(")
			.replace(")","/)");
	}
	/**将手机号中间四位数字变*/
	public static String maskPhone(String mobileNo){
		// Keeps the first three characters and everything from index 7: "13812345678" becomes
		// "138****5678"; input needs at least 7 characters.
		return mobileNo.substring(0,3)+"****"+mobileNo.substring(7,mobileNo.length());
	}
}
