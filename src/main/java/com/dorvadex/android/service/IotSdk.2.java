package com.dorvadex.android.service;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps IIotSdk getters onto the native SDK. Each plain getter passes two strings: the func name to
 * request and the reply key to read. Both are matched as exact strings, so a key must stay exactly
 * as written even where it differs from the method name.
 */
public class IotSdk implements IIotSdk {
	private IotService iotService = null;

	@Override
	public int getAirconOutCoilerSensorErr(String deviceId) {
		// The first argument is the func sent to the native side and the second is the reply key.
		// They are independent: several getters below read a key unlike their own name.
		return getIntValue("getAirconOutCoilerSensorErr","OutCoilerSnrErr", deviceId);
	}

	@Override
	public int getAirconOutConflictErr(String deviceId) {
		return getIntValue("getAirconOutConflictErr","OutConflictErr", deviceId);
	}

	@Override
	public int getAirconOutControlDriveCommErr(String deviceId) {
		return getIntValue("getAirconOutControlDriveCommErr","OutCtlDrvCommErr", deviceId);
	}

	@Override
	public int getAirconOutDefrost(String deviceId) {
		return getIntValue("getAirconOutDefrost","OutDefrost", deviceId);
	}

	@Override
	public int getAirconOutEEPROMDownload(String deviceId) {
		return getIntValue("getAirconOutEEPROMDownload","OutEPMDL", deviceId);
	}

	@Override
	public int getAirconOutEEPROMErr(String deviceId) {
		return getIntValue("getAirconOutEEPROMErr","OutEPMErr", deviceId);
	}

	@Override
	public int getAirconOutElectSwellTemp(String deviceId) {
		return getIntValue("getAirconOutElectSwellTemp","OutESwellTemp", deviceId);
	}

	@Override
	public int getAirconOutFoceInPowerOff(String deviceId) {
		return getIntValue("getAirconOutFoceInPowerOff","OutFoceInPOff", deviceId);
	}

	@Override
	public int getAirconOutFoceInWindGate(String deviceId) {
		return getIntValue("getAirconOutFoceInWindGate","OutFoceInWGate", deviceId);
	}

	@Override
	public int getAirconOutFoceInWindSpeed(String deviceId) {
		return getIntValue("getAirconOutFoceInWindSpeed","OutFoceInWRate", deviceId);
	}

	@Override
	public int getAirconOutMaxCurrentProtect(String deviceId) {
		return getIntValue("getAirconOutMaxCurrentProtect","OutMaxC", deviceId);
	}

	@Override
	public int getAirconOutPFCProtect(String deviceId) {
		return getIntValue("getAirconOutPFCProtect","OutPFC", deviceId);
	}

	@Override
	public int getAirconOutRadiatorHTemp(String deviceId) {
		return getIntValue("getAirconOutRadiatorHTemp","OutRadiatorHTemp", deviceId);
	}

	@Override
	public int getAirconOutRealRunWork(String deviceId) {
		return getIntValue("getAirconOutRealRunWork","OutRWork", deviceId);
	}

	@Override
	public int getAirconOutShowError(String deviceId) {
		return getIntValue("getAirconOutShowError","ShowOutErr", deviceId);
	}

	@Override
	public int getAirconOutSideDefrost(String deviceId) {
		return getIntValue("getAirconOutSideDefrost","OutSideDefrost", deviceId);
	}

