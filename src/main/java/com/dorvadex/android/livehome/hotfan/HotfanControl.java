/*
 * Controls a fan unit through a HisenseHotFanLogic that is also installed as the base
 * DevicesControlLogic. Getters pass through to the logic's cached status. Setters build a command
 * string in the logic and hand it to sendContrlCommand. Device replies reach the logic through
 * ParseResult once the base parser declines them. setSpeed and setMode read the cached power, and
 * mode or speed, so a new command keeps fields the caller does not change. Power-on and combined
 * settings go out as two commands, sleeptime apart, on the calling thread.
 */
package com.dorvadex.android.livehome.hotfan;

import android.util.Log;

import com.dorvadex.android.livehome.devices.DevicesControl;
import com.dorvadex.android.livehome.devices.IDevicesControl;
import com.dorvadex.android.livehome.util.Util;

public class HotfanControl extends DevicesControl implements IDevicesControl{
	public final static String TAG = "HotFanControl";
	
	public static final String MODE_AUTO = "auto";			//自动模式 
	public static final String SPEED_AUTO = "auto";			//自动模式

	private HisenseHotFanLogic hotfanControlLogic = null;
	/**
	 * Milliseconds the calling thread waits between the two commands sent by setPowerOn and
	 * SetHotFanSBox.
	 */
	private long sleeptime = 500;
	public HotfanControl()
	{
		hotfanControlLogic = new HisenseHotFanLogic();
		this.DevicesControlLogic = hotfanControlLogic;
	}

	@Override
	public boolean ParseResult(String result) {
		// The base parser is tried first, and only lines it rejects go to the fan logic.
		// messageResult runs only when the fan logic accepts the line.
		boolean bresult = super.ParseResult(result);
		if( !bresult && (hotfanControlLogic != null))
		{
			bresult = hotfanControlLogic.parseAtCommand(result);
			if( bresult )
			{
				messageResult();
			}
		}
		
		return bresult;
	}

	public void logAllStatus()
	{
		hotfanControlLogic.logAllStatus();
	}

	/**
	 *
	 * @return 档位信息
	 */

	public String getSpeed(){

		return hotfanControlLogic.getSpeed();
	}


	/**
	 *    "K52"字段[2]位
	 * @return 开关状态信息	"0"：关，     "1"：开
	 */

	public String getPower(){

		return hotfanControlLogic.GetPower();
	}


	/**
	 * 通用控制中的风量模式
	 */
	public String GetSuspendMode() {
		return hotfanControlLogic.GetSuspendMode();
	}

	/**
	 *
	 * @return 模式信息	"0"：人工模式， "1"：自动模式
	 */

	public String getMode(){
		return hotfanControlLogic.getMode();
	}


	/**
	 * [0]位表示定时开关机，[1]位表示定时时间改变
	 * @return 定时信息	0:无定时; 1:定时开机; 2:定时关机; 3:定时开机已设置; 4:定时关机已设置; 状态信息如下：1）没有定时设置（设备与显示屏开关状态一致）2）设置定时关机后，算法显示，设置定时关机的指令未下发，状态仍为开机（包序0-->1）设置算法为开机时（包序1-->0）闪烁 ；3）设置完定时后，设备反馈信息，包序改变，状态为关机3/1s 4）设置算法为关机时（包序1-->0）闪烁；
	 */

	public String getIsTiming()
	{
		return hotfanControlLogic.getIsTiming();
	}


	/**
	 * [2-7]位
	 * @return 定时时间信息  范围：1h-9h9min
	 */

	public String getTimingTime(){
		return hotfanControlLogic.getTimingTime();
	}

	/**
	 *    [8]位
	 * @return 室外风机转速信息   自动：-1  低速:0  中速:1   高速:2
	 */

	public String getOuterFanSpeed(){
		return hotfanControlLogic.getOuterFanSpeed();
	}


	/**
	 * [9]位
	 * @return 室内风机转速信息 自动：-1  低速:0  中速:1  高速:2
	 */

	public String getInnerFanSpeed(){
		return hotfanControlLogic.getInnerFanSpeed();
	}


	public String getInnerTempratureValid(){
		return hotfanControlLogic.getInnerFanSpeed();
	}


	public String getInnerHumidityValid(){
		return hotfanControlLogic.getInnerFanSpeed();
	}


	public String getInnerco2DensityValid(){
		return hotfanControlLogic.getInnerFanSpeed();
	}


	public String getOuterTempratureValid(){
		return hotfanControlLogic.getInnerFanSpeed();
	}

	public String getOuterHumidityValid(){
		return hotfanControlLogic.getInnerFanSpeed();
	}

	//	RSQZD:229,271,62,9,53,45,0,24,47,42,1,7,2,1,1,0,0,24,26,0,0,0,0,45,45

	/**
	 *[18] "K51"字段 室内温度取值
	 * @return  范围：56度-126度
	 */
	public String getInnerTemprature(){
		return  hotfanControlLogic.getInnerTemprature();
	}

