/*
 * Holds a Wi-Fi id and network type given at construction, with typeCode starting at 0 and a
 * needUpdate flag starting false that callers can read and set.
 */
package com.dorvadex.coolshow.devices.bean;

public class BindCellBean {
	private String wifiId; //wifiSSID
	private String ipType; //网络类型
	private String ip;  //ip地址

	private String deviceId;  //设备ID

	private int typeCode = 0;

	private boolean needUpdate=false;

	public BindCellBean(String wifiId, String ipType) {
		super();
		this.wifiId = wifiId;
		this.ipType = ipType;
	}

	public boolean isNeedUpdate() {
		return needUpdate;
	}
	public void setNeedUpdate(boolean needUpdate) {
		this.needUpdate = needUpdate;
	}


	private String deviceType;
}
