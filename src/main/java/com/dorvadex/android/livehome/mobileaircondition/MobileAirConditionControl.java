/*
 * Wraps a mobile air conditioner's logic object as a DevicesControl. The constructor creates one
 * HisenseMobileAirConditionLogic and stores it in the inherited DevicesControlLogic field, so this
 * class and its superclass share one cache of device state. Getters read that cache and return a
 * fixed fallback when there is no logic object. Setters compare the request with the cached value
 * and return true without sending when they match. Otherwise they have the logic object build a
 * command and pass it to the inherited sendContrlCommand. Device replies come in through
 * ParseResult, which tries the superclass parser before the logic object's own.
 */
package com.dorvadex.android.livehome.mobileaircondition;

import android.util.Log;

import com.dorvadex.android.livehome.devices.DevicesControl;
import com.dorvadex.android.livehome.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Every public accessor below checks airconControlLogic for null, and most use the same ternary
 * shape. The field is private and is assigned only by its initializer and by the constructor body.
 * The null branches are therefore taken only for calls that arrive before that assignment, such as
 * an overridden method reached from the superclass constructor.
 */
public class MobileAirConditionControl extends DevicesControl {

	private static final String TAG = "AirConditionControl";
	/**
	 * Holds the one logic object that stores parsed device values and builds command strings. The
	 * constructor also publishes it to the superclass, so both classes read and update the same
	 * state.
	 */
	private HisenseMobileAirConditionLogic airconControlLogic = null;
	

	/**
	 * @category 控制请求打包与数据解包
	 */
	public MobileAirConditionControl() {
		// super() runs before this class's field initializers, so airconControlLogic is still null
		// during it. The logic object, and its link into the superclass, exist only once the
		// statements below have run.
		super();
		//logic对象初始化--mobileair
		airconControlLogic = new  HisenseMobileAirConditionLogic();
		//与父类    devicecontrol 通讯
		DevicesControlLogic = airconControlLogic;
	}
	
	public  void logAllGN()
	{
		// Unlike the other accessors, this one has no null guard, so it relies on the constructor
		// having finished.
		airconControlLogic.logAllGN();
	}
	/**
	 * Batch flag, false until setBatchMode changes it. When it is true, setMode, setPowerOn,
	 * setTemprature and setTempratureExportSales skip their "already equal" shortcut and always
	 * send, even if the cache already shows the target. No other setter reads this flag.
	 */
	private boolean atBatchMode =false;
	public  void setBatchMode(boolean isBatch)
	{
		atBatchMode = isBatch;
	}

	/**
	 * 风速档位--无--
	 * @return
	 */
	public int GetWindSpeedNum()
	{
		// Returns the logic object's count of wind-speed steps, or 0 without a logic object. The
		// int "FN" and count getters in this class use 0 as their fallback in the same way.
		return (airconControlLogic != null ? airconControlLogic.GetWindSpeedNum() : 0);		
	}
	/**
	 * 风速档位-mobileair
	 * @return
	 */
	public String getWindMagnitude() {
		// The string comes from the logic object as stored. "auto" appears only as the fallback
		// when there is no logic object; it is not a parsed value.
		return (airconControlLogic != null ? airconControlLogic
				.GetWindSpeed() : "auto");
	}

	/**
	 * 风速档位-mobleair
	 * @param windMagnitude
	 * @param manualOrnot
	 * @return
	 */
	public boolean setWindMagnitude(String windMagnitude, boolean manualOrnot) {
		// The shortcut uses String.equals on the cached speed, so case and spelling must match
		// exactly. For example, with a cache of "auto", a request of "auto" returns true and sends
		// nothing. Any other string is passed to SetWindSpeed, and the method returns the result
		// of sendContrlCommand. A null request never matches, so it is handed on to SetWindSpeed.
		return (airconControlLogic != null) ? ((getWindMagnitude().equals(windMagnitude))?true:sendContrlCommand(airconControlLogic
				.SetWindSpeed(windMagnitude, manualOrnot))) : false;
	}
	
	
	/**
	 * 快速制冷---无-----
	 * @return Gn
	 */
	public int GetSleepModeFN()
	{
		// Returns the logic object's GetSleepModeFN value, or 0 without one.
		return (airconControlLogic != null ? airconControlLogic.GetSleepModeFN() : 0);
	}

	/**
	 * 快速制冷
	 * @return boolean
	 */
	public boolean isSleepOn() {
		// Util.changeStringToBoolean turns the cached sleep flag text into a boolean. This flag
		// comes from GetSleep, not from the GetSleepMode string that setSleepMode compares
		// against.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic.GetSleep()) : false;
	}

	/**
	 * 快速制冷......???--
	 * @return
	 */
	public String getSleepMode() {
		// The "off" fallback is used only without a logic object. With one, the cached mode string
		// is returned as stored.
		return (airconControlLogic != null ? airconControlLogic
				.GetSleepMode() : "off");
	}

	/**
	 * 快速制冷---mobileair
	 * @param sleepMode
	 * @param manualOrnot
	 * @return
	 */
	public boolean setSleepMode(String sleepMode, boolean manualOrnot) {
		// The shortcut compares against getSleepMode(), the mode string, so an equal string
		// returns true without a send whatever isSleepOn reports.
		return (airconControlLogic != null) ? ((getSleepMode().equals(sleepMode))?true:sendContrlCommand(airconControlLogic
				.SetSleepMode(sleepMode, manualOrnot))) : false;
	}
	/**
	 * add for mobleair
	 * 制冷制热模式gn
	 * @return
	 */
	public int GetCoolModeFN()
	{
		// Returns the int from GetCoolModeFN. GetElectricHeatFN also reads this value as one of
		// its two conditions.
		return (airconControlLogic != null ? airconControlLogic.GetCoolModeFN() : 0);
	}
	/**
	 * 制冷模式---mobleair
	 * @return
	 */
	public String getMode() {
		// "cool" is the fallback without a logic object. Otherwise the cached mode text is
		// returned, and GetElectricHeatFN compares that text with "heat".
		return airconControlLogic != null ? airconControlLogic.GetMode()
				: "cool";
	}

	/**
	 * 制冷模式--mobleair
	 * @param Mode
	 * @param manualOrnot
	 * @return
	 */
	public boolean setMode(String Mode, boolean manualOrnot) {
		// && binds tighter than ?:, so the shortcut needs both a matching mode and atBatchMode
		// false. In batch mode SetMode is sent even when the cached mode already equals Mode.
		return (airconControlLogic != null) ? ((getMode().equals(Mode))&&(atBatchMode==false)?true:sendContrlCommand(airconControlLogic
				.SetMode(Mode, manualOrnot))) : false;
	}		

	/**
	 * 开关机--无--
	 * @return
	 */
	@Override
	public int GetPowerFN()
	{
		// Overrides the superclass getter so the power value comes from this logic object's cache.
		// The fallback is 0.
		return (airconControlLogic != null ? airconControlLogic.GetPowerFN() : 0);
	}
	/**
	 * 开关机
	 * @return
	 */
	@Override
	public boolean isPowerOn() {
		// Converts the cached power text with Util.changeStringToBoolean. setPowerOn uses the
		// result for its shortcut.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic.GetPower()) : false;
	}

	/**
	 * 开关机---mobleair
	 * @param isPowerOn
	 * @param manualOrnot
	 * @return
	 */
	@Override
	public boolean setPowerOn(boolean isPowerOn, boolean manualOrnot) {
		// The nested ternary parses as null check ? (shortcut ? true : send) : false. For example,
		// with the cache on and a request for on, batch off returns true without sending. The same
		// request with batch on sends SetPower.
		return airconControlLogic != null ? ((isPowerOn() == isPowerOn)&&(atBatchMode==false))?true:sendContrlCommand(airconControlLogic
				.SetPower(isPowerOn, manualOrnot)) : false;
	}

	/**
	 * 风向---temp add for mobleair
	 * @return
	 */
	public  int  GetWindDirectionFN()
	{
		// Returns the int from GetWindDirectionFN, or 0 without a logic object.
		return (airconControlLogic != null ? airconControlLogic.GetWindDirectionFN() : 0);
	}
	/**
	 * 风向
	 * @return
	 */
	public boolean isWindDirectOn() {
		// Converts the cached wind-direction flag with Util.changeStringToBoolean. setWindDirect
		// uses it for its shortcut.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic.GetWindDirection())
				: false;
	}

	/**
	 * 风向--mobleair
	 * @param isWindDirectOn
	 * @param manualOrnot
	 * @return
	 */
	public boolean setWindDirect(boolean isWindDirectOn, boolean manualOrnot) {
		// This setter has no batch check: a request equal to isWindDirectOn() always returns true
		// without sending.
		return airconControlLogic != null ? (isWindDirectOn() == isWindDirectOn)?true:sendContrlCommand(airconControlLogic
				.SetWindDirection(isWindDirectOn, manualOrnot)) : false;
	}

	/**
	 * 设定温度-NO GN
	 * @return
	 */
	public int GetTemperatureFN()
	{
		// Returns the int from GetTemperatureFN, or 0 without a logic object.
		return (airconControlLogic != null ? airconControlLogic.GetTemperatureFN() : 0);
	}
	/**
	 * 设定温度
	 * @return
	 */
	public int getTemprature() {
		// Parses the cached set-point text with Integer.valueOf, so the text must be a plain
		// decimal integer or NumberFormatException is thrown. 26 is returned only when there is no
		// logic object.
		return airconControlLogic != null ? Integer.valueOf(
				airconControlLogic.GetSetingTemperature()).intValue() : 26;
	}

	/**
	 * 设定温度--mobileair
	 * @param temprature
	 * @param manualOrnot
	 * @return
	 */
	public boolean setTemprature(int temprature, boolean manualOrnot) {
		// The comparison is on text, not numbers: the requested int becomes its decimal string and
		// is matched against the cached set-point string. A cached "26" matches 26; a cached "026"
		// would not match, and the command would be sent. The shortcut also needs atBatchMode to
		// be false.
		return airconControlLogic != null ? ((airconControlLogic
				.GetSetingTemperature().equals(String.valueOf(temprature))&&(atBatchMode==false))?true:sendContrlCommand(airconControlLogic
				.SetTemperature(temprature, manualOrnot)))
				: false;
	}
	/**
	 * 设定温度--mobileair 出口销售使用：关闭精钢风
	 * @param temprature
	 * @param manualOrnot
	 * @return
	 */
	public boolean setTempratureExportSales(int temprature, boolean manualOrnot) {
		// result starts false, so without a logic object the method returns false without touching
		// anything.
		boolean result = false;
		if (airconControlLogic != null)
		{
			// The same text-and-batch test as setTemprature. A match returns true at once, so the
			// efficient mode is left as it is.
			if((airconControlLogic
				.GetSetingTemperature().equals(String.valueOf(temprature)))&&(atBatchMode==false))
				return true;
			else   //执行设定温度的时候，如果精钢风正在运行，先关掉精钢风
			{
				// The efficient mode is switched off first, through setExportSalesEfficient(false,
				// false) with manualOrnot false. Its own result is thrown away, so the temperature
				// command is sent whether or not that switch-off worked. If isEfficientOn is
				// already false, nothing extra is sent.
				if(isEfficientOn())
					setExportSalesEfficient(false, false);
				// The temperature command carries the caller's manualOrnot, unlike the switch-off
				// above.
				result = sendContrlCommand(airconControlLogic.SetTemperature(temprature, manualOrnot));
			}
		}	
			// Returns only the outcome of the temperature send; the efficient-mode result plays no
			// part.
			return result;
	}

	/**
	 * 健康除湿----无--
	 * @return
	 */
	public int GetHumidityFN()
	{
		// Returns the int from GetHumidityFN, or 0 without a logic object.
		return (airconControlLogic != null ? airconControlLogic.GetHumidityFN() : 0);
	}
	/**
	 * 健康除湿
	 * @return
	 */
	public int getHumidity() {
		// Parses the cached humidity text as a decimal integer, so non-numeric text throws
		// NumberFormatException. 60 is the fallback without a logic object.
		return airconControlLogic != null ? Integer.valueOf(
				airconControlLogic.GetHumidity()).intValue() : 60;
	}

	/**
	 * 健康除湿---mobleair
	 * @param humidity
	 * @param manualOrnot
	 * @return
	 */
	public boolean setHumidity(int humidity, boolean manualOrnot) {
		// Compares ints through getHumidity, so the cached text is parsed again on every call
		// before the shortcut test.
		return airconControlLogic != null ? ((getHumidity() == humidity)?true:sendContrlCommand(airconControlLogic
				.SetHumidity(humidity, manualOrnot))) : false;
	}

