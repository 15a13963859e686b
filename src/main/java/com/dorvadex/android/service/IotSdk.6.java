package com.dorvadex.android.service;

import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns each typed device command into one JSON request string and passes it to the native layer
 * through blinkSet. Every request carries "ver", "func", "deviceId" and the command's own fields.
 * The "func" value always equals the Java method name, so renaming a method must leave that string
 * unchanged.
 */
public class IotSdk implements IIotSdk {

    /**
     * Must be set before any command method is called. Only setHandler checks it for null; every
     * other method dereferences it directly and throws NullPointerException while it is null.
     */
    private IotService iotService = null;

	@Override
	public int setAirconBacklight(String deviceId, int light, int sound) {
		// This is the pattern every command method below follows: build the object, then send its
		// toString() form. No range checks are made and deviceId is not validated, so values go
		// out exactly as passed. For example, light 1 and sound 0 give a payload holding
		// "func":"setAirconBacklight", "light":1 and "sound":0 next to "ver" and "deviceId".
		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setAirconBacklight");
			json.put("deviceId", deviceId);
			json.put("light", light);
			json.put("sound", sound);

		} catch (JSONException e) {

			// The keys are non-null literals and the values are ints or Strings, so this catch is
			// not expected to trigger. If it did, the exception would only be printed and the
			// request would still be sent with whatever keys were added before the failure.
			e.printStackTrace();
		}

		// The int from blinkSet is returned unchanged; this class gives it no meaning of its own.
		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setAirconBrightness(String deviceId, int brightness, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setAirconBrightness");
			json.put("deviceId", deviceId);
			json.put("brightness", brightness);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setAirconDualMode(String deviceId, int isDualMode, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setAirconDualMode");
			json.put("deviceId", deviceId);
			json.put("isDualMode", isDualMode);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());
	}

