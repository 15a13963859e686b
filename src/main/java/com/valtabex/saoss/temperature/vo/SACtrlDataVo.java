/*
 * Holds one snapshot of home-climate device state plus a few control thresholds, covering an air
 * conditioner, a dehumidifier, an air cleaner, a heat-exchange fan and a smart box's sensor
 * readings. Every reading field starts at 10000 or "10000" until a setter replaces it, while the
 * booleans start false and the threshold fields have their own defaults. Callers fill it through
 * setters and read it through getters. clone gives an independent copy for comparing or passing on
 * a state. dump renders a labelled subset of the fields as text.
 */
package com.valtabex.saoss.temperature.vo;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * @ClassName: SACtrlDataVo
 * @Description: 用于记录控制数据的vo对象
 */
public class SACtrlDataVo implements Cloneable, Serializable {
    /**
     * A fixed serialVersionUID lets serialized instances still deserialize after compatible field
     * changes, because the JVM does not derive a new identifier from the class shape.
     */
    private static final long serialVersionUID = 2335863285143546768L;


    //----曲线季节--------
    private int curveSeasonType = 10000;

    //----空调相关数据
    //空调开关
    private boolean airconPowerStatus = false;
    /**
     * Whether the air conditioner is reachable, tracked apart from airconPowerStatus so a device
     * can be online but switched off; dump does not print it.
     */
    private boolean airconOnline = false;
    //空调设定温度
    private int airconSettingTemp = 10000;
    //空调室外温度
    private int airconOuterTemp = 10000;
    //空调室内温度
    private int airconIndoorTemp = 10000;
    //空调模式
    private String airconMode = "10000";
    //空调风速
    private String airconWindSpeed = "10000";
    /**
     * Swing setting kept as text, like the other mode fields; dump labels it 摆风.
     */
    private String airconWindSwing = "10000";
    /**
     * Kept as text and readable through its getter, but dump leaves it out.
     */
    private String airconStrongMode = "10000";
    /** 空调静音模式开启状态 */
    private boolean airconMuteStatus = false;
    //空调运行状态
    private String airconRunStatus = "10000";
    /** 室外温度与设定温度的差值*/
    private int tempGap = 10000;
    /** 超过指定温度后空调生效时间*/
    private long diffTime = 0;
    /**空调负离子*/
    private String airconAnion = "10000";

    //----除湿机数据
    /**除湿机开关*/
    private boolean dehumidifiersPowerStatus = false;
    /**
     * Reachability flag for the dehumidifier, separate from its power switch; not printed by dump.
     */
    private boolean dehumidifiersOnline = false;
    /** 除湿机模式*/
    private String dehumidifiersMode = "10000";
    /**除湿机风速*/
    private String dehumidifiersWindSpeed = "10000";
    /**除湿机室内湿度*/
    private String dehumidifiersIndoorHumidity = "10000";
    /**除湿机设定湿度*/
    private String dehumidifiersSettingHumidity = "10000";
    /**除湿机运行状态*/
    private String dehumidifiersRunStatus = "10000";
    /** 室内湿度设定的阈值 默认5*/
    private int humidityDiff = 5;
    /** 去湿机打开时间 默认10*/
    private long humidityDiffTime = 10;

    //----空气清新机相关数据
    /**空气清新机开关*/
    private boolean airCleanerPowerStatus = false;
    /**
     * Reachability flag for the air cleaner, separate from its power switch; not printed by dump.
     */
    private boolean airCleanerOnline = false;
    /**空气清新机模式*/
    private String airCleanerMode = "10000";
    /**空气清新机风速*/
    private String airCleanerWindSpeed = "10000";
    /**空气清新机室内空气质量*/
    private String airCleanerAirQuality = "10000";
    /**空气清新机加湿状态*/
    private boolean airCleanerHumidityStatus = false;
    /**空气清新机运行状态*/
    private String airCleanerRunStatus = "10000";
    /** 空气清新机室内湿度*/
    private String airCleanerIndoorHumidity = "10000";
    /** 空气清新机设定湿度*/
    private String airCleanerHumidity = "10000";

    //----全热机相关数据
    /**全热机开关*/
    private boolean hotFanPowerStatus = false;
    /**
     * Reachability flag for the heat-exchange fan, separate from its power switch; not printed by
     * dump.
     */
    private boolean hotFanOnline = false;
    /**全热机模式*/
    private String hotFanMode = "10000";
    /**全热机风向*/
    private String hotFanWind = "10000";
    /**全热机室内CO2浓度*/
    private String hotFanCo2 = "10000";
    /**全热机室外湿度*/
    private String hotFanOuterHumidity = "10000";
    /** 全热机室外温度*/
    private String hotFanOuterTemp = "10000";

