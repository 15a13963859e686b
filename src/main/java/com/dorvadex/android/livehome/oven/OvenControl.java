/*
 * Sends oven commands and exposes the oven state kept by an OvenLogic instance. Each command
 * method has OvenLogic build a command string for its arguments, passes that string to the
 * inherited sendContrlCommand, and returns whether the send succeeded. Incoming replies arrive
 * through ParseResult, which tries the generic device parser before the oven parser, and the many
 * getters then read the values the logic object holds. Multi-byte numbers such as temperatures and
 * times are split into a high and a low byte by hexStringToint before being passed on, and menu
 * names are turned into hex text by stringToAscii.
 */
package com.dorvadex.android.livehome.oven;

import android.util.Log;

import com.dorvadex.android.livehome.beans.OvenMenuInfo;
import com.dorvadex.android.livehome.devices.DevicesControl;
import com.dorvadex.android.livehome.devices.IDevicesControl;
import com.dorvadex.android.livehome.util.Util;

/**
 * Oven device controller. The constructor installs its OvenLogic as the shared DevicesControlLogic
 * of the parent, so the inherited send and parse paths work with the same object this class
 * queries.
 */
public class OvenControl extends DevicesControl implements IDevicesControl {
	/**
	 * Log tag used by every Log.i call in this class, including the static helpers.
	 */
	private static final String TAG = "OvenControl";
	/**
	 * Public identifier string for this device kind; nothing in this class reads it.
	 */
	public static final String SYS_CODE = "oven";
	/**
	 * Builds the outgoing command strings and holds the parsed oven state. The constructor sets it
	 * and nothing here sets it back to null, so after construction the null checks below always
	 * pass.
	 */
	private OvenLogic ovenControlLogic = null;

	public OvenControl() {
		ovenControlLogic = new OvenLogic();
		// Both references point to one object, so state parsed through the parent's field is
		// visible through ovenControlLogic.
		DevicesControlLogic = ovenControlLogic;
	}

	@Override
	public void setApplianceId(String applianceId) {
		Log.i(TAG, "oven===setApplianceId==== "
				+ applianceId);
		// Stores the appliance id in the logic object. The command methods below pass it no id, so
		// any id they use must come from what is stored here.
		ovenControlLogic.SetApplianceId(applianceId);
	}

	/**
	 * Calls the logic object's getter and drops its result; the device_fd argument is not read.
	 */
	public void getDevice_fd(String device_fd) {
		ovenControlLogic.getDevice_fd();
	}

	public void setDevice_fd(String device_fd) {
		Log.i(TAG, "oven===setDevice_fd==== "
				+ device_fd);
		ovenControlLogic.setDevice_fd(device_fd);
	}

	@Override
	public boolean ParseResult(String result) {
		// The parent parser runs first. The oven parser only sees the reply if the parent reports
		// that it did not handle it.
		boolean bresult = super.ParseResult(result);
		if (!bresult && ovenControlLogic != null) {
			bresult = ovenControlLogic.parseAtCommand(result);
			// messageResult is called only when the oven parser accepts the reply. A reply the
			// parent handled returns true without reaching this line.
			if (bresult)
				messageResult();
		}
		return bresult;
	}

	@Override
	public boolean setPowerOn(boolean isOpen,boolean manualOrnot) {
		boolean z = false;
		if (ovenControlLogic != null) {
			// Returns the result of sendContrlCommand for the command string built by setKJ. The
			// other single-command setters below work the same way with their own builders.
			z = sendContrlCommand(ovenControlLogic.setKJ(isOpen,manualOrnot));
		} else {
			z = false;
		}
		// The logged text comes from a second call to setKJ with the same arguments, not from the
		// string that was sent.
		Log.i(TAG, "oven===setPowerOn==== "
				+ ovenControlLogic.setKJ(isOpen,manualOrnot));
		return z;
	}
	
