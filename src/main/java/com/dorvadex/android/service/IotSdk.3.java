package com.dorvadex.android.service;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facade over the native SDK reached through iotService. Most getters pass two strings to
 * getIntValue or getStringValue: a function name, which matches the method's own name, and a reply
 * key. The restful* methods forward their arguments unchanged. When iotService is null, a wrapper
 * returns its default instead of calling through. Defaults are -1 for int, "" for most Strings,
 * and null for three of them.
 */
public class IotSdk implements IIotSdk {

    /**
     * Starts out null and nothing in this class assigns it. Every iotService-guarded method below
     * falls back to its default while it stays null.
     */
    private IotService iotService = null;

    public int getDehumiPumpErr(String deviceID) {
        // Forwards the function name and the reply key "PumpErr". How the value is fetched and
        // what comes back on failure is decided inside getIntValue.
        return getIntValue("getDehumiPumpErr", "PumpErr", deviceID);
    }

    @Override
    public int getDehumiPumpFN(String deviceID) {
        // -1 is returned both when parsing fails and when the reply itself holds -1, so callers
        // cannot tell the two apart.
        int ret = -1;
        try {
            JSONObject request = new JSONObject();
            // Unlike the getIntValue/getStringValue path, this builds the request JSON by hand.
            // For example: {"ver":"1.0.3","func":"getDehumiPump","deviceId":"<id>"}. The func
            // value differs from this method's name, so renaming either one does not affect the
            // other.
            request.put("ver", "1.0.3");
            request.put("func", "getDehumiPump");
            request.put("deviceId", deviceID);
            // The request goes through blinkGet as a JSON string, and the reply is expected back
            // as JSON text.
            String response = iotService.getSdkNative().blinkGet(request.toString());
            JSONObject obj = new JSONObject(response);
            // A reply that is not JSON, or lacks "enable", or holds a non-integer there, throws
            // JSONException. That is caught below, leaving ret at -1. Only JSONException is
            // caught; any other exception reaches the caller.
            ret = obj.getInt("enable");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public int getDehumiRHumiVal(String deviceID) {
        return getIntValue("getDehumiRHumiVal", "InHumi", deviceID);
    }

    public String getDehumiSetHumiVal(String deviceID) {
        // Read as a String, although the related dehumidifier humidity getter returns int. Callers
        // must parse it themselves if they need a number.
        return getStringValue("getDehumiSetHumiVal", "HumidifyVal", deviceID);
    }

    public int getDehumiTempSnrErr(String deviceID) {
        return getIntValue("getDehumiTempSnrErr", "TempSnrErr", deviceID);
    }

    public String getDehumiTime(String deviceID) {
        return getStringValue("getDehumiTime", "Timing", deviceID);
    }

    public String getDehumiTimerVal(String deviceID) {
        return getStringValue("getDehumiTimerVal", "TimingVal", deviceID);
    }

    public String getDehumiWFWarning(String deviceID) {
        return getStringValue("getDehumiWFWarning", "TankFull", deviceID);
    }

    public String getDehumiWindSpeed(String deviceID) {
        return getStringValue("getDehumiWindSpeed", "WindSpeed", deviceID);
    }

    public int getDeviceAddr(String deviceID) {
        return getIntValue("getDeviceAddr", "GetAddr", deviceID);
    }

    /**
     * Bypasses getIntValue and asks the native layer directly. Without a service it returns -1 and
     * logs nothing; the log line is written only after a real call.
     */
    public int getDeviceOnline(String deviceID) {

        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().getDeviceOnline(deviceID);
            Log.d("IotService", "[IotSdk] getDeviceOnline : " + deviceID + " , " + ret);
        }
        return ret;
    }

    public int getDevicePower(String deviceID) {
        // "Power" is also the key for the hot fan, lamp, oven, plant and voltameter getters. Only
        // the function name passed alongside it tells the calls apart.
        return getIntValue("getDevicePower", "Power", deviceID);
    }

    public String getDeviceProtocolVersion(String deviceID) {
        return getStringValue("getDeviceProtocolVersion", "ProtoVersion", deviceID);
    }

    public String getDeviceSmartMode(String deviceID) {
        return getStringValue("getDeviceSmartMode", "DevSmartMode", deviceID);
    }

    public String getDeviceSoftVersion(String deviceID) {
        return getStringValue("getDeviceSoftVersion", "SoftVersion", deviceID);
    }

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
        // The "Timing" key is read as an int here but as a String in getDehumiTime. The return
        // type follows the accessor, not the key.
        return getIntValue("getHotFanTimeStatus", "Timing", deviceID);
    }

    public String getHotFanTimerValue(String deviceID) {
        return getStringValue("getHotFanTimerValue", "TimingVal", deviceID);
    }

    public int getLampAirStatus(String deviceID) {
        return getIntValue("getLampAirStatus", "AirStat", deviceID);
    }

    public int getLampAirStatusValid(String deviceID) {
        return getIntValue("getLampAirStatusValid", "AirStatValid", deviceID);
    }

