/*
 * Holds the state of one appliance and converts between that state and AT-style text: the Get,
 * Set, Dirct and pack methods build strings of the form "AT+<cmd>=<applianceId>,...\r\n" for a
 * caller to send, and parseAtCommand takes each reply, cuts out the command name between '+' and
 * ':' and routes the comma-separated parameters to the matching Save method. Those Save methods
 * fill the shared public fields (ZD, GN, GN_EN, WifiDevices, devicecode, type, address, versions)
 * and raise needRefreshData, which GetNeedUpdateStatus reads once and clears. ZD, GN and GN_EN
 * must be allocated and the status and function counts set before replies arrive, otherwise those
 * replies are logged and dropped.
 */
package com.dorvadex.android.livehome.devices;

import android.util.Log;

import com.dorvadex.android.livehome.util.Util;

public class HisenseDevicesLogic {
	private final static String TAG = "HisenseDevicesLogic";
	public final static String PARAM_VALUE_NOSOUND = "0";
	/**
	 * Raised only after a status reply is stored; GetNeedUpdateStatus consumes it.
	 */
	public boolean needRefreshData = false;
	public boolean isFristFunRefresh = false;

	/**
	 * Used in every instance-built command until SetApplianceId replaces it.
	 */
	public String dev_applianceId = "TESTID";
	public boolean isFristRefresh = true;

	public boolean needRefreshFun = false;
	public boolean isPowerOn = false;	
	
	/**
	 * Receives one status value per field and needs at least At_Status_Num slots; while it is
	 * null, status replies are ignored.
	 */
	public String[] ZD = null;
	/**
	 * Slot 0 gets bit 0 and slot 1 gets bit 1 of the communication reply; both stay null until
	 * such a reply is parsed.
	 */
	public String[] WifiDevices =new String[2];
	/**
	 * GN holds the parsed function values and GN_EN holds 1 where the value is above zero, else 0;
	 * both need at least At_Funtion_Num slots.
	 */
	public int[] GN = null;
	public int[] GN_EN = null;
	
	public String devicecode = "";
	/**
	 * An empty command name makes its query builder return "" and disables its branch in
	 * parseAtCommand.
	 */
	public String At_QureyStatus = "";
	public String At_QueryFuntion = "";
	
	public String At_PowerOn = "KLKJ";
	public String At_PowerOff = "KLGJ";
	/**
	 * The exact field count a status reply must have; zero makes SaveDevicesAllStatus ignore every
	 * reply.
	 */
	public int At_Status_Num = 0;
	public int At_Funtion_Num = 0;
	public int At_Modle_Num = 23;
	/**
	 * These static names are shared by all instances and by the static Dirct builders.
	 */
	public static String At_QueryModle = "KLXYM";
	public static String At_QueryAddress = "KLQDDM3";
	public static String At_EnterManualMode = "SBOXBEMC";
	public int DevicesType = 0;
	public int DevicesAddress = 0;
	public int DevicesNo = 0;
	public String At_WifiDevicesCommunicationCmd = "KLKZJ";
	public String StatusResult = "";
	public String deviceFunction = "";
	public int softVersion = 0;
	public int protoVersion = 0;
	/**
	 * Filled by parseAtCommand from the latest reply.
	 */
	public String AtCmd			= "";
	public String AtResult		= "";
	public String AtErrorNo		= "";
	/**
	 * The frame cut out of a timeout reply, kept so a caller can resend it.
	 */
	public String Resend_cmd	= "";
	public boolean Is_timeout = false;
	
	
	public String getStatusResult() {
		return StatusResult;
	}

