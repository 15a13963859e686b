/*
 * Holds a water heater's reported state on top of the shared appliance record: temperature, power,
 * run mode, unit switch, an alarm code and a running alarm count. getIsAllowAlarm weighs the
 * stored code against the count to decide whether another alarm is allowed.
 */
package com.dorvadex.android.livehome.beans;

public class WaterheaterInfo extends ApplianceInfo {

	private final static String TAG = "WaterheaterInfo"; 
	private static final long serialVersionUID = 134250503L;
	
	// 未知状态
	public final static int WATERHEATER_STATUS_UNKNOW 			= 0xFFFFFFFF;
	// 没有报警
	public final static int WATERHEATER_STATUS_NOMAL 			= 0x00000000;
	// 一氧化碳：1 低级报警 0 nomal
	public final static int WATERHEATER_STATUS_LOW_ALARM_CO 	= 0x00004000;
	// 一氧化碳：1 高级报警 0 nomal
	public final static int WATERHEATER_STATUS_HIGHT_ALARM_CO 	= 0x00008000;
	// 一氧化碳：1 传感器故障  0 nomal
	public final static int WATERHEATER_STATUS_FAULT_CO 		= 0x00002000;
	// 煤气：1 低级报警 0 nomal
	public final static int WATERHEATER_STATUS_LOW_ALARM_GAS 	= 0x00400000;
	// 煤气：1 高级报警 0 nomal
	public final static int WATERHEATER_STATUS_HIGHT_ALARM_GAS = 0x00800000;
	// 煤气：1 传感器故障故障 0 nomal
	public final static int WATERHEATER_STATUS_FAULT_GAS 		= 0x00200000;
	
	/**
	 * These are the count limits read by getIsAllowAlarm; a high alarm is allowed while the count
	 * is below 3.
	 */
	private static int ALARM_TIMES_H = 3;
	private static int ALARM_TIMES_L = 1;
	private static int ALARM_TIMES_NO = 0;
	/**
	 * Stays -1 until setTemprature is called.
	 */
	private int temprature  = -1;
	private boolean isPowerOn = false;
	private boolean isTempUnitSwitchOn = false;
	private String waterheaterRunMode = null;
	
	private int alarmStatus = 0;
	private int deviceAlarmCount= 0;
	
	public int getTemprature() {
		return temprature;
	}

	public void setTemprature(int temprature) {
		this.temprature = temprature;
	}

	public boolean isPowerOn() {
		return isPowerOn;
	}

	public void setPowerOn(boolean isPowerOn) {
		this.isPowerOn = isPowerOn;
	}
	
	
	public String getWaterheaterRunMode() {
		return waterheaterRunMode;
	}

	public void setWaterheaterRunMode(String waterheaterRunMode) {
		this.waterheaterRunMode = waterheaterRunMode;
	}

	public boolean getTempUnitSwitch() {
		return isTempUnitSwitchOn;
	}

	public void setTempUnitSwitch(boolean on) {
		this.isTempUnitSwitchOn = on;
	}
	
	public int getAlarmStatus() {
		return alarmStatus;
	}

	public void setAlarmStatus(int alarmStatus) {
		this.alarmStatus = alarmStatus;
	}
	
	public int getDeviceAlarmCount() {
		return deviceAlarmCount;
	}

	public void setDeviceAlarmCount(int deviceAlarmCount) {
		this.deviceAlarmCount = deviceAlarmCount;
	}
	
	public void setDeviceAlarmCountAddOne() {
		deviceAlarmCount = deviceAlarmCount + 1;
	}
	
	/**
	 * alarmStatus is compared by equality, not by bit test, so a combined code matches no case. A
	 * CO or gas fault is allowed only at a count of exactly 3. A high CO or gas alarm is allowed
	 * while the count is below 3: count 2 gives true and count 3 gives false. Every other code,
	 * including low alarms, a fault at count 2 and combined flags, gets a limit of 0, so any
	 * non-negative count gives false.
	 */
	public boolean getIsAllowAlarm() {
		boolean isAllow = true;
		if (((alarmStatus == WATERHEATER_STATUS_FAULT_CO) || (alarmStatus == WATERHEATER_STATUS_FAULT_GAS)) && (deviceAlarmCount == 3)) {
			isAllow = true;
		} else {
			
			int time = 0;
			if ((alarmStatus == WATERHEATER_STATUS_HIGHT_ALARM_CO) || (alarmStatus == WATERHEATER_STATUS_HIGHT_ALARM_GAS)) {
				time = ALARM_TIMES_H;
			} else {
				time = ALARM_TIMES_NO;
			}
			if (deviceAlarmCount < time) {
				isAllow = true;
				
			} else {
				isAllow = false;
			}
		}
		return isAllow;
	}
}