    public int getLampBoardError(String deviceID) {
        // This key is shaped like a function name, unlike the others. It is passed as it stands,
        // and changing it changes which reply field is asked for.
        return getIntValue("getLampBoardError", "getIsPeriCommError", deviceID);
    }

    public int getLampBrightness(String deviceID) {
        return getIntValue("getLampBrightness", "Bright", deviceID);
    }

    public int getLampBrightnessValid(String deviceID) {
        return getIntValue("getLampBrightnessValid", "BrightValid", deviceID);
    }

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
        // Key strings such as "211_3Rst" and "State211_0Mode" are passed verbatim. Nothing here
        // interprets their numbers.
        return getIntValue("getOvenCheckCurve", "211_3Rst", deviceID);
    }

    public int getOvenCheckSetModeResult(String deviceID) {
        return getIntValue("getOvenCheckSetModeResult", "State211_0Mode", deviceID);
    }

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
        // "SubscribeSate", like "FinshHour", "FinshMin" and "FinshSec" below, is a key string
        // passed as it stands. Correcting the spelling changes the field requested.
        return getIntValue("getOvenSubscribeInfoResult", "SubscribeSate", deviceID);
    }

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

    public int getPlantPm25Value(String deviceID) {
        // The method name says Pm25, but the key is "GetPm2_5"; getSensorPM25 uses "Pm25Val". Each
        // accessor keeps its own key.
        return getIntValue("getPlantPm25Value", "GetPm2_5", deviceID);
    }

    public int getPlantPower(String deviceID) {
        return getIntValue("getPlantPower", "Power", deviceID);
    }

    public int getPlantTemp(String deviceID) {
        return getIntValue("getPlantTemp", "Temp", deviceID);
    }

    /**
     * "" when no service is bound. It takes no device id because it asks the native layer about
     * itself.
     */
    public String getSdkVersion() {
        String ret = "";
        if (iotService != null) {
            ret = iotService.getSdkNative().getSdkVersion();
        }
        return ret;
    }

    public String getSensorCO2(String deviceID) {
        // "CO2Val" differs only in case from "Co2Val" in getHotFanCO2. The two are distinct
        // strings and are passed as written.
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

    public int removeDevice(String deviceID) {
        int ret = -1;
        if (iotService != null) {
            // Logging happens before the native call, so the entry appears even if the removal
            // then fails. Without a service, it returns -1 with no log.
            Log.d("IotService", "[IotSdk] removeDevice : " + deviceID);
            ret = iotService.getSdkNative().removeDevice(deviceID);
        }
        return ret;
    }

    /**
     * With no service this call does nothing. There is no return value, so callers cannot tell
     * that the request was dropped; the same holds for the other void restful* methods.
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

    public String restfulGetAdvisoryAnswerDescription(int index) {
        String ret = "";
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetAdvisoryAnswerDescription(index);
        }
        return ret;
    }

    /**
     * Takes both a question id and a position. The other advisory getters take only a position or
     * an id.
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

    public String restfulGetAdvisoryAnswerNickName(int index) {
        // Defaults to null rather than "" when there is no service, so callers must null-check.
        // The same applies to restfulGetAdvisoryUserName and restfulGetAdvisoryUserUrl.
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

    /**
     * The parameter is an answer id, not a position like the other advisory getters. The result is
     * -1 without a service.
     */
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

    public int restfulGetAdvisoryIdByPosition(int index) {
        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetAdvisoryIdByPosition(index);
        }
        return ret;
    }

    /**
     * Without a service this returns -1, not 0. A caller looping up to this count runs zero times
     * either way, but must not treat -1 as a real size.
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

    public String restfulGetAdvisoryUserName(int index) {
        // null default, unlike the "" default of the neighbouring String getters.
        String ret = null;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetAdvisoryUserName(index);
        }
        return ret;
    }

    public String restfulGetAdvisoryUserUrl(int index) {
        // null default, unlike the "" default of the neighbouring String getters.
        String ret = null;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetAdvisoryUserUrl(index);
        }
        return ret;
    }

    public int restfulGetApplianceControlState(int position) {
        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetApplianceControlState(position);
        }
        return ret;
    }

    /**
     * Same -1 fallback as restfulGetAdvisoryNum. Check for a negative value before using it as a
     * count or array length.
     */
    public int restfulGetApplianceCount() {
        int ret = -1;
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetApplianceCount();
        }
        return ret;
    }

    /**
     * Looks up by module id string. -1 comes back when there is no service, and that value may
     * match whatever the native side returns for an unknown id.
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

    /**
     * Takes an appliance id, whereas restfulGetApplianceName takes a position. The two kinds of
     * index are not interchangeable.
     */
    public String restfulGetApplianceTypeById(int applianceId) {
        String ret = "";
        if (iotService != null) {
            ret = iotService.getSdkNative().restfulGetApplianceTypeById(applianceId);
        }
        return ret;
    }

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
     * Same -1 fallback as the other count getters. A negative result means no service, not an
     * empty list.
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

}
