package com.dorvadex.android.service;

import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds JSON command strings for lamp, oven, plant, sensor, voltameter and device-config
 * calls and passes them to the native SDK held by the IotService field.
 */
public class IotSdk implements IIotSdk {

    /**
     * Initialised to null here. The blinkSet-based methods use it without a null check and throw
     * NullPointerException while it is null. The device-config and UDP methods test it first and
     * return -1 or do nothing instead.
     */
    private IotService iotService = null; // 服务

    /**
     * Each command method follows one pattern. It builds a JSON object with ver fixed at "1.0.3"
     * and func equal to the method's own name, adds its arguments under fixed keys and returns
     * blinkSet's int result unchanged. The func strings and key names are sent verbatim, so
     * spellings such as "Excute", "Devcies" and "finsh" must be kept exactly as they are.
     */
    @Override
    public int setLampAirStatus(String deviceId, int level, int sound) {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
            jsonObj.put("func", "setLampAirStatus");
            // A null deviceId does not become JSON null: JSONObject.put with a null value removes
            // the key, so the command goes out with no deviceId at all.
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("level", level);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            // With literal keys and int or String values, put does not throw here. If it ever did,
            // the exception would only be printed and the partly filled object would still be sent
            // below.
            e.printStackTrace();
        }

        // The native result is passed straight back. Only the device-config methods below map a
        // missing iotService to -1.
        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setLampBrightness(String deviceId, int bright, int sound) {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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
     * {"ver":"1.0.3","func":"setLampColor","deviceId":"d1","red":255,"green":0,"blue":0,"sound":1}.
     * No range check is applied to the colour values, so 300 or -1 would be sent as given.
     */
    @Override
    public int setLampColor(String deviceId, int red, int green, int blue, int sound) {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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
            jsonObj.put("ver", "1.0.3");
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
            jsonObj.put("ver", "1.0.3");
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

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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

    /**
     * Sends the lock state under the key "lockstatus", all lower case, unlike the camel-case
     * parameter name and most other keys.
     */
    @Override
    public int setOvenChildLockStatus(String deviceId, int uid, int lockStatus, int sound) {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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

    /**
     * Here menuId is a String and goes out as a JSON string, while most oven calls send menuId as
     * a JSON number. subscribeCancel and the finish hour, minute and second are passed through
     * without range checks.
     */
    @Override
    public int setOvenCurveSubscribe(String deviceId, int uid, int subscribeCancel, String menuId, int finshHour, int finshMin, int finshSec, int sound) {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
            jsonObj.put("func", "setOvenCurveSubscribe");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("uid", uid);
            // A null menuId drops the key from the command instead of sending an empty or null
            // value.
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

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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

    /**
     * menuId is a String here, as in setOvenCurveSubscribe, so the wire type differs from
     * setOvenExcuteCurve, which sends the same key as an int.
     */
    @Override
    public int setOvenExcuteCurveNow(String deviceId, int uid, String menuId, int sound) {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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

    /**
     * Sends only ver, func and deviceId, with no uid and no sound key. setOvenGetSoftVersion has
     * the same shape.
     */
    @Override
    public int setOvenGetAllStatus(String deviceId) {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
            jsonObj.put("func", "setOvenGetAllStatus");
            jsonObj.put("deviceId", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setOvenGetMenuName(String deviceId, int uid, int menuId, int sound) {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
            jsonObj.put("func", "setOvenGetSoftVersion");
            jsonObj.put("deviceId", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setOvenLamp(String deviceId, int uid, int lampPower, int sound) {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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

    /**
     * A null menuName removes the menuName key, so the command then carries only the numeric
     * fields.
     */
    @Override
    public int setOvenMenuName(String deviceId, int uid, int menuId, int curveNum, int time, String menuName, int sound) {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
            jsonObj.put("func", "setOvenMenuName");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("uid", uid);
            jsonObj.put("menuId", menuId);
            jsonObj.put("curveNum", curveNum);
            jsonObj.put("time", time);
            // menuName is put as given, with no length or character check.
            jsonObj.put("menuName", menuName);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    /**
     * operate is sent as a raw int. This method does not interpret which value means pause and
     * which means continue.
     */
    @Override
    public int setOvenPauseOrContinueCurve(String deviceId, int uid, int menuId, int operate, int sound) {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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

    /**
     * The time fields go out under the keys hour, mins and sec. Note the plural "mins", unlike
     * "min" in setPlantLightTimer.
     */
    @Override
    public int setOvenSystemTime(String deviceId, int uid, int hour, int mins, int sec, int sound) {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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

    /**
     * Plant commands take no sound argument and always send sound as 0.
     */
    @Override
    public int setPlantAnion(String deviceId, int anion) {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
            jsonObj.put("func", "setPlantLight");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("light", light);
            jsonObj.put("sound", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    /**
     * Two time pairs are sent side by side: curhour and curmin, and hour and min. Neither pair is
     * validated or converted, so the caller decides which clock and range they use.
     */
    @Override
    public int setPlantLightTimer(String deviceId, int curhour, int curmin, int set, int onOroff, int hour, int min, int layer) {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
            jsonObj.put("func", "setPlantLightTimer");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("curhour", curhour);
            jsonObj.put("curmin", curmin);
            jsonObj.put("set", set);
            jsonObj.put("onOroff", onOroff);
            jsonObj.put("hour", hour);
            jsonObj.put("min", min);
            jsonObj.put("layer", layer);
            // The sound value is fixed at 0, matching the other plant commands.
            jsonObj.put("sound", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    @Override
    public int setPlantMusic(String deviceId, int music) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
            jsonObj.put("func", "setVoltameterGetAllStatus");
            jsonObj.put("deviceId", deviceId);
            jsonObj.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

    /**
     * rstCount is sent as a separate key next to power. Neither value is checked here.
     */
    @Override
    public int setVoltameterPower(String deviceId, int power, int rstCount, int sound) {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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
     * Returns -1 when iotService is null, without touching the handler. Otherwise the handler is
     * installed after the native call returns, whatever ret is.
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
     * This method returns nothing, so a failed start is not reported to the caller. The handler is
     * set after the native call, and only when iotService is present.
     */
    @Override
    public void startDeviceConfigOnLan(String ssid, String pwd, int timeout, String timezone, String iotId, String productKey, String productSecret, int interval_ms,Handler handler) {

        if (iotService != null) {
            iotService.getSdkNative().startDeviceConfigOnLan(ssid, pwd,timeout, timezone, iotId, productKey, productSecret, interval_ms);
            iotService.setHandler(handler);
        }
    }

    /**
     * listen_port is passed as a String, not an int, and goes to the native layer unchanged.
     */
    @Override
    public int startReceiveUdpPackage(String listen_port, int interval_ms,Handler handler) {
        int ret = -1;
        if (iotService != null) {
            // The handler is set before the native receive starts, which is the reverse of the
            // order in startDeviceConfig.
            iotService.setHandler(handler);
            ret = iotService.getSdkNative().startReceiveUdpPackage(listen_port, interval_ms);
        }
        return ret;
    }

    /**
     * Sets no handler, so whichever handler an earlier call installed on iotService stays in
     * place.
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
     * The type and frame interval are passed through unchecked. The result is -1 only when
     * iotService is null; otherwise it is the native value.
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
     * The stop methods do nothing when iotService is null. None of them clears the handler
     * installed by the start calls.
     */
    @Override
    public void stopDeviceConfig() {
        if (iotService != null) {
            iotService.getSdkNative().stopDeviceConfig();
        }
    }

    @Override
    public void stopReceiveUdpPackage() {
        if (iotService != null) {
            iotService.getSdkNative().stopReceiveUdpPackage();
        }
    }

    @Override
    public void stopSendBestlinkPackage() {
        if (iotService != null) {
            iotService.getSdkNative().stopSendBestlinkPackage();
        }
    }

    @Override
    public void stopSendUdpPackage() {
        if (iotService != null) {
            iotService.getSdkNative().stopSendUdpPackage();
        }
    }

    /**
     * Unlike the device commands, this call carries only String fields and no sound key. Any null
     * argument removes its key from the registration command.
     */
    @Override
    public int wlgRegisterDevice(String deviceId, String regThingName,
                                 String regType, String regModel, String regLocalID, String regProduceTime) {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ver", "1.0.3");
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

        // As with the other blinkSet calls, there is no null check on iotService before this
        // dereference.
        return this.iotService.getSdkNative().blinkSet(jsonObj.toString());
    }

}
