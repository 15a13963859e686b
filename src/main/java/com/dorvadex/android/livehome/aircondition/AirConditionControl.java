/*
 * Wraps one air-conditioner logic object behind a device-control API. Readers ask
 * airconControlLogic for its cached values and turn them into booleans, ints or strings. Setters
 * have the same object build a command string and pass it to the inherited sendContrlCommand. Most
 * setters first compare the request with the current value and return true without sending when
 * they match; setBatchMode(true) turns that short-cut off for the mode, power and both temperature
 * setters. The constructor shares the logic object with the base class through
 * DevicesControlLogic, and ParseResult hands replies the base class rejects to that same object.
 * Methods that check for the logic object return a fixed default when it is missing.
 */
package com.dorvadex.android.livehome.aircondition;

import android.text.TextUtils;
import android.util.Log;

import com.dorvadex.android.livehome.devices.DevicesControl;
import com.dorvadex.android.livehome.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One instance drives one appliance, identified by the id given to setApplianceId. Its queries and
 * commands go through the single logic object created in the constructor, so all cached state
 * lives there and not in this class.
 */
public class AirConditionControl extends DevicesControl
{

    /**
     * Caches the appliance's reported state and builds command strings. It is assigned only in the
     * constructor and is also handed to the base class as DevicesControlLogic, so both read and
     * change one shared state.
     */
    private HisenseAirConditionLogic airconControlLogic = null;

    /**
     * When true, setMode, setPowerOn, setTemprature and setTempratureExportSales send their
     * command even if the request already matches the cache, so a batch re-sends them. The other
     * setters ignore this flag. It starts false and keeps its value until setBatchMode changes it.
     */
    private boolean atBatchMode = false;

    private static final String TAG = "AirConditionControl";

    /**
     * Creates the logic object once and stores it in both this field and the inherited
     * DevicesControlLogic. Because both fields hold the same object, base-class code and this
     * class work on one state rather than two copies that could drift apart.
     */
    public AirConditionControl()
    {
        airconControlLogic = new HisenseAirConditionLogic();
        DevicesControlLogic = airconControlLogic;
    }

    /**
     * Delegates to the logic object's logAllGN. Unlike most methods here it has no fallback path
     * for a missing logic object.
     */
    public void logAllGN()
    {
        airconControlLogic.logAllGN();
    }

    /**
     * The flag persists across calls. A caller that wants a group of settings re-sent whatever the
     * cache says sets it to true before calling the setters and back to false afterwards.
     */
    public void setBatchMode(boolean isBatch)
    {
        atBatchMode = isBatch;
    }

    /**
     * String keys, one per aircon setting, that give callers a single shared spelling for each
     * field name. Each value is the camel-case name of its setting.
     */
    public interface AirconInfo
    {
        String IS_POWER_ON = "isPowerOn";

        String POWERON_TIMER_VALUE = "powerOntimerValue";

        String IS_POWERON_TIMER_ON = "isPowerOnTimerOn";

        String POWEROFF_TIMER_VALUE = "powerOfftimerValue";

        String IS_POWEROFF_TIMER_ON = "isPowerOffTimerOn";

        String AIRCON_RUNMODE = "airconRunMode";

        String WIND_MAGNITUDE = "windMagnitude";

        String WIND_DIRECT = "windDirect";

        String IS_SLEEP_ON = "isSleepOn";

        String SLEEP_MODE = "sleepMode";

        String IS_SMART_MODE = "isSmartMode";

        String IS_QUICKCOLD_ON = "isQuickColdOn";

        String IS_PURIFY_ON = "isPurifyOn";

        String TEMPRATURE = "temprature";

        String IS_SILENT_MODE = "isSilentMode";

        String IS_DUALMODE = "isDualmode";

        String IS_ENERRGY_SAVING_MODE = "isEnergySavingMode";

        String IS_ELECTRICHEAT_ON = "isElectricHeatOn";

        String IS_EFFICIENT_ON = "isEfficientOn";
    }

    /**
     * Integer codes for the five run modes, numbered 1 to 5. getMode and setMode in this class
     * exchange mode names as strings instead (GetElectricHeatFN looks for "heat"), so a caller
     * holding one of these codes must map it to a string itself.
     */
    public interface AirconRunmode
    {
        // 制冷
        int RUN_MODE_COLD = 1;

        // 制热
        int RUN_MODE_HEAT = 2;

        // 抽湿
        int RUN_MODE_DEHUMIDIFY = 3;

        // 自动
        int RUN_MODE_AUTO = 4;

        // 送风
        int RUN_MODE_VENTILATION = 5;
    }

    /**
     * Returns whatever number the logic object reports through GetWindSpeedNum. The fallback of 0
     * without a logic object gives a caller an empty range rather than an exception.
     */
    public int GetWindSpeedNum()
    {
        int num = 0;
        if (airconControlLogic != null)
        {
            num = airconControlLogic.GetWindSpeedNum();
        }
        return num;
    }

    /**
     * Returns the cached wind speed string exactly as the logic object stores it, with "auto" as
     * the fallback when there is no logic object.
     */
    public String getWindMagnitude()
    {
        String windSpeed = "auto";
        if (airconControlLogic != null)
        {
            windSpeed = airconControlLogic.GetWindSpeed();
        }
        return windSpeed;
    }

    /**
     * Returns true without sending when the requested speed equals the cached one. Otherwise the
     * logic object builds the wind command and sendContrlCommand's result is returned. The
     * manualOrnot flag goes to the command builder untouched, and batch mode does not disable the
     * short-cut here.
     */
    public boolean setWindMagnitude(String windMagnitude, boolean manualOrnot)
    {
        boolean success = false;
        if (airconControlLogic != null)
        {
            // 与当前风力相同不执行下发指令
            String currWind = getWindMagnitude();
            // TextUtils.equals treats two nulls as equal and null against a non-null value as
            // different. A null request while the cache is also null therefore returns true
            // without sending.
            if (TextUtils.equals(currWind, windMagnitude))
            {
                success = true;
            }
            else
            {
                String cmdSetWind = airconControlLogic.SetWindSpeed(windMagnitude, manualOrnot);
                success = sendContrlCommand(cmdSetWind);
            }
        }
        return success;
    }

    /**
     * Passes the logic object's value through unchanged; 0 is what callers see when no logic
     * object exists.
     */
    public int GetSleepModeFN()
    {
        return airconControlLogic != null ? airconControlLogic.GetSleepModeFN() : 0;
    }

    /**
     * Converts the logic object's sleep string to a boolean with Util.changeStringToBoolean. It
     * returns false without a logic object.
     */
    public boolean isSleepOn()
    {

        boolean isSleepOn = false;
        if (airconControlLogic != null)
        {
            isSleepOn = Util.changeStringToBoolean(airconControlLogic.GetSleep());
        }
        return isSleepOn;
    }

    /**
     * Returns the cached sleep mode string; setSleepMode compares requests against it. "off" is
     * only the fallback without a logic object.
     */
    public String getSleepMode()
    {
        String sleepMode = "off";
        if (airconControlLogic != null)
        {
            sleepMode = airconControlLogic.GetSleepMode();
        }
        return sleepMode;
    }

    /**
     * Follows the same compare-then-send pattern as setWindMagnitude. Equal mode strings return
     * true with no traffic, and any difference builds and sends a sleep command. Batch mode does
     * not bypass the comparison.
     */
    public boolean setSleepMode(String sleepMode, boolean manualOrnot)
    {
        boolean success = false;
        if (airconControlLogic != null)
        {
            // 与当前设置的模式相同不执行下发指令
            String currSleepMode = getSleepMode();
            if (TextUtils.equals(currSleepMode, sleepMode))
            {
                success = true;
            }
            else
            {
                String cmdSetSleep = airconControlLogic.SetSleepMode(sleepMode, manualOrnot);
                success = sendContrlCommand(cmdSetSleep);
            }
        }
        return success;
    }

    /**
     * GetElectricHeatFN also reads this value and reports electric heating as unsupported unless
     * it is above 0.
     */
    public int GetCoolModeFN()
    {
        return airconControlLogic != null ? airconControlLogic.GetCoolModeFN() : 0;
    }

    /**
     * Returns the mode string cached by the logic object. GetElectricHeatFN reads the same cached
     * string and compares it with "heat". The "cool" fallback applies only without a logic object.
     */
    public String getMode()
    {
        String runMode = "cool";
        if (airconControlLogic != null)
        {
            runMode = airconControlLogic.GetMode();
        }
        return runMode;
    }

    /**
     * Skips the send only when the mode string matches and batch mode is off. Example: cached
     * "cool", request "cool", batch off gives true with nothing sent. The same call with batch on
     * builds the command and returns the send result.
     */
    public boolean setMode(String Mode, boolean manualOrnot)
    {

        boolean success = false;
        if (airconControlLogic != null)
        {
            // 与当前设置的模式相同不执行下发指令
            String currMode = getMode();
            if (TextUtils.equals(currMode, Mode) &&
                    !atBatchMode)
            {
                success = true;
            }
            else
            {
                String cmdSetMode = airconControlLogic.SetMode(Mode, manualOrnot);
                success = sendContrlCommand(cmdSetMode);
            }
        }
        return success;
    }

    // 电源功能是否支持
    @Override
    public int GetPowerFN()
    {
        // Overrides the base-class accessor so generic device code reads this appliance's power
        // support from the logic object. It returns 0 without one.
        return airconControlLogic != null ? airconControlLogic.GetPowerFN() : 0;
    }

    // 电源开关是否开启
    @Override
    public boolean isPowerOn()
    {
        boolean isPowerOn = false;
        if (airconControlLogic != null)
        {
            // Overrides the base accessor and turns the logic object's power string into a
            // boolean. setPowerOn compares requests against this result.
            isPowerOn = Util.changeStringToBoolean(airconControlLogic.GetPower());
        }
        return isPowerOn;
    }

    // 设置电源开关
    @Override
    public boolean setPowerOn(boolean isPowerOn, boolean manualOrnot)
    {
        // Returns true without sending when the requested state equals isPowerOn() and batch mode
        // is off. Example: unit cached as on, request on, batch off gives true with no command.
        // Request off, or batch on, makes SetPower build the command, and sendContrlCommand's
        // result is returned.
        boolean success = false;
        if (airconControlLogic != null)
        {
            // 与当前设置的开关相同不执行下发指令
            if ((isPowerOn() == isPowerOn) && !atBatchMode)
            {
                success = true;
            }
            else
            {
                String cmdSetPowerOn = airconControlLogic.SetPower(isPowerOn, manualOrnot);
                success = sendContrlCommand(cmdSetPowerOn);
            }
        }
        return success;
    }

