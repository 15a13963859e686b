/*
 * Adapts a dehumidifier to the generic device-control base class. The constructor creates a
 * HisenseDehumidifiersLogic and installs it as the inherited DevicesControlLogic, so this class
 * and its base share one logic object. Setters ask that logic to build a command string and pass
 * it to the inherited sendContrlCommand. Getters return the logic's stored status strings, turning
 * on/off fields into booleans through Util. Device replies go through ParseResult, which tries the
 * base parser before the logic's AT-command parser, while the FN getters forward per-feature
 * values from the logic.
 */
package com.dorvadex.android.livehome.dehumidifiers;

import android.util.Log;

import com.dorvadex.android.livehome.devices.DevicesControl;
import com.dorvadex.android.livehome.devices.IDevicesControl;
import com.dorvadex.android.livehome.util.Util;

public class DehumidifiersControl extends DevicesControl implements IDevicesControl {
	public final static String SYS_CODE = "dehumidifier";
	private final int devid = 21;
	private boolean manualOrnot = true;
	private HisenseDehumidifiersLogic dehumidifiersControlLogic = null;

	/**
	 * The same logic instance is kept twice: in the typed private field, so dehumidifier-specific
	 * methods can be called without a cast, and in the inherited DevicesControlLogic, so the base
	 * class refers to the same object.
	 */
	public DehumidifiersControl() {
		dehumidifiersControlLogic = new HisenseDehumidifiersLogic();
		DevicesControlLogic = dehumidifiersControlLogic;
	}
	
	@Override
	public boolean GetNeedUpdateStatus() {
		// Reports false instead of throwing when no logic object is present.
		if (this.dehumidifiersControlLogic != null) {
			return this.dehumidifiersControlLogic.GetNeedUpdateStatus();
		}
		return false;
	}
	
	public void SetNeedUpdateStatus( boolean status ){
		// Writes the logic's needRefreshData flag directly and has no null guard, so it relies on
		// the constructor having set the logic.
		this.dehumidifiersControlLogic.needRefreshData = status;
	}

	/**
	 * 风速控制
	 * @param windvalue 风速
	 * @return
	 */
	public boolean SetWindSpeed( String windvalue, boolean manualOrnot ) {
		boolean bsend = false;
		// A null result means the logic built no command, so nothing is sent and false is
		// returned. On a non-null result true is returned whatever sendContrlCommand reports.
		String windcontrolvalue = this.dehumidifiersControlLogic.SetWindSpeed( windvalue, manualOrnot );
		if ( windcontrolvalue != null ) {
			sendContrlCommand( windcontrolvalue );
			bsend = true;
		}

		return bsend;
	}
	
	/**
	 * 模式控制，不支持 "heat" 模式
	 * @param modevalue 模式
	 * @return
	 */
	public boolean SetMode( String modevalue, boolean manualOrnot ){
		boolean bsend = false;
		// "heat" is refused before the logic is asked, so no command is built or sent and the call
		// returns false.
		if ( "heat".equals( modevalue ) ) {
			return bsend;
		}
		String mode = this.dehumidifiersControlLogic.SetMode( modevalue, manualOrnot );
		if ( mode != null ) {
			// Logs the built command at error level before it is sent.
			Log.e( "==SetMode=========", mode );
			sendContrlCommand( mode );
			bsend = true;
		}
		
		return bsend;
	}
	
	/**
	 * 定时控制
	 * @param on_off
	 * @param time
	 * @param manualOrnot
	 * @return
	 */
	public boolean SetTimerControl( boolean on_off,  String time, boolean manualOrnot){
		boolean bsend = false;
		String temp = this.dehumidifiersControlLogic.TimerControl( on_off, time, manualOrnot );
		if ( temp != null ) {
			Log.e( "=====SetTimerControl=====", temp );
			sendContrlCommand( temp );
			bsend = true;
		}
		
		return bsend;
	}
	