    /**全热机运行状态*/
    private String hotFanRunStatus = "10000";

    //智能盒参数模式
    private String smartBoxMode = "10000";

    //温湿度curve
    private String temperatureCurve = "10000";
    /**
     * Text value paired with temperatureCurve; both stay "10000" until set.
     */
    private String humidityCurve = "10000";
    //空气质量 空气舒适度
    private String airQuality = "10000";
    /**
     * Text value printed by dump under the 空气舒适度 label.
     */
    private String airComfort = "10000";

    /**
     * Smart-box reading kept as text, so callers parse it before any numeric comparison; dump
     * labels it as PM2.5 concentration.
     */
    private String smartBoxPM25 = "10000";
    /**
     * Smart-box reading kept as text; dump labels it as 甲醛 concentration.
     */
    private String smartBoxHCHO = "10000";

    /**
     * Returns 10000 until setCurveSeasonType has been called.
     */
    public int getCurveSeasonType() {
        return curveSeasonType;
    }

    public void setCurveSeasonType(int curveSeasonType) {
        this.curveSeasonType = curveSeasonType;
    }

    /**
     * Boolean getters in this class use two prefixes: the power-status ones start with get, the
     * online ones with is. Code that builds accessor names by reflection must handle both.
     */
    public boolean getAirconPowerStatus() {
        return airconPowerStatus;
    }

    public void setAirconPowerStatus(boolean airconPowerStatus) {
        this.airconPowerStatus = airconPowerStatus;
    }

    public boolean isAirconOnline() {
        return airconOnline;
    }

    public void setAirconOnline(boolean airconOnline) {
        this.airconOnline = airconOnline;
    }

    public int getAirconSettingTemp() {
        return airconSettingTemp;
    }

    public void setAirconSettingTemp(int airconSettingTemp) {
        this.airconSettingTemp = airconSettingTemp;
    }

    /**
     * The indoor-temperature setter comes after the outer-temperature pair further down; all three
     * temperatures here are ints, not text.
     */
    public int getAirconIndoorTemp() {
        return airconIndoorTemp;
    }

    public int getAirconOuterTemp() {
        return airconOuterTemp;
    }

    public void setAirconOuterTemp(int airconOuterTemp) {
        this.airconOuterTemp = airconOuterTemp;
    }

    public void setAirconIndoorTemp(int airconIndoorTemp) {
        this.airconIndoorTemp = airconIndoorTemp;
    }

    public String getAirconMode() {
        return airconMode;
    }

    public void setAirconMode(String airconMode) {
        this.airconMode = airconMode;
    }

    public String getAirconWindSpeed() {
        return airconWindSpeed;
    }

    public void setAirconWindSpeed(String airconWindSpeed) {
        this.airconWindSpeed = airconWindSpeed;
    }

    public String getAirconWindSwing() {
        return airconWindSwing;
    }

    public void setAirconWindSwing(String airconWindSwing) {
        this.airconWindSwing = airconWindSwing;
    }

    public String getAirconStrongMode() {
        return airconStrongMode;
    }

    public void setAirconStrongMode(String airconStrongMode) {
        this.airconStrongMode = airconStrongMode;
    }

    public String getAirconRunStatus() {
        return airconRunStatus;
    }
    public void setAirconRunStatus(String airconRunStatus) {
        this.airconRunStatus = airconRunStatus;
    }

    public boolean isAirconMuteStatus() {
        return airconMuteStatus;
    }

    public void setAirconMuteStatus(boolean airconMuteStatus) {
        this.airconMuteStatus = airconMuteStatus;
    }

    public String getAirconAnion() {
        return airconAnion;
    }

    public void setAirconAnion(String airconAnion) {
        this.airconAnion = airconAnion;
    }

    /**
     * Unlike the threshold fields, this one starts at 10000, so its default is only meaningful
     * once a caller sets it.
     */
    public int getTempGap() {
        return tempGap;
    }

    public void setTempGap(int tempGap) {
        this.tempGap = tempGap;
    }

    /**
     * The only numeric field besides the humidity thresholds that does not start at 10000; it
     * starts at 0.
     */
    public long getDiffTime() {
        return diffTime;
    }