	@Override
	public int getAirconOutTemp(String deviceId) {
		return getIntValue("getAirconOutTemp","OutTemp", deviceId);
	}
	/**
	 * Unlike getAirconOutTemp, this skips getIntValue and queries the native layer directly. It
	 * reads the reply's "enable" field, not "OutTemp". It returns -1 when building the request or
	 * parsing the reply throws JSONException, so a reply whose "enable" is -1 cannot be told apart
	 * from a failure.
	 */
	@Override
	public int getAirconOutTempFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		// Returned unchanged when any step below throws JSONException.
		int value = -1;
		try {
			// Every FN method in this class sends this same version string with its request.
			jsondata.put("ver", "1.0.3");
			// The func literal is the plain getter's name, not this method's name, so renaming
			// either Java method must not change this string.
			jsondata.put("func", "getAirconOutTemp");
			jsondata.put("deviceId", deviceId);
			// The reply comes back as a JSON string. Only JSONException is caught here, so any
			// other exception from this line reaches the caller.
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			// getInt throws JSONException when "enable" is missing or not convertible to an int.
			// That lands in the catch and leaves value at -1.
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			// The failure is only printed; the caller gets -1 and no exception.
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public int getAirconOutTempSensorErr(String deviceId) {
		return getIntValue("getAirconOutTempSensorErr","OutTempSnrErr", deviceId);
	}

	@Override
	public int getAirconOutUnderTempProtect(String deviceId) {
		return getIntValue("getAirconOutUnderTempProtect","OutUnderTemp", deviceId);
	}

	@Override
	public int getAirconOutWindMotorLock(String deviceId) {
		return getIntValue("getAirconOutWindMotorLock","OutWindMotorLR", deviceId);
	}

	@Override
	public int getAirconOutWindMotorSpeed(String deviceId) {
		return getIntValue("getAirconOutWindMotorSpeed","OutWindMotorSpeed", deviceId);
	}

	@Override
	public int getAirconOverCurrentDown(String deviceId) {
		return getIntValue("getAirconOverCurrentDown","OverCToDown", deviceId);
	}

	@Override
	public int getAirconOverCurrentNoUp(String deviceId) {
		return getIntValue("getAirconOverCurrentNoUp","OverCNoUp", deviceId);
	}

	@Override
	public int getAirconPFCIPMEdgErr(String deviceId) {
		return getIntValue("getAirconPFCIPMEdgErr","PFCIPMEdgErr", deviceId);
	}

	@Override
	public int getAirconPFCIPMLevelErr(String deviceId) {
		return getIntValue("getAirconPFCIPMLevelErr","PFCIPMEdgErr", deviceId);
	}

	@Override
	public int getAirconPFCLowVolCheckErr(String deviceId) {
		return getIntValue("getAirconPFCLowVolCheckErr", "PFCLowVCheckErr", deviceId);
	}

	@Override
	public int getAirconPFCOffCheckErr(String deviceId) {
		return getIntValue("getAirconPFCOffCheckErr", "PFCPOffCheckErr", deviceId);
	}

	@Override
	public int getAirconPFCOverCurrentCheckErr(String deviceId) {
		return getIntValue("getAirconPFCOverCurrentCheckErr", "PFCOverCCheckErr", deviceId);
	}

	@Override
	public int getAirconPFCOverCurrentProtect(String deviceId) {
		return getIntValue("getAirconPFCOverCurrentProtect", "PFCOverC", deviceId);
	}

	@Override
	public int getAirconPFCPWMInitErr(String deviceId) {
		return getIntValue("getAirconPFCPWMInitErr", "PFCPWMInitErr", deviceId);
	}

	@Override
	public int getAirconPFCPWMLogicSetErr(String deviceId) {
		return getIntValue("getAirconPFCPWMLogicSetErr", "PFCPWMLgcSetErr", deviceId);
	}

	@Override
	public int getAirconPM25Level(String deviceId) {
		return getIntValue("getAirconPM25Level", "HasPM25Detect", deviceId);
	}

	@Override
	public int getAirconPhaseCLLimit(String deviceId) {
		return getIntValue("getAirconPhaseCLLimit", "PhaseCLimit", deviceId);
	}

	@Override
	public int getAirconPower(String deviceId) {
		return getIntValue("getAirconPower", "Power", deviceId);
	}
	/**
	 * Same request as getAirconOutTempFN with func "getAirconPower"; returns "enable" or -1 on
	 * JSONException.
	 */
	@Override
	public int getAirconPowerFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", "1.0.3");
			jsondata.put("func", "getAirconPower");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public int getAirconPumpAir(String deviceId) {
		return getIntValue("getAirconPumpAir", "PumpAir", deviceId);
	}

	@Override
	public int getAirconRTPowerOff(String deviceId) {
		return getIntValue("getAirconRTPowerOff", "RTPowerOff", deviceId);
	}
	
	/**
	 * Same request as getAirconOutTempFN with func "getAirconRTPowerOff"; returns "enable" or -1.
	 */
	@Override
	public int getAirconRTPowerOffFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", "1.0.3");
			jsondata.put("func", "getAirconRTPowerOff");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public String getAirconRTPowerOffHour(String deviceId) {
		return getStringValue("getAirconRTPowerOffHour", "RTPowerOffHour", deviceId);
	}

	/**
	 * Returns an int taken from "enable", even though getAirconRTPowerOffHour returns a String;
	 * the two read different reply fields.
	 */
	@Override
	public int getAirconRTPowerOffHourFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", "1.0.3");
			jsondata.put("func", "getAirconRTPowerOffHour");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}


