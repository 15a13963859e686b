/*
 * Constants for expert curves: two integer season codes, data-point key strings grouped by device
 * (air conditioner, dehumidifier, air cleaner, fresh-air unit, smart box), an error value in both
 * string and int form, and air comfort and quality level labels. Nearly every key's value equals
 * its constant name; the exceptions are noted below. Only constants are held, with no state or
 * behavior.
 */
package com.valtabex.saoss.temperature.vo;

public class ExpertCurveContants {

    // 季节
    public static final int CURVE_SEASON_TYPE_SUMMER = 1;
    public static final int CURVE_SEASON_TYPE_WINTER = 2;

    //空调Keys
    public static final String SA_Aircon_SettingTemp = "SA_Aircon_SettingTemp";
    public static final String SA_Aircon_IndoorTemp = "SA_Aircon_IndoorTemp";
    public static final String SA_Aircon_OuterTemp = "SA_Aircon_OuterTemp";
    public static final String SA_Aircon_WindSpeed = "SA_Aircon_WindSpeed";
    public static final String SA_Aircon_Mode = "SA_Aircon_Mode";
    public static final String SA_Aircon_Status = "SA_Aircon_Status";
    public static final String SA_Aircon_SmartMode = "SA_Aircon_SmartMode";
    public static final String SA_Aircon_ManualCtr = "SA_Aircon_ManualCtr";

    //除湿器keys
    public static final String SA_Dehumidifier_IndoorHumidity = "SA_Dehumidifier_IndoorHumidity";
    public static final String SA_Dehumidifier_SettingHumidity = "SA_Dehumidifier_SettingHumidity";
    public static final String SA_Dehumidifier_WindSpeed = "SA_Dehumidifier_WindSpeed";
    public static final String SA_Dehumidifier_Mode = "SA_Dehumidifier_Mode";
    public static final String SA_Dehumidifier_Status = "SA_Dehumidifier_Status";
    public static final String SA_Dehumidifier_SmartMode = "SA_Dehumidifier_SmartMode";
    public static final String SA_Dehumidifier_ManualCtr = "SA_Dehumidifier_ManualCtr";

    //空气净化器keys
    public static final String SA_AirCleaner_AirQuality = "SA_AirCleaner_AirQuality";
    public static final String SA_AirCleaner_HumidityStatus = "SA_AirCleaner_HumidityStatus";
    public static final String SA_AirCleaner_IndoorHumidity = "SA_AirCleaner_IndoorHumidity";
    public static final String SA_AirCleaner_WindSpeed = "SA_AirCleaner_WindSpeed";
    public static final String SA_AirCleaner_Mode = "SA_AirCleaner_Mode";
    public static final String SA_AirCleaner_Status = "SA_AirCleaner_Status";
    public static final String SA_AirCleaner_SmartMode = "SA_AirCleaner_SmartMode";
    public static final String SA_AirCleaner_ManualCtr = "SA_AirCleaner_ManualCtr";

    /**
     * This fresh-air key sits apart from the other SA_HotFan keys below, and that group has no
     * WindSpeed key.
     */
    public static final String SA_HotFan_ManualCtr = "SA_HotFan_ManualCtr";

    /**
     * The string and int forms hold the same number, 10000, so a change to one must be made to the
     * other to keep them equal.
     */
    public static final String errorValueStr = "10000";
    public static final int errorValueInt = 10000;

    //新风keys
    public static final String SA_HotFan_Mode = "SA_HotFan_Mode";
    public static final String SA_HotFan_CO2 = "SA_HotFan_CO2";
    /**
     * Here the value differs from the constant name: the name says Outer but the key text says
     * OutDoor, so searching for SA_HotFan_Outer_Temp as text finds no match; the humidity key
     * below is the same.
     */
    public static final String SA_HotFan_Outer_Temp = "SA_HotFan_OutDoor_Temp";
    public static final String SA_HotFan_Outer_Humidity = "SA_HotFan_OutDoor_Humidity";
    public static final String SA_HotFan_Status = "SA_HotFan_Status";
    public static final String SA_HotFan_SmartMode = "SA_HotFan_SmartMode";

    //smartbox数据点keys
    public static final String SA_SmartBox_Status = "SA_SmartBox_Status";
    public static final String SA_SmartBox_Mode = "SA_SmartBox_Mode";
    public static final String SA_SmartBox_PM25 = "SA_SmartBox_PM25";
    public static final String SA_SmartBox_HCHO = "SA_SmartBox_HCHO";
    public static final String SA_SmartBox_HumidityCurve = "SA_SmartBox_HumidityCurve";
    public static final String SA_SmartBox_TemperatureCurve = "SA_SmartBox_TemperatureCurve";
    public static final String SA_SmartBox_MuteStatus = "SA_SmartBox_MuteStatus";
    public static final String SA_SmartBox_AirQuality = "SA_SmartBox_AirQuality";
    public static final String SA_SmartBox_AirComfort = "SA_SmartBox_AirComfort";

    //空气状态keys
    public static final String AIR_COMFORT_GOOD = "AIR_COMFORT_GOOD";
    public static final String AIR_COMFORT_GENERAL = "AIR_COMFORT_GENERAL";
    public static final String AIR_COMFORT_BAD = "AIR_COMFORT_BAD";

    public static final String AIR_QUALITY_GOOD = "AIR_QUALITY_GOOD";
    public static final String AIR_QUALITY_GENERAL = "AIR_QUALITY_GENERAL";
    public static final String AIR_QUALITY_BAD = "AIR_QUALITY_BAD";
}