    public int GetWindDirectionFN()
    {
        // Reports swing support from the logic object; 0 when there is none.
        int windDirectionFN = 0;
        if (airconControlLogic != null)
        {
            windDirectionFN = airconControlLogic.GetWindDirectionFN();
        }
        return windDirectionFN;
    }

    public boolean isWindDirectOn()
    {
        // Reads the swing on/off state as a boolean from the logic object's string; setWindDirect
        // compares requests against it.
        boolean isWindDirectOn = false;
        if (airconControlLogic != null)
        {
            isWindDirectOn = Util.changeStringToBoolean(airconControlLogic.GetWindDirection());
        }
        return isWindDirectOn;
    }

    public boolean setWindDirect(boolean isWindDirectOn, boolean manualOrnot)
    {
        // Sends only when the requested on/off differs from the cached one. Batch mode is not
        // consulted, so asking for the current state again never produces traffic.
        boolean success = false;
        if (airconControlLogic != null)
        {
            // 与当前设置的开关相同不执行下发指令
            if (isWindDirectOn() == isWindDirectOn)
            {
                success = true;
            }
            else
            {
                String cmdSetWindDirect = airconControlLogic.SetWindDirection(isWindDirectOn,
                        manualOrnot);
                success = sendContrlCommand(cmdSetWindDirect);
            }
        }
        return success;
    }

    public int GetTemperatureFN()
    {
        // Reports temperature-setting support; 0 without a logic object.
        int TemperatureFN = 0;
        if (airconControlLogic != null)
        {
            TemperatureFN = airconControlLogic.GetTemperatureFN();
        }
        return TemperatureFN;
    }

    public int getTemprature()
    {
        // Parses the cached set temperature with Integer.valueOf, so the logic object's string
        // must be a plain decimal integer such as "26". A value like "26.5", an empty string or
        // null throws NumberFormatException. The 26 fallback applies only when there is no logic
        // object.
        int temprature = 26;
        if (airconControlLogic != null)
        {
            temprature = Integer.valueOf(airconControlLogic.GetSetingTemperature());
        }
        return temprature;
    }

    public boolean setTemprature(int temprature, boolean manualOrnot)
    {
        // Compares as strings: the cached value must read exactly like String.valueOf(temprature).
        // Cached "26" with request 26 matches and returns true, while a cached "026" would not
        // match and would cause a send. Batch mode forces the send even on a match.
        boolean success = false;

        if (airconControlLogic != null)
        {
            // 与当前设置的温度相同不执行下发指令
            if ((airconControlLogic.GetSetingTemperature()
                    .equals(String.valueOf(temprature))) && !atBatchMode)
            {
                success = true;
            }
            else
            {
                String cmdSetTemprature = airconControlLogic.SetTemperature(
                        temprature, manualOrnot);
                success = sendContrlCommand(cmdSetTemprature);// 发送温度数据
            }
        }

        return success;
    }

    /**
     * A variant of setTemprature for when a send is needed. If the efficient function is on, it
     * first switches it off through setExportSalesEfficient(false, false), then sends the
     * temperature. The result of the first call is discarded, so the return value reports only the
     * temperature send. A match with batch mode off returns true before either command.
     */
    public boolean setTempratureExportSales(int temprature, boolean manualOrnot)
    {
        boolean success = false;
        if (airconControlLogic != null)
        {
            // 与当前设置的温度相同不执行下发指令
            if ((airconControlLogic.GetSetingTemperature()
                    .equals(String.valueOf(temprature))) && !atBatchMode)
            {
                success = true;
            }
            else
            {
                // This call comes before the temperature command, so the efficient-off command is
                // sent first. The order of the two sends follows the order of these statements.
                if (isEfficientOn())
                {
                    setExportSalesEfficient(false, false);

                }
                success = sendContrlCommand(airconControlLogic.SetTemperature(temprature, manualOrnot));// 发送温度数据
            }
        }

        return success;
    }

    public int GetHumidityFN()
    {
        // Reports humidity-setting support; 0 without a logic object.
        int HumidityFN = 0;
        if (airconControlLogic != null)
        {
            HumidityFN = airconControlLogic.GetHumidityFN();
        }
        return HumidityFN;
    }

    public int getHumidity()
    {
        // Like getTemprature, parses the cached string with Integer.valueOf, so a non-integer
        // value throws. 60 is only the fallback without a logic object.
        int humidity = 60;
        if (airconControlLogic != null)
        {
            humidity = Integer.valueOf(airconControlLogic.GetHumidity());
        }
        return humidity;
    }

    /**
     * Compares numerically through getHumidity, so cached "060" and request 60 count as equal
     * here, unlike the string comparison in setTemprature. A match returns true with no send, and
     * batch mode is ignored.
     */
    public boolean setHumidity(int humidity, boolean manualOrnot)
    {
        boolean result = false;
        if (airconControlLogic != null)
        {
            // 与当前设置的湿度相同不执行下发指令
            if (getHumidity() == humidity)
            {
                result = true;
            }
            else
            {
                String cmdSetHumidity = airconControlLogic.SetHumidity(humidity, manualOrnot);
                result = sendContrlCommand(cmdSetHumidity);
            }
        }
        return result;
    }

    public int getIndoorTemprature()
    {
        // Reads the logic object's indoor reality temperature rather than the set temperature. It
        // is parsed with Integer.valueOf, and 27 is returned only without a logic object.
        int indoorTemperature = 27;
        if (airconControlLogic != null)
        {
            indoorTemperature = Integer.valueOf(airconControlLogic.GetIndoorRealityTemperature());
        }
        return indoorTemperature;
    }

    public int GetSomatosensoryRealityTemperatureFN()
    {
        int SomatosensoryRealityTemperatureFN = 0;
        if (airconControlLogic != null)
        {
            SomatosensoryRealityTemperatureFN = airconControlLogic
                    .GetSomatosensoryRealityTemperatureFN();
        }
        return SomatosensoryRealityTemperatureFN;
    }

    public int getSomatosensoryRealityTemperature()
    {
        // Parsed with Integer.valueOf. setSomatosensory uses it, together with
        // getSomatosensoryCompensation and isSomatosensoryContrlOn, to decide whether a send is
        // needed.
        int somatosensoryRealityTemperature = 26;
        if (airconControlLogic != null)
        {
            somatosensoryRealityTemperature = Integer.valueOf(airconControlLogic
                    .GetSomatosensoryRealityTemperature());
        }
        return somatosensoryRealityTemperature;
    }

    public int getSomatosensoryCompensation()
    {
        // Integer.valueOf accepts signed values, so a cached "-2" yields -2; non-integer strings
        // throw. 0 is the fallback without a logic object.
        int somatosensoryCompensation = 0;
        if (airconControlLogic != null)
        {
            somatosensoryCompensation = Integer.valueOf(airconControlLogic
                    .GetSomatosensoryCompensation());
        }
        return somatosensoryCompensation;
    }

    public boolean isSomatosensoryContrlOn()
    {
        boolean isSomatosensory = false;
        if (airconControlLogic != null)
        {
            isSomatosensory = Util.changeStringToBoolean(airconControlLogic
                    .GetSomatosensoryContrl());
        }
        return isSomatosensory;
    }

    /**
     * Sends only when at least one of three values differs: temperature, compensation or the
     * on/off switch. Example: cached 25, 1, on and request 25, 2, on differ in compensation, so
     * one combined command carrying all three values is built and sent. Batch mode is not
     * consulted.
     */
    public boolean setSomatosensory(int temprature, int compensation,
            boolean isSomatosensoryContrlOn, boolean manualOrnot)
    {
        boolean success = false;
        if (airconControlLogic != null)
        {
            if (getSomatosensoryRealityTemperature() == temprature
                    && getSomatosensoryCompensation() == compensation
                    && isSomatosensoryContrlOn() == isSomatosensoryContrlOn)
            {
                success = true;
            }
            else
            {
                String cmdSetSomatosensory = airconControlLogic.setSomatosensoryRealityTemperature(
                        isSomatosensoryContrlOn, temprature, compensation, manualOrnot);
                success = sendContrlCommand(cmdSetSomatosensory);
            }
        }
        return success;
    }

    public int getTemperatureCompensationFN()
    {
        int isTemperatureCompensationFN = 0;
        if (airconControlLogic != null)
        {
            isTemperatureCompensationFN = airconControlLogic.GetTemperatureCompensationFN();
        }
        return isTemperatureCompensationFN;
    }

    public String getTemperatureCompensation()
    {
        // Returns the compensation as the raw cached string, unlike the parsed readers above; "0"
        // is the fallback.
        String temperatureCompensation = "0";
        if (airconControlLogic != null)
        {
            temperatureCompensation = airconControlLogic.GetTemperatureCompensation();
        }
        return temperatureCompensation;
    }

    /**
     * Compares the cached string with String.valueOf of the request, so cached "-1" with request
     * -1 matches and returns true. The comparison calls equals on the cached string, so the logic
     * object must not return null here.
     */
    public boolean setTemperatureCompensation(int temprature, boolean manualOrnot)
    {
        boolean success = false;
        if (airconControlLogic != null)
        {
            // 与当前设置的温度补偿相同不执行下发指令
            if (getTemperatureCompensation()
                    .equals(String.valueOf(temprature)))
            {
                success = true;
            }
            else
            {
                String cmdSetTemperatureCompensation = airconControlLogic
                        .SetTemperatureCompensation(temprature, manualOrnot);
                success = sendContrlCommand(cmdSetTemperatureCompensation);
            }
        }
        return success;
    }

    public int TemperatureValueSwitchFN()
    {
        int temperatureValueSwitchFN = 0;
        if (airconControlLogic != null)
        {
            temperatureValueSwitchFN = airconControlLogic.GetTemperatureValueSwitchFN();
        }
        return temperatureValueSwitchFN;
    }

    public boolean isTemperatureValueSwitchOn()
    {
        // Converts the logic object's temperature-value-switch string to a boolean; false without
        // a logic object.
        boolean isTemperatureValueSwitchOn = false;
        if (airconControlLogic != null)
        {
            isTemperatureValueSwitchOn = Util.changeStringToBoolean(airconControlLogic
                    .GetTemperatureValueSwitch());
        }
        return isTemperatureValueSwitchOn;
    }