	public boolean setPowerOff(boolean isOpen,boolean manualOrnot) {
		boolean z = false;
		if (ovenControlLogic != null) {
			z = sendContrlCommand(ovenControlLogic.setGJ(isOpen,manualOrnot));
		} else {
			z = false;
		}
		Log.i(TAG, "oven===setPowerOff==== "
				+ ovenControlLogic.setGJ(isOpen,manualOrnot));
		return z;
	}
	
	public boolean setFS(long uid, boolean isOpen,boolean manualOrnot) {
		boolean z = false;
		if (ovenControlLogic != null) {
			z = sendContrlCommand(ovenControlLogic.setFS(uid, isOpen,manualOrnot));
		} else {
			z = false;
		}
		Log.i(TAG, "oven===setFS==== "
				+ ovenControlLogic.setFS(uid, isOpen,manualOrnot));
		return z;
	}

	public boolean setZC(long uid, boolean isOpen,boolean manualOrnot) {
		boolean z = false;
		if (ovenControlLogic != null) {
			z = sendContrlCommand(ovenControlLogic.setZC(uid, isOpen,manualOrnot));
		} else {
			z = false;
		}
		Log.i(TAG, "oven===setZC==== "
				+ ovenControlLogic.setZC(uid, isOpen,manualOrnot));
		return z;
	}

	
	public boolean setD(long uid, boolean isOpen,boolean manualOrnot) {
		boolean z = false;
		if (ovenControlLogic != null) {
			z = sendContrlCommand(ovenControlLogic.setD(uid, isOpen,manualOrnot));
		} else {
			z = false;
		}
		Log.i(TAG, "oven===setD==== "
				+ ovenControlLogic.setD(uid, isOpen,manualOrnot));
		return z;
	}
	
	/**
	 * Sets the upper, middle and lower tube temperatures in one command. Each value is sent as a
	 * high and a low byte.
	 */
	public boolean setUDTubeTemperature(long uid,int temperatureU,int temperatureM,int temperatureD,boolean manualOrnot) {
		 boolean z = false;
		 // Integer.toHexString(180) gives "b4", which hexStringToint pads and splits into {0,
		 // 180}; 300 gives "12c" and then {1, 44}. Index 0 is the high byte and index 1 the low
		 // byte.
		 int[] int_temperatureU = hexStringToint(Integer.toHexString(temperatureU));
		 int[] int_temperatureM = hexStringToint(Integer.toHexString(temperatureM));
		 int[] int_temperatureD = hexStringToint(Integer.toHexString(temperatureD));
		if (ovenControlLogic != null) {
			z = sendContrlCommand(ovenControlLogic.setUDTubeTemperature(uid,
					int_temperatureU[0], int_temperatureU[1],
					int_temperatureM[0], int_temperatureM[1],
					int_temperatureD[0], int_temperatureD[1],manualOrnot));
		} else {
			z = false;
		}
		Log.i(TAG, "oven===setUDTubeTemperature==== "
				+ ovenControlLogic.setUDTubeTemperature(uid,
							int_temperatureU[0], int_temperatureU[1],
							int_temperatureM[0], int_temperatureM[1],
							int_temperatureD[0], int_temperatureD[1],manualOrnot));
		return z;
	}

	
	/**
	 * Sends the command built by getZD. It returns only whether the send succeeded; any values in
	 * the reply are read later through the getStatu and getCurrent getters, once ParseResult has
	 * run.
	 */
	public boolean getStatus(boolean manualOrnot) {
		boolean z = false;
		if (ovenControlLogic != null) {
			z = sendContrlCommand(ovenControlLogic.getZD(manualOrnot));
		} else {
			z = false;
		}
		Log.i(TAG, "oven===getStatus==== "
				+ ovenControlLogic.getZD(manualOrnot));
		return z;
	}
	
	/**
	 * Same send path as getStatus, using the getGN builder, but with no log line.
	 */
	public boolean getGN(boolean manualOrnot) {
		boolean z = false;
		if (ovenControlLogic != null) {
			z = sendContrlCommand(ovenControlLogic.getGN(manualOrnot));
		} else {
			z = false;
		}
		return z;

	}
	
