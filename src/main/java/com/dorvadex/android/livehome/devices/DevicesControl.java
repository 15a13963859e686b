/*
 * Builds, sends and parses device commands by pairing a HisenseDevicesLogic instance, which holds
 * device type, address, appliance id and parsed state, with a socket listener that does the actual
 * I/O. Outgoing commands go through sendCommand(applianceId, command). It picks a wire format from
 * isAppliance, isSmartBox and connectTarget, wrapping text with ProtocolNative.buildPara and
 * turning hex strings that start with "F4F5" into bytes. Replies go through ParseResult, which
 * extracts the device address, hands the payload to parseAtCommand, and then either reports
 * through messageResult or resends on a timeout flag. The listener must be set before any send;
 * without it, sends return "" or do nothing.
 */
package com.dorvadex.android.livehome.devices;

import android.util.Log;

import com.dorvadex.android.livehome.hisense.ProtocolNative;
import com.dorvadex.android.livehome.socket.ISoketConnectListener;
import com.dorvadex.android.livehome.util.Util;

public class DevicesControl implements IDevicesControl {
	
	private static final String TAG = "DevicesControl";
	
	/**
	 * Public, shared state for every method here. It is created in the constructor, so the null
	 * checks only matter if a caller replaces it with null.
	 */
	public HisenseDevicesLogic DevicesControlLogic = null;
	
	protected ISoketConnectListener socketListener = null; // 设备控制监听，用于底层socket通信
	
	/**
	 * Defaults to true. When false, sendCommand passes the command text through unchanged and
	 * ParseResult uses the reply as-is, with no address extraction.
	 */
	private boolean isAppliance = true;
	
	/**
	 * Picks the sendCommand branch when isAppliance is true and isSmartBox is false. Only 0, 1, 2
	 * and 3 match a branch, so the default -1 makes sendCommand return "".
	 */
	private int connectTarget = -1;
	
	/**
	 * Checked before connectTarget, so smart-box mode overrides any target value.
	 */
	private boolean isSmartBox = false; // 是否是随身宝控制
	
	private boolean isLocal = false;
	
	
	public DevicesControl(){
		DevicesControlLogic = new HisenseDevicesLogic();
	}
	
	
	public void setSoketConnectListener(ISoketConnectListener listener){
		socketListener = listener;
	}
	protected ISoketConnectListener getSoketConnectListener() {
		return socketListener;
	}

	/**
	 * 串口透传方式，获取模组AT指令
	 */
	public String getWifiAirconCommunicationCmd(){
		
		// The result is the buildPara output followed by ",80,40,30,0,40\r\n". String.valueOf
		// turns a null buildPara result into the text "null" rather than throwing.
		String temp = ProtocolNative.buildPara(DevicesControlLogic.GetWifiCmd(),DevicesControlLogic.GetDeivesType(),DevicesControlLogic.GetDeivesAddress(),254,1);
		return new StringBuilder(String.valueOf(temp))
						.append(",").append("80")
						.append(",").append("40")
						.append(",").append("30")
						.append(",").append("0")
						.append(",").append("40")
						.append("\r\n")
						.toString();
	}
	
	public String GetWifiDevicesCommunicationCmdAT(){
		return DevicesControlLogic!=null?
					DevicesControlLogic.GetWifiDevicesCommunicationCmdAT()
						:"";
	}
	
	public String GetDeivesStateChange(){
		return DevicesControlLogic!=null?
				DevicesControlLogic.GetDeivesStateChange()
					:"";
	}
	public String GetDevicesSmartQuit(){
		return DevicesControlLogic!=null?
				DevicesControlLogic.GetDevicesSmartQuit()
					:"";
	}

	/**
	 * Runs on the caller's thread: it blocks on the socket send, then parses the reply
	 * synchronously.
	 */
	public void getWifiDevicesCommunicationCmd() {
		if(DevicesControlLogic!=null)
		{
			String applianceCmd = DevicesControlLogic.GetWifiDevicecmd();
			if(applianceCmd!=null && socketListener!=null)
			{
				final String result = sendCommand(applianceCmd);
				ParseResult(result);
			}
		}
	}

