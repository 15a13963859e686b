/*
 * Serializable record of one operation on a device: the user, the device, the kind of operation
 * and its content, when it happened and how long the baking lasted.
 */
package com.dorvadex.coolshow.devices.bean;

import java.io.Serializable;

/**
 * 设备操作日志
 */
public class DeviceOPLogBean implements Serializable {

	/**
	 * 日志id
	 */
	public Long log_id;
	/** 用户id */
	public Long yb_user_id;

	/** 设备id */
	public String device_id;

	/**
	 * 设备类型id
	 */
	public Integer device_type;
	/**
	 * 操作类型id
	 */
	public Integer op_type;
	/**
	 * 操作内容id
	 */
	public Long op_id;
	/**
	 * 操作内容名称
	 */
	public String op_name;
	/**
	 * 操作图片
	 */
	public String op_image;
	/**
	 * 操作时间
	 */
	public Long op_time;
	/**
	 * 设备名称
	 */
	public String device_name;
	/**
	 * 烘烤持续时间
	 */
	public Integer op_duration;
	/**
	 * 操作内容名称
	 */
	public String op_content_name;

	/**
	 * Writes op_content_name; there is no separate data field.
	 */
	public void setop_data(String s){
		op_content_name = s;
	}
	/**
	 * Prints only the user, device and operation type, leaving out ids, names and times.
	 */
	@Override
	public String toString() {
		return "DeviceOPLogBean [yb_user_id=" + yb_user_id + ", device_id=" + device_id + ", op_type=" + op_type + "]";
	}

}
