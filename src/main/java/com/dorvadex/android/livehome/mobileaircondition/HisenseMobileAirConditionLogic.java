/*
 * Keeps the local picture of one Hisense air-conditioning unit and builds the AT command text that
 * changes or queries it. State lives in two places: ZD holds 182 status strings indexed by slot,
 * and GN and GN_EN hold 51 function values, each with an enable code, which the private SetKtFN
 * and GetKtFN pair writes and reads. Most setters first ask a GetKtFN-backed getter whether their
 * function is live, then check the current mode in ZD. They update ZD and sometimes enable codes,
 * then return a command ending in CRLF, or an empty string when nothing should be sent.
 * SetPowerStatus rewrites the enable codes in bulk, so call order matters: later setters see the
 * codes that earlier power and mode changes left behind. Temperatures pass through two parallel
 * lookup tables whenever the unit switch in ZD slot 14 is on.
 */
package com.dorvadex.android.livehome.mobileaircondition;

import android.util.Log;

import com.dorvadex.android.livehome.devices.HisenseDevicesLogic;
import com.dorvadex.android.livehome.util.Util;

/**
 * Methods here use several inherited fields: ZD, GN, GN_EN, dev_applianceId, and the
 * needRefreshData and needRefreshFun flags. The two flags are only ever set to true in this class.
 */
public class HisenseMobileAirConditionLogic extends HisenseDevicesLogic {

    private static final String TAG = "HisenseAirConditionLogic";

    private boolean isRealityPowerBoot = false;

    private boolean isRealityPowerShutdown = false;

    public static final int AT_AIRCON_POWER_PARAM_LENGTH = 1;

    /**
     * Number of status slots; the getters read indexes 0 through 181, so the last valid index is
     * ZD_COUNT minus one.
     */
    public final int ZD_COUNT = 182;

    /**
     * Number of function slots. The capability string passed in the constructor holds exactly this
     * many comma-separated values.
     */
    public final int GN_COUNT = 51;

    public final int KLPRODUCT_CODE_COUNT = 23;

    public static final String ERROR_AT_CMD_UNSUPPORT = "Unsupport this AT command!";

    public static final String ERROR_AT_CLIENT_UNSUPPORT = "Unsupport this client!";

    /**
     * Sent as the parameter of the KTZD query built by GetAirConditionAllStatus.
     */
    public static final String CMD_AT_GET_STATUS_MARK = "?";
    
    /**
     * Fahrenheit side of the unit table, paired by index with celsius below; both have 47 entries.
     * The values rise but skip some integers, such as 17 and 19, so fahrenheitConvertToCelsius
     * walks the table instead of searching for an exact match.
     */
    public final int[] fahrenheit = {16,18,20,22,23,25,27,29,31,32,34,36,37,39,41,43,45,46,48,50,52,54,55,57,59,61,63,64,66,68,70,72,73,75,77,79,81,82,84,86,88,90,91,93,95,97,99};
    
    /**
     * Holds every integer from -9 to 37 in order, so celsius[i] is i - 9 and every in-range
     * Celsius value has an exact match. Example: celsius[34] is 25 and pairs with fahrenheit[34],
     * which is 77.
     */
    public final int[] celsius = {-9,-8,-7,-6,-5,-4,-3,-2,-1,0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35,36,37};

    /**
     * Fills the base-class protocol fields, sizes every table for this model, and ends with
     * SetPowerStatus(false). That last call reads no ZD slot in its power-off branch, so the
     * all-"0" status cannot steer it.
     */
    public HisenseMobileAirConditionLogic() {
    	 DevicesAddress = 1;
         DevicesType = 54;
         // KTZD and KTGN are the status and function query codes; KTZD is also what
         // GetAirConditionStatusAT returns.
         At_QureyStatus = "KTZD";
         At_QueryFuntion = "KTGN";
         At_Status_Num = ZD_COUNT;
         At_Funtion_Num = GN_COUNT;
         At_Modle_Num = KLPRODUCT_CODE_COUNT;

         GN = new int[GN_COUNT];
         for (int i = 0; i < GN_COUNT; i++) {
             GN[i] = 0;
         }
         // Every status slot starts as "0", not null, so comparisons such as GetMode().equals work
         // before any status is stored.
         ZD = new String[ZD_COUNT];
         for (int i = 0; i < ZD_COUNT; i++) {
             ZD[i] = "0";
         }
         // GN was zeroed just above, so this loop leaves every enable code at 0 here.
         GN_EN = new int[GN_COUNT];
         for (int i = 0; i < GN_COUNT; i++) {
             if (GN[i] > 0) {
                 GN_EN[i] = 1;// 开启
             } else {
                 GN_EN[i] = 0;// 关闭
             }
         }
         // One value per function slot: 51 comma-separated numbers, matching GN_COUNT.
         SaveDevicesAllFun("4,4,1,1,1,1,0,1,0,0,0,0,0,0,1,1,1,1,0,1,1,0,1,1,1,1,0,0,0,0,1,0,1,0,1,0,0,0,0,0,0,0,0,1,0,0,0,0,0,0,0");
         // Applies the power-off enable pattern. Most named functions start disabled, the unit
         // switch starts enabled and RealityTime starts at code 4.
         SetPowerStatus(false);
    }

    /**
     * Reverse lookup in the fahrenheit table. Below 16 clamps to -9 and above 99 clamps to 37. A
     * value inside the range but missing from the table, such as 17, takes the entry just below it.
     * Example: 77 sits at index 34, which gives celsius[34] = 25.
     */
    private int fahrenheitConvertToCelsius(int fah){
    	// Round trip with celsiusConvertToFahrenheit: 78 becomes 25 here and reads back as 77. A
    	// Fahrenheit set point therefore snaps down to the nearest table entry below it.
    	int cel = fah;
    	if(fah < 16){
    		cel = -9;
    	}else if(fah > 99){
    		cel = 37;
    	}else{
    		for(int i = 0; i < fahrenheit.length; i++){
    			if(fahrenheit[i] > fah){
    				break;
    			}
    			cel = celsius[i];
    		}
    	}
    	return cel;
    }
    
    /**
     * Maps Celsius to the paired Fahrenheit entry by exact search; below -9 gives 16 and above 37
     * gives 99. Because celsius holds every integer in between, the starting value fah = cel is
     * never returned for in-range input. Example: 25 is found at index 34 and gives 77; -12 gives
     * 16.
     */
    private int celsiusConvertToFahrenheit(int cel) {
    	int fah = cel;
    	if(cel < -9){
    		fah = 16;
    	}else if(cel > 37){
    		fah = 99;
    	}else{
    		for(int i = 0; i < celsius.length; i++){
    			if(celsius[i] == cel){
    				fah = fahrenheit[i];
    				break;
    			}
    		}
    	}
    	return fah;
    }
    
    /**
     * Logs the function values and their enable codes at error level as comma lists. An empty
     * array logs the word null, because str starts as null and is never assigned.
     */
    public void logAllGN() {
        Log.e("GN", "Length:" + GN.length);
        {
            String str = null;
            for (int i = 0; i < GN.length; i++) {
                if (str == null) {
                    str = String.valueOf(GN[i]);
                } else {
                    str = str + "," + String.valueOf(GN[i]);
                }
            }
            Log.e("GN", "GN:" + str);
        }
        Log.e("GN_EN", "Length:" + GN_EN.length);
        {
            String str = null;
            for (int i = 0; i < GN_EN.length; i++) {
                if (str == null) {
                    str = String.valueOf(GN_EN[i]);
                } else {
                    str = str + "," + String.valueOf(GN_EN[i]);
                }
            }
            Log.e("GN_EN", "GN_EN:" + str);
        }
    }