	/**
	 * 指令发送接口
	 */
	public String sendCommand(String command) {
		return sendCommand(DevicesControlLogic.GetApplianceId(),command);
	}
	/**
	 * Synchronized only against other sendMultiCommand calls. Type and address are written into
	 * the shared logic object before the send, so other paths that read them at the same time can
	 * see the new values.
	 */
	public synchronized String sendMultiCommand(int type,int address,String command) {
		DevicesControlLogic.SetDeivesType(type);
		DevicesControlLogic.SetDeivesAddress(address);
		return sendCommand(DevicesControlLogic.GetApplianceId(),command);
	}
	
	public String sendCommand(String applianceId,String command) {
		
		byte [] hexcommand = null;
		// If either the listener or the logic object is missing, control falls through to the
		// final return of "".
		if(socketListener!=null && DevicesControlLogic!=null)
		{
			if(!isAppliance)
			{
				if(socketListener!=null && command!=null)
				{
					return socketListener.sendCommand(applianceId,command);
				}
				else
					return "ERROR";
			}
			else if (isSmartBox)
			{
				// Strips the "\r\n" that buildPara may append before the frame is converted to
				// bytes.
				String tempString = ProtocolNative.buildPara(command,DevicesControlLogic.GetDeivesType(),DevicesControlLogic.GetDeivesAddress(),254,1).replace("\r\n", "");
								
				// A frame that does not begin with "F4F5" is sent as the bytes of its characters
				// in the platform charset. A frame that does begin with it is decoded from hex, so
				// "F4F5..." becomes raw bytes.
				if(tempString.indexOf("F4F5")!=0)
					hexcommand = tempString.getBytes();
				else if(tempString!=null)
				{
					hexcommand = Util.hexStringToBinary(tempString);
				}
				
				if(socketListener!=null && hexcommand!=null)
				{
					return socketListener.saSendCommand(applianceId,hexcommand);
				}
				else
					return "ERROR";
			}
			else if (connectTarget == 1)
			{
				if(socketListener!=null && command!=null)
				{
					return socketListener.sendCommand(applianceId,command);
				}
				else
					return "ERROR";
			}
			else if (connectTarget == 2 || connectTarget == 3)
			{
				// A command already beginning with "F4F5" is treated as a complete hex frame and
				// skips buildPara.
				if(command.indexOf("F4F5")!=0)
				{
					String tempString = ProtocolNative.buildPara(command,DevicesControlLogic.GetDeivesType(),DevicesControlLogic.GetDeivesAddress(),254,1).replace("\r\n", "");
					Log.v(TAG,"connectTarget : "+connectTarget +" , cmd = "+tempString);
					
					if(tempString.indexOf("F4F5")!=0)
						hexcommand = tempString.getBytes();
					else if(tempString!=null)
					{
						hexcommand = Util.hexStringToBinary(tempString);
					}
					
					if(socketListener!=null && hexcommand!=null)
					{
						return socketListener.sendCommand(applianceId,hexcommand);
					}
					else
						return "ERROR";
				}
				else
				{
					hexcommand = Util.hexStringToBinary(command);
					if(socketListener!=null && hexcommand!=null)
					{
						return socketListener.sendCommand(applianceId,hexcommand);
					}
					else
						return "ERROR";
				}
			}
			else if (connectTarget == 0)
			{
				if(command.indexOf("F4F5")!=0)
				{
					// Unlike targets 2 and 3, the framed string is sent as text and keeps any
					// trailing "\r\n".
					String tempString = ProtocolNative.buildPara(command,DevicesControlLogic.GetDeivesType(),DevicesControlLogic.GetDeivesAddress(),254,1);
					if(socketListener!=null && tempString!=null)
					{
						return socketListener.sendCommand(applianceId,tempString);
					}
					else
						return "ERROR";
				}
				else
				{
					if(command!=null)
					 hexcommand = Util.hexStringToBinary(command);
					if(socketListener!=null && hexcommand!=null)
					{
						return socketListener.sendCommand(applianceId,hexcommand);
					}
					else
						return "ERROR";
				}
			}
		}
		
		return "";
	}
	
