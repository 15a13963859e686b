/*
 * Device-information DAO whose only static method has an empty body.
 */
package com.dorvadex.coolshow.dao;

/**
 * 设备信息的dao对象
 *
 */
public class DevicesDao {
	
	public static void readCdnInfo() {
	}
	
	

}
