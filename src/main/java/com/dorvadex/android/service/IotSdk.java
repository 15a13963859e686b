/*
 * Adapts the IIotSdk interface onto the native SDK object that the IotService hands out from
 * getSdkNative(). Reads of device state build a small JSON request holding ver, func and deviceId,
 * send its text through blinkGet and pick one named field out of the JSON reply. Device commands
 * build a flat JSON object from func and their arguments and return blinkSet's int result. The
 * remaining calls, covering device registration, network configuration, restful content and
 * account queries and the rule engine, forward their arguments to a native method of the same or a
 * similar name. Methods given a Handler pass it on to iotService.setHandler, and the only state
 * held here is the IotService reference taken by the constructor.
 */
package com.dorvadex.android.service;

import android.os.Handler;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Apart from the iotService reference, no field changes after construction, so no method here
 * reads state left behind by another. Many aircon and dehumidifier getters come in pairs: the
 * plain getter reads a named status field of the reply, and its FN twin sends the very same func
 * but reads the enable field instead. Both halves of a pair make their own blinkGet call, so
 * reading both costs two round trips and the two values come from separate replies.
 */
public class IotSdk implements IIotSdk {
    /**
     * Log tag for both addDevice overloads. getDeviceOnline and removeDevice pass the same text as
     * a literal instead of this constant, so a logcat filter on this tag sees all four methods
     * today, but renaming the constant alone would split their output across two tags.
     */
    private static final String TAG = "IotService";
    private static final String TAG_SUB = "[IotSdk] ";
    /**
     * Protocol version string put under the ver key of every JSON request built in this class: by
     * the two read helpers, by each FN getter and by each blinkSet command alike. Changing it
     * changes every blinkGet and blinkSet payload at once.
     */
    private static final String VER = "1.0.3";
    private static final String deviceIdKey = "deviceId";
    /**
     * Name of the reply field that the FN getters read. Only some of them go through this
     * constant; the others spell out the literal "enable", so renaming the key means editing both
     * this constant and each of those literals.
     */
    private static final String enableKey = "enable";
    private static final String funcKey = "func";
    private static final String soundKey = "sound";
    private static final String verKey = "ver";
    /**
     * The service wrapper that owns the native SDK; every native call in this class goes through
     * iotService.getSdkNative(). The single-call pass-through methods test it for null and fall
     * back to -1, an empty string, null or doing nothing. The two JSON read helpers, the FN
     * getters and every blinkSet command dereference it with no test, so those need a non-null
     * service or they throw NullPointerException.
     */
    private IotService iotService = null;

    /**
     * Stores the service exactly as given and performs no other setup. A null argument is accepted
     * here; afterwards the null-checked pass-through methods return their fallback values, while
     * the JSON-building methods fail on first use.
     */
    public IotSdk(IotService iotService) {
        this.iotService = iotService;
    }

