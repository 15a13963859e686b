/*
 * Gives the UI a command and status interface for one heater by wrapping a DCHeatorControlLogic,
 * which it also installs as the inherited DevicesControlLogic. Each set method asks the logic for
 * an AT command string, logs it and sends it through sendContrlCommand, returning false if no
 * string was built. The getters pass straight through to the logic, which reads them from its ZD
 * reply array. They therefore reflect the last stored status, not the command just sent.
 */
package com.dorvadex.android.livehome.dcheater;

import android.util.Log;

import com.dorvadex.android.livehome.devices.DevicesControl;

public class DCHeatorControl extends DevicesControl{
	private final static String TAG = "CDHeatorControl";
	private DCHeatorControlLogic heatorControlLogic = null;
	
	public DCHeatorControl() {
		super();
		heatorControlLogic = new DCHeatorControlLogic();
		DevicesControlLogic = heatorControlLogic;
	}
	/**
	 * Only sets the flag that the logic's getNeedUpdateStatus returns once and then clears, and
	 * always returns true.
	 */
	public boolean setNeedUpdateStatus(boolean needUpdate){
		heatorControlLogic.isNeedUpdate = needUpdate;
		return true;
	}
		
	public boolean queryMachineStatus(){
		boolean result  = false;
		String sendCmd = heatorControlLogic.GetDevicesAllStatus();
		Log.i(TAG,"====== queryMachineStatus  ======"+sendCmd);
		// The status query string comes from the base logic class, so this is where the null check
		// can apply; the set builders below always return a string.
		if(sendCmd!=null){
			result = sendContrlCommand(sendCmd);
		}
		return result;
	}
	
	public boolean setWorkMode(int mode) {
		boolean result  = false;
		String sendCmd = heatorControlLogic.setWorkMode(mode);
		Log.i(TAG,"====== setWorkMode  ======"+sendCmd);
		if(sendCmd!=null){
			result = sendContrlCommand(sendCmd);
		}
		return result;
	}

	public boolean setHeatMode(int mode) {
		boolean result  = false;
		String sendCmd = heatorControlLogic.setHeatMode(mode);
		Log.i(TAG,"====== setHeatMode  ======"+sendCmd);
		if(sendCmd!=null){
			result = sendContrlCommand(sendCmd);
		}
		return result;
	}

	public boolean setOutOrStop(int waterMode, int temp, int volume) {
		boolean result  = false;
		String sendCmd = heatorControlLogic.setOutOrStop(waterMode, temp, volume);
		Log.i(TAG,"====== setOutOrStop  ======"+sendCmd);
		if(sendCmd!=null){
			result = sendContrlCommand(sendCmd);
		}
		return result;
	}

	public boolean setChildLock(int lock, int protectTemp) {
		boolean result  = false;
		String sendCmd = heatorControlLogic.setChildLock(lock, protectTemp);
		Log.i(TAG,"====== setChildLock  ======"+sendCmd);
		if(sendCmd!=null){
			result = sendContrlCommand(sendCmd);
		}
		return result;
	}
	
	
	/**
	 * ZD starts as "0" in every slot, so until it is refilled these getters read 0 for numbers and
	 * false for flags.
	 */
	public int getCurWorkMode(){
		return heatorControlLogic.getCurWorkMode();
	}
	
	public int getCurHeatMode(){
		return heatorControlLogic.getCurHeatMode();
	}
	
	public int getCurHeatTemp(){
		return heatorControlLogic.getCurHeatTemp();
	}
	
	public int getCurOuterVolume(){
		return heatorControlLogic.getCurOuterVolume();
	}
	
	public int getTotalVolume(){
		return heatorControlLogic.getTotalVolume();
	}
	
	public boolean heatingUnitException(){
		return heatorControlLogic.heatingUnitException();
	}
	
	public boolean pumpTempSenserException(){
		return heatorControlLogic.pumpTempSenserException();
	}
	
	public boolean waterTempSenserException(){
		return heatorControlLogic.waterTempSenserException();
	}
	
	public boolean getChildLock(){
		return heatorControlLogic.getChildLock();
	}
	
	public boolean getLackOfWaterMark(){
		return heatorControlLogic.getLackOfWaterException();
	}
	
	public boolean getPowerSensorAnomalyMark(){
		return heatorControlLogic.getPowerSensorException();
	}
	
	public boolean getPumpTemperatureAnomalyMark(){
		return heatorControlLogic.getPumpTemperatureException();
	}
	
	public boolean getWaterInputMark(){
		return heatorControlLogic.getWaterInputMark();
	}
	
	public boolean getWaterOutputMark(){
		return heatorControlLogic.getWaterOutputMark();
	}
	
	public int getVolatage(){
		return heatorControlLogic.getVolatage();
	}
}