    /**
     * When the switch state changes, sends the switch command and then re-sends the set
     * temperature. The temperature is first converted by temperatureSwitchDisplay and goes out
     * through setTempratureExportSales with manualOrnot false. Only the switch send decides the
     * return value; the follow-up result is dropped, and that step may itself switch the efficient
     * function off first.
     */
    public boolean setTemperatureValueSwitch(boolean isTemperatureValueSwitchOn, boolean manualOrnot)
    {
        boolean success = false;
        if (airconControlLogic != null)
        {
            if (Util.changeStringToBoolean(airconControlLogic.GetTemperatureValueSwitch()) == isTemperatureValueSwitchOn)
            {
                success = true;
            }
            else
            {
                String cmdSetTemperatureValueSwitch = airconControlLogic
                        .SetTemperatureValueSwitch(isTemperatureValueSwitchOn, manualOrnot);
                success = sendContrlCommand(cmdSetTemperatureValueSwitch);
                // getTemprature is read after the switch command has gone out, so the value
                // converted here is whatever the logic object holds at that moment. The conversion
                // itself is done by temperatureSwitchDisplay.
                int displayTemperature = airconControlLogic
                        .temperatureSwitchDisplay(getTemprature());
                setTempratureExportSales(displayTemperature, false);
            }
        }
        return success;
    }

    public boolean isGeneralPowerOfftimerOn()
    {
        // Converts the general shutdown timer flag to a boolean; false without a logic object.
        boolean isPowerOfftimerOn = false;
        if (airconControlLogic != null)
        {
            isPowerOfftimerOn = Util
                    .changeStringToBoolean(airconControlLogic.GetGeneralTimingShutdown());
        }
        return isPowerOfftimerOn;
    }

    public String getGeneralPowerOfftimerValue()
    {
        // Converts the cached hour count to minutes: "2" becomes 2 × 60, returned as "120". The
        // cached value must parse as an integer. "60" is returned only without a logic object.
        String powerOfftimerValue = "60";
        if (airconControlLogic != null)
        {
            String value = airconControlLogic.GetGeneralTimingShutdownValue();
            int nValue = Integer.valueOf(value);
            nValue = nValue * 60;
            powerOfftimerValue = String.valueOf(nValue);
        }
        return powerOfftimerValue;
    }

    public boolean setGeneralPowerOfftimer(int powerOntimerValue,
            boolean isGeneralPowerOfftimerOn, boolean manualOrnot)
    {
        // Takes minutes, but the command carries whole hours. The value is divided by 60 with
        // integer division and suffixed with "h", so 150 becomes "2h" and 59 becomes "0h", and
        // remainders are dropped. There is no comparison with the cache, so each call with a logic
        // object sends.
        boolean isSuccess = false;
        if (airconControlLogic != null)
        {
            String value = String.valueOf(powerOntimerValue / 60);
            value = new StringBuilder(value).append("h").toString();
            String cmdGeneralPowerOfftimer = airconControlLogic.SetGeneralTimingShutdown(
                    isGeneralPowerOfftimerOn, value, manualOrnot);

            isSuccess = sendContrlCommand(cmdGeneralPowerOfftimer);
        }

        return isSuccess;
    }

    public int GetRealityTimeFN()
    {
        // Reports support for the real-time timers; 0 without a logic object.
        int GetRealityTimeFN = 0;
        if (airconControlLogic != null)
        {
            GetRealityTimeFN = airconControlLogic.GetRealityTimeFN();
        }
        return GetRealityTimeFN;
    }

    public String getPowerOntimerHourValue()
    {
        // Returns the raw cached boot hour string; "18" is only the fallback.
        String value = "18";
        if (airconControlLogic != null)
        {
            value = airconControlLogic.GetRealityBootHour();
        }
        return value;
    }

    public String getPowerOntimerMinuteValue()
    {
        // Returns the raw cached boot minute string; "0" is only the fallback.
        String value = "0";
        if (airconControlLogic != null)
        {
            value = airconControlLogic.GetRealityBootMinute();
        }
        return value;
    }

    public String getPowerOntimerValue()
    {
        // Combines hour and minute into minutes: hour "7" and minute "30" give 7 × 60 + 30 = 450,
        // returned as "450". Both strings must parse as integers or Integer.valueOf throws.
        String powerOntimerValue = "0";
        if (airconControlLogic != null)
        {
            String value = airconControlLogic.GetRealityBootHour();
            int nValue = Integer.valueOf(value);
            nValue = nValue * 60;// 以分钟为单位
            value = airconControlLogic.GetRealityBootMinute();
            nValue += Integer.valueOf(value);

            powerOntimerValue = String.valueOf(nValue);
        }
        return powerOntimerValue;
    }

    public boolean isPowerOntimerOn()
    {
        // Converts the boot timer on/off string to a boolean; false without a logic object.
        boolean isPowerOntimerOn = false;
        if (airconControlLogic != null)
        {
            isPowerOntimerOn = Util
                    .changeStringToBoolean(airconControlLogic.GetRealityBootContrl());
        }
        return isPowerOntimerOn;
    }

    public boolean setPowerOntimer(int powerOntimerMinuteValue,
            boolean isPowerOntimerOn, boolean manualOrnot)
    {

        // Builds a boot timer that starts now and ends powerOntimerMinuteValue minutes later. It
        // formats the current time and cuts out the hour and minute, adds the minutes to the epoch
        // seconds, and formats again for the end hour and minute. It then splits the duration into
        // whole hours and leftover minutes. All six strings go to SetRealityTimeBoot, and the
        // command is sent without comparing against the cache.
        boolean isSuccess = false;
        if (airconControlLogic != null)
        {
            Date currentTime = new Date();
            // The formatter uses the device's default time zone, so start and end are local
            // wall-clock values. A new SimpleDateFormat is created on each call and kept in a
            // local variable, so no formatter instance is shared.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentTimeStr = formatter.format(currentTime);
            // In "yyyy-MM-dd HH:mm:ss" the hour sits at indices 11–12 and the minute at 14–15. HH
            // and mm are zero-padded, so these are two-character strings such as "09" and "05".
            String startHour = currentTimeStr.substring(11, 2 + 11);
            String startMinute = currentTimeStr.substring(14, 2 + 14);

            // 当前时间戳（秒）加上定时分钟数
            long Time = (currentTime.getTime() / 1000)
                    + powerOntimerMinuteValue * 60;
            // The minute count is multiplied by 60 in int arithmetic before being added to the
            // long seconds, so the result is exact only while minutes × 60 fits in an int.
            // Milliseconds were cut to whole seconds by the division. Example: start 22:45 plus 90
            // minutes gives an end of 00:15; only the hour and minute are kept, not the day
            // change.
            currentTime.setTime(1000 * Time);
            currentTimeStr = formatter.format(currentTime);

            String overHour = currentTimeStr.substring(11, 2 + 11);
            String overMinute = currentTimeStr.substring(14, 2 + 14);

            // Splits the duration: 90 minutes gives remainingHour "1" and remainingMinute "30",
            // and 5 minutes gives "0" and "5". Unlike the start and end parts, these are not
            // zero-padded.
            String remainingHour = Integer.toString(powerOntimerMinuteValue / 60);
            String remainingMinute = Integer.toString(powerOntimerMinuteValue % 60);

            String cmdPowerOntimer = airconControlLogic.SetRealityTimeBoot(isPowerOntimerOn,
                    startHour, startMinute, overHour, overMinute, remainingHour, remainingMinute,
                    manualOrnot);

            isSuccess = sendContrlCommand(cmdPowerOntimer);
        }

        return isSuccess;
    }

    public String getPowerOfftimerHourValue()
    {

        // Returns the raw cached shutdown hour string; "2" is only the fallback.
        String value = "2";
        if (airconControlLogic != null)
        {
            value = airconControlLogic.GetRealityShutdownHour();
        }
        return value;
    }

    public String getPowerOfftimerMinuteValue()
    {
        // Returns the raw cached shutdown minute string; "0" is only the fallback.
        String value = "0";
        if (airconControlLogic != null)
        {
            value = airconControlLogic.GetRealityShutdownMinute();
        }
        return value;
    }

    public String getPowerOfftimerValue()
    {
        // Uses the same hour × 60 + minute sum as getPowerOntimerValue, applied to the shutdown
        // fields: hour "2" and minute "15" give "135".
        String powerOfftimerValue = "0";
        if (airconControlLogic != null)
        {
            String value = airconControlLogic.GetRealityShutdownHour();
            int nValue = Integer.valueOf(value);
            nValue = nValue * 60;// 转为以分钟为单位
            value = airconControlLogic.GetRealityShutdownMinute();
            nValue += Integer.valueOf(value);

            powerOfftimerValue = String.valueOf(nValue);
        }
        return powerOfftimerValue;
    }

    public boolean isPowerOfftimerOn()
    {
        // Converts the shutdown timer on/off string to a boolean; false without a logic object.
        boolean isPowerOfftimerOn = false;
        if (airconControlLogic != null)
        {
            isPowerOfftimerOn = Util.changeStringToBoolean(airconControlLogic
                    .GetRealityShutdownContrl());
        }
        return isPowerOfftimerOn;
    }

    public boolean setPowerOfftimer(int powerOntimerMinuteValue,
            boolean isPowerOfftimerOn, boolean manualOrnot)
    {
        // Mirrors setPowerOntimer for the shutdown timer: the same time arithmetic and string
        // slicing, but the parts go to SetRealityTimeShutdown. Changing the time handling in only
        // one of the two methods would make boot and shutdown timers disagree on start, end or
        // remaining values.
        boolean isSuccess = false;
        if (airconControlLogic != null)
        {
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentTimeStr = formatter.format(currentTime);
            String startHour = currentTimeStr.substring(11, 2 + 11);
            String startMinute = currentTimeStr.substring(14, 2 + 14);

            // 当前时间戳（秒）加上定时分钟数
            long Time = (currentTime.getTime() / 1000)
                    + powerOntimerMinuteValue * 60;
            // Example: now 23:50 with 20 minutes gives an end of 00:10 and a remaining "0" hours
            // and "20" minutes. As in the boot timer, the product is computed in int before
            // widening.
            currentTime.setTime(1000 * Time);
            currentTimeStr = formatter.format(currentTime);

            String overHour = currentTimeStr.substring(11, 2 + 11);
            String overMinute = currentTimeStr.substring(14, 2 + 14);

            String remainingHour = Integer.toString(powerOntimerMinuteValue / 60);
            String remainingMinute = Integer.toString(powerOntimerMinuteValue % 60);

            String cmdPowerOntimer = airconControlLogic.SetRealityTimeShutdown(isPowerOfftimerOn,
                    startHour, startMinute, overHour, overMinute, remainingHour, remainingMinute,
                    manualOrnot);

            isSuccess = sendContrlCommand(cmdPowerOntimer);
        }
        return isSuccess;
    }

    public String getDehumidificationMode()
    {

        // Returns the cached dehumidification mode string; "auto" is only the fallback without a
        // logic object.
        String dehumidificationMode = "auto";
        if (airconControlLogic != null)
        {
            dehumidificationMode = airconControlLogic.GetDehumidificationMode();
        }
        return dehumidificationMode;
    }

