package com.dorvadex.android.service;

import android.os.Handler;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IIotSdk by turning each query into a JSON request for the native blinkGet call and
 * reading one named field from its JSON reply. Every getter runs synchronously and returns what
 * the native side answers for the given deviceId at that moment.
 */
public class IotSdk implements IIotSdk {
    private static final String TAG = "IotService";
    private static final String TAG_SUB = "[IotSdk] ";
    private static final String VER = "1.0.3";
    private static final String deviceIdKey = "deviceId";
    private static final String enableKey = "enable";
    private static final String funcKey = "func";
    private static final String soundKey = "sound";
    private static final String verKey = "ver";
    /**
     * Supplies the native SDK and receives the IP handler. Only the addDevice methods check it for
     * null before use.
     */
    private IotService iotService = null;

    /**
     * The service is stored as given, with no checks here.
     */
    public IotSdk(IotService iotService) {
        this.iotService = iotService;
    }

    /**
     * Shared path for integer getters. It sends an object with "ver" set to VER, "func" set to
     * func and "deviceId" set to deviceId, then reads intValueName from the reply.
     */
    private int getIntValue(String func, String intValueName, String deviceId) {
        // Stays -1 whenever building the request, parsing the reply or reading the field throws
        // JSONException, including when the field is absent. A device that really reports -1
        // therefore looks the same as a failed call.
        int result = -1;
        JSONObject jsonObject = new JSONObject();
        try {
            // The request keys are written as literals here; they spell the same names as verKey,
            // funcKey and deviceIdKey.
            jsonObject.put("ver", VER);
            jsonObject.put("func", func);
            jsonObject.put("deviceId", deviceId);
            String resultJson = iotService.getSdkNative().blinkGet(jsonObject.toString());
            JSONObject resOb = new JSONObject(resultJson);
            // getInt also accepts a numeric string or a fractional number and truncates it. For
            // example, a reply field of 3.7 or "3" gives 3.
            result = resOb.getInt(intValueName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Shared path for string getters. It builds the same request shape as getIntValue and reads
     * strValueName from the reply.
     */
    private String getStringValue(String func, String strValueName, String deviceId) {
        // Stays "-1" on any JSONException, including a missing field, so callers tell failure
        // apart by comparing strings.
        String result = "-1";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", VER);
            jsonObject.put("func", func);
            jsonObject.put("deviceId", deviceId);
            String resultJson = iotService.getSdkNative().blinkGet(jsonObject.toString());
            JSONObject resOb = new JSONObject(resultJson);
            // getString returns a numeric field in its string form. For example, a reply field of
            // 45 gives "45".
            result = resOb.getString(strValueName);
            // An exact "ERROR" answer is reported as "0", which keeps it distinct from the "-1"
            // used for a failed call. Other spellings such as "error" pass through unchanged.
            if ("ERROR".equals(result)){
                result = "0";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Registers the device with the native SDK and then hands ipHandler to the service. With no
     * service it returns -1 and touches nothing; otherwise it returns the native result unchanged.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int addDevice(String deviceId, String sn, String firmwareVer, String ip, String model, String type, Handler ipHandler) {
        int result = -1;
        if (iotService != null) {
            // Logs every argument of the call, the IP address and serial included.
            Log.d(TAG, "[IotSdk] addDevice : " + deviceId + " , " + sn + " , " + firmwareVer + " , " + ip + " , " + model + " , " + type);
            result = iotService.getSdkNative().addDevice(deviceId, sn, firmwareVer, ip, model, type);
            // The handler is passed on after the native call, whatever result that call returned.
            iotService.setHandler(ipHandler);
        }
        return result;
    }

    /**
     * Same as the other overload, but it also passes sound to the native addDevice. The handler is
     * set in the same order and under the same null check.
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
     * String getters like this return "-1" on failure and "0" when the device answers ERROR, so
     * callers need to check both before using the value.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public String getAirCleanerAirQuality(String deviceId) {
        return getStringValue("getAirCleanerAirQuality", "AirCndPcnt", deviceId);
    }

    /**
     * Integer getters like this return -1 when the call or the reply parsing fails.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirCleanerChildLock(String deviceId) {
        return getIntValue("getAirCleanerChildLock", "ChildLock", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public String getAirCleanerDustSnrErr(String deviceId) {
        return getStringValue("getAirCleanerDustSnrErr", "DustSnrErr", deviceId);
    }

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

    /**
     * Reads the "TankEmpty" field, so the value follows that field as it stands.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public String getAirCleanerMachineLeanErr(String deviceId) {
        return getStringValue("getAirCleanerMachineLeanErr", "TankEmpty", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public String getAirCleanerMode(String deviceId) {
        return getStringValue("getAirCleanerMode", "Mode", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirCleanerPower(String deviceId) {
        return getIntValue("getAirCleanerPower", "Power", deviceId);
    }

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
        return getStringValue("getAirCleanerSpeed", "CleanSpeed", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public String getAirCleanerTankPosErr(String deviceId) {
        return getStringValue("getAirCleanerTankPosErr", "TankPosErr", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirCleanerTimeStatus(String deviceId) {
        return getIntValue("getAirCleanerTimeStatus", "Timing", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public String getAirCleanerTimerVal(String deviceId) {
        return getStringValue("getAirCleanerTimerVal", "TimingVal", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirCleanerWaterIons(String deviceId) {
        return getIntValue("getAirCleanerWaterIons", "WaterIons", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconAC8Heat(String deviceId) {
        return getIntValue("getAirconAC8Heat", "AC8Heat", deviceId);
    }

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

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconAirQualityLevel(String deviceId) {
        return getIntValue("getAirconAirQualityLevel", "AirQualityLevel", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconBacklight(String deviceId) {
        return getIntValue("getAirconBacklight", "BKLight", deviceId);
    }

    /**
     * Sends the same func as getAirconBacklight but reads the "enable" field instead of "BKLight".
     * It repeats the getIntValue steps inline only so it can read a different key. The result is
     * -1 on failure or when "enable" is absent.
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
            result = resOb.getInt(enableKey);
        } catch (JSONException e) {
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
     * The condenser temperature is truncated to an int by getInt. A reading of -1 looks the same
     * as a failure.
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

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconDualMode(String deviceId) {
        return getIntValue("getAirconDualMode", "DualMode", deviceId);
    }

    /**
     * Sends the same func as getAirconDualMode but reads "enable" instead of "DualMode". The
     * result is -1 on failure or when "enable" is absent.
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

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconEfficient(String deviceId) {
        return getIntValue("getAirconEfficient", "Turbo", deviceId);
    }

    /**
     * Sends the same func as getAirconEfficient but reads "enable" instead of "Turbo". The result
     * is -1 on failure or when "enable" is absent.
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
     * Sends the same func as getAirconElecHeat but reads "enable" instead of "EHeating". The
     * result is -1 on failure or when "enable" is absent.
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

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconEnergyConservation(String deviceId) {
        return getIntValue("getAirconEnergyConservation", "ECO", deviceId);
    }

    /**
     * Sends the same func as getAirconEnergyConservation but reads "enable" instead of "ECO". The
     * result is -1 on failure or when "enable" is absent.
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
        return getIntValue("getAirconHasPM25Check", "PM25Level", deviceId);
    }

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconHorizontalWindCtrl(String deviceId) {
        return getIntValue("getAirconHorizontalWindCtrl", "HWindSet", deviceId);
    }

    /**
     * Sends the same func as getAirconHorizontalWindCtrl but reads "enable" instead of "HWindSet".
     * The result is -1 on failure or when "enable" is absent.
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
     * The IBusH field is returned as a string, so "-1" and "0" carry the failure and ERROR
     * meanings described for getStringValue.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public String getAirconIBusH(String deviceId) {
        return getStringValue("getAirconIBusH", "IBusH", deviceId);
    }

    /**
     * The IBusL field follows the same string rules as IBusH.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public String getAirconIBusL(String deviceId) {
        return getStringValue("getAirconIBusL", "IBusL", deviceId);
    }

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
     * Temperatures come back as whole numbers because getInt truncates. A reading of -1 cannot be
     * told apart from a failed call.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconInTemp(String deviceId) {
        return getIntValue("getAirconInTemp", "InTemp", deviceId);
    }

    /**
     * Sends the same func as getAirconInTemp but reads "enable" instead of "InTemp". The result is
     * -1 on failure or when "enable" is absent.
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

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconIndoorCoilerSensorErr(String deviceId) {
        return getIntValue("getAirconIndoorCoilerSensorErr", "InCoilerSnrErr", deviceId);
    }

    /**
     * Reads the "OutDoorCommErr" field, so the value follows that field as it stands.
     */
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

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconLED(String deviceId) {
        return getIntValue("getAirconLED", "LED", deviceId);
    }

    /**
     * Sends the same func as getAirconLED but reads "enable" instead of "LED". The result is -1 on
     * failure or when "enable" is absent.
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
     * The mode comes back as a string, unlike the integer getAirconModeFN that sends the same
     * func. AirCleaner and Aircon both read a field named "Mode", but each sends its own func
     * name.
     */
    @Override // com.dorvadex.android.service.IIotSdk
    public String getAirconMode(String deviceId) {
        return getStringValue("getAirconMode", "Mode", deviceId);
    }

    /**
     * Sends the same func as getAirconMode but reads the integer "enable" field instead of the
     * string "Mode". The result is -1 on failure or when "enable" is absent.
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

    @Override // com.dorvadex.android.service.IIotSdk
    public int getAirconMute(String deviceId) {
        return getIntValue("getAirconMute", "Quiet", deviceId);
    }

    /**
     * Sends the same func as getAirconMute but reads "enable" instead of "Quiet". The result is -1
     * on failure or when "enable" is absent.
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

}
