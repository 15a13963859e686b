/*
 * String values for fresh-air unit, air conditioner, dehumidifier and air cleaner settings: inlet
 * mode, wind speed, run state, operating mode, swing steps and three smart mode names. The same
 * text recurs across groups and even within one device, so a bare value such as "auto" does not
 * say which setting it belongs to; only the field it was read from does. There is no state or
 * behavior.
 */
package com.valtabex.saoss.temperature.vo;

public class ExpertCurveInitContants {

    //进风方式
    public static final String HOTFAN_MODE_INDOOR = "indoor";
    public static final String HOTFAN_MODE_FULLHEAT= "fullheat";
    public static final String HOTFAN_MODE_DIRECT = "direct";
    /**
     * HOTFAN_MODE_AUTO and HOTFAN_WIND_AUTO below are both "auto", so mode and wind values can
     * only be told apart by their field.
     */
    public static final String HOTFAN_MODE_AUTO = "auto";

    //风速
    public static final String HOTFAN_WIND_WEAK = "weak";
    public static final String HOTFAN_WIND_MIDDLE = "middle";
    public static final String HOTFAN_WIND_STRONG = "strong";
    public static final String HOTFAN_WIND_AUTO = "auto";

    //运行状态
    public static final String HOTFAN_RUN_CONTROLLABLE = "controllable";
    public static final String HOTFAN_RUN_UNCONTROLLABLE = "uncontrollable";
    public static final String HOTFAN_RUN_NOSA = "nosa";

    //空调运行模式
    public static final String AIRCONDITION_MODE_HEAT = "heat";
    public static final String AIRCONDITION_MODE_COOL = "cool";
    public static final String AIRCONDITION_MODE_AUTO = "auto";
    public static final String AIRCONDITION_MODE_DEHUMIDIFY = "dehumidify";
    public static final String AIRCONDITION_MODE_BLOW = "blow";

    /**
     * The strong-mode values repeat AIRCONDITION_MODE_HEAT and AIRCONDITION_MODE_COOL exactly, so
     * equals cannot tell them apart.
     */
    public static final String AIRCONDITION_STRONG_MODE_HEAT = "heat";
    public static final String AIRCONDITION_STRONG_MODE_COOL = "cool";

    //空调风速
    public static final String AIRCONDITION_WIND_WEAK = "weak";
    public static final String AIRCONDITION_WIND_STRONG = "strong";
    public static final String AIRCONDITION_WIND_MIDDLE = "middle";
    public static final String AIRCONDITION_WIND_AUTO = "auto";

    /**
     * Swing steps are the digit strings "1" to "6", not ints, so an int must become a string
     * before comparing, and "01" would not equal "1".
     */
    public static final String AIRCONDITION_WIND_SWING_ONE = "1";
    public static final String AIRCONDITION_WIND_SWING_TWO = "2";
    public static final String AIRCONDITION_WIND_SWING_THREE = "3";
    public static final String AIRCONDITION_WIND_SWING_FOUR = "4";
    public static final String AIRCONDITION_WIND_SWING_FIVE = "5";
    public static final String AIRCONDITION_WIND_SWING_SIX = "6";

    //空调运行状态
    public static final String AIRCONDITION_RUN_CONTROLLABLE = "controllable";
    public static final String AIRCONDITION_RUN_UNCONTROLLABLE = "uncontrollable";
    public static final String AIRCONDITION_RUN_NOSA = "nosa";

    //除湿器运行模式
    public static final String DEHUMIDIFIER_MODE_NORMAL = "normal";
    public static final String DEHUMIDIFIER_MODE_CONTINUE = "continue";
    public static final String DEHUMIDIFIER_MODE_HEAT = "heat";
    public static final String DEHUMIDIFIER_MODE_AUTO = "auto";

    //除湿器风速
    public static final String DEHUMIDIFIER_WIND_AUTO = "auto";
    public static final String DEHUMIDIFIER_WIND_STRONG = "strong";
    public static final String DEHUMIDIFIER_WIND_WEAK = "weak";

    //除湿器运行状态
    public static final String DEHUMIDIFIER_RUN_CONTROLLABLE = "controllable";
    public static final String DEHUMIDIFIER_RUN_UNCONTROLLABLE = "uncontrollable";
    public static final String DEHUMIDIFIER_RUN_NOSA = "nosa";

    //空气净化器运行模式

    public static final String AIRCLEANER_MODE_SLEEP = "sleep";
    public static final String AIRCLEANER_MODE_MUTE = "mute";
    public static final String AIRCLEANER_MODE_CLEARDUST = "cleardust";
    public static final String AIRCLEANER_MODE_CLEARSMELL = "clearsmell";
    public static final String AIRCLEANER_MODE_SMART = "smart";

    //空气净化器风速
    public static final String AIRCLEANER_WIND_WEAK = "weak";
    public static final String AIRCLEANER_WIND_MIDDLE = "middle";
    public static final String AIRCLEANER_WIND_STRONG = "strong";
    /**
     * Only the air cleaner defines a clear wind speed.
     */
    public static final String AIRCLEANER_WIND_CLEAR = "clear";
    public static final String AIRCLEANER_WIND_AUTO = "auto";

    //空气净化器运行状态
    public static final String AIRCLEANER_RUN_CONTROLLABLE = "controllable";
    public static final String AIRCLEANER_RUN_UNCONTROLLABLE = "uncontrollable";
    public static final String AIRCLEANER_RUN_NOSA = "nosa";

    //智能模式
    public static final String OLD_SMART_MODE = "Old";
    public static final String CHILD_SMART_MODE = "Child";
    public static final String NORMAL_SMART_MODE = "Normal";
}
