/*
 * Builds the AT commands for one heater and reads its status from the inherited ZD string array.
 * Each set method returns text of the form AT+NAME=<dev_applianceId>,<values> ending in CRLF and
 * leaves sending to the caller. The status getters parse fixed ZD slots: numbers are rebuilt from
 * byte-sized fields, and flags are true for any value other than "0". parseAtCommand tries the
 * base parser first, then handles +NAME:args replies.
 */
package com.dorvadex.android.livehome.dcheater;

import android.util.Log;

import com.dorvadex.android.livehome.devices.HisenseDevicesLogic;
import com.dorvadex.android.livehome.util.Util;

public class DCHeatorControlLogic extends HisenseDevicesLogic {

	private final static String TAG = "DCHeatorLogic";
	private static final int WIFIPGN_COUNT = 20;
	private static final int WIFIPZD_COUNT = 20;
	
	public boolean isNeedUpdate = true;
	public boolean mark = false;
	
	// 如下 WIFI发出下指令 这边处理后向WIFI返回执行结果
	private static final String CMD_AT_DCSTAT="DCSTAT";
	private static final String CMD_AT_DCWORKMODE = "DCWORKMODE";
	private static final String CMD_AT_DCHEATMODE = "DCHEATMODE";
	private static final String CMD_AT_DCSET = "DCSET";
	private static final String CMD_AT_LOCK = "DCCLOCK";
	
	
	/**
	 * Sets up a 20-slot status layout queried with DCSTAT. ZD starts as "0" in every slot so the
	 * getters can parse before any reply arrives, and GN_EN keeps Java's default zeros.
	 */
	public DCHeatorControlLogic() {
		super();
		At_QureyStatus = "DCSTAT";
		At_Status_Num = WIFIPGN_COUNT;
		At_QueryFuntion = "";
		
		DevicesAddress = 1;
		DevicesType = 41;
		
		GN = new int[WIFIPGN_COUNT];
		for (int i = 0; i < WIFIPGN_COUNT; i++) {
			GN[i] = 0;
		}

		GN_EN = new int[WIFIPGN_COUNT];

		ZD = new String[WIFIPZD_COUNT];
		for (int i = 0; i < WIFIPZD_COUNT; i++) {
			ZD[i] = "0";
		}
	}

	/**
	 * Read and clear: returns the flag and resets it to false, so a second call returns false
	 * until isNeedUpdate is set again.
	 */
	public boolean getNeedUpdateStatus()
	{
		boolean currentStatus = isNeedUpdate;
		isNeedUpdate = false;
		return currentStatus;
	}
	
	public String setWorkMode(int mode) {
		return "AT+DCWORKMODE"+"="+dev_applianceId+","+Util.changeIntergerToString(mode)+"\r\n";

	}
		
	public String setHeatMode(int mode) {
		return "AT+DCHEATMODE"+"="+dev_applianceId+","+Util.changeIntergerToString(mode)+"\r\n";

	}
	
	/**
	 * Splits volume into high and low bytes: 1000 gives 3 and 232, which getCurOuterVolume
	 * rebuilds as (3<<8)|232 = 1000. Volumes above 65535 give a high part above 255, and this
	 * command ends with a comma before CRLF.
	 */
	public String setOutOrStop(int waterMode, int temp, int volume) {
		// 流量按高低字节拆分
		int waterOutputH=volume/256;
		int waterOutputL=volume%256;
		return "AT+DCSET"+"="+dev_applianceId+","+Util.changeIntergerToString(waterMode)+","+Util.changeIntergerToString(temp)+","+Util.changeIntergerToString(waterOutputH)+","+Util.changeIntergerToString(waterOutputL)+",\r\n";


	}
	
	public String setChildLock(int lock, int protectTemp) {
		return "AT+DCCLOCK"+"="+dev_applianceId+","+Util.changeIntergerToString(lock)+","+Util.changeIntergerToString(protectTemp)+",\r\n";

	}
	
	public String GetDevicesAllStatus(){
		String statStrCmd = super.GetDevicesAllStatus(true);
		return statStrCmd;
	}
	

//======================根据返回的ZD 数组解析状态===========	
	//工作模式
	public int getCurWorkMode(){
		// Integer.parseInt throws NumberFormatException if a slot holds text that is not a decimal
		// integer.
		return Integer.parseInt(ZD[0]);
	}
	
	//当前采暖制热模式
	public int getCurHeatMode(){
		return Integer.parseInt(ZD[1]);
	}
	
