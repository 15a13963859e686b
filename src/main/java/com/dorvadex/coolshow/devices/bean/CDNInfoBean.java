/*
 * Serializable description of a network endpoint with a name, status, address, domain and separate
 * oven and phone ports.
 */
package com.dorvadex.coolshow.devices.bean;

import com.dorvadex.yibaker.util.StringUtils;

import java.io.Serializable;

public class CDNInfoBean implements Serializable {

	/** 网络id*/
	public Integer cdn_id;
	/** 地址名字 */
	public String cdn_name;
	/** 地址状态 */
	public Integer cdn_status;
	/** ip地址 */
	public String ipaddr;
	/** 域名 */
	public String domain;
	/** 烤箱-端口号  */
	public Integer device_port;
	/** 手机-端口号  */
	public Integer phone_port;


	/**
	 * An empty name gives ""; otherwise the status as text, so a null status yields "null".
	 */
	public String getCdn_status() {
		return StringUtils.isEmpty(cdn_name)?"":cdn_status+"";
	}
}