    /**
     * Calls equals on the cached mode, so a null request never matches and always leads to a send,
     * while a null cached value would throw. Batch mode is ignored.
     */
    public boolean setDehumidificationMode(String mode, boolean manualOrnot)
    {
        boolean result = false;
        if (airconControlLogic != null)
        {
            if (getDehumidificationMode().equals(mode))
            {
                result = true;
            }
            else
            {
                String cmdSetDehumidificationMode = airconControlLogic
                        .SetDehumidificationMode(mode, manualOrnot);
                result = sendContrlCommand(cmdSetDehumidificationMode);
            }
        }
        return result;
    }

    public int GetWindUpDownDirectModeNum()
    {
        // Passes through the logic object's vertical-wind mode number, with 0 without a logic
        // object.
        int num = 0;
        if (airconControlLogic != null)
        {
            num = airconControlLogic.GetVerticalWindModeNum();
        }
        return num;
    }

    public String getWindUpDownDirectMode()
    {
        // Returns the cached vertical-wind mode string; "auto" is the fallback without a logic
        // object.
        String windUpDownDirectMode = "auto";
        if (airconControlLogic != null)
        {
            windUpDownDirectMode = airconControlLogic.GetVerticalWindMode();
        }
        return windUpDownDirectMode;
    }

    public boolean isWindUpDownDirectOn()
    {
        // Converts the vertical-wind switch string to a boolean; false without a logic object.
        boolean isWindUpDownDirectOn = false;
        if (airconControlLogic != null)
        {
            isWindUpDownDirectOn = Util.changeStringToBoolean(airconControlLogic
                    .GetVerticalWindContrl());
        }
        return isWindUpDownDirectOn;
    }

    public boolean setWindUpDownDirect(String mode, boolean isWindUpDownDirectOn,
            boolean manualOrnot)
    {
        // Mode and on/off switch travel in one vertical-wind command, so a change to either one
        // resends both. Example: cached "auto" and on, request "auto" and off: the switch differs,
        // and SetVerticalWind is sent with mode "auto" and off.
        boolean result = false;
        if (airconControlLogic != null)
        {
            if (getWindUpDownDirectMode().equals(mode) &&
                    (isWindUpDownDirectOn() == isWindUpDownDirectOn))
            {
                result = true;
            }
            else
            {
                String cmdSetVerticalWind = airconControlLogic.SetVerticalWind(mode,
                        isWindUpDownDirectOn, manualOrnot);
                result = sendContrlCommand(cmdSetVerticalWind);
            }
        }
        return result;
    }

    public boolean SetKtSBox(boolean on, String Mode, String WindSpeed_value, int temperature,
            boolean ismute, String airDoor, boolean manualOrnot)
    {
        // Sets power, mode, wind speed and temperature, plus mute and an air-door value, in one
        // command. The no-send short-cut compares only the first four against the cache, so a call
        // that changes only ismute or airDoor returns true and sends nothing. Power is compared as
        // the string from Util.changeBooleanToString, and temperature as String.valueOf.
        boolean result = false;
        if (airconControlLogic != null)
        {
            if (airconControlLogic.GetPower().equals(Util.changeBooleanToString(on)) &&
                    airconControlLogic.GetMode().equals(Mode) &&
                    airconControlLogic.GetWindSpeed().equals(WindSpeed_value) &&
                    airconControlLogic.GetSetingTemperature()
                            .equals(String.valueOf(temperature)))
            {
                result = true;
            }
            else
            {
                String setKtSBox = airconControlLogic.SetKtSBox(on, Mode, WindSpeed_value,
                        temperature, ismute, airDoor, manualOrnot);
                result = sendContrlCommand(setKtSBox);
            }
        }
        return result;
    }

    // 上下风支持否
    public int GetVerticalWindFN()
    {
        // Returns 0 without a logic object, as the other support readers in this class do.
        return airconControlLogic != null ? airconControlLogic.GetVerticalWindFN() : 0;
    }

    // 左风机支持否
    public int GetLeftFanContrlFN()
    {
        return airconControlLogic != null ? airconControlLogic.GetLeftFanContrlFN() : 0;
    }

    // 左风机开关
    public boolean isWindLeftOn()
    {
        boolean isWindLeftOn = false;
        if (airconControlLogic != null)
        {
            // Converts the left fan state string to a boolean; setWindLeftRightDirect compares the
            // left request against it.
            isWindLeftOn = Util.changeStringToBoolean(airconControlLogic.GetLeftWind());
        }
        return isWindLeftOn;
    }

    // 右风机支持否
    public int GetRightFanContrlFN()
    {
        return airconControlLogic != null ? airconControlLogic.GetRightFanContrlFN() : 0;
    }

    // 右风机开关
    public boolean isWindRightOn()
    {
        boolean isWindRightOn = false;
        if (airconControlLogic != null)
        {
            // Converts the right fan state string to a boolean; setWindLeftRightDirect compares
            // the right request against it.
            isWindRightOn = Util.changeStringToBoolean(airconControlLogic.GetRightWind());
        }
        return isWindRightOn;
    }

    public boolean isWindLeftRightDirectOn()
    {
        boolean isWindLeftRightDirectOn = false;
        if (airconControlLogic != null)
        {
            // Reads the horizontal swing switch; it is the third value setWindLeftRightDirect
            // checks before sending.
            isWindLeftRightDirectOn = Util.changeStringToBoolean(airconControlLogic
                    .GetHorizontalWindContrl());

        }
        return isWindLeftRightDirectOn;

    }

    public boolean setWindLeftRightDirect(boolean left, boolean Right,
            boolean isWindLeftRightDirectOn,
            boolean manualOrnot)
    {
        // Left fan, right fan and the horizontal swing switch share one command, sent when any of
        // the three differs from the cache. The argument order changes: SetHorizontalWind receives
        // the swing switch first, then left and right.
        boolean success = false;
        if (airconControlLogic != null)
        {
            // 与当前控制相同不执行下发指令
            if (isWindLeftOn() == left &&
                    isWindRightOn() == Right &&
                    (isWindLeftRightDirectOn() == isWindLeftRightDirectOn))
            {
                success = true;
            }
            else
            {
                String cmdSetWindDirect = airconControlLogic.SetHorizontalWind(
                        isWindLeftRightDirectOn,
                        left, Right, manualOrnot);
                success = sendContrlCommand(cmdSetWindDirect);
            }
        }
        return success;
    }

    public int GetHorizontalWindFN()
    {
        // Reports horizontal swing support; 0 without a logic object.
        return airconControlLogic != null ? airconControlLogic.GetHorizontalWindFN() : 0;
    }

    public int getNatureWindFN()
    {
        int natureWind = 0;
        if (airconControlLogic != null)
        {
            natureWind = airconControlLogic.GetNatureWindFN();
        }
        return natureWind;
    }

    public boolean isNatureWindOn()
    {
        boolean isNatureWindOn = false;
        if (airconControlLogic != null)
        {
            isNatureWindOn = Util.changeStringToBoolean(airconControlLogic.GetNatureWindContrl());
        }
        return isNatureWindOn;
    }

    public boolean setNatureWind(boolean isNatureWindOn, boolean manualOrnot)
    {
        // Uses the plain toggle pattern shared by the feature setters that follow: compare the
        // requested boolean with the cached one, return true on a match, otherwise build and send.
        // Batch mode is never consulted in these toggles.
        boolean result = false;
        if (airconControlLogic != null)
        {
            if (isNatureWindOn() == isNatureWindOn)
            {
                result = true;
            }
            else
            {
                String cmdsetNatureWind = airconControlLogic.SetNatureWind(isNatureWindOn,
                        manualOrnot);
                result = sendContrlCommand(cmdsetNatureWind);
            }
        }
        return result;
    }

    public int GetElectricHeatFN()
    {
        // Reports electric heating as supported only while the cached mode is exactly "heat" and
        // GetCoolModeFN is above 0. In any other mode it returns 0, whatever support the logic
        // object would report. Example: mode "heat" with cool FN 1 returns the logic object's
        // heating value, while mode "cool" returns 0.
        int ElectricalHeatingFN = 0;
        if (airconControlLogic != null &&
                airconControlLogic.GetMode().equals("heat") &&
                airconControlLogic.GetCoolModeFN() > 0)
        {
            ElectricalHeatingFN = airconControlLogic.GetElectricalHeatingFN();
        }

        return ElectricalHeatingFN;
    }

    public boolean isElectricHeatOn()
    {
        boolean isElectricalHeating = false;
        if (airconControlLogic != null)
        {
            isElectricalHeating = Util.changeStringToBoolean(airconControlLogic
                    .GetElectricalHeating());
        }
        return isElectricalHeating;
    }

    public boolean setElectricHeatOn(boolean isElectricHeatOn, boolean manualOrnot)
    {
        // Does not check GetElectricHeatFN or the mode. The command is built and sent whenever the
        // requested state differs from the cached one.
        boolean result = false;
        if (airconControlLogic != null)
        {
            if (isElectricHeatOn() == isElectricHeatOn)
            {
                result = true;
            }
            else
            {
                String cmdSetElectricalHeating = airconControlLogic.SetElectricalHeating(
                        isElectricHeatOn,
                        manualOrnot);
                result = sendContrlCommand(cmdSetElectricalHeating);
            }
        }
        return result;
    }

    public int GetEnergyConservationFN()
    {
        int EnergyConservationFN = 0;
        if (airconControlLogic != null)
        {
            EnergyConservationFN = airconControlLogic.GetEnergyConservationFN();
        }
        return EnergyConservationFN;

    }

    public boolean isEnergySavingOn()
    {
        boolean isEnergySavingOn = false;
        if (airconControlLogic != null)
        {
            isEnergySavingOn = Util.changeStringToBoolean(airconControlLogic
                    .GetEnergyConservation());
        }
        return isEnergySavingOn;
    }

    public boolean setEnergySavingMode(boolean isEnergySavingOn, boolean manualOrnot)
    {
        // The requested energy-saving state is compared with isEnergySavingOn; a mismatch builds
        // the command with SetEnergyConservation and sends it.
        boolean result = false;
        if (airconControlLogic != null)
        {
            if (isEnergySavingOn() == isEnergySavingOn)
            {
                result = true;
            }
            else
            {
                String cmdSetEnergyConservation = airconControlLogic.SetEnergyConservation(
                        isEnergySavingOn,
                        manualOrnot);
                result = sendContrlCommand(cmdSetEnergyConservation);
            }
        }
        return result;
    }

    public int GetShareFN()
    {
        int ShareFN = 0;
        if (airconControlLogic != null)
        {

            ShareFN = airconControlLogic.GetShareFN();

        }
        return ShareFN;
    }

    public boolean isShareOn()
    {
        boolean isShare = false;
        if (airconControlLogic != null)
        {
            isShare = Util.changeStringToBoolean(airconControlLogic.GetShare());
        }
        return isShare;
    }