	@Override
	public String getAirconRTPowerOffMins(String deviceId) { 
		return getStringValue("getAirconRTPowerOffMins", "RTPowerOffMins", deviceId);
	}
	/**
	 * Returns an int from "enable", while getAirconRTPowerOffMins returns a String.
	 */
	@Override
	public int getAirconRTPowerOffMinsFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", "1.0.3");
			jsondata.put("func", "getAirconRTPowerOffMins");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public int getAirconRTPowerOn(String deviceId) {
		return getIntValue("getAirconRTPowerOn", "RTPowerOn", deviceId);
	}
	/**
	 * Same request as getAirconOutTempFN with func "getAirconRTPowerOn"; returns "enable" or -1.
	 */
	@Override
	public int getAirconRTPowerOnFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", "1.0.3");
			jsondata.put("func", "getAirconRTPowerOn");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public String getAirconRTPowerOnHour(String deviceId) {
		return getStringValue("getAirconRTPowerOnHour", "RTPowerOnHour", deviceId);
	}

	/**
	 * Returns an int from "enable", while getAirconRTPowerOnHour returns a String.
	 */
	@Override
	public int getAirconRTPowerOnHourFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", "1.0.3");
			jsondata.put("func", "getAirconRTPowerOnHour");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public String getAirconRTPowerOnMins(String deviceId) {
		return getStringValue("getAirconRTPowerOnMins", "RTPowerOnMins", deviceId);
	}

	/**
	 * Returns an int from "enable", while getAirconRTPowerOnMins returns a String.
	 */
	@Override
	public int getAirconRTPowerOnMinsFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", "1.0.3");
			jsondata.put("func", "getAirconRTPowerOnMins");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public int getAirconRealityTemp(String deviceId) {
		return getIntValue("getAirconRealityTemp", "HumInnerTemp", deviceId);
	}

	@Override
	public int getAirconRefrigeranLeak(String deviceId) {
		return getIntValue("getAirconRefrigeranLeak", "RefrigerantLeak", deviceId);
	}

	@Override
	public int getAirconRunRate(String deviceId) {
		return getIntValue("getAirconRunRate", "RunRate", deviceId); 
	}

	@Override
	public int getAirconScreen(String deviceId) {
		// The reply key must stay spelled "PanelLihgt" to match the field the device sends.
		return getIntValue("getAirconScreen", "PanelLihgt", deviceId);
	}