	public void setStatusResult(String statusResult) {
		StatusResult = statusResult;
	}
	public String GetWifiCmd()
	{
		return  "AT+"+At_WifiDevicesCommunicationCmd+"="+dev_applianceId+",1,1\r\n";
	}
	public String GetWifiDevicecmd()
	{
		return "AT+"+At_WifiDevicesCommunicationCmd+"="+dev_applianceId+",1,1\r\n";
	}
	/**
	 * Read-and-clear: the flag is reset on every call, even while isFristRefresh forces the result
	 * to false, so a refresh raised during the first refresh is discarded.
	 */
	public boolean GetNeedUpdateStatus() {
		boolean curr = needRefreshData;
		needRefreshData = false;
		if (isFristRefresh) {
			curr = false;
		}
		return curr;
	}
	public boolean GetNeedUpdateFun() {
		boolean curr = needRefreshFun;
		needRefreshFun = false;
		return curr;
	}
	public void  SetApplianceId(String applianceId)
	{
		dev_applianceId = applianceId;
	}
	public String GetApplianceId()
	{
		return dev_applianceId;
	}
	public boolean GetDevicesAllFunFlag()
	{
		return isFristFunRefresh ;
	}
	public String GetDevicesAllFun()
	{
		if(At_QueryFuntion.length() == 0)
		{
			return "";
		}
		return "AT+"+At_QueryFuntion + "="+dev_applianceId+",?,0\r\n";
	}
	public int GetDevicesStatusCount()
	{
		return At_Status_Num;
	}
	/**
	 * The boolean is converted by Util.changeBooleanToString and sent as the last parameter.
	 */
	public String GetDevicesAllStatus(boolean manualOrnot)
	{
		if(At_QureyStatus.length() == 0)
		{
			return "";
		}
		return "AT+"+At_QureyStatus + "="+dev_applianceId+",?,"+Util.changeBooleanToString(manualOrnot)+"\r\n";
	}
	public int GetDeivesAddress()
	{
		return DevicesAddress;
	}
	public void SetDeivesAddress(int address)
	{
		DevicesAddress = address;
	}
	public int GetDeivesType()
	{
		return DevicesType;
	}
	public void SetDeivesType(int address)
	{
		DevicesType = address;
	}	
	public String GetDeivesFunction()
	{
		return deviceFunction;
	}
	public String GetDeivesStateChange()
	{
		return WifiDevices[0];
	}	
	public String GetDevicesSmartQuit()
	{
		return WifiDevices[1];
	}
	public String GetWifiDevicesCommunicationCmdAT()
	{
		return "KLKZJ";
	}
	public boolean GetTimoutCmd()
	{
		return Is_timeout;
	}
	public void SetTimoutCmd(boolean Is_timeout)
	{
		this.Is_timeout = Is_timeout;
	}
	/**
	 * Needs an exact field count: with At_Status_Num 3, "1,0,5" fills ZD[0..2] and raises
	 * needRefreshData, while "1,0" is logged and dropped without raising the flag.
	 */
	public void SaveDevicesAllStatus(String status) {
		if(status == null || At_Status_Num == 0 || ZD == null ) 
		{
			Log.e(TAG, "SaveDevicesAllStatus At_Status_Num="+At_Status_Num + " ZD"+ZD);
			return;
		} 	
		int j = 0;
		String value[] = status.split(",");
		if(value != null)
		{
			int len = value.length;
			if(len != At_Status_Num)
			{
				Log.e(TAG, "SaveDevicesAllStatus At_Status_Num="+At_Status_Num + " len"+ len);
				return;
			}
			for (int i = 0; i < At_Status_Num; i++, j++) {
				ZD[j] = value[i];
			}
		}	
			
		// Power is derived again after every stored status.
		boolean PowerOn = Util.changeStringToBoolean(GetPower());
		SetPowerStatus(PowerOn);
		
		needRefreshData = true;
	}
	public void SetPowerStatus(boolean PowerOn){
		
	}
	/**
	 * deviceFunction keeps the raw text even when it has too few fields; extra fields beyond
	 * At_Funtion_Num are ignored, and the return value says whether enough fields arrived.
	 */
	public boolean SaveDevicesAllFun(String status){
		Log.e("SaveDevicesAllFun", "funs="+status);
		if(status == null || At_Funtion_Num == 0 || GN == null ) 
		{
			Log.e(TAG, "SaveDevicesAllFun At_Funtion_Num="+At_Funtion_Num + " GN"+ GN);
			return false;
		}
		deviceFunction = status;
		int k = 0;
		String value[] = status.split(",");
		int length = value.length;
		Log.d(TAG, "SaveDevicesAllFun value.length="+value.length+" At_Funtion_Num="+At_Funtion_Num);
		if(value.length >= At_Funtion_Num)
		{
		    for (int i = 0; i < At_Funtion_Num; i++, k++) {
		    	// Integer.valueOf throws NumberFormatException on a non-numeric field.
		    	GN[k] = Integer.valueOf(value[i]);	
		    	if(GN[k]>0){
		    		GN_EN[k] = 1;
		    	}
		    	else {
		    		GN_EN[k] = 0;
				}
		    }
		}	
		boolean PowerOn = Util.changeStringToBoolean(GetPower());
		SetPowerStatus(PowerOn);
		return value.length >= At_Funtion_Num;
	}
	/**
	 * Example: a first field of 69 (0x45) gives attribute 1 and length 5, so the second field is
	 * hex-decoded and its first 5 bytes each become a char; attribute 0 copies the second field as
	 * is; attributes 2 and 3 leave devicecode unchanged but still return true.
	 */
	public boolean SaveDeviceImformationCode(String resultText)
	{
		Log.d("SaveDeviceImformationCode", resultText);
		if(resultText == null)
		{
			Log.e("SaveDeviceImformationCode", "SaveDeviceImformationCode is null!!");
			return false;
		}
		int temp;
		int code_attribute;
		int length;
		byte[] value_temp;
		String[] value = resultText.split(",");
		temp = Integer.parseInt(value[0]);	
		// top two bits: code attribute, low six bits: code length
		code_attribute = (temp& 0xc0)>>6 ;
		length = (temp & 0x3f);
		
		Log.d("SaveDeviceImformationCode", "length="+length+" code_attribute="+code_attribute);
		if((code_attribute == 1 || code_attribute == 0) && value.length < 2)
		{
			Log.e("SaveDeviceImformationCode", "SaveDeviceImformationCode missing code field!!");
			return false;
		}
		if(code_attribute  == 1){
			value_temp = Util.hexStringToBytes(value[1]); 
			if(value_temp == null || length > value_temp.length)
			{
				Log.e("SaveDeviceImformationCode", "SaveDeviceImformationCode code length mismatch!!");
				return false;
			}
			this.devicecode = "";
			for(int j=0;j<length;j++)
			{
				this.devicecode = this.devicecode + (char)value_temp[j];
			}
		}
		else if(code_attribute  == 0){
			this.devicecode = value[1];
		}
		return true;
	}
	/**
	 * Needs at least two fields; a second field of 2 gives bit 0 = 0 and bit 1 = 1.
	 */
	public boolean Save_WifiDevicesCommunication(String resultText)
	{
		Log.d("Save_WifiDevicesCommunication", resultText);
		if(resultText == null)
		{
			Log.e("Save_WifiDevicesCommunication", "Save_WifiDevicesCommunication is null!!");
			return false;
		}
	
		int temp;


		String[] value = resultText.split(",");
		temp = Integer.parseInt(value[1]);	
		WifiDevices[0] = Util.changeIntergerToString(temp & 0x1);
		WifiDevices[1] = Util.changeIntergerToString((temp >>1) & 0x1);
		Log.d("Save_WifiDevicesCommunication", " WifiDevices[0]="+WifiDevices[0]
						+" WifiDevices[1]="+WifiDevices[1]);
		return true;
	}
	public int GetPowerFN()
	{
		return 1;
	}
	public String GetPower()
	{
		return "";
	}
	