	/**
	 * Writes a menu name. The time is split into two bytes like the temperatures, and the name is
	 * sent as a string of hex digits from stringToAscii.
	 */
	public boolean setMenuName(long uid,int menuNub,int sub_node,int time,String name,boolean manualOrnot) {
		boolean z = false;
		// For example, a time of 90 becomes "5a", then "005A", then {0, 90}.
		int[] int_temp = hexStringToint(Integer.toHexString(time));
		if (ovenControlLogic != null) {
			z = sendContrlCommand(ovenControlLogic.setMenuName(uid, menuNub,sub_node,int_temp[0], int_temp[1],stringToAscii(name),manualOrnot));
		} else {
			z = false;
		}
		Log.i(TAG, "oven===setMenuName==== "
				+ ovenControlLogic.setMenuName(uid, menuNub,sub_node,int_temp[0], int_temp[1],stringToAscii(name),manualOrnot));
		return z;
	}
	
    /**
     * Sends one curve node of a menu, including time, three tube temperatures, three switch values
     * and seven flags that mark which of those fields are effective. Unlike most setters here, it
     * calls ovenControlLogic directly with no null check around the send.
     */
    public boolean setMenuTemperatureExtend(long uid,int menuNub,int sub_node,int time,
    		int temperatureU,int temperatureM,int temperatureD,boolean rotary_fork,boolean fan_power,
    		boolean remind_suspend,boolean time_effective,boolean upper_tube_temperature_effective,
    		boolean middle_tube_temperature_effective, boolean lower_tube_temperature_effective,
    		boolean rotary_fork_effective, boolean fan_power_effective,boolean remind_suspend_effective,int a_x,boolean manualOrnot) {
		// All four numbers go through the same hex split, so each must fit in 0 to 65535 to come
		// out as a high/low pair.
		int[] int_time = hexStringToint(Integer.toHexString(time));
		int[] int_temperatureU = hexStringToint(Integer.toHexString(temperatureU));
		int[] int_temperatureM = hexStringToint(Integer.toHexString(temperatureM));
		int[] int_temperatureD = hexStringToint(Integer.toHexString(temperatureD));
		boolean z = sendContrlCommand(ovenControlLogic.setMenuTemperatureExtend(uid,menuNub, sub_node,
				int_time[0], int_time[1],
				int_temperatureU[0], int_temperatureU[1],
				int_temperatureM[0], int_temperatureM[1],
				int_temperatureD[0], int_temperatureD[1], rotary_fork,fan_power,remind_suspend,time_effective,
				upper_tube_temperature_effective,middle_tube_temperature_effective,lower_tube_temperature_effective,
				rotary_fork_effective, fan_power_effective,remind_suspend_effective,a_x,manualOrnot));
		
		Log.i(TAG, "oven===setMenuTemperatureExtend==== "
				+ ovenControlLogic.setMenuTemperatureExtend(uid,menuNub, sub_node,
						int_time[0], int_time[1],
						int_temperatureU[0], int_temperatureU[1],
						int_temperatureM[0], int_temperatureM[1],
						int_temperatureD[0], int_temperatureD[1], rotary_fork,fan_power,remind_suspend,time_effective,
						upper_tube_temperature_effective,middle_tube_temperature_effective,lower_tube_temperature_effective,
						rotary_fork_effective, fan_power_effective,remind_suspend_effective,a_x,manualOrnot));
		return z;
	}

    
    /**
     * Sends the command built by checkCurveIntegrity for menu menuNub. The checkCurveIntegrity,
     * excuteCurveCmd, cancelExcuteCurveCmd and pauseOrContinueCurve senders all take uid and
     * menuNub.
     */
    public boolean checkCurveIntegrity(long uid,int menuNub,boolean manualOrnot) {
    	boolean z = false;
    	if (ovenControlLogic != null) {
    		z = sendContrlCommand(ovenControlLogic.checkCurveIntegrity(uid, menuNub,manualOrnot));
    	} else {
    		z = false;
    	}
    	Log.i(TAG, "oven===checkCurveIntegrity==== "
    			+ ovenControlLogic.checkCurveIntegrity(uid, menuNub,manualOrnot));
    	return z;
    }
    
