package com.dorvadex.coolshow.general.bean.business;

import java.util.List;

/**
 * A province code and name with its cities, each an AddressBean. It has plain getters and setters
 * only.
 */
public class ProvinceBean {
	private String code;
	private String name;
	private List<AddressBean> citys;
	public List<AddressBean> getCitys() {
		return citys;
	}
	public String getCode() {
		return code;
	}
	public String getName() {
		return name;
	}
	public void setCitys(List<AddressBean> citys) {
		this.citys = citys;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setName(String name) {
		this.name = name;
	}
}