    public boolean setShare(boolean isShareOn, boolean manualOrnot)
    {
        // Sends the share command only when the requested state differs from the cached share
        // flag; a match returns true.
        boolean result = false;
        if (airconControlLogic != null)
        {
            if (isShareOn() == isShareOn)
            {
                result = true;
            }
            else
            {
                String cmdsetShare = airconControlLogic.SetShare(isShareOn,
                        manualOrnot);
                result = sendContrlCommand(cmdsetShare);
            }
        }
        return result;
    }

    public int GetEfficientFN()
    {
        int EfficientFN = 0;
        if (airconControlLogic != null)
        {
            EfficientFN = airconControlLogic.GetEfficientFN();
        }
        return EfficientFN;
    }

    public boolean isEfficientOn()
    {
        // setTempratureExportSales and setExportSalesEfficient also read this state to decide
        // whether the efficient function has to be switched off first.
        boolean isEfficient = false;
        if (airconControlLogic != null)
        {
            isEfficient = Util.changeStringToBoolean(airconControlLogic.GetEfficient());
        }
        return isEfficient;
    }

    public boolean setEfficientOn(boolean isEfficientOn, boolean manualOrnot)
    {
        // Uses the logic object's SetEfficient builder; setExportSalesEfficient does the same
        // state check but with a different builder.
        boolean result = false;
        if (airconControlLogic != null)
        {
            if (isEfficientOn() == isEfficientOn)
            {
                result = true;
            }
            else
            {
                String cmdSetEfficient = airconControlLogic.SetEfficient(isEfficientOn,
                        manualOrnot);
                result = sendContrlCommand(cmdSetEfficient);
            }
        }
        return result;
    }

    public boolean setExportSalesEfficient(boolean isEfficientOn, boolean manualOrnot)
    {
        // Performs the same state check as setEfficientOn, but the command comes from the logic
        // object's setExportSalesEfficient builder. setTempratureExportSales calls it with false,
        // false before sending a temperature, and a match returns true without a send.
        boolean result = false;
        if (airconControlLogic != null)
        {
            if (isEfficientOn() == isEfficientOn)
            {
                result = true;
            }
            else
            {
                String cmdSetEfficient = airconControlLogic
                        .setExportSalesEfficient(isEfficientOn, manualOrnot);
                result = sendContrlCommand(cmdSetEfficient);
            }
        }
        return result;
    }

    public int GetDualModeFN()
    {
        int DualMode = 0;
        if (airconControlLogic != null)
        {
            DualMode = airconControlLogic.GetDualModeFN();
        }
        return DualMode;
    }

    public boolean isDualmodeOn()
    {
        boolean isDualmodeOn = false;
        if (airconControlLogic != null)
        {
            isDualmodeOn = Util.changeStringToBoolean(airconControlLogic.GetDualMode());
        }
        return isDualmodeOn;
    }

    public boolean setDualmode(boolean isDualmodeOn, boolean manualOrnot)
    {
        // Sends the dual-mode command only when the request differs from isDualmodeOn; a match
        // returns true.
        boolean result = false;
        if (airconControlLogic != null)
        {
            if (isDualmodeOn() == isDualmodeOn)
            {
                result = true;
            }
            else
            {
                String cmdSetDualMode = airconControlLogic.SetDualMode(isDualmodeOn, manualOrnot);
                result = sendContrlCommand(cmdSetDualMode);
            }
        }
        return result;
    }

    public int GetFreshnessFN()
    {
        int FreshnessFN = 0;
        if (airconControlLogic != null)
        {
            FreshnessFN = airconControlLogic.GetFreshnessFN();
        }
        return FreshnessFN;
    }

    public boolean isFreshnessOn()
    {
        boolean isFreshnessOn = false;
        if (airconControlLogic != null)
        {
            isFreshnessOn = Util.changeStringToBoolean(airconControlLogic.GetFreshness());
        }
        return isFreshnessOn;
    }

    public boolean setFreshness(boolean isFreshnessOn, boolean manualOrnot)
    {
        // Sends the freshness command only when the requested state differs from the cached one.
        boolean result = false;
        if (airconControlLogic != null)
        {
            if (isFreshnessOn() == isFreshnessOn)
            {
                result = true;
            }
            else
            {
                String cmdSetFreshness = airconControlLogic.SetFreshness(isFreshnessOn,
                        manualOrnot);
                result = sendContrlCommand(cmdSetFreshness);
            }
        }
        return result;
    }

    public int GetFreshAirFN()
    {
        int FreshAirFN = 0;
        if (airconControlLogic != null)
        {
            FreshAirFN = airconControlLogic.GetFreshAirFN();
        }
        return FreshAirFN;
    }

    public boolean isFreshAirOn()
    {
        boolean isFreshAirOn = false;
        if (airconControlLogic != null)
        {
            isFreshAirOn = Util.changeStringToBoolean(airconControlLogic.GetFreshAir());
        }
        return isFreshAirOn;
    }

    public boolean setFreshAir(boolean isFreshAirOn, boolean manualOrnot)
    {
        // Sends the fresh-air command only when the requested state differs from the cached one.
        boolean result = false;
        if (airconControlLogic != null)
        {
            if (isFreshAirOn() == isFreshAirOn)
            {
                result = true;
            }
            else
            {
                String cmdSetFreshAir = airconControlLogic.SetFreshAir(isFreshAirOn,
                        manualOrnot);
                result = sendContrlCommand(cmdSetFreshAir);
            }
        }
        return result;
    }

    public int GetClernIndoorFN()
    {
        int ClernIndoorFN = 0;
        if (airconControlLogic != null)
        {
            ClernIndoorFN = airconControlLogic.GetClernIndoorFN();
        }
        return ClernIndoorFN;
    }

    public boolean isIndoorCleanOn()
    {
        boolean isIndoorClean = false;
        if (airconControlLogic != null)
        {
            isIndoorClean = Util.changeStringToBoolean(airconControlLogic.GetClernIndoor());
        }
        return isIndoorClean;
    }

    public boolean setIndoorClean(boolean isIndoorCleanOn, boolean manualOrnot)
    {
        // Indoor cleaning maps onto the logic object's ClernIndoor methods and sends only on a
        // state change.
        boolean result = false;
        if (airconControlLogic != null)
        {
            if (isIndoorCleanOn() == isIndoorCleanOn)
            {
                result = true;
            }
            else
            {
                String cmdSetClernIndoor = airconControlLogic.SetClernIndoor(isIndoorCleanOn,
                        manualOrnot);
                result = sendContrlCommand(cmdSetClernIndoor);
            }
        }
        return result;
    }

    public int GetClernOutdoorFN()
    {
        int ClernOutdoorFN = 0;
        if (airconControlLogic != null)
        {
            ClernOutdoorFN = airconControlLogic.GetClernOutdoorFN();
        }
        return ClernOutdoorFN;
    }

    public boolean isOutdoorCleanOn()
    {
        boolean isOutdoorClean = false;
        if (airconControlLogic != null)
        {
            isOutdoorClean = Util.changeStringToBoolean(airconControlLogic.GetClernOutdoor());
        }
        return isOutdoorClean;
    }

    public boolean setOutdoorClean(boolean isOutdoorCleanOn, boolean manualOrnot)
    {
        // Outdoor cleaning maps onto the logic object's ClernOutdoor methods and sends only on a
        // state change.
        boolean result = false;
        if (airconControlLogic != null)
        {
            if (isOutdoorCleanOn() == isOutdoorCleanOn)
            {
                result = true;
            }
            else
            {
                String cmdSetClernOutdoor = airconControlLogic.SetClernOutdoor(isOutdoorCleanOn,
                        manualOrnot);
                result = sendContrlCommand(cmdSetClernOutdoor);
            }
        }
        return result;
    }

    public int GetSmartModeFN()
    {
        // Smart mode is backed by the logic object's SmartEye entries: support, state and command
        // all come from the SmartEye methods.
        return airconControlLogic != null ? airconControlLogic.GetSmartEyeFN() : 0;
    }

    public boolean isSmartModeOn()
    {
        boolean isSmartMode = false;
        if (airconControlLogic != null)
        {
            isSmartMode = Util.changeStringToBoolean(airconControlLogic.GetSmartEye());
        }
        return isSmartMode;
    }

    public boolean setSmartMode(boolean isSmartModeOn, boolean manualOrnot)
    {
        boolean result = false;
        if (airconControlLogic != null)
        {
            if (isSmartModeOn() == isSmartModeOn)
            {
                result = true;
            }
            else
            {
                String cmdSetSmartEye = airconControlLogic.SetSmartEye(isSmartModeOn, manualOrnot);
                result = sendContrlCommand(cmdSetSmartEye);
            }
        }
        return result;
    }

    public int GetSilentModeFN()
    {
        // Silent mode maps onto the logic object's Mute methods. This form uses the logic object's
        // no-argument GetMuteFN, while the overload below passes isInitValue through unchanged.
        return airconControlLogic != null ? airconControlLogic.GetMuteFN() : 0;
    }

    public int GetSilentModeFN(boolean isInitValue)
    {
        return airconControlLogic != null ? airconControlLogic.GetMuteFN(isInitValue) : 0;
    }

    public boolean isSilentModeOn()
    {
        boolean isSilentMode = false;
        if (airconControlLogic != null)
        {
            isSilentMode = Util.changeStringToBoolean(airconControlLogic.GetMute());
        }
        return isSilentMode;
    }

    public boolean setSilentMode(boolean isSilentModeOn, boolean manualOrnot)
    {
        // Sends SetMute only when the requested silent state differs from the cached mute state.
        boolean result = false;
        if (airconControlLogic != null)
        {
            if (isSilentModeOn() == isSilentModeOn)
            {
                result = true;
            }
            else
            {
                String cmdSetMute = airconControlLogic.SetMute(isSilentModeOn, manualOrnot);
                result = sendContrlCommand(cmdSetMute);
            }
        }
        return result;
    }

    public int GetVoiceFN()
    {
        int VoiceFN = 0;
        if (airconControlLogic != null)
        {
            VoiceFN = airconControlLogic.GetVoiceFN();
        }
        return VoiceFN;
    }

    public boolean isVoiceOn()
    {
        boolean isVoice = false;
        if (airconControlLogic != null)
        {
            isVoice = Util.changeStringToBoolean(airconControlLogic.GetVoice());
        }
        return isVoice;
    }

    public boolean setVoice(boolean isVoiceOn, boolean manualOrnot)
    {
        // Sends the voice command only when the requested state differs from the cached one.
        boolean result = false;
        if (airconControlLogic != null)
        {
            if (isVoiceOn() == isVoiceOn)
            {
                result = true;
            }
            else
            {
                String cmdSetVoice = airconControlLogic.SetVoice(isVoiceOn, manualOrnot);
                result = sendContrlCommand(cmdSetVoice);
            }
        }
        return result;
    }

