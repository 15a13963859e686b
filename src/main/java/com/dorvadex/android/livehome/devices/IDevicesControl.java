/*
 * Declares the operations a device controller offers to the rest of the app: wiring a socket
 * connection listener and target, building or sending query, power, function and smart-box
 * commands, parsing replies, and reading or setting the appliance id, type, address, model and
 * update flags. The interface only defines method signatures, so return-value meanings depend on
 * each implementation.
 */
package com.dorvadex.android.livehome.devices;

import com.dorvadex.android.livehome.socket.ISoketConnectListener;

public interface IDevicesControl {
	
	public void setSoketConnectListener(ISoketConnectListener listener);
	public void SetConnectTarget(int target);
	public boolean isPowerOn();
	public String getQueryCmd();
	public String getQueryFunctionCmd();
	public String getDeivesFunctionValue();
	public void setApplianceId(String applianceId);
	public String getApplianceId();
	public void getWifiDevicesCommunicationCmd();
	public void getDevicesAllStatus(boolean manualOrnot);
	/**
	 * parseDevicesAllStatus takes a status payload, while ParseResult takes a whole reply and
	 * returns a boolean result.
	 */
	public void parseDevicesAllStatus(String status);
	public boolean ParseResult(String result);
	public boolean QueryAddress();
	/**
	 * The two sendCommand overloads differ only in whether a value is passed with the function
	 * name.
	 */
	public String sendCommand(String deviceFun,String deviceFunValue);
	public String sendCommand(String deviceFun);
	public boolean setDevicesAllFunction();
	public boolean setDevicesAllFunctionData(String functionData);
	public String GetWifiDevicesCommunicationCmdAT();
	public String GetDeivesStateChange();
	public String GetDevicesSmartQuit();
	public int GetDeivesType();
	public int GetDeivesAddress();
	public void SetDeivesType(int address);
	public void SetDeivesAddress(int address);
	public int GetPowerFN();
	public boolean GetNeedUpdateStatus();
	public String GetModel();
	public String DirctGetModel();
	public boolean queryModel();
	public boolean setPowerOn(boolean on, boolean manualOrnot);
	public void SetLocalType(boolean isLocal);
	public void setSmartBox(boolean isSmartBox);
	public String NotifyJoinSmartboxModeCmd(String deviceType,boolean isJoin);
	public String saEnterManualMode(String isEnter,String userId,String saSSID);
	public boolean SaveDeviceImformationCode(String resultText);
}