	/**
	 * 实际温度-------??-no GN--
	 * @return
	 */
	public int getIndoorTemprature() {
		// Parses the cached indoor temperature text. The logic object offers this only as a
		// reading here, and this class has no setter for it. The fallback is 27.
		return airconControlLogic != null ? Integer.valueOf(
				airconControlLogic.GetIndoorRealityTemperature()).intValue()
				: 27;
	}
	
	/**
	 * 体感温度--e-frist--may be delete
	 */
	public int GetSomatosensoryRealityTemperatureFN() {
		// Returns the int from GetSomatosensoryRealityTemperatureFN, or 0 without a logic object.
		return (airconControlLogic != null?airconControlLogic.GetSomatosensoryRealityTemperatureFN():0);
		}	
	/**
	 * 体感温度--e-frist--may be delete
	 * @return
	 */
	public int getSomatosensoryRealityTemperature() {
		// Parses the cached text as an integer. The fallback is 26, the same as getTemprature's.
		return airconControlLogic != null ? Integer.valueOf(
				airconControlLogic.GetSomatosensoryRealityTemperature())
				.intValue() : 26;
	}

	/**
	 * 体感补偿---e-frist--may be delete--
	 * @return
	 */
	public int getSomatosensoryCompensation() {
		// Parses the cached compensation text as an integer, or returns 0 without a logic object.
		return airconControlLogic != null ? Integer.valueOf(
				airconControlLogic.GetSomatosensoryCompensation()).intValue()
				: 0;
	}

	/**
	 * 体感开关---e-frist---may be delete
	 * @return
	 */
	public boolean isSomatosensoryContrlOn() {
		// Converts the cached on/off text with Util.changeStringToBoolean. setSomatosensory
		// compares this flag as one of its three values.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic.GetSomatosensoryContrl())
				: false;
	}

	/**
	 * 体感温度---e-frist
	 * @param temprature
	 * @param compensation
	 * @param isSomatosensoryContrlOn
	 * @param manualOrnot
	 * @return
	 */
	public boolean setSomatosensory(int temprature, int compensation,
			boolean isSomatosensoryContrlOn, boolean manualOrnot) {
		// All three cached values must match for the shortcut; a change in any one of them resends
		// the full set. The logic builder takes the switch first, then temperature, then
		// compensation, which is a different order from this method's parameters.
		return airconControlLogic != null ? ((getSomatosensoryRealityTemperature() == temprature && getSomatosensoryCompensation() == compensation && isSomatosensoryContrlOn() == isSomatosensoryContrlOn)?true:sendContrlCommand(airconControlLogic
						.setSomatosensoryRealityTemperature(
								isSomatosensoryContrlOn, temprature,
								compensation, manualOrnot))) : false;
	}

	/**
	 * 温度补偿--gn-no
	 * @return
	 */
	public int getTemperatureCompensationFN()
	{
		// Returns the int from GetTemperatureCompensationFN, or 0 without a logic object.
		return (airconControlLogic != null ? airconControlLogic.GetTemperatureCompensationFN() : 0);
	}
	/**
	 * 温度补偿
	 * @return
	 */
	public String getTemperatureCompensation() {
		// Returns the compensation as raw text. "0" is the fallback, so callers always receive a
		// string.
		return airconControlLogic != null ? airconControlLogic
				.GetTemperatureCompensation() : "0";
	}

	/**
	 * 温度补偿--mobleair
	 * @param temprature
	 * @param manualOrnot
	 * @return
	 */
	public boolean setTemperatureCompensation(int temprature, boolean manualOrnot) {
		// Matches the decimal text of the request against the cached string, the same text
		// comparison as setTemprature. For example, a cached "-1" matches -1.
		return airconControlLogic != null ? ((getTemperatureCompensation().equals(String.valueOf(temprature)))?true:sendContrlCommand(airconControlLogic
						.SetTemperatureCompensation(temprature, manualOrnot)))
				: false;
	}
	