	@Override
	public int getAirconScreenBrightness(String deviceId) {
		return getIntValue("getAirconScreenBrightness", "Brightness", deviceId);
	}
	/**
	 * Same request as getAirconOutTempFN with func "getAirconScreenBrightness"; returns "enable"
	 * or -1.
	 */
	@Override
	public int getAirconScreenBrightnessFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", "1.0.3");
			jsondata.put("func", "getAirconScreenBrightness");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}
	/**
	 * Same request as getAirconOutTempFN with func "getAirconScreen", not the "PanelLihgt" key;
	 * returns "enable" or -1.
	 */
	@Override
	public int getAirconScreenFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", "1.0.3");
			jsondata.put("func", "getAirconScreen");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public int getAirconSetHumi(String deviceId) {
		return getIntValue("getAirconSetHumi", "Humi", deviceId);
	}

	@Override
	public int getAirconSetTemp(String deviceId) {
		return getIntValue("getAirconSetTemp", "SetTemp", deviceId);
	}
	/**
	 * Same request as getAirconOutTempFN with func "getAirconSetTemp"; returns "enable" or -1.
	 */
	@Override
	public int getAirconSetTempFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", "1.0.3");
			jsondata.put("func", "getAirconSetTemp");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public int getAirconShare(String deviceId) {
		return getIntValue("getAirconShare", "ShareECO", deviceId);
	}

	@Override
	public int getAirconShareECOLimit(String deviceId) {
		return getIntValue("getAirconShareECOLimit", "ShareECOLimit", deviceId);
	}

	@Override
	public int getAirconShareECONoUp(String deviceId) {
		return getIntValue("getAirconShareECONoUp", "ShareECONoUp", deviceId);
	}
	/**
	 * Same request as getAirconOutTempFN with func "getAirconShare"; returns "enable" or -1.
	 */
	@Override
	public int getAirconShareFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", "1.0.3");
			jsondata.put("func", "getAirconShare");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public String getAirconSleepMode(String deviceId) {
		// The plain getter returns a String, but getAirconSleepModeFN returns the int "enable"
		// field instead.
		return getStringValue("getAirconSleepMode", "SleepMode", deviceId);
	}
	@Override
	public int getAirconSleepModeFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", "1.0.3");
			jsondata.put("func", "getAirconSleepMode");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public int getAirconSpeedPulseErr(String deviceId) {
		return getIntValue("getAirconSpeedPulseErr", "SpeedPulseLackPhase", deviceId);
	}

	@Override
	public int getAirconStepOutCheck(String deviceId) {
		return getIntValue("getAirconStepOutCheck", "StepOutCheck", deviceId);
	}

	@Override
	public int getAirconTagetRate(String deviceId) {
		return getIntValue("getAirconTagetRate", "TGTRate", deviceId);
	}

	@Override
	public int getAirconTagetVentingTemp(String deviceId) {
		// Reads the same "VentingTemp" key as getAirconVentingTemp; only the func name sent
		// differs between the two.
		return getIntValue("getAirconTagetVentingTemp", "VentingTemp", deviceId);
	}

	@Override
	public int getAirconTempCtlPowerOff(String deviceId) {
		return getIntValue("getAirconTempCtlPowerOff", "TempCtlPOff", deviceId);
	}

	@Override
	public int getAirconTempErr(String deviceId) {
		return getIntValue("getAirconTempErr", "TempErr", deviceId);
	}

	@Override
	public int getAirconTempValueSwitch(String deviceId) {
		return getIntValue("getAirconTempValueSwitch", "FahOrCenti", deviceId);
	}

	@Override
	public int getAirconTransformerSensorErr(String deviceId) {
		return getIntValue("getAirconTransformerSensorErr", "TransformerSnrErr", deviceId);
	}

	@Override
	public String getAirconUABH(String deviceId) {
		return getStringValue("getAirconUABH", "UABH", deviceId);
	}

	@Override
	public String getAirconUABL(String deviceId) {
		return getStringValue("getAirconUABL", "UABL", deviceId);
	}

	@Override
	public String getAirconUBCH(String deviceId) {
		return getStringValue("getAirconUBCH", "UBCH", deviceId);
	}

	@Override
	public String getAirconUBCL(String deviceId) {
		return getStringValue("getAirconUBCL", "UBCL", deviceId);
	}

	@Override
	public String getAirconUCAH(String deviceId) {
		return getStringValue("getAirconUCAH", "UCAH", deviceId);
	}

	@Override
	public String getAirconUCAL(String deviceId) {
		return getStringValue("getAirconUCAL", "UCAL", deviceId);
	}

	@Override
	public String getAirconVOCLevel(String deviceId) {
		return getStringValue("getAirconVOCLevel", "VOCLevel", deviceId);
	}

	@Override
	public int getAirconVOCValid(String deviceId) {
		return getIntValue("getAirconVOCValid", "VOCValid", deviceId);
	}

	@Override
	public int getAirconVentingTemp(String deviceId) {
		return getIntValue("getAirconVentingTemp", "VentingTemp", deviceId);
	}

	@Override
	public int getAirconVentingTempOverProtect(String deviceId) {
		return getIntValue("getAirconVentingTempOverProtect", "VentingTempOver", deviceId);
	}

	@Override
	public int getAirconVentingTempSeneorErr(String deviceId) {
		 return getIntValue("getAirconVentingTempSeneorErr", "VentingTempSnrErr", deviceId);
	}

	@Override
	public int getAirconVerticalWindCtrl(String deviceId) {
		return getIntValue("getAirconVerticalWindCtrl", "VWindSet", deviceId); 
	}

	/**
	 * Same request as getAirconOutTempFN with func "getAirconVerticalWindCtrl"; returns "enable"
	 * or -1.
	 */
	@Override
	public int getAirconVerticalWindCtrlFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", "1.0.3");
			jsondata.put("func", "getAirconVerticalWindCtrl");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public String getAirconVerticalWindMode(String deviceId) {
		return getStringValue("getAirconVerticalWindMode", "VSweptMode", deviceId); 
	}
	/**
	 * Returns an int from "enable", while getAirconVerticalWindMode returns a String.
	 */
	@Override
	public int getAirconVerticalWindModeFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", "1.0.3");
			jsondata.put("func", "getAirconVerticalWindMode");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public String getAirconWindSpeed(String deviceId) {
		return getStringValue("getAirconWindSpeed", "WindSpeed", deviceId);
	}
	/**
	 * Returns an int from "enable", while getAirconWindSpeed returns a String.
	 */
	@Override
	public int getAirconWindSpeedFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", "1.0.3");
			jsondata.put("func", "getAirconWindSpeed");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public int getAirconWindWork(String deviceId) {
		return getIntValue("getAirconWindWork", "WindMWork", deviceId); 
	}

	@Override
	public String getBoxCO2Val(String deviceId) {
		return getStringValue("getBoxCO2Val", "CO2Val", deviceId); 
	}

	@Override
	public String getBoxH2COVal(String deviceId) {
		return getStringValue("getBoxH2COVal", "H2COVal", deviceId); 
	}

	@Override
	public String getBoxHumiLevel(String deviceId) {
		return getStringValue("getBoxHumiLevel", "HumiLevel", deviceId); 
	}

	@Override
	public String getBoxInHumi(String deviceId) {
		return getStringValue("getBoxInHumi", "InHumi", deviceId); 
	}

	@Override
	public String getBoxInTemp(String deviceId) {
		return getStringValue("getBoxInTemp", "InTemp", deviceId); 
	}

	@Override
	public String getBoxMode(String deviceId) {
		// Box and dehumidifier getters both read the key "Mode"; only the func name tells the
		// requests apart.
		return getStringValue("getBoxMode", "Mode", deviceId); 
	}

	@Override
	public String getBoxPm25Val(String deviceId) {
		return getStringValue("getBoxPm25Val", "Pm25Val", deviceId); 
	}

	@Override
	public String getBoxTempLevel(String deviceId) {
		return getStringValue("getBoxTempLevel", "TempLevel", deviceId); 
	}
	
	@Override
	public int getCounterNumber(String deviceId) {
		return getIntValue("getCounterNumber", "CounterNumber", deviceId); 
	}
	
	@Override
	public int getCurtainPos(String deviceId) {
		return getIntValue("getCurtainPos", "Pos", deviceId); 
	}

	@Override
	public int getCurtainPosValid(String deviceId) {
		return getIntValue("getCurtainPosValid", "PosValid", deviceId); 
	}

	@Override
	public int getCurtainPower(String deviceId) {
		return getIntValue("getCurtainPower", "OCstat", deviceId); 
	}

	@Override
	public int getCurtainPowerValid(String deviceId) {
		return getIntValue("getCurtainPowerValid", "OCValid", deviceId); 
	}
	
	@Override
	public int getDehumiAnion(String deviceId) {
		return getIntValue("getDehumiAnion", "Anion", deviceId); 
	}
	/**
	 * Same request as getAirconOutTempFN with func "getDehumiAnion"; returns "enable" or -1.
	 */
	@Override
	public int getDehumiAnionFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", "1.0.3");
			jsondata.put("func", "getDehumiAnion");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}
	
	@Override
	public int getDehumiElecHeat(String deviceId) {
		return getIntValue("getDehumiElecHeat", "EHeating", deviceId); 
	}
	/**
	 * Same request as getAirconOutTempFN with func "getDehumiElecHeat"; returns "enable" or -1.
	 */
	@Override
	public int getDehumiElecHeatFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", "1.0.3");
			jsondata.put("func", "getDehumiElecHeat");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}
	
	@Override
	public int getDehumiElecHeatTemp(String deviceId) {
		return getIntValue("getDehumiElecHeatTemp", "EheatingTemp", deviceId); 
	}
	
	@Override
	public int getDehumiFilterCleanWarning(String deviceId) {
		return getIntValue("getDehumiFilterCleanWarning", "SteamStrainer", deviceId); 
	}

	@Override
	public int getDehumiHumiSnrErr(String deviceId) {
		return getIntValue("getDehumiHumiSnrErr", "HumiSnrErr", deviceId); 
	}
	
	@Override
	public String getDehumiMode(String deviceId) {
		return getStringValue("getDehumiMode", "Mode", deviceId); 
	}	
	
	@Override
	public int getDehumiPipeTempSnrErr(String deviceId) {
		return getIntValue("getDehumiPipeTempSnrErr", "PipeTempSnrErr", deviceId); 
	}
	
	@Override
	public int getDehumiPower(String deviceId) {
		return getIntValue("getDehumiPower", "Power", deviceId); 
	}
	
	@Override
	public int getDehumiPump(String deviceId) {
		return getIntValue("getDehumiPump", "PumpSet", deviceId); 
	}
}