    public boolean excuteCurveCmd(long uid,int menuNub,boolean manualOrnot) {
    	boolean z = false;
    	if (ovenControlLogic != null) {
    		z = sendContrlCommand(ovenControlLogic.excuteCurveCmd(uid, menuNub,manualOrnot));
    	} else {
    		z = false;
    	}
    	Log.i(TAG, "oven===excuteCurveCmd==== "
    			+ ovenControlLogic.excuteCurveCmd(uid, menuNub,manualOrnot));
    	return z;
    }
	
    public boolean getMenuName(int menuNub,boolean manualOrnot) {
    	boolean z = false;
    	if (ovenControlLogic != null) {
    		z = sendContrlCommand(ovenControlLogic.getMenuName(menuNub,manualOrnot));
    	} else {
    		z = false;
    	}
    	Log.i(TAG, "oven===getMenuName==== "
    			+ ovenControlLogic.getMenuName(menuNub,manualOrnot));
    	return z;
    }
    
    public boolean getMenuTemperatureExtend(int menuNub,int sub_node,int a_x,boolean manualOrnot) {
    	boolean z = false;
    	if (ovenControlLogic != null) {
    		z = sendContrlCommand(ovenControlLogic.getMenuTemperatureExtend(menuNub, sub_node,a_x,manualOrnot));
    	} else {
    		z = false;
    	}
    	Log.i(TAG, "oven===getMenuTemperatureExtend==== "
    			+ ovenControlLogic.getMenuTemperatureExtend(menuNub, sub_node,a_x,manualOrnot));
    	return z;
    }

    public boolean cancelExcuteCurveCmd(long uid,int menuNub,boolean manualOrnot) {
    	boolean z = false;
    	if (ovenControlLogic != null) {
    		z = sendContrlCommand(ovenControlLogic.cancelExcuteCurveCmd(uid, menuNub,manualOrnot));
    	} else {
    		z = false;
    	}
    	Log.i(TAG, "oven===cancelExcuteCurveCmd==== "
    			+ ovenControlLogic.cancelExcuteCurveCmd(uid, menuNub,manualOrnot));
    	return z;
    }
    
    /**
     * pause_or_continue is passed unchanged to the builder, which chooses between pause and
     * continue.
     */
    public boolean pauseOrContinueCurve(long uid,int menuNub,boolean pause_or_continue,boolean manualOrnot) {
    	boolean z = false;
    	if (ovenControlLogic != null) {
    		z = sendContrlCommand(ovenControlLogic.pauseOrContinueCurve(uid, menuNub,pause_or_continue,manualOrnot));
    	} else {
    		z = false;
    	}
    	Log.i(TAG, "oven===pauseOrContinueCurve==== "
    			+ ovenControlLogic.pauseOrContinueCurve(uid, menuNub,pause_or_continue,manualOrnot));
    	return z;
    }

    /**
     * Passes straight to the logic object; no command is sent.
     */
    public void logAllStatus() {
		ovenControlLogic.logAllStatus();
	}

	public long getUid() {
		return ovenControlLogic.getUid();
	}
	
	/**
	 * Converts the status string held by the logic object with Util.changeStringToBoolean. The
	 * getStatu boolean getters below follow the same pattern, and none of them sends a command.
	 */
	public boolean getStatuYR() {
		boolean  b = Util.changeStringToBoolean(ovenControlLogic.getStatuYR());
		Log.i(TAG, "oven===getStatuYR==== "
				+ b);
		return b;
	}

	public boolean getStatuKJ() {
		boolean  b = Util.changeStringToBoolean(ovenControlLogic.getStatuKJ());
		Log.i(TAG, "oven===getStatuKJ==== "
				+ b);
		return b;

	}
	
	public boolean  getStatuD() {
		boolean  b = Util.changeStringToBoolean(ovenControlLogic.getStatuD());
		Log.i(TAG, "oven===getStatuD==== "
				+ b);
		return b;

	}
    
	public boolean  getStatuZC() {
		boolean  b =Util.changeStringToBoolean(ovenControlLogic.getStatuZC());
		Log.i(TAG, "oven===getStatuZC==== "
				+ b);
			return b;
	}