	@Override
	public int setAirconEfficient(String deviceId, int fastCooling, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setAirconEfficient");
			json.put("deviceId", deviceId);
			json.put("fastCooling", fastCooling);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());
	}

	@Override
	public int setAirconElecHeat(String deviceId, int electricalHeating,
			int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setAirconElecHeat");
			json.put("deviceId", deviceId);
			json.put("electricalHeating", electricalHeating);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setAirconEnergySave(String deviceId, int energySaving, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setAirconEnergySave");
			json.put("deviceId", deviceId);
			json.put("energySaving", energySaving);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());
	}

	@Override
	public int setAirconGetAllFunctions(String deviceId, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setAirconGetAllFunctions");
			json.put("deviceId", deviceId);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setAirconGetAllStatus(String deviceId, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setAirconGetAllStatus");
			json.put("deviceId", deviceId);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setAirconHorizontalWind(String deviceId, int windControl,
			int leftWindSwing, int rightWindSwing, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setAirconHorizontalWind");
			json.put("deviceId", deviceId);
			json.put("windControl", windControl);
			json.put("leftWindSwing", leftWindSwing);
			json.put("rightWindSwing", rightWindSwing);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());
	}

	@Override
	public int setAirconLEDLight(String deviceId, int light, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setAirconLEDLight");
			json.put("deviceId", deviceId);
			// This uses the same "light" key as setAirconBacklight and setAirconScreenLight. Only
			// the "func" value differs between the three payloads.
			json.put("light", light);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setAirconMode(String deviceId, String mode, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setAirconMode");
			json.put("deviceId", deviceId);
			// org.json removes a key when its value is null. A null mode, or any other null String
			// argument including deviceId, sends the request without that key rather than with a
			// null value.
			json.put("mode", mode);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());
	}

	@Override
	public int setAirconMuteMode(String deviceId, int isMuteModeOn, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setAirconMuteMode");
			json.put("deviceId", deviceId);
			json.put("isMuteModeOn", isMuteModeOn);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setAirconPower(String deviceId, int power, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setAirconPower");
			json.put("deviceId", deviceId);
			json.put("power", power);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setAirconRTimePowerOff(String deviceId, int rtPowerOff,
			String rtHour, String rtMins, String rtPowerOffHour,
			String rtPowerOffMins, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setAirconRTimePowerOff");
			json.put("deviceId", deviceId);
			// These keys use the upper-case "RT" spelling, not the camel-case parameter names. The
			// hour and minute parts are Strings sent verbatim, with no padding or range check, so
			// "8" and "08" produce different payloads.
			json.put("RTPowerOff", rtPowerOff);
			json.put("RTHour", rtHour);
			json.put("RTMins", rtMins);
			json.put("RTPowerOffHour", rtPowerOffHour);
			json.put("RTPowerOffMins", rtPowerOffMins);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());
	}

	@Override
	public int setAirconRTimePowerOn(String deviceId, int rtPowerOn,
			String rtHour, String rtMins, String rtPowerOnHour,
			String rtPowerOnMins, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setAirconRTimePowerOn");
			json.put("deviceId", deviceId);
			json.put("RTPowerOn", rtPowerOn);
			json.put("RTHour", rtHour);
			json.put("RTMins", rtMins);
			json.put("RTPowerOnHour", rtPowerOnHour);
			json.put("RTPowerOnMins", rtPowerOnMins);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());
	}

	@Override
	public int setAirconScreenLight(String deviceId, int light, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setAirconScreenLight");
			json.put("deviceId", deviceId);
			json.put("light", light);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setAirconSleepMode(String deviceId, String sleepMode, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setAirconSleepMode");
			json.put("deviceId", deviceId);
			json.put("sleepMode", sleepMode);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setAirconTemp(String deviceId, int temperature, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setAirconTemp");
			json.put("deviceId", deviceId);
			json.put("temperature", temperature);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setAirconVerticalWind(String deviceId, String airDoorPosition,
			int airDoorControl, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setAirconVerticalWind");
			json.put("deviceId", deviceId);
			json.put("airDoorPosition", airDoorPosition);
			json.put("airDoorControl", airDoorControl);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setAirconWindSpeed(String deviceId, String speed, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setAirconWindSpeed");
			json.put("deviceId", deviceId);
			json.put("speed", speed);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setBoxGetAllStatus(String deviceId) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setBoxGetAllStatus");
			json.put("deviceId", deviceId);
			// Box commands take no sound argument, and "sound" is always sent as 0.
			json.put("sound", 0);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setBoxHumiLevel(String deviceId, String level) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setBoxHumiLevel");
			json.put("deviceId", deviceId);
			json.put("level", level);
			json.put("sound", 0);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setBoxMode(String deviceId, String mode) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setBoxMode");
			json.put("deviceId", deviceId);
			json.put("mode", mode);
			json.put("sound", 0);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setBoxSmartCtrl(String deviceId, int smartCtrl) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setBoxSmartCtrl");
			json.put("deviceId", deviceId);
			// smartCtrl is sent as a JSON string, so 1 becomes "1" rather than the number 1,
			// unlike the int fields of most other commands.
			json.put("smartCtrl", Integer.toString(smartCtrl));
			json.put("sound", 0);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setBoxTempLevel(String deviceId, String level) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setBoxTempLevel");
			json.put("deviceId", deviceId);
			json.put("level", level);
			json.put("sound", 0);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setBoxTransCmd(String deviceId, String passThrough) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setBoxTransCmd");
			json.put("deviceId", deviceId);
			// The key is "PassThrough" with a capital P, unlike the parameter name. The content is
			// sent as one opaque string value, so quotes or backslashes inside it are escaped by
			// toString rather than merged into the outer object.
			json.put("PassThrough", passThrough);
			json.put("sound", 0);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setCounterEnable(String deviceId, String enable) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			// Counter commands send no "sound" key at all, whereas Box commands always fix it to
			// 0.
			json.put("func", "setCounterEnable");
			json.put("deviceId", deviceId);
			json.put("enable", enable);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setCounterLED(String deviceId, String led) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setCounterLED");
			json.put("deviceId", deviceId);
			json.put("led", led);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setCounterReload(String deviceId, int number) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setCounterReload");
			json.put("deviceId", deviceId);
			// number is sent as its decimal string, so 25 becomes "25".
			json.put("number", Integer.toString(number));
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setCurtainGetAllStatus(String deviceId, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setCurtainGetAllStatus");
			json.put("deviceId", deviceId);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setCurtainMode(String deviceId, int mode, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setCurtainMode");
			json.put("deviceId", deviceId);
			json.put("mode", mode);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setCurtainPos(String deviceId, int pos, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setCurtainPos");
			json.put("deviceId", deviceId);
			json.put("pos", pos);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setDehumiAnion(String deviceId, int power, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setDehumiAnion");
			json.put("deviceId", deviceId);
			// The on/off value goes under "power", as in setDehumiPower. Only "func" separates the
			// anion, heating, pump and power payloads.
			json.put("power", power);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setDehumiElecHeat(String deviceId, int power, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setDehumiElecHeat");
			json.put("deviceId", deviceId);
			json.put("power", power);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setDehumiElecHeatTemp(String deviceId, int temperature, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setDehumiElecHeatTemp");
			json.put("deviceId", deviceId);
			json.put("temperature", temperature);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setDehumiGetAllStatus(String deviceId, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setDehumiGetAllStatus");
			json.put("deviceId", deviceId);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setDehumiHumidity(String deviceId, int humidity, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setDehumiHumidity");
			json.put("deviceId", deviceId);
			json.put("humidity", humidity);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setDehumiMode(String deviceId, String mode, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setDehumiMode");
			json.put("deviceId", deviceId);
			json.put("mode", mode);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setDehumiPower(String deviceId, int power, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setDehumiPower");
			json.put("deviceId", deviceId);
			json.put("power", power);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setDehumiPump(String deviceId, int power, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setDehumiPump");
			json.put("deviceId", deviceId);
			json.put("power", power);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setDehumiTimerCtrl(String deviceId, int power, String time,
			int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setDehumiTimerCtrl");
			json.put("deviceId", deviceId);
			// The timer request carries both the power value and the time String as given; time is
			// not parsed or checked here.
			json.put("power", power);
			json.put("time", time);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setDehumiWindSpeed(String deviceId, String windSpeed, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setDehumiWindSpeed");
			json.put("deviceId", deviceId);
			json.put("windSpeed", windSpeed);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setDeviceGetAddr(String deviceId, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setDeviceGetAddr");
			json.put("deviceId", deviceId);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setDeviceGetSmartMode(String deviceId, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setDeviceGetSmartMode");
			json.put("deviceId", deviceId);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setDeviceGetVersion(String deviceId, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setDeviceGetVersion");
			json.put("deviceId", deviceId);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setDevicePower(String deviceId, int power, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setDevicePower");
			json.put("deviceId", deviceId);
			json.put("power", power);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public void setHandler(Handler handler) {
		// While iotService is null the handler is simply dropped and not stored anywhere. It must
		// be set again once iotService exists.
		if (iotService != null) {
			iotService.setHandler(handler);
		}
	}

	@Override
	public int setHotFanGetAllStatus(String deviceId, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setHotFanGetAllStatus");
			json.put("deviceId", deviceId);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());
	}

	@Override
	public int setHotFanMode(String deviceId, String mode, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setHotFanMode");
			json.put("deviceId", deviceId);
			json.put("mode", mode);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());
	}

	@Override
	public int setHotFanPower(String deviceId, int power, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setHotFanPower");
			json.put("deviceId", deviceId);
			json.put("power", power);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setHotFanSpeed(String deviceId, String windSpeed, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setHotFanSpeed");
			json.put("deviceId", deviceId);
			json.put("windSpeed", windSpeed);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	@Override
	public int setHotFanTimerCtrl(String deviceId, int power, String time,
			int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", "1.0.3");
			json.put("func", "setHotFanTimerCtrl");
			json.put("deviceId", deviceId);
			json.put("power", power);
			json.put("time", time);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());
	}


}
