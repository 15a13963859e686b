/*
 * Builds request URLs by appending a relative path and then each path parameter, each after a "/",
 * to one of three fixed base addresses: the plain API, the HTTPS API and the push service. Each
 * result is logged through LogUtils.info. Every method depends on StringUtils.isEmpty, which also
 * treats whitespace and the text "null" as empty.
 */
package com.dorvadex.yibaker.util;

/**
 * API网站所有的访问地址
 */
public class ApiUrls {

	/**
	 * 该请求拼装地址
	 * @param relativeUrl
	 * @param params
     */
	public static String buildUrl(String relativeUrl, Object... params){
		String absUrl= "http://app.service.example/app/api/v2";
		// An empty relative path adds nothing, so the result can be the bare base with no trailing
		// slash.
		if(!StringUtils.isEmpty(relativeUrl)){
			absUrl=absUrl+"/"+relativeUrl;
		}
		if(params!=null&&params.length>0){
			for (Object key:params) {
				// In this Object overload the first null parameter ends the loop, so later ones
				// are dropped: ("user", 5, null, 7) gives base/user/5.
				if(key==null)break;
				absUrl+="/"+key;
			}
		}
		LogUtils.info("请求地址:"+absUrl);
		return absUrl;
	}

    /**
     * 该请求拼装地址
     * @param relativeUrl
     * @param params
     */
    public static String buildUrl(String relativeUrl, String... params){
        String absUrl= "http://app.service.example/app/api/v2";
        if(!StringUtils.isEmpty(relativeUrl)){
            absUrl=absUrl+"/"+relativeUrl;
        }
        if(params!=null&&params.length>0){
            for (String key:params) {
                // Here empty parameters are skipped instead of ending the loop: ("user", "", "7")
                // gives base/user/7. Calls with only String arguments resolve to this overload,
                // because it is more specific.
                if(StringUtils.isEmpty(key))continue;
                absUrl+="/"+key;
            }
        }
        LogUtils.info("请求地址:"+absUrl);
        return absUrl;
    }

    /**
     * 返回Https请求url
     * @param relativeUrl
     * @param params
     * @return
     */
    public static String buildHttpsUrl(String relativeUrl, String... params){
        // Same assembly as the String overload of buildUrl, on the HTTPS base.
        String absUrl="https://app.service.example/app/api/v2";
        if(!StringUtils.isEmpty(relativeUrl)){
            absUrl=absUrl+"/"+relativeUrl;
        }
        if(params!=null&&params.length>0){
            for (String key:params) {
                if(StringUtils.isEmpty(key))continue;
                absUrl+="/"+key;
            }
        }
        LogUtils.info("请求地址:"+absUrl);
        return absUrl;
    }

    /**
     * 拼装推送服务请求地址
     * @param relativeUrl
     * @param params
     * @return
     */
    public static String buildPushUrl(String relativeUrl, String... params){
        // Push requests use their own base path; parameter handling matches the String overloads.
        String absUrl="http://push.service.example/general/api/v2";
        if(!StringUtils.isEmpty(relativeUrl)){
            absUrl=absUrl+"/"+relativeUrl;
        }
        if(params!=null&&params.length>0){
            for (String key:params) {
                if(StringUtils.isEmpty(key))continue;
                absUrl+="/"+key;
            }
        }
        LogUtils.info("请求地址:"+absUrl);
        return absUrl;
    }

}