	public boolean getStatuFS() {
		boolean  b = Util.changeStringToBoolean(ovenControlLogic.getStatuFS());
		Log.i(TAG, "oven===getStatuFS==== "
				+ b);
		return b;
	}



	/**
	 * Returns the raw string the logic object holds for the menu number. The String getters below
	 * return their stored strings unchanged, and each one logs its value.
	 */
	public String getStatuMenuNub() {
		String  s = ovenControlLogic.getStatuMenuNub();
		Log.i(TAG, "oven===getStatuMenuNub==== "
				+ s);
		return s;
	}

	/**
	 * Names ending in H and L return the high and low parts of a value as separate strings;
	 * callers must combine them.
	 */
	public String geCompletedtRoastTimeH(){
		String  s = ovenControlLogic.geCompletedtRoastTimeH();
		Log.i(TAG, "oven===geCompletedtRoastTimeH==== "
				+ s);
		return s;
	}
	
	public String getCompletedRoastTimeL(){
		String  s = ovenControlLogic.getCompletedRoastTimeL();
		Log.i(TAG, "oven===getCompletedRoastTimeL==== "
				+ s);
		return s;
	}
	
	public String getCurrentSettedUTTH(){
		String  s = ovenControlLogic.getCurrentSettedUTTH();
		Log.i(TAG, "oven===getCurrentSettedUTTH==== "
				+ s);
		return s;
	}
	
	
	public String getCurrentSettedUTTL(){
		String  s = ovenControlLogic.getCurrentSettedUTTL();
		Log.i(TAG, "oven===getCurrentSettedUTTL==== "
				+ s);
		return s;
	}
	
	public String getCurrentSettedMTTH(){
		String  s = ovenControlLogic.getCurrentSettedMTTH();
		Log.i(TAG, "oven===getCurrentSettedMTTH==== "
				+ s);
		return s;
	}
	
	public String getCurrentSettedMTTL(){
		String  s = ovenControlLogic.getCurrentSettedMTTL();
		Log.i(TAG, "oven===getCurrentSettedMTTL==== "
				+ s);
		return s;
	}
	
	public String getCurrentSettedLTTH(){
		String  s = ovenControlLogic.getCurrentSettedLTTH();
		Log.i(TAG, "oven===getCurrentSettedLTTH==== "
				+ s);
		return s;
	}
	
	public String getCurrentSettedLTTL(){
		String  s = ovenControlLogic.getCurrentSettedLTTL();
		Log.i(TAG, "oven===getCurrentSettedLTTL==== "
				+ s);
		return s;
	}
	
	public String getCurrentActualUTTH(){
		String  s = ovenControlLogic.getCurrentActualUTTH();
		Log.i(TAG, "oven===getCurrentActualUTTH==== "
				+ s);
		return s;
	}
	
	public String getCurrentActualUTTL(){
		String  s = ovenControlLogic.getCurrentActualUTTL();
		Log.i(TAG, "oven===getCurrentActualUTTL==== "
				+ s);
		return s;
	}
	
	public String getCurrentActualMTTH(){
		String  s = ovenControlLogic.getCurrentActualMTTH();
		Log.i(TAG, "oven===getCurrentActualMTTH==== "
				+ s);
		return s;
	}
	
	public String getCurrentActualMTTL(){
		String  s = ovenControlLogic.getCurrentActualMTTL();
		Log.i(TAG, "oven===getCurrentActualMTTL==== "
				+ s);
		return s;
	}
	
	public String getCurrentActualLTTH(){
		String  s = ovenControlLogic.getCurrentActualLTTH();
		Log.i(TAG, "oven===getCurrentActualLTTH==== "
				+ s);
		return s;
	}
	
	public String getCurrentActualLTTL(){
		String  s = ovenControlLogic.getCurrentActualLTTL();
		Log.i(TAG, "oven===getCurrentActualLTTL==== "
				+ s);
		return s;
	}
	
