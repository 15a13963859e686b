/*
 * Keeps a local model of an air conditioner and turns control requests into AT command strings
 * ending in CRLF; this class builds the strings but does not send them. State lives in the int
 * arrays GN and GN_EN, which GetKtFN combines into one availability number per feature, and in the
 * 182-slot string array ZD, which the getters read and most setters update before returning their
 * command. Most Set methods first check their feature's GetKtFN result and the mode in ZD, then
 * either return an empty string (often after disabling a feature through SetKtFN) or write ZD and
 * return the command. SetPower calls SetPowerStatus, which re-derives the GN_EN flags from the
 * power state, and several methods raise the inherited needRefreshData or needRefreshFun flags.
 * parseAtCommand defers to the superclass first and then claims any reply whose command name
 * starts with KT.
 */
package com.dorvadex.android.livehome.aircondition;

import android.util.Log;

import com.dorvadex.android.livehome.devices.HisenseDevicesLogic;
import com.dorvadex.android.livehome.util.Util;

/**
 * Relies on the inherited fields ZD, GN, GN_EN, dev_applianceId and the refresh flags; the
 * constructor allocates and fills the arrays, so every getter and setter below assumes it has run.
 */
public class HisenseAirConditionLogic extends HisenseDevicesLogic {

    private static final String TAG = "HisenseAirConditionLogic";
    private boolean isRealityPowerBoot = false;
    private boolean isRealityPowerShutdown = false;
    /**
     * ZD_COUNT sizes ZD and matches the getters, which read slots 0 through 181; GN_COUNT sizes GN
     * and GN_EN, of which this class indexes at most slot 43.
     */
    public final int ZD_COUNT = 182;
    public final int GN_COUNT = 51;
    public final int KLPRODUCT_CODE_COUNT = 23;
    /**
     * fahrenheit and celsius are parallel 47-entry tables in which entry i of celsius is i minus 9
     * and entry i of fahrenheit is the value paired with it, so index 29 pairs 68 with 20.
     */
    public final int[] fahrenheit = {16, 18, 20, 22, 23, 25, 27, 29, 31, 32, 34, 36, 37, 39, 41, 43, 45, 46, 48, 50,
            52, 54, 55, 57, 59, 61, 63, 64, 66, 68, 70, 72, 73, 75, 77, 79, 81, 82, 84, 86, 88, 90, 91, 93, 95, 97, 99};
    public final int[] celsius = {-9, -8, -7, -6, -5, -4, -3, -2, -1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
            13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37};
    /**
     * fahrenheitSwitch and celsiusSwitch are parallel 30-entry tables covering every whole number
     * from 61 to 90; several Fahrenheit values share one Celsius entry (61 and 62 both give 16),
     * so this pair cannot be inverted.
     */
    public final int[] fahrenheitSwitch = {61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80,
            81, 82, 83, 84, 85, 86, 87, 88, 89, 90};
    public final int[] celsiusSwitch = {16, 16, 17, 18, 18, 19, 19, 20, 20, 21, 21, 22, 23, 23, 24, 24, 25, 25, 26, 26, 27,
            28, 28, 29, 29, 30, 30, 31, 31, 32};
    /**
     * Sent as the argument field of the status query built by GetAirConditionAllStatus.
     */
    public static final String CMD_AT_GET_STATUS_MARK = "?";
    public static final String ERROR_AT_CLIENT_UNSUPPORT = "Unsupport this client!";
    public static final String ERROR_AT_CMD_UNSUPPORT = "Unsupport this AT command!";
    public static final int AT_AIRCON_POWER_PARAM_LENGTH = 1;

    /**
     * Sets the inherited query names and counts, allocates the three arrays and ends with
     * SetPowerStatus(false), which writes GN_EN and so must come after the arrays exist.
     */
    public HisenseAirConditionLogic() {
        DevicesAddress = 1;
        DevicesType = 1;

        At_QureyStatus = "KTZD";
        At_QueryFuntion = "KTGN";
        At_Status_Num = ZD_COUNT;
        At_Funtion_Num = GN_COUNT;
        At_Modle_Num = KLPRODUCT_CODE_COUNT;
        GN = new int[GN_COUNT];
        int isFN = 0;
        for (isFN = 0; isFN < GN_COUNT; isFN++) {
            GN[isFN] = 0;
        }
        // Filling ZD with "0" instead of leaving nulls lets mode checks such as
        // GetMode().equals(...) run before any status has been stored.
        ZD = new String[ZD_COUNT];
        for (isFN = 0; isFN < ZD_COUNT; isFN++) {
            ZD[isFN] = "0";
        }

        // GN was zeroed just above, so at this point the loop leaves every GN_EN entry at 0.
        GN_EN = new int[GN_COUNT];
        for (isFN = 0; isFN < GN_COUNT; isFN++) {
            if (GN[isFN] > 0) {
                GN_EN[isFN] = 1;
            } else {
                GN_EN[isFN] = 0;
            }
        }

        // The comma-separated list passed to the inherited SaveDevicesAllFun has 51 entries, one
        // per GN_COUNT slot.
        SaveDevicesAllFun("4,4,1,1,1,1,0,1,0,0,0,0,0,0,1,1,1,1,0,1,1,0,1,1,1,1,0,0,0,0,1,0,1,0,1,0,0,0,0,0,0,0,0,1,0,0,0,0,0,0,0");
        // Starts in the power-off arrangement, in which most features have GN_EN cleared and
        // GetRealityTimeFN reports 4.
        SetPowerStatus(false);
    }

    /**
     * Looks up an exact value in the fahrenheit table and returns the celsius entry at the same
     * index; input below 16 or above 99 clamps to -9 or 37, and an in-range value missing from the
     * table, such as 17, comes back unchanged as 17.
     */
    private int fahrenheitConvertToCelsius(int fahrenheit_value) {
        if (fahrenheit_value < 16) {
            return -9;
        }
        if (fahrenheit_value > 99) {
            return 37;
        }
        for (int i = 0; i < fahrenheit.length; i++) {
            if (fahrenheit[i] == fahrenheit_value)
                return celsius[i];
        }
        return fahrenheit_value;
    }

    /**
     * Reverse lookup of fahrenheitConvertToCelsius: every integer from -9 to 37 is in celsius, so
     * in-range input finds a match (20 gives 68), and values outside clamp to 16 or 99.
     */
    private int celsiusConvertToFahrenheit(int celsius_value) {
        if (celsius_value < -9) {
            return 16;
        }
        if (celsius_value > 37) {
            return 99;
        }
        for (int i = 0; i < celsius.length; i++) {
            if (celsius[i] == celsius_value)
                return fahrenheit[i];
        }
        return celsius_value;
    }

    /**
     * Logs GN and then GN_EN as comma-separated lists at error level under their own tags;
     * starting each accumulator at null keeps a leading comma out of the list.
     */
    public void logAllGN() {
        Log.e("GN", "Length:" + GN.length);
        String log = null;
        for (int i = 0; i < GN.length; i++) {
            if (log == null) {
                log = String.valueOf(GN[i]);
            } else {
                log += ("," + String.valueOf(GN[i]));
            }
        }
        Log.e("GN", "GN:" + log);
        Log.e("GN_EN", "Length:" + GN_EN.length);
        String log1 = null;
        for (int i = 0; i < GN_EN.length; i++) {
            if (log1 == null) {
                log1 = String.valueOf(GN_EN[i]);
            } else {
                log1 += ("," + String.valueOf(GN_EN[i]));
            }
        }
        Log.e("GN_EN", "GN_EN:" + log1);
    }

    /**
     * Converts a Fahrenheit display value to Celsius with the switch tables, clamping below 61 to
     * 16 and above 90 to 32; every whole number from 61 to 90 is present, so for example 77 is
     * found at index 16 and returns 25.
     */
    private int fahrenheitSwitchCelsiusDisplay(int fahrenheit_value) {
        if (fahrenheit_value < 61) {
            return 16;
        }
        if (fahrenheit_value > 90) {
            return 32;
        }
        for (int i = 0; i < fahrenheitSwitch.length; i++) {
            if (fahrenheitSwitch[i] == fahrenheit_value)
                return celsiusSwitch[i];
        }
        return fahrenheit_value;
    }

    /**
     * Goes the other way with the general celsius and fahrenheit tables rather than the switch
     * tables, clamping to 61 and 90; 25 sits at index 34 and returns 77, and the clamp ends agree
     * with the lookup because 16 and 32 map to 61 and 90.
     */
    private int celsiusSwitchFahrenheitDisplay(int celsius_value) {
        if (celsius_value < 16) {
            return 61;
        }
        if (celsius_value > 32) {
            return 90;
        }
        for (int i = 0; i < celsius.length; i++) {
            if (celsius[i] == celsius_value)
                return fahrenheit[i];
        }
        return celsius_value;
    }

    /**
     * Picks the conversion from slot 14 of ZD as read by Util.changeStringToBoolean: when it reads
     * true the input is treated as Celsius and turned into Fahrenheit (25 gives 77), otherwise as
     * Fahrenheit turned into Celsius (77 gives 25). The two conditions are complementary, so one
     * of the conversions supplies the result.
     */
    public int temperatureSwitchDisplay(int temperatureDispaly) {
        if (Util.changeStringToBoolean(GetTemperatureValueSwitch())) {
            return celsiusSwitchFahrenheitDisplay(temperatureDispaly);
        } else if (!Util.changeStringToBoolean(GetTemperatureValueSwitch())) {
            return fahrenheitSwitchCelsiusDisplay(temperatureDispaly);
        }
        return -1;
    }

    /**
     * Returns its argument unchanged, so every temperature getter that goes through it yields the
     * raw ZD slot.
     */
    private String TempratureGetTrueCode(String complemental_temprature) {
        return complemental_temprature;
    }