	/**
	 * isPowerOn is updated when the command is built, not when the appliance confirms it.
	 */
	public String SetPower(boolean on, boolean manualOrnot) {
		String str;
		if(on)
		{
			isPowerOn = true;
			str = "AT+"+At_PowerOn + "="+dev_applianceId+","+Util.changeBooleanToString(on)+"\r\n";
		}
		else
		{
			isPowerOn = false;
			str =  "AT+"+At_PowerOff + "="+dev_applianceId+","+Util.changeBooleanToString(on)+"\r\n";
		}
		return str;
	}

	/**
	 * Static, so it takes the id directly and can be used before an instance has its id set.
	 */
	public static String DirctGetDeviceModle(String applianceid) {
		return "AT+"+At_QueryModle + "="+applianceid+",?\r\n";
	}

	public String sendQueryVersion() {		
        return "AT+KLCXB="+dev_applianceId+",?,0\r\n";
    } 
	public static String DirctGetDeviceAddress(String applianceid) {
		return "AT+"+At_QueryAddress + "="+applianceid+",?\r\n";
	}
	public String GetDeviceModle()
    {
    	return devicecode;
    }
    
    public String SetDeviceModle(String devicecode)
    {
    	return devicecode;
    }
    public String GetDeviceAtCmd()
    {
    	return AtCmd;
    }
    public String GetDeviceAtResult()
    {
    	return AtResult;
    }
    public String GetDeviceAtErrorNo()
    {
    	return AtErrorNo;
    }
    /**
     * Returns true for replies it handled, or for any other command starting with "KL"; returns
     * false for null input, replies without both '+' and ':', KTMULTIZD status replies, timeouts
     * and any other command. Branches are tested in order and the first match wins.
     */
    public boolean parseAtCommand(String result) {
		if(result == null)
		{
			return false;
		}
		Log.d(TAG," parseAtCommand result = "+result);
		int indexAdd = result.indexOf("+");
		if(-1 == indexAdd)
		{
			return false;
		}
		int indexColon = result.indexOf(":");
		if(-1 == indexColon)
		{
			return false;
		}
		
		// Any well-formed reply clears the timeout flag; only the timeout branch sets it again.
		SetTimoutCmd(false);
		
		AtResult = "SUCCEED";
		AtErrorNo  = "0";
		
		AtCmd = result.substring(indexAdd+1,indexColon);

		String cmdParams  = result.substring(indexColon+1).replaceAll("\r\n", "");
		String params[]  = cmdParams.split(",");
		// Timeout replies are excluded here so that they can reach the timeout branch below.
		if((!"timeout".equals(AtCmd)) &&(-1 != result.indexOf("ERROR")))
		{
			AtResult = "ERROR";
			return true;
		}

		if(!At_QureyStatus.equals("") && At_QureyStatus.equals(AtCmd)){
			// KTMULTIZD status replies are not stored as a status refresh
			if("KTMULTIZD".equals(AtCmd)){
				return false;
			}			
			else{
				setStatusResult(result);
				SaveDevicesAllStatus(cmdParams);
				Log.d(TAG, "parseAtCommand Status! result = "+result);
				return true;
			}
		}
		else if(!At_QueryFuntion.equals("") && At_QueryFuntion.equals(AtCmd)){
			SaveDevicesAllFun(cmdParams);
			Log.d(TAG, "parseAtCommand Funtion! result = "+result);
			return true;
		}
		else if(!At_QueryModle.equals("") && At_QueryModle.equals(AtCmd))
		{
			if(!SaveDeviceImformationCode(cmdParams))
			{
				Log.d(TAG, "parseAtCommand QueryModle Error!!!");
			}
			return true;
		}
		else if(!At_EnterManualMode.equals("") && At_EnterManualMode.equals(AtCmd))
		{					
			return true;
		}
		else if(!At_QueryAddress.equals("") && At_QueryAddress.equals(AtCmd))
		{
			// The first parameter is the type and the second is the address.
			DevicesType = Integer.valueOf(params[0]);	
			DevicesAddress = Integer.valueOf(params[1]);
			Log.d(TAG, "At_QueryAddress DevicesType="+DevicesType+" DevicesAddress="+DevicesAddress+" "+result);
			return true;
		}
		else if(!At_WifiDevicesCommunicationCmd.equals("") && At_WifiDevicesCommunicationCmd.equals(AtCmd))
		{
			if(!Save_WifiDevicesCommunication(cmdParams))
			{
				Log.d(TAG, "parseAtCommand At_WifiAirconCommunicationCmd Error!!!");		
			}
			return true;
		}

		else if("timeout".equals(AtCmd) && "ERROR".equals(params[0]))
		{
			// extract the timed-out frame (F4F5 ... F4FB) so it can be resent
			String str = params[1];
			// lastIndexOf picks the last frame, and the +4 keeps the four-character end marker,
			// e.g. "xxF4F5AB12F4FB" becomes "F4F5AB12F4FB".
			str=str.substring(str.lastIndexOf("F4F5"), str.lastIndexOf("F4FB")+4);
			StringBuffer strB=new StringBuffer(str);
            if(strB.length() > 6)
            {
            	char c=strB.charAt(5);
            	if('B'==c)
            	{
            		strB.setCharAt(5, '0');
            		str=strB.toString();
            	}
            }
            
            Resend_cmd = str;
            SetTimoutCmd(true);
            Log.w(TAG,"timeout Error!!!"+Resend_cmd);
			// Reported as not handled, with Is_timeout set, so a caller can check GetTimoutCmd and
			// send Resend_cmd again.
			return false;
		}
		else if("KLCXB".equals(AtCmd))
		{
			// Each version is built as high byte << 8 | low byte: parameters 1,2,0,3 give
			// softVersion 258 and protoVersion 3.
			softVersion 	= (Integer.valueOf(params[0])<<8)|Integer.valueOf(params[1]);
			protoVersion	= (Integer.valueOf(params[2])<<8)|Integer.valueOf(params[3]);
			return true;
		}
		
		// Fallback for commands no branch matched: a "KL" prefix counts as handled without storing
		// anything.
		String sub = AtCmd.substring(0, 2);
		
		if("KL".equals(sub))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	/**
	 * The arguments are inserted as given, with no checks.
	 */
	public String packSaEnterManualModeCmd(String isEnter,String userId,String saSSID){
		return "AT+SBOXBEMC="+dev_applianceId+","+isEnter+","+userId+","+saSSID+"\r\n";
	}
	public String packNotifyJoinSmartboxModeCmd(String deviceTpye,boolean isJoin){
		return "AT+SBOXNBS="+dev_applianceId+","+deviceTpye+","+Util.changeBooleanToString(isJoin)+"\r\n";
	}
}