    public void setDiffTime(long diffTime) {
        this.diffTime = diffTime;
    }

    public boolean getDehumidifiersPowerStatus() {
        return dehumidifiersPowerStatus;
    }
    public void setDehumidifiersPowerStatus(boolean dehumidifiersPowerStatus) {
        this.dehumidifiersPowerStatus = dehumidifiersPowerStatus;
    }

    public boolean isDehumidifiersOnline() {
        return dehumidifiersOnline;
    }

    public void setDehumidifiersOnline(boolean dehumidifiersOnline) {
        this.dehumidifiersOnline = dehumidifiersOnline;
    }

    public String getDehumidifiersMode() {
        return dehumidifiersMode;
    }

    public void setDehumidifiersMode(String dehumidifiersMode) {
        this.dehumidifiersMode = dehumidifiersMode;
    }

    public String getDehumidifiersWindSpeed() {
        return dehumidifiersWindSpeed;
    }
    public void setDehumidifiersWindSpeed(String dehumidifiersWindSpeed) {
        this.dehumidifiersWindSpeed = dehumidifiersWindSpeed;
    }

    public String getDehumidifiersIndoorHumidity() {
        return dehumidifiersIndoorHumidity;
    }

    public void setDehumidifiersIndoorHumidity(String dehumidifiersIndoorHumidity) {
        this.dehumidifiersIndoorHumidity = dehumidifiersIndoorHumidity;
    }

    public String getDehumidifiersSettingHumidity() {
        return dehumidifiersSettingHumidity;
    }


    public void setDehumidifiersSettingHumidity(String dehumidifiersSettingHumidity) {
        this.dehumidifiersSettingHumidity = dehumidifiersSettingHumidity;
    }

    public String getDehumidifiersRunStatus() {
        return dehumidifiersRunStatus;
    }

    public void setDehumidifiersRunStatus(String dehumidifiersRunStatus) {
        this.dehumidifiersRunStatus = dehumidifiersRunStatus;
    }

    /**
     * Returns 5 unless changed, the only int field here besides the ones at 10000 with a
     * non-placeholder default.
     */
    public int getHumidityDiff() {
        return humidityDiff;
    }

    public void setHumidityDiff(int humidityDiff) {
        this.humidityDiff = humidityDiff;
    }

    /**
     * Returns 10 unless changed; the value is a long, as diffTime is.
     */
    public long getHumidityDiffTime() {
        return humidityDiffTime;
    }

    public void setHumidityDiffTime(long humidityDiffTime) {
        this.humidityDiffTime = humidityDiffTime;
    }

    public boolean getAirCleanerPowerStatus() {
        return airCleanerPowerStatus;
    }

    public void setAirCleanerPowerStatus(boolean airCleanerPowerStatus) {
        this.airCleanerPowerStatus = airCleanerPowerStatus;
    }

    public boolean isAirCleanerOnline() {
        return airCleanerOnline;
    }

    public void setAirCleanerOnline(boolean airCleanerOnline) {
        this.airCleanerOnline = airCleanerOnline;
    }

    public String getAirCleanerMode() {
        return airCleanerMode;
    }

    public void setAirCleanerMode(String airCleanerMode) {
        this.airCleanerMode = airCleanerMode;
    }

    public String getAirCleanerWindSpeed() {
        return airCleanerWindSpeed;
    }

    public void setAirCleanerWindSpeed(String airCleanerWindSpeed) {
        this.airCleanerWindSpeed = airCleanerWindSpeed;
    }

    public String getAirCleanerAirQuality() {
        return airCleanerAirQuality;
    }

    public void setAirCleanerAirQuality(String airCleanerAirQuality) {
        this.airCleanerAirQuality = airCleanerAirQuality;
    }

    /**
     * A boolean flag, not to be confused with airCleanerHumidity, which is a text value.
     */
    public boolean getAirCleanerHumidityStatus() {
        return airCleanerHumidityStatus;
    }

    public void setAirCleanerHumidityStatus(boolean airCleanerHumidityStatus) {
        this.airCleanerHumidityStatus = airCleanerHumidityStatus;
    }

    public String getAirCleanerIndoorHumidity() {
        return airCleanerIndoorHumidity;
    }
    public void setAirCleanerIndoorHumidity(String airCleanerIndoorHumidity) {
        this.airCleanerIndoorHumidity = airCleanerIndoorHumidity;
    }