    /**
     * Re-derives GN_EN for the feature groups from the power state and the current ZD contents, so
     * mode, sleep, dual mode, share and energy saving must already be stored in ZD when it runs.
     * In the on branch a feature is first enabled with "2" and then disabled with "3" when the
     * mode forbids it; SetKtFN overwrites GN_EN, so the later call wins, e.g. in "dehumidify" wind
     * speed ends disabled. Every code used here is "2", "3" or "4", so GN itself is left
     * untouched.
     */
    @Override
    public void SetPowerStatus(boolean PowerOn) {
        if (PowerOn) {
            SetWindSpeedFN("2");
            // Sleep counts as active whenever slot 1 holds anything other than "off".
            if (GetMode().equals("dehumidify") || !GetSleepMode().equals("off")) {
                SetWindSpeedFN("3");
            }
            SetSleepModeFN("2");
            if (GetMode().equals("auto") || GetMode().equals("blow")) {
                SetSleepModeFN("3");
            }
            SetModeFN("2");
            SetTemperatureFN("2");
            SetHumidityFN("2");
            setSomatosensoryRealityTemperatureFN("2");
            SetTemperatureCompensationFN("2");
            SetTemperatureValueSwitchFN("2");
            SetGeneralTimingShutdownFN("2");
            SetRealityTimeFN("2");
            SetVerticalWindFN("2");
            SetHorizontalWindFN("2");
            SetNatureWindFN("2");
            // Electrical heating is re-enabled only in heat mode with heat support; otherwise its
            // earlier GN_EN value is kept, as is the dehumidification flag outside dehumidify
            // mode.
            if (GetMode().equals("heat") && GetCoolModeFN() > 0) {
                SetElectricalHeatingFN("2");
            }
            if (GetMode().equals("dehumidify")) {
                SetDehumidificationModeFN("2");
            }

            SetEnergyConservationFN("2");
            SetShareFN("2");
            // Energy saving and share are enabled first and then disabled together in blow mode or
            // while dual mode is "1".
            if (GetMode().equals("blow") || GetDualMode().equals("1")) {
                SetEnergyConservationFN("3");
                SetShareFN("3");
            }
            SetEfficientFN("2");
            // Efficient is disabled when energy saving is on or the mode is blow or auto, and dual
            // mode when share or energy saving is on or in blow, so features that the individual
            // setters keep apart start out consistent.
            if (GetEnergyConservation().equals("1") || GetMode().equals("blow") || GetMode().equals("auto")) {
                SetEfficientFN("3");
            }
            SetDualModeFN("2");
            if (GetShare().equals("1") || GetEnergyConservation().equals("1") || GetMode().equals("blow")) {
                SetDualModeFN("3");
            }
            SetFreshnessFN("2");
            SetFreshAirFN("2");
            SetClernIndoorFN("2");
            SetClernOutdoorFN("2");
            SetSmartEyeFN("2");
            SetMuteFN("2");
            SetVoiceFN("2");
            SetClernSmokeFN("2");
            SetBackgroundLampFN("2");
            SetScreenFN("2");
            SetLEDFN("2");
            SetIndoorOutdoorSwitchFN("2");

        } else {
            SetWindSpeedFN("3");
            SetSleepModeFN("3");
            SetHumidityFN("3");
            SetTemperatureValueSwitchFN("2");

            SetGeneralTimingShutdownFN("3");
            SetRealityTimeFN("4");

            SetHorizontalWindFN("3");
            SetNatureWindFN("3");
            SetElectricalHeatingFN("3");
            SetDehumidificationModeFN("3");
            SetEnergyConservationFN("3");
            SetShareFN("3");
            SetEfficientFN("3");
            SetDualModeFN("3");

            SetFreshnessFN("3");
            SetFreshAirFN("3");
            SetClernIndoorFN("3");
            SetClernOutdoorFN("3");
            SetSmartEyeFN("3");
            SetMuteFN("3");
            SetVoiceFN("3");
            SetClernSmokeFN("3");
            SetBackgroundLampFN("3");

            SetScreenFN("3");
            SetLEDFN("3");
            SetIndoorOutdoorSwitchFN("3");
        }
        // Raised after every call, whichever branch ran.
        needRefreshFun = true;
    }

    /**
     * The getters below return ZD slots by fixed index; each index must match the slot the
     * corresponding Set method writes, e.g. SetWindSpeed and SetMute both write slot 0.
     */
    public String GetWindSpeed() {
        return ZD[0];
    }

    public String GetSleepMode() {
        return ZD[1];
    }

    /**
     * Reads the same slot 1 as GetSleepMode.
     */
    public String GetSleep() {
        return ZD[1];
    }

    /**
     * Slot 2 drives most of the refusals in the control methods; it has to hold a non-null string
     * because callers compare it with equals.
     */
    public String GetMode() {
        return ZD[2];
    }

    /**
     * SetMode treats "1" here as powered on; SetPower writes "1" or "0" and SetKtSBox writes the
     * converted on flag.
     */
    @Override
    public String GetPower() {
        return ZD[3];
    }

    public String GetWindDirection() {
        return ZD[4];
    }

    /**
     * SetMode and setExportSalesEfficient choose the value stored in slot 5 by the unit in slot
     * 14, e.g. 25 or 77, while SetTemperature stores whatever integer it is given.
     */
    public String GetSetingTemperature() {
        return TempratureGetTrueCode(ZD[5]);
    }

    public String GetHumidity() {
        return ZD[6];
    }

    public String GetSomatosensoryRealityTemperature() {
        return TempratureGetTrueCode(ZD[7]);
    }

    public String GetIndoorRealityTemperature() {
        return TempratureGetTrueCode(ZD[8]);
    }

    public String GetIndoorPipeTemperature() {
        return TempratureGetTrueCode(ZD[9]);
    }

    public String GetIndoorRealityHumidity() {
        return TempratureGetTrueCode(ZD[10]);
    }

    public String GetSomatosensoryCompensation() {
        return TempratureGetTrueCode(ZD[11]);
    }

    public String GetSomatosensoryContrl() {
        return ZD[12];
    }

    public String GetTemperatureCompensation() {
        return ZD[13];
    }

    /**
     * Slot 14 selects the display unit used by temperatureSwitchDisplay and by the defaults in
     * SetMode and setExportSalesEfficient.
     */
    public String GetTemperatureValueSwitch() {
        return ZD[14];
    }

    public String GetGeneralTimingShutdownValue() {
        return ZD[15];
    }

    /**
     * Slots 16 and 17 are not written anywhere in this class; SetRealityTime sends the clock
     * without storing it.
     */
    public String GetRealityHour() {
        return ZD[16];
    }

    public String GetRealityMinute() {
        return ZD[17];
    }

    public String GetRealityBootContrl() {
        return ZD[18];
    }

    public String GetRealityBootHour() {
        return ZD[19];
    }

    public String GetRealityBootMinute() {
        return ZD[20];
    }

    public String GetRealityShutdownContrl() {
        return ZD[21];
    }

    public String GetRealityShutdownHour() {
        return ZD[22];
    }

    public String GetRealityShutdownMinute() {
        return ZD[23];
    }

    public String GetDehumidificationMode() {
        return ZD[24];
    }

    /**
     * A getter with a side effect: when GetVerticalWindModeNum returns 0, slot 25 is overwritten
     * with "sweep" or "fixed" derived from slot 26, replacing whatever SetVerticalWind stored;
     * otherwise slot 25 is returned as stored.
     */
    public String GetVerticalWindMode() {
        if (GetVerticalWindModeNum() == 0) {
            if (Util.changeStringToBoolean(GetVerticalWindContrl())) {
                ZD[25] = "sweep";
            } else {
                ZD[25] = "fixed";
            }
        }
        return ZD[25];
    }

    public String GetVerticalWindContrl() {
        return ZD[26];
    }

    public String GetHorizontalWindContrl() {
        return ZD[27];
    }

    public String GetNatureWindContrl() {
        return ZD[28];
    }

    public String GetElectricalHeating() {
        return ZD[29];
    }

    public String GetEnergyConservation() {
        return ZD[30];
    }

    public String GetShare() {
        return ZD[31];
    }

    public String GetEfficient() {
        return ZD[32];
    }

    public String GetDualMode() {
        return ZD[33];
    }

    public String GetFreshness() {
        return ZD[34];
    }

    public String GetFreshAir() {
        return ZD[35];
    }

    public String GetClernIndoor() {
        return ZD[36];
    }

    public String GetClernOutdoor() {
        return ZD[37];
    }

    public String GetSmartEye() {
        return ZD[38];
    }

    public String GetMute() {
        return ZD[39];
    }

    public String GetVoice() {
        return ZD[40];
    }

    public String GetClernSmoke() {
        return ZD[41];
    }

    public String GetBackgroundLamp() {
        return ZD[42];
    }

    public String GetScreen() {
        return ZD[43];
    }

    public String GetLED() {
        return ZD[44];
    }

    public String GetIndoorOutdoorSwitch() {
        return ZD[45];
    }

    public String GetIndoorFilterClear() {
        return ZD[46];
    }

    public String GetLeftWind() {
        return ZD[47];
    }

    public String GetRightWind() {
        return ZD[48];
    }

    /**
     * No method of this class writes ZD slots 49 through 179, so these getters only report values
     * placed there by code outside this class.
     */
    public String GetChargeBorad() {
        return ZD[49];
    }

    public String GetHaveIRContrl() {
        return ZD[50];
    }

    public String GetHaveWIFIContrl() {
        return ZD[51];
    }

    public String GetModel() {
        return ZD[52];
    }

    public String GetEEPROMUpdate() {
        return ZD[53];
    }

    public String GetIndoorTemperatureSensorTrouble() {
        return ZD[54];
    }

    public String GetIndoorPipeTemperatureSensorTrouble() {
        return ZD[55];
    }

    public String GetIndoorHumiditySensorTrouble() {
        return ZD[56];
    }

    public String GetIndoorDrainsWaterPumpTrouble() {
        return ZD[57];
    }

    public String GetIndoorFanMotorTrouble() {
        return ZD[58];
    }

    public String GetPioneerGrillingProtectTrouble() {
        return ZD[59];
    }

    public String GetIndoorVoltageZeroCrossDetectionTrouble() {
        return ZD[60];
    }

    public String GetIndoorOutdoorCommunicationTrouble() {
        return ZD[61];
    }