	public void SetConnectTarget(int target)
	{
		connectTarget = target;
	}
	public int GetConnectTarget()
	{
		return connectTarget;
	}
	
	public void SetLocalType(boolean islocal)
	{
		isLocal = islocal;
	}
	
	public void SetContralType(boolean isappliance)
	{
		isAppliance = isappliance;
	}
	
	public int GetDeivesType(){
		return DevicesControlLogic!=null?DevicesControlLogic.GetDeivesType():0;
	}
	public void SetDeivesType(int Type){
		if(DevicesControlLogic!=null)
			DevicesControlLogic.SetDeivesType(Type);
	}
	
	public int GetDeivesAddress(){
		return DevicesControlLogic!=null?DevicesControlLogic.GetDeivesAddress():0;
	}
	public void SetDeivesAddress(int address){
		if(DevicesControlLogic!=null)
			DevicesControlLogic.SetDeivesAddress(address);
	}
	
	/**
	 * 向对应的设备发送指令
	 */
	public boolean sendContrlCommand(final String applianceCmd){
		// Commands of three characters or fewer are rejected. A true result only means a worker
		// thread was started; the reply from sendCommand is discarded and never parsed.
		boolean sent = false;
		if(DevicesControlLogic!=null && applianceCmd!=null && applianceCmd.length()>3)
		{
			
	        new Thread(new Runnable() {
				public void run() {
					// The listener is checked again on the worker thread because it may have been
					// cleared after the thread was created.
					if(socketListener!=null)
					{
						sendCommand(applianceCmd);
					}
				}
	        }).start();
			
			sent = true;
		}
		return sent;
	}
	public boolean sendMultiContrlCommand(final int type , final int address ,final String applianceCmd){
		boolean sent = false;
		if(DevicesControlLogic!=null && applianceCmd!=null && applianceCmd.length()>3)
		{
			
	        new Thread(new Runnable() {
				public void run() {
					if(socketListener!=null)
					{
						// Goes through the synchronized sendMultiCommand, so type and address are
						// set just before the send.
						sendMultiCommand(type,address,applianceCmd);
					}
				}
	        }).start();
			
			sent = true;
		}
		return sent;
	}
	
	// 设置设备的多功能号
	public boolean setDevicesAllFunction() {
		boolean sent = false;
		if(DevicesControlLogic!=null)
		{
			String applianceCmd = DevicesControlLogic.GetDevicesAllFun();
			if(applianceCmd!=null && socketListener!=null)
			{
				final String result = sendCommand(applianceCmd);
				
				// Returns whatever ParseResult reports for the synchronous reply.
				sent = ParseResult(result);
			}
		}
		return sent;
	}
	public boolean setDevicesAllFunctionData(String result)
	{
		return DevicesControlLogic != null?
				DevicesControlLogic.SaveDevicesAllFun(result)
					:false;
	}
	
	//查询设备所有多功能状态
	public void getDevicesAllStatus(final boolean manualOrnot)
	{
		if(DevicesControlLogic!=null)
		{
			final String applianceCmd = DevicesControlLogic.GetDevicesAllStatus(manualOrnot);
			if(applianceCmd!=null && socketListener!=null)
			{
				// The reply is parsed on the worker thread, so ParseResult and its writes to the
				// logic object can run at the same time as calls from other threads.
				new Thread(new Runnable() {
					public void run() {
					if(socketListener!=null)
					{
						ParseResult(sendCommand(applianceCmd));
					}
					}
					}).start();
			}
		}
	}
	
	public void parseDevicesAllStatus(String result)
	{
		if(DevicesControlLogic!=null && result!=null)
			DevicesControlLogic.SaveDevicesAllStatus(result);
	}
	
	public boolean SaveDeviceImformationCode(String result) {
		return DevicesControlLogic != null?
				DevicesControlLogic.SaveDeviceImformationCode(result)
					:false;
	}
	