    public String getAirCleanerRunStatus() {
        return airCleanerRunStatus;
    }

    public void setAirCleanerRunStatus(String airCleanerRunStatus) {
        this.airCleanerRunStatus = airCleanerRunStatus;
    }

    /**
     * Per its field comment this is the set humidity, distinct from airCleanerIndoorHumidity,
     * which holds the measured indoor value.
     */
    public String getAirCleanerHumidity() {
        return airCleanerHumidity;
    }


    public void setAirCleanerHumidity(String airCleanerHumidity) {
        this.airCleanerHumidity = airCleanerHumidity;
    }

    public boolean getHotFanPowerStatus() {
        return hotFanPowerStatus;
    }

    public void setHotFanPowerStatus(boolean hotFanPowerStatus) {
        this.hotFanPowerStatus = hotFanPowerStatus;
    }

    public boolean isHotFanOnline() {
        return hotFanOnline;
    }

    public void setHotFanOnline(boolean hotFanOnline) {
        this.hotFanOnline = hotFanOnline;
    }

    public String getHotFanMode() {
        return hotFanMode;
    }

    public void setHotFanMode(String hotFanMode) {
        this.hotFanMode = hotFanMode;
    }

    public String getHotFanWind() {
        return hotFanWind;
    }

    public void setHotFanWind(String hotFanWind) {
        this.hotFanWind = hotFanWind;
    }

    public String getHotFanCo2() {
        return hotFanCo2;
    }

    public void setHotFanCo2(String hotFanCo2) {
        this.hotFanCo2 = hotFanCo2;
    }

    public String getHotFanOuterHumidity() {
        return hotFanOuterHumidity;
    }

    public void setHotFanOuterHumidity(String hotFanOuterHumidity) {
        this.hotFanOuterHumidity = hotFanOuterHumidity;
    }

    /**
     * Text, unlike airconOuterTemp, which is an int; callers comparing the two must convert one of
     * them.
     */
    public String getHotFanOuterTemp() {
        return hotFanOuterTemp;
    }

    public void setHotFanOuterTemp(String hotFanOuterTemp) {
        this.hotFanOuterTemp = hotFanOuterTemp;
    }

    public String getHotFanRunStatus() {
        return hotFanRunStatus;
    }

    public void setHotFanRunStatus(String hotFanRunStatus) {
        this.hotFanRunStatus = hotFanRunStatus;
    }


    public String getSmartBoxMode() {
        return smartBoxMode;
    }

    public void setSmartBoxMode(String smartBoxMode) {
        this.smartBoxMode = smartBoxMode;
    }

    public String getTemperatureCurve() {
        return temperatureCurve;
    }

    public void setTemperatureCurve(String temperatureCurve) {
        this.temperatureCurve = temperatureCurve;
    }

    public String getHumidityCurve() {
        return humidityCurve;
    }

    public void setHumidityCurve(String humidityCurve) {
        this.humidityCurve = humidityCurve;
    }

    public String getAirQuality() {
        return airQuality;
    }

    public void setAirQuality(String airQuality) {
        this.airQuality = airQuality;
    }

    public String getAirComfort() {
        return airComfort;
    }

    public void setAirComfort(String airComfort) {
        this.airComfort = airComfort;
    }

    public String getSmartBoxPM25() {
        return smartBoxPM25;
    }

    public void setSmartBoxPM25(String smartBoxPM25) {
        this.smartBoxPM25 = smartBoxPM25;
    }

    public String getSmartBoxHCHO() {
        return smartBoxHCHO;
    }

    public void setSmartBoxHCHO(String smartBoxHCHO) {
        this.smartBoxHCHO = smartBoxHCHO;
    }

    /**
     * The covariant return type spares callers a cast from Object.
     */
    @Override
    public SACtrlDataVo clone() {
        // Stays null only if super.clone throws, so that is the one case in which null is
        // returned.
        SACtrlDataVo saCtrlDataVo = null;
        try {
            // Object.clone copies every field value into a new instance. Primitives are copied,
            // and String references are shared but immutable, so later setter calls on either
            // object never change the other.
            saCtrlDataVo = (SACtrlDataVo) super.clone();
        } catch (CloneNotSupportedException e) {
            // Since the class implements Cloneable, Object.clone does not throw here in practice;
            // if it did, only a stack trace would be printed and the method would return null.
            e.printStackTrace();
        }
        return saCtrlDataVo;
    }

