/*
 * Wraps one logic object that holds per-unit state for several air-conditioner units and exposes
 * it through getters and setters that each take a device_num. Getters read from airconControlLogic
 * and fall back to fixed defaults when it is null. Setters first compare the requested value with
 * what the logic object reports; if it already matches they return true without sending, and
 * otherwise they build a command with the logic object and pass it to sendMultiContrlCommand along
 * with the unit's type and number. Replies come back through ParseResult, which tries the
 * DevicesControl parser first and then the same logic object's parseAtCommand. The atBatchMode
 * flag turns off the already-equal shortcut for mode, set temperature and single-unit power.
 */
package com.dorvadex.android.livehome.multiaircondition;

import android.util.Log;

import com.dorvadex.android.livehome.devices.DevicesControl;
import com.dorvadex.android.livehome.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Subclass of DevicesControl whose state lives in a single logic instance shared with the parent
 * class. It adds a batch flag, per-unit command builders and a second-stage reply parser.
 */
public class MultiAirConditionControl extends DevicesControl
{

	private final static String TAG = "AirConditionControl";

	/**
	 * Created once in the constructor and also published through the inherited DevicesControlLogic
	 * field. Every getter, setter and the reply parser in this class call this one instance, so a
	 * value parsed from a reply is the value the setters later compare against.
	 */
	private HisenseMultiAirConditionLogic airconControlLogic = null; //空调逻辑解析与控制

	/**
	 * When true, setMode and setTemprature send even if the cached value already matches, and
	 * single-unit setPowerOn sends even if the power state already matches. Every other setter
	 * keeps its shortcut whatever this flag says. Only setBatchMode changes it.
	 */
	private boolean atBatchMode  = false; //批量控制模式，默认为false

	public MultiAirConditionControl()
	{
		super();
		// The logic object is created before the assignment below reads it.
		airconControlLogic = new HisenseMultiAirConditionLogic();
		// Hands the same instance to the inherited field, so DevicesControl code that uses
		// DevicesControlLogic works on the object this class queries. If this line ran before the
		// previous one, the inherited field would receive the null initial value instead.
		DevicesControlLogic = airconControlLogic;
	}