	// 获取设备的开关FN号
	public int GetPowerFN(){
		return DevicesControlLogic!=null?DevicesControlLogic.GetPowerFN():0;
	}
	//设备是否打开
	public boolean isPowerOn()
	{
		// The power string stored in the logic object is converted by Util; without a logic object
		// the answer is false.
		return DevicesControlLogic != null?
				Util.changeStringToBoolean(DevicesControlLogic.GetPower())
					:false;
		
	}
	//设置设备打开与关闭
	public boolean setPowerOn(boolean open,boolean manualOrnot)
	{
		// True means only that the send thread started, not that the device acknowledged the
		// command.
		return DevicesControlLogic!=null ? 
				sendContrlCommand(DevicesControlLogic.SetPower(
						open,
						manualOrnot
							))
								:false;
	}
	
	//是否需要获得多功能数值
	public boolean GetNeedUpdateStatus()
	{
		return DevicesControlLogic != null ?
				DevicesControlLogic.GetNeedUpdateStatus()
					:false;
	}

	//设置并获取applianceId
	public void setApplianceId(String applianceId){
		if(DevicesControlLogic!=null)
			DevicesControlLogic.SetApplianceId(applianceId);
	}
	public String getApplianceId(){
		return DevicesControlLogic!=null?
				DevicesControlLogic.GetApplianceId()
					:"";
	}
	
	/** 设备型号获取指令 */
	public String DirctGetModel(){//get appianceModel
		String result=null;
		if(DevicesControlLogic != null)
		{
			// Returns "" without a logic object and null if no command is built; otherwise it
			// returns the raw reply, which is not parsed.
			String applianceCmd = HisenseDevicesLogic.DirctGetDeviceModle(getApplianceId());
			if(applianceCmd!=null)
				result = sendCommand(applianceCmd);
		}
		else
			result = "";
			
		return result;
	}
	
	public static String DirctGetModelCmd(String applianceid) {
		return HisenseDevicesLogic.DirctGetDeviceModle(applianceid);
	}
	public static String DirctGetAddressCmd(String applianceid) {
		return HisenseDevicesLogic.DirctGetDeviceAddress(applianceid);
	}
	
	public boolean QueryAddress(){
		boolean result = false;
		if(DevicesControlLogic!=null)
		{
			String command = HisenseDevicesLogic.DirctGetDeviceAddress(getApplianceId());
			// Sent asynchronously. The reply is not parsed here, so the stored address is not
			// updated by this call.
			result = sendContrlCommand(command);
		}
		
		return result;
	}
	
	/** 设备型号 */
	public String GetModel(){
		return DevicesControlLogic!=null?
				DevicesControlLogic.GetDeviceModle()
					:"";
	}
	public boolean queryModel(){
		return DevicesControlLogic!=null ?
				sendContrlCommand(HisenseDevicesLogic.DirctGetDeviceModle(getApplianceId()))
					:false;
	}
	
	/** 查询全部AT指令 */
	public String getQueryCmd(){
		return DevicesControlLogic!=null?
				DevicesControlLogic.At_QureyStatus
					:"";
	}
	public String getQueryFunctionCmd(){
		
		return DevicesControlLogic!=null?
				DevicesControlLogic.At_QueryFuntion
					:"";
	}
	
	/** 设备信息 */
	public String getDeivesFunctionValue() {
		return DevicesControlLogic!=null?
				DevicesControlLogic.GetDeivesFunction()
					:"";
	}
	
	public String getDeviceAtCmd() {
		return 	DevicesControlLogic!=null?
				DevicesControlLogic.GetDeviceAtCmd()
					:"";
	}
	
	public String getDeviceAtResult() {
		return 	DevicesControlLogic!=null?
				DevicesControlLogic.GetDeviceAtResult()
					:"ERROR";
	}

	/**
	 * Without a logic object the defaults are "ERROR" for the result and "0" for the error number.
	 */
	public String getDeviceAtErrorNo() {
		return 	DevicesControlLogic!=null?
				DevicesControlLogic.GetDeviceAtErrorNo()
					:"0";
	}
	
