/*
 * Serializable record of a device bound to a user, whose public boxed fields may be null. Its
 * getters turn missing values into defaults, uppercase the device id, and map a tray state code or
 * a device id prefix to display text or a type number.
 */
package com.dorvadex.coolshow.devices.bean;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;

import java.io.Serializable;

public class BindDeviceBean implements Serializable {

	/**
	 * 绑定设备id
	 */
	public Long bind_id;
	/** 用户id */
	public Long yb_user_id;
	/** 绑定wifi */
	public String bind_wifi;
	/** 绑定时间 */
	public Long bind_time;
	/** 设备id */
	public String device_id;
	/** 设备类型id */
	public Integer device_type;
	/** 在线状态 */
	public Integer onlineStat;
	/**
	 * 托盘状态
	 */
	public String ovenState;
	/**
	 * 烤箱固件版本号
	 */
	public Integer ovenFirmwareVersion;
	/**
	 * 工位
	 */
	public Integer runId;
	/**
	 * 烤箱设备名称
	 */
	public String device_name;
	public Integer[] ovenFunction;

	/**
	 * 烤箱版本是否已获取过一次
	 */
	public Boolean isGetOnceVersion;

	/**
	 * Codes "0" and "1" both give standby; any other string, null included, gives the offline
	 * text.
	 */
	public static String getStateValue(String state) {
		if ("3".equals(state))
			return AppUtils.getStringRes(R.string.bake_state_enable_get);
		if ("4".equals(state))
			return AppUtils.getStringRes(R.string.bake_state_enable_start);
		if ("0".equals(state))
			return AppUtils.getStringRes(R.string.standby);
		if ("1".equals(state))
			return AppUtils.getStringRes(R.string.standby);
		if ("5".equals(state))
			return AppUtils.getStringRes(R.string.bake_state_start);
		if ("6".equals(state))
			return AppUtils.getStringRes(R.string.cst_is_back);
		if ("2".equals(state))
			return AppUtils.getStringRes(R.string.swap_wait);

		return AppUtils.getStringRes(R.string.oven_offline);
	}

	/**
	 * 返回设备Id，转换成整个大写的形式
	 * @return
	 */
	public String getDeviceId() {
		// A null id is returned as null rather than uppercased.
		if(device_id != null) {
			return device_id.toUpperCase();
		} else {
			return device_id;
		}
	}

	/**
	 * Only type 3 gets the T text and every other value gets the Y text; device_type must be
	 * non-null here because it is unboxed for the comparison.
	 */
	public String getDevice_type() {
		return device_type == 3 ?  AppUtils.getStringRes(R.string.device_text_T) : AppUtils.getStringRes(R.string.device_text_Y);
	}

	public int getDevice_typeInt() {
		// A missing type counts as 1.
		return device_type==null? 1: device_type;
	}

	public boolean getIsGetOnceVersion() {
		return isGetOnceVersion==null? false: isGetOnceVersion;
	}

	public int getOnlineStat() {
		return onlineStat == null ? 0 : onlineStat;
	}

	public int getOvenFirmwareVersion() {
		// A missing version gives -1, so it cannot be taken for a real version 0.
		return ovenFirmwareVersion == null ? -1 : ovenFirmwareVersion;
	}

	public String getSOvenType() {
		if(device_type!=null && device_type==39) {
			
		}
		// Returns "oven" whatever device_type holds.
		return "oven";
	}

	/**
	 * Reads the argument, not the field: an empty id gives 1, prefix CST-Z001 gives 1, YBT-Z001
	 * gives 2, FST-Z001 gives 3, and any other prefix leaves device_type unchanged.
	 */
	public void setSOvenType(String device_id) {
		if(StringUtils.isEmpty(device_id)){
			device_type = 1;
		}else if(device_id.startsWith("CST-Z001")){
			device_type = 1;
		}else if(device_id.startsWith("YBT-Z001")){
			device_type = 2;
		}else if(device_id.startsWith("FST-Z001")){
			device_type = 3;
		}
	}

}