    public String GetIndoorContrlScreenCommunicationTrouble() {
        return ZD[62];
    }

    public String GetIndoorContrlKeypadCommunicationTrouble() {
        return ZD[63];
    }

    public String GetIndoorContrlWIFICommunicationTrouble() {
        return ZD[64];
    }

    public String GetIndoorContrlChargeCommunicationTrouble() {
        return ZD[65];
    }

    public String GetIndoorContrlEEPROMTrouble() {
        return ZD[66];
    }

    public String GetRunFrequency() {
        return ZD[67];
    }

    public String GetTargetFrequency() {
        return ZD[68];
    }

    public String GetDriveFrequency() {
        return ZD[69];
    }

    /**
     * Slots 70 and 71 pass through TempratureGetTrueCode while 72 and 73 are returned directly;
     * both paths yield the raw string.
     */
    public String GetEnvironmentTemperature() {
        return TempratureGetTrueCode(ZD[70]);
    }

    public String GetCondenserTemperature() {
        return TempratureGetTrueCode(ZD[71]);
    }

    public String GetExhaustTemperature() {
        return ZD[72];
    }

    public String GetTargetExhaustTemperature() {
        return ZD[73];
    }

    public String GetOutdoorElectronicExpansion() {
        return ZD[74];
    }

    public String GetUABH() {
        return ZD[75];
    }

    public String GetUABL() {
        return ZD[76];
    }

    public String GetUBCH() {
        return ZD[77];
    }

    public String GetUBCL() {
        return ZD[78];
    }

    public String GetUCAH() {
        return ZD[79];
    }

    public String GetUCAL() {
        return ZD[80];
    }

    public String GetIAB() {
        return ZD[81];
    }

    public String GetIBC() {
        return ZD[82];
    }

    public String GetICA() {
        return ZD[83];
    }

    public String GetIUV() {
        return ZD[84];
    }

    public String GetCocurrentBusVoltageH() {
        return ZD[85];
    }

    public String GetCocurrentBusVoltageL() {
        return ZD[86];
    }

    public String GetFourWayLimen() {
        return ZD[87];
    }

    public String GetOutdoorRealityRuning() {
        return ZD[88];
    }

    public String GetFanRuning() {
        return ZD[89];
    }

    public String GetOutdoorForceIndoorWindPosition() {
        return ZD[90];
    }

    public String GetOutdoorForceIndoorWindSpeed() {
        return ZD[91];
    }

    public String GetOutdoorForceIndoorStop() {
        return ZD[92];
    }

    public String GetShutdownByTemperatureContrl() {
        return ZD[93];
    }

    public String GetOne4All() {
        return ZD[94];
    }

    public String GetDehumidifierLimen() {
        return ZD[95];
    }

    public String GetOutdoorDefrosting() {
        return ZD[96];
    }

    public String GetOutdoorBypassDefrosting() {
        return ZD[97];
    }

    public String GetOilReturn() {
        return ZD[98];
    }

    public String GetOutdoorTroubleDisplay() {
        return ZD[99];
    }

    public String GetOutdoorEEPROMDownload() {
        return ZD[100];
    }

    public String GetOutdoorChargeBoard() {
        return ZD[101];
    }

    public String GetcompressorRibbonHeater() {
        return ZD[102];
    }

    public String GetcompressorBeforeHandheat() {
        return ZD[103];
    }

    public String GetReinflation() {
        return ZD[104];
    }

    public String GetOutdoorModeClash() {
        return ZD[105];
    }

    public String GetOutdoorEEPROMTrouble() {
        return ZD[106];
    }

    public String GetOutdoorPipeTemperatureSensorTrouble() {
        return ZD[107];
    }

    public String GetOutdoorExhausTemperatureSensorTrouble() {
        return ZD[108];
    }

    public String GetOutdoorEnvironmentTemperatureSensorTrouble() {
        return ZD[109];
    }

    public String GetVoltageTransformerTrouble() {
        return ZD[110];
    }

    public String GetCurrentTransformerTrouble() {
        return ZD[111];
    }

    public String GetOutdoorContrlDriveCommunicationTrouble() {
        return ZD[112];
    }

    public String GetIPMOvercurrentProtect() {
        return ZD[113];
    }

    public String GetIPMOverheatingProtect() {
        return ZD[114];
    }

    public String GetAlternatingCurrentOvervoltageProtect() {
        return ZD[115];
    }

    public String GetAlternatingCurrentUndervoltageProtect() {
        return ZD[116];
    }

    public String GetBusbarVoltageOvervoltageProtect() {
        return ZD[117];
    }

    public String GetBusbarVoltageUndervoltageProtect() {
        return ZD[118];
    }

    public String GetPFCOvercurrentProtect() {
        return ZD[119];
    }

    public String GetOutdoorMaximumCurrentProtect() {
        return ZD[120];
    }

    public String GetOutdooEnvironmentOvertemperatureProtect() {
        return ZD[121];
    }

    public String GetExhaustOvertemperatureProtect() {
        return ZD[122];
    }

    public String GetCompressoPipeShellTemperatureProtect() {
        return ZD[123];
    }

    public String GetIndoorAntiFreezingProtect() {
        return ZD[124];
    }

    public String GetOutdoorPFCProtect() {
        return ZD[125];
    }

    public String GetCompressoBootFail() {
        return ZD[126];
    }

    public String GetCompressoStepOut() {
        return ZD[127];
    }

    public String GetOutdoorFanLockRotor() {
        return ZD[128];
    }

    public String GetOutdoorPieOverloadProtect() {
        return ZD[129];
    }

    public String GetRefrigerantLeakage() {
        return ZD[130];
    }

    public String GetCompressoModelMismatch() {
        return ZD[131];
    }

    public String GetSystemLowFrequencyVibrationProtect() {
        return ZD[132];
    }

    public String GetOutdoorRadiatorOvertemperatureProtect() {
        return ZD[133];
    }

    public String GetSystemHypertonusProtect() {
        return ZD[134];
    }

    public String GetInverterCocurrentOvervoltageTrouble() {
        return ZD[135];
    }

    public String GetInverterCocurrentUndervoltageTrouble() {
        return ZD[136];
    }

    public String GetInverterCocurrentOvercurrentTrouble() {
        return ZD[137];
    }

    public String GetStepOutDetection() {
        return ZD[138];
    }

    public String GetSpeedPulseFault() {
        return ZD[139];
    }

    public String GetCurrentPulseFault() {
        return ZD[140];
    }

    public String GetInverterEdgeFault() {
        return ZD[141];
    }

    public String GetInverterLevelFault() {
        return ZD[142];
    }

    public String GetPFC_IPMEdgeFault() {
        return ZD[143];
    }

    public String GetPFC_IPMLevelFault() {
        return ZD[144];
    }

    public String GetPFCPowerCutFault() {
        return ZD[145];
    }

    public String GetPFCOvercurrentFault() {
        return ZD[146];
    }

    public String GetDCVException() {
        return ZD[147];
    }

    public String GetPFCLowVoltageFault() {
        return ZD[148];
    }

    public String GetADOffsetAnomaliesFault() {
        return ZD[149];
    }

    public String GetInverterPWMLogicFault() {
        return ZD[150];
    }

    public String GetInverterPWMInitFault() {
        return ZD[151];
    }

    public String GetPFCPWMLogicFault() {
        return ZD[152];
    }

    public String GetPFC_PWMInitFault() {
        return ZD[153];
    }

    public String GetTemperatureAnomaly() {
        return ZD[154];
    }

    public String GetCurrentSamplingFault() {
        return ZD[155];
    }

    public String GetMotorDataFault() {
        return ZD[156];
    }

    public String GetMCEFault() {
        return ZD[157];
    }

    public String GetEEPROMFault() {
        return ZD[158];
    }

    public String GetOutdoorCoilOverloadUpFrequency() {
        return ZD[159];
    }

    public String GetOutdoorCoilOverloadDownFrequency() {
        return ZD[160];
    }

    public String GetIndoorCoilOverloadUpFrequency() {
        return ZD[161];
    }

    public String GetIndoorCoilOverloadDownFrequency() {
        return ZD[162];
    }

    public String GetPressureUpFrequency() {
        return ZD[163];
    }

    public String GetPressureDownFrequency() {
        return ZD[164];
    }

    public String GetIndoorCoilFreezingUpFrequency() {
        return ZD[165];
    }

    public String GetIndoorCoilFreezingDownFrequency() {
        return ZD[166];
    }

    public String GetCommunicationDownFrequency() {
        return ZD[167];
    }

    public String GetModuleTemperaturelimitFrequency() {
        return ZD[168];
    }

    public String GetModulationRatelimitFrequency() {
        return ZD[169];
    }

    public String GetPhaseCurrentlimitFrequency() {
        return ZD[170];
    }

    public String GetPowerSaveUpFrequency() {
        return ZD[171];
    }

    public String GetPowerSaveDownFrequency() {
        return ZD[172];
    }

    public String GetOvercurrentUpFrequency() {
        return ZD[173];
    }

    public String GetOvercurrentDownFrequency() {
        return ZD[174];
    }

    public String GetIndoorFanSpeedH() {
        return ZD[175];
    }

    public String GetIndoorFanSpeed00L() {
        return ZD[176];
    }

    public String GetPM25() {
        return ZD[177];
    }

    public String GetPM25Level() {
        return ZD[178];
    }

    public String GetPM25Percent() {
        return ZD[179];
    }

    /**
     * Written by SetScreenLuminance.
     */
    public String GetScreenLuminance() {
        return ZD[180];
    }

    /**
     * Holds the on flag written by SetGeneralTimingShutdown, whose time value goes to slot 15, and
     * is set to "0" by SetPower when switching off.
     */
    public String GetGeneralTimingShutdown() {
        return ZD[181];
    }

