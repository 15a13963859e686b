package com.dorvadex.coolshow.bean;

/**
 * Every coded value arrives as a String, so compare it against "0" or "1", not an int. access_port
 * holds an index into the port list, not a port number.
 */
public class CDNBean {
	/**
	 * 工作状态
	 */
	public String run_state;
	/**
	 * 地区编号
	 */
	public String area_id;
	/**
	 * 运营商编号
	 */
	public String provider_id;
	/**
	 * CDN名字
	 */
	public String cdn_name;
	/**
	 * CDN编号
	 */
	public String cdn_id;
	/**
	 * CDN组编号
	 */
	public String cdn_group_id;
	/**
	 * CDN IP 地址
	 */
	public String ipaddr;
	/**
	 * CDN 域名
	 */
	public String domain;
	/**
	 * 存储区域 0：边界 1：网络 2：华东 3：华南 4:华中 5：华北 6：东北 7：西北 8:西南 9:国际
	 */
	public String storage_area;
	/**
	 * 网络类型 0：移动 1：联通 2：电信 3：网通 4：教育网
	 */
	public String cdn_type;
	/**
	 * 应用配置 0：直播 1：点播 2：直播点播
	 */
	public String charge;
	/**
	 * 接入协议 0： Rtmp 1：Hls 2：Multiple
	 */
	public String access_protocol;
	/**
	 * 接入端口标识 0：443 1：1935 2：80 3：554 4：服务器处理
	 */
	public String access_port;
	/**
	 * 分级 1:一级 2:二级 3:三级 4:四级 5:五级
	 */
	public String specification;
	/**
	 * 监控协议 0：TCP
	 */
	public String monitor_protocol;
	/**
	 * 监控端口
	 */
	public String monitor_port;
	public String phone_port;

	/**
	 * 备注
	 */
	public String note;
	/**
	 * 备注
	 */
	public String remark;

}
