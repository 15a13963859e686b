/*
 * Serializable saved curve belonging to a user and device, with its content kept as one string.
 */
package com.dorvadex.coolshow.devices.bean;

import java.io.Serializable;

public class CurveBean implements Serializable {

	/** 用户id */
	public Long yb_user_id;
	/** 曲线id */
	public Long curve_id;
	/** 曲线名称*/
	public String curve_name;
	/** 设备id */
	public String device_id;
	/** 设备类型 */
	public Integer device_type;
	/** 曲线内容 */
	public String curve_content;
	/** 创建时间 */
	public Long create_time;

	/**
	 * A missing time falls back to the current clock, so each such call can return a different
	 * value.
	 */
	public Long getCreateTime() {
		return create_time != null ? create_time : System.currentTimeMillis();
	}
}