    /**
     * Converts a raw ZD temperature into the display value. A value above 0x7F is read as a
     * signed byte, so 246 gives -10. With the unit switch on, the value is taken as Celsius and
     * mapped through the tables, so 25 gives 77. Otherwise anything outside -20..64 is shown as
     * "-20", so 200 becomes -56 and then "-20". Non-numeric input throws NumberFormatException.
     */
    private String TempratureGetTrueCode(String complemental_temprature) {
        int value = Integer.valueOf(complemental_temprature);
        String ret;
        // A raw value above 127 is a one-byte two's-complement reading; subtracting 256 restores
        // the sign, so 255 gives -1.
        if (value > 0x7F) {
            value = value - 0x100;
        }
        if (Util.changeStringToBoolean(GetTemperatureValueSwitch())) {
            // This branch skips the -20..64 check and relies on the clamping in
            // celsiusConvertToFahrenheit. For example, 246 becomes -10 and then 16, and 50 becomes
            // 99.
            ret = Util.changeIntergerToString(celsiusConvertToFahrenheit(value));
        } else {
            ret = value >= -20 && value <= 64 ? Util.changeIntergerToString(value) : "-20";
        }
        return ret;
    }

    /**
     * Rewrites enable codes, not function values, for a power change. Passing "2" through SetKtFN
     * enables a function and "3" disables it; functions not named in a branch keep their old code.
     * The power-on branch reads mode and flags from ZD, so it reflects whatever ZD holds at call
     * time. Example: in dehumidify mode, wind speed is set to 2 and then straight to 3, which
     * leaves it disabled.
     */
    @Override
    public void SetPowerStatus(boolean PowerOn) {
        if (PowerOn) {
            SetWindSpeedFN("2");
            // Dehumidify mode, or any sleep setting other than off, disables fan speed and
            // overrides the enable just above.
            if (GetMode().equals("dehumidify") || !GetSleepMode().equals("off")) {
                SetWindSpeedFN("3");
            }
            SetSleepModeFN("2");
            // Sleep is disabled in auto and blow modes.
            if (GetMode().equals("auto") || GetMode().equals("blow")) {
                SetSleepModeFN("3");
            }
            // Enabling slot 2 here lets GetCoolModeFN below return its function value. With
            // GN_EN[2] at 0 it would read 0, and electrical heating would not be enabled in this
            // branch.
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
            // Electrical heating is enabled only in heat mode on a unit whose slot 2 value is
            // positive; otherwise its previous code stays.
            if (GetMode().equals("heat") && GetCoolModeFN() > 0) {
                SetElectricalHeatingFN("2");
            }
            if (GetMode().equals("dehumidify")) {
                SetDehumidificationModeFN("2");
            }
            // Slot 43 picks which of the two features is offered. A value of 0 enables energy
            // saving, anything else enables share, and the other one keeps its old code.
            if (GetContrlRate() == 0) {
                SetEnergyConservationFN("2");
            } else {
                SetShareFN("2");
            }
            // Blow mode, dual mode on or efficient on disables both features, overriding the step
            // above.
            if (GetMode().equals("blow") || GetDualMode().equals("1") || GetEfficient().equals("1") || GetDualMode().equals("1")) {
                SetEnergyConservationFN("3");
                SetShareFN("3");
            }
            SetEfficientFN("2");
            // Efficient is disabled while energy saving is on and in blow or auto mode.
            if (GetEnergyConservation().equals("1") || GetMode().equals("blow") || GetMode().equals("auto")) {
                SetEfficientFN("3");
            }
            SetDualModeFN("2");
            // Dual mode is disabled while share or energy saving is on, or in blow mode.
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
            // Power-off disables nearly everything. The unit switch stays enabled and RealityTime
            // gets code 4, which GetKtFN returns as is, so the clock and timer setters gated on
            // GetRealityTimeFN still build commands while the unit is off. Mode, temperature,
            // compensation, felt temperature and vertical wind keep their codes.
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
        // Raised after either branch; nothing in this class lowers it.
        needRefreshFun = true;
    }

    /**
     * Most status getters return the raw ZD string. The slot index is the only link between a
     * getter and its value, so shifting slots would break every getter after the shift.
     */
    public String GetWindSpeed() {// 风速
        return ZD[0];
    }

    public String GetSleepMode() {// 睡眠模式
        return ZD[1];
    }

    /**
     * Reads the same slot as GetSleepMode.
     */
    public String GetSleep() {// 睡眠模式
        return ZD[1];
    }

    public String GetMode() {// 主模式
        return ZD[2];
    }

    /**
     * Slot 3 holds "1" or "0" when written from this class; SetMode compares it with "1" to decide
     * whether to rewrite enable codes.
     */
    @Override
    public String GetPower() {// 开关机
        return ZD[3];
    }

    public String GetWindDirection() {// 扫风方向
        return ZD[4];
    }

    /**
     * Goes through TempratureGetTrueCode, so the result depends on the unit switch in slot 14 and
     * can differ from the raw Celsius that SetTemperature stored. With the switch on, a stored 25
     * reads back as 77.
     */
    public String GetSetingTemperature() {// 设定温度
        return TempratureGetTrueCode(ZD[5]);
    }

    public String GetHumidity() {
        return ZD[6];
    }

    /**
     * Slots 7, 8, 9 and 11 go through the same signed-byte and unit conversion. The humidity slots
     * and the compensation in slot 13 are returned raw.
     */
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
        return ZD[10];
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
     * TempratureGetTrueCode and SetTemperature read this through Util.changeStringToBoolean to
     * decide whether values are shown and accepted in Fahrenheit.
     */
    public String GetTemperatureValueSwitch() {// 设定温度摄氏℃1华氏F
        return ZD[14];
    }

    public String GetGeneralTimingShutdownValue() {
        return ZD[15];
    }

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
     * A getter with a side effect: when slot 15's function reads 0, it overwrites slot 25 from the
     * slot 26 flag. A mode stored by SetVerticalWind is then replaced by sweep or fixed on the
     * next read.
     */
    public String GetVerticalWindMode() {// 扫风方向
        if (GetVerticalWindModeNum() == 0) {
            if (Util.changeStringToBoolean(GetVerticalWindContrl())) {
                ZD[25] = "sweep";// 扫风
            } else {
                ZD[25] = "fixed";// 固定风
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
     * No method in this class writes slots 49 through 179, so these values change only from
     * outside this class.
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
     * Environment and condenser temperatures are converted like the indoor ones, while the exhaust
     * pair in slots 72 and 73 is returned raw.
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

    public String GetScreenLuminance() {
        return ZD[180];
    }

    /**
     * Slot 181 is the on/off flag of the general timer. SetGeneralTimingShutdown writes it and
     * SetPower clears it on switch-off; the timer value itself is in slot 15.
     */
    public String GetGeneralTimingShutdown() {
        return ZD[181];
    }

    /**
     * Decodes one control string into GN or GN_EN. "0" and "1" write the function value, "2" and
     * "3" enable and disable, "4" writes enable code 4, and any other number is stored as the
     * function value. A function value of 2, 3 or 4 therefore cannot be written here, and a
     * non-numeric string throws NumberFormatException.
     */
    private void SetKtFN(String value, int newpostion) {
        if (value.equals("0")) {// 功能关闭
            GN[newpostion] = 0;
        } else if (value.equals("1")) {// 关闭-->开启
            GN[newpostion] = 1;
        } else if (value.equals("2")) {// 开启
            GN_EN[newpostion] = 1;
        } else if (value.equals("3")) {// 开启-->关闭
            GN_EN[newpostion] = 0;
        } else if (value.equals("4")) {// 关闭后不能再开启
            GN_EN[newpostion] = 4;
        } else {
            GN[newpostion] = Integer.valueOf(value);
        }
    }

    // 真實值獲取
    private int GetKtFN(int newpostion) {
        // A function reads as its value only while that value is positive and its enable code is 1
        // to 3. An enable code of 4 or more is returned in place of the value, and anything else
        // reads as 0. Example: GN 1 with GN_EN 0 gives 0, and GN 0 with GN_EN 4 gives 4.
        int ret = 0;
        if (GN[newpostion] > 0 && GN_EN[newpostion] > 0 && GN_EN[newpostion] < 4) {
            ret = GN[newpostion];
        } else if (GN_EN[newpostion] >= 4) {
            ret = GN_EN[newpostion];
        } else {
            ret = 0;
        }
        return ret;
    }

    // true 返回初始值，false 返回开启状态值
    private int GetKtFN(boolean GN_Show, int newpostion) {
        // Nothing is combined here: true returns the raw function value and false the raw enable
        // code. GetMuteFN(true) can therefore return a positive value while mute is disabled.
        int ret = 0;
        if (GN_Show) {
            ret = GN[newpostion];
        } else {
            ret = GN_EN[newpostion];
        }
        return ret;
    }

    /**
     * The function getters below read through GetKtFN(int), so a disabled function reads 0.
     * Setters treat a positive result as permission to act.
     */
    public int GetWindSpeedNum() {// 风速档位方式
        return GetKtFN(0);
    }

    public int GetSleepModeFN() {// 睡眠功能
        return GetKtFN(1);
    }

    /**
     * Slot 2 is also the one SetModeFN enables. SetMode and SetPowerStatus require a positive
     * value here before allowing heat-related settings.
     */
    public int GetCoolModeFN() {// 是否协冷修热
        return GetKtFN(2);
    }

    @Override
    public int GetPowerFN() {// 开关机
        return GetKtFN(3);
    }

    public int GetWindDirectionFN() {// 上下扫风方向功能
        return GetKtFN(4);
    }

    public int GetTemperatureFN() {// 制冷温度设定
        return GetKtFN(5);
    }

    public int GetHumidityFN() {// 加湿器湿度设定
        return GetKtFN(6);
    }

    public int GetSomatosensoryRealityTemperatureFN() {// 体感温度
        return GetKtFN(8);
    }

    public int GetTemperatureCompensationFN() {
        return GetKtFN(9);
    }

    public int GetTemperatureValueSwitchFN() {// 设定温度摄氏℃1华氏F
        return GetKtFN(12);
    }

    public int GetGeneralTimingShutdownFN() {// 通用定时关机
        return GetKtFN(13);
    }

    public int GetRealityTimeFN() {// 对时差
        return GetKtFN(14);
    }

    public int GetVerticalWindModeNum() {// 上下扫风方式
        return GetKtFN(15);
    }

    public int GetVerticalWindFN() {// 上下扫风功能
        return GetKtFN(16);
    }

    public int GetHorizontalWindFN() {// 左右扫风功能
        return GetKtFN(17);
    }

    public int GetNatureWindFN() {// 自然风功能
        return GetKtFN(18);
    }

    public int GetElectricalHeatingFN() {// 电加热功能
        return GetKtFN(19);
    }

    public int GetDehumidificationModeFN() {// 除湿模式
        return GetKtFN(20);
    }

    public int GetEnergyConservationFN() {// 节能
        return GetKtFN(21);
    }

    public int GetShareFN() {// 共享
        return GetKtFN(22);
    }

    public int GetEfficientFN() {// 高效
        return GetKtFN(23);
    }

    public int GetDualModeFN() {// 双模
        return GetKtFN(24);
    }

    public int GetFreshnessFN() {// 保鲜
        return GetKtFN(25);
    }

    public int GetFreshAirFN() {// 新风机
        return GetKtFN(26);
    }

    public int GetClernIndoorFN() {// 除尘（室内）
        return GetKtFN(27);
    }

    public int GetClernOutdoorFN() {// 除尘（室外）
        return GetKtFN(28);
    }

    public int GetSmartEyeFN() {// Smart eye
        return GetKtFN(29);
    }

    public int GetMuteFN() {// 静音
        return GetKtFN(30);
    }
    
    public int GetMuteFN(boolean initGN) {// 静音
        return GetKtFN(initGN,30);
    }

    public int GetVoiceFN() {// 语音
        return GetKtFN(31);
    }

    public int GetClernSmokeFN() {// 杀菌
        return GetKtFN(32);
    }

    public int GetBackgroundLampFN() {// 背景灯
        return GetKtFN(33);
    }

    public int GetScreenFN() {// 数码管（亮度）
        return GetKtFN(34);
    }

    public int GetLEDFN() {// LED
        return GetKtFN(35);
    }

    public int GetIndoorOutdoorSwitchFN() {// 内外机1更此功能
        return GetKtFN(36);
    }

    public int GetIndoorFilterClearFN() {// 滤网杂订
        return GetKtFN(37);
    }

    /**
     * Slots 38 and 39 gate the left and right outlets in SetHorizontalWind; neither has an enable
     * setter in this class.
     */
    public int GetLeftFanContrlFN() {// 左出风口
        return GetKtFN(38);
    }

    public int GetRightFanContrlFN() {// 右出风口
        return GetKtFN(39);
    }

    /**
     * Slot 43 has no setter in this class; SetPowerStatus reads it to choose between energy saving
     * and share.
     */
    public int GetContrlRate() {// 控制频率
        return GetKtFN(43);
    }

    /**
     * The private setters below only forward a control string to SetKtFN at a fixed slot. Callers
     * pass "2" or "3", so these calls change enable codes rather than values.
     */
    private void SetWindSpeedFN(String value) {// 风速档位方式
        SetKtFN(value, 0);
    }

    private void SetSleepModeFN(String value) {// 睡眠功能
        SetKtFN(value, 1);
    }

    /**
     * Writes function slot 2, which GetCoolModeFN reads; it does not touch the mode status in
     * ZD[2].
     */
    private void SetModeFN(String value) {// 是否协冷修热
        SetKtFN(value, 2);
    }

    private void SetPowerFN(String value) {// 开关机
        SetKtFN(value, 3);
    }

    private void SetTemperatureFN(String value) {// 制冷温度设定
        SetKtFN(value, 5);
    }

    private void SetHumidityFN(String value) {// 加湿器湿度设定
        SetKtFN(value, 6);
    }

    private void setSomatosensoryRealityTemperatureFN(String value) {// 体感温度
        SetKtFN(value, 8);
    }

    private void SetTemperatureCompensationFN(String value) {
        SetKtFN(value, 9);
    }

    private void SetTemperatureValueSwitchFN(String value) {// 设定温度摄氏℃1华氏F
        SetKtFN(value, 12);
    }

    private void SetGeneralTimingShutdownFN(String value) {// 通用定时关机
        SetKtFN(value, 13);
    }

    private void SetRealityTimeFN(String value) {// 对时差
        SetKtFN(value, 14);
    }

    private void SetVerticalWindFN(String value) {// 上下扫风功能
        SetKtFN(value, 16);
    }

    private void SetHorizontalWindFN(String value) {// 左右扫风功能
        SetKtFN(value, 17);
    }

    private void SetNatureWindFN(String value) {// 自然风功能
        SetKtFN(value, 18);
    }

    private void SetElectricalHeatingFN(String value) {// 电加热功能
        SetKtFN(value, 19);
    }

    private void SetDehumidificationModeFN(String value) {// 除湿模式
        SetKtFN(value, 20);
    }

    private void SetEnergyConservationFN(String value) {// 节能
        SetKtFN(value, 21);
    }

    private void SetShareFN(String value) {// 共享
        SetKtFN(value, 22);
    }

    private void SetEfficientFN(String value) {// 高效
        SetKtFN(value, 23);
    }

    private void SetDualModeFN(String value) {// 双模
        SetKtFN(value, 24);
    }

    private void SetFreshnessFN(String value) {// 保鲜
        SetKtFN(value, 25);
    }

    private void SetFreshAirFN(String value) {// 新风机
        SetKtFN(value, 26);
    }

    private void SetClernIndoorFN(String value) {// 除尘（室内）
        SetKtFN(value, 27);
    }

    private void SetClernOutdoorFN(String value) {// 除尘（室外）
        SetKtFN(value, 28);
    }

    private void SetSmartEyeFN(String value) {// Smart eye
        SetKtFN(value, 29);
    }

    private void SetMuteFN(String value) {// 静音
        SetKtFN(value, 30);
    }

    private void SetVoiceFN(String value) {// 语音
        SetKtFN(value, 31);
    }

    private void SetClernSmokeFN(String value) {// 杀菌
        SetKtFN(value, 32);
    }

    private void SetBackgroundLampFN(String value) {// 背景灯
        SetKtFN(value, 33);
    }

    private void SetScreenFN(String value) {// 数码管（亮度）
        SetKtFN(value, 34);
    }

    private void SetLEDFN(String value) {// LED
        SetKtFN(value, 35);
    }

    private void SetIndoorOutdoorSwitchFN(String value) {// 内外机1更此功能
        SetKtFN(value, 36);
    }

    private void SetIndoorFilterClearFN(String value) {// 滤网杂订
        SetKtFN(value, 37);
    }

    /**
     * Returns a KTFL command for a new fan speed, or an empty string for a null speed, for mute in
     * auto mode and for auto in blow mode. Choosing a speed also clears sleep and efficient in ZD
     * and writes the mute flag. The command carries the same values in order: speed, off, 0, mute
     * flag, isDirect.
     */
    public String SetWindSpeed(String WindSpeed_value, boolean isDirect) {
        String key = "";
        if (WindSpeed_value != null) {
            // Dehumidify forces auto speed and disables the speed function, then falls through, so
            // the command carries auto whatever speed was asked for.
            if (GetMode().equals("dehumidify")) {// 除湿
                WindSpeed_value = "auto";
                SetWindSpeedFN("3");
                needRefreshData = true;
            }
            // Mute is refused in auto mode: the refresh flag is raised but nothing is sent.
            if (GetMode().equals("auto") && WindSpeed_value.equals("mute")) {
                key = "";
                needRefreshData = true;
            } else if (GetMode().equals("blow") && WindSpeed_value.equals("auto")) {
                key = "";
            } else {
                boolean Mute = false;
                if (WindSpeed_value.equals("mute")) {
                    Mute = true;
                }
                needRefreshData = true;// 刷新数据
                ZD[0] = WindSpeed_value;
                ZD[1] = "off";
                ZD[32] = "0";
                ZD[39] = Util.changeBooleanToString(Mute);
                key = "AT+KTFL=" + dev_applianceId + "," + WindSpeed_value + ","
                        + "off,0," + Util.changeBooleanToString(Mute) + ","
                        + Util.changeBooleanToString(isDirect) + "\r\n";
            }
        }
        return key;
    }

    /**
     * Needs a positive sleep function value; in auto or blow mode it disables sleep and sends
     * nothing. Otherwise sleep is tied to the fan: any value other than off sets weak speed and
     * leaves the speed function disabled, while off restores auto speed and re-enables it.
     * Example: a value s other than off yields AT+KTSM=<id>,s,weak,0,0,<isDirect>\r\n.
     */
    public String SetSleepMode(String value, boolean isDirect) {
        String key = "";
        String speed = "auto";// 自动风
        if (value != null) {
            if (GetSleepModeFN() > 0) {
                if (GetMode().equals("auto")) {
                    SetSleepModeFN("3");
                    ZD[1] = "off";
                    needRefreshData = true;
                    key = "";
                } else if (GetMode().equals("blow")) {
                    SetSleepModeFN("3");
                    ZD[1] = "off";
                    needRefreshData = true;
                    key = "";
                } else {
                    SetWindSpeedFN("3");
                    if (value.equals("off")) {
                        SetWindSpeedFN("2");
                    } else {
                        speed = "weak";// 弱风
                    }
                    needRefreshData = true;
                    ZD[0] = speed;
                    ZD[1] = value;
                    ZD[32] = "0";
                    ZD[39] = "0";
                    key = "AT+KTSM=" + dev_applianceId + "," + value + ","
                            + speed + ",0,0," + Util.changeBooleanToString(isDirect) + "\r\n";
                }
            }
        }
        return key;
    }

    /**
     * Builds a KTYX command that sets the mode together with a default speed and temperature, and
     * resets related ZD slots to match. When the unit is powered it also rewrites enable codes for
     * the new mode. When it is off only ZD changes, and SetPower(true) later recomputes the codes
     * through SetPowerStatus(true).
     */
    public String SetMode(String value, boolean isDirect) {
        String key = "";
        String speed = "auto";// 自动风
        String temperature = "25";
        // Raised before the null check and the heat refusal, so even a call that returns an empty
        // string marks data for refresh.
        needRefreshData = true;
        if (value != null) {
            if (GetPower().equals("1")) {
                if (value.equals("heat")) {
                    // Heat is refused on a powered unit whose slot 2 value is 0, and no ZD slot
                    // changes.
                    if (GetCoolModeFN() == 0) {
                        return "";
                    }
                }
                // Common reset for every powered mode change: speed enabled, sleep and electrical
                // heating disabled, and dual, temperature, efficient, energy saving, share and
                // mute enabled. The per-mode blocks below then narrow this.
                SetDehumidificationModeFN("3");
                SetWindSpeedFN("2");
                SetSleepModeFN("3");
                SetElectricalHeatingFN("3");
                SetDualModeFN("2");
                SetTemperatureFN("2");
                SetEfficientFN("2");
                SetEnergyConservationFN("2");
                SetShareFN("2");
                SetMuteFN("2");
                // Status reset matching the command's fixed fields: auto speed, sleep off, 25
                // degrees, and heating, efficient and mute cleared.
                ZD[0] = "auto";
                ZD[1] = "off";
                ZD[5] = "25";
                ZD[29] = "0";
                ZD[32] = "0";
                ZD[39] = "0";

                // Cool defaults to 26 degrees. Sleep stays disabled from the reset unless cool,
                // heat or dehumidify re-enables it.
                if (value.equals("cool")) {
                    temperature = "26";
                    ZD[5] = "26";
                    SetSleepModeFN("2");
                }

                // The inner check always passes here, because heat without slot 2 has already
                // returned. Heat sets 23 degrees and enables sleep and electrical heating.
                if (value.equals("heat")) {
                    if (GetCoolModeFN() > 0) {
                        temperature = "23";
                        ZD[5] = "23";
                        SetSleepModeFN("2");
                        SetElectricalHeatingFN("2");
                    }

                }

                // Blow runs at middle speed and disables temperature, dual, efficient, energy
                // saving and share.
                if (value.equals("blow")) {
                    speed = "middle";// 中风
                    ZD[0] = "middle";
                    SetDualModeFN("3");
                    SetTemperatureFN("3");
                    SetEfficientFN("3");
                    SetEnergyConservationFN("3");
                    SetShareFN("3");
                }
                if (value.equals("dehumidify")) {
                    SetDehumidificationModeFN("2");
                    SetSleepModeFN("2");
                    SetWindSpeedFN("3");
                }

                if (value.equals("auto")) {
                    SetMuteFN("3");
                    SetEfficientFN("3");
                }

            } else {
                // Unpowered branch: only ZD changes. Heat on a unit whose slot 2 is 0 is not
                // refused here; it keeps 25 degrees and the command is still built.
                ZD[0] = "auto";
                ZD[1] = "off";
                ZD[5] = "25";
                ZD[29] = "0";
                ZD[32] = "0";
                ZD[39] = "0";

                if (value.equals("cool")) {
                    temperature = "26";
                    ZD[5] = "26";
                }
                if (value.equals("heat")) {
                    if (GetCoolModeFN() > 0) {
                        temperature = "23";
                        ZD[5] = "23";
                    }
                }

                if (value.equals("blow")) {
                    speed = "middle";// 中风
                    ZD[0] = "middle";
                }

                if (value.equals("dehumidify")) {
                }

                if (value.equals("auto")) {
                }
            }
            // Example: cool yields AT+KTYX=<id>,cool,auto,26,0,0,off,0,auto,<isDirect>\r\n, with
            // cool stored in slot 2 and auto in slot 24.
            ZD[2] = value;
            ZD[24] = "auto";
            key = "AT+KTYX=" + dev_applianceId + "," + value + "," + speed + ","
                    + temperature + ",0,0," + "off,0,auto,"
                    + Util.changeBooleanToString(isDirect) + "\r\n";
        }
        return key;
    }

    /**
     * Returns an empty string when the power function reads 0, but still raises the refresh flag.
     * Switching on recomputes the enable codes from the current mode and marks slot 3 as on; the
     * command matches the power-on form of DirctSetPower.
     */
    @Override
    public String SetPower(boolean value, boolean isDirect) {
        String key = "";
        needRefreshData = true;
        if (GetPowerFN() > 0) {
            if (value) {
                SetPowerStatus(true);
                ZD[3] = "1";
                key = "AT+KTKJ=" + dev_applianceId + "," + Util.changeBooleanToString(value) + ","
                        + Util.changeBooleanToString(isDirect) + "\r\n";
            } else {
                // Power off also clears the general timer, timed shutdown, efficient, sleep,
                // heating, energy saving, share, sterilise and dual mode. The command carries the
                // zero fields of DirctSetPower's power-off form, isDirect last.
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
                key = "AT+KTKJ=" + dev_applianceId + "," + Util.changeBooleanToString(value) + ","
                        + "0,0,0,off,0,0,0,0,0,0,0,"
                        + Util.changeBooleanToString(isDirect) + "\r\n";
            }
        }
        return key;
    }

    /**
     * Sets power, mode, speed, temperature and mute in one KTSBOX command, with no function or
     * mode checks. Mute replaces the given speed with mute in both ZD and the command. The
     * temperature is stored and sent as given, with no Fahrenheit conversion, and homecontrol goes
     * into the command without being stored.
     */
    public String SetKtSBox(boolean Power, String Mode, String WindSpeed_value, int temperature, boolean Mute, String homecontrol,
            boolean isDirect) {
        String key = "";
        if (Mute) WindSpeed_value = "mute";
        ZD[0]  = WindSpeed_value;// 风速
        ZD[2]  = Mode;// 模式
        ZD[3]  = Util.changeBooleanToString(Power);// 开关机
        ZD[5]  = String.valueOf(temperature);//温度
        ZD[39] = Util.changeBooleanToString(Mute);// 静音
        key = "AT+KTSBOX=" + dev_applianceId  + "," + Util.changeBooleanToString(Power) + "," + Mode + "," + WindSpeed_value + "," + temperature + "," + Util.changeBooleanToString(Mute)  + "," + homecontrol + "," + Util.changeBooleanToString(isDirect) +  "\r\n";
        return key;
    }


    /**
     * Gated on function slot 4; stores the flag in status slot 4 and sends it as KTFX.
     */
    public String SetWindDirection(boolean value, boolean isDirect) {
        String key = "";
        if (GetWindDirectionFN() > 0) {
            ZD[4] = Util.changeBooleanToString(value);
            key = "AT+KTFX=" + dev_applianceId + "," + Util.changeBooleanToString(value) + ","
                    + Util.changeBooleanToString(isDirect) + "\r\n";
        }
        return key;
    }

    /**
     * Sends the set point in Celsius. In blow mode it disables temperature, resets slot 5 to 25
     * and sends nothing. With the unit switch on, the input is read as Fahrenheit and snapped
     * through the tables: 77 and 78 are both sent as 25. With the switch off, the value is stored
     * and sent unchanged, with no range check.
     */
    public String SetTemperature(int value, boolean isDirect) {
        String key = "";
        if (GetTemperatureFN() > 0) {
            if (GetMode().equals("blow")) {
                SetTemperatureFN("3");
                ZD[5]="25";
                needRefreshData = true;
                key = "";
            } else {
                if (Util.changeStringToBoolean(GetTemperatureValueSwitch())) {
                    value = fahrenheitConvertToCelsius(value);
                }
                ZD[5] = String.valueOf(value);// 最原始制冷温度
                key = "AT+KTWD=" + dev_applianceId + "," + String.valueOf(value) + ","
                        + Util.changeBooleanToString(isDirect) + "\r\n";
            }
        }
        return key;
    }

    /**
     * Gated on function slot 6; the humidity value is stored raw in slot 6 and sent as KTSD.
     */
    public String SetHumidity(int value, boolean isDirect) {
        String key = "";
        if (GetHumidityFN() > 0) {
            ZD[6] = String.valueOf(value);
            key = "AT+KTSD=" + dev_applianceId + "," + String.valueOf(value) + ","
                    + Util.changeBooleanToString(isDirect) + "\r\n";
        }
        return key;
    }

    /**
     * Stores the measured and compensation values unconverted in slots 7 and 11, and the on flag
     * in slot 12. The getters for slots 7 and 11 then apply the signed-byte and unit conversion.
     * KTTG carries flag, real, value, isDirect.
     */
    public String setSomatosensoryRealityTemperature(boolean status, int real, int value, boolean isDirect) {
        String key = "";
        if (GetSomatosensoryRealityTemperatureFN() > 0) {
            ZD[7] = String.valueOf(real);// 体感温度
            ZD[11] = String.valueOf(value);
            ZD[12] = Util.changeBooleanToString(status);
            key = "AT+KTTG=" + dev_applianceId + "," + Util.changeBooleanToString(status) + ","
                    + String.valueOf(real) + "," + String.valueOf(value) + ","
                    + Util.changeBooleanToString(isDirect) + "\r\n";
        }
        return key;
    }

    public String SetTemperatureCompensation(int value, boolean isDirect) {
        String key = "";
        if (GetTemperatureCompensationFN() > 0) {
            ZD[13] = String.valueOf(value);
            key = "AT+KTWDBC=" + dev_applianceId + "," + String.valueOf(value) + ","
                    + Util.changeBooleanToString(isDirect) + "\r\n";
        }
        return key;
    }

    /**
     * Changing slot 14 changes how every converted temperature getter renders and how
     * SetTemperature reads its input. Stored values are not rewritten.
     */
    public String SetTemperatureValueSwitch(boolean value, boolean isDirect) {// 设定温度摄氏℃1华氏F
        String key = "";
        if (GetTemperatureValueSwitchFN() > 0) {
            ZD[14] = Util.changeBooleanToString(value);
            key = "AT+KTHS=" + dev_applianceId + "," + Util.changeBooleanToString(value) + ","
                    + Util.changeBooleanToString(isDirect) + "\r\n";
        }
        return key;
    }

    /**
     * A null time returns empty. Otherwise slot 15 keeps the time string and slot 181 the flag,
     * and KTGTT sends the flag, then the time.
     */
    public String SetGeneralTimingShutdown(boolean value, String time, boolean isDirect) {// 通用关机
        String key = "";
        if (time != null) {
            if (GetGeneralTimingShutdownFN() > 0) {
                ZD[15] = time;
                ZD[181] = Util.changeBooleanToString(value);
                key = "AT+KTGTT=" + dev_applianceId + "," + (Util.changeBooleanToString(value) + "," + time)
                        + "," + Util.changeBooleanToString(isDirect) + "\r\n";
            }
        }
        return key;
    }

    /**
     * Only builds KTSS with hour, then minute; no ZD slot is updated, so GetRealityHour and
     * GetRealityMinute keep their old values. Code 4 from the power-off pattern still passes the
     * gate.
     */
    public String SetRealityTime(String hour, String minute, boolean isDirect) {
        String key = "";
        if (hour != null && minute != null) {
            if (GetRealityTimeFN() > 0) {
                key = "AT+KTSS=" + dev_applianceId + "," + (hour + "," + minute) + ","
                        + Util.changeBooleanToString(isDirect) + "\r\n";
            }
        }
        return key;
    }

    /**
     * Requires the current and boot hour and minute to be non-null; the remaining hour and minute
     * are not checked. Slots 19 and 20 get the remaining time and slot 18 the flag. KTKT carries
     * flag, boot hour, boot minute, current hour, current minute.
     */
    public String SetRealityTimeBoot(boolean value, String Realityhour, String Realityminute, String boothour, String bootminute, String remaininghour,
            String reminaingminute, boolean isDirect) {
        String key = "";
        if (Realityminute != null && Realityhour != null && boothour != null && bootminute != null) {
            if (GetRealityTimeFN() > 0) {
                ZD[20] = reminaingminute;
                ZD[19] = remaininghour;
                ZD[18] = Util.changeBooleanToString(value);
                key = "AT+KTKT=" + dev_applianceId + "," + (Util.changeBooleanToString(value) + "," + boothour + ","
                        + bootminute + "," + Realityhour + "," + Realityminute) + ","
                        + Util.changeBooleanToString(isDirect) + "\r\n";
            }
        }
        return key;
    }

    /**
     * Mirrors SetRealityTimeBoot for switch-off: the remaining time goes to slots 22 and 23 and
     * the flag to slot 21. KTGT carries flag, shutdown hour and minute, then the current hour and
     * minute.
     */
    public String SetRealityTimeShutdown(boolean value, String Realityhour, String Realityminute, String shutdown_hour, String shutdown_minute, String remaininghour, String remaininggminute,
            boolean isDirect) {
        String key = "";
        if (Realityminute != null && Realityhour != null && shutdown_hour != null && shutdown_minute != null) {
            if (GetRealityTimeFN() > 0) {
                ZD[23] = remaininggminute;
                ZD[22] = remaininghour;
                ZD[21] = Util.changeBooleanToString(value);
                key = "AT+KTGT=" + dev_applianceId + "," + (Util.changeBooleanToString(value) + "," + shutdown_hour + ","
                        + shutdown_minute + "," + Realityhour + "," + Realityminute) + ","
                        + Util.changeBooleanToString(isDirect) + "\r\n";
            }
        }
        return key;
    }

    /**
     * Only acts in dehumidify mode. In any other mode it disables the function, sets slot 24 to 0
     * and sends nothing. SetMode resets slot 24 to auto on every mode change.
     */
    public String SetDehumidificationMode(String value, boolean isDirect) {// 除湿模式
        String key = "";
        if (value != null) {
            if (GetDehumidificationModeFN() > 0) {
                if (!GetMode().equals("dehumidify")) {
                    SetDehumidificationModeFN("3");
                    ZD[24] = "0";
                    needRefreshData = true;
                    key = "";
                } else {
                    ZD[24] = value;
                    key = "AT+KTCS=" + dev_applianceId + "," + value + ","
                            + Util.changeBooleanToString(isDirect) + "\r\n";
                }
            }
        }
        return key;
    }

    /**
     * Gated on function slot 16. Slot 25 gets the mode and slot 26 the flag, though
     * GetVerticalWindMode may later rewrite slot 25 from that flag.
     */
    public String SetVerticalWind(String mode, boolean value, boolean isDirect) {
        String key = "";
        if (mode != null) {
            if (GetVerticalWindFN() > 0) {
                ZD[25] = mode;
                ZD[26] = Util.changeBooleanToString(value);
                key = "AT+KTVF=" + dev_applianceId + "," + (mode + "," + Util.changeBooleanToString(value)) + ","
                        + Util.changeBooleanToString(isDirect) + "\r\n";
            }
        }
        return key;
    }

    /**
     * Left and right outlets are forced off when slots 38 and 39 read 0, before ZD and the KTHFM
     * command are written. The command therefore never requests an outlet whose function reads 0.
     */
    public String SetHorizontalWind(boolean enable, boolean leftwind, boolean rightwind, boolean isDirect) {
        String key = "";
        if (GetHorizontalWindFN() > 0) {// 左右扫风功能
            if (GetLeftFanContrlFN() == 0) {
                leftwind = false;
            }
            if (GetRightFanContrlFN() == 0) {
                rightwind = false;
            }
            ZD[47] = Util.changeBooleanToString(leftwind);
            ZD[48] = Util.changeBooleanToString(rightwind);
            ZD[27] = Util.changeBooleanToString(enable);
            key = "AT+KTHFM=" + dev_applianceId + "," + (Util.changeBooleanToString(enable) + "," + Util.changeBooleanToString(leftwind)
                    + "," + Util.changeBooleanToString(rightwind)) + "," + Util.changeBooleanToString(isDirect) + "\r\n";
        }
        return key;
    }

    public String SetNatureWind(boolean value, boolean isDirect) {
        String key = "";
        if (GetNatureWindFN() > 0) {// 自然风功能
            ZD[28] = Util.changeBooleanToString(value);
            key = "AT+KTZRF=" + dev_applianceId + "," + Util.changeBooleanToString(value) + ","
                    + Util.changeBooleanToString(isDirect) + "\r\n";
        }
        return key;
    }

    /**
     * Only acts in heat mode; in any other mode it disables heating, clears slot 29 and sends
     * nothing.
     */
    public String SetElectricalHeating(boolean value, boolean isDirect) {// 电加热
        String key = "";
        if (GetElectricalHeatingFN() > 0) {
            if (!GetMode().equals("heat")) {
                SetElectricalHeatingFN("3");
                ZD[29] = "0";
                needRefreshData = true;
                key = "";
            } else {
                ZD[29] = Util.changeBooleanToString(value);
                key = "AT+KTDR=" + dev_applianceId + "," + Util.changeBooleanToString(value) + ","
                        + Util.changeBooleanToString(isDirect) + "\r\n";
            }
        }

        return key;
    }

    /**
     * In blow mode, or with dual mode on, both energy saving and share are disabled and nothing is
     * sent. Otherwise it stores the flag, clears efficient in slot 32 and sends KTJN with a fixed
     * 0 before isDirect.
     */
    public String SetEnergyConservation(boolean value, boolean isDirect) {// 节能
        String key = "";
        if (GetEnergyConservationFN() > 0) {
            needRefreshData = true;
            if (GetMode().equals("blow")) {
                SetEnergyConservationFN("3");
                SetShareFN("3");
                ZD[30] = "0";
                key = "";
            } else if (GetDualMode().equals("1")) {
                SetEnergyConservationFN("3");
                SetShareFN("3");
                ZD[30] = "0";
                key = "";
            } else {
                ZD[30] = Util.changeBooleanToString(value);
                ZD[32] = "0";
                key = "AT+KTJN=" + dev_applianceId + "," + Util.changeBooleanToString(value) + ","
                        + "0," + Util.changeBooleanToString(isDirect) + "\r\n";
            }
        }
        return key;
    }

    /**
     * Same rules as SetEnergyConservation, but for slot 31 and KTBY; a refusal here also disables
     * both features.
     */
    public String SetShare(boolean value, boolean isDirect) {// 共享
        String key = "";
        if (GetShareFN() > 0) {
            needRefreshData = true;
            if (GetMode().equals("blow")) {
                SetEnergyConservationFN("3");
                SetShareFN("3");
                ZD[31] = "0";
                key = "";
            } else if (GetDualMode().equals("1")) {
                SetEnergyConservationFN("3");
                SetShareFN("3");
                ZD[31] = "0";
                key = "";
            } else {
                ZD[31] = Util.changeBooleanToString(value);
                ZD[32] = "0";
                key = "AT+KTBY=" + dev_applianceId + "," + Util.changeBooleanToString(value) + ","
                        + "0," + Util.changeBooleanToString(isDirect) + "\r\n";

            }
        }
        return key;
    }

    /**
     * Same as SetEfficient, except that turning it on also moves the stored set point to 16 in
     * cool mode or 32 in heat mode. Those temperatures stay local, because the KTGXex command
     * carries no temperature.
     */
    public String setExportSalesEfficient(boolean value, boolean isDirect) {
        String key = "";
        if (GetEfficientFN() > 0) {
            if (GetMode().equals("blow")) {
                SetEfficientFN("3");
                ZD[32] = "0";
                needRefreshData = true;
                key = "";
            } else if (GetMode().equals("auto")) {
                SetEfficientFN("3");
                ZD[32] = "0";
                needRefreshData = true;
                key = "";
            } else {
                if (value) {
                    if (GetMode().equals("cool")) {
                        ZD[5] = "16";
                    } else if (GetMode().equals("heat")) {
                        ZD[5] = "32";
                    }
                }
                if (value) {
                    needRefreshData = true;
                }
                ZD[32] = Util.changeBooleanToString(value);
                ZD[39] = "0";
                ZD[0] = "auto";
                ZD[1] = "off";
                ZD[30] = "0";
                ZD[31] = "0";
                key = "AT+KTGXex=" + dev_applianceId + "," + Util.changeBooleanToString(value) + "," + "0," + "auto," + "off,0," + "0," + Util.changeBooleanToString(isDirect) + "\r\n";
            }
        }
        return key;
    }

    /**
     * Refused in blow and auto mode, where efficient is disabled. Otherwise it clears mute, energy
     * saving and share, and sets auto speed and sleep off in ZD. It sends KTGXex with flag, 0,
     * auto, off, 0, 0, isDirect, and raises the refresh flag only when turning on.
     */
    public String SetEfficient(boolean value, boolean isDirect) {//高效
        String key = "";
        if (GetEfficientFN() > 0) {
            if (GetMode().equals("blow")) {
                SetEfficientFN("3");
                ZD[32] = "0";
                needRefreshData = true;
                key = "";
            } else if (GetMode().equals("auto")) {
                SetEfficientFN("3");
                ZD[32] = "0";
                needRefreshData = true;
                key = "";
            } else {
                if (value) {
                    needRefreshData = true;
                }
                ZD[32] = Util.changeBooleanToString(value);
                ZD[39] = "0";
                ZD[0] = "auto";
                ZD[1] = "off";
                ZD[30] = "0";
                ZD[31] = "0";
                key = "AT+KTGXex=" + dev_applianceId + "," + Util.changeBooleanToString(value) + "," + "0," + "auto," + "off,0," + "0," + Util.changeBooleanToString(isDirect) + "\r\n";
            }
        }
        return key;
    }


    /**
     * Refused in blow mode. Turning on disables energy saving and share and clears their slots,
     * but only for those whose function reads positive at that moment. Turning off re-enables both
     * without touching their slots. KTDM carries the flag and two fixed zeros.
     */
    public String SetDualMode(boolean value, boolean isDirect) {// 双模
        String key = "";
        if (GetDualModeFN() > 0) {
            needRefreshData = true;
            if (GetMode().equals("blow")) {
                SetDualModeFN("3");
                ZD[33] = "0";
                key = "";
            } else {
                if (GetEnergyConservationFN() > 0 && value) {
                    SetEnergyConservationFN("3");
                    ZD[30] = "0";
                }
                if (GetShareFN() > 0 && value) {
                    SetShareFN("3");
                    ZD[31] = "0";
                }
                if (!value) {
                    SetEnergyConservationFN("2");
                    SetShareFN("2");
                }
                ZD[33] = Util.changeBooleanToString(value);
                key = "AT+KTDM=" + dev_applianceId + "," + Util.changeBooleanToString(value) + "," + "0,"
                        + "0," + Util.changeBooleanToString(isDirect) + "\r\n";
            }
        }
        return key;
    }

    /**
     * The toggles from here to SetIndoorFilterClear share one pattern: gate on the function slot,
     * store the flag in its status slot, and send a one-flag command.
     */
    public String SetFreshness(boolean value, boolean isDirect) {// 保鲜
        String key = "";
        if (GetFreshnessFN() > 0) {
            ZD[34] = Util.changeBooleanToString(value);
            key = "AT+KTJH=" + dev_applianceId + "," + Util.changeBooleanToString(value) + ","
                    + Util.changeBooleanToString(isDirect) + "\r\n";
        }
        return key;
    }

    public String SetFreshAir(boolean value, boolean isDirect) {// 新风
        String key = "";
        if (GetFreshAirFN() > 0) {
            ZD[35] = Util.changeBooleanToString(value);
            key = "AT+KTHF=" + dev_applianceId + "," + Util.changeBooleanToString(value) + ","
                    + Util.changeBooleanToString(isDirect) + "\r\n";
        }
        return key;
    }

    public String SetClernIndoor(boolean value, boolean isDirect) {// 室内除尘
        String key = "";
        if (GetClernIndoorFN() > 0) {
            ZD[36] = Util.changeBooleanToString(value);
            key = "AT+KTQJ=" + dev_applianceId + "," + Util.changeBooleanToString(value) + ","
                    + Util.changeBooleanToString(isDirect) + "\r\n";
        }
        return key;
    }

    public String SetClernOutdoor(boolean value, boolean isDirect) {// 室外除尘
        String key = "";
        if (GetClernOutdoorFN() > 0) {
            ZD[37] = Util.changeBooleanToString(value);
            key = "AT+KTSWQJ=" + dev_applianceId + "," + Util.changeBooleanToString(value) + ","
                    + Util.changeBooleanToString(isDirect) + "\r\n";
        }
        return key;
    }

    public String SetSmartEye(boolean value, boolean isDirect) {
        String key = "";
        if (GetSmartEyeFN() > 0) {
            ZD[38] = Util.changeBooleanToString(value);
            key = "AT+KTZN=" + dev_applianceId + "," + Util.changeBooleanToString(value) + ","
                    + Util.changeBooleanToString(isDirect) + "\r\n";
        }
        return key;
    }

    /**
     * Refused in auto mode, where mute is disabled. Otherwise the speed slot becomes mute, sleep
     * and efficient are cleared, and KTJY carries flag, 0, off, mute, isDirect.
     */
    public String SetMute(boolean value, boolean isDirect) {
        String key = "";
        if (GetMuteFN() > 0) {
            if (GetMode().equals("auto")) {
                SetMuteFN("3");
                ZD[39] = "0";
                needRefreshData = true;
                key = "";
            } else {
                needRefreshData = true;
                ZD[0] = "mute";
                ZD[1] = "off";
                ZD[32] = "0";
                ZD[39] = Util.changeBooleanToString(value);
                key = "AT+KTJY=" + dev_applianceId + "," + Util.changeBooleanToString(value) + "," + "0," + "off,mute" + "," + Util.changeBooleanToString(isDirect) + "\r\n";
            }
        }
        return key;
    }

    public String SetVoice(boolean value, boolean isDirect) {
        String key = "";
        if (GetVoiceFN() > 0) {
            ZD[40] = Util.changeBooleanToString(value);
            key = "AT+KTYY=" + dev_applianceId + "," + Util.changeBooleanToString(value) + ","
                    + Util.changeBooleanToString(isDirect) + "\r\n";
        }
        return key;
    }

    public String SetClernSmoke(boolean value, boolean isDirect) {
        String key = "";
        if (GetClernSmokeFN() > 0) {
            ZD[41] = Util.changeBooleanToString(value);
            key = "AT+KTCY=" + dev_applianceId + "," + Util.changeBooleanToString(value) + ","
                    + Util.changeBooleanToString(isDirect) + "\r\n";
        }
        return key;
    }

    public String SetBackgroundLamp(boolean value, boolean isDirect) {
        String key = "";
        if (GetBackgroundLampFN() > 0) {
            ZD[42] = Util.changeBooleanToString(value);
            key = "AT+KTBJD=" + dev_applianceId + "," + Util.changeBooleanToString(value) + ","
                    + Util.changeBooleanToString(isDirect) + "\r\n";
        }
        return key;
    }

    public String SetScreen(boolean value, boolean isDirect) {
        String key = "";
        if (GetScreenFN() > 0) {
            ZD[43] = Util.changeBooleanToString(value);
            key = "AT+KTXSP=" + dev_applianceId + "," + Util.changeBooleanToString(value) + ","
                    + Util.changeBooleanToString(isDirect) + "\r\n";
        }
        return key;
    }

    public String SetLED(boolean value, boolean isDirect) {
        String key = "";
        if (GetLEDFN() > 0) {
            ZD[44] = Util.changeBooleanToString(value);
            key = "AT+KTLED=" + dev_applianceId + "," + Util.changeBooleanToString(value) + ","
                    + Util.changeBooleanToString(isDirect) + "\r\n";
        }
        return key;
    }

    public String SetIndoorOutdoorSwitch(boolean value, boolean isDirect) {
        String key = "";
        if (GetIndoorOutdoorSwitchFN() > 0) {
            ZD[45] = Util.changeBooleanToString(value);
            key = "AT+KTSRW=" + dev_applianceId + "," + Util.changeBooleanToString(value) + ","
                    + Util.changeBooleanToString(isDirect) + "\r\n";
        }
        return key;
    }

    public String SetIndoorFilterClear(boolean value, boolean isDirect) {
        String key = "";
        if (GetIndoorFilterClearFN() > 0) {
            ZD[46] = Util.changeBooleanToString(value);
            key = "AT+KTGLW=" + dev_applianceId + "," + Util.changeBooleanToString(value) + ","
                    + Util.changeBooleanToString(isDirect) + "\r\n";
        }
        return key;
    }

    /**
     * Uses the same function slot 34 gate as SetScreen. The level is stored in slot 180 and sent
     * in KTLD without a range check.
     */
    public String SetScreenLuminance(int value, boolean isDirect) {
        String key = "";
        if (GetScreenFN() > 0) {
            ZD[180] = String.valueOf(value);// 屏亮度
            key = "AT+KTLD=" + dev_applianceId + "," + (String.valueOf(value)) + ","
                    + Util.changeBooleanToString(isDirect) + "\r\n";
        }
        return key;
    }

    /**
     * 生成设备开关机命令。
     *
     */
    public static String DirctSetPower(String applianceId, boolean power, boolean isDirect) {
        // Static, so it reads no instance state and makes no function check. The power-off form
        // appends eleven fixed fields, the same ones SetPower sends.
        if (power) {
            return "AT+KTKJ=" + applianceId + "," + Util.changeBooleanToString(power) + ","
                    + Util.changeBooleanToString(isDirect) + "\r\n";
        } else {
            return "AT+KTKJ=" + applianceId + "," + Util.changeBooleanToString(power) + ","
                    + "0,0,0,off,0,0,0,0,0,0,0,"
                    + Util.changeBooleanToString(isDirect) + "\r\n";
        }
    }

    /**
     * Same code that the constructor assigns to At_QureyStatus.
     */
    public static String GetAirConditionStatusAT() {
        return "KTZD";
    }

    public int GetAirConditionStatusCount() {
        return ZD_COUNT;
    }

    /**
     * Example: AT+KTZD=<id>,?,<isDirect>\r\n.
     */
    public String GetAirConditionAllStatus(boolean isDirect) {
        return "AT+KTZD=" + dev_applianceId + "," + CMD_AT_GET_STATUS_MARK + ","
                + Util.changeBooleanToString(isDirect) + "\r\n";
    }
    
    // 解析AT命令，判断是否为KT系列命令
    @Override
    public boolean parseAtCommand(String atCmd) {
        // Accepts anything the base parser accepts. Otherwise the text needs a plus sign, a colon
        // and a comma, and counts as a KT command when the part between the first plus and the
        // first colon starts with KT. Example: "+KTZD:1,2" gives KTZD and true, while "+OK:1,2"
        // gives OK and false.
        boolean bResult = false;
        if (null != atCmd) {

            if(super.parseAtCommand(atCmd)){
                bResult = true;
            }else{
                int pos_symbol = atCmd.indexOf("+");
                if (-1 != pos_symbol) {
                    int pos_colon = atCmd.indexOf(":");
                    if (-1 != pos_colon) {
                        int pos_comma = atCmd.indexOf(",");
                        if (-1 != pos_comma) {

                            String cmd = atCmd.substring(pos_symbol + 1, pos_colon);
                            String params[] = atCmd.substring(pos_colon + 1).split(",");
                            params[1] = params[1].replaceAll("\r\n", "");
                            String digitMark = cmd.substring(0, 2);// KT Serial
                            if ("KT".equals(digitMark)) {
                                bResult = true;
                            }
                        }
                    }
                }
            }
        }
        return bResult;
    }
}