	/**
	 * 设置湿度  
	 * @param humidity
	 * @param manualOrnot
	 * @return
	 */
	public boolean SetHumidity( int humidity, boolean manualOrnot ){
		boolean bsend = false;
		// Same pattern as SetWindSpeed: true only means a non-null command was handed to
		// sendContrlCommand.
		String temp = this.dehumidifiersControlLogic.SetHumidity( humidity, manualOrnot );
		if ( temp != null ) {

			sendContrlCommand( temp );
			bsend = true;
		}
		
		return bsend;
	}
	
	/**
	 * 电辅加热设置温度
	 * @param temperature
	 * @param manualOrnot
	 * @return
	 */
	public boolean SetTemperature( int temperature,  boolean manualOrnot ){
		boolean bsend = false;
		String temp = this.dehumidifiersControlLogic.SetTemperature( temperature, manualOrnot );
		if ( temp != null ) {
			sendContrlCommand( temp );
			bsend = true;
		}
		
		return bsend;
	}
	
	/**
	 * 电源控制
	 * @param on_off
	 * @return
	 */
	public boolean setPower( boolean on_off, boolean manualOrnot ){
		boolean bsend = false;
		if ( null == this.dehumidifiersControlLogic ) {
			return bsend;
		}
		// Unlike the setters above, the built string is passed on without a null check, and the
		// result is whatever sendContrlCommand returns.
		String temp = this.dehumidifiersControlLogic.setPower( on_off, manualOrnot );
		bsend = sendContrlCommand( temp );
		
		return bsend;
	}
	
	/**
	 * 电辅加热控制
	 * @param on_off
	 * @param manualOrnot
	 * @return
	 */
	public boolean setElectricHeatPower( boolean on_off, boolean manualOrnot ){
		boolean bsend = false;
		if ( null == this.dehumidifiersControlLogic ) {
			return bsend;
		}
		// Same flow as setPower, with the electric-heater command from EletricHeatControl.
		String temp = this.dehumidifiersControlLogic.EletricHeatControl( on_off, manualOrnot );
		bsend = sendContrlCommand( temp );
		
		return bsend;
	}
	
	/**
	 * 水泵控制
	 * @param on_off
	 * @param manualOrnot
	 * @return
	 */
	public boolean setPumpPower( boolean on_off, boolean manualOrnot ){
		boolean bsend = false;
		if ( null == this.dehumidifiersControlLogic ) {
			return bsend;
		}
		// Same flow as setPower, with the water-pump command from WaterPumpControl.
		String temp = this.dehumidifiersControlLogic.WaterPumpControl( on_off, manualOrnot );
		bsend = sendContrlCommand( temp );
		
		return bsend;
	}
	
	/**
	 * 负离子控制
	 * @param on_off
	 * @param manualOrnot
	 * @return
	 */
	public boolean setAnionPower( boolean on_off, boolean manualOrnot ){
		boolean bsend = false;
		if ( null == this.dehumidifiersControlLogic ) {
			return bsend;
		}
		// Same flow as setPower, with the negative-ion command from NegativeIonsControl.
		String temp = this.dehumidifiersControlLogic.NegativeIonsControl( on_off, manualOrnot );
		bsend = sendContrlCommand( temp );
		
		return bsend;
	}
	
	/**
	 * These status getters have no null guard on the logic object and return its strings as they
	 * are.
	 */
	public String getWindSpeed(){
		return this.dehumidifiersControlLogic.getWindSpeedStatus();	
	}
	
	public String getMode(){
		return this.dehumidifiersControlLogic.getModeStatus();	
	}
	
	public String getTimeStatus(){
		return this.dehumidifiersControlLogic.getTimeStatus();		
	}
	
	/**
	 * 获取定时器时间
	 * @return
	 */
	public String getTimerValue(){
		return this.dehumidifiersControlLogic.getTimerValue();
	}
	
	/**
	 * 获取设置的除湿度值
	 * @return
	 */
	public String getSettingHumidityValue(){
		return this.dehumidifiersControlLogic.getSettingHumidityValue();
	}
	
	/**
	 * 获取电辅制热设定的温度
	 * @return
	 */
	public String getEletricHeatingTempratureStatus(){
		return this.dehumidifiersControlLogic.getEletricHeatingTempratureStatus();
	}
	
