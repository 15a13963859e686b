package com.dorvadex.coolshow.custom.bean.business;

import java.util.List;

/**
 * A province code and name with its cities, each an AddressInfo. It has plain getters and setters
 * only.
 */
public class ProvinceInfo {
	private String code;
	private String name;
	private List<AddressInfo> citys;
	public List<AddressInfo> getCitys() {
		return citys;
	}
	public String getCode() {
		return code;
	}
	public String getName() {
		return name;
	}
	public void setCitys(List<AddressInfo> citys) {
		this.citys = citys;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setName(String name) {
		this.name = name;
	}
}