    // "0"、"1"及其他数值写入GN，"2"、"3"、"4"写入GN_EN
    private void SetKtFN(String value, int index) {
        // A null value throws at the first equals, and a value outside "0" to "4" that is not an
        // integer string makes Integer.valueOf throw NumberFormatException. Every call in this
        // class passes "2", "3" or "4", so here only GN_EN changes.
        if (value.equals("0")) {
            GN[index] = 0;
        } else if (value.equals("1")) {
            GN[index] = 1;
        } else if (value.equals("2")) {
            GN_EN[index] = 1;
        } else if (value.equals("3")) {
            GN_EN[index] = 0;
        } else if (value.equals("4")) {
            GN_EN[index] = 4;
        } else
            GN[index] = Integer.valueOf(value);
    }

    /**
     * Combines the two arrays into one availability number: GN[index] when GN is positive and
     * GN_EN is 1 to 3, else GN_EN when it is 4 or more, else 0. For example GN 1 with GN_EN 1
     * gives 1, the same GN after a "3" (GN_EN 0) gives 0, and GN_EN 4 gives 4 even with GN 0.
     * Callers treat any result above 0 as available.
     */
    private int GetKtFN(int index) {
        return (GN[index] > 0 && GN_EN[index] > 0 && GN_EN[index] < 4) ? GN[index] : (GN_EN[index] >= 4) ? GN_EN[index] : 0;
    }

    /**
     * Returns the raw GN value when isInitValue is true and the raw GN_EN value otherwise, without
     * the combination GetKtFN(int) applies.
     */
    private int GetKtFN(boolean isInitValue, int index) {
        return isInitValue ? GN[index] : GN_EN[index];
    }

    /**
     * Each getter below passes a fixed index to GetKtFN; the matching private setter further down
     * must use the same index, e.g. 9 for temperature compensation in both.
     */
    public int GetWindSpeedNum() {
        return GetKtFN(0);
    }

    public int GetSleepModeFN() {
        return GetKtFN(1);
    }

    public int GetCoolModeFN() {
        return GetKtFN(2);
    }

    @Override
    public int GetPowerFN() {
        return GetKtFN(3);
    }

    public int GetWindDirectionFN() {
        return GetKtFN(4);
    }

    public int GetTemperatureFN() {
        return GetKtFN(5);
    }

    public int GetHumidityFN() {
        return GetKtFN(6);
    }

    public int GetSomatosensoryRealityTemperatureFN() {
        return GetKtFN(8);
    }

    public int GetTemperatureCompensationFN() {
        return GetKtFN(9);
    }

    public int GetTemperatureValueSwitchFN() {
        return GetKtFN(12);
    }

    public int GetGeneralTimingShutdownFN() {
        return GetKtFN(13);
    }

    public int GetRealityTimeFN() {
        return GetKtFN(14);
    }

    /**
     * GetVerticalWindMode rewrites ZD slot 25 whenever this returns 0, which includes the case
     * where GN_EN index 15 is 0.
     */
    public int GetVerticalWindModeNum() {
        return GetKtFN(15);
    }

    public int GetVerticalWindFN() {
        return GetKtFN(16);
    }

    public int GetHorizontalWindFN() {
        return GetKtFN(17);
    }

    public int GetNatureWindFN() {
        return GetKtFN(18);
    }

    public int GetElectricalHeatingFN() {
        return GetKtFN(19);
    }

    public int GetDehumidificationModeFN() {
        return GetKtFN(20);
    }

    public int GetEnergyConservationFN() {
        return GetKtFN(21);
    }

    public int GetShareFN() {
        return GetKtFN(22);
    }

    public int GetEfficientFN() {
        return GetKtFN(23);
    }

    public int GetDualModeFN() {
        return GetKtFN(24);
    }

    public int GetFreshnessFN() {
        return GetKtFN(25);
    }

    public int GetFreshAirFN() {
        return GetKtFN(26);
    }

    public int GetClernIndoorFN() {
        return GetKtFN(27);
    }

    public int GetClernOutdoorFN() {
        return GetKtFN(28);
    }

    public int GetSmartEyeFN() {
        return GetKtFN(29);
    }

    public int GetMuteFN() {
        return GetKtFN(30);
    }

    /**
     * Raw variant that bypasses the combined availability rule and reads GN or GN_EN at index 30
     * directly.
     */
    public int GetMuteFN(boolean isInitValue) {
        return GetKtFN(isInitValue, 30);
    }

    public int GetVoiceFN() {
        return GetKtFN(31);
    }

    public int GetClernSmokeFN() {
        return GetKtFN(32);
    }

    public int GetBackgroundLampFN() {
        return GetKtFN(33);
    }

    public int GetScreenFN() {
        return GetKtFN(34);
    }

    public int GetLEDFN() {
        return GetKtFN(35);
    }

    public int GetIndoorOutdoorSwitchFN() {
        return GetKtFN(36);
    }

    public int GetIndoorFilterClearFN() {
        return GetKtFN(37);
    }

    public int GetLeftFanContrlFN() {
        return GetKtFN(38);
    }

    public int GetRightFanContrlFN() {
        return GetKtFN(39);
    }

    public int GetContrlRate() {
        return GetKtFN(43);
    }

    /**
     * Each private setter forwards its code to SetKtFN at the same index its getter reads; they
     * are driven from SetPowerStatus and the control methods below.
     */
    private void SetWindSpeedFN(String value) {
        SetKtFN(value, 0);
    }

    private void SetSleepModeFN(String value) {
        SetKtFN(value, 1);
    }

    private void SetModeFN(String value) {
        SetKtFN(value, 2);
    }

    private void SetPowerFN(String value) {
        SetKtFN(value, 3);
    }

    private void SetTemperatureFN(String value) {
        SetKtFN(value, 5);
    }

    private void SetHumidityFN(String value) {
        SetKtFN(value, 6);
    }

    private void setSomatosensoryRealityTemperatureFN(String value) {
        SetKtFN(value, 8);
    }

    private void SetTemperatureCompensationFN(String value) {
        SetKtFN(value, 9);
    }

    private void SetTemperatureValueSwitchFN(String value) {
        SetKtFN(value, 12);
    }

    private void SetGeneralTimingShutdownFN(String value) {
        SetKtFN(value, 13);
    }

    private void SetRealityTimeFN(String value) {
        SetKtFN(value, 14);
    }

    private void SetVerticalWindFN(String value) {
        SetKtFN(value, 16);
    }

    private void SetHorizontalWindFN(String value) {
        SetKtFN(value, 17);
    }

    private void SetNatureWindFN(String value) {
        SetKtFN(value, 18);
    }

    private void SetElectricalHeatingFN(String value) {
        SetKtFN(value, 19);
    }

    private void SetDehumidificationModeFN(String value) {
        SetKtFN(value, 20);
    }

    private void SetEnergyConservationFN(String value) {
        SetKtFN(value, 21);
    }

    private void SetShareFN(String value) {
        SetKtFN(value, 22);
    }

    private void SetEfficientFN(String value) {
        SetKtFN(value, 23);
    }

    private void SetDualModeFN(String value) {
        SetKtFN(value, 24);
    }

    private void SetFreshnessFN(String value) {
        SetKtFN(value, 25);
    }

    private void SetFreshAirFN(String value) {
        SetKtFN(value, 26);
    }

    private void SetClernIndoorFN(String value) {
        SetKtFN(value, 27);
    }

    private void SetClernOutdoorFN(String value) {
        SetKtFN(value, 28);
    }

    private void SetSmartEyeFN(String value) {
        SetKtFN(value, 29);
    }

    private void SetMuteFN(String value) {
        SetKtFN(value, 30);
    }

    private void SetVoiceFN(String value) {
        SetKtFN(value, 31);
    }

    private void SetClernSmokeFN(String value) {
        SetKtFN(value, 32);
    }

    private void SetBackgroundLampFN(String value) {
        SetKtFN(value, 33);
    }

    private void SetScreenFN(String value) {
        SetKtFN(value, 34);
    }

    private void SetLEDFN(String value) {
        SetKtFN(value, 35);
    }

    private void SetIndoorOutdoorSwitchFN(String value) {
        SetKtFN(value, 36);
    }

    private void SetIndoorFilterClearFN(String value) {
        SetKtFN(value, 37);
    }

    // 控制部分 CtrlWindSpeed
    public String SetWindSpeed(String windSpeed_value, boolean QueryMsg) {
        // Returns the AT+KTFL command, or an empty string when the speed is null or the mode
        // refuses it. In dehumidify mode any requested speed is replaced by "auto" and wind speed
        // is disabled, and since that mode is neither auto nor blow the command is still built,
        // with "auto". Example: in "cool" mode, "mute" stores slot 0 "mute", slot 1 "off", slot 32
        // "0", slot 39 from true, and returns AT+KTFL=id,mute,off,0,<true flag>,<query flag>.
        boolean slientmode = false;
        String cmd = "";
        if (windSpeed_value != null) {
            if (GetMode().equals("dehumidify")) {// 除湿模式设置风速
                windSpeed_value = "auto";
                SetWindSpeedFN("3");
                needRefreshData = true;
            }
            // Both refusals return an empty string without touching ZD; the auto-mode mute refusal
            // raises needRefreshData while the blow-mode auto refusal does not.
            if (GetMode().equals("auto") && windSpeed_value.equals("mute")) {// 自动模式禁止设置静音
                cmd = "";
                needRefreshData = true;
            } else if (GetMode().equals("blow") && windSpeed_value.equals("auto")) {// 送风模式禁止风速设置为自动
                cmd = "";
            } else {
                if (windSpeed_value.equals("mute")) {
                    slientmode = true;
                }
                // An accepted speed clears sleep (slot 1 "off") and efficient (slot 32 "0") and
                // makes silent mode in slot 39 follow whether the speed is "mute".
                needRefreshData = true;
                ZD[0] = windSpeed_value;
                ZD[1] = "off";
                ZD[32] = "0";
                ZD[39] = Util.changeBooleanToString(slientmode);
                cmd = "AT+KTFL=" + dev_applianceId + "," + windSpeed_value + "," + "off" + ","
                        + "0" + "," + Util.changeBooleanToString(slientmode) + "," + Util.changeBooleanToString(QueryMsg) + "\r\n";
            }
        }
        return cmd;
    }