	/**
	 * 获取共盘出口温度
	 * @return
	 */
	public String getIndoorTempStatus(){
		return this.dehumidifiersControlLogic.getIndoorTempStatus();
	}
	
	/**
	 * 获取电源开关状态
	 * @return
	 */
	public boolean getPowerStatus(){
		String temp = this.dehumidifiersControlLogic.GetPower();
		// The stored power string is turned into a boolean by Util.changeStringToBoolean. The
		// other on/off getters below use the same conversion.
		return  Util.changeStringToBoolean( temp );
	}
	
	/**
	 * 获取电辅开关状态
	 * @return
	 */
	public boolean getEletricHeatingStatus(){
		String temp = this.dehumidifiersControlLogic.getEletricHeatingStatus();;
		return Util.changeStringToBoolean( temp );
	}
	
	/**
	 * 获取水泵开关状态
	 * @return
	 */
	public boolean getWaterPumpStatus(){
		String temp = this.dehumidifiersControlLogic.getWaterPumpStatus();;
		return Util.changeStringToBoolean( temp );
	}
	
	/**
	 * 获取负离子开关状态
	 * @return
	 */
	public boolean getAnionStatus(){
		String temp = this.dehumidifiersControlLogic.getAnionStatus();
		return Util.changeStringToBoolean( temp );
	}
	
	/**
	 * 获取红外键盘控制的状态
	 * @return
	 */
	public String getInfrarediKeypadControl(){
		return this.dehumidifiersControlLogic.getInfrarediKeypadControl();
	}
	
	/**
	 * 获取Wifi模块控制的状态
	 * @return
	 */
	public String getWifiControl(){
		return this.dehumidifiersControlLogic.getWifiControl();
	}
	
	/**
	 * 获取 滤网清洗警告
	 * @return
	 */
	public String getFilterNetCleanWarning(){
		return this.dehumidifiersControlLogic.getFilterNetCleanWarning();
	}
	
	/**
	 * 获取湿度传感器故障
	 * @return
	 */
	public String getHumidSensorError(){
		return this.dehumidifiersControlLogic.getHumidSensorError();
	}
	
	/**
	 * 获取水泵温度故障
	 * @return
	 */
	public String gePumpTempratureError(){
		return this.dehumidifiersControlLogic.gePumpTempratureError();
	}
	
	/**
	 * 获取共盘温度故障
	 * @return
	 */
	public String getIndoorTempratureError(){
		return this.dehumidifiersControlLogic.getIndoorTempratureError();
	}
	
	/**
	 * 获取机器满水警告
	 * @return
	 */
	public String getWaterFullWarning(){
		return this.dehumidifiersControlLogic.getWaterFullWarning();
	}
	
	/**
	 * 获取水泵故障
	 * @return
	 */
	public String getWaterPumpWarning(){
		return this.dehumidifiersControlLogic.getWaterPumpWarning();
	}
	
	/**
	 * 获取当前环境湿度
	 * @return
	 */
	public String getRealHumidityValue(){
		return this.dehumidifiersControlLogic.getRealHumidityValue();
	}
	
	/**
	 * 一次设置电源、模式、风速和湿度；状态已一致时不发送指令
	 * 
	 * @return
	 */
	public boolean SetDehumidifiersSBox( boolean on_off,  String modevalue, String WindSpeed_value, int dan, boolean manualOrnot ){
		if ( null == this.dehumidifiersControlLogic ) {
			return false;
		}
		// Power is compared as a string, produced by Util.changeBooleanToString, to match the
		// format the logic stores. Each getter's result has equals called on it, so a null status
		// would throw here.
		boolean issetPower = this.dehumidifiersControlLogic.GetPower().equals( Util.changeBooleanToString( on_off ) );
		boolean issetMode = this.dehumidifiersControlLogic.getModeStatus().equals( modevalue );
		boolean issetWindspeed = this.dehumidifiersControlLogic.getWindSpeedStatus().equals( WindSpeed_value );
		// The target humidity is compared as its decimal text: for example dan = 55 matches only
		// if the stored value is exactly "55".
		boolean issetDanwei = this.dehumidifiersControlLogic.getSettingHumidityValue().equals( String.valueOf( dan ) );
		boolean bsend = false;
		// Returning true here means a caller sees the same result whether a command was sent or
		// the device already matched.
		if ( issetPower && issetMode && issetWindspeed && issetDanwei) {
			return true;
		}
		
		// When any one of the four values differs, one combined command carries all four,
		// including the ones that already match.
		String command = this.dehumidifiersControlLogic.SetCSSBox( on_off, modevalue, WindSpeed_value, dan, manualOrnot );
		bsend = sendContrlCommand( command );
		
		return bsend;
	}