    public int GetClernSmokeFN()
    {
        int ClernSmokeFN = 0;
        if (airconControlLogic != null)
        {
            ClernSmokeFN = airconControlLogic.GetClernSmokeFN();
        }
        return ClernSmokeFN;
    }

    public boolean isClernSmokeOn()
    {
        boolean isClernSmokeOn = false;
        if (airconControlLogic != null)
        {
            isClernSmokeOn = Util.changeStringToBoolean(airconControlLogic.GetClernSmoke());
        }
        return isClernSmokeOn;
    }

    public boolean setClernSmoke(boolean isClernSmokeOn, boolean manualOrnot)
    {
        // Sends the smoke-clearing command only when the requested state differs from the cached
        // one.
        boolean result = false;
        if (airconControlLogic != null)
        {
            if (isClernSmokeOn() == isClernSmokeOn)
            {
                result = true;
            }
            else
            {
                String cmdSetClernSmoke = airconControlLogic.SetClernSmoke(isClernSmokeOn,
                        manualOrnot);
                result = sendContrlCommand(cmdSetClernSmoke);
            }
        }
        return result;
    }

    public int GetBackgroundLampFN()
    {
        int BackgroundLampFN = 0;
        if (airconControlLogic != null)
        {
            BackgroundLampFN = airconControlLogic.GetBackgroundLampFN();
        }
        return BackgroundLampFN;
    }

    public boolean isBackgroundLampOn()
    {
        boolean isBackgroundLampOn = false;
        if (airconControlLogic != null)
        {
            isBackgroundLampOn = Util.changeStringToBoolean(airconControlLogic
                    .GetBackgroundLamp());
        }
        return isBackgroundLampOn;
    }

    public boolean setBackgroundLamp(boolean isBackgroundLampOn, boolean manualOrnot)
    {
        // Sends the background lamp command only when the requested state differs from the cached
        // one.
        boolean result = false;
        if (airconControlLogic != null)
        {
            if (isBackgroundLampOn() == isBackgroundLampOn)
            {
                result = true;
            }
            else
            {
                String cmdSetBacklight = airconControlLogic.SetBackgroundLamp(isBackgroundLampOn,
                        manualOrnot);
                result = sendContrlCommand(cmdSetBacklight);
            }
        }
        return result;
    }

    public int GetScreenFN()
    {
        int ScreenFN = 0;
        if (airconControlLogic != null)
        {
            ScreenFN = airconControlLogic.GetScreenFN();
        }
        return ScreenFN;
    }

    public boolean isScreenOn()
    {
        boolean isScreenOn = false;
        if (airconControlLogic != null)
        {
            isScreenOn = Util.changeStringToBoolean(airconControlLogic.GetScreen());
        }
        return isScreenOn;
    }

    public boolean setScreen(boolean isScreenOn, boolean manualOrnot)
    {
        // Sends the screen command only when the requested state differs from the cached one.
        boolean result = false;
        if (airconControlLogic != null)
        {
            if (isScreenOn() == isScreenOn)
            {
                result = true;
            }
            else
            {
                String cmdSetScreen = airconControlLogic.SetScreen(isScreenOn, manualOrnot);
                result = sendContrlCommand(cmdSetScreen);
            }
        }
        return result;
    }

    public int GetLEDFN()
    {
        return airconControlLogic != null ? airconControlLogic.GetLEDFN() : 0;
    }

    public boolean isLEDOn()
    {
        boolean isLEDOn = false;
        if (airconControlLogic != null)
        {
            isLEDOn = Util.changeStringToBoolean(airconControlLogic.GetLED());
        }
        return isLEDOn;
    }

    public boolean setLED(boolean isLEDOn, boolean manualOrnot)
    {
        // Sends the LED command only when the requested state differs from the cached one.
        boolean result = false;
        if (airconControlLogic != null)
        {
            if (isLEDOn() == isLEDOn)
            {
                result = true;
            }
            else
            {
                String cmdSetLED = airconControlLogic.SetLED(isLEDOn, manualOrnot);
                result = sendContrlCommand(cmdSetLED);
            }
        }
        return result;
    }

    public int GetIndoorOutdoorSwitchFN()
    {
        int IndoorOutdoorSwitchFN = 0;
        if (airconControlLogic != null)
        {
            IndoorOutdoorSwitchFN = airconControlLogic.GetIndoorOutdoorSwitchFN();
        }
        return IndoorOutdoorSwitchFN;
    }

    public boolean isIndoorOutdoorSwitchOn()
    {
        boolean isIndoorOutdoorSwitchOn = false;
        if (airconControlLogic != null)
        {
            isIndoorOutdoorSwitchOn = Util.changeStringToBoolean(airconControlLogic
                    .GetIndoorOutdoorSwitch());
        }
        return isIndoorOutdoorSwitchOn;
    }

    public boolean setIndoorOutdoorSwitch(boolean isIndoorOutdoorSwitchOn, boolean manualOrnot)
    {
        // Sends the indoor/outdoor switch command only when the requested state differs from the
        // cached one.
        boolean result = false;
        if (airconControlLogic != null)
        {
            if (isIndoorOutdoorSwitchOn() == isIndoorOutdoorSwitchOn)
            {
                result = true;
            }
            else
            {
                String cmdSetIndoorOutdoorSwitch = airconControlLogic
                        .SetIndoorOutdoorSwitch(
                                isIndoorOutdoorSwitchOn,
                                manualOrnot);
                result = sendContrlCommand(cmdSetIndoorOutdoorSwitch);
            }
        }
        return result;
    }

    // 是否支持室内空气净化
    public int GetPurifyFN()
    {
        // Purify support comes from the logic object's IndoorFilterClear support value, and state
        // and command use the same IndoorFilterClear methods.
        int isPurifyON = 0;
        if (airconControlLogic != null)
        {
            isPurifyON = airconControlLogic.GetIndoorFilterClearFN();
        }
        return isPurifyON;
    }

    // 当前室内空气净化开关状态
    public boolean isPurifyOn()
    {
        boolean isPurifyON = false;
        if (airconControlLogic != null)
        {
            isPurifyON = Util.changeStringToBoolean(airconControlLogic.GetIndoorFilterClear());
        }
        return isPurifyON;
    }

    public boolean setPurifyOn(boolean isPurifyOn, boolean manualOrnot)
    {
        // Sends SetIndoorFilterClear only when the requested purify state differs from the cached
        // one; batch mode is not consulted.
        boolean success = false;
        if (airconControlLogic != null)
        {
            // 与当前设置的开关相同不执行下发指令
            if (isPurifyOn() == isPurifyOn)
            {
                success = true;
            }
            else
            {
                String cmdSetIndoorFilterClear = airconControlLogic.SetIndoorFilterClear(
                        isPurifyOn, manualOrnot);
                success = sendContrlCommand(cmdSetIndoorFilterClear);
            }
        }
        return success;
    }

    // 当前屏幕亮度控制值
    public int getAirconBrightness()
    {
        // Parses the cached screen luminance with Integer.valueOf, so a non-integer string throws;
        // 0 is the fallback without a logic object.
        int brightness = 0;
        if (airconControlLogic != null)
        {
            brightness = Integer.valueOf(airconControlLogic.GetScreenLuminance());
        }
        return brightness;
    }

    // 设置当前屏幕亮度
    public boolean setAirconBrightness(int brightness, boolean manualOrnot)
    {
        // Compares numerically through getAirconBrightness, so a cached "080" matches a request of
        // 80 and returns true with no send.
        boolean success = false;
        if (airconControlLogic != null)
        {
            // 与当前设置的亮度相同不执行下发指令
            int currentBrightnessValue = getAirconBrightness();
            if (currentBrightnessValue == brightness)
            {
                success = true;
            }
            else
            {

                String cmdSetBrightness = airconControlLogic.SetScreenLuminance(brightness,
                        manualOrnot);
                success = sendContrlCommand(cmdSetBrightness);

            }
        }
        return success;
    }

    public int GetContrlRate()
    {
        // Returns 0 without a logic object.
        return airconControlLogic != null ? airconControlLogic.GetContrlRate() : 0;
    }

    public String GetIndoorTemperatureSensorTrouble()
    {
        // The readers from here down to the PM2.5 ones pass through the logic object's reported
        // trouble, protection, frequency, electrical and air-quality fields as raw strings, with
        // an empty string when there is no logic object. None of them parses or sends anything, so
        // callers interpret each string themselves.
        return airconControlLogic != null ? airconControlLogic.GetIndoorTemperatureSensorTrouble()
                : "";
    }

    public String GetIndoorPipeTemperatureSensorTrouble()
    {
        return airconControlLogic != null ? airconControlLogic
                .GetIndoorPipeTemperatureSensorTrouble() : "";
    }

    public String GetIndoorHumiditySensorTrouble()
    {
        return airconControlLogic != null ? airconControlLogic.GetIndoorHumiditySensorTrouble() : "";
    }

    public String GetIndoorDrainsWaterPumpTrouble()
    {
        return airconControlLogic != null ? airconControlLogic.GetIndoorDrainsWaterPumpTrouble()
                : "";
    }

    public String GetIndoorFanMotorTrouble()
    {
        return airconControlLogic != null ? airconControlLogic.GetIndoorFanMotorTrouble() : "";
    }

    public String GetPioneerGrillingProtectTrouble()
    {
        return airconControlLogic != null ? airconControlLogic.GetPioneerGrillingProtectTrouble()
                : "";
    }

    public String GetIndoorVoltageZeroCrossDetectionTrouble()
    {
        return airconControlLogic != null ? airconControlLogic
                .GetIndoorVoltageZeroCrossDetectionTrouble() : "";
    }

    public String GetIndoorOutdoorCommunicationTrouble()
    {
        return airconControlLogic != null ? airconControlLogic
                .GetIndoorOutdoorCommunicationTrouble() : "";
    }

    public String GetIndoorContrlScreenCommunicationTrouble()
    {
        return airconControlLogic != null ? airconControlLogic
                .GetIndoorContrlScreenCommunicationTrouble() : "";
    }

    public String GetIndoorContrlKeypadCommunicationTrouble()
    {
        return airconControlLogic != null ? airconControlLogic
                .GetIndoorContrlKeypadCommunicationTrouble() : "";
    }

    public String GetIndoorContrlWIFICommunicationTrouble()
    {
        return airconControlLogic != null ? airconControlLogic
                .GetIndoorContrlWIFICommunicationTrouble() : "";
    }

    public String GetIndoorContrlChargeCommunicationTrouble()
    {
        return airconControlLogic != null ? airconControlLogic
                .GetIndoorContrlChargeCommunicationTrouble() : "";
    }

