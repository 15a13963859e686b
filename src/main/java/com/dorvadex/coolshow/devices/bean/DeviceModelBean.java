package com.dorvadex.coolshow.devices.bean;

public class DeviceModelBean {
	public DeviceModelBean() {
	}

	/**
	 * deviceModelType takes the same codes as CurveContent's Bake_* constants.
	 */
	public DeviceModelBean(int deviceModelType, boolean choice, int deviceCurveType) {
		this.deviceModelType = deviceModelType;
		this.choice = choice;
		this.deviceCurveType = deviceCurveType;
	}
	/**
	 * 选择的烤箱模式 1 气灯 2热风对流 3 风炉烧烤 4上下烧烤 5全烘烤(四灯)  6 发酵 7 解冻 8 底烤
	 */
	public int deviceModelType;
	/**
	 * 选中或非选中
	 */
	public boolean choice;
	/**
	 * 烤箱模式类型
	 */
	public int deviceCurveType;
}