	public String getCurrentUpperTubePower(){
		String  s = ovenControlLogic.getCurrentUpperTubePower();
		Log.i(TAG, "oven===getCurrentUpperTubePower==== "
				+ s);
		return s;
	}
	
	public String getCurrentMeddleTubePower(){
		String  s = ovenControlLogic.getCurrentMeddleTubePower();
		Log.i(TAG, "oven===getCurrentMeddleTubePower==== "
				+ s);
		return s;
	}
	
	public String getCurrentLowerTubePower(){
		String  s = ovenControlLogic.getCurrentLowerTubePower();
		Log.i(TAG, "oven===getCurrentLowerTubePower==== "
				+ s);
		return s;
	}
	
	public String getOvenStatus(){
		String  s = ovenControlLogic.getOvenStatus();
		Log.i(TAG, "oven===getOvenStatus==== "
				+ s);
		return s;
	}
	
	public String getTemperatureSettedError(){
		String  s = ovenControlLogic.getTemperatureSettedError();
		Log.i(TAG, "oven===getTemperatureSettedError==== "
				+ s);
		return s;
	}
	
	public String getStorageDeviceError(){
		String  s = ovenControlLogic.getStorageDeviceError();
		Log.i(TAG, "oven===getStorageDeviceError==== "
				+ s);
		return s;
	}
	
	public String getHeatingDeviceError(){
		String  s = ovenControlLogic.getHeatingDeviceError();
		Log.i(TAG, "oven===getHeatingDeviceError==== "
				+ s);
		return s;
	}
	
	public String getTemperatureSensorError(){
		String  s = ovenControlLogic.getTemperatureSensorError();
		Log.i(TAG, "oven===getTemperatureSensorError==== "
				+ s);
		return s;
	}
	
	public String getI2CDeviceError(){
		String  s = ovenControlLogic.getI2CDeviceError();
		Log.i(TAG, "oven===getI2CDeviceError==== "
				+ s);
		return s;
	}
	
	/**
	 * The get211_n getters return the stored result strings for command groups numbered n. The
	 * getters between them return the error fields of those groups.
	 */
	public String get211_0CommandExecutedResult(){
		String  s = ovenControlLogic.get211_0CommandExecutedResult();
		Log.i(TAG, "oven===get211_0CommandExecutedResult==== "
				+ s);
		return s;
	}
	
	public String getMenuNameError(){
		String  s = ovenControlLogic.getMenuNameError();
		Log.i(TAG, "oven===getMenuNameError==== "
				+ s);
		return s;
	}
	
	public String getTotalRoastTimeError(){
		String  s = ovenControlLogic.getTotalRoastTimeError();
		Log.i(TAG, "oven===getTotalRoastTimeError==== "
				+ s);
		return s;
	}
	
	public String getCurveNumbersError(){
		String  s = ovenControlLogic.getCurveNumbersError();
		Log.i(TAG, "oven===getCurveNumbersError==== "
				+ s);
		return s;
	}
	
	public String getMenuCurveError0(){
		String  s = ovenControlLogic.getMenuCurveError0();
		Log.i(TAG, "oven===getMenuCurveError0==== "
				+ s);
		return s;
	}
	
	public String get211_2CommandExecutedResult(){
		String  s = ovenControlLogic.get211_2CommandExecutedResult();
		Log.i(TAG, "oven===get211_2CommandExecutedResult==== "
				+ s);
	return s;
	}
	
	public String getSettedTimeError(){
		String  s = ovenControlLogic.getSettedTimeError();
		Log.i(TAG, "oven===getSettedTimeError==== "
				+ s);
	return s;
	}
	
	public String getULTTSettedError(){
		String  s = ovenControlLogic.getULTTSettedError();
		Log.i(TAG, "oven===getULTTSettedError==== "
				+ s);
	return s;
	}
	
	public String getFanSettedError(){
		String  s = ovenControlLogic.getFanSettedError();
		Log.i(TAG, "oven===getFanSettedError==== "
				+ s);
	return s;
	}
	
	public String getRotaryForkSettedError(){
		String  s = ovenControlLogic.getRotaryForkSettedError();
		Log.i(TAG, "oven===getRotaryForkSettedError==== "
				+ s);
	return s;
	}
	