    /**
     * 把属性dump 出来
     * @return
     */
    public String dump() {
        // A LinkedHashMap keeps insertion order, so the text lists fields exactly in the order of
        // the put calls below. A plain HashMap would scramble them.
        LinkedHashMap map = new LinkedHashMap();
        // Each key combines a Chinese label with the field name, and each primitive value is
        // autoboxed. The online flags, airconStrongMode, airconAnion, tempGap, diffTime,
        // humidityDiff, humidityDiffTime and hotFanWind are never put, so they never appear in the
        // output.
        map.put("[曲线季节设置] curveSeasonType", curveSeasonType);
        map.put("[空调开关] airconPowerStatus", airconPowerStatus);
        map.put("[空调设定温度] airconSettingTemp", airconSettingTemp);
        map.put("[空调室外温度] airconOuterTemp", airconOuterTemp);
        map.put("[空调室内温度] airconIndoorTemp", airconIndoorTemp);
        map.put("[空调模式] airconMode", airconMode);
        map.put("[空调风速] airconWindSpeed", airconWindSpeed);
        map.put("[空调摆风] airconWindSwing", airconWindSwing);
        map.put("[空调是否开启静音] airconMuteStatus", airconMuteStatus);
        map.put("[空调运行情况] airconRunStatus", airconRunStatus);
        map.put("[除湿机开关] dehumidifiersPowerStatus", dehumidifiersPowerStatus);
        map.put("[除湿机模式] dehumidifiersMode", dehumidifiersMode);
        map.put("[除湿机风速] dehumidifiersWindSpeed", dehumidifiersWindSpeed);
        map.put("[除湿机室内湿度] dehumidifiersIndoorHumidity", dehumidifiersIndoorHumidity);
        map.put("[除湿机设定湿度] dehumidifiersSettingHumidity", dehumidifiersSettingHumidity);
        map.put("[除湿机运行状态] dehumidifiersRunStatus", dehumidifiersRunStatus);
        map.put("[空气清新机开关] airCleanerPowerStatus", airCleanerPowerStatus);
        map.put("[空气清新机模式] airCleanerMode", airCleanerMode);
        map.put("[空气清新机风速] airCleanerWindSpeed", airCleanerWindSpeed);
        map.put("[空气清新机室内空气质量] airCleanerAirQuality", airCleanerAirQuality);
        map.put("[空气清新机加湿状态] airCleanerHumidityStatus", airCleanerHumidityStatus);
        map.put("[空气清新机运行情况] airCleanerRunStatus", airCleanerRunStatus);
        map.put("[空气清新机室内湿度] airCleanerIndoorHumidity", airCleanerIndoorHumidity);
        map.put("[空气清新机设定湿度] airCleanerHumidity", airCleanerHumidity);
        map.put("[全热机开关] hotFanPowerStatus", hotFanPowerStatus);
        map.put("[全热机模式] hotFanMode", hotFanMode);
        map.put("[全热机室内co2 浓度] hotFanCo2", hotFanCo2);
        map.put("[全热机室外湿度] hotFanOuterHumidity", hotFanOuterHumidity);
        map.put("[全热机室外温度] hotFanOuterTemp", hotFanOuterTemp);
        map.put("[全热机运行情况] hotFanRunStatus", hotFanRunStatus);
        map.put("[smartBox智能模式] smartBoxMode", smartBoxMode);
        map.put("[温度曲线] temperatureCurve", temperatureCurve);
        map.put("[湿度度曲线] humidityCurve", humidityCurve);
        map.put("[空气质量] airQuality", airQuality);
        map.put("[空气舒适度] airComfort", airComfort);
        map.put("[PM2.5 浓度] smartBoxPM25", smartBoxPM25);
        map.put("[甲醛浓度] smartBoxHCHO", smartBoxHCHO);
        // The result is built by repeated String concatenation over the 37 entries put above, so
        // it is never empty.
        String ss = "";

         for(Iterator its = map.keySet().iterator(); its.hasNext();) {
             String k = (String)its.next();
             // Each entry becomes key=value followed by "; \r\n". For a new object the first line
             // reads "[曲线季节设置] curveSeasonType=10000; " and the second ends with
             // "airconPowerStatus=false; ".
             ss += k+ "=" + map.get(k)+"; \r\n";
        }
        // The returned text ends with a trailing "\r\n" after the last entry, the smartBoxHCHO
        // line.
        return ss;
    }

}