    public String GetIndoorContrlEEPROMTrouble()
    {
        return airconControlLogic != null ? airconControlLogic.GetIndoorContrlEEPROMTrouble() : "";
    }

    public String GetRunFrequency()
    {
        // This reader and the following frequency and temperature readers return the logic
        // object's strings unchanged, with no unit conversion.
        return airconControlLogic != null ? airconControlLogic.GetRunFrequency() : "";
    }

    public String GetTargetFrequency()
    {
        return airconControlLogic != null ? airconControlLogic.GetTargetFrequency() : "";
    }

    public String GetDriveFrequency()
    {
        return airconControlLogic != null ? airconControlLogic.GetDriveFrequency() : "";
    }

    public String GetEnvironmentTemperature()
    {
        return airconControlLogic != null ? airconControlLogic.GetEnvironmentTemperature() : "";
    }

    public String GetCondenserTemperature()
    {
        return airconControlLogic != null ? airconControlLogic.GetCondenserTemperature() : "";
    }

    public String GetExhaustTemperature()
    {
        return airconControlLogic != null ? airconControlLogic.GetExhaustTemperature() : "";
    }

    public String GetTargetExhaustTemperature()
    {
        return airconControlLogic != null ? airconControlLogic.GetTargetExhaustTemperature() : "";
    }

    public String GetOutdoorElectronicExpansion()
    {
        return airconControlLogic != null ? airconControlLogic.GetOutdoorElectronicExpansion() : "";
    }

    public String GetUABH()
    {
        // Returned as stored; this reader and the following short-named readers do no conversion.
        return airconControlLogic != null ? airconControlLogic.GetUABH() : "";
    }

    public String GetUABL()
    {
        return airconControlLogic != null ? airconControlLogic.GetUABL() : "";
    }

    public String GetUBCH()
    {
        return airconControlLogic != null ? airconControlLogic.GetUBCH() : "";
    }

    public String GetUBCL()
    {
        return airconControlLogic != null ? airconControlLogic.GetUBCL() : "";
    }

    public String GetUCAH()
    {
        return airconControlLogic != null ? airconControlLogic.GetUCAH() : "";
    }

    public String GetUCAL()
    {
        return airconControlLogic != null ? airconControlLogic.GetUCAL() : "";
    }

    public String GetIAB()
    {
        return airconControlLogic != null ? airconControlLogic.GetIAB() : "";
    }

    public String GetIBC()
    {
        return airconControlLogic != null ? airconControlLogic.GetIBC() : "";
    }

    public String GetICA()
    {
        return airconControlLogic != null ? airconControlLogic.GetICA() : "";
    }

    public String GetIUV()
    {
        return airconControlLogic != null ? airconControlLogic.GetIUV() : "";
    }

    public String GetCocurrentBusVoltageH()
    {
        // The two bus-voltage halves are returned separately; any combining of the H and L strings
        // is left to the caller.
        return airconControlLogic != null ? airconControlLogic.GetCocurrentBusVoltageH() : "";
    }

    public String GetCocurrentBusVoltageL()
    {
        return airconControlLogic != null ? airconControlLogic.GetCocurrentBusVoltageL() : "";
    }

    public String GetFourWayLimen()
    {
        return airconControlLogic != null ? airconControlLogic.GetFourWayLimen() : "";
    }

    public String GetOutdoorRealityRuning()
    {
        return airconControlLogic != null ? airconControlLogic.GetOutdoorRealityRuning() : "";
    }

    public String GetFanRuning()
    {
        return airconControlLogic != null ? airconControlLogic.GetFanRuning() : "";
    }

    public String GetOutdoorForceIndoorWindPosition()
    {
        return airconControlLogic != null ? airconControlLogic.GetOutdoorForceIndoorWindPosition()
                : "";
    }

    public String GetOutdoorForceIndoorWindSpeed()
    {
        return airconControlLogic != null ? airconControlLogic.GetOutdoorForceIndoorWindSpeed()
                : "";
    }

    public String GetOutdoorForceIndoorStop()
    {
        return airconControlLogic != null ? airconControlLogic.GetOutdoorForceIndoorStop() : "";
    }

    public String GetShutdownByTemperatureContrl()
    {
        return airconControlLogic != null ? airconControlLogic.GetShutdownByTemperatureContrl() : "";
    }

    public String GetOne4All()
    {
        return airconControlLogic != null ? airconControlLogic.GetOne4All() : "";
    }

    public String GetDehumidifierLimen()
    {
        return airconControlLogic != null ? airconControlLogic.GetDehumidifierLimen() : "";
    }

    public String GetOutdoorDefrosting()
    {
        // The defrosting, oil-return and outdoor status readers from here on pass raw strings
        // through; the empty-string fallback is the only value this class supplies.
        return airconControlLogic != null ? airconControlLogic.GetOutdoorDefrosting() : "";
    }

    public String GetOutdoorBypassDefrosting()
    {
        return airconControlLogic != null ? airconControlLogic.GetOutdoorBypassDefrosting() : "";
    }

    public String GetOilReturn()
    {
        return airconControlLogic != null ? airconControlLogic.GetOilReturn() : "";
    }

    public String GetOutdoorTroubleDisplay()
    {
        return airconControlLogic != null ? airconControlLogic.GetOutdoorTroubleDisplay() : "";
    }

    public String GetOutdoorEEPROMDownload()
    {
        return airconControlLogic != null ? airconControlLogic.GetOutdoorEEPROMDownload() : "";
    }

    public String GetOutdoorChargeBoard()
    {
        return airconControlLogic != null ? airconControlLogic.GetOutdoorChargeBoard() : "";
    }

    public String GetcompressorRibbonHeater()
    {
        return airconControlLogic != null ? airconControlLogic.GetcompressorRibbonHeater() : "";
    }

    public String GetcompressorBeforeHandheat()
    {
        return airconControlLogic != null ? airconControlLogic.GetcompressorBeforeHandheat() : "";
    }

    public String GetReinflation()
    {
        return airconControlLogic != null ? airconControlLogic.GetReinflation() : "";
    }

    public String GetOutdoorModeClash()
    {
        return airconControlLogic != null ? airconControlLogic.GetOutdoorModeClash() : "";
    }

    public String GetOutdoorEEPROMTrouble()
    {
        // Outdoor fault readers: each returns the logic object's string for that fault unchanged.
        return airconControlLogic != null ? airconControlLogic.GetOutdoorEEPROMTrouble() : "";
    }

    public String GetOutdoorPipeTemperatureSensorTrouble()
    {
        return airconControlLogic != null ? airconControlLogic
                .GetOutdoorPipeTemperatureSensorTrouble() : "";
    }

    public String GetOutdoorExhausTemperatureSensorTrouble()
    {
        return airconControlLogic != null ? airconControlLogic
                .GetOutdoorExhausTemperatureSensorTrouble() : "";
    }

    public String GetOutdoorEnvironmentTemperatureSensorTrouble()
    {
        return airconControlLogic != null ? airconControlLogic
                .GetOutdoorEnvironmentTemperatureSensorTrouble() : "";
    }

    public String GetVoltageTransformerTrouble()
    {
        return airconControlLogic != null ? airconControlLogic.GetVoltageTransformerTrouble() : "";
    }

    public String GetCurrentTransformerTrouble()
    {
        return airconControlLogic != null ? airconControlLogic.GetCurrentTransformerTrouble() : "";
    }

    public String GetOutdoorContrlDriveCommunicationTrouble()
    {
        return airconControlLogic != null ? airconControlLogic
                .GetOutdoorContrlDriveCommunicationTrouble() : "";
    }

    public String GetIPMOvercurrentProtect()
    {
        // Protection-state readers: each returns the logic object's string unchanged, with ""
        // without a logic object.
        return airconControlLogic != null ? airconControlLogic.GetIPMOvercurrentProtect() : "";
    }

    public String GetIPMOverheatingProtect()
    {
        return airconControlLogic != null ? airconControlLogic.GetIPMOverheatingProtect() : "";
    }

    public String GetAlternatingCurrentOvervoltageProtect()
    {
        return airconControlLogic != null ? airconControlLogic
                .GetAlternatingCurrentOvervoltageProtect() : "";
    }

    public String GetAlternatingCurrentUndervoltageProtect()
    {
        return airconControlLogic != null ? airconControlLogic
                .GetAlternatingCurrentUndervoltageProtect() : "";
    }

    public String GetBusbarVoltageOvervoltageProtect()
    {
        return airconControlLogic != null ? airconControlLogic
                .GetBusbarVoltageOvervoltageProtect() : "";
    }

    public String GetBusbarVoltageUndervoltageProtect()
    {
        return airconControlLogic != null ? airconControlLogic
                .GetBusbarVoltageUndervoltageProtect() : "";
    }

    public String GetPFCOvercurrentProtect()
    {
        return airconControlLogic != null ? airconControlLogic.GetPFCOvercurrentProtect() : "";
    }

    public String GetOutdoorMaximumCurrentProtect()
    {
        return airconControlLogic != null ? airconControlLogic.GetOutdoorMaximumCurrentProtect() : "";
    }

    public String GetOutdooEnvironmentOvertemperatureProtect()
    {
        return airconControlLogic != null ? airconControlLogic
                .GetOutdooEnvironmentOvertemperatureProtect() : "";
    }

    public String GetExhaustOvertemperatureProtect()
    {
        return airconControlLogic != null ? airconControlLogic.GetExhaustOvertemperatureProtect()
                : "";
    }

    public String GetCompressoPipeShellTemperatureProtect()
    {
        return airconControlLogic != null ? airconControlLogic
                .GetCompressoPipeShellTemperatureProtect() : "";
    }

    public String GetIndoorAntiFreezingProtect()
    {
        return airconControlLogic != null ? airconControlLogic.GetIndoorAntiFreezingProtect() : "";
    }

    public String GetOutdoorPFCProtect()
    {
        return airconControlLogic != null ? airconControlLogic.GetOutdoorPFCProtect() : "";
    }

    public String GetCompressoBootFail()
    {
        return airconControlLogic != null ? airconControlLogic.GetCompressoBootFail() : "";
    }

    public String GetCompressoStepOut()
    {
        return airconControlLogic != null ? airconControlLogic.GetCompressoStepOut() : "";
    }

    public String GetOutdoorFanLockRotor()
    {
        return airconControlLogic != null ? airconControlLogic.GetOutdoorFanLockRotor() : "";
    }

    public String GetOutdoorPieOverloadProtect()
    {
        return airconControlLogic != null ? airconControlLogic.GetOutdoorPieOverloadProtect() : "";
    }

    public String GetRefrigerantLeakage()
    {
        return airconControlLogic != null ? airconControlLogic.GetRefrigerantLeakage() : "";
    }

    public String GetCompressoModelMismatch()
    {
        return airconControlLogic != null ? airconControlLogic.GetCompressoModelMismatch() : "";
    }