	/**"K51"字段 室内相对湿度取值
	 * @return       范围：24%-100%
	 */
	public String getInnerRelativeHumidity(){
		return  hotfanControlLogic.getInnerRelativeHumidity();
	}



	/**"K51"字段 室外温度取值
	 * @return  范围：-16度-99度
	 */
	public String getOuterTemprature(){

		return hotfanControlLogic.getOuterTemprature();
	}

	/**"K48"字段 室外相对湿度取值
	 * @return 范围：24%-100%
	 */
	public String getOuterRelativeHumidity(){

		return  hotfanControlLogic.getOuterRelativeHumidity();
	}

	/**"K51"字段 Co2浓度取值
	 * @return  范围：350PPm-5500Ppm
	 */
	public String getInnerCo2Solubility(){

		return hotfanControlLogic.getCo2Solubility();
	}

	/**"K49"字段 27位 滤芯是否更换
	 * @return  0:不需要更换	1:需要更换   2:运行异常(控制板不反馈)
	 */
	public String getFilterIfReplace(){

		return hotfanControlLogic.getFilterIfReplace();
	}


	/**"K49"字段 28位  室外风机是否故障
	 * @return  0:正常  1：故障
	 */
	public String getOuterFanIfFault(){

		return hotfanControlLogic.getOuterFanIfFault();
	}


	/**"K49"字段  29位  室内风机是否故障
	 * @return  0:正常  1：故障
	 */
	public String getInnerFanIfFault(){

		return hotfanControlLogic.getInnerFanIfFault();
	}


	/**"K49"字段  31位  室外温度传感器是否故障
	 * @return  0:正常  1：故障
	 */
	public String getOuterTemperatureSensorIfFault(){

		return hotfanControlLogic.getOuterTemperatureSensorIfFault();
	}

	/**"K49"字段  32位  室外湿度传感器是否故障
	 * @return  0:正常  1：故障
	 */
	public String getOuterHumiditySensorIfFault(){

		return hotfanControlLogic.getOuterHumiditySensorIfFault();
	}

	/**"K49"字段  33位  Co2传感器是否故障
	 * @return  0:正常  1：故障
	 */
	public String getCo2SensorIfFault(){

		return hotfanControlLogic.getCo2SensorIfFault();
	}

	/**"K49"字段  34位  室内温度传感器是否故障
	 * @return  0:正常  1：故障
	 */

	public String getInnerTemperatureSensorFault(){

		return hotfanControlLogic.getInnerTemperatureSensorFault();
	}

	/**"K49"字段  35位  室内湿度传感器是否故障
	 * @return  0:正常  1：故障
	 */

	public String getInnerHumiditySensorFault(){

		return hotfanControlLogic.getInnerHumiditySensorFault();

	}

	/**
	 *　设置转速
	 */

	public boolean setSpeed(String speed,boolean manualOrnot){
		String getPower = getPower();
		Log.i(TAG, "setSpeed_Boolean_getPower : " + getPower);

		boolean powerBoolean ;
		// Any cached power value other than "1", including null, is sent as off.
		if("1".equals(getPower)){
			powerBoolean = true;
		}
		else if("0".equals(getPower)){
			powerBoolean = false;
		}
		else{
			powerBoolean = false;
		}

		String mode="auto";
		// Auto speed forces auto mode, and any other speed keeps the cached mode. For example,
		// speed "2" while the unit reports mode "0" sends mode "0" with speed "2".
		if(speed.equals(SPEED_AUTO))		//转速为自动，模式直接为自动
			mode="auto";
		else
			mode=getMode();

		// The cached power is resent so that changing speed does not switch the unit on or off.
		String cmd = hotfanControlLogic.SetQRSBox(powerBoolean,mode,speed,manualOrnot);
		Log.i(TAG, "setSpeed_cmd : " + cmd);

		if(hotfanControlLogic ==null) return false;
		else return sendContrlCommand(cmd);
	}

	/**
	 *  开关
	 */

	public boolean setPower(boolean isPowerOn,boolean manualOrnot) {
		// When switching on, setPowerOn calls this after setPowerGeneral.
		String cmd = hotfanControlLogic.setPower(isPowerOn,manualOrnot);

		Log.i(TAG, "cmd = hotfanControlLogic.setPower ："+cmd);

		if(hotfanControlLogic ==null) return false;
		else {boolean b = sendContrlCommand(cmd);
			Log.i(TAG, "setPower_sendContrlCommand ："+b);

			return b;
		}
	}

	public boolean setPowerGeneral(boolean isPowerOn,boolean manualOrnot) {
		// The general power command, which setPowerOn and SetHotFanSBox send before their second
		// command.
		String cmd = hotfanControlLogic.setPowerGeneral(isPowerOn,manualOrnot);
		
		Log.i(TAG, "cmd = hotfanControlLogic.setPowerGeneral : "+cmd);

		if(hotfanControlLogic ==null) return false;
		else {boolean b = sendContrlCommand(cmd);

			Log.i(TAG, "setPowerGeneral_sendContrlCommand : "+b);
			return b;
		}
	}