    // 控制部分 CtrlSleepMode
    public String SetSleepMode(String sleepMode_value, boolean QueryMsg) {
        // Acts only when the value is non-null and sleep is available; since auto and blow disable
        // the sleep flag, later calls return an empty string until SetMode or SetPowerStatus
        // re-enables it. When accepted, a sleep value other than "off" pins wind speed to "weak"
        // with its flag disabled, while "off" restores "auto" and re-enables it; efficient and
        // silent slots are cleared either way.
        String cmd = "";
        String wdvalue = "auto";
        if (sleepMode_value != null && GetSleepModeFN() > 0) {
            if (GetMode().equals("auto")) {
                SetSleepModeFN("3");// 自动模式禁止设置睡眠
                ZD[1] = "off";
                needRefreshData = true;
                cmd = "";
            } else if (GetMode().equals("blow")) {
                SetSleepModeFN("3");// 送风模式禁止设置睡眠
                ZD[1] = "off";
                needRefreshData = true;
                cmd = "";
            } else {
                SetWindSpeedFN("3");// 设置非关闭风速 关闭睡眠
                if (sleepMode_value.equals("off")) {
                    SetWindSpeedFN("2");
                } else {
                    wdvalue = "weak";
                }
                needRefreshData = true;
                ZD[0] = wdvalue;
                ZD[1] = sleepMode_value;
                ZD[32] = "0";
                ZD[39] = "0";
                cmd = "AT+KTSM=" + dev_applianceId + "," + sleepMode_value + "," + wdvalue + "," + "0" + ","
                        + "0" + "," + Util.changeBooleanToString(QueryMsg) + "\r\n";
            }
        }
        return cmd;
    }

    // 控制部分 CtrlMode
    public String SetMode(String mode_value, boolean QueryMsg) {
        // Builds AT+KTYX with a default target temperature picked by the unit in slot 14: 25 or 77
        // normally, 26 or 79 for cool, 23 or 73 for heat. needRefreshData is raised even when
        // mode_value is null or the request is refused. Example: powered on, Celsius display,
        // "cool" stores slot 2 "cool", slot 5 "26", slot 24 "auto" and returns
        // AT+KTYX=id,cool,auto,26,0,0,off,0,auto,<query flag>.
        boolean isSwitchDiaplay = Util.changeStringToBoolean(GetTemperatureValueSwitch());
        String temperature = "77";
        temperature = isSwitchDiaplay ? "77" : "25";
        String cmd = "";
        String windSpeed = "auto";
        needRefreshData = true;
        if (mode_value != null) {
            // When powered on the feature flags are reset for the new mode; when off only ZD
            // defaults change and GN_EN is left alone.
            if (GetPower().equals("1")) {// 开机
                if (mode_value.equals("heat") && GetCoolModeFN() == 0) {// 不支持制热时
                    // Refused after needRefreshData was raised but before any flag or slot
                    // changes.
                    return "";
                }
                SetDehumidificationModeFN("3");// 退出除湿模式
                SetWindSpeedFN("2");// 风速
                SetSleepModeFN("3");// 退出睡眠模式
                SetElectricalHeatingFN("3");// 退出电热
                SetDualModeFN("2");
                SetTemperatureFN("2");// 显示温度
                SetEfficientFN("2");// 节能效率
                SetEnergyConservationFN("2");
                SetShareFN("2");
                SetMuteFN("2");

                ZD[0] = "auto";
                ZD[1] = "off";
                // The "25" placed in slot 5 here is replaced by the chosen temperature after the
                // branches, so slot 5 ends as the value sent.
                ZD[5] = "25";
                ZD[29] = "0";
                ZD[32] = "0";
                ZD[39] = "0";
                if (mode_value.equals("cool")) {// 制冷温度和风速默认值
                    if (!isSwitchDiaplay)
                        temperature = "26";
                    else
                        temperature = "79";
                    // 睡眠模式
                    SetSleepModeFN("2");
                }
                if (mode_value.equals("heat") && GetCoolModeFN() > 0) {// 制热模式默认值
                    if (!isSwitchDiaplay)
                        temperature = "23";
                    else
                        temperature = "73";
                    // 睡眠模式
                    SetSleepModeFN("2");// 开启睡眠模式
                    SetElectricalHeatingFN("2");// 开启电热
                }
                // The "middle" speed is both stored in slot 0 and sent in place of "auto"; the
                // disabled flags line up with the blow-mode refusals in SetTemperature,
                // SetEfficient, SetEnergyConservation, SetShare and SetDualMode.
                if (mode_value.equals("blow")) {// 送风禁止温度控制--禁止双模式--禁止节能--禁止共享
                    windSpeed = "middle";
                    ZD[0] = "middle";
                    SetDualModeFN("3");// 退出双模式
                    SetTemperatureFN("3");// 设置非送风时去掉温度
                    SetEfficientFN("3");// 退出送风时高效
                    SetEnergyConservationFN("3");// 退出送风时节能
                    SetShareFN("3");// 退出送风时共享
                }
                // Leaves sleep enabled and wind speed disabled, the same arrangement
                // SetPowerStatus(true) produces for this mode.
                if (mode_value.equals("dehumidify")) {// 除湿
                    SetDehumidificationModeFN("2");// 除湿开
                    SetSleepModeFN("2");// 除湿自动 非手动
                    SetWindSpeedFN("3");// 除湿自动 非手动
                }
                // Lines up with the auto-mode refusals in SetMute, SetEfficient and
                // setExportSalesEfficient.
                if (mode_value.equals("auto")) {
                    SetMuteFN("3");// 退出自动时静音
                    SetEfficientFN("3");// 退出自动时高效
                }
            } else {
                // Powered off: the ZD defaults and per-mode temperature still apply but no feature
                // flag changes, and the heat-support check at the top of the on branch does not
                // run here.
                ZD[0] = "auto";
                ZD[1] = "off";
                ZD[5] = "25";
                ZD[29] = "0";
                ZD[32] = "0";
                ZD[39] = "0";
                if (mode_value.equals("cool")) {// 制冷温度和风速默认值
                    if (!isSwitchDiaplay)
                        temperature ="26";
                    else
                        temperature = "79";
                }
                if (mode_value.equals("heat") && GetCoolModeFN() > 0) {// 制热模式默认值
                    if (!isSwitchDiaplay)
                        temperature = "23";
                    else
                        temperature = "73";
                }
                if (mode_value.equals("blow")) {
                    windSpeed = "middle";
                    ZD[0] = "middle";
                }
                if (mode_value.equals("dehumidify")) {
                }
                if (mode_value.equals("auto")) {
                }
            }
            // Common tail for both power states; the fields after the temperature in the command
            // are fixed strings, not read from ZD.
            ZD[5] = temperature;
            ZD[2] = mode_value;
            ZD[24] = "auto";
            cmd = "AT+KTYX=" + dev_applianceId + "," + mode_value + "," + windSpeed + "," + temperature + ","
                    + "0" + "," + "0" + "," + "off" + "," + "0" + "," + "auto" + "," + Util.changeBooleanToString(QueryMsg) + "\r\n";
        }
        return cmd;
    }

    // 控制部分 CtrlPower
    @Override
    public String SetPower(boolean on, boolean QueryMsg) {
        // Gated on GetPowerFN, and needRefreshData is raised even when the gate fails and an empty
        // string is returned. Turning on calls SetPowerStatus(true) before slot 3 becomes "1", so
        // the flags are derived from the mode and sleep values already in ZD. Turning off applies
        // the power-off flags, resets the listed slots, and sends eleven fixed fields after the on
        // flag.
        String cmd = "";
        needRefreshData = true;
        if (GetPowerFN() > 0) {
            if (on) {// 开机
                SetPowerStatus(true);
                ZD[3] = "1";
                cmd = "AT+KTKJ=" + dev_applianceId + "," + Util.changeBooleanToString(on) + ","
                        + Util.changeBooleanToString(QueryMsg) + "\r\n";
            } else {
                SetPowerStatus(false);
                ZD[3] = "0";
                ZD[181] = "0";
                ZD[21] = "0";
                ZD[32] = "0";
                ZD[1] = "off";
                ZD[29] = "0";
                ZD[30] = "0";
                ZD[31] = "0";
                ZD[41] = "0";
                ZD[33] = "0";
                cmd = "AT+KTKJ=" + dev_applianceId + "," + Util.changeBooleanToString(on) + "," + "0" + "," + "0" + "," + "0" + "," + "off" + "," + "0" + "," + "0" + "," + "0" + ","
                        + "0" + "," + "0" + "," + "0" + "," + "0" + "," + Util.changeBooleanToString(QueryMsg) + "\r\n";
            }
        }
        return cmd;

    }

    // 控制部分 CtrlSBox
    public String SetKtSBox(boolean on, String mode_value, String windSpeed_value, int temperature, boolean slientmode,
                            String NatureWindMode_value, boolean QueryMsg) {
        // Sets power, mode, speed, temperature and silent mode in one command without checking any
        // feature flag or mode. Silent mode overrides the speed, so slientmode true stores and
        // sends "mute" whatever speed was passed. NatureWindMode_value is only sent, not stored.
        // mode_value must not be null, since it lands in slot 2, which other methods compare with
        // equals.
        if (slientmode) {
            windSpeed_value = "mute";
        }
        ZD[0] = windSpeed_value;
        ZD[2] = mode_value;
        ZD[3] = Util.changeBooleanToString(on);
        ZD[5] = String.valueOf(temperature);
        ZD[39] = Util.changeBooleanToString(slientmode);
        return "AT+KTSBOX=" + dev_applianceId + "," + Util.changeBooleanToString(on) + "," + mode_value + ","
                + windSpeed_value + "," + temperature + "," + Util.changeBooleanToString(slientmode) + "," + NatureWindMode_value + ","
                + Util.changeBooleanToString(QueryMsg) + "\r\n";

    }