	public void messageResult(){
		if(socketListener!=null)
		{
			// Dereferences the logic object without a check. In this class it is only called from
			// ParseResult after that null check. It reports the address as a string with the last
			// parsed AT command, result and error number.
			socketListener.messageResult(
					getApplianceId(),
					Util.changeIntergerToString(
							DevicesControlLogic.DevicesAddress),
					DevicesControlLogic.GetDeviceAtCmd(),
					DevicesControlLogic.GetDeviceAtResult(),
					DevicesControlLogic.GetDeviceAtErrorNo()
							);
		}
	}
	
	/** 数据解析 */
	public boolean ParseResult(String atResult){
		
		boolean bresult = false;
		
		String parseAddress = "";
		
		String result = "";
		
		if(DevicesControlLogic!=null )
		{
			// The smart-box and appliance branches parse identically. The non-appliance branch
			// keeps parseAddress empty, so it never changes the stored address.
			if (isSmartBox) {
				result = ProtocolNative.parsePara(atResult, GetDeivesType());
				parseAddress = ProtocolNative.getDeviceAddress(atResult);
			}
			else if (isAppliance) {
				result = ProtocolNative.parsePara(atResult, GetDeivesType());
				parseAddress = ProtocolNative.getDeviceAddress(atResult);
			}
			else {
				result = atResult;
			}
		
			Log.v(TAG, "result : " + atResult);
			
			// The stored address changes only for a non-empty value without "+". A parsed "12"
			// sets DevicesAddress to 12, while "" or anything containing "+" keeps the previous
			// address.
			if (-1 == parseAddress.indexOf("+") && !parseAddress.equals("")) {
				DevicesControlLogic.DevicesAddress = Util.changeStringToInterger(parseAddress);
				Log.d(TAG, "parseAddress : " + parseAddress);
			}
			else {
				Log.d(TAG, "parseAddress error ! (" + atResult + ")");
			}
			
			
			if ( null != result && !result.equals("")) {
				Log.d(TAG, "pasreResult : " + result);
			}
			
		
			// A payload of three characters or fewer is not parsed, and the method returns false.
			if(result != null && result.length() > 3)
			{			
				bresult = DevicesControlLogic.parseAtCommand(result);
				if(bresult )
				{
					// A successful parse is reported only once a nonzero address is known.
					if (DevicesControlLogic.DevicesAddress !=0) {
						messageResult();
					}
				}
				else if(DevicesControlLogic.GetTimoutCmd()) // 指令超时则重发
				{
					// Clearing the flag first means one timeout causes one resend from this call.
					// The 500 ms pause blocks the calling thread, and the resend's reply is not
					// parsed here.
					DevicesControlLogic.SetTimoutCmd(false);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					Log.w("DevicesControl", "Resend cmd : " + DevicesControlLogic.Resend_cmd);
					sendCommand(DevicesControlLogic.Resend_cmd);
				}
			}
		}
		
		return bresult;
	}

	
	public void setSmartBox(boolean isSmartBox) {
		this.isSmartBox = isSmartBox;
	}
	
	public String saEnterManualMode(String isEnter, String userId, String saSSID) {
		// Unlike most methods, this one does not check the logic object for null. It returns
		// "ERROR" only when no command could be packed.
		String cmd = DevicesControlLogic.packSaEnterManualModeCmd(isEnter, userId, saSSID);
		return cmd != null ? sendCommand(cmd) : "ERROR";
	}

	public String NotifyJoinSmartboxModeCmd(String deviceTpye, boolean isJoin) {
		String cmd = DevicesControlLogic.packNotifyJoinSmartboxModeCmd(deviceTpye, isJoin);
		return cmd != null ? sendCommand(cmd) : "ERROR";
	}
	
	public String sendQueryVersion() {
	  // Returns null, not "", when there is no logic object.
	  return DevicesControlLogic != null? sendCommand(DevicesControlLogic.sendQueryVersion()) : null;
	}
	
	public int getSoftVersion(){
	  // Reads the version fields straight from the logic object, so they reflect whatever its last
	  // parse stored.
	  return DevicesControlLogic.softVersion;
	}
	public int getProtoVersion(){
	  return DevicesControlLogic.protoVersion;
	}
}