	public String getCurveSubnodeMoreThanEnoughError(){
		String  s = ovenControlLogic.getCurveSubnodeMoreThanEnoughError();
		Log.i(TAG, "oven===getCurveSubnodeMoreThanEnoughError==== "
				+ s);
	return s;
	}
	
	public String getMenuCurveError2(){
		String  s = ovenControlLogic.getMenuCurveError2();
		Log.i(TAG, "oven===getMenuCurveError2==== "
				+ s);
	return s;
	}
	
	public String get211_3CommandExecutedResult(){
		String  s = ovenControlLogic.get211_3CommandExecutedResult();
		Log.i(TAG, "oven===get211_3CommandExecutedResult==== "
				+ s);
	return s;
	}
	
	public String get211_4CommandExecutedResult(){
		String  s = ovenControlLogic.get211_4CommandExecutedResult();
		Log.i(TAG, "oven===get211_4CommandExecutedResult==== "
				+ s);
	return s;
	}
	
	public String getMenuCurveError4(){
		String  s = ovenControlLogic.getMenuCurveError4();
		Log.i(TAG, "oven===getMenuCurveError4==== "
				+ s);
	return s;
	}
	
	public String getCurveNotExistError(){
		String  s = ovenControlLogic.getCurveNotExistError();
		Log.i(TAG, "oven===getCurveNotExistError==== "
				+ s);
	return s;
	}
	
	public String getNotPowerOnError(){
		String  s = ovenControlLogic.getNotPowerOnError();
		Log.i(TAG, "oven===getNotPowerOnError==== "
				+ s);
	return s;
	}
	
	public String getWorkingInRoastProcedureError(){
		String  s = ovenControlLogic.getWorkingInRoastProcedureError();
		Log.i(TAG, "oven===getWorkingInRoastProcedureError==== "
				+ s);
	return s;
	}
	
	public String get211_5CommandExecutedResult(){
		String  s = ovenControlLogic.get211_5CommandExecutedResult();
		Log.i(TAG, "oven===get211_5CommandExecutedResult==== "
				+ s);
	return s;
	}
	
	public String get211_7CommandExecutedResult(){
		String  s = ovenControlLogic.get211_7CommandExecutedResult();
		Log.i(TAG, "oven===get211_7CommandExecutedResult==== "
				+ s);
	return s;
	}
	
	public String getCurveNotExistError7(){
		String  s = ovenControlLogic.getCurveNotExistError7();
		Log.i(TAG, "oven===getCurveNotExistError7==== "
				+ s);
	return s;
	}
	
	public String getCurveSubnodeNotExistError(){
		String  s = ovenControlLogic.getCurveSubnodeNotExistError();
		Log.i(TAG, "oven===getCurveSubnodeNotExistError==== "
				+ s);
	return s;
	}
	
	public String get211_8CommandExecutedResult(){
		String  s = ovenControlLogic.get211_8CommandExecutedResult();
		Log.i(TAG, "oven===get211_8CommandExecutedResult==== "
				+ s);
	return s;
	}
	
	public String get211_9CommandExecutedResult(){
		String  s = ovenControlLogic.get211_9CommandExecutedResult();
		Log.i(TAG, "oven===get211_9CommandExecutedResult==== "
				+ s);
	return s;
	}
	
      /**
       * Returns the logic object's int for the heat tube count. The int getters below that ask
       * whether a feature exists or is supported also return ints, not booleans.
       */
      public int getHeatTubeNum(){
    	  return ovenControlLogic.getHeatTubeNum();
      }
	
        public int getOvenLampExitOrNot(){
      	  return ovenControlLogic.getOvenLampExitOrNot();
        }
      	
          public int getRotaryForkExitOrNot(){
        	  return ovenControlLogic.getRotaryForkExitOrNot();
          }
          
            public int getHeatAirCirculationOrNot(){
          	  return ovenControlLogic.getHeatAirCirculationOrNot();
            }
            
              public int getSupportThawingModeOrNot(){
            	  return ovenControlLogic.getSupportThawingModeOrNot();
              }
              