    // 控制部分 CtrlWindDirection
    public String SetWindDirection(boolean on, boolean QueryMsg) {
        // Like most setters below, writes its ZD slot and returns "AT+<name>=id,<value>,<query
        // flag>" with CRLF only when its feature number is above 0, otherwise returns an empty
        // string and leaves ZD alone. GetWindDirectionFN reads index 4, which SetPowerStatus never
        // changes.
        String cmd = "";
        if (GetWindDirectionFN() > 0) {
            ZD[4] = Util.changeBooleanToString(on);
            cmd = "AT+KTFX=" + dev_applianceId + "," + Util.changeBooleanToString(on) + ","
                    + Util.changeBooleanToString(QueryMsg) + "\r\n";
        }
        return cmd;
    }

    // 控制部分 CtrlTemperature
    public String SetTemperature(int temperature_value, boolean QueryMsg) {
        // In blow mode temperature control is refused, its flag disabled and slot 5 reset to "25"
        // regardless of the unit in slot 14. Otherwise the integer is stored and sent as given,
        // with no clamping or unit conversion.
        String cmd = "";
        if (GetTemperatureFN() > 0) {
            if (GetMode().equals("blow")) {// 送风模式禁止温度控制
                SetTemperatureFN("3");
                ZD[5] = "25";
                needRefreshData = true;
                cmd = "";
            } else {
                ZD[5] = String.valueOf(temperature_value);
                cmd = "AT+KTWD=" + dev_applianceId + "," + String.valueOf(temperature_value) + ","
                        + Util.changeBooleanToString(QueryMsg) + "\r\n";
            }
        }
        return cmd;
    }

    // 控制部分 CtrlHumidity
    public String SetHumidity(int humidity_value, boolean QueryMsg) {
        String cmd = "";
        if (GetHumidityFN() > 0) {
            ZD[6] = String.valueOf(humidity_value);
            cmd = "AT+KTSD=" + dev_applianceId + "," + String.valueOf(humidity_value) + ","
                    + Util.changeBooleanToString(QueryMsg) + "\r\n";
        }
        return cmd;
    }

    // 控制部分 CtrlSomatosensory
    public String setSomatosensoryRealityTemperature(boolean on, int acctualTemperature_value, int beTemperature_value,
                                                     boolean QueryMsg) {
        // Stores the two temperatures in slots 7 and 11 and the on flag in slot 12, then sends all
        // three; the temperatures are written as plain integers, not through the conversion
        // tables.
        String cmd = "";
        if (GetSomatosensoryRealityTemperatureFN() > 0) {
            ZD[7] = String.valueOf(acctualTemperature_value);
            ZD[11] = String.valueOf(beTemperature_value);
            ZD[12] = Util.changeBooleanToString(on);
            cmd = "AT+KTTG=" + dev_applianceId + "," + Util.changeBooleanToString(on) + ","
                    + String.valueOf(acctualTemperature_value) + "," + String.valueOf(beTemperature_value) + "," + Util.changeBooleanToString(QueryMsg)
                    + "\r\n";
        }
        return cmd;
    }

    // 控制部分 CtrlTemperatureCompensation
    public String SetTemperatureCompensation(int temperatureCompensation_value, boolean QueryMsg) {
        String cmd = "";
        if (GetTemperatureCompensationFN() > 0) {
            ZD[13] = String.valueOf(temperatureCompensation_value);
            cmd = "AT+KTWDBC=" + dev_applianceId + "," + String.valueOf(temperatureCompensation_value) + ","
                    + Util.changeBooleanToString(QueryMsg) + "\r\n";
        }
        return cmd;
    }

    // 控制部分 CtrlTemperatureValueSwitch
    public String SetTemperatureValueSwitch(boolean temperatureValueSwitch_value, boolean QueryMsg) {
        // Changing slot 14 switches the unit used by temperatureSwitchDisplay and the defaults in
        // SetMode and setExportSalesEfficient; the stored target in slot 5 is not converted here.
        String cmd = "";
        if (GetTemperatureValueSwitchFN() > 0) {
            ZD[14] = Util.changeBooleanToString(temperatureValueSwitch_value);
            cmd = "AT+KTHS=" + dev_applianceId + "," + Util.changeBooleanToString(temperatureValueSwitch_value) + ","
                    + Util.changeBooleanToString(QueryMsg) + "\r\n";
        }
        return cmd;
    }

    // 控制部分 CtrlGeneralTimingShutdown
    public String SetGeneralTimingShutdown(boolean on, String generalTimingShutdown_value, boolean QueryMsg) {
        // The time string goes to slot 15 and the on flag to slot 181, which SetPower clears when
        // switching off; a null time string returns an empty string.
        String cmd = "";
        if (generalTimingShutdown_value != null && GetGeneralTimingShutdownFN() > 0) {
            ZD[15] = generalTimingShutdown_value;
            ZD[181] = Util.changeBooleanToString(on);
            cmd = "AT+KTGTT=" + dev_applianceId + "," + Util.changeBooleanToString(on) + ","
                    + generalTimingShutdown_value + "," + Util.changeBooleanToString(QueryMsg) + "\r\n";
        }
        return cmd;
    }

    // 控制部分 CtrlRealityTime
    public String SetRealityTime(String realityHour_value, String realityMinute_value, boolean QueryMsg) {
        // Sends the clock without storing it, so slots 16 and 17 keep their values. It stays
        // usable while powered off because SetPowerStatus(false) gives index 14 of GN_EN the value
        // 4, which GetKtFN reports as 4.
        String cmd = "";
        if (realityHour_value != null && realityMinute_value != null && GetRealityTimeFN() > 0) {
            cmd = "AT+KTSS=" + dev_applianceId + "," + realityHour_value + "," + realityMinute_value + "," + Util.changeBooleanToString(QueryMsg)
                    + "\r\n";
        }
        return cmd;
    }

    // 控制部分 CtrlRealityTimeBoot
    public String SetRealityTimeBoot(boolean on, String realityHour_value, String realityMinute_value, String timeBootHour_value,
                                     String timeBootMinute_value, String bootHour_value, String bootMinute_value, boolean QueryMsg) {
        String cmd = "";
        // Only the four time strings that are sent are null-checked; bootHour_value and
        // bootMinute_value are just stored in slots 19 and 20 and are not part of the command.
        if (realityMinute_value != null && realityHour_value != null && timeBootHour_value != null && timeBootMinute_value != null && GetRealityTimeFN() > 0) {
            ZD[20] = bootMinute_value;
            ZD[19] = bootHour_value;
            ZD[18] = Util.changeBooleanToString(on);
            cmd = "AT+KTKT=" + dev_applianceId + "," + Util.changeBooleanToString(on) + "," + timeBootHour_value + "," + timeBootMinute_value + ","
                    + realityHour_value + "," + realityMinute_value + "," + Util.changeBooleanToString(QueryMsg) + "\r\n";
        }
        return cmd;
    }

    // 控制部分 CtrlRealityTimeShutdown
    public String SetRealityTimeShutdown(boolean on, String realityHour_value, String realityMinute_value, String timeShutdownHour_value,
                                         String timeShutdownMinute_value, String shutdownHour_value, String shutdownMinute_value, boolean QueryMsg) {
        String cmd = "";
        // Mirrors SetRealityTimeBoot for slots 21 to 23 and AT+KTGT; shutdownHour_value and
        // shutdownMinute_value are stored in slots 22 and 23 but not sent.
        if (realityMinute_value != null && realityHour_value != null && timeShutdownHour_value != null && timeShutdownMinute_value != null
                && GetRealityTimeFN() > 0) {
            ZD[23] = shutdownMinute_value;
            ZD[22] = shutdownHour_value;
            ZD[21] = Util.changeBooleanToString(on);
            cmd = "AT+KTGT=" + dev_applianceId + "," + Util.changeBooleanToString(on) + "," + timeShutdownHour_value + ","
                    + timeShutdownMinute_value + "," + realityHour_value + "," + realityMinute_value + "," + Util.changeBooleanToString(QueryMsg) + "\r\n";
        }
        return cmd;
    }

    // 控制部分 CtrlDehumidificationModel
    public String SetDehumidificationMode(String dehumidificationMode, boolean QueryMsg) {
        // Outside dehumidify mode the request is refused and slot 24 becomes "0", whereas SetMode
        // stores "auto" there; in dehumidify mode the given string is stored and sent.
        String cmd = "";
        if (dehumidificationMode != null && GetDehumidificationModeFN() > 0) {
            if (!GetMode().equals("dehumidify")) {// 非除湿模式禁止设置除湿
                SetDehumidificationModeFN("3");// 除湿禁止
                ZD[24] = "0";
                needRefreshData = true;
                cmd = "";
            } else {
                ZD[24] = dehumidificationMode;
                cmd = "AT+KTCS=" + dev_applianceId + "," + dehumidificationMode + ","
                        + Util.changeBooleanToString(QueryMsg) + "\r\n";
            }
        }
        return cmd;
    }

    // 控制部分 CtrlVerticalWind
    public String SetVerticalWind(String verticalWind_value, boolean verticalWindContrl_value, boolean QueryMsg) {
        // The value stored in slot 25 survives only while GetVerticalWindModeNum is above 0;
        // otherwise the next GetVerticalWindMode call replaces it with "sweep" or "fixed" from
        // slot 26.
        String cmd = "";
        if (verticalWind_value != null && GetVerticalWindFN() > 0) {
            ZD[25] = verticalWind_value;
            ZD[26] = Util.changeBooleanToString(verticalWindContrl_value);
            cmd = "AT+KTVF=" + dev_applianceId + "," + verticalWind_value + "," + Util.changeBooleanToString(verticalWindContrl_value) + ","
                    + Util.changeBooleanToString(QueryMsg) + "\r\n";
        }
        return cmd;
    }