	/**
	 *温度显示值开关---GN--maybe is delete--?????
	 */
	public int TemperatureValueSwitchFN()
	{
		// Returns the int from GetTemperatureValueSwitchFN, or 0 without a logic object.
		return (airconControlLogic != null?airconControlLogic.GetTemperatureValueSwitchFN():0);
	}
	/**
	 * 温度显示值开关--maybe is delete--?????
	 * @return
	 */
	public boolean isTemperatureValueSwitchOn() {
		// Converts the cached display-switch text with Util.changeStringToBoolean; false without a
		// logic object.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic
						.GetTemperatureValueSwitch()) : false;
	}

	/**
	 * 温度显示值开关--maybe is delete--?????
	 * @param isTemperatureValueSwitchOn
	 * @param manualOrnot
	 * @return
	 */
	public boolean setTemperatureValueSwitch(
			boolean isTemperatureValueSwitchOn, boolean manualOrnot) {
		// Reads the cached switch through Util directly instead of calling
		// isTemperatureValueSwitchOn. The result is the same, because the null case is already
		// excluded here.
		return airconControlLogic != null ? (((Util
				.changeStringToBoolean(airconControlLogic
						.GetTemperatureValueSwitch())) == isTemperatureValueSwitchOn)?true:sendContrlCommand(airconControlLogic
				.SetTemperatureValueSwitch(isTemperatureValueSwitchOn,
						manualOrnot))) : false;
	}

	/**
	 * 定时关机
	 * @return
	 */
	public boolean isGeneralPowerOfftimerOn() {
		// Converts the cached general shutdown-timer flag; false without a logic object.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic
						.GetGeneralTimingShutdown()) : false;
	}

	/**
	 * 定时关机参数
	 * @return
	 */
	public String getGeneralPowerOfftimerValue() {
		// The logic object holds this timer in hours, and this method multiplies by 60 to return
		// minutes as text. For example, a cached "2" gives "120". The "60" fallback is already in
		// minutes, meaning one hour.
		return (airconControlLogic != null ? String
				.valueOf(60*Integer.valueOf(airconControlLogic
						.GetGeneralTimingShutdownValue())) : "60");
	}

	/**
	 * 定时关机--备用1---not support
	 * @param powerOntimerValue
	 * @param isGeneralPowerOfftimerOn
	 * @param manualOrnot
	 * @return
	 */
	public boolean setGeneralPowerOfftimer(int powerOntimerValue,
			boolean isGeneralPowerOfftimerOn, boolean manualOrnot) {
		// There is no equality shortcut here: every call with a logic object sends a command.
		if (airconControlLogic != null)
		{
			// Minutes are cut to whole hours by integer division, so any leftover minutes are
			// dropped. For example, 150 gives "2h" and 59 gives "0h". Java division truncates
			// toward zero, so -90 gives "-1h".
			String value = String
				.valueOf(powerOntimerValue/60);
		
			value = value + "h";
		
			// The returned boolean is only the outcome of sendContrlCommand for the hour string
			// built above.
			return (sendContrlCommand(airconControlLogic.SetGeneralTimingShutdown(
				isGeneralPowerOfftimerOn, value, manualOrnot)));
		}else
			return false;
	}
	
	/**
	 * 实时定时--GN--gn问题是否增加定时启动
	 * @return
	 */
	public int  GetRealityTimeFN()
	{
		// Returns the int from GetRealityTimeFN, or 0 without a logic object.
		return (airconControlLogic != null ? airconControlLogic.GetRealityTimeFN() :0);
	}
	/**
	 * 定时开机
	 * @return
	 */
	public String getPowerOntimerHourValue() {
		// Returns the boot hour as the logic object stores it. "18" is the fallback without a
		// logic object.
		return airconControlLogic != null ? airconControlLogic
				.GetRealityBootHour() : "18";
	}

	public String getPowerOntimerMinuteValue() {
		// Returns the boot minute text. The fallback is "0", which pairs with the "18" hour
		// fallback.
		return airconControlLogic != null ? airconControlLogic
				.GetRealityBootMinute() : "0";
	}

	public String getPowerOntimerValue() {
		// Combines the hour and minute into minutes since midnight. For example, a cached "18" and
		// "30" give 60*18+30 = 1110, returned as "1110". Both strings must parse as integers.
		return (airconControlLogic != null ? String
				.valueOf(60*Integer.valueOf(airconControlLogic
						.GetRealityBootHour())+Integer.valueOf(airconControlLogic
						.GetRealityBootMinute())) : "0");
	}
	
	public boolean isPowerOntimerOn() {
		// Converts the cached start-timer flag with Util.changeStringToBoolean; false without a
		// logic object.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic
						.GetRealityBootContrl()) : false;
	}

	/**
	 * Builds a start timer from a delay in minutes counted from now. There is no equality
	 * shortcut, so every call with a logic object sends a command.
	 */
	public boolean setPowerOntimer(int powerOntimerMinuteValue,
			boolean isPowerOntimerOn, boolean manualOrnot) {
		if (airconControlLogic != null)
		{
			// One Date object is used for both ends: it is formatted for the current time, then
			// moved forward in place and formatted again.
			Date currentTime = new Date();		    
		    // The yyyy-MM-dd HH:mm:ss pattern fixes character positions, and the substrings below
		    // rely on them. Characters 11–12 hold the two-digit 24-hour hour and 14–15 the minute.
		    // Formatting uses the default time zone.
		    SimpleDateFormat formatter =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
		    String dateString = formatter.format(currentTime);
		    // Gives zero-padded text for the current clock, for example "09" and "05".
		    String hour = dateString.substring(11,13);
		    String min = dateString.substring(14,16);
		    // Works in whole seconds: the milliseconds are dropped by /1000 before the delay is
		    // added. The product powerOntimerMinuteValue*60 is computed as an int before it is
		    // widened to long. Example: now 14:50:37.400 with a delay of 90 becomes 14:50:37 plus
		    // 5400 s, which is 16:20:37.
		    long Time=(currentTime.getTime()/1000) +powerOntimerMinuteValue*60;  
		    currentTime.setTime(Time*1000);   
		    dateString=formatter.format(currentTime);  		    
		    // The boot hour and minute come from the shifted time and wrap past midnight without
		    // any day value. For example, 23:30 plus 60 minutes gives "00" and "30".
		    String boothour = dateString.substring(11,13);
		    String bootmin = dateString.substring(14,16);
		    
		    // Unlike the clock fields, these are not zero-padded: 90 gives "1" and "30", and 5
		    // gives "0" and "5".
		    String remainingHour = Integer.toString(powerOntimerMinuteValue/60);
		    String remainingMinute = Integer.toString(powerOntimerMinuteValue%60);

		    
		    // SetRealityTimeBoot receives the current time, the target time and the remaining
		    // delay in one call, followed by manualOrnot. The argument order must match that
		    // builder's parameters.
		    return (sendContrlCommand(airconControlLogic.SetRealityTimeBoot(isPowerOntimerOn,
		    		hour, min, boothour, bootmin, remainingHour, remainingMinute, manualOrnot))); 
		}
		else
			return false;
	}

	/**
	 * 定时关机
	 * @return
	 */	
	public String getPowerOfftimerHourValue() {
		// Returns the shutdown hour text. "2" is the fallback without a logic object.
		return airconControlLogic != null ? airconControlLogic
				.GetRealityShutdownHour() : "2";
	}

	public String getPowerOfftimerMinuteValue() {
		// Returns the shutdown minute text. The fallback is "0".
		return airconControlLogic != null ? airconControlLogic
				.GetRealityShutdownMinute() : "0";
	}

	public String getPowerOfftimerValue() {
		// Gives minutes since midnight for the shutdown time. For example, a cached "2" and "15"
		// give 135.
		return (airconControlLogic != null ? String
				.valueOf(60*Integer.valueOf(airconControlLogic
						.GetRealityShutdownHour())+Integer.valueOf(airconControlLogic
						.GetRealityShutdownMinute())) : "0");
	}

	public boolean isPowerOfftimerOn() {
		// Converts the cached shutdown-timer flag with Util.changeStringToBoolean; false without a
		// logic object.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic
						.GetRealityShutdownContrl()) : false;
	}

	/**
	 * Uses the same computation as setPowerOntimer, and the delay parameter keeps its
	 * powerOntimerMinuteValue name. The result goes to SetRealityTimeShutdown instead. A change to
	 * the time handling has to be made in both methods.
	 */
	public boolean setPowerOfftimer(int powerOntimerMinuteValue,
			boolean isPowerOfftimerOn, boolean manualOrnot) {
		if (airconControlLogic != null)
		{
			Date currentTime = new Date();		    
		    SimpleDateFormat formatter =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
		    String dateString = formatter.format(currentTime);
		    String hour = dateString.substring(11,13);
		    String min = dateString.substring(14,16);
		    // Uses the same whole-second arithmetic. For example, a delay of 45 at 10:20:05 gives
		    // a target of "11" and "05", with remaining "0" and "45".
		    long Time=(currentTime.getTime()/1000) +powerOntimerMinuteValue*60;  
		    currentTime.setTime(Time*1000);   
		    dateString=formatter.format(currentTime);  		    
		    String boothour = dateString.substring(11,13);
		    String bootmin = dateString.substring(14,16);
		    
		    String remainingHour = Integer.toString(powerOntimerMinuteValue/60);
		    String remainingMinute = Integer.toString(powerOntimerMinuteValue%60);

		    
		    // Sends the current time, the target time, the remaining hours and minutes, and
		    // manualOrnot in the same order as the start-timer call.
		    return (sendContrlCommand(airconControlLogic.SetRealityTimeShutdown(isPowerOfftimerOn,
		    		hour, min, boothour, bootmin, remainingHour, remainingMinute, manualOrnot))); 
		}
		else
			return false;
	}
	
	/**
	 * 除湿模式
	 * @return
	 */
	public String getDehumidificationMode() {
		// Returns the cached dehumidification mode text. "auto" is the fallback without a logic
		// object.
		return airconControlLogic != null ? airconControlLogic
				.GetDehumidificationMode() : "auto";
	}

	/**
	 * 除湿模式---mobileair
	 * @param mode
	 * @param manualOrnot
	 * @return
	 */
	public boolean setDehumidificationMode(String mode, boolean manualOrnot) {
		// An exact string match returns true without sending. Any other text is passed to
		// SetDehumidificationMode.
		return airconControlLogic != null ? (getDehumidificationMode().equals(
				mode)?true:sendContrlCommand(airconControlLogic.SetDehumidificationMode(mode, manualOrnot)))
				: false;
	}	
	
	/**
	 * 上下风向档位
	 * @return
	 */
	/**
	 * 上下风向模没有boolean值但是有gn---此两个函数类型逻辑不一致
	 * @return
	 */
	public  int GetWindUpDownDirectModeNum()
	{
		// Returns the int count from GetVerticalWindModeNum, or 0 without a logic object.
		return airconControlLogic != null ? airconControlLogic.GetVerticalWindModeNum() : 0;
	}
	/**
	 * 上下风向模式
	 */
	public String getWindUpDownDirectMode() {
		// Returns the cached vertical-wind mode text. "auto" is the fallback.
		return airconControlLogic != null ? airconControlLogic
				.GetVerticalWindMode() : "auto";
	}

	/**
	 * 上下风向开关
	 */
	public boolean isWindUpDownDirectOn() {
		// Converts the cached vertical-wind switch text with Util.changeStringToBoolean.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic.GetVerticalWindContrl())
				: false;
	}

	/**
	 * 上下风向--mobileair
	 * @param mode
	 * @param isWindUpDownDirectOn
	 * @param manualOrnot
	 * @return
	 */
	public boolean setWindUpDownDirect(String mode,
			boolean isWindUpDownDirectOn, boolean manualOrnot) {
		// Both the mode string and the on flag must match for the shortcut. Either one differing
		// sends the full pair through SetVerticalWind.
		return airconControlLogic != null ? (getWindUpDownDirectMode().equals(
				mode) && isWindUpDownDirectOn() == isWindUpDownDirectOn)?true:sendContrlCommand(
				airconControlLogic.SetVerticalWind(mode, isWindUpDownDirectOn,
						manualOrnot)) : false;
	}

	/**
	 * 出口销售
	 * @param on
	 * @param Mode
	 * @param WindSpeed_value
	 * @param temperature
	 * @param ismute
	 * @param airDoor
	 * @param manualOrnot
	 * @return
	 */
	public boolean SetKtSBox(boolean on, String Mode,
			String WindSpeed_value, int temperature, boolean ismute,String airDoor,
			boolean manualOrnot) {
		// Power is compared as text: the requested boolean goes through Util.changeBooleanToString
		// and is matched against the raw cached power string. Mode, wind speed and temperature
		// text must match too. ismute and airDoor are not compared, so a request that differs only
		// in them returns true without sending.
		return airconControlLogic != null ? (airconControlLogic.GetPower().equals(Util.changeBooleanToString(on)) 
				&& airconControlLogic.GetMode().equals(Mode)
				&& airconControlLogic.GetWindSpeed().equals(WindSpeed_value)
				&& airconControlLogic.GetSetingTemperature().equals(String.valueOf(temperature)))?true:sendContrlCommand(
				airconControlLogic.SetKtSBox(on, Mode, WindSpeed_value,
						temperature, ismute,airDoor, manualOrnot)) : false;
	}
	/**
	 * 竖直风向工程模式
	 * @return
	 */
	public int GetVerticalWindFN()
	{
		// Returns the int from GetVerticalWindFN, or 0 without a logic object.
		return airconControlLogic != null ? airconControlLogic.GetVerticalWindFN() : 0;
	}
	/*
	 * 左风
	 */
	public int GetLeftFanContrlFN()
	{
		// Returns the int from GetLeftFanContrlFN, or 0 without a logic object.
		return airconControlLogic != null ? airconControlLogic.GetLeftFanContrlFN() : 0;
	}
	/**
	 * 右风
	 * @return
	 */
	public int  GetRightFanContrlFN()
	{
		// Returns the int from GetRightFanContrlFN, or 0 without a logic object.
		return airconControlLogic != null ? airconControlLogic.GetRightFanContrlFN() : 0;
	}
	
	/**
	 * 左右风向
	 * @return 
	 */
	public boolean isWindLeftOn() {
		// Converts the cached left-wind flag; setWindLeftRightDirect compares it with its left
		// argument.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic.GetLeftWind())
				: false;
	}
	/**
	 * 右右风向
	 * @return 
	 */
	public boolean isWindRightOn() {
		// Converts the cached right-wind flag; setWindLeftRightDirect compares it with its Right
		// argument.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic.GetRightWind())
				: false;
	}

	/**
	 * 左右风向开关
	 * @return
	 */
	public boolean isWindLeftRightDirectOn() {
		// Converts the cached horizontal-wind switch with Util.changeStringToBoolean.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic.GetHorizontalWindContrl())
				: false;
	}

	/**
	 * 左右风向--mobileair--发送命令要发左右风情况和左右风向开关

	 */
	public boolean setWindLeftRightDirect(boolean left,boolean Right, boolean isWindLeftRightDirectOn,
			boolean manualOrnot) {
		// All three cached flags must match for the shortcut. SetHorizontalWind takes the switch
		// first, then left, then Right, which is a different order from this method's parameters.
		return airconControlLogic != null ? ((isWindLeftOn() == left &&isWindRightOn() == Right
				&& isWindLeftRightDirectOn() == isWindLeftRightDirectOn)?true:sendContrlCommand(airconControlLogic.SetHorizontalWind(
						isWindLeftRightDirectOn,left,Right, manualOrnot))) : false;
	}
	/**
	 * 左右风向
	 */
	public  int GetHorizontalWindFN()
	{
		// Returns the int from GetHorizontalWindFN, or 0 without a logic object.
		return airconControlLogic != null ? airconControlLogic.GetHorizontalWindFN() : 0;
	}
	/**
	 * 自然风 --no g-??
	 * @return
	 */
	public int getNatureWindFN()
	{
		// Returns the int from GetNatureWindFN, or 0 without a logic object.
		return airconControlLogic != null ? airconControlLogic.GetNatureWindFN() : 0;
	}
	/**
	 * 自然风
	 * @return
	 */
	public boolean isNatureWindOn() {
		// Converts the cached natural-wind switch text with Util.changeStringToBoolean.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic.GetNatureWindContrl())
				: false;
	}

	/**
	 * 自然风--mobileair
	 * @param isNatureWindOn
	 * @param manualOrnot
	 * @return
	 */
	public boolean setNatureWind(boolean isNatureWindOn, boolean manualOrnot) {
		// A request equal to isNatureWindOn() returns true without sending; anything else goes
		// through SetNatureWind.
		return airconControlLogic != null ? ((isNatureWindOn() == isNatureWindOn)?true:sendContrlCommand(airconControlLogic
				.SetNatureWind(isNatureWindOn, manualOrnot))) : false;
	}

	/**
	 * 电辅热-GN--??--(HN)+(HO)
	 * @return
	 */
	public int GetElectricHeatFN()
	{
		// Returns the electric-heat value only when the cached mode is exactly "heat" and
		// GetCoolModeFN is positive; otherwise it returns 0. For example, mode "cool" gives 0
		// whatever the heating value is. Mode "heat" with GetCoolModeFN at 0 also gives 0. A null
		// logic object short-circuits to 0 before any call.
		return (airconControlLogic != null && airconControlLogic.GetMode().equals("heat")&&airconControlLogic.GetCoolModeFN()>0)?airconControlLogic.GetElectricalHeatingFN():0;
	}
	/**
	 * 电辅热
	 * @return
	 */
	public boolean isElectricHeatOn() {
		// Converts the cached heating flag. Unlike GetElectricHeatFN, this getter does not look at
		// the mode.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic.GetElectricalHeating())
				: false;
	}

	/**
	 * 电辅热---mobleair
	 * @param isElectricHeatOn
	 * @param manualOrnot
	 * @return
	 */
	public boolean setElectricHeatOn(boolean isElectricHeatOn,
			boolean manualOrnot) {
		// Compares only the heating flag. The mode condition in GetElectricHeatFN does not block
		// sending here.
		return airconControlLogic != null ? ((isElectricHeatOn() == isElectricHeatOn)?true:sendContrlCommand(airconControlLogic
				.SetElectricalHeating(isElectricHeatOn, manualOrnot))) : false;
	}

	/**
	 * 节能
	 * @return
	 */
	public  int GetEnergyConservationFN()
	{
		// Returns the int from GetEnergyConservationFN, or 0 without a logic object.
		return (airconControlLogic != null ? airconControlLogic.GetEnergyConservationFN() : 0);
	}
	
	/**
	 * 节能
	 * 
	 * @return
	 */
	public boolean isEnergySavingOn() {
		// Converts the cached energy-saving flag with Util.changeStringToBoolean.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic
						.GetEnergyConservation()) : false;
	}

	/**
	 * 节能模式---mobileair
	 * @param isEnergySavingOn
	 * @param manualOrnot
	 * @return
	 */
	public boolean setEnergySavingMode(boolean isEnergySavingOn,
			boolean manualOrnot) {
		// A request equal to isEnergySavingOn() returns true without sending; anything else goes
		// through SetEnergyConservation.
		return airconControlLogic != null ? ((isEnergySavingOn() == isEnergySavingOn)?true:sendContrlCommand(airconControlLogic
				.SetEnergyConservation(isEnergySavingOn, manualOrnot)))
				: false;
	}

	/**
	 * 睿聚四季
	 * @return
	 */
	public  int  GetShareFN()
	{
		// Returns the int from GetShareFN, or 0 without a logic object.
		return (airconControlLogic != null ? airconControlLogic.GetShareFN() : 0);
	}
	/**
	 * 睿聚四季----not support
	 * @return
	 */
	public boolean isShareOn() {
		// Converts the cached share flag with Util.changeStringToBoolean.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic.GetShare()) : false;
	}

	/**
	 * 睿聚四季----not support
	 * @param isShareOn
	 * @param manualOrnot
	 * @return
	 */
	public boolean setShare(boolean isShareOn,
			boolean manualOrnot) {
		// A request equal to isShareOn() returns true; anything else goes through SetShare.
		return airconControlLogic != null ? ((isShareOn() == isShareOn)?true:sendContrlCommand(airconControlLogic
				.SetShare(isShareOn, manualOrnot)))
				: false;
	}
	/**
	 * e-first
	 * @return
	 */
	public  int GetEfficientFN()
	{
		// Returns the int from GetEfficientFN, or 0 without a logic object.
		return airconControlLogic != null ? airconControlLogic.GetEfficientFN() : 0;
	}
	/**
	 * e-first
	 * @return
	 */
	public boolean isEfficientOn() {
		// Converts the cached efficient flag. setTempratureExportSales reads it to decide whether
		// to switch the mode off first.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic
						.GetEfficient()) : false;
	}

	/**
	 * e-first
	 * @param isEfficientOn
	 * @param manualOrnot
	 * @return
	 */
	public boolean setExportSalesEfficient(boolean isEfficientOn,
			boolean manualOrnot) {
		// Shares the shortcut test with setEfficientOn but builds its command with
		// setExportSalesEfficient. setTempratureExportSales calls this one.
		return airconControlLogic != null ? ((isEfficientOn() == isEfficientOn)?true:sendContrlCommand(airconControlLogic
				.setExportSalesEfficient(isEfficientOn, manualOrnot)))
				: false;
	}
	public boolean setEfficientOn(boolean isEfficientOn,
			boolean manualOrnot) {
		// Reads the same cached flag as setExportSalesEfficient but uses a different command
		// builder, SetEfficient.
		return airconControlLogic != null ? ((isEfficientOn() == isEfficientOn)?true:sendContrlCommand(airconControlLogic
				.SetEfficient(isEfficientOn, manualOrnot)))
				: false;
	}
	
	/**
	 * 湿膜双效---no g
	 * @return
	 */
	public  int GetDualModeFN()
	{
		// Returns the int from GetDualModeFN, or 0 without a logic object.
		return (airconControlLogic != null ? airconControlLogic.GetDualModeFN() : 0);
	}
	/**
	 * 湿膜双效
	 * @return
	 */
	public boolean isDualmodeOn() {
		// Converts the cached dual-mode flag with Util.changeStringToBoolean.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic
						.GetDualMode()) : false;
	}

	/**
	 * 湿膜双效---mobleair
	 * @param isDualmodeOn
	 * @param manualOrnot
	 * @return
	 */
	public boolean setDualmode(boolean isDualmodeOn,
			boolean manualOrnot) {
		// A request equal to isDualmodeOn() returns true; anything else goes through SetDualMode.
		return airconControlLogic != null ? ((isDualmodeOn() == isDualmodeOn)?true:sendContrlCommand(airconControlLogic
				.SetDualMode(isDualmodeOn, manualOrnot)))
				: false;
	}
	
	/**
	 * 新风
	 * @return
	 */
	public int GetFreshnessFN()
	{
		// This pair reads GetFreshnessFN and GetFreshness. The FreshAir methods further down read
		// different logic fields, so each pair has its own state.
		return (airconControlLogic != null ? airconControlLogic.GetFreshnessFN() : 0);
	}
	/**
	 * 
	 * 新风开关
	 * @return
	 */
	public boolean isFreshnessOn() {
		// Converts the cached freshness flag; setFreshness compares against it.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic
						.GetFreshness()) : false;
	}

	/**
	 * 新风
	 * @param isFreshnessOn
	 * @param manualOrnot
	 * @return
	 */
	public boolean setFreshness(boolean isFreshnessOn,
			boolean manualOrnot) {
		// The shortcut and the command both use the Freshness fields, never the FreshAir ones.
		return airconControlLogic != null ? ((isFreshnessOn() == isFreshnessOn)?true:sendContrlCommand(airconControlLogic
				.SetFreshness(isFreshnessOn, manualOrnot)))
				: false;
	}
	
	/**
	 * 新风
	 * 
	 * @return
	 */
	public int GetFreshAirFN() {
		// Returns the int from GetFreshAirFN, separate from GetFreshnessFN above.
		return (airconControlLogic != null ? airconControlLogic.GetFreshAirFN()
				: 0);
	}

	/**
	 * 
	 * 新风开关
	 * 
	 * @return
	 */
	public boolean isFreshAirOn() {
		// Converts the cached fresh-air flag with Util.changeStringToBoolean.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic.GetFreshAir())
				: false;
	}

	/**
	 * 新风
	 * 
	 * @param isFreshAirOn
	 * @param manualOrnot
	 * @return
	 */
	public boolean setFreshAir(boolean isFreshAirOn, boolean manualOrnot) {
		// Compares against isFreshAirOn() and sends SetFreshAir; the Freshness state is not
		// involved.
		return airconControlLogic != null ? ((isFreshAirOn() == isFreshAirOn)?true:sendContrlCommand(airconControlLogic
				.SetFreshAir(isFreshAirOn, manualOrnot))) : false;
	}
	
	/**
	 * 室内清洁开关 --???no g--(゜ー゜)？*
	 * @return
	 */
	public int GetClernIndoorFN()
	{
		// Returns the int from GetClernIndoorFN, or 0 without a logic object.
		return (airconControlLogic != null ? airconControlLogic.GetClernIndoorFN() : 0);
	}
	/**
	 * 室内清洁开关
	 * @return
	 */
	public boolean isIndoorCleanOn() {
		// Converts the cached indoor-clean flag with Util.changeStringToBoolean.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic
						.GetClernIndoor()) : false;
	}

	/**
	 * 室内清洁开关---mobleair
	 * @param isIndoorCleanOn
	 * @param manualOrnot
	 * @return
	 */
	public boolean setIndoorClean(boolean isIndoorCleanOn,
			boolean manualOrnot) {
		// A request equal to isIndoorCleanOn() returns true; anything else goes through
		// SetClernIndoor.
		return airconControlLogic != null ? ((isIndoorCleanOn() == isIndoorCleanOn)?true:sendContrlCommand(airconControlLogic
				.SetClernIndoor(isIndoorCleanOn, manualOrnot)))
				: false;
	}
	
	/**
	 * 室外清洁开关--mobileair --- no G--no control--??*
	 * @return
	 */
	public int GetClernOutdoorFN()
	{
		// Returns the int from GetClernOutdoorFN, or 0 without a logic object.
		return (airconControlLogic != null ? airconControlLogic.GetClernOutdoorFN() : 0);
	}
	/**
	 * 室外清洁开关
	 * @return
	 */
	public boolean isOutdoorCleanOn() {
		// Converts the cached outdoor-clean flag with Util.changeStringToBoolean.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic
						.GetClernOutdoor()) : false;
	}

	/**
	 * 室外清洁开关---mobleair
	 * @param isOutdoorCleanOn
	 * @param manualOrnot
	 * @return
	 */
	public boolean setOutdoorClean(boolean isOutdoorCleanOn,
			boolean manualOrnot) {
		// A request equal to isOutdoorCleanOn() returns true; anything else goes through
		// SetClernOutdoor.
		return airconControlLogic != null ? ((isOutdoorCleanOn() == isOutdoorCleanOn)?true:sendContrlCommand(airconControlLogic
				.SetClernOutdoor(isOutdoorCleanOn, manualOrnot)))
				: false;
	}

	
	
	/**
	 * 智能模式
	 * @return
	 */
	public  int GetSmartModeFN()
	{
		// Smart mode is backed by the logic object's SmartEye fields; this getter reads
		// GetSmartEyeFN.
		return (airconControlLogic != null ? airconControlLogic.GetSmartEyeFN() : 0);
	}
	/**
	 * 智能模式
	 * @return
	 */
	public boolean isSmartModeOn() {
		// Converts the cached SmartEye flag.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic
						.GetSmartEye()) : false;
	}

	/**
	 * 智能模式---mobleair
	 * @param isSmartModeOn
	 * @param manualOrnot
	 * @return
	 */
	public boolean setSmartMode(boolean isSmartModeOn,
			boolean manualOrnot) {
		// Sends SetSmartEye when the request differs from isSmartModeOn().
		return airconControlLogic != null ? ((isSmartModeOn() == isSmartModeOn)?true:sendContrlCommand(airconControlLogic
				.SetSmartEye(isSmartModeOn, manualOrnot)))
				: false;
	}

	/**
	 * 静音档位
	 * @return
	 */
	public  int  GetSilentModeFN()
	{
		// The no-argument form calls the logic object's GetMuteFN without a flag.
		return (airconControlLogic != null ? airconControlLogic.GetMuteFN() : 0);
	}

	/**
	 * 静音档位
	 * @return
	 */
	public int GetSilentModeFN(boolean isInitValue) {
		// The overload passes isInitValue through unchanged to GetMuteFN(boolean). Any difference
		// between the two forms lies in the logic object.
		return (airconControlLogic != null ? airconControlLogic.GetMuteFN(isInitValue)
				: 0);
	}
	
	/**
	 * 静音档位---no use boolean function
	 * @return
	 */
	public boolean isSilentModeOn() {
		// Converts the cached mute flag with Util.changeStringToBoolean.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic
						.GetMute()) : false;
	}

	/**
	 * 静音档位---mobleair
	 * @param isSilentModeOn
	 * @param manualOrnot
	 * @return
	 */
	public boolean setSilentMode(boolean isSilentModeOn,
			boolean manualOrnot) {
		// A request equal to isSilentModeOn() returns true; anything else goes through SetMute.
		return airconControlLogic != null ? ((isSilentModeOn() == isSilentModeOn)?true:sendContrlCommand(airconControlLogic
				.SetMute(isSilentModeOn, manualOrnot)))
				: false;
	}

	/**
	 * 语音
	 * @return
	 */
	public  int GetVoiceFN()
	{
		// Returns the int from GetVoiceFN, or 0 without a logic object.
		return airconControlLogic != null ? airconControlLogic.GetVoiceFN() : 0;
	}
	/**
	 * 语音
	 * @return
	 */
	public boolean isVoiceOn() {
		// Converts the cached voice flag with Util.changeStringToBoolean.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic
						.GetVoice()) : false;
	}

	/**
	 * 语音---mobleair
	 * @param isVoiceOn
	 * @param manualOrnot
	 * @return
	 */
	public boolean setVoice(boolean isVoiceOn,
			boolean manualOrnot) {
		// A request equal to isVoiceOn() returns true; anything else goes through SetVoice.
		return airconControlLogic != null ? ((isVoiceOn() == isVoiceOn)?true:sendContrlCommand(airconControlLogic
				.SetVoice(isVoiceOn, manualOrnot)))
				: false;
	}

	/**
	 * 烟雾净化---no gn
	 * @return
	 */
	public  int  GetClernSmokeFN()
	{
		// Returns the int from GetClernSmokeFN, or 0 without a logic object.
		return airconControlLogic != null ? airconControlLogic.GetClernSmokeFN() : 0;
	}
	/**
	 * 烟雾净化
	 * @return
	 */
	public boolean isClernSmokeOn() {
		// Converts the cached smoke-clean flag with Util.changeStringToBoolean.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic
						.GetClernSmoke()) : false;
	}

	/**
	 * 烟雾净化---mobleair
	 * @param isClernSmokeOn
	 * @param manualOrnot
	 * @return
	 */
	public boolean setClernSmoke(boolean isClernSmokeOn,
			boolean manualOrnot) {
		// A request equal to isClernSmokeOn() returns true; anything else goes through
		// SetClernSmoke.
		return airconControlLogic != null ? ((isClernSmokeOn()== isClernSmokeOn)?true:sendContrlCommand(airconControlLogic
				.SetClernSmoke(isClernSmokeOn, manualOrnot)))
				: false;
	}

	/**
	 * 背景灯
	 * @return
	 */
	public  int  GetBackgroundLampFN()
	{
		// Returns the int from GetBackgroundLampFN, or 0 without a logic object.
		return airconControlLogic != null ? airconControlLogic.GetBackgroundLampFN() : 0;
	}
	/**
	 * 背景灯
	 * @return
	 */
	public boolean isBackgroundLampOn() {
		// Converts the cached lamp flag with Util.changeStringToBoolean.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic
						.GetBackgroundLamp()) : false;
	}

	/**
	 * 背景灯---mobleair
	 * @param isBackgroundLampOn
	 * @param manualOrnot
	 * @return
	 */
	public boolean setBackgroundLamp(boolean isBackgroundLampOn,
			boolean manualOrnot) {
		// A request equal to isBackgroundLampOn() returns true; anything else goes through
		// SetBackgroundLamp.
		return airconControlLogic != null ? ((isBackgroundLampOn() == isBackgroundLampOn)?true:sendContrlCommand(airconControlLogic
				.SetBackgroundLamp(isBackgroundLampOn, manualOrnot)))
				: false;
	}

	/**
	 * 屏幕显示---ui 显示无--no G--no control--??*
	 * @return
	 */
	public int GetScreenFN()
	{
		// Returns the int from GetScreenFN, or 0 without a logic object.
		return (airconControlLogic != null ? airconControlLogic.GetScreenFN() : 0);
	}
	/**
	 * 
	 * 屏幕显示开关---the g no control--??*
	 * @return
	 */
	public boolean isScreenOn() {
		// Converts the cached screen flag with Util.changeStringToBoolean.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic
						.GetScreen()) : false;
	}

	/**
	 * 屏幕显示开关---mobleair
	 * @param isScreenOn
	 * @param manualOrnot
	 * @return
	 */
	public boolean setScreen(boolean isScreenOn,
			boolean manualOrnot) {
		// A request equal to isScreenOn() returns true; anything else goes through SetScreen.
		return airconControlLogic != null ? ((isScreenOn() == isScreenOn)?true:sendContrlCommand(airconControlLogic
				.SetScreen(isScreenOn, manualOrnot)))
				: false;
	}

	/**
	 * LED--no gn--no control--??*
	 * @return
	 */
	public  int  GetLEDFN()
	{
		// Returns the int from GetLEDFN, or 0 without a logic object.
		return (airconControlLogic != null ? airconControlLogic.GetLEDFN() : 0);
	}
	/**
	 * 
	 * LED开关--no control--??*
	 * @return
	 */
	public boolean isLEDOn() {
		// Converts the cached LED flag with Util.changeStringToBoolean.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic
						.GetLED()) : false;
	}

	/**
	 * LED开关---mobleair
	 * @param isLEDOn
	 * @param manualOrnot
	 * @return
	 */
	public boolean setLED(boolean isLEDOn,
			boolean manualOrnot) {
		// A request equal to isLEDOn() returns true; anything else goes through SetLED.
		return airconControlLogic != null ? ((isLEDOn() == isLEDOn)?true:sendContrlCommand(airconControlLogic
				.SetLED(isLEDOn, manualOrnot)))
				: false;
	}	
	
	/**
	 * 内外机温度显示开关--no g
	 * @return
	 */
	public int  GetIndoorOutdoorSwitchFN()
	{
		// Returns the int from GetIndoorOutdoorSwitchFN, or 0 without a logic object.
		return (airconControlLogic != null ? airconControlLogic.GetIndoorOutdoorSwitchFN() : 0);
	}
	
	/**
	 * 内外机温度显示开关--no gn---无意义
	 * @return
	 */
	public boolean isIndoorOutdoorSwitchOn() {
		// Converts the cached indoor/outdoor display flag with Util.changeStringToBoolean.
		return airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic
						.GetIndoorOutdoorSwitch()) : false;
	}

	/**
	 * 内外机温度显示开关--no gn--no control
	 * @param isIndoorOutdoorSwitchOn
	 * @param manualOrnot
	 * @return
	 */
	public boolean setIndoorOutdoorSwitch(boolean isIndoorOutdoorSwitchOn,
			boolean manualOrnot) {
		// A request equal to the cached flag returns true; anything else goes through
		// SetIndoorOutdoorSwitch.
		return airconControlLogic != null ? ((isIndoorOutdoorSwitchOn() == isIndoorOutdoorSwitchOn)?true:sendContrlCommand(airconControlLogic
				.SetIndoorOutdoorSwitch(isIndoorOutdoorSwitchOn, manualOrnot)))
				: false;
	}		
	/***************************************************************/
	/*	 滤网净化 清洁值--gng-->>手机空调是一个逻辑	
	/*	滤网清洗--the g no---控制和显示
	/***************************************************************/
	public  int GetPurifyFN()
	{
		// The purify functions are backed by the logic object's IndoorFilterClear fields; this
		// getter reads GetIndoorFilterClearFN.
		return (airconControlLogic != null ? airconControlLogic.GetIndoorFilterClearFN() : 0);
	}
	/**
	 * 滤网清洗-??--mobile 是一个逻辑有那个家电应该控制和显示
	 * @return
	 */
	public boolean isMobilePurifyOn() {
		// Converts the cached filter-clear flag. setPurifyOn compares against this value.
		return (airconControlLogic != null ? Util
				.changeStringToBoolean(airconControlLogic.GetIndoorFilterClear()) : false);
	}
	
	/**
	 * 滤网清洗设置--mobleair
	 * @param isPurifyOn
	 * @param manualOrnot
	 * @return
	 */
	public boolean setPurifyOn(boolean isPurifyOn, boolean manualOrnot) {
		// Sends SetIndoorFilterClear only when the request differs from isMobilePurifyOn().
		return airconControlLogic != null ? ((isMobilePurifyOn() == isPurifyOn)?true:sendContrlCommand(airconControlLogic
				.SetIndoorFilterClear(isPurifyOn, manualOrnot))) : false;
	}
	
	/*******************************************
	/*	 滤网净化 清洁值--gng-->>手机空调是一个逻辑	
	/*	亮度调节-the g no -----参数值显示
	/* ****************************************/
	/**
	 * 空调亮度图标显示
	 * @return 
	 */
	public int getAirconBrightness()
	{
		// Parses the cached screen-luminance text as an integer. Non-numeric text throws
		// NumberFormatException, and the fallback is 0.
		return (airconControlLogic != null ?Integer.valueOf(airconControlLogic
				.GetScreenLuminance()).intValue() : 0);
	}
	
	/**
	 * 空调亮度设置---mobleair
	 * @param brightness
	 * @param manualOrnot
	 * @return
	 */
	public boolean setAirconBrightness(int brightness, boolean manualOrnot) {
		// The shortcut compares ints, so the cached text is parsed again before each comparison.
		return airconControlLogic != null ? ((getAirconBrightness() == brightness)?true:sendContrlCommand(airconControlLogic
				.SetScreenLuminance(brightness, manualOrnot)))
				: false;
	}
	
	/**
	 * 功率调整--no g--
	 * @return
	 */
	public int GetContrlRate()
	{
		// A read-only int from the logic object with no matching setter in this class; 0 without a
		// logic object.
		return (airconControlLogic != null)?airconControlLogic.GetContrlRate():0;
	}
	/**
	 * 内机房间温度传感器故障 mm-no g---only show
	 * @return
	 */
	public String GetMobileIndoorTemperatureSensorTrouble()
	{
		// The fault and status getters from here on pass the logic object's stored text through
		// unchanged. Without a logic object they return "", so callers get an empty string rather
		// than null from that branch.
		return (airconControlLogic != null)?airconControlLogic.GetIndoorTemperatureSensorTrouble():"";
	}	
	
	/**
	 * 内机管温传感器故障tE-no gn ---only show---不知道哪里会出现出风口温度显示的是这个值，后期会有此问题（只有手机空调显示化空类）
	 * @return
	 */
	public String GetMobileIndoorPipeTemperatureSensorTrouble()
	{
		// Returns the stored pipe-sensor fault text as is; no conversion is applied here.
		return (airconControlLogic != null)?airconControlLogic.GetIndoorPipeTemperatureSensorTrouble():"";
	}	
	
	/**
	 * 内机管湿度传感器故障UH---only show
	 * @return
	 */
	public String GetIndoorHumiditySensorTrouble()
	{
		// Returns the humidity-sensor fault text, or "" without a logic object.
		return (airconControlLogic != null)?airconControlLogic.GetIndoorHumiditySensorTrouble():"";
	}	
	
	/**
	 * 内机排水泵故障dPA--only sshowL---nogn
	 * @return
	 */
	public String GetMobileIndoorDrainsWaterPumpTrouble()
	{
		// Returns the drain-pump fault text, or "" without a logic object.
		return (airconControlLogic != null)?airconControlLogic.GetIndoorDrainsWaterPumpTrouble():"";
	}	
	
	/**
	 * 
	 * 内机风机故障FSL---nognshowly---mobleAir
	 * @return
	 */
	public String GetIndoorFanMotorTrouble()
	{
		// Returns the indoor fan fault text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetIndoorFanMotorTrouble():"";
	}
	
	
	/**
	 * 高温防久保护ps-RU-no g--no show---mobleAir
	 * @return
	 */
	public String GetPioneerGrillingProtectTrouble()
	{
		// Returns the protection status text unchanged, or "" without a logic object.
		return (airconControlLogic != null)?airconControlLogic.GetPioneerGrillingProtectTrouble():"";
	}
	
	
	/**
	 * 
	 * 内机相电压检测故障dUA---nognshowly---mobleAir
	 * @return
	 */
	public String GetIndoorVoltageZeroCrossDetectionTrouble()
	{
		// Returns the voltage-detection fault text, or "" without a logic object.
		return (airconControlLogic != null)?airconControlLogic.GetIndoorVoltageZeroCrossDetectionTrouble():"";
	}
	
	
	/**
	 * 
	 * 内外机通讯故障LC-mobleair
	 * @return
	 */
	public String GetIndoorOutdoorCommunicationTrouble()
	{
		// Returns the communication fault text exactly as parsed by the logic object.
		return (airconControlLogic != null)?airconControlLogic.GetIndoorOutdoorCommunicationTrouble():"";
	}
	
	
	/**
	 * 
	 * 内机与显控通讯故障dIE--regin
	 * @return
	 */
	public String GetIndoorContrlScreenCommunicationTrouble()
	{
		// Returns the display-board communication fault text, or "" without a logic object.
		return (airconControlLogic != null)?airconControlLogic.GetIndoorContrlScreenCommunicationTrouble():"";
	}
	
	
	/**
	 * 
	 * 燃热器与键盘通讯故障---no gn--only show --mobleair
	 * @return
	 */
	public String GetIndoorContrlKeypadCommunicationTrouble()
	{
		// Returns the keypad communication fault text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetIndoorContrlKeypadCommunicationTrouble():"";
	}
	
	
	/**
	 * 
	 * 内机与wifi通讯故障dIF--
	 * @return
	 */
	public String GetIndoorContrlWIFICommunicationTrouble()
	{
		// Returns the WIFI communication fault text, or "" without a logic object.
		return (airconControlLogic != null)?airconControlLogic.GetIndoorContrlWIFICommunicationTrouble():"";
	}
	
	
	/**
	 * 
	 * 内机相与充电通讯治障dIC---nognregin--mobleair
	 * @return
	 */
	public String GetIndoorContrlChargeCommunicationTrouble()
	{
		// Returns the charge-board communication fault text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetIndoorContrlChargeCommunicationTrouble():"";
	}
	
	
	/**
	 * 
	 * 内机EEPROM跟异常dFU
	 * @return
	 */
	public String GetIndoorContrlEEPROMTrouble()
	{
		// Returns the EEPROM fault text, or "" without a logic object.
		return (airconControlLogic != null)?airconControlLogic.GetIndoorContrlEEPROMTrouble():"";
	}
	
	
	//外机----------------------------------------------
	/**------------------------------------------------------------------
	 * 实际运行频率-P--------------------------------------------------
	 * NN-gn-3
	 * @return
	 */
	public String GetRunFrequency()
	{
		// Outdoor values start here. Each is returned as text and never parsed in this class, so
		// its format is whatever the logic object stores.
		return (airconControlLogic != null)?airconControlLogic.GetRunFrequency():"";
	}
	
	
	/**
	 * 目标运行频率-CTA-gn--no show----（11）
	 * @return
	 */
	public String GetTargetFrequency()
	{
		// Returns the target frequency text; this class does no numeric work on it.
		return (airconControlLogic != null)?airconControlLogic.GetTargetFrequency():"";
	}
	/**------------------------------------------------------------------
	 * 驱动频率-dY-gn---only show--，5个数字
	 * gn---mobleair--------------------------------------------------
	 * @return
	 */
	public String GetDriveFrequency()
	{
		// Returns the drive frequency text, with no splitting or padding applied here.
		return (airconControlLogic != null)?airconControlLogic.GetDriveFrequency():"";
	}
	
	
	/**
	 * 外机环境温度-CA/ca----已经加到空调table表
	 * -------该值在空调逻辑表中存在------------------------------------------------------------------------
	 * @return
	 */
	public String GetEnvironmentTemperature()
	{
		// Returns the outdoor ambient temperature text, or "" without a logic object.
		return (airconControlLogic != null)?airconControlLogic.GetEnvironmentTemperature():"";
	}
	
	
	/**
	 * 冷凝温度-dT-------------------------------gn---
	 * @return
	 */
	public String GetCondenserTemperature()
	{
		// Returns the condenser temperature text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetCondenserTemperature():"";
	}
	
	
	/**
	 * 排气温度-ET-------------------------------gn---
	 * @return
	 */
	public String GetExhaustTemperature()
	{
		// Returns the exhaust temperature text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetExhaustTemperature():"";
	}
	
	
	/**
	 * 目标排气温度-EO--------------------------------gn---
	 * @return
	 */
	public String GetTargetExhaustTemperature()
	{
		// Returns the target exhaust temperature text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetTargetExhaustTemperature():"";
	}
	
	
	/**
	 * 外机电子膨胀阀开度-dP-gn---三个数-九个数0+AA*20+BB*3---两格数
	 * @return
	 */
	public String GetOutdoorElectronicExpansion()
	{
		// The opening value is returned raw; this method applies no arithmetic to it.
		return (airconControlLogic != null)?airconControlLogic.GetOutdoorElectronicExpansion():"";
	}
	
	
	/**
	 * A相电压高-UABH---------------------------gn---
	 * @return
	 */
	public String GetUABH()
	{
		// Each of the six voltage getters returns its own stored text, high and low halves
		// separately; this class does not combine them.
		return (airconControlLogic != null)?airconControlLogic.GetUABH():"";
	}

	
	/**
	 * A相电压低-UABL---------------------------gn---
	 * @return
	 */
	public String GetUABL()
	{
		return (airconControlLogic != null)?airconControlLogic.GetUABL():"";
	}	
	
	
	/**
	 * B相电压高-UBCH---------------------------gn---
	 * @return
	 */
	public String GetUBCH()
	{
		return (airconControlLogic != null)?airconControlLogic.GetUBCH():"";
	}


	/**
	 * B相电压低-UBCL---------------------------gn---
	 * @return
	 */
	public String GetUBCL()
	{
		return (airconControlLogic != null)?airconControlLogic.GetUBCL():"";
	}	
	
	
	/**
	 * C相电压高-UCAH---------------------------gn---
	 * @return
	 */
	public String GetUCAH()
	{
		return (airconControlLogic != null)?airconControlLogic.GetUCAH():"";
	}


	/**
	 * C相电压低-UCAL---------------------------gn---
	 * @return
	 */
	public String GetUCAL()
	{
		return (airconControlLogic != null)?airconControlLogic.GetUCAL():"";
	}	
	
	
	/**
	 * Returns the logic object's IAB text unchanged, or "" without a logic object.
	 */
	public String GetIAB()
	{
		return (airconControlLogic != null)?airconControlLogic.GetIAB():"";
	}	
	
	
	/**
	 * Returns the logic object's IBC text unchanged, or "".
	 */
	public String GetIBC()
	{
		return (airconControlLogic != null)?airconControlLogic.GetIBC():"";
	}
	
	
	/**
	 * Returns the logic object's ICA text unchanged, or "".
	 */
	public String GetICA()
	{
		return (airconControlLogic != null)?airconControlLogic.GetICA():"";
	}
	
	
	/**
	 * Returns the logic object's IUV text unchanged, or "".
	 */
	public String GetIUV()
	{
		return (airconControlLogic != null)?airconControlLogic.GetIUV():"";
	}


	/**
	 * 母线电压高-U2H---------------------------gn---
	 * @return
	 */
	public String GetCocurrentBusVoltageH()
	{
		// Returns the high half of the bus voltage as text. The low half is a separate getter, and
		// the two are never joined here.
		return (airconControlLogic != null)?airconControlLogic.GetCocurrentBusVoltageH():"";
	}	
	
	
	/**
	 * 母线电压低-U2L---------------------------gn---
	 * @return
	 */
	public String GetCocurrentBusVoltageL()
	{
		return (airconControlLogic != null)?airconControlLogic.GetCocurrentBusVoltageL():"";
	}
	/**
	 * 四通阀开关--- no G---no show--dPA--??*
	 * @return
	 */
	public String GetFourWayLimen()
	{
		// Returns the four-way valve text, or "" without a logic object.
		return (airconControlLogic != null)?airconControlLogic.GetFourWayLimen():"";
	}	
	
	
	/**
	 * 压缩机实际运行--GN
	 * @return
	 */
	public String GetOutdoorRealityRuning()
	{
		// Returns the compressor running text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetOutdoorRealityRuning():"";
	}	
	
	
	/**
	 * 风机运行--GN-- 
	 * @return
	 */
	public String GetFanRuning()
	{
		// Returns the fan running text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetFanRuning():"";
	}

	
	/**
	 * 外机接管--内机风档---no show
	 * @return
	 */
	public String GetOutdoorForceIndoorWindPosition()
	{
		// The three forced-indoor getters each read their own stored field and return "" without a
		// logic object.
		return (airconControlLogic != null)?airconControlLogic.GetOutdoorForceIndoorWindPosition():"";
	}		
	
	
	/**
	 * 外机接管--内机风速---no show
	 * @return
	 */
	public String GetOutdoorForceIndoorWindSpeed()
	{
		return (airconControlLogic != null)?airconControlLogic.GetOutdoorForceIndoorWindSpeed():"";
	}
	
	
	/**
	 * 外机接管--压缩机--no show
	 * @return
	 */
	public String GetOutdoorForceIndoorStop()
	{
		return (airconControlLogic != null)?airconControlLogic.GetOutdoorForceIndoorStop():"";
	}	
	
	
	/**
	 * Returns the GetShutdownByTemperatureContrl text unchanged, or "".
	 */
	public String GetShutdownByTemperatureContrl()
	{
		return (airconControlLogic != null)?airconControlLogic.GetShutdownByTemperatureContrl():"";
	}	
	
	
	
	/**
	 * 外机电控型号--外机电子膨胀阀开度显示使用-Gn
	 * @return
	 */
	public String GetOne4All()
	{
		
		// Returns the GetOne4All text unchanged, or "" without a logic object.
		return (airconControlLogic != null)?airconControlLogic.GetOne4All():"";
	}
	

	
	public String GetDehumidifierLimen()
	{
		// Returns the GetDehumidifierLimen text unchanged, or "".
		return (airconControlLogic != null)?airconControlLogic.GetDehumidifierLimen():"";
	}
	
	
	
	/**
	 * 外机显示------- 化空类使用
	 * @return
	 */	
	public String GetOutdoorDefrosting()
	{
		// Returns the defrosting status text, or "" without a logic object.
		return (airconControlLogic != null)?airconControlLogic.GetOutdoorDefrosting():"";
	}	
	
	
	
	/**
	 * 外机显示-------化空类使用
	 * @return
	 */
	public String GetOutdoorBypassDefrosting()
	{
		
		// Returns the bypass defrosting text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetOutdoorBypassDefrosting():"";
	}
	

	
	public String GetOilReturn()
	{
		// Returns the GetOilReturn text unchanged, or "".
		return (airconControlLogic != null)?airconControlLogic.GetOilReturn():"";
	}
	
	
	
	/**
	 * 外机故障显示 --- no gn--only show --和右字符串"E"连接使用
	 * @return
	 */
	public String GetOutdoorTroubleDisplay()
	{
		// Only the stored text is returned; building any code string from it is left to the
		// caller.
		return (airconControlLogic != null)?airconControlLogic.GetOutdoorTroubleDisplay():"";
	}	
	
	
	
	/**
	 * 外机EEPROM数据下载 no g--only show 和右字符串"C"连接使用
	 * @return
	 */
	public String GetOutdoorEEPROMDownload()
	{
		// Returns the EEPROM download status text as stored.
		return (airconControlLogic != null)?airconControlLogic.GetOutdoorEEPROMDownload():"";
	}	
	
	
	
	/**
	 * 外机充电板没电 逻辑和显示   GN---和右字符串"PB"连接使用
	 * @return
	 */
	public String GetOutdoorChargeBoard()
	{
		// Returns the charge-board status text as stored.
		return (airconControlLogic != null)?airconControlLogic.GetOutdoorChargeBoard():"";
	}

	
	
	/**
	 * 压缩机晃带加热 no g--only show--,右字符串"rb"连接使用
	 * @return
	 */
	public String GetcompressorRibbonHeater()
	{
		// Returns the ribbon-heater status text as stored.
		return (airconControlLogic != null)?airconControlLogic.GetcompressorRibbonHeater():"";
	}	
	
	
	
	/**
	 * 压缩机机头加热 no g -only show --和右字符串"HH"连接使用
	 * @return
	 */
	public String GetcompressorBeforeHandheat()
	{
		// Returns the compressor pre-heat status text as stored.
		return (airconControlLogic != null)?airconControlLogic.GetcompressorBeforeHandheat():"";
	}	
	
	
	
	/**
	 * 加液状态 显示和逻辑 no g-gn---和右字符串"AH"连接使用
	 * @return
	 */
	public String GetReinflation()
	{
		// Returns the refill status text as stored.
		return (airconControlLogic != null)?airconControlLogic.GetReinflation():"";
	}	
	
	
	
	/**
	 * 内外机模式不匹配 --满足熄灯--和右字符串"EE"连接使用
	 * @return
	 */
	public String GetOutdoorModeClash()
	{
		// Returns the mode-clash status text, or "" without a logic object.
		return (airconControlLogic != null)?airconControlLogic.GetOutdoorModeClash():"";
	}
	
	
	
	/**
	 * 外机EEPROM（dFC）- no g--only show--,和右字符串"EE"连接使用
	 * @return
	 */
	public String GetOutdoorEEPROMTrouble()
	{
		// Returns the outdoor EEPROM fault text as stored.
		return (airconControlLogic != null)?airconControlLogic.GetOutdoorEEPROMTrouble():"";
	}
	
	
	/**
	 * 外机管温传感器故障（tC）mobleair-故障代码
	 * @return
	 */
	public String GetMobileOutdoorPipeTemperatureSensorTrouble()
	{
		// Reads the logic object's GetOutdoorPipeTemperatureSensorTrouble; only this wrapper's
		// name carries the Mobile prefix.
		return (airconControlLogic != null)?airconControlLogic.GetOutdoorPipeTemperatureSensorTrouble():"";
	}	
	
	
	
	/**
	 * 出风口温度传感器故障（dAd） --化空类
	 * @return
	 */
	public String GetOutdoorExhausTemperatureSensorTrouble()
	{
		// Returns the exhaust-sensor fault text, or "".
		return (airconControlLogic != null)?airconControlLogic.GetOutdoorExhausTemperatureSensorTrouble():"";
	}
	
	
	/**
	 * 外机环境温度传感器故障（CA）--和右字符串"AA"连接使用
	 * @return
	 */
	public String GetOutdoorEnvironmentTemperatureSensorTrouble()
	{
		// Returns the ambient-sensor fault text, or "".
		return (airconControlLogic != null)?airconControlLogic.GetOutdoorEnvironmentTemperatureSensorTrouble():"";
	}
	
	
	
	/**
	 * 互感器故障--和右字符串"PF"连接使用
	 * @return
	 */
	public String GetVoltageTransformerTrouble()
	{
		// Returns the transformer fault text, or "" without a logic object.
		return (airconControlLogic != null)?airconControlLogic.GetVoltageTransformerTrouble():"";
	}
	
	
	
	/**
	 * 电流传感器故障（dL）--和右字符串"PF"连接使用
	 * @return---dL---no show---mobleair
	 */
	public String GetCurrentTransformerTrouble()
	{
		// Returns the current-sensor fault text as stored.
		return (airconControlLogic != null)?airconControlLogic.GetCurrentTransformerTrouble():"";
	}
	
	
	
	/**
	 * 外机与驱动通讯故障（LA）---化空类--和右字符串"LE"连接使用
	 * @return
	 */
	public String GetOutdoorContrlDriveCommunicationTrouble()
	{
		// Returns the drive communication fault text as stored.
		return (airconControlLogic != null)?airconControlLogic.GetOutdoorContrlDriveCommunicationTrouble():"";
	}
	
	
	
	/**
	 * 压保1(P1)---外机故障+内机故障
	 * @return
	 */
	public String GetIPMOvercurrentProtect()
	{
		// Each protection getter from here reads its own stored field; none of them combines
		// values or checks the other flags.
		return (airconControlLogic != null)?airconControlLogic.GetIPMOvercurrentProtect():"";
	}

	
	
	/**
	 * 压保2(P2)---外机故障
	 * @return
	 */
	public String GetIPMOverheatingProtect()
	{
		// Returns the IPM overheating text, or "".
		return (airconControlLogic != null)?airconControlLogic.GetIPMOverheatingProtect():"";
	}
	
	
	
	/**
	 * 交流电过压保护（P3）---外机故障+内机故障
	 * @return
	 */
	public String GetAlternatingCurrentOvervoltageProtect()
	{
		// Returns the overvoltage protection text, or "".
		return (airconControlLogic != null)?airconControlLogic.GetAlternatingCurrentOvervoltageProtect():"";
	}		
	
	
	
	/**
	 * 压缩机过压保护（P4）---外机故障+内机故障
	 * @return
	 */
	public String GetAlternatingCurrentUndervoltageProtect()
	{
		// Reads GetAlternatingCurrentUndervoltageProtect; the text is returned unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetAlternatingCurrentUndervoltageProtect():"";
	}		
	
	

	
	/**
	 * 母线电压过压保护（P5）---外机故障+内机故障
	 * @return
	 */
	public String GetBusbarVoltageOvervoltageProtect()
	{
		// Returns the bus overvoltage text, or "".
		return (airconControlLogic != null)?airconControlLogic.GetBusbarVoltageOvervoltageProtect():"";
	}		
	
	
	
	/**
	 * 母线电压欠压保护（P6）---外机故障+内机故障
	 * @return
	 */
	public String GetBusbarVoltageUndervoltageProtect()
	{
		// Returns the bus undervoltage text, or "".
		return (airconControlLogic != null)?airconControlLogic.GetBusbarVoltageUndervoltageProtect():"";
	}		
	
	
	

	public String GetPFCOvercurrentProtect()
	{
		// Returns the GetPFCOvercurrentProtect text unchanged, or "".
		return (airconControlLogic != null)?airconControlLogic.GetPFCOvercurrentProtect():"";
	}
	
	
	/**
	 * 外机过电流保护
	 * @return
	 */
	public String GetOutdoorMaximumCurrentProtect()
	{
		// Returns the maximum-current protection text, or "".
		return (airconControlLogic != null)?airconControlLogic.GetOutdoorMaximumCurrentProtect():"";
	}
	
	
	/**
	 * 外机/环境温度超温保护---外机故障+内机故障--和右字符串"PA"连接使用
	 * @return
	 */
	public String GetOutdooEnvironmentOvertemperatureProtect()
	{
		// Reads GetOutdooEnvironmentOvertemperatureProtect; the text is returned unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetOutdooEnvironmentOvertemperatureProtect():"";
	}
	
	
	
	/**
	 * 排气超温保护--------外机故障---高保---和右字符串"PA"连接使用
	 * @return 
	 */	
	public String GetExhaustOvertemperatureProtect()
	{
		// Returns the exhaust overtemperature text, or "".
		return (airconControlLogic != null)?airconControlLogic.GetExhaustOvertemperatureProtect():"";
	}	
	
	

	
	/**
	 * 压缩机筒壁温保护 --no --only showP7---和右字符串"PA"连接使用
	 * @return
	 */
	public String GetCompressoPipeShellTemperatureProtect()
	{
		// Returns the shell temperature protection text, or "".
		return (airconControlLogic != null)?airconControlLogic.GetCompressoPipeShellTemperatureProtect():"";
	}		
	
	
	
	/**
	 * 内机防冻结保护-------低保--和右字符串"PL"连接使用
	 * @return
	 */
	public String GetIndoorAntiFreezingProtect()
	{
		// Returns the anti-freezing protection text, or "".
		return (airconControlLogic != null)?airconControlLogic.GetIndoorAntiFreezingProtect():"";
	}
	
	
	/**
	 * 外机PFC保护---外机故障---和右字符串"PF"连接使用
	 * @return
	 */
	public String GetOutdoorPFCProtect()
	{
		// Returns the PFC protection text, or "".
		return (airconControlLogic != null)?airconControlLogic.GetOutdoorPFCProtect():"";
	}
	
	
	
	/**
	 * 压缩机启动异常--外机故障---和右字符串"PF"连接使用
	 * @return
	 */
	public String GetCompressoBootFail()
	{
		// Returns the compressor start-failure text, or "".
		return (airconControlLogic != null)?airconControlLogic.GetCompressoBootFail():"";
	}
	

	
	/**
	 * 压缩机失步---外机故障---和右字符串"PF"连接使用
	 * @return
	 */
	public String GetCompressoStepOut()
	{
		// Returns the step-out text, or "".
		return (airconControlLogic != null)?airconControlLogic.GetCompressoStepOut():"";
	}

	

	/**
	 * 电风扇堵转（dF）---外机故障---和右字符串"PF"连接使用
	 * @return
	 */
	public String GetOutdoorFanLockRotor()
	{
		// Returns the fan lock-rotor text, or "".
		return (airconControlLogic != null)?airconControlLogic.GetOutdoorFanLockRotor():"";
	}
	
	
	
	/**
	 * 高低压保护--- no g---只显示---和右字符串"Ph"连接使用---no oversure此状态
	 * @return
	 */
	public String GetOutdoorPieOverloadProtect()
	{
		// Returns the overload protection text, or "".
		return (airconControlLogic != null)?airconControlLogic.GetOutdoorPieOverloadProtect():"";
	}
	
	

	
	/**
	 * 制冷剂泄露提醒 (dE)---no oversure---------------------------oversure-和右字符串"dE"连接使用
	 * @return
	 */
	public String GetRefrigerantLeakage()
	{
		// Returns the refrigerant leakage text, or "".
		return (airconControlLogic != null)?airconControlLogic.GetRefrigerantLeakage():"";
	}
	
	
	
	/**
	 * 机型不匹配---外机故障--和右字符串"LE"连接使用
	 * @return
	 */
	public String GetCompressoModelMismatch()
	{
		// Returns the model-mismatch text, or "".
		return (airconControlLogic != null)?airconControlLogic.GetCompressoModelMismatch():"";
	}
	
	
	
	/**
	 * 系统低频震动保护---和右字符串"SH"连接使用
	 * @return
	 */
	public String GetSystemLowFrequencyVibrationProtect()
	{
		// Returns the vibration protection text, or "".
		return (airconControlLogic != null)?airconControlLogic.GetSystemLowFrequencyVibrationProtect():"";
	}	
	
	
	
	/**
	 * 冷凝超温保护（Ph）---外机故障---和右字符串"Ph"连接使用
	 * @return
	 */
	public String GetOutdoorRadiatorOvertemperatureProtect()
	{
		// Returns the radiator overtemperature text, or "".
		return (airconControlLogic != null)?airconControlLogic.GetOutdoorRadiatorOvertemperatureProtect():"";
	}
	
	
	
	
	/**
	 * 系统高压保护（Ph）---外机故障---和右字符串"dE"连接使用
	 * @return
	 */
	public String GetSystemHypertonusProtect()
	{
		// Returns the high-pressure protection text, or "".
		return (airconControlLogic != null)?airconControlLogic.GetSystemHypertonusProtect():"";
	}

	

	/**
	 * -----------------------------------------------
	 * 逆变器直流母线电压过压故障（dJ）---外机故障和右字符串"dJ"连接使用
	 * @return
	 */
	public String GetInverterCocurrentOvervoltageTrouble()
	{
		// Inverter faults from here are plain pass-throughs as well; each one returns "" without a
		// logic object.
		return (airconControlLogic != null)?airconControlLogic.GetInverterCocurrentOvervoltageTrouble():"";
	}
	
	
	
	/**
	 * 逆变器直流母线电压欠压故障（dC）---外机故障和右字符串"dC"连接使用
	 * @return
	 */
	public String GetInverterCocurrentUndervoltageTrouble()
	{
		// Returns the inverter undervoltage text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetInverterCocurrentUndervoltageTrouble():"";
	}
	
	
	
	/**
	 * 逆变器交流电流采样故障（dI）---外机故障和右字符串"dI"连接使用
	 * @return
	 */
	public String GetInverterCocurrentOvercurrentTrouble()
	{
		// Reads GetInverterCocurrentOvercurrentTrouble; the text is returned unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetInverterCocurrentOvercurrentTrouble():"";
	}
	
	
	/**
	 * 失步故障检测 ---外机故障和右字符串"EJ"连接使用
	 * @return
	 */
	public String GetStepOutDetection()
	{
		// Returns the step-out detection text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetStepOutDetection():"";
	}
	
	
	/**
	 * 速度脉冲故障---外机故障和和第二个字符串"dI"连接使用
	 * @return
	 */
	public String GetSpeedPulseFault()
	{
		// Returns the speed pulse fault text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetSpeedPulseFault():"";
	}
	
	
	/**
	 * 电流脉冲故障---外机故障和和第二个字符串"dI"连接使用
	 * @return
	 */
	public String GetCurrentPulseFault()
	{
		// Returns the current pulse fault text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetCurrentPulseFault():"";
	}
	
	
	/**
	 * 逆变器边沿故障---外机故障---和第二个字符串"EG"连接使用
	 * @return
	 */
	public String GetInverterEdgeFault()
	{
		// Returns the inverter edge fault text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetInverterEdgeFault():"";
	}
	
	
	/**
	 * 逆变器电平故障---外机故障---和第二个字符串"EE"连接使用
	 * @return
	 */
	public String GetInverterLevelFault()
	{
		// Returns the inverter level fault text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetInverterLevelFault():"";
	}
	
	
	/**
	 * PFCIPM模块边沿故障---外机故障---和第二个字符串"EE"连接使用
	 * @return
	 */
	public String GetPFC_IPMEdgeFault()
	{
		// Returns the PFC_IPM edge fault text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetPFC_IPMEdgeFault():"";
	}
	
	
	/**
	 * PFCIPM模块电平故障---外机故障---和第二个字符串"EE"连接使用
	 * @return
	 */
	public String GetPFC_IPMLevelFault()
	{
		// Returns the PFC_IPM level fault text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetPFC_IPMLevelFault():"";
	}

	
	/**
	 * PFC断电异常---外机故障---和第二个字符串"dF"连接使用
	 * @return
	 */
	public String GetPFCPowerCutFault()
	{
		// Returns the PFC power-cut text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetPFCPowerCutFault():"";
	}
	
	
	
	/**
	 * pFC过流故障---外机故障---和第二个字符串"dF"连接使用
	 * @return
	 */
	public String GetPFCOvercurrentFault()
	{
		// Returns the PFC overcurrent fault text, which is a separate field from
		// GetPFCOvercurrentProtect.
		return (airconControlLogic != null)?airconControlLogic.GetPFCOvercurrentFault():"";
	}
	
	
	/**
	 * 逆变器零点电流采样异常---外机故障---和第二个字符串"CF"连接使用
	 * @return
	 */
	public String GetDCVException()
	{
		// Returns the GetDCVException text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetDCVException():"";
	}
	
	
	/**
	 * PFC欠压故障---外机故障---和第二个字符串"CF"连接使用
	 * @return
	 */
	public String GetPFCLowVoltageFault()
	{
		// Returns the PFC low-voltage text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetPFCLowVoltageFault():"";
	}
	
	
	/**
	 * 电流采样偏置异常---外机故障---和第二个字符串"CF"连接使用
	 * @return
	 */
	public String GetADOffsetAnomaliesFault()
	{
		// Returns the AD offset fault text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetADOffsetAnomaliesFault():"";
	}
	
	
	/**
	 * 逆变器PWM逻辑故障---外机故障---和第二个字符串"CF"连接使用
	 * @return
	 */
	public String GetInverterPWMLogicFault()
	{
		// Returns the inverter PWM logic fault text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetInverterPWMLogicFault():"";
	}
	
	
	/**
	 * 逆变器PWM初始故障---外机故障---和第二个字符串"CF"连接使用
	 * @return
	 */
	public String GetInverterPWMInitFault()
	{
		// Returns the inverter PWM init fault text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetInverterPWMInitFault():"";
	}
	
	
	/**
	 * PFC的PWM逻辑故障---外机故障---和第二个字符串"CF"连接使用
	 * @return
	 */
	public String GetPFCPWMLogicFault()
	{
		// Returns the PFC PWM logic fault text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetPFCPWMLogicFault():"";
	}
	
	
	/**
	 * PFC——PWM初始故障---外机故障---和第二个字符串"CF"连接使用
	 * @return
	 */
	public String GetPFC_PWMInitFault()
	{
		// Returns the PFC_PWM init fault text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetPFC_PWMInitFault():"";
	}
	
	
	/**
	 * 逆变器温度异常---外机故障---和第二个字符串"dF"连接使用
	 * @return
	 */
	public String GetTemperatureAnomaly()
	{
		// Returns the temperature anomaly text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetTemperatureAnomaly():"";
	}
	
	
	/**
	 * 电流采样故障---外机故障---和第二个字符串"dC"连接使用
	 * @return
	 */
	public String GetCurrentSamplingFault()
	{
		// Returns the current sampling fault text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetCurrentSamplingFault():"";
	}
	
	
	/**
	 * 电机丢步---外机故障---和第二个字符串"PF"连接使用
	 * @return
	 */
	public String GetMotorDataFault()
	{
		// Returns the GetMotorDataFault text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetMotorDataFault():"";
	}
	
	
	/**
	 * MCE 异常故障---外机故障---和第二个字符串"LE"连接使用
	 * @return
	 */
	public String GetMCEFault()
	{
		// Returns the GetMCEFault text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetMCEFault():"";
	}
	
	
	/**
	 * DC_EEPROM 故障---外机故障---和第二个字符串"LE"连接使用
	 * @return
	 */
	public String GetEEPROMFault()
	{
		// Returns the GetEEPROMFault text, which is separate from both the indoor and the outdoor
		// EEPROM getters above.
		return (airconControlLogic != null)?airconControlLogic.GetEEPROMFault():"";
	}
	
	
	/**---------------------------------------------------------------------------------
	 * 外机盘管过载升频-FTA--------------------------------------------------------------------------------
	 * NN-gn-4--gn---mobleair--------------------------------------------------
	 * @return
	 */
	public String GetOutdoorCoilOverloadUpFrequency()
	{
		// Frequency-limit flags from here are returned as stored text, or "" without a logic
		// object.
		return (airconControlLogic != null)?airconControlLogic.GetOutdoorCoilOverloadUpFrequency():"";
	}
	
	
	/**
	 * 外机盘管过载降频-FTB---------------------------------------------------------------------------------
	 * @return
	 */
	public String GetOutdoorCoilOverloadDownFrequency()
	{
		// Returns the outdoor coil down-frequency text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetOutdoorCoilOverloadDownFrequency():"";
	}
	
	
	/**
	 * 盘管过载升频-FTC---------------------------------------------------------------------------------
	 * @return
	 */
	public String GetIndoorCoilOverloadUpFrequency()
	{
		// Returns the indoor coil up-frequency text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetIndoorCoilOverloadUpFrequency():"";
	}
	
	
	/**
	 * 盘管过载降频-FTD---------------------------------------------------------------------------------
	 * @return
	 */
	public String GetIndoorCoilOverloadDownFrequency()
	{
		// Returns the indoor coil down-frequency text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetIndoorCoilOverloadDownFrequency():"";
	}
	

	/**
	 * 压力升频-FPE---------------------------------------------------------------------------------
	 * @return
	 */
	public String GetPressureUpFrequency()
	{
		// Returns the pressure up-frequency text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetPressureUpFrequency():"";
	}
	
	
	/**
	 * 压力降频-FPF---------------------------------------------------------------------------------
	 * @return
	 */
	public String GetPressureDownFrequency()
	{
		// Returns the pressure down-frequency text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetPressureDownFrequency():"";
	}
	
	
	/**
	 * 内盘管防冻结升频-FTE---------------------------------------------------------------------------------
	 * @return
	 */
	public String GetIndoorCoilFreezingUpFrequency()
	{
		// Returns the freezing up-frequency text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetIndoorCoilFreezingUpFrequency():"";
	}
	
	
	/**
	 * 内盘管防冻结降频-FTF---------------------------------------------------------------------------------
	 * @return
	 */
	public String GetIndoorCoilFreezingDownFrequency()
	{
		// Returns the freezing down-frequency text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetIndoorCoilFreezingDownFrequency():"";
	}
	
	
	/**
	 * 通信降频-FC---------------------------------------------------------------------------------
	 * @return
	 */
	public String GetCommunicationDownFrequency()
	{
		// Returns the communication down-frequency text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetCommunicationDownFrequency():"";
	}
	
	
	
	/**
	 * 压缩限频--FXDj---------------------------------------------------------------------------------
	 */
	public String GetModuleTemperaturelimitFrequency()
	{
		// Returns the GetModuleTemperaturelimitFrequency text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetModuleTemperaturelimitFrequency():"";
	}
	
	
	
	/**
	 * 压缩机电压限制故障-----FXDI---------------------------------------------------------------------------------
	 */
	public String GetModulationRatelimitFrequency()
	{
		// Returns the GetModulationRatelimitFrequency text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetModulationRatelimitFrequency():"";
	}
	
	
	
	/**
	 * 压缩机相电流限制--FXDc---------------------------------------------------------------------------------
	 * @return
	 */
	public String GetPhaseCurrentlimitFrequency()
	{
		// Returns the phase-current limit text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetPhaseCurrentlimitFrequency():"";
	}
	
	
	
	/**
	 * 电力升频 - FXE---------------------------------------------------------------------------------
	 * NN-gn-4
	 * @return
	 */
	public String GetPowerSaveUpFrequency()
	{
		// Returns the power-save up-frequency text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetPowerSaveUpFrequency():"";
	}
	
	
	
	/**
	 * 电力降频 　- FXF---------------------------------------------------------------------------------
	 * @return
	 */
	public String GetPowerSaveDownFrequency()
	{
		// Returns the power-save down-frequency text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetPowerSaveDownFrequency():"";
	}
	
	
	
	/**
	 * 过流 - FXC---------------------------------------------------------------------------------
	 * @return
	 */
	public String GetOvercurrentUpFrequency()
	{
		// Returns the overcurrent up-frequency text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetOvercurrentUpFrequency():"";
	}
	
	
	
	/**
	 * 过流 - FXD---------------------------------------------------------------------------------
	 * @return
	 */
	public String GetOvercurrentDownFrequency()
	{
		// Returns the overcurrent down-frequency text unchanged.
		return (airconControlLogic != null)?airconControlLogic.GetOvercurrentDownFrequency():"";
	}
	
	
	/**
	 * -----------------------------------------------------------------
	 * 内风机转速(高低)-ES*----------------------------------------------
	 * NN-gn-5-------------hex------------------------------------------
	 * @return
	 */
	public String GetIndoorFanSpeedH()
	{
		// The fan speed is returned as stored text with no base conversion; the high and low parts
		// come from separate getters.
		return (airconControlLogic != null)?airconControlLogic.GetIndoorFanSpeedH():"";
	}
	
	
	/**
	 * 内风机转速(底)-ES*-----------------------------------------------
	 * @return
	 */
	public String GetIndoorFanSpeed00L()
	{
		// Returns the low part of the fan speed text; this class never joins it with
		// GetIndoorFanSpeedH.
		return (airconControlLogic != null)?airconControlLogic.GetIndoorFanSpeed00L():"";
	}

	
	
	/**
	 * 前N前M---------------------------------------------------------------------------------
	 * @return
	 */
	public String GetPM25()
	{
		// Returns the raw PM25 text, or "" without a logic object.
		return (airconControlLogic != null)?airconControlLogic.GetPM25():"";
	}
	
	
	
	/**
	 *经过简历离散值之后的PM25-----------------------------------------------------------
	 */
	public String GetPM25Level()
	{
		// Returns the level text as the logic object derives it; no mapping happens here.
		return (airconControlLogic != null)?airconControlLogic.GetPM25Level():"";
	}
	
	
	
	/**
	 * PM25百分比--------------------------------------------------------------------------
	 */
	public String GetPM25Percent()
	{
		// Returns the percent text as stored, or "".
		return (airconControlLogic != null)?airconControlLogic.GetPM25Percent():"";
	}
	
	
	
	/**
	 * 0x43 外情况---mobleair
	 * @return
	 */	
	@Override
	public boolean GetNeedUpdateStatus() {
		// Overrides the superclass query with the logic object's update flag. The fallback is
		// false, so without a logic object no update is reported.
		return (airconControlLogic != null)?airconControlLogic.GetNeedUpdateStatus():false;
	}
	
	/**
	 * 0x43 功能
	 * @return
	 */
	public boolean GetNeedUpdateFun()
	{
		// Returns the logic object's function-update flag, or false without a logic object.
		return (airconControlLogic != null ?airconControlLogic.GetNeedUpdateFun() : false);
	}
	
	/**
	* 将家电设备ID传入logic对象
	*/
	@Override
	public void setApplianceId(String applianceId) {
		// Without a logic object the id is silently dropped, and getApplianceId then keeps
		// returning "".
		if (airconControlLogic != null) {
			airconControlLogic.SetApplianceId(applianceId);
		}
	}
	
	/**
	 * 获取到家电设备ID
	 * @return
	 */	
	@Override
	public String getApplianceId() {
		// The id that DirctGetModel and queryModel use to build their request.
		return airconControlLogic != null ? airconControlLogic.GetApplianceId() : "";
	}
	
	/**
	 * 直接获取设备类型
	 */
	@Override
	public String DirctGetModel()
	{
		// Builds the model request with the static DirctGetDeviceModle from the current id and
		// sends it through sendCommand. The string it returns becomes the result, so this path
		// gives the reply text rather than a success flag.
		return airconControlLogic != null ? sendCommand(HisenseMobileAirConditionLogic.DirctGetDeviceModle(getApplianceId())) : "";
	}
	/**
	 * 获取设备类型
	 */
	@Override
	public String GetModel()
	{
		// Reads the model the logic object has cached; nothing is sent.
		return airconControlLogic != null ? airconControlLogic.GetDeviceModle() : "";
	}
	
	/**
	 * 获取设备类型
	 */
	@Override
	public boolean queryModel() {
		// Sends the same model request as DirctGetModel, but through sendContrlCommand, so only a
		// success flag is returned. The reply is expected to arrive later through ParseResult.
		return airconControlLogic != null ? sendContrlCommand(HisenseMobileAirConditionLogic.DirctGetDeviceModle(getApplianceId())) : false;		
	}

	@Override
	public boolean ParseResult(String result) {
		// The superclass parser runs first. When it accepts the result, the logic object never
		// sees it.
		boolean bresult = super.ParseResult(result);
		if(bresult ==false &&airconControlLogic != null)
		{	
			// Only results the superclass rejected reach parseAtCommand, which updates the cached
			// state that every getter here reads.
			bresult = airconControlLogic.parseAtCommand(result);
			// Logs each fallback parse outcome at error level, whether it succeeded or not.
			Log.e("ParseResult","bresult="+bresult);
			
			// messageResult is called only after a successful parseAtCommand, never after a
			// superclass success.
			if(bresult)
			{
				//record
				messageResult();
			}
		}
		// True if either parser accepted the result. It is false when both rejected it, or when
		// the superclass rejected it and there was no logic object.
		return bresult;
	}
		
	/**
	 * String keys for aircon values. Each identifier differs in style from its text, for example
	 * IS_POWERON_TIMER_ON holds "isPowerOnTimerOn", so readers and writers of these keys should
	 * use the constants rather than retype the text.
	 */
	public interface AirconInfo {

		// 幅风速
		public static final String WIND_MAGNITUDE = "windMagnitude";
		// 快速
		public static final String SLEEP_MODE = "sleepMode";

		public static final String TEMPRATURE = "temprature";

		public static final String POWERON_TIMER_VALUE = "powerOntimerValue";

		public static final String WIND_DIRECT = "windDirect";

		public static final String AIRCON_RUNMODE = "airconRunMode";

		public static final String POWEROFF_TIMER_VALUE = "powerOfftimerValue";

		public static final String IS_PURIFY_ON = "isPurifyOn";

		public static final String IS_SMART_MODE = "isSmartMode";

		public static final String IS_POWER_ON = "isPowerOn";

		public static final String IS_ELECTRICHEAT_ON = "isElectricHeatOn";

		public static final String IS_ENERRGY_SAVING_MODE = "isEnergySavingMode";

		public static final String IS_DUALMODE = "isDualmode";

		public static final String IS_POWERON_TIMER_ON = "isPowerOnTimerOn";

		public static final String IS_POWEROFF_TIMER_ON = "isPowerOffTimerOn";

		public static final String IS_SILENT_MODE = "isSilentMode";

		public static final String IS_QUICKCOLD_ON = "isQuickColdOn";

		public static final String IS_EFFICIENT_ON = "isEfficientOn";

		public static final String IS_SLEEP_ON = "isSleepOn";
		
	}

	/**
	 * Integer run-mode codes from 1 to 5. They are separate from the mode strings such as "cool"
	 * and "heat" that getMode returns, and no method in this class converts between the two.
	 */
	public interface AirconRunmode {

		public static final int RUN_MODE_COLD = 1;

		public static final int RUN_MODE_HEAT = 2;

		public static final int RUN_MODE_DEHUMIDIFY = 3;

		public static final int RUN_MODE_AUTO = 4;

		public static final int RUN_MODE_VENTILATION = 5;

	}
}