	//当前采暖制热温度
	public int getCurHeatTemp(){
		return Integer.parseInt(ZD[2]);
	}
	//当前出水流量
	public int getCurOuterVolume(){
		return (Integer.parseInt(ZD[3])<<8)|Integer.parseInt(ZD[4]);
	}
	
	//当前热水累计量
	public int getTotalVolume(){
		// Slots 5 to 8 form a big-endian count: 0,1,2,3 gives 65536 + 512 + 3 = 66051.
		return (Integer.parseInt(ZD[5])<<24)+(Integer.parseInt(ZD[6])<<16)+(Integer.parseInt(ZD[7])<<8)+Integer.parseInt(ZD[8]);
	}
	
	//加热单元异常
	public boolean heatingUnitException(){

		// Each flag getter also stores its answer in mark, so mark holds the last flag read.
		if("0".equals(ZD[9])){
			return mark = false;
		}else{
			return mark = true;
		}
		
	}
	//高温排空泵传感器异常
	public boolean pumpTempSenserException(){

		if("0".equals(ZD[10])){
			return mark = false;
		}else{
			return mark = true;
		}
		
	}
	
	//水温传感器异常
	public boolean waterTempSenserException(){

		if("0".equals(ZD[11])){
			return mark = false;
		}else{
			return mark = true;
		}
		
	}
	
	//童锁
	public boolean getChildLock(){

		if("0".equals(ZD[12])){
			return mark = false;
		}else{
			return mark = true;
		}
		
	}
	
	//缺水异常
	public boolean getLackOfWaterException(){

		if("0".equals(ZD[13])){
			return mark = false;
		}else{
			return mark = true;
		}
		
	}
	
	//采暖内循环泵传感器异常
	public boolean getPowerSensorException(){

		if("0".equals(ZD[14])){
			return mark = false;
		}else{
			return mark = true;
		}
		
	}
	
	//高温排空泵过温
	public boolean getPumpTemperatureException(){

		if("0".equals(ZD[15])){
			return mark = false;
		}else{
			return mark = true;
		}
		
	}
	
	
	
	//入水口水流传感器
	
	public boolean getWaterInputMark(){

		if("0".equals(ZD[16])){
			return mark = false;
		}else{
			return mark = true;
		}
		
	}
	
	
	//出水口水流传感器
	
	public boolean getWaterOutputMark(){

		if("0".equals(ZD[17])){
			return mark = false;
		}else{
			return mark = true;
		}
		
	}
	
	/**
	 * Slots 18 and 19 are the high and low bytes, combined the same way as the outflow volume.
	 */
	public int getVolatage(){
		return (Integer.parseInt(ZD[18])<<8)|Integer.parseInt(ZD[19]);
	}
	
	
	
//解析返回的AT指令
	@Override
	public boolean parseAtCommand(String result) {
		boolean reboolean = false;
		
		if (null != result) {
			Log.i(TAG, "DCHeatorControlLogic parseAtCommand  result="+result);
			if (super.parseAtCommand(result)) {
				reboolean = true;
			} else {
				// For a reply such as +DCSET:OK, the command is the text between the first + and
				// the first colon, and the arguments are the rest split on commas.
				int index = result.indexOf("+");
				if (-1 != index) {
					
					int ii = result.indexOf(":");
					if(-1 != ii){
						String cmdString = result.substring(index +1, ii);
						String atString = result.substring(ii + 1);
		
						String[] atStrings = atString.split(",");
										
						// These fields are set before the command is checked, so they change even
						// for replies that return false, such as DCWORKMODE or DCCLOCK.
						AtResult= "SUCCEED";
						AtErrorNo="0";
						AtCmd=cmdString;
						// An ERROR first argument is accepted for any command name and overrides
						// the result set above.
						if ("ERROR".equals(atStrings[0].replace("\r\n", ""))) {
							Log.i(TAG, "DCHeatorControlLogic parseAtCommand   ERROR result="+result);
							AtResult = "ERROR";
							AtErrorNo="0";	
							reboolean = true;
						} else if (CMD_AT_DCSTAT.equals(cmdString)) {
							Log.i(TAG, "DCHeatorControlLogic parseAtCommand DCSTAT result="+result);
							// DCSTAT操作命令
							reboolean = true;
						}
						else if (CMD_AT_DCSET.equals(cmdString)) {
							Log.i(TAG, "DCHeatorControlLogic parseAtCommand DCSET result="+result);
							// DCSET操作命令
							reboolean = true;
						}
					}
				}
			}
		}
		
		return reboolean;

	}

}