    public String GetSystemLowFrequencyVibrationProtect()
    {
        return airconControlLogic != null ? airconControlLogic
                .GetSystemLowFrequencyVibrationProtect() : "";
    }

    public String GetOutdoorRadiatorOvertemperatureProtect()
    {
        return airconControlLogic != null ? airconControlLogic
                .GetOutdoorRadiatorOvertemperatureProtect() : "";
    }

    public String GetSystemHypertonusProtect()
    {
        return airconControlLogic != null ? airconControlLogic.GetSystemHypertonusProtect() : "";
    }

    public String GetInverterCocurrentOvervoltageTrouble()
    {
        return airconControlLogic != null ? airconControlLogic
                .GetInverterCocurrentOvervoltageTrouble() : "";
    }

    public String GetInverterCocurrentUndervoltageTrouble()
    {
        return airconControlLogic != null ? airconControlLogic
                .GetInverterCocurrentUndervoltageTrouble() : "";
    }

    public String GetInverterCocurrentOvercurrentTrouble()
    {
        return airconControlLogic != null ? airconControlLogic
                .GetInverterCocurrentOvercurrentTrouble() : "";
    }

    public String GetStepOutDetection()
    {
        // Drive fault readers: each returns the logic object's string unchanged.
        return airconControlLogic != null ? airconControlLogic.GetStepOutDetection() : "";
    }

    public String GetSpeedPulseFault()
    {
        return airconControlLogic != null ? airconControlLogic.GetSpeedPulseFault() : "";
    }

    public String GetCurrentPulseFault()
    {
        return airconControlLogic != null ? airconControlLogic.GetCurrentPulseFault() : "";
    }

    public String GetInverterEdgeFault()
    {
        return airconControlLogic != null ? airconControlLogic.GetInverterEdgeFault() : "";
    }

    public String GetInverterLevelFault()
    {
        return airconControlLogic != null ? airconControlLogic.GetInverterLevelFault() : "";
    }

    public String GetPFC_IPMEdgeFault()
    {
        return airconControlLogic != null ? airconControlLogic.GetPFC_IPMEdgeFault() : "";
    }

    public String GetPFC_IPMLevelFault()
    {
        return airconControlLogic != null ? airconControlLogic.GetPFC_IPMLevelFault() : "";
    }

    public String GetPFCPowerCutFault()
    {
        return airconControlLogic != null ? airconControlLogic.GetPFCPowerCutFault() : "";
    }

    public String GetPFCOvercurrentFault()
    {
        return airconControlLogic != null ? airconControlLogic.GetPFCOvercurrentFault() : "";
    }

    public String GetDCVException()
    {
        return airconControlLogic != null ? airconControlLogic.GetDCVException() : "";
    }

    public String GetPFCLowVoltageFault()
    {
        return airconControlLogic != null ? airconControlLogic.GetPFCLowVoltageFault() : "";
    }

    public String GetADOffsetAnomaliesFault()
    {
        return airconControlLogic != null ? airconControlLogic.GetADOffsetAnomaliesFault() : "";
    }

    public String GetInverterPWMLogicFault()
    {
        return airconControlLogic != null ? airconControlLogic.GetInverterPWMLogicFault() : "";
    }

    public String GetInverterPWMInitFault()
    {
        return airconControlLogic != null ? airconControlLogic.GetInverterPWMInitFault() : "";
    }

    public String GetPFCPWMLogicFault()
    {
        return airconControlLogic != null ? airconControlLogic.GetPFCPWMLogicFault() : "";
    }

    public String GetPFC_PWMInitFault()
    {
        return airconControlLogic != null ? airconControlLogic.GetPFC_PWMInitFault() : "";
    }

    public String GetTemperatureAnomaly()
    {
        return airconControlLogic != null ? airconControlLogic.GetTemperatureAnomaly() : "";
    }

    public String GetCurrentSamplingFault()
    {
        return airconControlLogic != null ? airconControlLogic.GetCurrentSamplingFault() : "";
    }

    public String GetMotorDataFault()
    {
        return airconControlLogic != null ? airconControlLogic.GetMotorDataFault() : "";
    }

    public String GetMCEFault()
    {
        return airconControlLogic != null ? airconControlLogic.GetMCEFault() : "";
    }

    public String GetEEPROMFault()
    {
        return airconControlLogic != null ? airconControlLogic.GetEEPROMFault() : "";
    }

    public String GetOutdoorCoilOverloadUpFrequency()
    {
        // Frequency-limit readers: each returns the logic object's string unchanged, with ""
        // without a logic object.
        return airconControlLogic != null ? airconControlLogic.GetOutdoorCoilOverloadUpFrequency()
                : "";
    }

    public String GetOutdoorCoilOverloadDownFrequency()
    {
        return airconControlLogic != null ? airconControlLogic.GetOutdoorCoilOverloadDownFrequency()
                : "";
    }

    public String GetIndoorCoilOverloadUpFrequency()
    {
        return airconControlLogic != null ? airconControlLogic.GetIndoorCoilOverloadUpFrequency()
                : "";
    }

    public String GetIndoorCoilOverloadDownFrequency()
    {
        return airconControlLogic != null ? airconControlLogic.GetIndoorCoilOverloadDownFrequency()
                : "";
    }

    public String GetPressureUpFrequency()
    {
        return airconControlLogic != null ? airconControlLogic.GetPressureUpFrequency() : "";
    }

    public String GetPressureDownFrequency()
    {
        return airconControlLogic != null ? airconControlLogic.GetPressureDownFrequency() : "";
    }

    public String GetIndoorCoilFreezingUpFrequency()
    {
        return airconControlLogic != null ? airconControlLogic.GetIndoorCoilFreezingUpFrequency()
                : "";
    }

    public String GetIndoorCoilFreezingDownFrequency()
    {
        return airconControlLogic != null ? airconControlLogic.GetIndoorCoilFreezingDownFrequency()
                : "";
    }

    public String GetCommunicationDownFrequency()
    {
        return airconControlLogic != null ? airconControlLogic.GetCommunicationDownFrequency() : "";
    }

    public String GetModuleTemperaturelimitFrequency()
    {
        return airconControlLogic != null ? airconControlLogic.GetModuleTemperaturelimitFrequency()
                : "";
    }

    public String GetModulationRatelimitFrequency()
    {
        return airconControlLogic != null ? airconControlLogic.GetModulationRatelimitFrequency()
                : "";
    }

    public String GetPhaseCurrentlimitFrequency()
    {
        return airconControlLogic != null ? airconControlLogic.GetPhaseCurrentlimitFrequency() : "";
    }

    public String GetPowerSaveUpFrequency()
    {
        return airconControlLogic != null ? airconControlLogic.GetPowerSaveUpFrequency() : "";
    }

    public String GetPowerSaveDownFrequency()
    {
        return airconControlLogic != null ? airconControlLogic.GetPowerSaveDownFrequency() : "";
    }

    public String GetOvercurrentUpFrequency()
    {
        return airconControlLogic != null ? airconControlLogic.GetOvercurrentUpFrequency() : "";
    }

    public String GetOvercurrentDownFrequency()
    {
        return airconControlLogic != null ? airconControlLogic.GetOvercurrentDownFrequency() : "";
    }

    public String GetIndoorFanSpeedH()
    {
        // The indoor fan speed is returned as two separate strings, as the logic object holds it.
        return airconControlLogic != null ? airconControlLogic.GetIndoorFanSpeedH() : "";
    }

    public String GetIndoorFanSpeed00L()
    {
        return airconControlLogic != null ? airconControlLogic.GetIndoorFanSpeed00L() : "";
    }

    public String GetPM25()
    {
        // The three PM2.5 readers return the value, level and percent strings unchanged.
        return airconControlLogic != null ? airconControlLogic.GetPM25() : "";
    }

    public String GetPM25Level()
    {
        return airconControlLogic != null ? airconControlLogic.GetPM25Level() : "";
    }

    public String GetPM25Percent()
    {
        return airconControlLogic != null ? airconControlLogic.GetPM25Percent() : "";
    }

    @Override
    public boolean GetNeedUpdateStatus()
    {
        // Returns false without a logic object, so callers see no pending status update.
        return airconControlLogic != null ? airconControlLogic.GetNeedUpdateStatus() : false;
    }

    public boolean GetNeedUpdateFun()
    {
        // Returns false without a logic object, so callers see no pending function update.
        return airconControlLogic != null ? airconControlLogic.GetNeedUpdateFun() : false;
    }

    @Override
    public void setApplianceId(String applianceId)
    {
        // Stores the id in the logic object. getApplianceId, DirctGetModel and queryModel read it
        // back from there, so set it before the model queries, or they use whatever id the logic
        // object held before.
        if (airconControlLogic != null)
        {
            airconControlLogic.SetApplianceId(applianceId);
        }
    }

    @Override
    public String getApplianceId()
    {
        // Returns an empty string without a logic object.
        return airconControlLogic != null ? airconControlLogic.GetApplianceId() : "";
    }

    @Override
    public String DirctGetModel()
    {
        // Builds the model query with the logic class's static DirctGetDeviceModle from the
        // appliance id, sends it through sendCommand and returns that call's string directly;
        // nothing is parsed here. Without a logic object it returns an empty string and sends
        // nothing.
        String atCmd = "";
        if (airconControlLogic != null)
        {

            atCmd = HisenseAirConditionLogic.DirctGetDeviceModle(getApplianceId());
            String result = sendCommand(atCmd);
            return result;
        }
        return atCmd;
    }

    @Override
    public String GetModel()
    {
        // Returns the model string the logic object currently holds, without sending anything;
        // DirctGetModel is the method that queries the appliance.
        return airconControlLogic != null ? airconControlLogic.GetDeviceModle() : "";
    }

    @Override
    public boolean queryModel()
    {
        // Sends the same model query as DirctGetModel but through sendContrlCommand. It returns
        // only whether that send succeeded, not the reply text.
        boolean success = false;
        if (airconControlLogic != null)
        {
            String atCmd = HisenseAirConditionLogic.DirctGetDeviceModle(getApplianceId());
            success = sendContrlCommand(atCmd);
        }
        return success;
    }

    @Override
    public boolean ParseResult(String result)
    {
        // Lets the base class parse first; only when it returns false does the text go to the
        // logic object's parseAtCommand. messageResult is called only when that fallback parse
        // succeeds, never for replies the base class accepted. Each fallback attempt is logged at
        // error level with its outcome.
        boolean bresult = super.ParseResult(result);
        if (!bresult && airconControlLogic != null)
        {
            bresult = airconControlLogic.parseAtCommand(result);
            Log.e("ParseResult", "bresult=" + bresult);
            if (bresult)
                messageResult();
        }

        return bresult;
    }
}