	@Override
	public void getDevicesAllStatus(boolean manualOrnot) {
		if (airconControlLogic!=null) 
		{
			// Declared final so the anonymous Runnable below can capture it.
			final String applianceCmd = airconControlLogic.GetMutilDevicesAllStatus();
			if (applianceCmd!=null) {
				if (socketListener!=null) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							// socketListener is checked again here because the field can change
							// between the outer check and the moment the new thread actually runs.
							if (socketListener!=null)
							{
								// Passes 253 and 1, the same pair SetMutilDevicesClockSync uses,
								// instead of a per-unit type and number. The raw response string
								// goes straight into this class's ParseResult.
								ParseResult(sendMultiCommand(253, 1, applianceCmd));
							}
						}
					}).start();
				}
			}
		}
	}
	
	/**
	 * The value returned here is the first argument of every per-unit sendMultiContrlCommand call
	 * in this class. It reads airconControlLogic directly, with no null check.
	 */
	public int getDevicesType(int device_num)  
	{
		return airconControlLogic.getDevicesType(device_num);
	}
	
	/**
	 * The setters in this class pass device_num itself, not this value, as the second argument of
	 * sendMultiContrlCommand.
	 */
	public int getDevicesAddress(int device_num)  
	{
		return  airconControlLogic.getDevicesAddress(device_num);
	}
	
	public void logAllGN()  
	{
		airconControlLogic.logAllGN();
	}
	
	/**
	 * Stays in force until called again. A caller that must push mode, temperature or power to
	 * units whose cached state may already match turns it on first and off afterwards to restore
	 * the shortcut.
	 */
	public void setBatchMode(boolean isBatch)
	{
		atBatchMode  = isBatch;
	}

	public int getDEVICE_REAL_COUNT()
	{
		return airconControlLogic.getDEVICE_REAL_COUNT();
	}
	
	/**
	 * Returns the logic object's array of unit numbers as is.
	 */
	public int[] GetDeviceNumbers()
	{
		if (airconControlLogic!=null) 
		{
			return airconControlLogic.getDeviceNumbers();
		}
		else
		{
			// A freshly created int array is zero-filled, so without a logic object callers get
			// sixteen zeros rather than null.
			return new int[16];
		}
	}
	
	/**
	 * Returns 0 when there is no logic object, the same fallback every int getter with an FN or
	 * Num suffix in this class uses.
	 */
	public int GetWindSpeedNum(int device_num)
	{
		if (airconControlLogic!=null) 
		{
			return airconControlLogic.GetWindSpeedNum(device_num);
		}
		else
		{
			return 0;
		}
	}
	/**
	 * 获取风速
	 * @return 默认 auto
	 */
	public String getWindMagnitude(int device_num) {
		if (airconControlLogic!=null) 
		{
			return airconControlLogic.GetWindSpeed(device_num);
		}
		else
			return "auto";
	}
	
	/**
	 * 设置风速
	 * @param windMagnitude 风速值
	 */
	public boolean setWindMagnitude(int device_num, String windMagnitude,boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// The shortcut is a plain string comparison with the cached speed: asking for "auto"
			// while the cache reads "auto" returns true and sends nothing. atBatchMode does not
			// affect it.
			if (getWindMagnitude(device_num).equals(windMagnitude)) {
				return true;
			}
			// The return value is whatever sendMultiContrlCommand reports for the command
			// SetWindSpeed builds. The unit's type comes from getDevicesType, and device_num is
			// passed on unchanged; the other setters below follow the same pattern.
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetWindSpeed(device_num,windMagnitude, manualOrnot));
		}
		return false;
	}
	
	public int GetSleepModeFN(int device_num)
	{
		if(airconControlLogic!=null)
			return airconControlLogic.GetSleepModeFN(device_num);
		return 0;
	}
	
	public boolean isSleepOn(int device_num) {
		if(airconControlLogic!=null)
		{
			// The logic object reports sleep as a string, and Util.changeStringToBoolean turns it
			// into the boolean that callers compare.
			return Util.changeStringToBoolean(airconControlLogic.GetSleep(device_num));
		}
		return false;
	}
	
	/**
	 * 获取睡眠值
	 * @return 默认 off
	 */
	public String getSleepMode(int device_num) {
		if(airconControlLogic!=null)
		{
			return airconControlLogic.GetSleepMode(device_num);
		}
		else
			return "off";
	}

	/**
	 * 设置睡眠
	 * @param sleepMode 睡眠模式
	 */
	public boolean setSleepMode(int device_num, String sleepMode,boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// The requested mode is compared with getSleepMode, so without a logic object the
			// baseline would be "off". That cannot happen here because this branch runs only when
			// the logic object exists.
			if (getSleepMode(device_num).equals(sleepMode)) {
				return true;
			}
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetSleepMode(device_num,sleepMode, manualOrnot));
		}
			
		return false;

	}
	
	public int GetCoolModeFN(int device_num)
	{
		if(airconControlLogic!=null)
			return airconControlLogic.GetCoolModeFN(device_num);
		return 0;
	}
	
	/**
	 * 获取运行模式
	 * @return 默认 cool
	 */
	public String getMode(int device_num) {
		if(airconControlLogic!=null)
		{
			return airconControlLogic.GetMode(device_num);
		}
		// This "cool" fallback is also the baseline setMode compares against through getMode.
		return "cool";
	}

	/**
	 * 设置运行模式
	 */
	public boolean setMode(int device_num, String Mode,boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// In batch mode the shortcut is skipped. For example, with Mode "cool" and a cached
			// "cool", nothing is sent and true is returned when atBatchMode is false, but the
			// command goes out when it is true.
			if (getMode(device_num).equals(Mode)&& !atBatchMode) {
				return true;
			}
			// SetMode receives the string as given. No check is made that it names a mode the
			// logic object recognises.
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetMode(device_num,Mode, manualOrnot));
		}
		return false;
	}
	
	public int GetPowerFN(int device_num)
	{
		if(airconControlLogic!=null)
			return airconControlLogic.GetPowerFN(device_num);
		return 0;
	}
	
	public boolean isPowerOn(int device_num) 
	{
		if(airconControlLogic!=null)
		{
			// The logic object's power string is converted the same way as the other on/off flags.
			return Util.changeStringToBoolean(airconControlLogic.GetPower(device_num));
		}
		return false;
	}
	
	/**
	 * send poweron command
	 */
	public boolean setPowerOn(int device_num, boolean isPowerOn,boolean isAll,boolean manualOrnot) 
	{
		if (airconControlLogic!=null) 
		{
			// With isAll the command goes to type 1, address 255, without comparing any cached
			// power state and regardless of atBatchMode. SetPower still receives device_num when
			// it builds the command body.
			if (isAll) 
			{
				// 广播到全部分机
				return sendMultiContrlCommand(1, 255,airconControlLogic.SetPower(device_num,isPowerOn, manualOrnot));
			}
			else
			{
				// Sends when the cached power differs from the request or batch mode is on. For
				// example, cached on, request on and batch off returns true with nothing sent,
				// while request off sends.
				if (isPowerOn(device_num)!= isPowerOn || atBatchMode) 
				{
					return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetPower(device_num,isPowerOn, manualOrnot));
				}
				else
					return true;
			}
		}
		return false;
	}
	
	public int GetWindDirectionFN(int device_num)
	{
		if(airconControlLogic!=null)
			return airconControlLogic.GetWindDirectionFN(device_num);
		return 0;
	}
	
	public boolean isWindDirectOn(int device_num) {
		if(airconControlLogic!=null)
		{
			return Util.changeStringToBoolean(airconControlLogic.GetWindDirection(device_num));
		}
		return false;
	}

	/**
	 * send command to turn on/off wind direction
	 */
	public boolean setWindDirect(int device_num, boolean isWindDirectOn, boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// Compares booleans, so the result does not depend on how the logic object spells its
			// on/off string, as long as changeStringToBoolean maps it.
			if (isWindDirectOn(device_num)==isWindDirectOn) {
				return true;
			}
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetWindDirection(device_num,isWindDirectOn, manualOrnot));
		}
			
		return false;
		
	}

	public int GetTemperatureFN(int device_num)
	{
		if(airconControlLogic!=null)
			return airconControlLogic.GetTemperatureFN(device_num);
		return 0;
	}
	
	/**
	 * 获取室内设定温度
	 */
	public int getTemprature(int device_num) {
		if(airconControlLogic!=null){
			// Integer.valueOf parses the cached string. A value that is not a plain decimal
			// integer, or null, throws NumberFormatException here instead of falling back to 26.
			return  Integer.valueOf(airconControlLogic.GetSetingTemperature(device_num));
		}
		return 26;
	}

	/**
	 * 设置室内设定温度
	 */
	public boolean setTemprature(int device_num, int temprature,boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// Compares strings, not numbers: cache "26" with temprature 26 matches, but a cached
			// "026" would not match and the command would be sent. Batch mode bypasses this
			// shortcut, as it does in setMode.
			if ((airconControlLogic.GetSetingTemperature(device_num)).equals(String.valueOf(temprature))&& !atBatchMode) 
			{
				return true;
			}
			// The temperature goes to SetTemperature as an int, with no range check in this class.
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetTemperature(device_num,temprature, manualOrnot));
		}
		return false;
	}

	public int GetHumidityFN(int device_num)
	{
		if(airconControlLogic!=null)
			return airconControlLogic.GetHumidityFN(device_num);
		return 0;
	}
	
	public int getHumidity(int device_num) {
		if(airconControlLogic!=null)
		{
			// Parsed like the set temperature, so an unparsable cached humidity throws rather than
			// returning 60.
			return  Integer.valueOf(airconControlLogic.GetHumidity(device_num));
		}
		else
			return 60;
	}

	/**
	 * 设置 湿度
	 */
	public boolean setHumidity(int device_num, int humidity,boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// Compares ints after getHumidity parses the cache. A parse failure there propagates
			// out of this setter before any command is built.
			if (getHumidity(device_num) == humidity) 
			{
				return true;
			}
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetHumidity(device_num,humidity, manualOrnot));
		}
		return false;
	}
	
	/**
	 * 获取室内实际温度
	 */
	public int getIndoorTemprature(int device_num) {
		if(airconControlLogic!=null){
			// Same parsing rule as getTemprature. The fallback here is 27, not 26.
			return  Integer.valueOf(airconControlLogic.GetIndoorRealityTemperature(device_num));
		}
		return 27;
	}

	public int GetSomatosensoryRealityTemperatureFN(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetSomatosensoryRealityTemperatureFN(device_num);
		return 0;
	}
	
	/**
	 * 体感实际温度
	 */
	public int getSomatosensoryRealityTemperature(int device_num) {
		// A NumberFormatException from the parse reaches the caller, and through
		// setSomatosensory's comparison it reaches that caller too.
		if(airconControlLogic!=null)
			return Integer.valueOf(airconControlLogic.GetSomatosensoryRealityTemperature(device_num));
		return 26;
	}
	
	/**
	 * 体感补偿值
	 */
	public int getSomatosensoryCompensation(int device_num) {
		if(airconControlLogic!=null){
			// Parsed to int. A negative cached string such as "-2" parses to -2.
			return Integer.valueOf(airconControlLogic.GetSomatosensoryCompensation(device_num));
		}
		else
			return 0;
	}

	/**
	 * 是否体感控制开启
	 */
	public boolean isSomatosensoryContrlOn(int device_num) 	{	
		if(airconControlLogic!=null)
		{
			// Converted through Util.changeStringToBoolean like the other flags.
			return Util.changeStringToBoolean(airconControlLogic.GetSomatosensoryContrl(device_num));
		}
		else
			return false;
	}
	
	/**
	 * 设置体感温度
	 */
	public boolean setSomatosensory(int device_num, int temprature, int compensation,
			boolean isSomatosensoryContrlOn,boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// Sending is skipped only when all three cached values match: temperature,
			// compensation and the on flag. A change in any one of them sends a single command
			// that carries all three.
			if (getSomatosensoryRealityTemperature(device_num)==temprature
					&& getSomatosensoryCompensation(device_num) == compensation
					&& isSomatosensoryContrlOn(device_num)==isSomatosensoryContrlOn) {
				return true;
			}
			// Note the argument order: the on flag comes before temperature and compensation,
			// unlike this method's own parameters.
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.setSomatosensoryRealityTemperature(device_num, isSomatosensoryContrlOn,
					temprature, compensation, manualOrnot));
		}
			
		return false;
	}

	public int getTemperatureCompensationFN(int device_num) {
		
		if(airconControlLogic!=null)
			return airconControlLogic.GetTemperatureCompensationFN(device_num);
		return 0;
		
	}
	

	/**
	 * 获取外机温度补偿值
	 */
	public String getTemperatureCompensation(int device_num) 
	{
		if(airconControlLogic!=null){
			// Returned as the raw string. Unlike the temperature getters, nothing is parsed here.
			return  airconControlLogic.GetTemperatureCompensation(device_num);
		}
		else
			return "0";
	}
	
	/**
	 * 设置外机温度补偿值
	 */
	public boolean setTemperatureCompensation(int device_num, int temprature, boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// Compares the cached string with the decimal form of temprature, so -2 becomes "-2"
			// and must match the cache exactly.
			if (getTemperatureCompensation(device_num).equals(String.valueOf(temprature))) {
				return true;
			}
			
			// Despite the parameter's name, the value passed on is the compensation amount for
			// SetTemperatureCompensation.
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetTemperatureCompensation(device_num, temprature,
					 manualOrnot));
		}

		return false;
	}

	/**
	 * Returns 0 without a logic object. The Get prefix the neighbouring FN getters carry is
	 * missing from this name.
	 */
	public int TemperatureValueSwitchFN(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetTemperatureValueSwitchFN(device_num);
		return 0;
	}
	
	public boolean isTemperatureValueSwitchOn(int device_num) 
	{
		if(airconControlLogic!=null)
		{
			return Util.changeStringToBoolean(airconControlLogic.GetTemperatureValueSwitch(device_num));
		}
		else
			return false;
	}	

	public boolean setTemperatureValueSwitch(int device_num, boolean isTemperatureValueSwitchOn,boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// Reads the logic object directly instead of calling isTemperatureValueSwitchOn, but
			// applies the same conversion, so the comparison is equivalent.
			if (Util.changeStringToBoolean(airconControlLogic.GetTemperatureValueSwitch(device_num))==isTemperatureValueSwitchOn) {
				return true;
			}
			
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetTemperatureValueSwitch(device_num,isTemperatureValueSwitchOn, manualOrnot));
		}	

		return false;
	}
	
	public boolean isGeneralPowerOfftimerOn(int device_num)
	{
		if(airconControlLogic!=null)
		{
			// The general off-timer on/off state, converted from the logic object's string.
			return Util.changeStringToBoolean(airconControlLogic.GetGeneralTimingShutdown(device_num));
		}
		else
			return false;
	}
	
	/**
	 * 获取普通定时关机时间（分钟）
	 */
	public String getGeneralPowerOfftimerValue(int device_num)
	{
		if(airconControlLogic!=null)
		{
			// The logic object keeps this timer in hours.
			String value = airconControlLogic.GetGeneralTimingShutdownValue(device_num);
			//将H转换为min
			int nvalue = Integer.valueOf(value);
			// Hours become minutes, so "2" returns "120". A non-numeric cached value makes
			// Integer.valueOf throw.
			return String.valueOf(nvalue*60);
		}
		else
			return "60";
	}
	
	/**
	 * There is no already-equal shortcut here, so every call sends a command, even when the timer
	 * already has this state.
	 */
	public boolean setGeneralPowerOfftimer(int device_num, int powerOntimerValue, boolean isGeneralPowerOfftimerOn, boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			//将min转换为H
			String value = String.valueOf(powerOntimerValue/60);
			// Here formatter is just a String: the whole hours from the line above with "h"
			// appended. Integer division drops the remainder, so 90 minutes gives "1h" and
			// anything under 60 gives "0h".
			String formatter = value+"h";
			return sendMultiContrlCommand(getDevicesType(device_num),device_num,airconControlLogic.SetGeneralTimingShutdown(device_num,isGeneralPowerOfftimerOn,formatter,manualOrnot));
		}
		else
			return false;
	}

	public int GetRealityTimeFN(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetRealityTimeFN(device_num);
		return 0;
	}
	
	/**
	 * Returns the stored hour string, or "18" when there is no logic object.
	 */
	public String getPowerOntimerHourValue(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetRealityBootHour(device_num);
		else
			return "18";
	}
	
	public String getPowerOntimerMinuteValue(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetRealityBootMinute(device_num);
		else
			return "0";
	}
	
	public String getPowerOntimerValue(int device_num)
	{
		//定时开关时间-值-分钟
		if(airconControlLogic!=null)
		{
			// The hour string is read first and turned into minutes below.
			String value = airconControlLogic.GetRealityBootHour(device_num);
			//将H转换为min
			int nvalue = Integer.valueOf(value);
			int min = nvalue*60;
			nvalue = Integer.valueOf(airconControlLogic.GetRealityBootMinute(device_num));
			// Hours times 60 plus minutes, so "7" and "30" give "450". Either string failing to
			// parse throws NumberFormatException.
			return String.valueOf(min+nvalue);
		}
		else
			return "0";
	}
	
	public boolean isPowerOntimerOn(int device_num) {
		if(airconControlLogic!=null)
			return Util.changeStringToBoolean(airconControlLogic.GetRealityBootContrl(device_num));
		else
			return false;
	}
	
	/**
	 * Builds three pieces from one delay in minutes: the current hour and minute, the clock time
	 * when the delay ends, and the delay split into hours and minutes. It always sends and never
	 * compares with cached timer state.
	 */
	public boolean setPowerOntimer(int device_num, int powerOntimerMinuteValue, boolean isPowerOntimerOn, boolean manualOrnot) {
		boolean result = false;
		//定时开关时间 + 定时时间 + 定时开关状态 + 定时器倒计时小时 + 定时器倒计时分钟
		if(airconControlLogic!=null)
		{
			// Formats the current time in the default time zone. The fixed pattern puts HH at
			// indices 11 and 12 and mm at 14 and 15, which the substring calls rely on.
			Date currentTime = new Date(); 
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
			String dateString = formatter.format(currentTime); 

			// Current hour and minute as two-digit strings, for example "22" and "50".
			String hour = dateString.substring(11,13);
			String min = dateString.substring(14,16);
			
			// Works in whole seconds, dropping milliseconds, and adds the delay. The
			// minute-to-second product is computed in int before widening to long, so it stays
			// exact only up to 35791394 minutes.
			long Time = (currentTime.getTime() / 1000)+powerOntimerMinuteValue * 60;
			// Reuses the same Date object, now moved to the target time, so the formatter below
			// yields the end of the countdown.
			currentTime.setTime(Time*1000);
			dateString = formatter.format(currentTime);
			// Target clock time. For example, 22:50 plus 90 minutes gives "00" and "20", because
			// the hour wraps past midnight and the date part is discarded.
			String boothour = dateString.substring(11,13);	
			String bootmin = dateString.substring(14,16);
						
			// Countdown split: 90 gives "1" and "30". These parts are not zero-padded like the
			// clock fields, so 5 minutes gives "0" and "5", and a negative delay such as -90 gives
			// "-1" and "-30".
			String remainingHour = Integer.toString(powerOntimerMinuteValue/60);
			String remainingMinute = Integer.toString(powerOntimerMinuteValue%60);
			
			// result stays false only when there is no logic object or sendMultiContrlCommand
			// reports failure.
			result = sendMultiContrlCommand(getDevicesType(device_num),device_num,airconControlLogic.SetRealityTimeBoot(device_num,isPowerOntimerOn,hour,min,boothour,bootmin,remainingHour,remainingMinute,manualOrnot));
		}
		return result;
	}
	
	/**
	 * Returns the stored off-timer hour string, or "2" when there is no logic object.
	 */
	public String getPowerOfftimerHourValue(int device_num) {
		//定时开关时间-值-小时
		if(airconControlLogic!=null)
			return airconControlLogic.GetRealityShutdownHour(device_num);
		else
			return "2";
	}
	
	public String getPowerOfftimerMinuteValue(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetRealityShutdownMinute(device_num);
		else
			return "0";
	}
	
	public String getPowerOfftimerValue(int device_num) {
		if(airconControlLogic!=null)
		{
			// Off-timer counterpart of getPowerOntimerValue: hours come first and are turned into
			// minutes below.
			String value = airconControlLogic.GetRealityShutdownHour(device_num);
			//将H转换为min
			int nvalue = Integer.valueOf(value);
			int min = nvalue*60;
			nvalue = Integer.valueOf(airconControlLogic.GetRealityShutdownMinute(device_num));
			// For example, "2" and "15" give "135". A non-numeric part throws.
			return String.valueOf(min+nvalue);
		}
		else
			return "0";
	}

	public boolean isPowerOfftimerOn(int device_num) {
		if(airconControlLogic!=null)
			return Util.changeStringToBoolean(airconControlLogic.GetRealityShutdownContrl(device_num));
		else
			return false;
	}
	
	/**
	 * Same clock and countdown arithmetic as setPowerOntimer, with the same int range and padding
	 * rules, but the command is built with SetRealityTimeShutdown. The parameter named
	 * powerOntimerMinuteValue is the off-timer delay in minutes.
	 */
	public boolean setPowerOfftimer(int device_num, int powerOntimerMinuteValue, boolean isPowerOfftimerOn,
			boolean manualOrnot) 
	{
		boolean result = false;
		//定时开关时间 + 定时时间 + 定时开关状态 + 定时器倒计时小时 + 定时器倒计时分钟
		if(airconControlLogic!=null)
		{
			Date currentTime = new Date(); 
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
			String dateString = formatter.format(currentTime); 

			// Current hour and minute, cut from the fixed-width formatted string exactly as in
			// setPowerOntimer.
			String hour = dateString.substring(11,13);
			String min = dateString.substring(14,16);
			
			long Time = (currentTime.getTime() / 1000)+powerOntimerMinuteValue * 60;
			currentTime.setTime(Time*1000);
			dateString = formatter.format(currentTime);
			// Clock time when the off timer expires, wrapping past midnight as needed.
			String boothour = dateString.substring(11,13);	
			String bootmin = dateString.substring(14,16);
						
			String remainingHour = Integer.toString(powerOntimerMinuteValue/60);
			String remainingMinute = Integer.toString(powerOntimerMinuteValue%60);
			// Always sends. The switch flag is passed through even when it is false, together with
			// freshly computed times.
			result = sendMultiContrlCommand(getDevicesType(device_num),device_num,airconControlLogic.SetRealityTimeShutdown(device_num,isPowerOfftimerOn,hour,min,boothour,bootmin,remainingHour,remainingMinute,manualOrnot));
		}
		return result;
	}
	
	public String  getDehumidificationMode(int device_num) {
		if(airconControlLogic!=null)
		{
			return  airconControlLogic.GetDehumidificationMode(device_num);
		}
		else
			return "auto";
	}

	public boolean setDehumidificationMode(int device_num, String mode, boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// String comparison with the cached dehumidification mode. The "auto" fallback above
			// is never the baseline here, because this branch requires the logic object.
			if (getDehumidificationMode(device_num).equals(mode)) {
				return true;
			}
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetDehumidificationMode(device_num,mode, manualOrnot));
		}
		else
			return false;
	}  

	/**
	 * Delegates to GetVerticalWindModeNum; the up/down names in this class correspond to the logic
	 * object's vertical-wind members.
	 */
	public int GetWindUpDownDirectModeNum(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetVerticalWindModeNum(device_num);
		return 0;
	}

	public String getWindUpDownDirectMode(int device_num) {
		if(airconControlLogic!=null)
		{
			return  airconControlLogic.GetVerticalWindMode(device_num);
		}
		else
			return "auto";
	}
	
	public boolean isWindUpDownDirectOn(int device_num) {
		if(airconControlLogic!=null)
			return Util.changeStringToBoolean(airconControlLogic.GetVerticalWindContrl(device_num));
		else
			return false;
	}

	public boolean setWindUpDownDirect(int device_num, String mode, boolean isWindUpDownDirectOn, boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// Sending is skipped only when both the vertical mode string and its on flag already
			// match. A change to either sends both.
			if (getWindUpDownDirectMode(device_num).equals(mode) && isWindUpDownDirectOn(device_num)==isWindUpDownDirectOn) 
			{
				return true;
			}
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetVerticalWind(device_num,mode, isWindUpDownDirectOn, manualOrnot));
		}	
		else
			return false;
	}
	
	public boolean SetKtMultipleControl(int device_num, boolean powerOn, String Mode, int temperature, boolean manualOrnot) {
		// Wind speed is fixed to "middle" and mute to false for this combined command; only power,
		// mode and temperature come from the caller.
		String WindSpeed_value = "middle";
		boolean IsMute = false;
		if(airconControlLogic!=null)
		{
			// Skips sending when power, mode, wind speed and set temperature all match. Power is
			// compared as the string Util.changeBooleanToString produces, and temperature as its
			// decimal string, for example 24 as "24".
			if (airconControlLogic.GetPower(device_num).equals(Util.changeBooleanToString(powerOn))&&
					airconControlLogic.GetMode(device_num).equals(Mode)&&
					airconControlLogic.GetWindSpeed(device_num).equals(WindSpeed_value)&&																		  
					airconControlLogic.GetSetingTemperature(device_num).equals(String.valueOf(temperature))
					) {
				return true;
			}
			// One command carries all four settings, plus mute as false, through SetKtSBox.
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetKtSBox(device_num,powerOn, Mode, WindSpeed_value, temperature,
					IsMute, manualOrnot));
		}
		else
			return false;
	}
	// 开关、温度、风速、模式
	public boolean SetKtSBox(int device_num,boolean on, String Mode, String WindSpeed_value, int temperature,
			boolean ismute, boolean manualOrnot) {
		if(airconControlLogic!=null)
		{

			// The mute flag is not part of this comparison, so a call that differs from the cache
			// only in ismute returns true without sending.
			if (airconControlLogic.GetPower(device_num).equals(Util.changeBooleanToString(on))&&
					airconControlLogic.GetMode(device_num).equals(Mode)&&
					airconControlLogic.GetWindSpeed(device_num).equals(WindSpeed_value)&&																		  
					airconControlLogic.GetSetingTemperature(device_num).equals(String.valueOf(temperature))
					) {
				return true;
			}
			// Unlike SetKtMultipleControl, the wind speed and mute values come from the caller
			// here.
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetKtSBox(device_num, on, Mode, WindSpeed_value, temperature, ismute, manualOrnot));
		}
				
		return false;
	}
	
	public boolean SetMutilDevicesClockSync(String year, String month, String day, String week, String hour, String minute, String second) {
		// Sends the caller's clock fields as strings, unchanged, with the 253 and 1 arguments that
		// getDevicesAllStatus also uses. There is no null check on airconControlLogic here.
		return sendMultiContrlCommand(253, 1,airconControlLogic.SetMutilDevicesClockSync(year,month,day,week,hour,minute,second));
	}
	
	
	public int GetVerticalWindFN(int device_num)
	{
		if(airconControlLogic!=null)
			return airconControlLogic.GetVerticalWindFN(device_num);
		return 0;
	}
	
	/**
	 * Left and right fan values come from separate logic members; the combined horizontal value is
	 * GetHorizontalWindFN.
	 */
	public int GetLeftFanContrlFN(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetLeftFanContrlFN(device_num);
		return 0;
	}
	
	public int GetRightFanContrlFN(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetRightFanContrlFN(device_num);
		return 0;
	}
	
	public boolean isWindLeftOn(int device_num) {
		if(airconControlLogic!=null)
			return Util.changeStringToBoolean(airconControlLogic.GetLeftWind(device_num));
		else
			return false;
	}
	
	public boolean isWindRightOn(int device_num) {
		if(airconControlLogic!=null)
			return Util.changeStringToBoolean(airconControlLogic.GetRightWind(device_num));
		else
			return false;
	}
	
	public boolean isWindLeftRightDirectOn(int device_num) {

		if(airconControlLogic!=null)
			return Util.changeStringToBoolean(airconControlLogic.GetHorizontalWindContrl(device_num));
		else
			return false;

	}

	public boolean setWindLeftRightDirect(int device_num, boolean left, boolean Right, boolean isWindLeftRightDirectOn,
			boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// Sending is skipped only when left, right and the overall on flag all match.
			if (isWindLeftOn(device_num)==left
					&& isWindRightOn(device_num)==Right
					&& isWindLeftRightDirectOn(device_num)==isWindLeftRightDirectOn) 
			{
				return true;
			}
			// SetHorizontalWind takes the on flag before left and right, the reverse of this
			// method's parameter order. Keep that in mind when changing either signature.
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetHorizontalWind(device_num,isWindLeftRightDirectOn,left,Right, manualOrnot));
		}
				
		return false;

	}   
	
	public int GetHorizontalWindFN(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetHorizontalWindFN(device_num);
		return 0;
	}

	public int getNatureWindFN(int device_num) {
		if(airconControlLogic!=null)
		{
			return airconControlLogic.GetNatureWindFN(device_num);
		}
		else
			return 0;
	}
	
	public boolean isNatureWindOn(int device_num) {
		if(airconControlLogic!=null)
		{
			return Util.changeStringToBoolean(airconControlLogic.GetNatureWindContrl(device_num));
		}
		else
			return false;
	}
	
	public boolean setNatureWind(int device_num, boolean isNatureWindOn, boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// Compares the cached and requested natural-wind flags as booleans.
			if (isNatureWindOn(device_num) == isNatureWindOn) {
				return true;
			}
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetNatureWind(device_num,isNatureWindOn, manualOrnot));
		}
			
		return false;
	}
	
	public int GetElectricHeatFN(int device_num) {
		// Returns a nonzero value only when the unit's cached mode is exactly "heat" and
		// GetCoolModeFN is above 0. In "cool" mode, for example, it returns 0 whatever
		// GetElectricalHeatingFN holds.
		if( (airconControlLogic!=null) && (airconControlLogic.GetMode(device_num).equals("heat")) && (airconControlLogic.GetCoolModeFN(device_num)>0) )
		{
			return airconControlLogic.GetElectricalHeatingFN(device_num);
		}
		else
			return 0;
	}
	
	public boolean isElectricHeatOn(int device_num) {
		if(airconControlLogic!=null)
		{
			return Util.changeStringToBoolean(airconControlLogic.GetElectricalHeating(device_num));
		}
		else
			return false;
	}
	
	public boolean setElectricHeatOn(int device_num, boolean isElectricHeatOn, boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// Unlike the FN getter above, this comparison ignores the current mode, so the heating
			// command can be sent in any mode.
			if (isElectricHeatOn(device_num) == isElectricHeatOn) {
				return true;
			}
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetElectricalHeating(device_num,isElectricHeatOn, manualOrnot));
		}
			
		return false;
	}
	
	public int GetEnergyConservationFN(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetEnergyConservationFN(device_num);
		return 0;
	}
	
	public boolean isEnergySavingOn(int device_num) {
		if(airconControlLogic!=null)
			return Util.changeStringToBoolean(airconControlLogic.GetEnergyConservation(device_num));
		else
			return false;
	}

	public boolean setEnergySavingMode(int device_num, boolean isEnergySavingOn, boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// Energy saving maps to the logic object's EnergyConservation members.
			if (isEnergySavingOn(device_num) == isEnergySavingOn) {
				return true;
			}
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetEnergyConservation(device_num,isEnergySavingOn, manualOrnot));
		}
		else
			return false;
	}
	
	public int GetShareFN(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetShareFN(device_num);
		return 0;
	}
	
	public boolean isShareOn(int device_num) {
		if(airconControlLogic!=null)
			return Util.changeStringToBoolean(airconControlLogic.GetShare(device_num));
		else
			return false;
	}
	
	public boolean setShare(int device_num, boolean isShareOn, boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// Boolean comparison against the cached share flag, then a send through SetShare on
			// mismatch.
			if (isShareOn(device_num) == isShareOn) {
				return true;
			}
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetShare(device_num,isShareOn, manualOrnot));
		}	
		else
			return false;
	}
	
	public int GetEfficientFN(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetEfficientFN(device_num);
		return 0;
	}
	
	public boolean isEfficientOn(int device_num) {
		if(airconControlLogic!=null)
			return Util.changeStringToBoolean(airconControlLogic.GetEfficient(device_num));
		else
			return false;

	}  
	
	public boolean setEfficientOn(int device_num, boolean isEfficientOn,boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// Skips the send when the efficient flag already matches.
			if (isEfficientOn(device_num) == isEfficientOn) {
				return true;
			}
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetEfficient(device_num,isEfficientOn, manualOrnot));
		}
		
		return false;

	}
	
	
	public int GetDualModeFN(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetDualModeFN(device_num);
		return 0;
	}
		
	public boolean isDualmodeOn(int device_num) {
		if(airconControlLogic!=null)
			return Util.changeStringToBoolean(airconControlLogic.GetDualMode(device_num));
		else
			return false;
			
	}
		
	public boolean setDualmode(int device_num, boolean isDualmodeOn, boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// Dual mode follows the same pattern: a boolean comparison, then SetDualMode.
			if (isDualmodeOn(device_num) == isDualmodeOn) {
				return true;
			}
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetDualMode(device_num,isDualmodeOn, manualOrnot));
		}
		return false;
			
	}  
	
	public int GetFreshnessFN(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetFreshnessFN(device_num);
		return 0;
	}
	
	public boolean isFreshnessOn(int device_num) {
		if(airconControlLogic!=null)
			return Util.changeStringToBoolean(airconControlLogic.GetFreshness(device_num));
		else
			return false;		
	}
	
	public boolean setFreshness(int device_num, boolean isFreshnessOn, boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// Freshness and fresh air are separate flags with separate commands and separate FN
			// getters.
			if (isFreshnessOn(device_num) == isFreshnessOn) {
				return true;
			}
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetFreshness(device_num,isFreshnessOn, manualOrnot));
		}
		return false;
	}
	
	public int GetFreshAirFN(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetFreshAirFN(device_num);
		return 0;
	}
	
	public boolean isFreshAirOn(int device_num) {
		if(airconControlLogic!=null)
			return Util.changeStringToBoolean(airconControlLogic.GetFreshAir(device_num));
		else
			return false;
		
	}
	
	public boolean setFreshAir(int device_num, boolean isFreshAirOn, boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// Sends SetFreshAir only when the cached fresh-air flag differs.
			if (isFreshAirOn(device_num) == isFreshAirOn) {
				return true;
			}
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetFreshAir(device_num,isFreshAirOn, manualOrnot));
		}
		return false;
	}  

	public int GetClernIndoorFN(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetClernIndoorFN(device_num);
		return 0;
	}
	
	public boolean isIndoorCleanOn(int device_num) {
		if(airconControlLogic!=null)
			return Util.changeStringToBoolean(airconControlLogic.GetClernIndoor(device_num));
		else
			return false;
			
	}
	
	public boolean setIndoorClean(int device_num, boolean isIndoorCleanOn, boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// Indoor clean maps to the logic object's ClernIndoor members, spelled as they stand.
			if (isIndoorCleanOn(device_num) == isIndoorCleanOn) {
				return true;
			}
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetClernIndoor(device_num,isIndoorCleanOn, manualOrnot));
		}
		return false;
				
	}   

	public int GetClernOutdoorFN(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetClernOutdoorFN(device_num);
		return 0;
	}
	
	public boolean isOutdoorCleanOn(int device_num) {
		if(airconControlLogic!=null)
			return Util.changeStringToBoolean(airconControlLogic.GetClernOutdoor(device_num));
		else
			return false;
	} 
	
	public boolean setOutdoorClean(int device_num, boolean isOutdoorCleanOn, boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// Outdoor clean maps to the ClernOutdoor members in the same way.
			if (isOutdoorCleanOn(device_num) == isOutdoorCleanOn) {
				return true;
			}
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetClernOutdoor(device_num,isOutdoorCleanOn, manualOrnot));
		}
		return false;
	}  

	/**
	 * Smart mode here is backed by the logic object's SmartEye members.
	 */
	public int GetSmartModeFN(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetSmartEyeFN(device_num);
		return 0;
	}
	
	public boolean isSmartModeOn(int device_num) {
		if(airconControlLogic!=null)
			return Util.changeStringToBoolean(airconControlLogic.GetSmartEye(device_num));
		else
			return false;
			
	}
	
	public boolean setSmartMode(int device_num, boolean isSmartModeOn, boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			if (isSmartModeOn(device_num) == isSmartModeOn) {
				return true;
			}
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetSmartEye(device_num,isSmartModeOn, manualOrnot));
		}	
		return false;
	}  
	
	/**
	 * Silent mode here is backed by the logic object's Mute members, the same flag SetKtSBox
	 * carries as ismute.
	 */
	public int GetSilentModeFN(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetMuteFN(device_num);
		return 0;
	}   
	
	public boolean isSilentModeOn(int device_num) {
		if(airconControlLogic!=null)
			return Util.changeStringToBoolean(airconControlLogic.GetMute(device_num));
		else
			return false;
		
	}
	
	
	public boolean setSilentMode(int device_num, boolean isSilentModeOn, boolean manualOrnot) {
		if(airconControlLogic!=null)
		{	
			if (isSilentModeOn(device_num) == isSilentModeOn) {
				return true;
			}
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetMute(device_num,isSilentModeOn, manualOrnot));
		}
		return false;
		
	}
	
	public int GetVoiceFN(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetVoiceFN(device_num);
		return 0;
	}
	
	public boolean isVoiceOn(int device_num) {
		if(airconControlLogic!=null)
			return Util.changeStringToBoolean(airconControlLogic.GetVoice(device_num));
		else
			return false;
		
	}
	
	public boolean setVoice(int device_num, boolean isVoiceOn, boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// Skips the send when the cached voice flag already matches the request.
			if (isVoiceOn(device_num) == isVoiceOn) {
				return true;
			}      
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetVoice(device_num,isVoiceOn, manualOrnot));
		}
		return false;	
	} 
	
	public int GetClernSmokeFN(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetClernSmokeFN(device_num);
		return 0;
	}
	
	public boolean isClernSmokeOn(int device_num) {
		if(airconControlLogic!=null)
			return Util.changeStringToBoolean(airconControlLogic.GetClernSmoke(device_num));
		else
			return false;
	}
	
	public boolean setClernSmoke(int device_num, boolean isClernSmokeOn, boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// ClernSmoke members back this pair; the spelling stands as in the logic object.
			if (isClernSmokeOn(device_num) == isClernSmokeOn) {
				return true;
			}
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetClernSmoke(device_num,isClernSmokeOn, manualOrnot));
		}
		return false;
	}   

	public int GetBackgroundLampFN(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetBackgroundLampFN(device_num);
		return 0;
	}
	
	public boolean isBackgroundLampOn(int device_num) {
		if(airconControlLogic!=null)
			return Util.changeStringToBoolean(airconControlLogic.GetBackgroundLamp(device_num));
		else
			return false;
	}
	
	public boolean setBackgroundLamp(int device_num, boolean isBackgroundLampOn, boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// The background lamp flag is compared, and SetBackgroundLamp is sent on mismatch.
			if (isBackgroundLampOn(device_num) == isBackgroundLampOn) {
				return true;
			}
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetBackgroundLamp(device_num,isBackgroundLampOn, manualOrnot));
		}
		return false;
	} 

	public int GetScreenFN(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetScreenFN(device_num);
		return 0;
	}
	
	
	public boolean isScreenOn(int device_num) {
		if(airconControlLogic!=null)
			return Util.changeStringToBoolean(airconControlLogic.GetScreen(device_num));
		else
			return false;

	} 
	
	public boolean setScreen(int device_num, boolean isScreenOn, boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// The screen on/off flag is separate from the brightness handled by
			// getAirconBrightness.
			if (isScreenOn(device_num) == isScreenOn) {
				return true;
			}
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetScreen(device_num,isScreenOn, manualOrnot));
		}
		return false;
	}  

	public int GetLEDFN(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetLEDFN(device_num); 
		return 0;
	}
	
	public boolean isLEDOn(int device_num) {
		if(airconControlLogic!=null)
			return Util.changeStringToBoolean(airconControlLogic.GetLED(device_num));
		else
			return false;
	} 
	
	public boolean setLED(int device_num, boolean isLEDOn, boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// The LED flag follows the same compare-then-send pattern.
			if (isLEDOn(device_num) == isLEDOn) {
				return true;
			}
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetLED(device_num,isLEDOn, manualOrnot));
		}
		return false;
	} 

	public int GetIndoorOutdoorSwitchFN(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetIndoorOutdoorSwitchFN(device_num);
		return 0;
	}
		
	public boolean isIndoorOutdoorSwitchOn(int device_num) {
		if(airconControlLogic!=null)
			return Util.changeStringToBoolean(airconControlLogic.GetIndoorOutdoorSwitch(device_num));
		else
			return false;	
	}
		
	public boolean setIndoorOutdoorSwitch(int device_num, boolean isIndoorOutdoorSwitchOn, boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// The indoor/outdoor switch is compared as a boolean before SetIndoorOutdoorSwitch is
			// sent.
			if (isIndoorOutdoorSwitchOn(device_num) == isIndoorOutdoorSwitchOn) {
				return true;
			}
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetIndoorOutdoorSwitch(device_num,isIndoorOutdoorSwitchOn, manualOrnot));
		}
		return false;	
	} 
	
	/**
	 * Purify in this class corresponds to the logic object's IndoorFilterClear members.
	 */
	public int GetPurifyFN(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetIndoorFilterClearFN(device_num);
		return 0;
	}
	
	public boolean isPurifyOn(int device_num) {
		if(airconControlLogic!=null)
			return Util.changeStringToBoolean(airconControlLogic.GetIndoorFilterClear(device_num));
		else
			return false;
	}
		
	public boolean setPurifyOn(int device_num, boolean isPurifyOn, boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			if (isPurifyOn(device_num) == isPurifyOn) {
				return true;
			}
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetIndoorFilterClear(device_num,isPurifyOn, manualOrnot));
		}
		return false;
	} 

	public int getAirconBrightness(int device_num) {
		if(airconControlLogic!=null)
		{
			// Parses the cached luminance string. A non-numeric value throws NumberFormatException
			// instead of returning 0.
			return Integer.valueOf(airconControlLogic.GetScreenLuminance(device_num));
		}
		else
			return 0;
	}
	
	
	public boolean setAirconBrightness(int device_num, int brightness, boolean manualOrnot) {
		if(airconControlLogic!=null)
		{
			// Compares ints, so a cached "05" parses to 5 and matches a request of 5.
			if (getAirconBrightness(device_num) == brightness) {
				return true;
			}
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, airconControlLogic.SetScreenLuminance(device_num,brightness, manualOrnot));
		}
		return false;
	}  

	/**
	 * Returns the logic object's int directly, or 0 when there is none.
	 */
	public int GetContrlRate(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetContrlRate(device_num);
		return 0;
	}

	/**
	 * This getter and all the String getters after it, through GetPM25Percent, pass the logic
	 * object's value through unchanged and return an empty string only when there is no logic
	 * object.
	 */
	public String GetIndoorTemperatureSensorTrouble(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetIndoorTemperatureSensorTrouble(device_num);
		return "";
	}

	public String GetIndoorPipeTemperatureSensorTrouble(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetIndoorPipeTemperatureSensorTrouble(device_num);
		return "";
	}

	public String GetIndoorHumiditySensorTrouble(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetIndoorHumiditySensorTrouble(device_num);
		return "";
	}

	public String GetIndoorDrainsWaterPumpTrouble(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetIndoorDrainsWaterPumpTrouble(device_num);
		return "";
	}

	public String GetIndoorFanMotorTrouble(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetIndoorFanMotorTrouble(device_num);
		return "";
	}

	public String GetPioneerGrillingProtectTrouble(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetPioneerGrillingProtectTrouble(device_num);
		return "";
	}

	public String GetIndoorVoltageZeroCrossDetectionTrouble(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetIndoorVoltageZeroCrossDetectionTrouble(device_num);
		return "";
	}

	public String GetIndoorOutdoorCommunicationTrouble(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetIndoorOutdoorCommunicationTrouble(device_num);
		return "";
	}

	public String GetIndoorContrlScreenCommunicationTrouble(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetIndoorContrlScreenCommunicationTrouble(device_num);
		return "";
	}

	public String GetIndoorContrlKeypadCommunicationTrouble(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetIndoorContrlKeypadCommunicationTrouble(device_num);
		return "";
	}

	public String GetIndoorContrlWIFICommunicationTrouble(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetIndoorContrlWIFICommunicationTrouble(device_num);
		return "";
	}

	public String GetIndoorContrlChargeCommunicationTrouble(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetIndoorContrlChargeCommunicationTrouble(device_num);
		return "";
	}

	public String GetIndoorContrlEEPROMTrouble(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetIndoorContrlEEPROMTrouble(device_num);
		return "";
	}

	/**
	 * The frequency readings are also strings. Callers that need numbers must parse them, since
	 * nothing here converts them.
	 */
	public String GetRunFrequency(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetRunFrequency(device_num);
		return "";
	}

	public String GetTargetFrequency(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetTargetFrequency(device_num);
		return "";
	}

	public String GetDriveFrequency(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetDriveFrequency(device_num);
		return "";
	}

	public String GetEnvironmentTemperature(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetEnvironmentTemperature(device_num);
		return "";
	}

	public String GetCondenserTemperature(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetCondenserTemperature(device_num);
		return "";
	}

	public String GetExhaustTemperature(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetExhaustTemperature(device_num);
		return "";
	}

	public String GetTargetExhaustTemperature(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetTargetExhaustTemperature(device_num);
		return "";
	}

	public String GetOutdoorElectronicExpansion(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetOutdoorElectronicExpansion(device_num);
		return "";
	}

	/**
	 * Returned as the logic object's raw string, like the other readings in this block.
	 */
	public String GetUABH(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetUABH(device_num);
		return "";
	}

	public String GetUABL(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetUABL(device_num);
		return "";
	}

	public String GetUBCH(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetUBCH(device_num);
		return "";
	}

	public String GetUBCL(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetUBCL(device_num);
		return "";
	}

	public String GetUCAH(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetUCAH(device_num);
		return "";
	}

	public String GetUCAL(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetUCAL(device_num);
		return "";
	}

	public String GetIAB(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetIAB(device_num);
		return "";
	}

	public String GetIBC(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetIBC(device_num);
		return "";
	}

	public String GetICA(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetICA(device_num);
		return "";
	}

	public String GetIUV(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetIUV(device_num);
		return "";
	}

	/**
	 * The high and low parts come back as two separate strings; nothing in this class combines
	 * them.
	 */
	public String GetCocurrentBusVoltageH(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetCocurrentBusVoltageH(device_num);
		return "";
	}

	public String GetCocurrentBusVoltageL(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetCocurrentBusVoltageL(device_num);
		return "";
	}

	public String GetFourWayLimen(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetFourWayLimen(device_num);
		return "";
	}

	public String GetOutdoorRealityRuning(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetOutdoorRealityRuning(device_num);
		return "";
	}

	public String GetFanRuning(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetFanRuning(device_num);
		return "";
	}

	public String GetOutdoorForceIndoorWindPosition(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetOutdoorForceIndoorWindPosition(device_num);
		return "";
	}

	public String GetOutdoorForceIndoorWindSpeed(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetOutdoorForceIndoorWindSpeed(device_num);
		return "";
	}

	public String GetOutdoorForceIndoorStop(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetOutdoorForceIndoorStop(device_num);
		return "";
	}

	public String GetShutdownByTemperatureContrl(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetShutdownByTemperatureContrl(device_num);
		return "";
	}

	public String GetOne4All(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetOne4All(device_num);
		return "";
	}

	public String GetDehumidifierLimen(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetDehumidifierLimen(device_num);
		return "";
	}

	public String GetOutdoorDefrosting(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetOutdoorDefrosting(device_num);
		return "";
	}

	public String GetOutdoorBypassDefrosting(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetOutdoorBypassDefrosting(device_num);
		return "";
	}

	public String GetOilReturn(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetOilReturn(device_num);
		return "";
	}

	/**
	 * A pass-through like its neighbours, with no interpretation of the value in this class.
	 */
	public String GetOutdoorTroubleDisplay(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetOutdoorTroubleDisplay(device_num);
		return "";
	}

	public String GetOutdoorEEPROMDownload(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetOutdoorEEPROMDownload(device_num);
		return "";
	}

	public String GetOutdoorChargeBoard(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetOutdoorChargeBoard(device_num);
		return "";
	}

	public String GetcompressorRibbonHeater(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetcompressorRibbonHeater(device_num);
		return "";
	}

	public String GetcompressorBeforeHandheat(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetcompressorBeforeHandheat(device_num);
		return "";
	}

	public String GetReinflation(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetReinflation(device_num);
		return "";
	}

	public String GetOutdoorModeClash(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetOutdoorModeClash(device_num);
		return "";
	}

	public String GetOutdoorEEPROMTrouble(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetOutdoorEEPROMTrouble(device_num);
		return "";
	}

	public String GetOutdoorPipeTemperatureSensorTrouble(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetOutdoorPipeTemperatureSensorTrouble(device_num);
		return "";
	}

	public String GetOutdoorExhausTemperatureSensorTrouble(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetOutdoorExhausTemperatureSensorTrouble(device_num);
		return "";
	}

	public String GetOutdoorEnvironmentTemperatureSensorTrouble(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetOutdoorEnvironmentTemperatureSensorTrouble(device_num);
		return "";
	}

	public String GetVoltageTransformerTrouble(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetVoltageTransformerTrouble(device_num);
		return "";
	}

	public String GetCurrentTransformerTrouble(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetCurrentTransformerTrouble(device_num);
		return "";
	}

	public String GetOutdoorContrlDriveCommunicationTrouble(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetOutdoorContrlDriveCommunicationTrouble(device_num);
		return "";
	}

	/**
	 * Protection states are returned as the logic object's raw strings, not converted with
	 * Util.changeStringToBoolean as the on/off flags are.
	 */
	public String GetIPMOvercurrentProtect(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetIPMOvercurrentProtect(device_num);
		return "";
	}

	public String GetIPMOverheatingProtect(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetIPMOverheatingProtect(device_num);
		return "";
	}

	public String GetAlternatingCurrentOvervoltageProtect(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetAlternatingCurrentOvervoltageProtect(device_num);
		return "";
	}

	public String GetAlternatingCurrentUndervoltageProtect(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetAlternatingCurrentUndervoltageProtect(device_num);
		return "";
	}

	public String GetBusbarVoltageOvervoltageProtect(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetBusbarVoltageOvervoltageProtect(device_num);
		return "";
	}

	public String GetBusbarVoltageUndervoltageProtect(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetBusbarVoltageUndervoltageProtect(device_num);
		return "";
	}

	public String GetPFCOvercurrentProtect(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetPFCOvercurrentProtect(device_num);
		return "";
	}

	public String GetOutdoorMaximumCurrentProtect(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetOutdoorMaximumCurrentProtect(device_num);
		return "";
	}

	public String GetOutdooEnvironmentOvertemperatureProtect(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetOutdooEnvironmentOvertemperatureProtect(device_num);
		return "";
	}

	public String GetExhaustOvertemperatureProtect(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetExhaustOvertemperatureProtect(device_num);
		return "";
	}

	public String GetCompressoPipeShellTemperatureProtect(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetCompressoPipeShellTemperatureProtect(device_num);
		return "";
	}

	public String GetIndoorAntiFreezingProtect(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetIndoorAntiFreezingProtect(device_num);
		return "";
	}

	public String GetOutdoorPFCProtect(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetOutdoorPFCProtect(device_num);
		return "";
	}

	public String GetCompressoBootFail(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetCompressoBootFail(device_num);
		return "";
	}

	public String GetCompressoStepOut(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetCompressoStepOut(device_num);
		return "";
	}

	public String GetOutdoorFanLockRotor(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetOutdoorFanLockRotor(device_num);
		return "";
	}

	public String GetOutdoorPieOverloadProtect(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetOutdoorPieOverloadProtect(device_num);
		return "";
	}

	public String GetRefrigerantLeakage(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetRefrigerantLeakage(device_num);
		return "";
	}

	public String GetCompressoModelMismatch(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetCompressoModelMismatch(device_num);
		return "";
	}

	public String GetSystemLowFrequencyVibrationProtect(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetSystemLowFrequencyVibrationProtect(device_num);
		return "";
	}

	public String GetOutdoorRadiatorOvertemperatureProtect(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetOutdoorRadiatorOvertemperatureProtect(device_num);
		return "";
	}

	public String GetSystemHypertonusProtect(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetSystemHypertonusProtect(device_num);
		return "";
	}

	/**
	 * The inverter and PFC fault readings that follow use the same empty-string fallback.
	 */
	public String GetInverterCocurrentOvervoltageTrouble(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetInverterCocurrentOvervoltageTrouble(device_num);
		return "";
	}

	public String GetInverterCocurrentUndervoltageTrouble(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetInverterCocurrentUndervoltageTrouble(device_num);
		return "";
	}

	public String GetInverterCocurrentOvercurrentTrouble(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetInverterCocurrentOvercurrentTrouble(device_num);
		return "";
	}

	public String GetStepOutDetection(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetStepOutDetection(device_num);
		return "";
	}

	public String GetSpeedPulseFault(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetSpeedPulseFault(device_num);
		return "";
	}

	public String GetCurrentPulseFault(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetCurrentPulseFault(device_num);
		return "";
	}

	public String GetInverterEdgeFault(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetInverterEdgeFault(device_num);
		return "";
	}

	public String GetInverterLevelFault(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetInverterLevelFault(device_num);
		return "";
	}

	public String GetPFC_IPMEdgeFault(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetPFC_IPMEdgeFault(device_num);
		return "";
	}

	public String GetPFC_IPMLevelFault(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetPFC_IPMLevelFault(device_num);
		return "";
	}

	public String GetPFCPowerCutFault(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetPFCPowerCutFault(device_num);
		return "";
	}

	public String GetPFCOvercurrentFault(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetPFCOvercurrentFault(device_num);
		return "";
	}

	public String GetDCVException(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetDCVException(device_num);
		return "";
	}

	public String GetPFCLowVoltageFault(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetPFCLowVoltageFault(device_num);
		return "";
	}

	public String GetADOffsetAnomaliesFault(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetADOffsetAnomaliesFault(device_num);
		return "";
	}

	public String GetInverterPWMLogicFault(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetInverterPWMLogicFault(device_num);
		return "";
	}

	public String GetInverterPWMInitFault(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetInverterPWMInitFault(device_num);
		return "";
	}

	public String GetPFCPWMLogicFault(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetPFCPWMLogicFault(device_num);
		return "";
	}

	public String GetPFC_PWMInitFault(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetPFC_PWMInitFault(device_num);
		return "";
	}

	public String GetTemperatureAnomaly(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetTemperatureAnomaly(device_num);
		return "";
	}

	public String GetCurrentSamplingFault(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetCurrentSamplingFault(device_num);
		return "";
	}

	public String GetMotorDataFault(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetMotorDataFault(device_num);
		return "";
	}

	public String GetMCEFault(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetMCEFault(device_num);
		return "";
	}

	public String GetEEPROMFault(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetEEPROMFault(device_num);
		return "";
	}

	/**
	 * The frequency up and down limit readings below come in pairs, each a separate pass-through.
	 */
	public String GetOutdoorCoilOverloadUpFrequency(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetOutdoorCoilOverloadUpFrequency(device_num);
		return "";
	}

	public String GetOutdoorCoilOverloadDownFrequency(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetOutdoorCoilOverloadDownFrequency(device_num);
		return "";
	}

	public String GetIndoorCoilOverloadUpFrequency(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetIndoorCoilOverloadUpFrequency(device_num);
		return "";
	}

	public String GetIndoorCoilOverloadDownFrequency(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetIndoorCoilOverloadDownFrequency(device_num);
		return "";
	}

	public String GetPressureUpFrequency(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetPressureUpFrequency(device_num);
		return "";
	}

	public String GetPressureDownFrequency(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetPressureDownFrequency(device_num);
		return "";
	}

	public String GetIndoorCoilFreezingUpFrequency(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetIndoorCoilFreezingUpFrequency(device_num);
		return "";
	}

	public String GetIndoorCoilFreezingDownFrequency(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetIndoorCoilFreezingDownFrequency(device_num);
		return "";
	}

	public String GetCommunicationDownFrequency(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetCommunicationDownFrequency(device_num);
		return "";
	}

	public String GetModuleTemperaturelimitFrequency(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetModuleTemperaturelimitFrequency(device_num);
		return "";
	}

	public String GetModulationRatelimitFrequency(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetModulationRatelimitFrequency(device_num);
		return "";
	}

	public String GetPhaseCurrentlimitFrequency(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetPhaseCurrentlimitFrequency(device_num);
		return "";
	}

	public String GetPowerSaveUpFrequency(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetPowerSaveUpFrequency(device_num);
		return "";
	}

	public String GetPowerSaveDownFrequency(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetPowerSaveDownFrequency(device_num);
		return "";
	}

	public String GetOvercurrentUpFrequency(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetOvercurrentUpFrequency(device_num);
		return "";
	}

	public String GetOvercurrentDownFrequency(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetOvercurrentDownFrequency(device_num);
		return "";
	}

	/**
	 * High and low fan speed parts are returned separately, unchanged.
	 */
	public String GetIndoorFanSpeedH(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetIndoorFanSpeedH(device_num);
		return "";
	}

	public String GetIndoorFanSpeed00L(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetIndoorFanSpeed00L(device_num);
		return "";
	}

	/**
	 * PM2.5 value, level and percent are three independent strings from the logic object.
	 */
	public String GetPM25(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetPM25(device_num);
		return "";
	}

	public String GetPM25Level(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetPM25Level(device_num);
		return "";
	}

	public String GetPM25Percent(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetPM25Percent(device_num);
		return "";
	}

	@Override
	public boolean GetNeedUpdateStatus() {
		// Answers the DevicesControl hook from the logic object, or false when there is none.
		if(airconControlLogic!=null)
			return airconControlLogic.GetNeedUpdateStatus();
		return false;
	}

	/**
	 * Same delegation as GetNeedUpdateStatus, but not an override.
	 */
	public boolean GetNeedUpdateFun() {
		if(airconControlLogic!=null)
			return airconControlLogic.GetNeedUpdateFun();
		return false;
	}

	@Override
	public void setApplianceId(String applianceId) {
		if(airconControlLogic!=null)
		{
			airconControlLogic.SetApplianceId(applianceId);
		}
	}

	@Override
	public String getApplianceId() {
		// Returns an empty string when there is no logic object.
		if(airconControlLogic!=null)
			return airconControlLogic.GetApplianceId();
		return "";
	}

	/**
	 * Builds the model query with the static helper and the current appliance id, then returns
	 * sendCommand's response string directly. It does not use the multi-unit path that queryModel
	 * takes, and device_num plays no part in the query.
	 */
	public String DirctGetModel(int device_num) {
		if(airconControlLogic!=null)
			return sendCommand(HisenseMultiAirConditionLogic.DirctGetDeviceModle(getApplianceId()));
		return "";
	}

	/**
	 * Returns the model held in the logic object, which is the same for any device_num passed.
	 */
	public String GetModel(int device_num) {
		if(airconControlLogic!=null)
			return airconControlLogic.GetDeviceModle();
		return "";
	}

	/**
	 * Sends the same query as DirctGetModel through sendMultiContrlCommand, addressed to one unit.
	 * It returns only whether the send succeeded; the model itself is read later with GetModel.
	 */
	public boolean queryModel(int device_num) {
		if(airconControlLogic!=null)
			return sendMultiContrlCommand(getDevicesType(device_num),device_num, HisenseMultiAirConditionLogic.DirctGetDeviceModle(getApplianceId()));
		return false;
	}

	/**
	 * 先由父类解析，失败时交给空调逻辑解析AT命令
	 */
	@Override
	public boolean ParseResult(String result) {
		// DevicesControl gets the first chance at the reply. The logic object sees it only when
		// that parser returns false.
		boolean bresult = super.ParseResult(result);
		if (!bresult && airconControlLogic!=null)
		{
			bresult = airconControlLogic.parseAtCommand(result);
			// Logs every fallback attempt at error level, whether or not parseAtCommand accepted
			// the reply.
			Log.e("ParseResult", "bresult=" + bresult);
			if (bresult) {
				// messageResult runs only when the logic object accepted the reply. A reply
				// handled by DevicesControl does not trigger it from here.
				messageResult();
			}
		}
		// False means neither parser accepted the reply.
		return bresult;
	}
	
	/**
	 * 运行模式
	 */
	public interface AirconRunmode {
		/**
		 * Numbered 1 to 5 as interface constants, which are implicitly public, static and final.
		 * The mode methods in this class exchange strings such as "cool" and "heat", not these
		 * numbers.
		 */
		int RUN_MODE_COLD = 1;
		int RUN_MODE_HEAT = 2;
		int RUN_MODE_DEHUMIDIFY = 3;
		int RUN_MODE_AUTO = 4;
		int RUN_MODE_VENTILATION = 5;	
	}

	/**
	 * 空调信息关键字
	 */
	public interface AirconInfo {
		// 运行模式key
		String AIRCON_RUNMODE = "airconRunMode";

		// 开关机key
		String IS_POWER_ON = "isPowerOn";

		// 风速
		String WIND_MAGNITUDE = "windMagnitude";

		// 睡眠
		String IS_SLEEP_ON = "isSleepOn";
		/**
		 * A separate key from IS_SLEEP_ON, just as the class has both isSleepOn and getSleepMode.
		 */
		String SLEEP_MODE = "sleepMode";

		// 温度
		String TEMPRATURE = "temprature";

		// 风向
		String WIND_DIRECT = "windDirect";

		// 定时开关key
		String IS_POWEROFF_TIMER_ON = "isPowerOffTimerOn";
		/**
		 * The timer keys come as an on flag and a value for each direction. The value getters in
		 * this class report timers as minute strings.
		 */
		String POWEROFF_TIMER_VALUE = "powerOfftimerValue";
		String IS_POWERON_TIMER_ON = "isPowerOnTimerOn";
		/**
		 * Pairs with IS_POWERON_TIMER_ON, mirroring the off-timer pair above.
		 */
		String POWERON_TIMER_VALUE = "powerOntimerValue";

		// 快速制冷key
		String IS_QUICKCOLD_ON = "isQuickColdOn";

		// 静音模式key
		String IS_SILENT_MODE = "isSilentMode";

		// 节能模式key
		String IS_ENERRGY_SAVING_MODE = "isEnergySavingMode";

		// 滤尘模式key
		String IS_PURIFY_ON = "isPurifyOn";

		// 智能模式key
		String IS_SMART_MODE = "isSmartMode";

		// 高效模式key
		String IS_EFFICIENT_ON = "isEfficientOn";

		// 电辅热模式key
		String IS_ELECTRICHEAT_ON = "isElectricHeatOn";

		// 双模式key
		String IS_DUALMODE = "isDualmode";
	}

}