	@Override
	public boolean setPowerOn(boolean isPowerOn,boolean manualOrnot) {
		// Switching on sends the general power command, waits sleeptime, then sends the specific
		// power command, and returns true only when both sends return true. Switching off sends
		// the general command alone.
		if(isPowerOn){
			boolean b1 =  setPowerGeneral( isPowerOn, manualOrnot);

			sleep(sleeptime);
			boolean b2 = setPower(isPowerOn, manualOrnot);
			return b1&b2;
		}
		else{
			return setPowerGeneral( isPowerOn, manualOrnot);
		}
	}

	private void sleep(long sleeptime) {
		try {
			// If the thread is interrupted, the wait ends early, the stack trace is printed and
			// the command sequence carries on with the thread's interrupted flag cleared.
			Thread.sleep(sleeptime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}


	/**
	 * 设置模式
	 * @param mode
	 */
	public boolean setMode(String mode,boolean manualOrnot){
		// As in setSpeed, only a cached "1" counts as on.
		String getPower = getPower();
		Log.i(TAG, "setSpeed_Boolean_getPower : " + getPower);

		boolean powerBoolean ;
		if("1".equals(getPower)){
			powerBoolean = true;
		}
		else if("0".equals(getPower)){
			powerBoolean = false;
		}
		else{
			powerBoolean = false;
		}

		Log.i(TAG, "setMode_Boolean.parseBoolean(getPower()) : " + powerBoolean);

		String speed;
		// Mirror of setSpeed: auto mode forces auto speed, and any other mode keeps the cached
		// speed.
		if(mode.equals(MODE_AUTO))    //模式为自动，转速直接为自动
			speed=SPEED_AUTO;
		else                        //人工模式，转速仍为原来。
			speed=getSpeed();
		String cmd = hotfanControlLogic.SetQRSBox(powerBoolean, mode, speed, manualOrnot);
		if(hotfanControlLogic ==null) return false;
		else return sendContrlCommand(cmd);
	}

	/**
	 *
	 * @param hour "000"/"001"-"1"/"002"-"2"/"003"-"3"/"004"-"4"/"005"-"5"/"006"-"6"/"007"-"7"/"008"-"8"/"009"-"9"
	 * @param isOpen
	 */
	public boolean setTiming(String hour, boolean isOpen,boolean manualOrnot) {
		if(hotfanControlLogic ==null) return false;
		else {
			// hour and isOpen go to the logic unchanged, with no range check here.
			return sendContrlCommand(hotfanControlLogic.setTiming(hour, isOpen,manualOrnot));
		}
	}

	public boolean getStatus(boolean manualOrnot) {

		if(hotfanControlLogic ==null) return false;
		else return sendContrlCommand(hotfanControlLogic.getStatus(manualOrnot));
	}

	/**
	 * 功能：手机APP控制中需要的是这个，只能设置模式与转速

	 * @param   on  "true":开 "false":关
	 * @param   mode "auto":自动; mode=="0":正常; mode=="1":中止;
	 * @param   WindSpeed_value "auto":自动  "0":低档 "1":中档 "2":高档。

	 * 约束：
	 1.当转速为自动模式时，那么那么其对应的模式也自动成为自动模式，此时模式也为自动

	 */
	public boolean SetHotFanSBox(boolean on, String Mode, String WindSpeed_value,boolean manualOrnot)
	{
		boolean b ;
		// If the requested mode or the requested speed is auto, the caller's mode and speed are
		// replaced by "auto".
		if(MODE_AUTO.equals(Mode)||SPEED_AUTO.equals(WindSpeed_value)){//强制
			Mode = "auto";    //切换自动模式：发两条指令（人工-》自动）
			WindSpeed_value = "auto";    //转速为自动，模式直接为自动
		}

		if(hotfanControlLogic ==null) b = false;

		else{
			// If the cached power, mode and speed already equal the request after forcing, nothing
			// is sent and true is returned. For example, on=true, Mode "0" and speed "auto" become
			// auto/auto, and the call is skipped when the unit already reports the matching power
			// value with mode and speed "auto".
			if((hotfanControlLogic.GetPower().equals(Util.changeBooleanToString(on)))     //开关
					&&(hotfanControlLogic.getMode().equals(Mode))
					&&(hotfanControlLogic.getSpeed().equals(WindSpeed_value))
					){
				return true;
			}
			else{
				//发送控制命令以前，先执行开关操作
				boolean b1 = setPowerGeneral(on,manualOrnot);
				sleep(sleeptime);
				String cmd = hotfanControlLogic.SetQRSBox(on, Mode, WindSpeed_value, manualOrnot);
				boolean b2 = sendContrlCommand(cmd);
				b = b1 & b2;
			}
		}
		return b;
	}
}