    // 控制部分 CtrlHorizontalWind
    public String SetHorizontalWind(boolean horizontalWindContrl_value, boolean FlagHighLeft, boolean FlagHighRight, boolean QueryMsg) {
        // Left and right flags are forced to false when GN indexes 38 or 39 report 0, and the
        // forced values are both stored in slots 47 and 48 and sent; e.g. FlagHighLeft true with
        // GetLeftFanContrlFN 0 stores and sends false.
        String cmd = "";
        if (GetHorizontalWindFN() > 0) {
            if (GetLeftFanContrlFN() == 0)
                FlagHighLeft = false;
            if (GetRightFanContrlFN() == 0)
                FlagHighRight = false;
            ZD[47] = Util.changeBooleanToString(FlagHighLeft);
            ZD[48] = Util.changeBooleanToString(FlagHighRight);
            ZD[27] = Util.changeBooleanToString(horizontalWindContrl_value);
            cmd = "AT+KTHFM=" + dev_applianceId + "," + Util.changeBooleanToString(horizontalWindContrl_value) + ","
                    + Util.changeBooleanToString(FlagHighLeft) + "," + Util.changeBooleanToString(FlagHighRight) + "," + Util.changeBooleanToString(QueryMsg) + "\r\n";
        }
        return cmd;
    }

    // 控制部分 CtrlNatureWind
    public String SetNatureWind(boolean natureWind_value, boolean QueryMsg) {
        String cmd = "";
        if (GetNatureWindFN() > 0) {
            ZD[28] = Util.changeBooleanToString(natureWind_value);
            cmd = "AT+KTZRF=" + dev_applianceId + "," + Util.changeBooleanToString(natureWind_value) + ","
                    + Util.changeBooleanToString(QueryMsg) + "\r\n";
        }
        return cmd;
    }

    // 控制部分 CtrlElectricalHeating
    public String SetElectricalHeating(boolean electricalHeating_value, boolean QueryMsg) {
        // Refused outside heat mode, which also clears slot 29; SetMode re-enables the flag when
        // heat is chosen with heat support.
        String cmd = "";
        if (GetElectricalHeatingFN() > 0) {
            if (!GetMode().equals("heat")) {// 非制热模式禁止设置电热
                SetElectricalHeatingFN("3");// 电热禁止
                ZD[29] = "0";
                needRefreshData = true;
                cmd = "";
            } else {
                ZD[29] = Util.changeBooleanToString(electricalHeating_value);
                cmd = "AT+KTDR=" + dev_applianceId + "," + Util.changeBooleanToString(electricalHeating_value) + ","
                        + Util.changeBooleanToString(QueryMsg) + "\r\n";
            }
        }
        return cmd;
    }

    // 控制部分 CtrlEnergyConservation
    public String SetEnergyConservation(boolean energyConservation_value, boolean QueryMsg) {
        // needRefreshData is raised on every path past the feature check. Blow mode or dual mode
        // "1" refuses the request and disables energy saving and share together; an accepted
        // request also clears efficient in slot 32, and the command carries a fixed "0" after the
        // flag.
        String cmd = "";
        if (GetEnergyConservationFN() > 0) {
            needRefreshData = true;
            if (GetMode().equals("blow")) {// 送风模式禁止设置节能
                SetEnergyConservationFN("3");
                SetShareFN("3");
                ZD[30] = "0";
                cmd = "";
            } else if (GetDualMode().equals("1")) {// 双模式下去掉节能
                SetEnergyConservationFN("3");
                SetShareFN("3");
                ZD[30] = "0";
                cmd = "";
            } else {
                ZD[30] = Util.changeBooleanToString(energyConservation_value);
                ZD[32] = "0";
                cmd = "AT+KTJN=" + dev_applianceId + "," + Util.changeBooleanToString(energyConservation_value) + ","
                        + "0" + "," + Util.changeBooleanToString(QueryMsg) + "\r\n";
            }
        }

        return cmd;
    }

    // 控制部分 CtrlShare
    public String SetShare(boolean share_value, boolean QueryMsg) {
        // Same rules as SetEnergyConservation, with slot 31 and AT+KTBY: blow or dual mode "1"
        // refuses it and disables both features.
        String cmd = "";
        if (GetShareFN() > 0) {
            needRefreshData = true;
            if (GetMode().equals("blow")) {// 送风模式禁止设置节能
                SetEnergyConservationFN("3");
                SetShareFN("3");
                ZD[31] = "0";
                cmd = "";
            } else if (GetDualMode().equals("1")) {// 双模式下去掉共享
                SetEnergyConservationFN("3");
                SetShareFN("3");
                ZD[31] = "0";
                cmd = "";
            } else {
                ZD[31] = Util.changeBooleanToString(share_value);
                ZD[32] = "0";
                cmd = "AT+KTBY=" + dev_applianceId + "," + Util.changeBooleanToString(share_value) + ",0," + Util.changeBooleanToString(QueryMsg) + "\r\n";
            }
        }
        return cmd;
    }

    /**
     * 出口机高效模式，开启时制冷/制热按显示单位设置极限温度
     */
    public String setExportSalesEfficient(boolean setEfficient, boolean QueryMsg) {
        // Turning efficient on stores 16 or 61 in slot 5 in cool mode and 32 or 90 in heat mode,
        // the clamp ends of the display conversions; other modes leave slot 5 alone. The new
        // target is only stored locally, since the command is the same AT+KTGXex string
        // SetEfficient sends and carries no temperature. Blow and auto refuse the request.
        boolean isSwitchDiaplay = Util.changeStringToBoolean(GetTemperatureValueSwitch());
        String cmd = "";
        if (GetEfficientFN() > 0) {
            if (GetMode().equals("blow")) {// 送风模式禁止设置高效
                SetEfficientFN("3");
                ZD[32] = "0";
                needRefreshData = true;
                cmd = "";
            } else if (GetMode().equals("auto")) {
                SetEfficientFN("3");
                ZD[32] = "0";
                needRefreshData = true;
                cmd = "";
            } else {
                if (setEfficient) {
                    if (GetMode().equals("cool")) {
                        if (!isSwitchDiaplay) {
                            ZD[5] = "16";
                        } else {
                            ZD[5] = "61";
                        }
                    } else if (GetMode().equals("heat")) {
                        if (!isSwitchDiaplay) {
                            ZD[5] = "32";
                        } else {
                            ZD[5] = "90";
                        }
                    }
                }
                if (setEfficient) {
                    needRefreshData = true;
                }

                ZD[32] = Util.changeBooleanToString(setEfficient);
                ZD[39] = "0";// 去掉静音

                ZD[0] = "auto";
                ZD[1] = "off";
                ZD[30] = "0";// 去掉传统节能
                ZD[31] = "0";// 去掉送风节能
                // 0表示非静音模式
                cmd = "AT+KTGXex=" + dev_applianceId + "," + Util.changeBooleanToString(setEfficient) + "," + "0" + "," + "auto" + "," + "off" + "," + "0"
                        + "," + "0" + "," + Util.changeBooleanToString(QueryMsg) + "\r\n";
            }
        }
        return cmd;
    }

    // 控制部分 CtrlEfficient
    public String SetEfficient(boolean setEfficient, boolean QueryMsg) {
        // Same as setExportSalesEfficient without the temperature change. An accepted request
        // resets slots 0, 1, 30, 31 and 39 whether efficient is turned on or off but changes no
        // GN_EN flag, and needRefreshData is raised only when turning on.
        String cmd = "";
        if (GetEfficientFN() > 0) {
            if (GetMode().equals("blow")) {// 送风模式禁止设置高效
                SetEfficientFN("3");
                ZD[32] = "0";
                needRefreshData = true;
                cmd = "";
            } else if (GetMode().equals("auto")) {
                SetEfficientFN("3");
                ZD[32] = "0";
                needRefreshData = true;
                cmd = "";
            } else {
                if (setEfficient) {
                    needRefreshData = true;
                }

                ZD[32] = Util.changeBooleanToString(setEfficient);
                ZD[39] = "0";// 去掉静音

                ZD[0] = "auto";
                ZD[1] = "off";
                ZD[30] = "0";// 去掉传统节能
                ZD[31] = "0";// 去掉送风节能
                // 0表示非静音模式
                cmd = "AT+KTGXex=" + dev_applianceId + "," + Util.changeBooleanToString(setEfficient) + "," + "0" + "," + "auto" + "," + "off" + "," + "0"
                        + "," + "0" + "," + Util.changeBooleanToString(QueryMsg) + "\r\n";
            }
        }
        return cmd;
    }

    // 控制部分 CtrlDualMode
    public String SetDualMode(boolean dualMode_value, boolean QueryMsg) {
        // Turning dual mode on disables energy saving and share, clearing their slots, when they
        // are available; turning it off re-enables both flags but leaves slots 30 and 31 as they
        // are. Blow mode refuses it. This is the counterpart of the dual-mode refusal in
        // SetEnergyConservation and SetShare.
        String cmd = "";
        if (GetDualModeFN() > 0) {
            needRefreshData = true;
            if (GetMode().equals("blow")) {// 送风模式禁止双模式
                SetDualModeFN("3");
                ZD[33] = "0";
                cmd = "";
            } else {
                if (GetEnergyConservationFN() > 0 && dualMode_value) {
                    SetEnergyConservationFN("3");
                    ZD[30] = "0";
                }
                if (GetShareFN() > 0 && dualMode_value) {
                    SetShareFN("3");
                    ZD[31] = "0";
                }
                if (!dualMode_value) {
                    SetEnergyConservationFN("2");
                    SetShareFN("2");
                }
                ZD[33] = Util.changeBooleanToString(dualMode_value);
                cmd = "AT+KTDM=" + dev_applianceId + "," + Util.changeBooleanToString(dualMode_value) + "," + "0" + "," + "0" + ","
                        + Util.changeBooleanToString(QueryMsg) + "\r\n";
            }
        }
        return cmd;
    }

    // 控制部分 CtrlFreshness
    public String SetFreshness(boolean freshness_value, boolean QueryMsg) {
        // The freshness, fresh air, cleaning, smart eye, voice, smoke, background lamp, screen,
        // LED and indoor/outdoor setters below follow the plain gated pattern described at
        // SetWindDirection, each with its own slot and command name.
        String cmd = "";
        if (GetFreshnessFN() > 0) {
            ZD[34] = Util.changeBooleanToString(freshness_value);
            cmd = "AT+KTJH=" + dev_applianceId + "," + Util.changeBooleanToString(freshness_value) + ","
                    + Util.changeBooleanToString(QueryMsg) + "\r\n";
        }
        return cmd;
    }