	@Override
	public String getType() {
		// Returns null, so callers get no type string from this class.
		return null;
	}
	
	public String GetAllModeFN(){
		// The order is continue, normal, auto, electric heat. Each int is appended in decimal with
		// no separator, so 1, 0, 1, 1 gives "1011". A value of two or more digits would merge with
		// its neighbours.
		int[] allmodefn = new int[]{ GetContinueModeFN(),GetNormalModeFN(),GetAutoModeFN(),GetElectricHeatFN()};
		String allModeFN = "";
		for ( int i =0;i< allmodefn.length; i++ ){
			allModeFN += allmodefn[i];
		}
		return allModeFN;
	}
	
	public int GetSmartWindFN(){
		return this.dehumidifiersControlLogic.GetSmartWindFN();
	}
	
	public int GetHighWindFN(){
		return this.dehumidifiersControlLogic.GetHighWindFN();
	}
	
	public int GetMediumWindFN(){
		return this.dehumidifiersControlLogic.GetMediumWindFN();
	}
	
	public int GetLowWindFN(){
		return this.dehumidifiersControlLogic.GetLowWindFN();
	}
	
	public int GetContinueModeFN(){
		return this.dehumidifiersControlLogic.GetContinueModeFN();
	}
	
	public int GetNormalModeFN(){
		return this.dehumidifiersControlLogic.GetNormalModeFN();
	}
	
	public int GetAutoModeFN(){
		// Forwards to the logic's GeAutoModeFN.
		return this.dehumidifiersControlLogic.GeAutoModeFN();
	}
	
	public int GetTimerControlFN(){
		return this.dehumidifiersControlLogic.GetTimerControlFN();
	}
	
	public int GetElectricHeatFN(){
		return this.dehumidifiersControlLogic.GetElectricHeatFN();
	}
	
	public int GetElectricHeatSetTemperatureFN(){
		return this.dehumidifiersControlLogic.GetElectricHeatSetTemperatureFN();
	}
	
	public int GetIndoorHumidityFN(){
		return this.dehumidifiersControlLogic.GetIndoorHumidityFN();
	}
	
	public int GetWaterPumpFN(){
		return this.dehumidifiersControlLogic.GetWaterPumpFN();
	}
	
	public int GetAnionFN(){
		return this.dehumidifiersControlLogic.GetAnionFN();
	}
	
	public int GetElectronicDetectFN(){
		return this.dehumidifiersControlLogic.GetElectronicDetectFN();
	}
	
	/**
	 * Overrides the base class to take the power value from the dehumidifier logic.
	 */
	@Override
	public int GetPowerFN(){
		return this.dehumidifiersControlLogic.GetPowerFN();
	}
	
	public int GetEEPROMWriteFN(){
		return this.dehumidifiersControlLogic.GetEEPROMWriteFN();
	}
	
	public int Get7ReserverdFN(){
		return this.dehumidifiersControlLogic.Get7ReserverdFN();
	}
	
	public int Get8ReserverdFN(){
		return this.dehumidifiersControlLogic.Get8ReserverdFN();
	}
	
	@Override
	public boolean ParseResult(String result) {
		// The base parser gets the reply first. The AT-command parser runs only when the base
		// parser rejects it.
		boolean bresult = super.ParseResult(result);
		if( false == bresult){

			if ( this.dehumidifiersControlLogic != null) {
				bresult = this.dehumidifiersControlLogic.parseAtCommand( result );
				// messageResult is called only after the AT-command parse succeeds, not when the
				// base parser already accepted the reply.
				if ( bresult ) {
					messageResult();
				}
			}
		}
		
		return bresult;
	}
}
