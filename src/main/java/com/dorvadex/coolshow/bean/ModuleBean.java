/*
 * Describes a bound device; the fields mirror the sample JSON object at the class head, plus two
 * ints for online state and firmware version. getStateValue maps an oven state code string to a
 * localized status label. equals and hashCode compare only alias, module_no, pro_model and
 * sa_total_type, so two beans that differ only in state, binding or owner fields count as equal,
 * which decides how lists, sets and maps match them.
 */
package com.dorvadex.coolshow.bean;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;

import java.io.Serializable;

public class ModuleBean implements Serializable {
	// {"ovenFunction":[1,0,0,7],"module_no":"XPB315-0004-00002","bind_status":"1","pro_model":"N1004","bind_data":"2014-12-06","area_detail":"","wifi_name":"","area_code":"","alias":"","user_id":"96","pro_code":"001","ovenState":"0","runId":"","sa_total_type":"008","jurisdiction":""}

	public int[] ovenFunction;
	public String module_no;
	public String alias;
	public String area_code;
	public String area_detail;
	public String bind_status;
	public String bind_data;
	public String wifi_name;
	public String jurisdiction;
	public String ovenState;
	public String pro_code;
	public String pro_model;
	public String user_id;
	public String runId;// 运行中的ID
	public String sa_total_type;// 设备推广码

	public int onlineStat;// 设备在线状态，0：离线，1：在线.2：BOSS在线 3:连上BOSS了，4:，BOSS不在线
	public int ovenFirmwareVersion;

	public static String getStateValue(String state) {
		String value = "";
		// States 2 and 3 both give the baking label; 0 and 1 below both give the no-bake label.
		if ("3".equals(state)||"2".equals(state)) {
			value = AppUtils.getStringRes(R.string.baking);
		} else if ("4".equals(state)) {
			value = AppUtils.getStringRes(R.string.baking_pause);
		} else if ("0".equals(state)) {
			value =AppUtils.getStringRes(R.string.bake_null);
		} else if ("1".equals(state)) {
			value =AppUtils.getStringRes(R.string.bake_null);
		}else if ("5".equals(state)) {
			value =AppUtils.getStringRes(R.string.baking_preheat);
		}else if ("6".equals(state)) {
			value =AppUtils.getStringRes(R.string.preheat_finish);
		} else {
			// Any other value, including null, empty or e.g. "7", is shown as offline.
			value = AppUtils.getStringRes(R.string.off_line);
		}
		return value;
	}


	/**
	 * Combines alias, module_no, pro_model and sa_total_type, the fields equals compares, with
	 * nulls counting as 0.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		// With all four fields null each step adds 0, giving 31^4 = 923521.
		int result = 1;
		result = prime * result + ((alias == null) ? 0 : alias.hashCode());
		result = prime * result
				+ ((module_no == null) ? 0 : module_no.hashCode());
		result = prime * result
				+ ((pro_model == null) ? 0 : pro_model.hashCode());
		result = prime * result
				+ ((sa_total_type == null) ? 0 : sa_total_type.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Using getClass instead of instanceof means an instance of a subclass never equals a
		// plain ModuleBean.
		if (getClass() != obj.getClass())
			return false;
		ModuleBean other = (ModuleBean) obj;
		// Each field matches when both sides are null or both are equal; a null on one side only
		// makes the beans unequal.
		if (alias == null) {
			if (other.alias != null)
				return false;
		} else if (!alias.equals(other.alias))
			return false;
		if (module_no == null) {
			if (other.module_no != null)
				return false;
		} else if (!module_no.equals(other.module_no))
			return false;
		if (pro_model == null) {
			if (other.pro_model != null)
				return false;
		} else if (!pro_model.equals(other.pro_model))
			return false;
		if (sa_total_type == null) {
			if (other.sa_total_type != null)
				return false;
		} else if (!sa_total_type.equals(other.sa_total_type))
			return false;
		return true;
	}

}