    // 控制部分 CtrlFreshAir
    public String SetFreshAir(boolean freshAir_value, boolean QueryMsg) {
        String cmd = "";
        if (GetFreshAirFN() > 0) {
            ZD[35] = Util.changeBooleanToString(freshAir_value);
            cmd = "AT+KTHF=" + dev_applianceId + "," + Util.changeBooleanToString(freshAir_value) + ","
                    + Util.changeBooleanToString(QueryMsg) + "\r\n";
        }
        return cmd;
    }

    // 控制部分 CtrlClernIndoor
    public String SetClernIndoor(boolean clernIndoor_value, boolean QueryMsg) {
        String cmd = "";
        if (GetClernIndoorFN() > 0) {
            ZD[36] = Util.changeBooleanToString(clernIndoor_value);
            cmd = "AT+KTQJ=" + dev_applianceId + "," + Util.changeBooleanToString(clernIndoor_value) + ","
                    + Util.changeBooleanToString(QueryMsg) + "\r\n";
        }
        return cmd;
    }

    // 控制部分 CtrlClernOutdoor
    public String SetClernOutdoor(boolean clernOutdoor_value, boolean QueryMsg) {
        String cmd = "";
        if (GetClernOutdoorFN() > 0) {
            ZD[37] = Util.changeBooleanToString(clernOutdoor_value);
            cmd = "AT+KTSWQJ=" + dev_applianceId + "," + Util.changeBooleanToString(clernOutdoor_value) + ","
                    + Util.changeBooleanToString(QueryMsg) + "\r\n";
        }
        return cmd;
    }

    // 控制部分 CtrlSmartEye
    public String SetSmartEye(boolean smartEye_value, boolean QueryMsg) {
        String cmd = "";
        if (GetSmartEyeFN() > 0) {
            ZD[38] = Util.changeBooleanToString(smartEye_value);
            cmd = "AT+KTZN=" + dev_applianceId + "," + Util.changeBooleanToString(smartEye_value) + ","
                    + Util.changeBooleanToString(QueryMsg) + "\r\n";
        }
        return cmd;
    }

    // 控制部分 CtrlMute
    public String SetMute(boolean mute_value, boolean QueryMsg) {
        // Refused in auto mode, which also disables mute. When accepted, slot 0 becomes "mute" for
        // both values of mute_value while slot 39 follows the argument, sleep and efficient are
        // cleared, and the command always carries "mute" among its fixed fields.
        String cmd = "";
        if (GetMuteFN() > 0) {
            if (GetMode().equals("auto")) {// 自动模式禁止设置静音
                SetMuteFN("3");
                ZD[39] = "0";
                needRefreshData = true;
                cmd = "";
            } else {
                needRefreshData = true;
                ZD[0] = "mute";
                ZD[1] = "off";
                ZD[32] = "0";
                ZD[39] = Util.changeBooleanToString(mute_value);
                cmd = "AT+KTJY=" + dev_applianceId + "," + Util.changeBooleanToString(mute_value) + ","
                        + "0" + "," + "off" + "," + "mute" + "," + Util.changeBooleanToString(QueryMsg) + "\r\n";
            }
        }
        return cmd;
    }

    // 控制部分 CtrlVoice
    public String SetVoice(boolean voice_value, boolean QueryMsg) {
        String cmd = "";
        if (GetVoiceFN() > 0) {
            ZD[40] = Util.changeBooleanToString(voice_value);
            cmd = "AT+KTYY=" + dev_applianceId + "," + Util.changeBooleanToString(voice_value) + ","
                    + Util.changeBooleanToString(QueryMsg) + "\r\n";
        }
        return cmd;
    }

    // 控制部分 CtrlClernSmoke
    public String SetClernSmoke(boolean clernSmoke_value, boolean QueryMsg) {
        String cmd = "";
        if (GetClernSmokeFN() > 0) {
            ZD[41] = Util.changeBooleanToString(clernSmoke_value);
            cmd = "AT+KTCY=" + dev_applianceId + "," + Util.changeBooleanToString(clernSmoke_value) + ","
                    + Util.changeBooleanToString(QueryMsg) + "\r\n";
        }
        return cmd;
    }

    // 控制部分 CtrlBackgroundLamp
    public String SetBackgroundLamp(boolean backgroundLamp_value, boolean QueryMsg) {
        String cmd = "";
        if (GetBackgroundLampFN() > 0) {
            ZD[42] = Util.changeBooleanToString(backgroundLamp_value);
            cmd = "AT+KTBJD=" + dev_applianceId + "," + Util.changeBooleanToString(backgroundLamp_value) + ","
                    + Util.changeBooleanToString(QueryMsg) + "\r\n";

        }
        return cmd;
    }

    // 控制部分 CtrlScreen
    public String SetScreen(boolean screen_value, boolean QueryMsg) {
        String cmd = "";
        if (GetScreenFN() > 0) {
            ZD[43] = Util.changeBooleanToString(screen_value);
            cmd = "AT+KTXSP=" + dev_applianceId + "," + Util.changeBooleanToString(screen_value) + ","
                    + Util.changeBooleanToString(QueryMsg) + "\r\n";
        }
        return cmd;
    }

    // 控制部分 CtrlLED
    public String SetLED(boolean LED_value, boolean QueryMsg) {
        String cmd = "";
        if (GetLEDFN() > 0) {
            ZD[44] = Util.changeBooleanToString(LED_value);
            cmd = "AT+KTLED=" + dev_applianceId + "," + Util.changeBooleanToString(LED_value) + ","
                    + Util.changeBooleanToString(QueryMsg) + "\r\n";
        }
        return cmd;
    }

    // 控制部分 CtrlIndoorOutdoorSwitch
    public String SetIndoorOutdoorSwitch(boolean indoorOutdoorSwitch_value, boolean QueryMsg) {
        String cmd = "";
        if (GetIndoorOutdoorSwitchFN() > 0) {
            ZD[45] = Util.changeBooleanToString(indoorOutdoorSwitch_value);
            cmd = "AT+KTSRW=" + dev_applianceId + "," + Util.changeBooleanToString(indoorOutdoorSwitch_value) + ","
                    + Util.changeBooleanToString(QueryMsg) + "\r\n";
        }
        return cmd;
    }

    // 控制部分 CtrlScreenLuminance
    public String SetScreenLuminance(int screenLuminance_value, boolean QueryMsg) {
        // Shares the screen feature check with SetScreen, so luminance can be set only when
        // GetScreenFN is above 0; the value goes to slot 180 and is sent as given.
        String cmd = "";
        if (GetScreenFN() > 0) {
            ZD[180] = String.valueOf(screenLuminance_value);
            cmd = "AT+KTLD=" + dev_applianceId + "," + String.valueOf(screenLuminance_value) + ","
                    + Util.changeBooleanToString(QueryMsg) + "\r\n";
        }
        return cmd;
    }

    // 控制部分 CtrlIndoorFilterClear
    public String SetIndoorFilterClear(boolean indoorFilterClear_value, boolean QueryMsg) {
        String cmd = "";
        if (GetIndoorFilterClearFN() > 0) {
            ZD[46] = Util.changeBooleanToString(indoorFilterClear_value);
            cmd = "AT+KTGLW=" + dev_applianceId + "," + Util.changeBooleanToString(indoorFilterClear_value) + ","
                    + Util.changeBooleanToString(QueryMsg) + "\r\n";
        }
        return cmd;
    }

    /**
     * Static form of the SetPower commands for an explicit appliance id: it produces the same on
     * and off strings but checks no feature flag and changes no ZD or GN_EN state, so it works
     * without an instance.
     */
    public static String DirctSetPower(String dev_applianceId, boolean power_value, boolean QueryMsg) {
        String cmd = "";

        if (power_value) {// 开机

            cmd = "AT+KTKJ=" + dev_applianceId + "," + Util.changeBooleanToString(power_value) + "," + Util.changeBooleanToString(QueryMsg) + "\r\n";

        } else {
            cmd = "AT+KTKJ=" + dev_applianceId + "," + Util.changeBooleanToString(power_value) + "," + "0" + "," + "0" + "," + "0" + "," + "off" + "," + "0" + "," + "0" + "," + "0" + ","
                    + "0" + "," + "0" + "," + "0" + "," + "0" + "," + Util.changeBooleanToString(QueryMsg) + "\r\n";

        }
        return cmd;
    }

    /**
     * Returns the same query name the constructor assigns to At_QureyStatus.
     */
    public static String GetAirConditionStatusAT() {
        return "KTZD";
    }

    public int GetAirConditionStatusCount() {
        return ZD_COUNT;
    }

    /**
     * Formats the status query AT+KTZD=id,?,<query flag> without touching ZD.
     */
    public String GetAirConditionAllStatus(boolean QueryMsg) {
        return "AT+KTZD=" + dev_applianceId + "," + CMD_AT_GET_STATUS_MARK + "," + Util.changeBooleanToString(QueryMsg) + "\r\n";
    }

    /**
     * Returns true when the superclass handles the line, or when the name between the first "+"
     * and the first ":" starts with "KT" and the line contains a comma; e.g. "+KTZD:5,1\r\n"
     * yields the name "KTZD" and is claimed. Null input, other prefixes or a missing separator
     * give false, and this method itself stores nothing in ZD.
     */
    @Override
    public boolean parseAtCommand(final String finalRecv) {

        if (finalRecv != null) {
            if (super.parseAtCommand(finalRecv)){
                return true;
            }
            int leftAdd = finalRecv.indexOf("+");
            if (-1 != leftAdd) {
                int colon = finalRecv.indexOf(":");
                if (-1 != colon) {
                    int pos = finalRecv.indexOf(",");
                    if (-1 != pos) {

                        // The name is cut between the first "+" and the first ":", and the
                        // arguments are everything after that colon split on commas.
                        String atCmd = finalRecv.substring(leftAdd + 1,
                                colon);
                        String arg = finalRecv.substring(colon + 1);
                        String[] Recv = arg.split(",");
                        Recv[1] = Recv[1].replaceAll("\r\n", "");
                        String tmp = atCmd.substring(0, 2);
                        // 空调类AT指令均由本类处理
                        if ("KT".equals(tmp)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