                 public int getSupportLowTemperatureFermentationOrNot(){
               	  return ovenControlLogic.getSupportLowTemperatureFermentationOrNot();
                 }
                 
                   public int getSupportAlarmOrNot(){
                	   return ovenControlLogic.getSupportAlarmOrNot();
                   }
                   
                      public int getStatuRunTime(){
                   	  return ovenControlLogic.getStatuRunTime();
                      }
                      
                         public int getStatuNowTemperature(){
                      	  return ovenControlLogic.getStatuNowTemperature();
                         }
                         
                         
    	
	 /**
	  * The logged value comes from a second call to getOvenMenuInfos, not from the returned points
	  * reference.
	  */
	 public OvenMenuInfo getOvenMenuInfos(){
		 OvenMenuInfo points = ovenControlLogic.getOvenMenuInfos();
		 Log.i(TAG, "oven===getOvenMenuInfos==== "
				 + ovenControlLogic.getOvenMenuInfos());
		 return points; 
	 }         

		// Left-pads the hex string to four digits and splits it into byte values.
		public static int[] hexStringToint(String hexString) {
			// For input of 4 hex digits or fewer, the result has two elements. A longer input
			// gives length/2 elements, and an odd trailing digit is dropped.
			char[] hexChars;
			int[] d = null;
			// A null return is possible only for null or empty input. The callers in this class
			// pass Integer.toHexString output, which is never empty.
			if (hexString == null || hexString.equals("")) {
				return null;
			}
			int StrLength = hexString.length();
			// Pads on the left so the digits align as two bytes; "b4" becomes "00b4". Input that
			// is already 4 or more digits is not padded.
			if (StrLength < 4) {
				for (int i = 0; i < 4 - StrLength; i++) {
					hexString = "0" + hexString;
				}
			}
			// Integer.toHexString produces lowercase letters, but charToByte looks only in an
			// uppercase table, so this step keeps 'b' from being read as -1.
			hexString = hexString.toUpperCase();
			// With "00B4" the length is 4, so two bytes are built.
			int length = hexString.length() / 2;
			hexChars = hexString.toCharArray();
			d = new int[length];
			for (int i = 0; i < length; i++) {
				int pos = i * 2;
				// High nibble shifted left by 4, OR'd with the low nibble: 'B' (11) and '4' (4)
				// give 11 << 4 | 4 = 180.
				d[i] = (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));

			}
			return d;
		}
		
		/**
		 * Maps one hex digit to its value, 0 to 15.
		 */
		private static byte charToByte(char c) {
			// indexOf returns -1 for a character not in the table, so a digit must be uppercase or
			// numeric to decode correctly.
			return (byte) "0123456789ABCDEF".indexOf(c);
		}

		/**
		 * Concatenates each character's code in hex without separators: "Hi" gives "4869".
		 * Characters from 16 to 255 give two digits each, while codes below 16 give one digit and
		 * codes above 255 give three or four. A null value throws NullPointerException at
		 * toCharArray.
		 */
		public static String stringToAscii(String value) {
			StringBuffer sbu = new StringBuffer();
			char[] chars = value.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				// No zero padding is added, so a receiver cannot split the result into fixed-width
				// pairs unless every character falls in the two-digit range.
				sbu.append(Integer.toHexString((int) chars[i]));
			}
			String s = sbu.toString();
			Log.i(TAG, "ktd="+s);
			return s;
		}
		
		
	/**
	 * Starts a background thread and returns at once. After a 200 ms delay the thread keeps
	 * sending the status query every 500 ms until a send succeeds.
	 */
	public void getStatus_Sleep200() {
			Thread thread = new Thread() {
				public void run() {
					try {
						// The first query waits 200 ms. An interrupt here is only printed, and the
						// thread goes on to the loop.
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					// The loop ends only when getStatus(false) reports a successful send.
					// Interrupts inside the loop are printed and do not stop it, so if sends keep
					// failing the thread keeps running.
					while (!getStatus(false)) {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			};
			thread.start();
		}
}