    /**
     * Sends one read request and returns a single int field of the reply. The request text is
     * built from VER, func and deviceId, blinkGet turns it into a JSON reply string, that string
     * is parsed into an object, and intValueName selects which field to return. Any JSONException
     * raised while building, parsing or reading leaves the result at its starting value.
     */
    private int getIntValue(String func, String intValueName, String deviceId) {
        // -1 is the failure value. It survives unchanged when the reply is not JSON or lacks the
        // requested field, so a caller receives the same number for a failed read as for a device
        // that really reported -1.
        int result = -1;
        JSONObject jsonObject = new JSONObject();
        try {
            // For deviceId "d1" and func "getAirconPower" the request holds just three fields: ver
            // set to VER, func "getAirconPower" and deviceId "d1". No other field is sent, so the
            // func text is the only thing that tells one getter's request apart from another's;
            // two getters sharing a func would send identical requests.
            jsonObject.put("ver", VER);
            jsonObject.put("func", func);
            jsonObject.put("deviceId", deviceId);
            // blinkGet returns its reply as a string and that string is parsed on the very next
            // line, so the value comes back within this same call rather than through a Handler.
            String resultJson = iotService.getSdkNative().blinkGet(jsonObject.toString());
            // A reply that is not a JSON object, such as plain text or a JSON array, throws
            // JSONException here, skips the field lookup and leaves the result at -1.
            JSONObject resOb = new JSONObject(resultJson);
            // getInt accepts a JSON number and also a string org.json can coerce, so the replies
            // {"Power":1} and {"Power":"1"} both yield 1, and a fractional 24.7 is truncated to
            // 24. A missing key or a value such as "on" or "ERROR" throws instead and leaves -1.
            result = resOb.getInt(intValueName);
        } catch (JSONException e) {
            // The exception is only printed to the stack-trace stream; nothing is rethrown or
            // written under TAG, so the -1 result is the caller's only sign that the read failed.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends the same kind of request as getIntValue but reads the field as text. org.json's
     * getString also turns numbers into text, so {"Mode":"auto"} gives "auto" and {"CleanSpeed":3}
     * gives "3". Callers that need numbers must parse the result themselves and must be ready for
     * the two special values set below.
     */
    private String getStringValue(String func, String strValueName, String deviceId) {
        // The string "-1" is the fallback when building, parsing or reading fails. It is text, not
        // a number, so callers have to compare it with "-1" as a string rather than with the int
        // -1.
        String result = "-1";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", VER);
            jsonObject.put("func", func);
            jsonObject.put("deviceId", deviceId);
            String resultJson = iotService.getSdkNative().blinkGet(jsonObject.toString());
            JSONObject resOb = new JSONObject(resultJson);
            // getString throws when the key is absent, which keeps the "-1" fallback; when the key
            // is present, its text replaces the fallback before the ERROR test below runs.
            result = resOb.getString(strValueName);
            // The exact text "ERROR" is turned into "0", so the reply {"Mode":"ERROR"} yields "0",
            // indistinguishable from a genuine "0". The comparison is case-sensitive and exact, so
            // "error" or "ERROR " pass through unchanged.
            if ("ERROR".equals(result)){
                result = "0";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Registers a device with the native SDK, then stores ipHandler on the service, and returns
     * the native result unchanged. When iotService is null it returns -1 without logging, without
     * calling the native layer and without touching any handler.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int addDevice(String deviceId, String sn, String firmwareVer, String ip, String model, String type, Handler ipHandler) {
        int result = -1;
        if (iotService != null) {
            // Joins all six arguments with " , " at debug level; a null argument is printed as the
            // text null instead of failing, because Java string concatenation accepts null.
            Log.d(TAG, "[IotSdk] addDevice : " + deviceId + " , " + sn + " , " + firmwareVer + " , " + ip + " , " + model + " , " + type);
            // The six strings reach the native addDevice exactly as given; nothing here checks,
            // trims or defaults any of them.
            result = iotService.getSdkNative().addDevice(deviceId, sn, firmwareVer, ip, model, type);
            // The handler is installed after the native call, so it is not yet in place while
            // addDevice itself runs, and it is installed whatever value the native call returned.
            // A null handler is passed on to setHandler unchanged.
            iotService.setHandler(ipHandler);
        }
        return result;
    }

    /**
     * Identical to the six-argument overload except that sound is also logged and passed to the
     * native overload that takes seven strings. Note that sound is a String here, while every
     * blinkSet command in this class sends sound as an int.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int addDevice(String deviceId, String sn, String firmwareVer, String ip, String model, String type, String sound, Handler ipHandler) {
        int result = -1;
        if (iotService != null) {
            Log.d(TAG, "[IotSdk] addDevice : " + deviceId + " , " + sn + " , " + firmwareVer + " , " + ip + " , " + model + " , " + type + " , " + sound);
            result = iotService.getSdkNative().addDevice(deviceId, sn, firmwareVer, ip, model, type, sound);
            iotService.setHandler(ipHandler);
        }
        return result;
    }

    /**
     * The air-cleaner getters mix String and int results. String ones go through getStringValue,
     * where a failure gives "-1" and an ERROR reply gives "0"; int ones go through getIntValue,
     * where a failure gives -1 and an ERROR reply also gives -1, because getInt cannot coerce that
     * text.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public String getAirCleanerAirQuality(String deviceId) {
        return getStringValue("getAirCleanerAirQuality", "AirCndPcnt", deviceId);
    }

    /**
     * For an int getter the reply field must be a number or numeric text: {"ChildLock":1} returns
     * 1, while {"ChildLock":"ERROR"} returns -1, the same as a network or parse failure.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirCleanerChildLock(String deviceId) {
        return getIntValue("getAirCleanerChildLock", "ChildLock", deviceId);
    }

    /**
     * Error-flag getters that return String hand back the raw text of the flag, except that an
     * ERROR reply becomes "0"; a caller therefore sees "0" both for a reported ERROR and for a
     * clear flag.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public String getAirCleanerDustSnrErr(String deviceId) {
        return getStringValue("getAirCleanerDustSnrErr", "DustSnrErr", deviceId);
    }

    /**
     * The func wording and the reply key differ here; only the key string decides which field is
     * read, so it has to follow the reply format, not the method name.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirCleanerHumiStatus(String deviceId) {
        return getIntValue("getAirCleanerHumiStatus", "HumidifySet", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public String getAirCleanerHumiWheelErr(String deviceId) {
        return getStringValue("getAirCleanerHumiWheelErr", "HumiWellErr", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public String getAirCleanerInHumiSnrErr(String deviceId) {
        return getStringValue("getAirCleanerInHumiSnrErr", "InHumiSnrErr", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public String getAirCleanerMachineLeanErr(String deviceId) {
        return getStringValue("getAirCleanerMachineLeanErr", "TankEmpty", deviceId);
    }

    /**
     * Mode is also the reply key for getAirconMode, getBoxMode, getDehumiMode, getHotFanMode and
     * getOvenCuntRunMode. Their requests differ only in func, so the shared key name is harmless
     * as long as each func string stays distinct.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public String getAirCleanerMode(String deviceId) {
        return getStringValue("getAirCleanerMode", "Mode", deviceId);
    }

    /**
     * Power is the key read by most power getters in this class, across aircon, dehumidifier, hot
     * fan, lamp, oven, plant, voltameter and generic device; as with Mode, the func alone
     * separates the requests.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirCleanerPower(String deviceId) {
        return getIntValue("getAirCleanerPower", "Power", deviceId);
    }

    /**
     * The same Humi key is read as text here but as an int by getAirconSetHumi and getPlantHumi;
     * which helper is called, not the key, fixes the return type and the failure value ("-1"
     * versus -1).
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public String getAirCleanerRelDehuVal(String deviceId) {
        return getStringValue("getAirCleanerRelDehuVal", "Humi", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public String getAirCleanerSetDehuVal(String deviceId) {
        return getStringValue("getAirCleanerSetDehuVal", "HumidifyVal", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public String getAirCleanerSmellSnrErr(String deviceId) {
        return getStringValue("getAirCleanerSmellSnrErr", "SmellSnrErr", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public String getAirCleanerSpeed(String deviceId) {
        // Speed is returned as text, matching setAirCleanerSpeed, which also takes the speed as a
        // String; a numeric reply such as 2 comes back as "2".
        return getStringValue("getAirCleanerSpeed", "CleanSpeed", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public String getAirCleanerTankPosErr(String deviceId) {
        return getStringValue("getAirCleanerTankPosErr", "TankPosErr", deviceId);
    }

    /**
     * Timing is read as an int here and by getHotFanTimeStatus, but as text by getDehumiTime, so
     * the same key yields -1 on failure in two places and "-1" in the third.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirCleanerTimeStatus(String deviceId) {
        return getIntValue("getAirCleanerTimeStatus", "Timing", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public String getAirCleanerTimerVal(String deviceId) {
        // TimingVal is returned as text here, as in getDehumiTimerVal and getHotFanTimerValue, so
        // a timer of 90 comes back as "90".
        return getStringValue("getAirCleanerTimerVal", "TimingVal", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirCleanerWaterIons(String deviceId) {
        return getIntValue("getAirCleanerWaterIons", "WaterIons", deviceId);
    }

    /**
     * The aircon getters that follow are one-line calls to getIntValue or getStringValue; each
     * differs from the next only in the func sent and the reply key read, so adding one means
     * choosing the helper for the return type and copying both strings exactly.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconAC8Heat(String deviceId) {
        return getIntValue("getAirconAC8Heat", "AC8Heat", deviceId);
    }

    /**
     * Protection and fault getters return the raw int the reply holds. No meaning is attached to
     * any particular value here, so 0, 1 or any other code reaches the caller untouched, except
     * that a failed read is reported as -1.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconACOverVolProtect(String deviceId) {
        return getIntValue("getAirconACOverVolProtect", "ACOverV", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconACUnderVolProtect(String deviceId) {
        return getIntValue("getAirconACUnderVolProtect", "ACUnderV", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconADOffsetCheckErr(String deviceId) {
        return getIntValue("getAirconADOffsetCheckErr", "ADOffsetCheckErr", deviceId);
    }

    /**
     * Levels are passed through as ints with no range check; a reply {"AirQualityLevel":7} returns
     * 7 whatever scale the device uses.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconAirQualityLevel(String deviceId) {
        return getIntValue("getAirconAirQualityLevel", "AirQualityLevel", deviceId);
    }

    /**
     * Paired with getAirconBacklightFN below, which sends this same func "getAirconBacklight" but
     * reads the enable field of its reply rather than BKLight.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconBacklight(String deviceId) {
        return getIntValue("getAirconBacklight", "BKLight", deviceId);
    }

    /**
     * Builds the same request as getAirconBacklight, inline rather than through getIntValue, and
     * differs only in the reply field it reads. For a reply {"BKLight":2,"enable":1} the plain
     * getter returns 2 and this method returns 1; if the reply lacks enable the result is -1.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconBacklightFN(String deviceId) {
        int result = -1;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", VER);
            jsonObject.put("func", "getAirconBacklight");
            jsonObject.put("deviceId", deviceId);
            String resultJson = iotService.getSdkNative().blinkGet(jsonObject.toString());
            JSONObject resOb = new JSONObject(resultJson);
            // enableKey resolves to "enable"; getInt throws if that field is missing or not
            // numeric, leaving the -1 set at the start of the method.
            result = resOb.getInt(enableKey);
        } catch (JSONException e) {
            // As in getIntValue, the failure is only printed; there is no null check on iotService
            // in this method, so a null service escapes as NullPointerException rather than
            // reaching this catch.
            e.printStackTrace();
        }
        return result;
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconBusOverVolProtect(String deviceId) {
        return getIntValue("getAirconBusOverVolProtect", "BusOverV", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconBusUnderVolProtect(String deviceId) {
        return getIntValue("getAirconBusUnderVolProtect", "BusUnderV", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconComPipeTempProtect(String deviceId) {
        return getIntValue("getAirconComPipeTempProtect", "CompressPipeTemp", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconCompressEHeat(String deviceId) {
        return getIntValue("getAirconCompressEHeat", "CompressEHeat", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconCompressPerHeat(String deviceId) {
        return getIntValue("getAirconCompressPerHeat", "PerHeatCompress", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconCompressStartErr(String deviceId) {
        return getIntValue("getAirconCompressStartErr", "CompressStartFail", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconCompressStepOut(String deviceId) {
        return getIntValue("getAirconCompressStepOut", "CompressStepOut", deviceId);
    }

    /**
     * Temperatures come back as the int the reply holds, with no unit conversion or offset applied
     * here; a fractional reply such as 24.7 is truncated to 24 by getInt.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconCondenserTemp(String deviceId) {
        return getIntValue("getAirconCondenserTemp", "CndnstrTemp", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconCurrentPulseErr(String deviceId) {
        return getIntValue("getAirconCurrentPulseErr", "CurrentPulseLackPhase", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconCurrentRegisterErr(String deviceId) {
        return getIntValue("getAirconCurrentRegisterErr", "CRegisterErr", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconCurrentSensorErr(String deviceId) {
        return getIntValue("getAirconCurrentSensorErr", "steamStrainer", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconDCVolCheckErr(String deviceId) {
        return getIntValue("getAirconDCVolCheckErr", "DCVCheckErr", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconDehumiGate(String deviceId) {
        return getIntValue("getAirconDehumiGate", "DhumiGate", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconDriverRate(String deviceId) {
        return getIntValue("getAirconDriverRate", "DrvRate", deviceId);
    }

    /**
     * Paired with getAirconDualModeFN, which sends the same func and reads enable instead of
     * DualMode.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconDualMode(String deviceId) {
        return getIntValue("getAirconDualMode", "DualMode", deviceId);
    }

    /**
     * Second request for the same func as getAirconDualMode. For a reply {"DualMode":0,"enable":1}
     * this returns 1 while getAirconDualMode returns 0; each call makes its own blinkGet round
     * trip, so the two values may come from different replies.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconDualModeFN(String deviceId) {
        int result = -1;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", VER);
            jsonObject.put("func", "getAirconDualMode");
            jsonObject.put("deviceId", deviceId);
            String resultJson = iotService.getSdkNative().blinkGet(jsonObject.toString());
            JSONObject resOb = new JSONObject(resultJson);
            // Reading enable, not DualMode, is the whole difference from the plain getter;
            // changing the key here would turn this into a duplicate of it.
            result = resOb.getInt(enableKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconEEPROMDriverErr(String deviceId) {
        return getIntValue("getAirconEEPROMDriverErr", "EPMDrvErr", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconEEPROMUpdate(String deviceId) {
        return getIntValue("getAirconEEPROMUpdate", "InUpdateEPM", deviceId);
    }

    /**
     * The reply key Turbo is read for a method named Efficient; setAirconEfficient sends the
     * matching value under the key fastCooling, so the request and reply use different names for
     * the same feature.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconEfficient(String deviceId) {
        return getIntValue("getAirconEfficient", "Turbo", deviceId);
    }

    /**
     * Same func as getAirconEfficient, reading enable. A reply {"Turbo":1,"enable":0} gives 0 here
     * and 1 from the plain getter.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconEfficientFN(String deviceId) {
        int result = -1;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", VER);
            jsonObject.put("func", "getAirconEfficient");
            jsonObject.put("deviceId", deviceId);
            String resultJson = iotService.getSdkNative().blinkGet(jsonObject.toString());
            JSONObject resOb = new JSONObject(resultJson);
            result = resOb.getInt(enableKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconElecHeat(String deviceId) {
        return getIntValue("getAirconElecHeat", "EHeating", deviceId);
    }

    /**
     * Same func as getAirconElecHeat, reading enable instead of EHeating; getDehumiElecHeatFN
     * follows the same pattern for the dehumidifier with its own func.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconElecHeatFN(String deviceId) {
        int result = -1;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", VER);
            jsonObject.put("func", "getAirconElecHeat");
            jsonObject.put("deviceId", deviceId);
            String resultJson = iotService.getSdkNative().blinkGet(jsonObject.toString());
            JSONObject resOb = new JSONObject(resultJson);
            result = resOb.getInt(enableKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The getter's func is getAirconEnergyConservation, while the command that changes the same
     * setting is sent as setAirconEnergySave with the key energySaving, so a search by one name
     * does not find the other.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconEnergyConservation(String deviceId) {
        return getIntValue("getAirconEnergyConservation", "ECO", deviceId);
    }

    /**
     * Same func as getAirconEnergyConservation, reading enable instead of ECO; -1 when the field
     * is absent or the reply cannot be parsed.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconEnergyConservationFN(String deviceId) {
        int result = -1;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", VER);
            jsonObject.put("func", "getAirconEnergyConservation");
            jsonObject.put("deviceId", deviceId);
            String resultJson = iotService.getSdkNative().blinkGet(jsonObject.toString());
            JSONObject resOb = new JSONObject(resultJson);
            result = resOb.getInt(enableKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconFourGate(String deviceId) {
        return getIntValue("getAirconFourGate", "Gate4", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconGratingProtecErr(String deviceId) {
        return getIntValue("getAirconGratingProtecErr", "GratingProtectErr", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconHasPM25Check(String deviceId) {
        return getIntValue("getAirconHasPM25Check", "HasPM25Detect", deviceId);
    }

    /**
     * Paired with getAirconHorizontalWindCtrlFN; the command side, setAirconHorizontalWind, sends
     * three separate ints, while this getter reads the single HWindSet value.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconHorizontalWindCtrl(String deviceId) {
        return getIntValue("getAirconHorizontalWindCtrl", "HWindSet", deviceId);
    }

    /**
     * Same func as getAirconHorizontalWindCtrl, reading enable instead of HWindSet; the request is
     * built inline exactly as getIntValue would build it.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconHorizontalWindCtrlFN(String deviceId) {
        int result = -1;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", VER);
            jsonObject.put("func", "getAirconHorizontalWindCtrl");
            jsonObject.put("deviceId", deviceId);
            String resultJson = iotService.getSdkNative().blinkGet(jsonObject.toString());
            JSONObject resOb = new JSONObject(resultJson);
            result = resOb.getInt(enableKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconIAB(String deviceId) {
        return getIntValue("getAirconIAB", "IAB", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconIBC(String deviceId) {
        return getIntValue("getAirconIBC", "IBC", deviceId);
    }

    /**
     * IBusH and IBusL are read as text, so a numeric reply such as 12 comes back as "12"; callers
     * that need a number must parse it and treat "-1" as the failure marker.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public String getAirconIBusH(String deviceId) {
        return getStringValue("getAirconIBusH", "IBusH", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public String getAirconIBusL(String deviceId) {
        return getStringValue("getAirconIBusL", "IBusL", deviceId);
    }

    /**
     * ICA, IAB, IBC and IUV are read as ints, unlike IBusH and IBusL, which come back as strings;
     * the return type follows the interface method, not the shape of the reply.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconICA(String deviceId) {
        return getIntValue("getAirconICA", "ICA", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconIPMOverCurrentProtect(String deviceId) {
        return getIntValue("getAirconIPMOverCurrentProtect", "IPMOverC", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconIPMOverHeatProtect(String deviceId) {
        return getIntValue("getAirconIPMOverHeatProtect", "IPMOverT", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconIUV(String deviceId) {
        return getIntValue("getAirconIUV", "IUV", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconInAntiFreezeProtect(String deviceId) {
        return getIntValue("getAirconInAntiFreezeProtect", "InFreezeOrOL", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconInCoilFreOverLoadDown(String deviceId) {
        return getIntValue("getAirconInCoilFreOverLoadDown", "InCoilerFreezeOLToDown", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconInCoilFreOverLoadUp(String deviceId) {
        return getIntValue("getAirconInCoilFreOverLoadUp", "InCoilerFreezeOLToUp", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconInCoilerOverLoadDown(String deviceId) {
        return getIntValue("getAirconInCoilerOverLoadDown", "InCoilerOLToDown", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconInCoilerOverLoadUp(String deviceId) {
        return getIntValue("getAirconInCoilerOverLoadUp", "InCoilerOLNoUp", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconInCommOutToDown(String deviceId) {
        return getIntValue("getAirconInCommOutToDown", "InCommOutToDown", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconInEEPROMErr(String deviceId) {
        return getIntValue("getAirconInEEPROMErr", "EPMErr", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconInKeypadCommunErr(String deviceId) {
        return getIntValue("getAirconInKeypadCommunErr", "KeyPanelCommErr", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconInPowerCommunErr(String deviceId) {
        return getIntValue("getAirconInPowerCommunErr", "PwrCommErr", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconInScreenCommunErr(String deviceId) {
        return getIntValue("getAirconInScreenCommunErr", "ShwPanelCommErr", deviceId);
    }

    /**
     * Paired with getAirconInTempFN. A reply {"InTemp":26,"enable":1} gives 26 here and 1 from the
     * FN method.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconInTemp(String deviceId) {
        return getIntValue("getAirconInTemp", "InTemp", deviceId);
    }

    /**
     * Same func as getAirconInTemp, reading enable; a caller wanting both the temperature and the
     * enable flag makes two requests.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconInTempFN(String deviceId) {
        int result = -1;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", VER);
            jsonObject.put("func", "getAirconInTemp");
            jsonObject.put("deviceId", deviceId);
            String resultJson = iotService.getSdkNative().blinkGet(jsonObject.toString());
            JSONObject resOb = new JSONObject(resultJson);
            result = resOb.getInt(enableKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconInWIFICommunErr(String deviceId) {
        return getIntValue("getAirconInWIFICommunErr", "WifiCommErr", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconInWindMotorSpeed(String deviceId) {
        return getIntValue("getAirconInWindMotorSpeed", "InWindMotorSpeed", deviceId);
    }

    /**
     * Sensor and communication fault getters in this run return ints, while the air-cleaner fault
     * getters above return strings; mixing them up changes both the type and the failure value.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconIndoorCoilerSensorErr(String deviceId) {
        return getIntValue("getAirconIndoorCoilerSensorErr", "InCoilerSnrErr", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconIndoorCommunErr(String deviceId) {
        return getIntValue("getAirconIndoorCommunErr", "OutDoorCommErr", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconIndoorDrainsWaterPumpErr(String deviceId) {
        return getIntValue("getAirconIndoorDrainsWaterPumpErr", "InPumpSnrErr", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconIndoorHumiSensorErr(String deviceId) {
        return getIntValue("getAirconIndoorHumiSensorErr", "InHumiSnrErr", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconIndoorTempSensorErr(String deviceId) {
        return getIntValue("getAirconIndoorTempSensorErr", "InTempSnrErr", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconIndoorVoltageZeroErr(String deviceId) {
        return getIntValue("getAirconIndoorVoltageZeroErr", "VZeroErr", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconIndoorWindMotorErr(String deviceId) {
        return getIntValue("getAirconIndoorWindMotorErr", "InWindMotorErr", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconInverPWMInitErr(String deviceId) {
        return getIntValue("getAirconInverPWMInitErr", "InverterPWMInitErr", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconInverPWMlogicSetErr(String deviceId) {
        return getIntValue("getAirconInverPWMlogicSetErr", "InverterPWMLgcSetErr", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconInvertACOverCurrentErr(String deviceId) {
        return getIntValue("getAirconInvertACOverCurrentErr", "InverterACOverCErr", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconInvertDCOverVolErr(String deviceId) {
        return getIntValue("getAirconInvertDCOverVolErr", "InverterDCOverVErr", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconInvertDCUnderVolErr(String deviceId) {
        return getIntValue("getAirconInvertDCUnderVolErr", "InverterDCLowVErr", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconInverterIPMEdgErr(String deviceId) {
        return getIntValue("getAirconInverterIPMEdgErr", "InverterIPMEdgErr", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconInverterIPMLevelErr(String deviceId) {
        return getIntValue("getAirconInverterIPMLevelErr", "InverterIPMLevErr", deviceId);
    }

    /**
     * Paired with getAirconLEDFN; the matching command is setAirconLEDLight, which sends the value
     * under the key light.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconLED(String deviceId) {
        return getIntValue("getAirconLED", "LED", deviceId);
    }

    /**
     * Same func as getAirconLED, reading enable instead of LED; -1 on any JSON failure.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconLEDFN(String deviceId) {
        int result = -1;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", VER);
            jsonObject.put("func", "getAirconLED");
            jsonObject.put("deviceId", deviceId);
            String resultJson = iotService.getSdkNative().blinkGet(jsonObject.toString());
            JSONObject resOb = new JSONObject(resultJson);
            result = resOb.getInt(enableKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconLowPressOverLoadDown(String deviceId) {
        return getIntValue("getAirconLowPressOverLoadDown", "LowPressOLToDown", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconLowPressOverLoadUp(String deviceId) {
        return getIntValue("getAirconLowPressOverLoadUp", "LowPressOLNoUp", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconMCEErr(String deviceId) {
        return getIntValue("getAirconMCEErr", "MCEErr", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconMatchCompressTypeErr(String deviceId) {
        return getIntValue("getAirconMatchCompressTypeErr", "MatchCompressType", deviceId);
    }

    /**
     * Mode is read as text here, while getAirconModeFN reads the enable field of the same func's
     * reply as an int; a reply {"Mode":"cool","enable":1} gives "cool" here and 1 there.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public String getAirconMode(String deviceId) {
        return getStringValue("getAirconMode", "Mode", deviceId);
    }

    /**
     * The one FN method whose plain twin returns a String; the return types differ, so the two
     * cannot be swapped at a call site.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconModeFN(String deviceId) {
        int result = -1;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", VER);
            jsonObject.put("func", "getAirconMode");
            jsonObject.put("deviceId", deviceId);
            String resultJson = iotService.getSdkNative().blinkGet(jsonObject.toString());
            JSONObject resOb = new JSONObject(resultJson);
            // enable is read with getInt, so an enable value of "true" would throw and leave -1,
            // while 1 or "1" both give 1.
            result = resOb.getInt(enableKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconModuleAdjustLimit(String deviceId) {
        return getIntValue("getAirconModuleAdjustLimit", "AdustLimit", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconModuleTempOLLimit(String deviceId) {
        return getIntValue("getAirconModuleTempOLLimit", "ModuleTempOLLimit", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconMotorParamSetErr(String deviceId) {
        return getIntValue("getAirconMotorParamSetErr", "MotorParamSetErr", deviceId);
    }

    /**
     * The reply key Quiet is read for the mute getter; setAirconMuteMode sends the value under
     * isMuteModeOn.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconMute(String deviceId) {
        return getIntValue("getAirconMute", "Quiet", deviceId);
    }

    /**
     * Same func as getAirconMute, reading enable instead of Quiet.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconMuteFN(String deviceId) {
        int result = -1;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", VER);
            jsonObject.put("func", "getAirconMute");
            jsonObject.put("deviceId", deviceId);
            String resultJson = iotService.getSdkNative().blinkGet(jsonObject.toString());
            JSONObject resOb = new JSONObject(resultJson);
            result = resOb.getInt(enableKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconOSLowFrequencyProtect(String deviceId) {
        return getIntValue("getAirconOSLowFrequencyProtect", "OSLowFreq", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconOSPressHypeProtect(String deviceId) {
        return getIntValue("getAirconOSPressHypeProtect", "OSPressH", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconOilReturn(String deviceId) {
        return getIntValue("getAirconOilReturn", "RefluxOil", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconOneForAll(String deviceId) {
        return getIntValue("getAirconOneForAll", "OneDrvMuti", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconOutChargeBoard(String deviceId) {
        return getIntValue("getAirconOutChargeBoard", "HasOutPwr", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconOutCoilerOvelloadProtect(String deviceId) {
        return getIntValue("getAirconOutCoilerOvelloadProtect", "OutCoilerOL", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconOutCoilerOverLoadDown(String deviceId) {
        return getIntValue("getAirconOutCoilerOverLoadDown", "OutCoilerOLToDown", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconOutCoilerOverLoadUp(String deviceId) {
        return getIntValue("getAirconOutCoilerOverLoadUp", "OutCoilerOLNoUp", deviceId);
    }


	@Override
	public int getAirconOutCoilerSensorErr(String deviceId) {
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

	/**
	 * OutDefrost and OutSideDefrost are separate reply keys behind separate funcs; each getter
	 * reads only its own.
	 */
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

	/**
	 * Paired with getAirconOutTempFN below, which sends this same func.
	 */
	@Override
	public int getAirconOutTemp(String deviceId) {
		return getIntValue("getAirconOutTemp","OutTemp", deviceId);
	}
	/**
	 * Same func as getAirconOutTemp but reads the literal "enable" rather than enableKey; both
	 * name the same field. The one-line parse-and-read below throws for a non-object reply or a
	 * missing field, leaving -1.
	 */
	@Override
	public int getAirconOutTempFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", VER);
			jsondata.put("func", "getAirconOutTemp");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			// Parsing and reading happen in one expression, so a JSONException from either step
			// skips the assignment and keeps -1.
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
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
		return getIntValue("getAirconPFCIPMLevelErr","PFCIPMLevErr", deviceId);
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
		return getIntValue("getAirconPM25Level", "PM25Level", deviceId);
	}

	@Override
	public int getAirconPhaseCLLimit(String deviceId) {
		return getIntValue("getAirconPhaseCLLimit", "PhaseCLimit", deviceId);
	}

	/**
	 * Paired with getAirconPowerFN; the matching command is setAirconPower, whose power key is
	 * also used by most other power setters.
	 */
	@Override
	public int getAirconPower(String deviceId) {
		return getIntValue("getAirconPower", "Power", deviceId);
	}
	/**
	 * Same func as getAirconPower, reading enable instead of Power. A reply {"Power":1,"enable":0}
	 * gives 1 from the plain getter and 0 here.
	 */
	@Override
	public int getAirconPowerFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", VER);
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

	/**
	 * RTPowerOff is the int flag; its hour and minute parts are read as text by
	 * getAirconRTPowerOffHour and getAirconRTPowerOffMins, each through its own request.
	 */
	@Override
	public int getAirconRTPowerOff(String deviceId) {
		return getIntValue("getAirconRTPowerOff", "RTPowerOff", deviceId);
	}
	
	/**
	 * Same func as getAirconRTPowerOff, reading enable; the RT power-off and power-on FN methods
	 * below all follow this shape with their own func.
	 */
	@Override
	public int getAirconRTPowerOffFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", VER);
			jsondata.put("func", "getAirconRTPowerOff");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * The hour comes back as text, matching setAirconRTimePowerOff, which also sends hour and
	 * minute values as strings.
	 */
	@Override
	public String getAirconRTPowerOffHour(String deviceId) {
		return getStringValue("getAirconRTPowerOffHour", "RTPowerOffHour", deviceId);
	}

	/**
	 * Although getAirconRTPowerOffHour returns text, this FN twin returns an int, because it reads
	 * the enable field rather than the hour.
	 */
	@Override
	public int getAirconRTPowerOffHourFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", VER);
			jsondata.put("func", "getAirconRTPowerOffHour");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}


	/**
	 * Minutes come back as text, for example "05" stays "05" if the reply sends it as a string,
	 * whereas an int reading would have dropped the leading zero.
	 */
	@Override
	public String getAirconRTPowerOffMins(String deviceId) { 
		return getStringValue("getAirconRTPowerOffMins", "RTPowerOffMins", deviceId);
	}
	/**
	 * Same func as getAirconRTPowerOffMins, reading enable as an int.
	 */
	@Override
	public int getAirconRTPowerOffMinsFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", VER);
			jsondata.put("func", "getAirconRTPowerOffMins");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Power-on counterpart of getAirconRTPowerOff, reading the RTPowerOn flag as an int.
	 */
	@Override
	public int getAirconRTPowerOn(String deviceId) {
		return getIntValue("getAirconRTPowerOn", "RTPowerOn", deviceId);
	}
	/**
	 * Same func as getAirconRTPowerOn, reading enable.
	 */
	@Override
	public int getAirconRTPowerOnFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", VER);
			jsondata.put("func", "getAirconRTPowerOn");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Text hour of the power-on time, the counterpart of getAirconRTPowerOffHour.
	 */
	@Override
	public String getAirconRTPowerOnHour(String deviceId) {
		return getStringValue("getAirconRTPowerOnHour", "RTPowerOnHour", deviceId);
	}

	/**
	 * Same func as getAirconRTPowerOnHour, reading enable as an int.
	 */
	@Override
	public int getAirconRTPowerOnHourFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", VER);
			jsondata.put("func", "getAirconRTPowerOnHour");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Text minutes of the power-on time.
	 */
	@Override
	public String getAirconRTPowerOnMins(String deviceId) {
		return getStringValue("getAirconRTPowerOnMins", "RTPowerOnMins", deviceId);
	}

	/**
	 * Same func as getAirconRTPowerOnMins, reading enable as an int.
	 */
	@Override
	public int getAirconRTPowerOnMinsFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", VER);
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

	/**
	 * The reply key is matched exactly, so its spelling PanelLihgt must stay as written for this
	 * getter to find the field.
	 */
	@Override
	public int getAirconScreen(String deviceId) {
		return getIntValue("getAirconScreen", "PanelLihgt", deviceId);
	}

	/**
	 * Paired with getAirconScreenBrightnessFN; the command side is setAirconBrightness, which
	 * sends the key brightness.
	 */
	@Override
	public int getAirconScreenBrightness(String deviceId) {
		return getIntValue("getAirconScreenBrightness", "Brightness", deviceId);
	}
	/**
	 * Same func as getAirconScreenBrightness, reading enable instead of Brightness.
	 */
	@Override
	public int getAirconScreenBrightnessFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", VER);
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
	 * Same func as getAirconScreen, reading enable instead of PanelLihgt.
	 */
	@Override
	public int getAirconScreenFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", VER);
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

	/**
	 * Set temperature as an int; setAirconTemp sends a new value under the key temperature with no
	 * range check.
	 */
	@Override
	public int getAirconSetTemp(String deviceId) {
		return getIntValue("getAirconSetTemp", "SetTemp", deviceId);
	}
	/**
	 * Same func as getAirconSetTemp, reading enable. For a reply {"SetTemp":24,"enable":1} the
	 * plain getter gives 24 and this gives 1.
	 */
	@Override
	public int getAirconSetTempFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", VER);
			jsondata.put("func", "getAirconSetTemp");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * The Share getter reads ShareECO; the ShareECOLimit and ShareECONoUp getters after it each
	 * send their own func.
	 */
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
	public int getAirconShareFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", VER);
			jsondata.put("func", "getAirconShare");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Sleep mode is read as text, matching setAirconSleepMode, which also takes the mode as a
	 * String.
	 */
	@Override
	public String getAirconSleepMode(String deviceId) {
		return getStringValue("getAirconSleepMode", "SleepMode", deviceId);
	}
	/**
	 * Same func as getAirconSleepMode but returns the int enable field rather than the text mode.
	 */
	@Override
	public int getAirconSleepModeFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", VER);
			jsondata.put("func", "getAirconSleepMode");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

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

	/**
	 * getAirconTagetVentingTemp and getAirconVentingTemp both read the reply key VentingTemp; they
	 * differ only in the func they send.
	 */
	@Override
	public int getAirconTagetVentingTemp(String deviceId) {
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

	/**
	 * Returns the raw FahOrCenti value as an int; temperatures read by the other getters are not
	 * converted by this class whatever this value is.
	 */
	@Override
	public int getAirconTempValueSwitch(String deviceId) {
		return getIntValue("getAirconTempValueSwitch", "FahOrCenti", deviceId);
	}

	@Override
	public int getAirconTransformerSensorErr(String deviceId) {
		return getIntValue("getAirconTransformerSensorErr", "TransformerSnrErr", deviceId);
	}

	/**
	 * The six U getters below read their values as text, so each needs parsing by the caller, with
	 * "-1" meaning the read failed and "0" covering an ERROR reply.
	 */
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

	/**
	 * VOCLevel is text, while its companion getAirconVOCValid returns an int; each is fetched
	 * through its own request.
	 */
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

	/**
	 * Paired with getAirconVerticalWindCtrlFN; the command is setAirconVerticalWind, which sends
	 * airDoorPosition as a String and airDoorControl as an int.
	 */
	@Override
	public int getAirconVerticalWindCtrl(String deviceId) {
		return getIntValue("getAirconVerticalWindCtrl", "VWindSet", deviceId); 
	}

	/**
	 * Same func as getAirconVerticalWindCtrl, reading enable instead of VWindSet.
	 */
	@Override
	public int getAirconVerticalWindCtrlFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", VER);
			jsondata.put("func", "getAirconVerticalWindCtrl");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Vertical swing mode is read as text from the VSweptMode key.
	 */
	@Override
	public String getAirconVerticalWindMode(String deviceId) {
		return getStringValue("getAirconVerticalWindMode", "VSweptMode", deviceId); 
	}
	/**
	 * Same func as getAirconVerticalWindMode but returns the int enable field instead of the text
	 * mode.
	 */
	@Override
	public int getAirconVerticalWindModeFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", VER);
			jsondata.put("func", "getAirconVerticalWindMode");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Wind speed is text here, matching setAirconWindSpeed, which sends speed as a String.
	 */
	@Override
	public String getAirconWindSpeed(String deviceId) {
		return getStringValue("getAirconWindSpeed", "WindSpeed", deviceId);
	}
	/**
	 * Same func as getAirconWindSpeed but returns the int enable field.
	 */
	@Override
	public int getAirconWindSpeedFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", VER);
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

	/**
	 * Every box getter reads its value as text, even values such as CO2Val that look numeric, so a
	 * reading of 450 comes back as "450" and a failed read as "-1".
	 */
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

	/**
	 * getBoxInTemp reads InTemp as text, while getAirconInTemp reads the same key name as an int;
	 * the two calls send different funcs.
	 */
	@Override
	public String getBoxInTemp(String deviceId) {
		return getStringValue("getBoxInTemp", "InTemp", deviceId); 
	}

	@Override
	public String getBoxMode(String deviceId) {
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
	
	/**
	 * Counter value as an int; setCounterReload sends a new number as a string, so the two
	 * directions carry the number in different JSON types.
	 */
	@Override
	public int getCounterNumber(String deviceId) {
		return getIntValue("getCounterNumber", "CounterNumber", deviceId); 
	}
	
	/**
	 * Each curtain value has a validity companion: Pos with PosValid and OCstat with OCValid. Each
	 * is a separate blinkGet request, so a caller checking validity first and then reading the
	 * value makes two round trips.
	 */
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
	
	/**
	 * Paired with getDehumiAnionFN; the command is setDehumiAnion, which sends the value under the
	 * generic key power.
	 */
	@Override
	public int getDehumiAnion(String deviceId) {
		return getIntValue("getDehumiAnion", "Anion", deviceId); 
	}
	/**
	 * Same func as getDehumiAnion, reading enable instead of Anion.
	 */
	@Override
	public int getDehumiAnionFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", VER);
			jsondata.put("func", "getDehumiAnion");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}
	
	/**
	 * Dehumidifier electric heat reads EHeating, the same key as getAirconElecHeat; only the func
	 * distinguishes them.
	 */
	@Override
	public int getDehumiElecHeat(String deviceId) {
		return getIntValue("getDehumiElecHeat", "EHeating", deviceId); 
	}
	/**
	 * Same func as getDehumiElecHeat, reading enable.
	 */
	@Override
	public int getDehumiElecHeatFN(String deviceId) {
		JSONObject jsondata = new JSONObject();
		int value = -1;
		try {
			jsondata.put("ver", VER);
			jsondata.put("func", "getDehumiElecHeat");
			jsondata.put("deviceId", deviceId);
			String strret = iotService.getSdkNative().blinkGet(jsondata.toString());
			value = new JSONObject(strret).getInt("enable");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}
	
	/**
	 * Heat temperature as an int; setDehumiElecHeatTemp sends the new value under temperature.
	 */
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
	
	/**
	 * Mode as text, matching setDehumiMode, which sends mode as a String.
	 */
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
	
	/**
	 * Paired with getDehumiPumpFN; setDehumiPump sends the value under power.
	 */
	@Override
	public int getDehumiPump(String deviceId) {
		return getIntValue("getDehumiPump", "PumpSet", deviceId); 
	}


    public int getDehumiPumpErr(String deviceID) {
        return getIntValue("getDehumiPumpErr", "PumpErr", deviceID);
    }

    @Override
    public int getDehumiPumpFN(String deviceID) {
        int ret = -1;
        try {
            JSONObject request = new JSONObject();
            // Unlike the getIntValue/getStringValue path, this builds the request JSON by hand.
            // For example: {"ver":VER,"func":"getDehumiPump","deviceId":"<id>"}. The func
            // value differs from this method's name, so renaming either one does not affect the
            // other.
            request.put("ver", VER);
            request.put("func", "getDehumiPump");
            request.put("deviceId", deviceID);
            String response = iotService.getSdkNative().blinkGet(request.toString());
            JSONObject obj = new JSONObject(response);
            // Reads enable rather than PumpSet, the key getDehumiPump reads for the same func; a
            // reply missing enable gives -1 through the catch below.
            ret = obj.getInt("enable");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public int getDehumiRHumiVal(String deviceID) {
        return getIntValue("getDehumiRHumiVal", "InHumi", deviceID);
    }

    /**
     * The set humidity is returned as text, though setDehumiHumidity takes it as an int; a reading
     * of 55 comes back as "55".
     */
    public String getDehumiSetHumiVal(String deviceID) {
        return getStringValue("getDehumiSetHumiVal", "HumidifyVal", deviceID);
    }

    public int getDehumiTempSnrErr(String deviceID) {
        return getIntValue("getDehumiTempSnrErr", "TempSnrErr", deviceID);
    }

    /**
     * Timing is read as text here, unlike the int Timing getters for the air cleaner and hot fan.
     */
    public String getDehumiTime(String deviceID) {
        return getStringValue("getDehumiTime", "Timing", deviceID);
    }

    public String getDehumiTimerVal(String deviceID) {
        return getStringValue("getDehumiTimerVal", "TimingVal", deviceID);
    }

    /**
     * Tank-full warning returned as text; an ERROR reply becomes "0", the same text as a clear
     * warning.
     */
    public String getDehumiWFWarning(String deviceID) {
        return getStringValue("getDehumiWFWarning", "TankFull", deviceID);
    }

    public String getDehumiWindSpeed(String deviceID) {
        return getStringValue("getDehumiWindSpeed", "WindSpeed", deviceID);
    }

    /**
     * The address comes back as an int from the GetAddr key; setDeviceGetAddr is the command with
     * the matching name.
     */
    public int getDeviceAddr(String deviceID) {
        return getIntValue("getDeviceAddr", "GetAddr", deviceID);
    }

    /**
     * Calls the native online check directly instead of going through blinkGet, so no JSON is
     * built or parsed and the native int is returned as is.
     */
    public int getDeviceOnline(String deviceID) {

        int ret = -1;
        // Without a service the method returns -1 and skips the log line, so absence of the log
        // also tells that no native call was made.
        if (iotService != null) {
            ret = iotService.getSdkNative().getDeviceOnline(deviceID);
            // Logs the device id and the native result together at debug level, so each online
            // check leaves one line under the same tag text as TAG.
            Log.d("IotService", "[IotSdk] getDeviceOnline : " + deviceID + " , " + ret);
        }
        return ret;
    }

    public int getDevicePower(String deviceID) {
        return getIntValue("getDevicePower", "Power", deviceID);
    }

    /**
     * The protocol and software versions are text, so version strings such as "2.1" keep their
     * form; "-1" means the read failed.
     */
    public String getDeviceProtocolVersion(String deviceID) {
        return getStringValue("getDeviceProtocolVersion", "ProtoVersion", deviceID);
    }

    public String getDeviceSmartMode(String deviceID) {
        return getStringValue("getDeviceSmartMode", "DevSmartMode", deviceID);
    }

    public String getDeviceSoftVersion(String deviceID) {
        return getStringValue("getDeviceSoftVersion", "SoftVersion", deviceID);
    }

    /**
     * The FnOven getters report oven capabilities as ints, one request per capability.
     */
    public int getFnOvenHeatPipeNum(String deviceID) {
        return getIntValue("getFnOvenHeatPipeNum", "HeatPipe", deviceID);
    }

    public int getFnOvenIsSupFerment(String deviceID) {
        return getIntValue("getFnOvenIsSupFerment", "Ferment", deviceID);
    }

    public int getFnOvenIsSupHotFan(String deviceID) {
        return getIntValue("getFnOvenIsSupHotFan", "HotFan", deviceID);
    }

    public int getFnOvenIsSupOvenLight(String deviceID) {
        return getIntValue("getFnOvenIsSupOvenLight", "OvenLight", deviceID);
    }

    public int getFnOvenIsSupRotaryFork(String deviceID) {
        return getIntValue("getFnOvenIsSupRotaryFork", "RotaryFork", deviceID);
    }

    public int getFnOvenIsSupSteamHeat(String deviceID) {
        return getIntValue("getFnOvenIsSupSteamHeat", "SteamHeat", deviceID);
    }

    public int getFnOvenIsSupThaw(String deviceID) {
        return getIntValue("getFnOvenIsSupThaw", "Thaw", deviceID);
    }

    public String getHotFanCO2(String deviceID) {
        return getStringValue("getHotFanCO2", "Co2Val", deviceID);
    }

    public String getHotFanMode(String deviceID) {
        return getStringValue("getHotFanMode", "Mode", deviceID);
    }

    public int getHotFanPower(String deviceID) {
        return getIntValue("getHotFanPower", "Power", deviceID);
    }

    public String getHotFanSpeed(String deviceID) {
        return getStringValue("getHotFanSpeed", "WindSpeed", deviceID);
    }

    public int getHotFanTimeStatus(String deviceID) {
        return getIntValue("getHotFanTimeStatus", "Timing", deviceID);
    }

    public String getHotFanTimerValue(String deviceID) {
        return getStringValue("getHotFanTimerValue", "TimingVal", deviceID);
    }

    /**
     * Lamp values pair with validity getters in the same way as the curtain: AirStat with
     * AirStatValid, Bright with BrightValid, ColorTemp with CTempValid and DevStat with
     * DevStatValid, each a separate request.
     */
    public int getLampAirStatus(String deviceID) {
        return getIntValue("getLampAirStatus", "AirStat", deviceID);
    }

    public int getLampAirStatusValid(String deviceID) {
        return getIntValue("getLampAirStatusValid", "AirStatValid", deviceID);
    }

    public int getLampBoardError(String deviceID) {
        return getIntValue("getLampBoardError", "getIsPeriCommError", deviceID);
    }

    public int getLampBrightness(String deviceID) {
        return getIntValue("getLampBrightness", "Bright", deviceID);
    }

    public int getLampBrightnessValid(String deviceID) {
        return getIntValue("getLampBrightnessValid", "BrightValid", deviceID);
    }

    /**
     * Red, green and blue are three separate requests, so the three parts of a colour are not read
     * together; setLampColor by contrast sends all three in one command.
     */
    public int getLampColorBlue(String deviceID) {
        return getIntValue("getLampColorBlue", "RGB_B", deviceID);
    }

    public int getLampColorGreen(String deviceID) {
        return getIntValue("getLampColorGreen", "RGB_G", deviceID);
    }

    public int getLampColorRed(String deviceID) {
        return getIntValue("getLampColorRed", "RGB_R", deviceID);
    }

    public int getLampColorTemp(String deviceID) {
        return getIntValue("getLampColorTemp", "ColorTemp", deviceID);
    }

    public int getLampColorTempValid(String deviceID) {
        return getIntValue("getLampColorTempValid", "CTempValid", deviceID);
    }

    /**
     * The colour validity getter reads the RGBSet key, which differs in form from the other Valid
     * keys; the key is used exactly as written.
     */
    public int getLampColorValid(String deviceID) {
        return getIntValue("getLampColorValid", "RGBSet", deviceID);
    }

    public int getLampDevOfflineStatus(String deviceID) {
        return getIntValue("getLampDevOfflineStatus", "DevStat", deviceID);
    }

    public int getLampDevOfflineStatusValid(String deviceID) {
        return getIntValue("getLampDevOfflineStatusValid", "DevStatValid", deviceID);
    }

    public int getLampPower(String deviceID) {
        return getIntValue("getLampPower", "Power", deviceID);
    }

    public int getOvenCheckCurve(String deviceID) {
        return getIntValue("getOvenCheckCurve", "211_3Rst", deviceID);
    }

    public int getOvenCheckSetModeResult(String deviceID) {
        return getIntValue("getOvenCheckSetModeResult", "State211_0Mode", deviceID);
    }

    /**
     * Oven values are mostly ints; only the menu name, protocol version, software version and
     * subscribed menu id below are read as text.
     */
    public int getOvenChildLockStatus(String deviceID) {
        return getIntValue("getOvenChildLockStatus", "ChildLock", deviceID);
    }

    public int getOvenCuntRunMode(String deviceID) {
        return getIntValue("getOvenCuntRunMode", "Mode", deviceID);
    }

    public int getOvenCurrentTemp(String deviceID) {
        return getIntValue("getOvenCurrentTemp", "CurTemp", deviceID);
    }

    public int getOvenCurveSubscribeOpts(String deviceID) {
        return getIntValue("getOvenCurveSubscribeOpts", "SubscribeOps", deviceID);
    }

    public int getOvenCurveSubscribeResult(String deviceID) {
        return getIntValue("getOvenCurveSubscribeResult", "SubscribeRst", deviceID);
    }

    public int getOvenDescalingStatus(String deviceID) {
        return getIntValue("getOvenDescalingStatus", "DescalingState", deviceID);
    }

    public int getOvenDownPower(String deviceID) {
        return getIntValue("getOvenDownPower", "DownPower", deviceID);
    }

    public int getOvenFanPower(String deviceID) {
        return getIntValue("getOvenFanPower", "FanPower", deviceID);
    }

    public int getOvenHeatError(String deviceID) {
        return getIntValue("getOvenHeatError", "HeatErr", deviceID);
    }

    public int getOvenLampSet(String deviceID) {
        return getIntValue("getOvenLampSet", "LampSet", deviceID);
    }

    /**
     * The menu name is text and may be any string; an ERROR reply becomes "0" and a failed read
     * "-1", which are also valid-looking names.
     */
    public String getOvenMenuName(String deviceID) {
        return getStringValue("getOvenMenuName", "MenuName", deviceID);
    }

    public int getOvenMiddlePower(String deviceID) {
        return getIntValue("getOvenMiddlePower", "MidPower", deviceID);
    }

    public int getOvenPassTime(String deviceID) {
        return getIntValue("getOvenPassTime", "PassTime", deviceID);
    }

    public int getOvenPerHeat(String deviceID) {
        return getIntValue("getOvenPerHeat", "PerHeat", deviceID);
    }

    public int getOvenPower(String deviceID) {
        return getIntValue("getOvenPower", "Power", deviceID);
    }

    public String getOvenProtocolVersion(String deviceID) {
        return getStringValue("getOvenProtocolVersion", "ProtoVersion", deviceID);
    }

    public int getOvenRDownTemp(String deviceID) {
        return getIntValue("getOvenRDownTemp", "RDownTemp", deviceID);
    }

    public int getOvenRMiddleTemp(String deviceID) {
        return getIntValue("getOvenRMiddleTemp", "RMidTemp", deviceID);
    }

    public int getOvenRUpTemp(String deviceID) {
        return getIntValue("getOvenRUpTemp", "RUpTemp", deviceID);
    }

    public int getOvenReservationMenuNum(String deviceID) {
        return getIntValue("getOvenReservationMenuNum", "ReservationNum", deviceID);
    }

    public int getOvenRotaryFork(String deviceID) {
        return getIntValue("getOvenRotaryFork", "RotaryFork", deviceID);
    }

    public int getOvenSetDownTemp(String deviceID) {
        return getIntValue("getOvenSetDownTemp", "DownTemp", deviceID);
    }

    public int getOvenSetMiddleTemp(String deviceID) {
        return getIntValue("getOvenSetMiddleTemp", "MidTemp", deviceID);
    }

    public int getOvenSetUpTemp(String deviceID) {
        return getIntValue("getOvenSetUpTemp", "UpTemp", deviceID);
    }

    public String getOvenSoftVersion(String deviceID) {
        return getStringValue("getOvenSoftVersion", "SoftVersion", deviceID);
    }

    public int getOvenStoreError(String deviceID) {
        return getIntValue("getOvenStoreError", "StoreErr", deviceID);
    }

    /**
     * Hour, minute and second of the finish time come from three separate blinkGet calls, so the
     * three values are not read in one step and may come from different replies.
     */
    public int getOvenSubscribeFinshHour(String deviceID) {
        return getIntValue("getOvenSubscribeFinshHour", "FinshHour", deviceID);
    }

    public int getOvenSubscribeFinshMin(String deviceID) {
        return getIntValue("getOvenSubscribeFinshMin", "FinshMin", deviceID);
    }

    public int getOvenSubscribeFinshSec(String deviceID) {
        return getIntValue("getOvenSubscribeFinshSec", "FinshSec", deviceID);
    }

    public int getOvenSubscribeIndex(String deviceID) {
        return getIntValue("getOvenSubscribeIndex", "SubscribeIdx", deviceID);
    }

    public int getOvenSubscribeInfoResult(String deviceID) {
        return getIntValue("getOvenSubscribeInfoResult", "SubscribeSate", deviceID);
    }

    /**
     * The subscribed menu id is read as text, matching setOvenCurveSubscribe, which also takes
     * menuId as a String, while most other oven commands send menuId as an int.
     */
    public String getOvenSubscribeMenuId(String deviceID) {
        return getStringValue("getOvenSubscribeMenuId", "SubscribeMenu", deviceID);
    }

    public int getOvenSubscribeUid(String deviceID) {
        return getIntValue("getOvenSubscribeUid", "SubscribeUid", deviceID);
    }

    public int getOvenSystemTimeSyncResult(String deviceID) {
        return getIntValue("getOvenSystemTimeSyncResult", "SyncRst", deviceID);
    }

    public int getOvenTankStatus(String deviceID) {
        return getIntValue("getOvenTankStatus", "TankState", deviceID);
    }

    public int getOvenTempError(String deviceID) {
        return getIntValue("getOvenTempError", "TempErr", deviceID);
    }

    public int getOvenTempSnError(String deviceID) {
        return getIntValue("getOvenTempSnError", "TempSnrErr", deviceID);
    }

    public int getOvenUid(String deviceID) {
        return getIntValue("getOvenUid", "Uid", deviceID);
    }

    public int getOvenUpPower(String deviceID) {
        return getIntValue("getOvenUpPower", "UpPower", deviceID);
    }

    public int getOvenWorkCurve(String deviceID) {
        return getIntValue("getOvenWorkCurve", "WorkCurve", deviceID);
    }

    public int getOvenWorkStat(String deviceID) {
        return getIntValue("getOvenWorkStat", "WorkStat", deviceID);
    }

    /**
     * Plant getters are all ints; the matching setters send a fixed sound value of 0 rather than
     * taking one.
     */
    public int getPlantAnion(String deviceID) {
        return getIntValue("getPlantAnion", "Anion", deviceID);
    }

    public int getPlantHumi(String deviceID) {
        return getIntValue("getPlantHumi", "Humi", deviceID);
    }

    public int getPlantLight(String deviceID) {
        return getIntValue("getPlantLight", "Light", deviceID);
    }

    public int getPlantMusic(String deviceID) {
        return getIntValue("getPlantMusic", "Music", deviceID);
    }

    /**
     * The PM2.5 value is read from the key GetPm2_5, which must stay spelled exactly this way.
     */
    public int getPlantPm25Value(String deviceID) {
        return getIntValue("getPlantPm25Value", "GetPm2_5", deviceID);
    }

    public int getPlantPower(String deviceID) {
        return getIntValue("getPlantPower", "Power", deviceID);
    }

    public int getPlantTemp(String deviceID) {
        return getIntValue("getPlantTemp", "Temp", deviceID);
    }

    /**
     * Returns the native SDK's version string, or an empty string when no service is present; it
     * is not the VER value sent in requests.
     */
    public String getSdkVersion() {
        String ret = "";
        if (iotService != null) {
            ret = iotService.getSdkNative().getSdkVersion();
        }
        return ret;
    }

    /**
     * Sensor readings are text, like the box readings above; the sensor CO2 and the box CO2 share
     * the key CO2Val but are requested with different funcs.
     */
    public String getSensorCO2(String deviceID) {
        return getStringValue("getSensorCO2", "CO2Val", deviceID);
    }

    public String getSensorH2CO(String deviceID) {
        return getStringValue("getSensorH2CO", "H2COVal", deviceID);
    }

    public String getSensorInDehu(String deviceID) {
        return getStringValue("getSensorInDehu", "HumiVal", deviceID);
    }

    public String getSensorInTemp(String deviceID) {
        return getStringValue("getSensorInTemp", "TempVal", deviceID);
    }

    public String getSensorPM25(String deviceID) {
        return getStringValue("getSensorPM25", "Pm25Val", deviceID);
    }

    /**
     * Voltameter values are ints; PCount is read for the quantity getter.
     */
    public int getVoltameterCurrent(String deviceID) {
        return getIntValue("getVoltameterCurrent", "Current", deviceID);
    }

    public int getVoltameterPeriComErr(String deviceID) {
        return getIntValue("getVoltameterPeriComErr", "PeriComErr", deviceID);
    }

    public int getVoltameterPower(String deviceID) {
        return getIntValue("getVoltameterPower", "Power", deviceID);
    }

    public int getVoltameterQuantity(String deviceID) {
        return getIntValue("getVoltameterQuantity", "PCount", deviceID);
    }

    public int getVoltameterVoltage(String deviceID) {
        return getIntValue("getVoltameterVoltage", "Voltage", deviceID);
    }

    /**
     * Logs the id, then asks the native SDK to remove the device and returns its result; -1 with
     * no log when no service is present.
     */
    public int removeDevice(String deviceID) {
        int ret = -1;
        if (iotService != null) {
            Log.d("IotService", "[IotSdk] removeDevice : " + deviceID);
            ret = iotService.getSdkNative().removeDevice(deviceID);
        }
        return ret;
    }

    /**
     * Fire-and-forget: returns nothing, so any outcome of adding the appliance is not reported
     * through this method.
     */
    public void restfulAddAppliance(String moduleId, String name) {
        if (iotService != null) {
            iotService.getSdkNative().restfulAddAppliance(moduleId, name);
        }
    }

    public void restfulAddApplianceToRoom(int roomId, int applianceId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulAddApplianceToRoom(roomId, applianceId);
        }
    }

    public void restfulAddRoomToHouse(String houseId, String name) {
        if (iotService != null) {
            iotService.getSdkNative().restfulAddRoomToHouse(houseId, name);
        }
    }

    public void restfulDelectApplianceFromRoom(int roomId, int applianceId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulDelectApplianceFromRoom(roomId, applianceId);
        }
    }

    /**
     * Advisory getters return "" or -1 when no service is present; an empty title and a real empty
     * value look the same to the caller.
     */
    public String restfulGetAdvisoryAnswerDescription(int index) {
        String ret = "";
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetAdvisoryAnswerDescription(index);
        }
        return ret;
    }

    /**
     * Takes a question id and an index, both passed straight to the native call; no range check is
     * made here.
     */
    public int restfulGetAdvisoryAnswerIdByPosition(int ques_id, int index) {
        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetAdvisoryAnswerIdByPosition(ques_id, index);
        }
        return ret;
    }

    public String restfulGetAdvisoryAnswerName(int index) {
        String ret = "";
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetAdvisoryAnswerName(index);
        }
        return ret;
    }

    /**
     * Falls back to null, not "", when no service is present, so callers must test for null before
     * using the nickname.
     */
    public String restfulGetAdvisoryAnswerNickName(int index) {
        String ret = null;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetAdvisoryAnswerNickName(index);
        }
        return ret;
    }

    public int restfulGetAdvisoryAnswerNum(int index) {
        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetAdvisoryAnswerNum(index);
        }
        return ret;
    }

    public String restfulGetAdvisoryAnswerTime(int index) {
        String ret = "";
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetAdvisoryAnswerTime(index);
        }
        return ret;
    }

    public int restfulGetAdvisoryAnswers(int answer_id) {
        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetAdvisoryAnswers(answer_id);
        }
        return ret;
    }

    public int restfulGetAdvisoryCollectStatus(int index) {
        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetAdvisoryCollectStatus(index);
        }
        return ret;
    }

    public String restfulGetAdvisoryDescription(int index) {
        String ret = "";
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetAdvisoryDescription(index);
        }
        return ret;
    }

    public int restfulGetAdvisoryFollowStatus(int index) {
        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetAdvisoryFollowStatus(index);
        }
        return ret;
    }

    /**
     * Turns a list position into an id; the result is passed on unchanged, -1 when no service is
     * present.
     */
    public int restfulGetAdvisoryIdByPosition(int index) {
        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetAdvisoryIdByPosition(index);
        }
        return ret;
    }

    /**
     * The advisory count; a caller iterating positions from 0 up to this count gets no iterations
     * when no service is present, since -1 is below 0.
     */
    public int restfulGetAdvisoryNum() {
        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetAdvisoryNum();
        }
        return ret;
    }

    public int restfulGetAdvisoryThumbupCount(int index) {
        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetAdvisoryThumbupCount(index);
        }
        return ret;
    }

    public int restfulGetAdvisoryThumbupStatus(int index) {
        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetAdvisoryThumbupStatus(index);
        }
        return ret;
    }

    public String restfulGetAdvisoryTime(int index) {
        String ret = "";
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetAdvisoryTime(index);
        }
        return ret;
    }

    public int restfulGetAdvisoryTips(int index) {
        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetAdvisoryTips(index);
        }
        return ret;
    }

    public String restfulGetAdvisoryTitle(int index) {
        String ret = "";
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetAdvisoryTitle(index);
        }
        return ret;
    }

    public int restfulGetAdvisoryUserId(int index) {
        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetAdvisoryUserId(index);
        }
        return ret;
    }

    /**
     * Falls back to null, like the nickname getter, while most other String getters in this group
     * fall back to "".
     */
    public String restfulGetAdvisoryUserName(int index) {
        String ret = null;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetAdvisoryUserName(index);
        }
        return ret;
    }

    /**
     * Also falls back to null rather than "".
     */
    public String restfulGetAdvisoryUserUrl(int index) {
        String ret = null;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetAdvisoryUserUrl(index);
        }
        return ret;
    }

    /**
     * Appliance getters take a position, except restfulGetApplianceTypeById, which takes an
     * appliance id; mixing the two kinds of number is not detected here.
     */
    public int restfulGetApplianceControlState(int position) {
        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetApplianceControlState(position);
        }
        return ret;
    }

    /**
     * The appliance count, -1 when no service is present.
     */
    public int restfulGetApplianceCount() {
        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetApplianceCount();
        }
        return ret;
    }

    /**
     * Looks up an appliance id from a module id string; the string is passed as is.
     */
    public int restfulGetApplianceIdByModuleId(String moduleId) {
        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetApplianceIdByModuleId(moduleId);
        }
        return ret;
    }

    public int restfulGetApplianceIdByPosition(int position) {
        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetApplianceIdByPosition(position);
        }
        return ret;
    }

    public String restfulGetApplianceName(int position) {
        String ret = "";
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetApplianceName(position);
        }
        return ret;
    }

    public String restfulGetApplianceTypeById(int applianceId) {
        String ret = "";
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetApplianceTypeById(applianceId);
        }
        return ret;
    }

    /**
     * Falls back to "" when no service is present; otherwise the native share code is returned
     * unchanged.
     */
    public String restfulGetBoxShareCode(int index) {
        String ret = "";
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetBoxShareCode(index);
        }
        return ret;
    }

    public String restfulGetCourseAddress(int index) {
        String ret = "";
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetCourseAddress(index);
        }
        return ret;
    }

    /**
     * Course getters follow the advisory pattern: ints fall back to -1 and strings to "".
     */
    public int restfulGetCourseCollectStatus(int index) {
        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetCourseCollectStatus(index);
        }
        return ret;
    }

    public String restfulGetCourseDescription(int index) {
        String ret = "";
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetCourseDescription(index);
        }
        return ret;
    }

    public int restfulGetCourseFollowStatus(int index) {
        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetCourseFollowStatus(index);
        }
        return ret;
    }

    public String restfulGetCourseHeadUrl(int index) {
        String ret = "";
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetCourseHeadUrl(index);
        }
        return ret;
    }

    public int restfulGetCourseIdByPosition(int index) {
        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetCourseIdByPosition(index);
        }
        return ret;
    }

    public int restfulGetCourseJoinStatus(int index) {
        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetCourseJoinStatus(index);
        }
        return ret;
    }

    public int restfulGetCourseMember(int index) {
        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetCourseMember(index);
        }
        return ret;
    }

    /**
     * The course count, -1 when no service is present.
     */
    public int restfulGetCourseNum() {
        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetCourseNum();
        }
        return ret;
    }

    public String restfulGetCourseTeacherDescription(int index) {
        String ret = "";
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetCourseTeacherDescription(index);
        }
        return ret;
    }

    public int restfulGetCourseThumbupCount(int index) {
        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetCourseThumbupCount(index);
        }
        return ret;
    }


	/**
	 * The ternary form below behaves the same as the if-blocks above: with no service it returns
	 * -1 for ints and "" for most strings without calling the native layer.
	 */
	@Override
	public int restfulGetMyAdvisoryNum(){
		return iotService!=null?iotService.getSdkNative().restfulGetMyAdvisoryNum():-1;
	}

	/**
	 * Converts a position in the user's own advisory list to an id, -1 without a service.
	 */
	@Override
	public int restfulGetMyAdvisoryIdByPosition(int position){
		return iotService!=null?iotService.getSdkNative().restfulGetMyAdvisoryIdByPosition(position):-1;
	}

	@Override
	public String restfulGetMyAdvisoryTitle(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMyAdvisoryTitle(index):"";
	}

	@Override
	public String restfulGetMyAdvisoryDescription(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMyAdvisoryDescription(index):"";
	}

	@Override
	public String restfulGetMyAdvisoryTime(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMyAdvisoryTime(index):"";
	}
	@Override
	public int restfulGetMyAdvisoryThumbupCount(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMyAdvisoryThumbupCount(index):-1;
	}

	@Override
	public int restfulGetMyAdvisoryThumbupStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMyAdvisoryThumbupStatus(index):-1;
	}

	@Override
	public int restfulGetMyAdvisoryFollowStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMyAdvisoryFollowStatus(index):-1;
	}

	@Override
	public int restfulGetMyAdvisoryTips(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMyAdvisoryTips(index):-1;
	}
	@Override
	public int restfulGetMyAdvisoryAnswers(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMyAdvisoryAnswers(index):-1;
	}

	/**
	 * Best-answer status of one of the user's advisories, -1 without a service.
	 */
	@Override
	public int restfulGetMyAdvisoryAnswerBestStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMyAdvisoryAnswerBestStatus(index):-1;
	}

	@Override
	public int restfulGetMyAdvisoryCollectStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMyAdvisoryCollectStatus(index):-1;
	}
	
	/**
	 * Two overloads share this name: the no-argument one and the one taking an index; Java picks
	 * by argument count, so a call site choosing the wrong one still compiles.
	 */
	@Override
	public int restfulGetMessageNum(){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageNum():-1;
	}

	@Override
	public int restfulGetMessageNum(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageNum(index):-1;
	}
	
	@Override
	public int restfulGetMessageIdByPosition(int position){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageIdByPosition(position):-1;
	}

	/**
	 * Two-argument overload taking a set and an index, both passed to the native method of the
	 * same name.
	 */
	@Override
	public int restfulGetMessageIdByPosition(int set, int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageIdByPosition(set, index):-1;
	}
	@Override
	public int restfulGetMessageUserId(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageUserId(index):-1;
	}
	
	/**
	 * Falls back to null, while restfulGetMessageCommentUserUrl below falls back to ""; the two
	 * user-url getters need different checks at the call site.
	 */
	@Override
	public String restfulGetMessageUserUrl(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageUserUrl(index):null;
	}
	
	/**
	 * Falls back to null, matching the other user-name getters.
	 */
	@Override
	public String restfulGetMessageUserName(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageUserName(index):null;
	}
	
	@Override
	public String restfulGetMessageTitle(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageTitle(index):"";
	}

	@Override
	public String restfulGetMessageContentUrl(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageContentUrl(index):"";
	}
	
	@Override
	public String restfulGetMessageTime(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageTime(index):"";
	}
	
	@Override
	public int restfulGetMessageAnswers(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageAnswers(index):-1;
	}

	@Override
	public int restfulGetMessageCollectStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageCollectStatus(index):-1;
	}
	
	@Override
	public int restfulGetMessageThumbupCount(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageThumbupCount(index):-1;
	}

	@Override
	public int restfulGetMessageThumbupStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageThumbupStatus(index):-1;
	}

	@Override
	public int restfulGetMessageFollowStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageFollowStatus(index):-1;
	}

	@Override
	public int restfulGetMessageWatchers(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageWatchers(index):-1;
	}
	
	@Override
	public int restfulGetMessageCommentNum(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageCommentNum(index):-1;
	}
	
	/**
	 * Takes a set and an index, in that order, for the comment id; there is no single-argument
	 * form of this method.
	 */
	@Override
	public int restfulGetMessageCommentIdByPosition(int set, int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageCommentIdByPosition(set, index):-1;
	}
	
	@Override
	public String restfulGetMessageCommentName(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageCommentName(index):"";
	}

	/**
	 * Falls back to "", unlike restfulGetMessageUserUrl, which returns null without a service.
	 */
	@Override
	public String restfulGetMessageCommentUserUrl(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageCommentUserUrl(index):"";
	}
	
	@Override
	public String restfulGetMessageCommentDescription(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageCommentDescription(index):"";
	}
	
	@Override
	public String restfulGetMessageCommentTime(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageCommentTime(index):"";
	}
	
	/**
	 * Column count of the message list, -1 without a service.
	 */
	@Override
	public int restfulGetMessageColumnNum(){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageColumnNum():-1;
	}
	
	@Override
	public String restfulGetMessageColumnTitle(int position){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageColumnTitle(position):"";
	}

	@Override
	public int restfulGetMessageColumnIdByPosition(int position){
		return iotService!=null?iotService.getSdkNative().restfulGetMessageColumnIdByPosition(position):-1;
	}
	
	
	/**
	 * The data getters mirror the message getters: counts and ids -1, user name and url null,
	 * other strings "".
	 */
	@Override
	public int restfulGetDataNum(){
		return iotService!=null?iotService.getSdkNative().restfulGetDataNum():-1;
	}
	
	/**
	 * Overload taking an index, passed straight to the native method.
	 */
	@Override
	public int restfulGetDataNum(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetDataNum(index):-1;
	}
	
	@Override
	public int restfulGetDataIdByPosition(int position){
		return iotService!=null?iotService.getSdkNative().restfulGetDataIdByPosition(position):-1;
	}
	
	/**
	 * Two-argument overload; the set and index are passed in the order given.
	 */
	@Override
	public int restfulGetDataIdByPosition(int set, int index){
		return iotService!=null?iotService.getSdkNative().restfulGetDataIdByPosition(set,index):-1;
	}
	
	@Override
	public int restfulGetDataUserId(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetDataUserId(index):-1;
	}
	
	/**
	 * Null fallback for the user name, as in the other lists.
	 */
	@Override
	public String restfulGetDataUserName(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetDataUserName(index):null;
	}
	
	@Override
	public String restfulGetDataUserUrl(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetDataUserUrl(index):null;
	}
	
	@Override
	public String restfulGetDataTitle(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetDataTitle(index):"";
	}
	
	@Override
	public String restfulGetDataTime(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetDataTime(index):"";
	}
	
	@Override
	public int restfulGetDataCollectStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetDataCollectStatus(index):-1;
	}
	
	@Override
	public int restfulGetDataThumbupCount(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetDataThumbupCount(index):-1;
	}
	
	@Override
	public int restfulGetDataThumbupStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetDataThumbupStatus(index):-1;
	}
	
	@Override
	public int restfulGetDataFollowStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetDataFollowStatus(index):-1;
	}
	
	@Override
	public int restfulGetDataWatchers(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetDataWatchers(index):-1;
	}
	
	@Override
	public String restfulGetDataContentUrl(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetDataContentUrl(index):"";
	}
	
	/**
	 * Column count of the data list.
	 */
	@Override
	public int restfulGetDataColumnNum(){
		return iotService!=null?iotService.getSdkNative().restfulGetDataColumnNum():-1;
	}
	
	@Override
	public String restfulGetDataColumnTitle(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetDataColumnTitle(index):"";
	}
	
	@Override
	public int restfulGetDataColumnIdByPosition(int position){
		return iotService!=null?iotService.getSdkNative().restfulGetDataColumnIdByPosition(position):-1;
	}
	
	/**
	 * The scheme getters repeat the same shape, with an overloaded count and an overloaded id
	 * lookup.
	 */
	@Override
	public int restfulGetSchemeNum(){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeNum():-1;
	}
	
	@Override
	public int restfulGetSchemeNum(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeNum(index):-1;
	}
	
	@Override
	public int restfulGetSchemeIdByPosition(int position){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeIdByPosition(position):-1;
	}
	
	@Override
	public int restfulGetSchemeIdByPosition(int set, int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeIdByPosition(set, index):-1;
	}
	
	/**
	 * Null fallback for the user name.
	 */
	@Override
	public String restfulGetSchemeUserName(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeUserName(index):null;
	}
	
	@Override
	public int restfulGetSchemeUserId(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeUserId(index):-1;
	}
	
	/**
	 * Null fallback for the user url.
	 */
	@Override
	public String restfulGetSchemeUserUrl(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeUserUrl(index):null;
	}
	
	@Override
	public String restfulGetSchemeTitle(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeTitle(index):"";
	}
	
	@Override
	public String restfulGetSchemeContentUrl(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeContentUrl(index):"";
	}
	
	@Override
	public String restfulGetSchemeTime(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeTime(index):"";
	}
	
	@Override
	public int restfulGetSchemeCollectStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeCollectStatus(index):-1;
	}
	
	@Override
	public int restfulGetSchemeThumbupCount(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeThumbupCount(index):-1;
	}
	
	@Override
	public int restfulGetSchemeThumbupStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeThumbupStatus(index):-1;
	}
	
	@Override
	public int restfulGetSchemeFollowStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeFollowStatus(index):-1;
	}
	
	@Override
	public int restfulGetSchemeWatchers(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeWatchers(index):-1;
	}
	
	/**
	 * Column count of the scheme list.
	 */
	@Override
	public int restfulGetSchemeColumnNum(){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeColumnNum():-1;
	}
	
	@Override
	public String restfulGetSchemeColumnTitle(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeColumnTitle(index):"";
	}
	
	@Override
	public int restfulGetSchemeColumnIdByPosition(int position){
		return iotService!=null?iotService.getSdkNative().restfulGetSchemeColumnIdByPosition(position):-1;
	}
	
	/**
	 * Project getters; unlike the other lists there is no overloaded count or id lookup taking a
	 * set.
	 */
	@Override
	public int restfulGetProjectNum(){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectNum():-1;
	}
	
	@Override
	public int restfulGetProjectIdByPosition(int position){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectIdByPosition(position):-1;
	}
	
	/**
	 * Null fallback for the user name.
	 */
	@Override
	public String restfulGetProjectUserName(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectUserName(index):null;
	}
	
	@Override
	public int restfulGetProjectUserId(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectUserId(index):-1;
	}
	
	/**
	 * Null fallback for the user url.
	 */
	@Override
	public String restfulGetProjectUserUrl(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectUserUrl(index):null;
	}
	
	@Override
	public String restfulGetProjectTitle(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectTitle(index):"";
	}
	
	@Override
	public String restfulGetProjectContentUrl(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectContentUrl(index):"";
	}
	
	@Override
	public String restfulGetProjectUpdateTime(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectUpdateTime(index):"";
	}
	
	@Override
	public int restfulGetProjectCollectStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectCollectStatus(index):-1;
	}
	
	@Override
	public int restfulGetProjectThumbupCount(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectThumbupCount(index):-1;
	}
	
	@Override
	public int restfulGetProjectCommentCount(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectCommentCount(index):-1;
	}
	
	@Override
	public int restfulGetProjectThumbupStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectThumbupStatus(index):-1;
	}
	
	@Override
	public int restfulGetProjectFollowStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectFollowStatus(index):-1;
	}
	
	@Override
	public int restfulGetProjectWatchers(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectWatchers(index):-1;
	}
	
	@Override
	public int restfulGetProjectCommentNum(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectCommentNum(index):-1;
	}
	
	/**
	 * Takes a position and an index, passed to the native call in that order.
	 */
	@Override
	public int restfulGetProjectCommentIdByPosition(int position, int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectCommentIdByPosition(position,index):-1;
	}
	
	@Override
	public String restfulGetProjectCommentName(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectCommentName(index):"";
	}
	
	@Override
	public String restfulGetProjectCommentUserUrl(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectCommentUserUrl(index):"";
	}
	
	@Override
	public String restfulGetProjectCommentDescription(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectCommentDescription(index):"";
	}
	
	@Override
	public String restfulGetProjectCommentTime(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectCommentTime(index):"";
	}
	
	/**
	 * Returns the project content text itself, "" without a service.
	 */
	@Override
	public String restfulGetProjectContent(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProjectContent(index):"";
	}
	
	/**
	 * Product getters, again with an overloaded count and id lookup.
	 */
	@Override
	public int restfulGetProductNum(){
		return iotService!=null?iotService.getSdkNative().restfulGetProductNum():-1;
	}
	
	@Override
	public int restfulGetProductNum(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProductNum(index):-1;
	}
	
	@Override
	public int restfulGetProductIdByPosition(int position){
		return iotService!=null?iotService.getSdkNative().restfulGetProductIdByPosition(position):-1;
	}
	
	@Override
	public int restfulGetProductIdByPosition(int set, int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProductIdByPosition(set, index):-1;
	}
	
	@Override
	public int restfulGetProductUserId(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProductUserId(index):-1;
	}
	
	/**
	 * Null fallback for the user name.
	 */
	@Override
	public String restfulGetProductUserName(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProductUserName(index):null;
	}
	
	/**
	 * Null fallback for the user url.
	 */
	@Override
	public String restfulGetProductUserUrl(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProductUserUrl(index):null;
	}
	
	@Override
	public String restfulGetProductTitle(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProductTitle(index):"";
	}
	
	@Override
	public String restfulGetProductContentUrl(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProductContentUrl(index):"";
	}
	
	@Override
	public String restfulGetProductTime(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProductTime(index):"";
	}
	
	@Override
	public int restfulGetProductCollectStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProductCollectStatus(index):-1;
	}
	
	@Override
	public int restfulGetProductThumbupCount(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProductThumbupCount(index):-1;
	}
	
	@Override
	public int restfulGetProductThumbupStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProductThumbupStatus(index):-1;
	}
	
	@Override
	public int restfulGetProductFollowStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProductFollowStatus(index):-1;
	}
	
	@Override
	public int restfulGetProductWatchers(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProductWatchers(index):-1;
	}
	
	/**
	 * Column count of the product list.
	 */
	@Override
	public int restfulGetProductColumnNum(){
		return iotService!=null?iotService.getSdkNative().restfulGetProductColumnNum():-1;
	}
	
	@Override
	public String restfulGetProductColumnTitle(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetProductColumnTitle(index):"";
	}
	
	@Override
	public int restfulGetProductColumnIdByPosition(int position){
		return iotService!=null?iotService.getSdkNative().restfulGetProductColumnIdByPosition(position):-1;
	}
	
	/**
	 * Further course getters, following the same fallbacks as those above.
	 */
	@Override
	public int restfulGetCourseThumbupStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetCourseThumbupStatus(index):-1;
	}
	
	@Override
	public String restfulGetCourseTime(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetCourseTime(index):"";
	}
	
	@Override
	public String restfulGetCourseTitle(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetCourseTitle(index):"";
	}
	
	/**
	 * Passes param through unchanged and returns the native string, "" without a service.
	 */
	@Override
	public String restfulGetDeviceExcute(String param){
		return iotService!=null?iotService.getSdkNative().restfulGetDeviceExcute(param):"";
	}
	
	/**
	 * Takes param and key and returns the native string for that pair, "" without a service.
	 */
	@Override
	public String restfulGetDeviceExcuteValue(String param, String key){
		return iotService!=null?iotService.getSdkNative().restfulGetDeviceExcuteValue(param, key):"";
	}
	
	/**
	 * Home count, -1 without a service.
	 */
	@Override
	public int restfulGetHomeCount(){
		return iotService!=null?iotService.getSdkNative().restfulGetHomeCount():-1;
	}
	
	@Override
	public int restfulGetHomeIdByPosition(int position){
		return iotService!=null?iotService.getSdkNative().restfulGetHomeIdByPosition(position):-1;
	}
	
	/**
	 * Takes a home id, not a position; restfulGetHomeIdByPosition converts a position into one.
	 */
	@Override
	public String restfulGetHomeNameById(int homeId){
		return iotService!=null?iotService.getSdkNative().restfulGetHomeNameById(homeId):"";
	}
	
	@Override
	public String restfulGetHomeStatus(int homeId){
		return iotService!=null?iotService.getSdkNative().restfulGetHomeStatus(homeId):"";
	}
	
	/**
	 * Room getters take a room id; restfulGetRoomApplianceByPosition also takes a position within
	 * that room.
	 */
	@Override
	public int restfulGetRoomAirScore(int roomId){
		return iotService!=null?iotService.getSdkNative().restfulGetRoomAirScore(roomId):-1;
	}
	
	@Override
	public int restfulGetRoomApplianceByPosition(int roomId, int position){
		return iotService!=null?iotService.getSdkNative().restfulGetRoomApplianceByPosition(roomId, position):-1;
	}
	
	@Override
	public int restfulGetRoomApplianceSize(int roomId){
		return iotService!=null?iotService.getSdkNative().restfulGetRoomApplianceSize(roomId):-1;
	}
	
	/**
	 * Finds a room from a module id string, -1 without a service.
	 */
	@Override
	public int restfulGetRoomIdByModuleId(String moduleId){
		return iotService!=null?iotService.getSdkNative().restfulGetRoomIdByModuleId(moduleId):-1;
	}
	
	@Override
	public String restfulGetRoomName(int roomId){
		return iotService!=null?iotService.getSdkNative().restfulGetRoomName(roomId):"";
	}
	
	/**
	 * Returns the whole scene JSON as one string with no parsing here; "" without a service, which
	 * is not itself valid JSON.
	 */
	@Override
	public String restfulGetSceneJson(){
		return iotService!=null?iotService.getSdkNative().restfulGetSceneJson():"";
	}
	
	@Override
	public String restfulGetSceneType(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetSceneType(index):"";
	}
	
	/**
	 * Scene type count, -1 without a service.
	 */
	@Override
	public int restfulGetSceneTypeCount(){
		return iotService!=null?iotService.getSdkNative().restfulGetSceneTypeCount():-1;
	}
	
	/**
	 * Returns the native condition string unchanged, "" without a service.
	 */
	@Override
	public String restfulGetSersorsCondition(){
		return iotService!=null?iotService.getSdkNative().restfulGetSersorsCondition():"";
	}
	
	@Override
	public int restfulGetServerCollectStatus(int index){
		return iotService!=null?iotService.getSdkNative().restfulGetServerCollectStatus(index):-1;
	}




    /**
     * Server getters follow the same pattern as the other lists, with an overloaded id lookup and
     * count.
     */
    @Override
    public int restfulGetServerColumnIdByPosition(int nPos) {
        return iotService != null ? iotService.getSdkNative().restfulGetServerColumnIdByPosition(nPos) : -1;
    }

    @Override
    public int restfulGetServerColumnNum() {
        return iotService != null ? iotService.getSdkNative().restfulGetServerColumnNum() : -1;
    }

    @Override
    public String restfulGetServerColumnTitle(int columnId) {
        return iotService != null ? iotService.getSdkNative().restfulGetServerColumnTitle(columnId) : "";
    }

    @Override
    public String restfulGetServerContentUrl(int serverId) {
        return iotService != null ? iotService.getSdkNative().restfulGetServerContentUrl(serverId) : "";
    }

    @Override
    public int restfulGetServerFollowStatus(int serverId) {
        return iotService != null ? iotService.getSdkNative().restfulGetServerFollowStatus(serverId) : -1;
    }

    @Override
    public int restfulGetServerIdByPosition(int nPos) {
        return iotService != null ? iotService.getSdkNative().restfulGetServerIdByPosition(nPos) : -1;
    }

    /**
     * Two-argument overload: column id first, then position.
     */
    @Override
    public int restfulGetServerIdByPosition(int columnId, int nPos) {
        return iotService != null ? iotService.getSdkNative().restfulGetServerIdByPosition(columnId, nPos) : -1;
    }

    @Override
    public int restfulGetServerNum() {
        return iotService != null ? iotService.getSdkNative().restfulGetServerNum() : -1;
    }

    /**
     * Overload counting servers within one column.
     */
    @Override
    public int restfulGetServerNum(int columnId) {
        return iotService != null ? iotService.getSdkNative().restfulGetServerNum(columnId) : -1;
    }

    @Override
    public int restfulGetServerThumbupCount(int serverId) {
        return iotService != null ? iotService.getSdkNative().restfulGetServerThumbupCount(serverId) : -1;
    }

    @Override
    public int restfulGetServerThumbupStatus(int serverId) {
        return iotService != null ? iotService.getSdkNative().restfulGetServerThumbupStatus(serverId) : -1;
    }

    @Override
    public String restfulGetServerTime(int serverId) {
        return iotService != null ? iotService.getSdkNative().restfulGetServerTime(serverId) : "";
    }

    @Override
    public String restfulGetServerTitle(int serverId) {
        return iotService != null ? iotService.getSdkNative().restfulGetServerTitle(serverId) : "";
    }

    @Override
    public int restfulGetServerUserId(int serverId) {
        return iotService != null ? iotService.getSdkNative().restfulGetServerUserId(serverId) : -1;
    }

    /**
     * Null fallback for the user name.
     */
    @Override
    public String restfulGetServerUserName(int serverId) {
        return iotService != null ? iotService.getSdkNative().restfulGetServerUserName(serverId) : null;
    }

    /**
     * Null fallback for the user url.
     */
    @Override
    public String restfulGetServerUserUrl(int serverId) {
        return iotService != null ? iotService.getSdkNative().restfulGetServerUserUrl(serverId) : null;
    }

    @Override
    public int restfulGetServerWatchers(int serverId) {
        return iotService != null ? iotService.getSdkNative().restfulGetServerWatchers(serverId) : -1;
    }

    /**
     * Falls back to null rather than "", like restfulGetUserStation below.
     */
    @Override
    public String restfulGetStation(int nPos) {
        return iotService != null ? iotService.getSdkNative().restfulGetStation(nPos) : null;
    }

    @Override
    public int restfulGetStationId() {
        return iotService != null ? iotService.getSdkNative().restfulGetStationId() : -1;
    }

    @Override
    public int restfulGetStationIdByPosition(int nPos) {
        return iotService != null ? iotService.getSdkNative().restfulGetStationIdByPosition(nPos) : -1;
    }

    /**
     * Station count, -1 without a service.
     */
    @Override
    public int restfulGetStationNum() {
        return iotService != null ? iotService.getSdkNative().restfulGetStationNum() : -1;
    }

    /**
     * Teacher getters take a teacher id, except restfulGetTeacherIdByPosition, which takes a
     * position.
     */
    @Override
    public String restfulGetTeacherCourseInfo(int teacherId) {
        return iotService != null ? iotService.getSdkNative().restfulGetTeacherCourseInfo(teacherId) : "";
    }

    @Override
    public String restfulGetTeacherDescription(int teacherId) {
        return iotService != null ? iotService.getSdkNative().restfulGetTeacherDescription(teacherId) : "";
    }

    @Override
    public String restfulGetTeacherHeadUrl(int teacherId) {
        return iotService != null ? iotService.getSdkNative().restfulGetTeacherHeadUrl(teacherId) : "";
    }

    @Override
    public int restfulGetTeacherIdByPosition(int nPos) {
        return iotService != null ? iotService.getSdkNative().restfulGetTeacherIdByPosition(nPos) : -1;
    }

    @Override
    public String restfulGetTeacherName(int teacherId) {
        return iotService != null ? iotService.getSdkNative().restfulGetTeacherName(teacherId) : "";
    }

    /**
     * Teacher count, -1 without a service.
     */
    @Override
    public int restfulGetTeacherNum() {
        return iotService != null ? iotService.getSdkNative().restfulGetTeacherNum() : -1;
    }

    /**
     * Returns -1 without a service, a value that could also be a real temperature reading.
     */
    @Override
    public int restfulGetTemperature() {
        return iotService != null ? iotService.getSdkNative().restfulGetTemperature() : -1;
    }

    /**
     * User profile getters return "" without a service, except the station getter, which returns
     * null.
     */
    @Override
    public String restfulGetUserAddress() {
        return iotService != null ? iotService.getSdkNative().restfulGetUserAddress() : "";
    }

    @Override
    public String restfulGetUserName() {
        return iotService != null ? iotService.getSdkNative().restfulGetUserName() : "";
    }

    @Override
    public String restfulGetUserPhoneNum() {
        return iotService != null ? iotService.getSdkNative().restfulGetUserPhoneNum() : "";
    }

    @Override
    public int restfulGetUserPossId() {
        return iotService != null ? iotService.getSdkNative().restfulGetUserPossId() : -1;
    }

    @Override
    public int restfulGetUserReward() {
        return iotService != null ? iotService.getSdkNative().restfulGetUserReward() : -1;
    }

    /**
     * Reward getters take a reward id; restfulGetUserRewardRecordIdByPosition converts a list
     * position into one.
     */
    @Override
    public int restfulGetUserRewardMoney(int rewardId) {
        return iotService != null ? iotService.getSdkNative().restfulGetUserRewardMoney(rewardId) : -1;
    }

    @Override
    public String restfulGetUserRewardRecordDescription(int rewardId) {
        return iotService != null ? iotService.getSdkNative().restfulGetUserRewardRecordDescription(rewardId) : "";
    }

    @Override
    public int restfulGetUserRewardRecordIdByPosition(int nPos) {
        return iotService != null ? iotService.getSdkNative().restfulGetUserRewardRecordIdByPosition(nPos) : -1;
    }

    /**
     * Reward record count, -1 without a service.
     */
    @Override
    public int restfulGetUserRewardRecordNum() {
        return iotService != null ? iotService.getSdkNative().restfulGetUserRewardRecordNum() : -1;
    }

    @Override
    public String restfulGetUserRewardRecordTime(int rewardId) {
        return iotService != null ? iotService.getSdkNative().restfulGetUserRewardRecordTime(rewardId) : "";
    }

    @Override
    public String restfulGetUserRewardRecordTitle(int rewardId) {
        return iotService != null ? iotService.getSdkNative().restfulGetUserRewardRecordTitle(rewardId) : "";
    }

    @Override
    public int restfulGetUserRewardRecordType(int rewardId) {
        return iotService != null ? iotService.getSdkNative().restfulGetUserRewardRecordType(rewardId) : -1;
    }

    @Override
    public String restfulGetUserSex() {
        return iotService != null ? iotService.getSdkNative().restfulGetUserSex() : "";
    }

    @Override
    public String restfulGetUserSigin() {
        return iotService != null ? iotService.getSdkNative().restfulGetUserSigin() : "";
    }

    /**
     * Falls back to null, while the other user profile strings fall back to "".
     */
    @Override
    public String restfulGetUserStation() {
        return iotService != null ? iotService.getSdkNative().restfulGetUserStation() : null;
    }

    @Override
    public int restfulGetUserStationId() {
        return iotService != null ? iotService.getSdkNative().restfulGetUserStationId() : -1;
    }

    @Override
    public int restfulGetUserType() {
        return iotService != null ? iotService.getSdkNative().restfulGetUserType() : -1;
    }

    /**
     * The Start methods return nothing; any outcome they produce is not reported through their
     * return value.
     */
    @Override
    public void restfulStartAdvisoryCancelFollow(int advisoryId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartAdvisoryCancelFollow(advisoryId);
        }
    }

    @Override
    public void restfulStartAdvisoryCollect(int advisoryId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartAdvisoryCollect(advisoryId);
        }
    }

    @Override
    public void restfulStartAdvisoryFollow(int advisoryId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartAdvisoryFollow(advisoryId);
        }
    }

    @Override
    public void restfulStartAdvisoryThumbup(int advisoryId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartAdvisoryThumbup(advisoryId);
        }
    }

    @Override
    public void restfulStartCourseCancelFollow(int courseId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartCourseCancelFollow(courseId);
        }
    }

    @Override
    public void restfulStartCourseCollect(int courseId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartCourseCollect(courseId);
        }
    }

    @Override
    public void restfulStartCourseFollow(int course_id) {

    }

    @Override
    public void restfulStartCourseThumbup(int courseId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartCourseThumbup(courseId);
        }
    }

    @Override
    public void restfulStartDataCollect(int dataId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartDataCollect(dataId);
        }
    }

    @Override
    public void restfulStartDataThumbup(int dataId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartDataThumbup(dataId);
        }
    }

    /**
     * The list-fetching Start methods take no arguments and return nothing; the count and item
     * getters above read what the native layer holds.
     */
    @Override
    public void restfulStartGetAdvisoryAnswerList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetAdvisoryAnswerList();
        }
    }

    @Override
    public void restfulStartGetAdvisoryList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetAdvisoryList();
        }
    }

    @Override
    public void restfulStartGetCourseList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetCourseList();
        }
    }

    @Override
    public void restfulStartGetDataList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetDataList();
        }
    }

    @Override
    public void restfulStartGetMessageCommentList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetMessageCommentList();
        }
    }

    @Override
    public void restfulStartGetMessageList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetMessageList();
        }
    }

    @Override
    public void restfulStartGetMyAdvisoryList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetMyAdvisoryList();
        }
    }

    @Override
    public void restfulStartGetProductList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetProductList();
        }
    }

    @Override
    public void restfulStartGetProjectCommentList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetProjectCommentList();
        }
    }

    @Override
    public void restfulStartGetProjectList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetProjectList();
        }
    }

    @Override
    public void restfulStartGetSchemeList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetSchemeList();
        }
    }

    @Override
    public void restfulStartGetServerList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetServerList();
        }
    }

    @Override
    public void restfulStartGetTeacherList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetTeacherList();
        }
    }

    @Override
    public void restfulStartGetUserInfo() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetUserInfo();
        }
    }

    @Override
    public void restfulStartGetUserRewardRecordList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetUserRewardRecordList();
        }
    }

    @Override
    public void restfulStartGetUserStationList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetUserStationList();
        }
    }

    /**
     * Passes the station id and station text to the native call unchanged.
     */
    @Override
    public void restfulStartGetUserUpdateStation(int id, String station) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetUserUpdateStation(id, station);
        }
    }

    @Override
    public void restfulStartJoinCourse(int courseId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartJoinCourse(courseId);
        }
    }

    @Override
    public void restfulStartMessageCancelFollow(int messageId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartMessageCancelFollow(messageId);
        }
    }

    @Override
    public void restfulStartMessageCollect(int messageId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartMessageCollect(messageId);
        }
    }

    @Override
    public void restfulStartMessageFollow(int messageId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartMessageFollow(messageId);
        }
    }

    @Override
    public void restfulStartMessageThumbup(int messageId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartMessageThumbup(messageId);
        }
    }

    @Override
    public void restfulStartProductCollect(int productId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartProductCollect(productId);
        }
    }

    @Override
    public void restfulStartProductThumbup(int productId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartProductThumbup(productId);
        }
    }

    @Override
    public void restfulStartProjectCancelFollow(int projectId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartProjectCancelFollow(projectId);
        }
    }

    @Override
    public void restfulStartProjectCollect(int projectId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartProjectCollect(projectId);
        }
    }

    @Override
    public void restfulStartProjectFollow(int projectId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartProjectFollow(projectId);
        }
    }

    @Override
    public void restfulStartProjectThumbup(int projectId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartProjectThumbup(projectId);
        }
    }

    /**
     * Passes reward, title and time unchanged; time is a String here.
     */
    @Override
    public void restfulStartPublishAdvisory(int reward, String title, String time) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartPublishAdvisory(reward, title, time);
        }
    }

    /**
     * The comment text is passed unchanged to the native call.
     */
    @Override
    public void restfulStartReplyAdvisoryComment(int advisoryId, String commentMessageString) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartReplyAdvisoryComment(advisoryId, commentMessageString);
        }
    }

    @Override
    public void restfulStartReplyMessageComment(int messageId, String commentMessageString) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartReplyMessageComment(messageId, commentMessageString);
        }
    }

    @Override
    public void restfulStartReplyProjectComment(int projectId, String commentMessageString) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartReplyProjectComment(projectId, commentMessageString);
        }
    }

    @Override
    public void restfulStartSchemeCollect(int schemeId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartSchemeCollect(schemeId);
        }
    }

    @Override
    public void restfulStartSchemeThumbup(int schemeId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartSchemeThumbup(schemeId);
        }
    }

    @Override
    public void restfulStartServerCollect(int serverId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartServerCollect(serverId);
        }
    }

    @Override
    public void restfulStartServerThumbup(int serverId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartServerThumbup(serverId);
        }
    }


    /**
     * Passes only enableDebug to the native start call and then installs the handler; the handler
     * is not handed to the native layer.
     */
    @Override
    public void restfulStartService(Handler handler, boolean enableDebug) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartService(enableDebug);
            iotService.setHandler(handler);
        }
    }

    @Override
    public void restfulStartSetAdvisoryBestAnswer(int answerId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartSetAdvisoryBestAnswer(answerId);
        }
    }

    /**
     * The account methods below return the native int, or -1 without a service; each argument
     * string is passed unchanged.
     */
    @Override
    public int restfulStartUserAuth(String realName, String id, String mobileNumber, String address, String optional) {
        return iotService != null ? iotService.getSdkNative().restfulStartUserAuth(realName, id, mobileNumber, address, optional) : -1;
    }

    @Override
    public int restfulStartUserCheckVerificationCode(String mobileNumber, String verificationCode) {
        return iotService != null ? iotService.getSdkNative().restfulStartUserCheckVerificationCode(mobileNumber, verificationCode) : -1;
    }

    @Override
    public int restfulStartUserGetVerificationCode(String mobileNumber) {
        return iotService != null ? iotService.getSdkNative().restfulStartUserGetVerificationCode(mobileNumber) : -1;
    }

    /**
     * All five strings, including the password, are passed directly to the native call; nothing is
     * logged here.
     */
    @Override
    public int restfulStartUserRegister(String mobileNumber, String verificationCode, String invitation, String userName, String password) {
        return iotService != null ? iotService.getSdkNative().restfulStartUserRegister(mobileNumber, verificationCode, invitation, userName, password) : -1;
    }

    @Override
    public int restfulStartUserResetPassword(String mobileNumber, String verificationCode, String password) {
        return iotService != null ? iotService.getSdkNative().restfulStartUserResetPassword(mobileNumber, verificationCode, password) : -1;
    }

    @Override
    public int restfulStartUserUpdate(String id, String name, String sex, String addr, String mobileNumber, String signature, String sign, String heard, String city) {
        return iotService != null ? iotService.getSdkNative().restfulStartUserUpdate(id, name, sex, addr, mobileNumber, signature, sign, heard, city) : -1;
    }

    /**
     * Stops the restful service; does nothing without a service.
     */
    @Override
    public void restfulStopService() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStopService();
        }
    }

    /**
     * Takes a scene id and the scene JSON as text and returns the native int, -1 without a
     * service.
     */
    @Override
    public int restfulUpdateSceneJson(int scene_id, String scene_json) {
        return iotService != null ? iotService.getSdkNative().restfulUpdateSceneJson(scene_id, scene_json) : -1;
    }

    /**
     * Two overloads: this one also passes an attr string, the other only the device id.
     */
    @Override
    public int ruleAddDevice(String deviceId, String attr) {
        return iotService != null ? iotService.getSdkNative().ruleAddDevice(deviceId, attr) : -1;
    }

    @Override
    public int ruleAddDevice(String deviceId) {
        return iotService != null ? iotService.getSdkNative().ruleAddDevice(deviceId) : -1;
    }

    @Override
    public int ruleAddDeviceToScene(String sceneName, String deviceID, String model, String attr) {
        return -1;
    }

    /**
     * Passes the JSON text unchanged and returns the native reply, "" without a service.
     */
    @Override
    public String ruleGet(String jsonStr) {
        return iotService != null ? iotService.getSdkNative().ruleGet(jsonStr) : "";
    }

    /**
     * Passes message unchanged and returns the native int, -1 without a service.
     */
    @Override
    public int ruleSet(String message) {
        return iotService != null ? iotService.getSdkNative().ruleSet(message) : -1;
    }

    /**
     * Passes dirPrefix unchanged to the native rule start call.
     */
    @Override
    public void ruleStartService(String dirPrefix) {
        if (iotService != null) {
            iotService.getSdkNative().ruleStartService(dirPrefix);
        }
    }

    @Override
    public void ruleStopService() {
        if (iotService != null) {
            iotService.getSdkNative().ruleStopService();
        }
    }

    /**
     * Same shape as restfulUpdateSceneJson but calls the rule engine's update instead.
     */
    @Override
    public int ruleUpdateSceneJson(int scene_id, String scene_json) {
        return iotService != null ? iotService.getSdkNative().ruleUpdateSceneJson(scene_id, scene_json) : -1;
    }

    /**
     * Forwards to the native method named setToDevice, not sendToDevice, so a search for the
     * native name needs that spelling.
     */
    @Override
    public int sendToDevice(String deviceId, String message) {
        return iotService != null ? iotService.getSdkNative().setToDevice(deviceId, message) : -1;
    }

    @Override
    public int setAirCleanerChildLock(String pmDeviceId, int power, int sound) {
        // Every air-cleaner setter builds one flat JSON command and passes its text to blinkSet,
        // returning that call's int result. For example, setAirCleanerPower("d1", 1, 0) sends the
        // fields ver VER, func "setAirCleanerPower", deviceId "d1", power 1 and sound 0.
        JSONObject jsonObject = new JSONObject();
        // The try only guards the puts; the blinkSet call below sits outside it.
        try {
            jsonObject.put("ver", VER);
            jsonObject.put("func", "setAirCleanerChildLock");
            jsonObject.put("deviceId", pmDeviceId);
            jsonObject.put("power", power);
            jsonObject.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // blinkSet runs even if a put above threw, so the partly built object would still be sent;
        // it also runs with no null check on iotService.
        return iotService.getSdkNative().blinkSet(jsonObject.toString());
    }

    /**
     * Sends only ver, func, deviceId and sound; the returned int is blinkSet's result, not any
     * status value, which the getters read separately.
     */
    @Override
    public int setAirCleanerGetAllStatus(String pmDeviceId, int sound) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", VER);
            jsonObject.put("func", "setAirCleanerGetAllStatus");
            jsonObject.put("deviceId", pmDeviceId);
            jsonObject.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return iotService.getSdkNative().blinkSet(jsonObject.toString());
    }

    /**
     * The humidity is sent under humidityValue, not humidity, which setDehumiHumidity uses; the
     * key must stay as written.
     */
    @Override
    public int setAirCleanerHumi(String pmDeviceId, int humidity, int sound) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", VER);
            jsonObject.put("func", "setAirCleanerHumi");
            jsonObject.put("deviceId", pmDeviceId);
            jsonObject.put("humidityValue", humidity);
            jsonObject.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return iotService.getSdkNative().blinkSet(jsonObject.toString());
    }

    @Override
    public int setAirCleanerHumidification(String pmDeviceId, int power, int sound) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", VER);
            jsonObject.put("func", "setAirCleanerHumidification");
            jsonObject.put("deviceId", pmDeviceId);
            jsonObject.put("power", power);
            jsonObject.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return iotService.getSdkNative().blinkSet(jsonObject.toString());
    }

    /**
     * org.json drops a key whose value is null, so setAirCleanerMode with a null mode sends no
     * mode field at all.
     */
    @Override
    public int setAirCleanerMode(String pmDeviceId, String mode, int sound) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", VER);
            jsonObject.put("func", "setAirCleanerMode");
            jsonObject.put("deviceId", pmDeviceId);
            jsonObject.put("mode", mode);
            jsonObject.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return iotService.getSdkNative().blinkSet(jsonObject.toString());
    }

    @Override
    public int setAirCleanerPower(String pmDeviceId, int power, int sound) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", VER);
            jsonObject.put("func", "setAirCleanerPower");
            jsonObject.put("deviceId", pmDeviceId);
            jsonObject.put("power", power);
            jsonObject.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return iotService.getSdkNative().blinkSet(jsonObject.toString());
    }

    @Override
    public int setAirCleanerSpeed(String pmDeviceId, String speed, int sound) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", VER);
            jsonObject.put("func", "setAirCleanerSpeed");
            jsonObject.put("deviceId", pmDeviceId);
            jsonObject.put("speed", speed);
            jsonObject.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return iotService.getSdkNative().blinkSet(jsonObject.toString());
    }

    /**
     * The date parameter is sent under the key time, as a String passed unchanged.
     */
    @Override
    public int setAirCleanerTimerCtrl(String pmDeviceId, int power, String date, int sound) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", VER);
            jsonObject.put("func", "setAirCleanerTimerCtrl");
            jsonObject.put("deviceId", pmDeviceId);
            jsonObject.put("power", power);
            jsonObject.put("time", date);
            jsonObject.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return iotService.getSdkNative().blinkSet(jsonObject.toString());
    }

    @Override
    public int setAirCleanerWaterIon(String pmDeviceId, int power, int sound) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", VER);
            jsonObject.put("func", "setAirCleanerWaterIon");
            jsonObject.put("deviceId", pmDeviceId);
            jsonObject.put("power", power);
            jsonObject.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return iotService.getSdkNative().blinkSet(jsonObject.toString());
    }



	/**
	 * Sends the value under light; setAirconLEDLight and setAirconScreenLight use the same key, so
	 * only func tells the three commands apart.
	 */
	@Override
	public int setAirconBacklight(String deviceId, int light, int sound) {
		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
			json.put("func", "setAirconBacklight");
			json.put("deviceId", deviceId);
			json.put("light", light);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * The matching getter is getAirconScreenBrightness; the command func here is
	 * setAirconBrightness.
	 */
	@Override
	public int setAirconBrightness(String deviceId, int brightness, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
			json.put("func", "setAirconBrightness");
			json.put("deviceId", deviceId);
			json.put("brightness", brightness);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * Sends isDualMode as an int; no range check, so 2 or -1 go out as given.
	 */
	@Override
	public int setAirconDualMode(String deviceId, int isDualMode, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
			json.put("func", "setAirconDualMode");
			json.put("deviceId", deviceId);
			json.put("isDualMode", isDualMode);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());
	}

	/**
	 * Sends the value under fastCooling, while getAirconEfficient reads it back from Turbo.
	 */
	@Override
	public int setAirconEfficient(String deviceId, int fastCooling, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
			json.put("func", "setAirconEfficient");
			json.put("deviceId", deviceId);
			json.put("fastCooling", fastCooling);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());
	}

	/**
	 * Sends electricalHeating as an int; getAirconElecHeat reads EHeating back.
	 */
	@Override
	public int setAirconElecHeat(String deviceId, int electricalHeating,
			int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
			json.put("func", "setAirconElecHeat");
			json.put("deviceId", deviceId);
			json.put("electricalHeating", electricalHeating);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * Sends energySaving under func setAirconEnergySave, while the getter uses func
	 * getAirconEnergyConservation.
	 */
	@Override
	public int setAirconEnergySave(String deviceId, int energySaving, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
			json.put("func", "setAirconEnergySave");
			json.put("deviceId", deviceId);
			json.put("energySaving", energySaving);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());
	}

	/**
	 * Sends only the common fields and sound; distinct from setAirconGetAllStatus by func alone.
	 */
	@Override
	public int setAirconGetAllFunctions(String deviceId, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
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
			json.put("ver", VER);
			json.put("func", "setAirconGetAllStatus");
			json.put("deviceId", deviceId);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * Sends three separate ints; for example (1, 0, 1) gives windControl 1, leftWindSwing 0 and
	 * rightWindSwing 1.
	 */
	@Override
	public int setAirconHorizontalWind(String deviceId, int windControl,
			int leftWindSwing, int rightWindSwing, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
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
			json.put("ver", VER);
			json.put("func", "setAirconLEDLight");
			json.put("deviceId", deviceId);
			json.put("light", light);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * A null mode drops the mode key from the command.
	 */
	@Override
	public int setAirconMode(String deviceId, String mode, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
			json.put("func", "setAirconMode");
			json.put("deviceId", deviceId);
			json.put("mode", mode);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());
	}

	/**
	 * Sends isMuteModeOn as an int.
	 */
	@Override
	public int setAirconMuteMode(String deviceId, int isMuteModeOn, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
			json.put("func", "setAirconMuteMode");
			json.put("deviceId", deviceId);
			json.put("isMuteModeOn", isMuteModeOn);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * Sends power as an int with no range check.
	 */
	@Override
	public int setAirconPower(String deviceId, int power, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
			json.put("func", "setAirconPower");
			json.put("deviceId", deviceId);
			json.put("power", power);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * The flag is an int, but the four time values are Strings sent as given. For example rtHour
	 * "8" and rtMins "30" go out as the strings "8" and "30" under RTHour and RTMins.
	 */
	@Override
	public int setAirconRTimePowerOff(String deviceId, int rtPowerOff,
			String rtHour, String rtMins, String rtPowerOffHour,
			String rtPowerOffMins, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
			json.put("func", "setAirconRTimePowerOff");
			json.put("deviceId", deviceId);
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

	/**
	 * Power-on counterpart, with RTPowerOn and the power-on hour and minute keys.
	 */
	@Override
	public int setAirconRTimePowerOn(String deviceId, int rtPowerOn,
			String rtHour, String rtMins, String rtPowerOnHour,
			String rtPowerOnMins, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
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
			json.put("ver", VER);
			json.put("func", "setAirconScreenLight");
			json.put("deviceId", deviceId);
			json.put("light", light);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * Sends sleepMode as a String; a null value drops the key.
	 */
	@Override
	public int setAirconSleepMode(String deviceId, String sleepMode, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
			json.put("func", "setAirconSleepMode");
			json.put("deviceId", deviceId);
			json.put("sleepMode", sleepMode);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * Sends temperature as an int with no range check; 100 or -5 go out as given.
	 */
	@Override
	public int setAirconTemp(String deviceId, int temperature, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
			json.put("func", "setAirconTemp");
			json.put("deviceId", deviceId);
			json.put("temperature", temperature);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * airDoorPosition is a String and airDoorControl an int.
	 */
	@Override
	public int setAirconVerticalWind(String deviceId, String airDoorPosition,
			int airDoorControl, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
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

	/**
	 * Sends speed as a String, matching getAirconWindSpeed, which reads it back as text.
	 */
	@Override
	public int setAirconWindSpeed(String deviceId, String speed, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
			json.put("func", "setAirconWindSpeed");
			json.put("deviceId", deviceId);
			json.put("speed", speed);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * The box commands take no sound argument and always send sound 0.
	 */
	@Override
	public int setBoxGetAllStatus(String deviceId) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
			json.put("func", "setBoxGetAllStatus");
			json.put("deviceId", deviceId);
			json.put("sound", 0);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * Sends level as a String, with sound fixed at 0.
	 */
	@Override
	public int setBoxHumiLevel(String deviceId, String level) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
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
			json.put("ver", VER);
			json.put("func", "setBoxMode");
			json.put("deviceId", deviceId);
			json.put("mode", mode);
			json.put("sound", 0);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * smartCtrl is converted to text first, so 3 is sent as "3", not the number 3.
	 */
	@Override
	public int setBoxSmartCtrl(String deviceId, int smartCtrl) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
			json.put("func", "setBoxSmartCtrl");
			json.put("deviceId", deviceId);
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
			json.put("ver", VER);
			json.put("func", "setBoxTempLevel");
			json.put("deviceId", deviceId);
			json.put("level", level);
			json.put("sound", 0);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * Sends passThrough under the capitalised key PassThrough, unchanged.
	 */
	@Override
	public int setBoxTransCmd(String deviceId, String passThrough) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
			json.put("func", "setBoxTransCmd");
			json.put("deviceId", deviceId);
			json.put("PassThrough", passThrough);
			json.put("sound", 0);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * The counter commands send no sound field at all; enable is a String here.
	 */
	@Override
	public int setCounterEnable(String deviceId, String enable) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
			json.put("func", "setCounterEnable");
			json.put("deviceId", deviceId);
			json.put("enable", enable);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * Sends led as a String, with no sound field.
	 */
	@Override
	public int setCounterLED(String deviceId, String led) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
			json.put("func", "setCounterLED");
			json.put("deviceId", deviceId);
			json.put("led", led);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * number is converted to text, so 42 is sent as "42"; getCounterNumber reads the value back as
	 * an int.
	 */
	@Override
	public int setCounterReload(String deviceId, int number) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
			json.put("func", "setCounterReload");
			json.put("deviceId", deviceId);
			json.put("number", Integer.toString(number));
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * Curtain commands take sound from the caller, unlike the box commands.
	 */
	@Override
	public int setCurtainGetAllStatus(String deviceId, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
			json.put("func", "setCurtainGetAllStatus");
			json.put("deviceId", deviceId);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * mode is an int here, while most other mode commands send a String.
	 */
	@Override
	public int setCurtainMode(String deviceId, int mode, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
			json.put("func", "setCurtainMode");
			json.put("deviceId", deviceId);
			json.put("mode", mode);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * Sends pos as an int with no range check.
	 */
	@Override
	public int setCurtainPos(String deviceId, int pos, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
			json.put("func", "setCurtainPos");
			json.put("deviceId", deviceId);
			json.put("pos", pos);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * The dehumidifier commands send their on/off value under the generic key power.
	 */
	@Override
	public int setDehumiAnion(String deviceId, int power, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
			json.put("func", "setDehumiAnion");
			json.put("deviceId", deviceId);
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
			json.put("ver", VER);
			json.put("func", "setDehumiElecHeat");
			json.put("deviceId", deviceId);
			json.put("power", power);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * Sends the new heat temperature under temperature.
	 */
	@Override
	public int setDehumiElecHeatTemp(String deviceId, int temperature, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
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
			json.put("ver", VER);
			json.put("func", "setDehumiGetAllStatus");
			json.put("deviceId", deviceId);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * Sends humidity as an int; the air-cleaner command uses humidityValue instead.
	 */
	@Override
	public int setDehumiHumidity(String deviceId, int humidity, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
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
			json.put("ver", VER);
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
			json.put("ver", VER);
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
			json.put("ver", VER);
			json.put("func", "setDehumiPump");
			json.put("deviceId", deviceId);
			json.put("power", power);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * Sends time as a String next to the int power.
	 */
	@Override
	public int setDehumiTimerCtrl(String deviceId, int power, String time,
			int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
			json.put("func", "setDehumiTimerCtrl");
			json.put("deviceId", deviceId);
			json.put("power", power);
			json.put("time", time);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * Sends the speed under windSpeed, while the aircon and air-cleaner speed commands use speed.
	 */
	@Override
	public int setDehumiWindSpeed(String deviceId, String windSpeed, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
			json.put("func", "setDehumiWindSpeed");
			json.put("deviceId", deviceId);
			json.put("windSpeed", windSpeed);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * Sends only the common fields and sound; getDeviceAddr reads the address back through
	 * blinkGet.
	 */
	@Override
	public int setDeviceGetAddr(String deviceId, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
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
			json.put("ver", VER);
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
			json.put("ver", VER);
			json.put("func", "setDeviceGetVersion");
			json.put("deviceId", deviceId);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * Generic device power command sent as an int under power.
	 */
	@Override
	public int setDevicePower(String deviceId, int power, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
			json.put("func", "setDevicePower");
			json.put("deviceId", deviceId);
			json.put("power", power);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * Passes the handler to the service, or does nothing without a service.
	 */
	@Override
	public void setHandler(Handler handler) {
		if (iotService != null) {
			iotService.setHandler(handler);
		}
	}

	/**
	 * Hot fan commands take sound from the caller.
	 */
	@Override
	public int setHotFanGetAllStatus(String deviceId, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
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
			json.put("ver", VER);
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
			json.put("ver", VER);
			json.put("func", "setHotFanPower");
			json.put("deviceId", deviceId);
			json.put("power", power);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * Sends windSpeed as a String.
	 */
	@Override
	public int setHotFanSpeed(String deviceId, String windSpeed, int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
			json.put("func", "setHotFanSpeed");
			json.put("deviceId", deviceId);
			json.put("windSpeed", windSpeed);
			json.put("sound", sound);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return iotService.getSdkNative().blinkSet(json.toString());

	}

	/**
	 * Sends power as an int and time as a String.
	 */
	@Override
	public int setHotFanTimerCtrl(String deviceId, int power, String time,
			int sound) {

		JSONObject json = new JSONObject();
		try {
			json.put("ver", VER);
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

    /**
     * Builds JSON command strings for lamp, oven, plant, sensor, voltameter and device-config
     * calls and passes them to the native SDK held by the IotService field.
     */


    /**
     * Each command method follows one pattern. It builds a JSON object with ver fixed at VER
     * and func equal to the method's own name, adds its arguments under fixed keys and returns
     * blinkSet's int result unchanged. The func strings and key names are sent verbatim, so
     * spellings such as "Excute", "Devcies" and "finsh" must be kept exactly as they are.
     */
    @Override
    public int setLampAirStatus(String deviceId, int level, int sound) {

        // Sends level as an int under level.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setLampAirStatus");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("level", level);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setLampBrightness(String deviceId, int bright, int sound) {

        // Sends the brightness under bright, with no range check.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setLampBrightness");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("bright", bright);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    /**
     * For example, setLampColor("d1", 255, 0, 0, 1) sends
     * {"ver":VER,"func":"setLampColor","deviceId":"d1","red":255,"green":0,"blue":0,"sound":1}.
     * No range check is applied to the colour values, so 300 or -1 would be sent as given.
     */
    @Override
    public int setLampColor(String deviceId, int red, int green, int blue, int sound) {

        // The three colour values and sound are sent in one command.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setLampColor");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("red", red);
            jsonObj.put("green", green);
            jsonObj.put("blue", blue);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setLampColorTemp(String deviceId, int colorTemp, int sound) {

        // Sends colorTemp as an int.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setLampColorTemp");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("colorTemp", colorTemp);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setLampDevOfflineStatus(String deviceId, int offline, int sound) {

        // Sends offline as an int.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setLampDevOfflineStatus");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("offline", offline);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setLampGetAllStatus(String deviceId, int sound) {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setLampGetAllStatus");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setLampPower(String deviceId, int power, int sound) {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setLampPower");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("power", power);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setOvenCancelExcuteCurve(String deviceId, int uid, int menuId, int sound) {

        // Carries uid and menuId as ints, and sound.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setOvenCancelExcuteCurve");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("uid", uid);
            jsonObj.put("menuId", menuId);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setOvenCheckCurve(String deviceId, int uid, int menuId, int sound) {

        // Same fields as setOvenCancelExcuteCurve; only func differs.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setOvenCheckCurve");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("uid", uid);
            jsonObj.put("menuId", menuId);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setOvenChildLockStatus(String deviceId, int uid, int lockStatus, int sound) {

        // Sends the lock value under the lowercase key lockstatus.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setOvenChildLockStatus");
            jsonObj.put("uid", uid);
            jsonObj.put("lockstatus", lockStatus);
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setOvenCurveRunMode(String deviceId, int uid, int menuId, int curveNum, int time, int upTemp, int mode, int sound) {

        // Sends eight fields after func; the caller must supply all of them, since none have
        // defaults.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setOvenCurveRunMode");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("uid", uid);
            jsonObj.put("menuId", menuId);
            jsonObj.put("curveNum", curveNum);
            jsonObj.put("time", time);
            jsonObj.put("upTemp", upTemp);
            jsonObj.put("mode", mode);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setOvenCurveSubscribe(String deviceId, int uid, int subscribeCancel, String menuId, int finshHour, int finshMin, int finshSec, int sound) {

        // menuId is a String here, unlike most oven commands, which send it as an int.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setOvenCurveSubscribe");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("uid", uid);
            jsonObj.put("menuId", menuId);
            jsonObj.put("subscribeCancel",subscribeCancel);
            jsonObj.put("finshHour", finshHour);
            jsonObj.put("finshMin", finshMin);
            jsonObj.put("finshSec", finshSec);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setOvenCurveTemp(String deviceId, int uid, int menuId, int curveNum, int time, int upTemp, int midTemp, int downTemp, int rotaryFork, int fanPower, int remind, int sound) {

        // Sends eleven values after func; no field is optional or checked.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setOvenCurveTemp");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("uid", uid);
            jsonObj.put("menuId", menuId);
            jsonObj.put("curveNum", curveNum);
            jsonObj.put("time", time);
            jsonObj.put("upTemp", upTemp);
            jsonObj.put("midTemp", midTemp);
            jsonObj.put("downTemp", downTemp);
            jsonObj.put("rotaryFork", rotaryFork);
            jsonObj.put("fanPower", fanPower);
            jsonObj.put("remind", remind);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setOvenExcuteCurve(String deviceId, int uid, int menuId, int sound) {

        // Same fields as setOvenCheckCurve.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setOvenExcuteCurve");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("uid", uid);
            jsonObj.put("menuId", menuId);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setOvenExcuteCurveNow(String deviceId, int uid, String menuId, int sound) {

        // menuId is a String here, unlike setOvenExcuteCurve, which sends an int.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setOvenExcuteCurveNow");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("uid", uid);
            jsonObj.put("menuId", menuId);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setOvenFanPower(String deviceId, int uid, int fanPower, int sound) {

        // Sends fanPower as an int.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setOvenFanPower");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("uid", uid);
            jsonObj.put("fanPower", fanPower);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setOvenGetAllStatus(String deviceId) {

        // Sends only ver, func and deviceId, with no sound field.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setOvenGetAllStatus");
            jsonObj.put("deviceId", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setOvenGetMenuName(String deviceId, int uid, int menuId, int sound) {

        // Carries uid, menuId and sound.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setOvenGetMenuName");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("uid", uid);
            jsonObj.put("menuId", menuId);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setOvenGetSoftVersion(String deviceId) {

        // Sends only ver, func and deviceId, with no uid or sound.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setOvenGetSoftVersion");
            jsonObj.put("deviceId", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setOvenLamp(String deviceId, int uid, int lampPower, int sound) {

        // Sends lampPower as an int.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setOvenLamp");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("uid", uid);
            jsonObj.put("lampPower", lampPower);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setOvenMenuName(String deviceId, int uid, int menuId, int curveNum, int time, String menuName, int sound) {

        // Sends menuName as a String; a null name drops the key.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setOvenMenuName");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("uid", uid);
            jsonObj.put("menuId", menuId);
            jsonObj.put("curveNum", curveNum);
            jsonObj.put("time", time);
            jsonObj.put("menuName", menuName);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setOvenPauseOrContinueCurve(String deviceId, int uid, int menuId, int operate, int sound) {

        // Sends operate as an int.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setOvenPauseOrContinueCurve");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("uid", uid);
            jsonObj.put("menuId", menuId);
            jsonObj.put("operate", operate);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setOvenPower(String deviceId, int power, int sound) {

        // Sends power as an int.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setOvenPower");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("power", power);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setOvenQueryAllFunction(String deviceId, int uid, int sound) {

        // Carries uid and sound.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setOvenQueryAllFunction");
            jsonObj.put("uid", uid);
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setOvenQueryDevciesVersion(String deviceId, int uid, int sound) {

        // Carries uid and sound.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setOvenQueryDevciesVersion");
            jsonObj.put("uid", uid);
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setOvenQuerySubscribeStatus(String deviceId, int uid, int subscribeIndex, int sound) {

        // Carries uid, subscribeIndex and sound.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setOvenQuerySubscribeStatus");
            jsonObj.put("uid", uid);
            jsonObj.put("subscribeIndex", subscribeIndex);
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setOvenReadMenu(String deviceId, int uid, int menuId, int curveNum, int sound) {

        // Carries uid, menuId, curveNum and sound.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setOvenReadMenu");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("uid", uid);
            jsonObj.put("menuId", menuId);
            jsonObj.put("curveNum", curveNum);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setOvenRotaryFork(String deviceId, int uid, int rotaryFork, int sound) {

        // Sends rotaryFork as an int.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setOvenRotaryFork");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("uid", uid);
            jsonObj.put("rotaryFork", rotaryFork);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setOvenRunMode(String deviceId, int uid, int mode, int modeTime, int modeTemp, int sound) {

        // Sends mode, modeTime and modeTemp as ints.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setOvenRunMode");
            jsonObj.put("uid", uid);
            jsonObj.put("mode", mode);
            jsonObj.put("modeTime", modeTime);
            jsonObj.put("modeTemp", modeTemp);
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setOvenSystemTime(String deviceId, int uid, int hour, int mins, int sec, int sound) {

        // For 13:05:09 it sends hour 13, mins 5 and sec 9, with no range check.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setOvenSystemTime");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("uid", uid);
            jsonObj.put("hour", hour);
            jsonObj.put("mins", mins);
            jsonObj.put("sec", sec);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setOvenTemp(String deviceId, int uid, int time, int upTemp, int midTemp, int downTemp, int sound) {

        // Sends time and the three temperatures as ints.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setOvenTemp");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("uid", uid);
            jsonObj.put("time", time);
            jsonObj.put("upTemp", upTemp);
            jsonObj.put("midTemp", midTemp);
            jsonObj.put("downTemp", downTemp);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setPlantAnion(String deviceId, int anion) {

        // The plant commands take no sound and always send sound 0.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setPlantAnion");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("anion", anion);
            jsonObj.put("sound", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setPlantGetAllStatus(String deviceId) {

        // Sends the common fields and sound 0.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setPlantGetAllStatus");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("sound", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setPlantLight(String deviceId, int light) {

        // Sends light as an int.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setPlantLight");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("light", light);
            jsonObj.put("sound", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setPlantLightTimer(String deviceId, int curhour, int curmin, int set, int onOroff, int hour, int min, int layer) {

        // Sends seven int fields plus sound 0; for example curhour 9, curmin 0, hour 18, min 30.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setPlantLightTimer");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("curhour", curhour);
            jsonObj.put("curmin", curmin);
            jsonObj.put("set", set);
            jsonObj.put("onOroff", onOroff);
            jsonObj.put("hour", hour);
            jsonObj.put("min", min);
            jsonObj.put("layer", layer);
            jsonObj.put("sound", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setPlantMusic(String deviceId, int music) {
        // Sends music as an int.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setPlantMusic");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("music", music);
            jsonObj.put("sound", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setPlantPower(String deviceId, int power) {

        // Sends power as an int.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setPlantPower");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("power", power);
            jsonObj.put("sound", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setPlantVolume(String deviceId, int volume) {
        // Sends volume as an int with no range check.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setPlantVolume");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("volume", volume);
            jsonObj.put("sound", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setSensorGetAllStatus(String deviceId, int sound) {

        // Sensor status command takes sound from the caller.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setSensorGetAllStatus");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setVoltameterGetAllStatus(String deviceId, int sound) {

        // Voltameter status command.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setVoltameterGetAllStatus");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setVoltameterPower(String deviceId, int power, int rstCount, int sound) {

        // Sends power and rstCount as ints.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "setVoltameterPower");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("power", power);
            jsonObj.put("rstCount", rstCount);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    /**
     * Starts native device config, then installs the handler; -1 without a service, in which case
     * no handler is set.
     */
    @Override
    public int startDeviceConfig(String ssid, String timezone, String iotId, String productKey, String productSecret, String deviceSecret, int timeout, Handler handler) {
        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().startDeviceConfig(ssid, timezone, iotId, productKey, productSecret, deviceSecret, timeout);
            iotService.setHandler(handler);
        }
        return ret;
    }

    /**
     * Returns nothing and installs the handler after the native call.
     */
    @Override
    public void startDeviceConfigOnLan(String ssid, String pwd, int timeout, String timezone, String iotId, String productKey, String productSecret, int interval_ms,Handler handler) {

        if (iotService != null) {
            iotService.getSdkNative().startDeviceConfigOnLan(ssid, pwd,timeout, timezone, iotId, productKey, productSecret, interval_ms);
            iotService.setHandler(handler);
        }
    }

    /**
     * Unlike the other start methods, the handler is installed before the native call, so it is
     * already set while startReceiveUdpPackage runs.
     */
    @Override
    public int startReceiveUdpPackage(String listen_port, int interval_ms,Handler handler) {
        int ret = -1;
        if (iotService != null) {
            iotService.setHandler(handler);
            ret = iotService.getSdkNative().startReceiveUdpPackage(listen_port, interval_ms);
        }
        return ret;
    }

    /**
     * Passes ssid and pwd unchanged and returns the native int, -1 without a service.
     */
    @Override
    public int startSendBestlinkPackage(String ssid, String pwd) {
        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().startSendBestlinkPackage(ssid, pwd);
        }
        return ret;
    }

    /**
     * Passes ssid, pwd, type and frameinterval_ms unchanged.
     */
    @Override
    public int startSendUdpPackage(String ssid, String pwd, int type, int frameinterval_ms) {
        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().startSendUdpPackage(ssid, pwd, type, frameinterval_ms);
        }
        return ret;
    }

    /**
     * Stops native device config, or does nothing without a service.
     */
    @Override
    public void stopDeviceConfig() {
        if (iotService != null) {
            iotService.getSdkNative().stopDeviceConfig();
        }
    }

    /**
     * Stops UDP receiving, or does nothing without a service.
     */
    @Override
    public void stopReceiveUdpPackage() {
        if (iotService != null) {
            iotService.getSdkNative().stopReceiveUdpPackage();
        }
    }

    /**
     * Stops the send started by startSendBestlinkPackage.
     */
    @Override
    public void stopSendBestlinkPackage() {
        if (iotService != null) {
            iotService.getSdkNative().stopSendBestlinkPackage();
        }
    }

    /**
     * Stops the send started by startSendUdpPackage.
     */
    @Override
    public void stopSendUdpPackage() {
        if (iotService != null) {
            iotService.getSdkNative().stopSendUdpPackage();
        }
    }

    /**
     * Sends five registration strings with no sound field, through blinkSet like the device
     * commands.
     */
    @Override
    public int wlgRegisterDevice(String deviceId, String regThingName,
                                 String regType, String regModel, String regLocalID, String regProduceTime) {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", VER);
            jsonObj.put("func", "wlgRegisterDevice");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("regThingName", regThingName);
            jsonObj.put("regType", regType);
            jsonObj.put("regModel", regModel);
            jsonObj.put("regLocalID", regLocalID);
            jsonObj.put("regProduceTime", regProduceTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }
}
