/*
 * Keeps a local copy of an air cleaner's state and turns user actions into AT command text for it.
 * Most setters first set needRefreshData, then return null when checkError finds a fault flag.
 * Otherwise they write the new value into the matching ZD slot and return a command of the form
 * "AT+<name>=<applianceId>,<value>,<flag>\r\n". The getters read the same ZD slots, so a value a
 * setter stores can be read back at once. Feature flags live in two parallel int arrays, GN and
 * GN_EN, written through SetJHFN and read through GetJHFN. SetMode and refreshFn toggle the GN_EN
 * bit of slot 0 to match the current mode.
 */
package com.dorvadex.android.livehome.aircleaner;

import android.util.Log;

import com.dorvadex.android.livehome.devices.HisenseDevicesLogic;
import com.dorvadex.android.livehome.util.Util;

public class HisenseAirCleanerLogic extends HisenseDevicesLogic {

    /**
     * Starts true, so the first GetNeedUpdateStatus call reports an update even before any setter
     * has run.
     */
    boolean needRefreshData = true;
    boolean deviceError = false;

    /**
     * Read-and-clear: after a setter, the first call returns true and every later call returns
     * false until another setter sets the flag again.
     */
    @Override
    public boolean GetNeedUpdateStatus() {
        boolean refreshedTmp = needRefreshData;
        needRefreshData = false;
        return refreshedTmp;
    }

    public static final String ON = "1";
    public static final String OFF = "0";

    /**
     * These are the values SetWindSpeed and SetAirCleanerSBox store in ZD slot 0, and the mode
     * values compared against ZD slot 1.
     */
    public static final String WIND_SPEED_AUTO = "auto";
    public static final String WIND_SPEED_STRONG = "strong";
    public static final String WIND_SPEED_MIDDLE = "middle";
    public static final String WIND_SPEED_WEAK = "weak";
    public static final String WIND_SPEED_CLEAR = "clear";

    public static final String MODE_SMART = "smart";
    public static final String MODE_CLEARDUST = "cleardust";
    public static final String MODE_CLEARSMELL = "clearsmell";
    public static final String MODE_MUTE = "mute";
    public static final String MODE_SLEEP = "sleep";

    public static final String PARAM_VALUE_NOSOUND = "0";

    /**
     * Each is the command name placed after "AT+". Some on and off pairs share one name, and the
     * state travels as the first argument after the appliance id instead.
     */
    public static final String AT_AIRCLEANER_POWER_ON = "JHKJ";
    public static final String AT_AIRCLEANER_POWER_OFF = "JHKJ";
    public static final String AT_AIRCLEANER_SPEED = "JHFS";
    public static final String AT_AIRCLEANER_MODE = "JHMS";
    public static final String AT_AIRCLEANER_TIMER_ON = "JHDS";
    public static final String AT_AIRCLEANER_TIMER_OF = "JHDS";
    public static final String AT_AIRCLEANER_CHILDREN_LOCK_ON = "JHRT";
    public static final String AT_AIRCLEANER_CHILDREN_LOCK_OFF = "JHRT";
    public static final String AT_AIRCLEANER_WATER_ION_ON = "JHSLZ";
    public static final String AT_AIRCLEANER_WATER_ION_OFF = "JHSLZ";
    public static final String AT_AIRCLEANER_HUMIDIFY_ON = "JHJSJ";
    public static final String AT_AIRCLEANER_HUMIDIFY_OFF = "JHJSJ";

    public static final String AT_AIRCLEANER_HUMIDTY_SET = "JHHS";
    public static final String AT_AIRCLEANER_HUMIDIFY_SET = "JHHS";

    /**
     * Handed to the base class in the constructor as the status and function query commands.
     */
    public static final String AT_AIRCLEANER_ALL_STATUS = "JHZD";
    public static final String AT_AIRCLEANER_ALL_FUNCTIONS = "JHGN";

    /**
     * Static, so it builds the command from the ID argument rather than dev_applianceId and
     * touches no stored state. For ID "7" the text begins "AT+JHQKJ=7," followed by the two
     * converted flags. The off branch appends a fixed tail of further fields.
     */
    public static String DirctSetPower(String ID, boolean ONOFF,
            boolean Device) {

        String cmd = "";
        if (ONOFF == true) {
            cmd = "AT+JHQKJ=" + ID + ","
                    + Util.changeBooleanToString((ONOFF)) + ","
                    + Util.changeBooleanToString((Device)) + "\r\n";
        } else {
            cmd = "AT+JHQKJ=" + ID + ","
                    + Util.changeBooleanToString((ONOFF)) + ","
                    + Util.changeBooleanToString((Device))
                    + ",0,0,0,off,0,0,0,0,0\r\n";
        }
        return cmd;
    }

    /**
     * Array sizes: 24 status strings in ZD and 19 feature ints in each of GN and GN_EN.
     */
    public final int KLJHQZD_COUNT = 24;
    public final int KLJHQGN_COUNT = 19;
    public final int KLPRODUCT_CODE_COUNT = 17;

    /**
     * Sizes the shared arrays and starts every ZD slot at "0". With those values checkError
     * returns false, so setters work before any status arrives.
     */
    public HisenseAirCleanerLogic() {
        DevicesAddress = KLJHQZD_COUNT;
        At_QureyStatus = AT_AIRCLEANER_ALL_STATUS;
        At_QueryFuntion = AT_AIRCLEANER_ALL_FUNCTIONS;
        At_Status_Num = KLJHQZD_COUNT;
        At_Funtion_Num = KLJHQGN_COUNT;
        At_Modle_Num = KLPRODUCT_CODE_COUNT;
        GN = new int[KLJHQGN_COUNT];
        for (int i = 0; i < KLJHQGN_COUNT; i++) {
            GN[i] = 0;
        }

        // Left at Java's default of 0 in every slot, so GetJHFN returns 0 for a feature until
        // SetJHFN receives "2" for it.
        GN_EN = new int[KLJHQGN_COUNT];

        ZD = new String[KLJHQZD_COUNT];
        for (int i = 0; i < KLJHQZD_COUNT; i++) {
            ZD[i] = "0";
        }

        // Nineteen comma-separated values, one per feature slot, matching KLJHQGN_COUNT.
        String KLAllFuction = "1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,0,0,0,0";
        SaveDevicesAllFun(KLAllFuction);

    }

    /**
     * Returns null, and leaves ZD slot 0 unchanged, when a fault flag is set or the current mode
     * is smart, sleep or mute. needRefreshData is set before those checks, so even a rejected call
     * marks an update.
     */
    public String SetWindSpeed(String speed, boolean isNeedUpload) {
        needRefreshData = true;
        if (checkError()) {
            return null;
        }
        if (MODE_SMART.equals(getModeStatus())
                || MODE_SLEEP.equals(getModeStatus())
                || MODE_MUTE.equals(getModeStatus())) {
            // only effect by mode
            return null;
        } else {
            ZD[0] = speed;
        }

        String cmd = "";
        cmd = "AT+" + AT_AIRCLEANER_SPEED + "=" + dev_applianceId + "," + speed
                + "," + Util.changeBooleanToString(isNeedUpload) + "\r\n";
        return cmd;
    }

    /**
     * Mode changes are accepted in every mode. Smart, sleep and mute send "3", which clears the
     * GN_EN bit of slot 0. Any other mode sends "2", which sets it. As a result,
     * GetCleanSpeedAutoFN returns 0 in those three modes.
     */
    public String SetMode(String mode, boolean isNeedUpload) {
        needRefreshData = true;
        if (checkError()) {
            return null;
        }
        if (mode.equals(MODE_SLEEP) || mode.equals(MODE_SMART)
                || mode.equals(MODE_MUTE)) {
            SetCleanSpeedAutoFN("3");
            needRefreshData = true;
        } else {
            SetCleanSpeedAutoFN("2");
        }
        ZD[1] = mode;
        Log.e("refresh", "mode = " + ZD[1]);
        String cmd = "";
        cmd = "AT+" + AT_AIRCLEANER_MODE + "=" + dev_applianceId + "," + mode
                + "," + Util.changeBooleanToString(isNeedUpload) + "\r\n";
        return cmd;
    }

    /**
     * ZD stores the on flag in slot 2 and the count in slot 3. The command sends them the other
     * way round: count first, then on flag.
     */
    public String TimerControl(boolean isOpen, String timerCount,
            boolean isNeedUpload) {
        needRefreshData = true;
        if (checkError()) {
            return null;
        }
        ZD[2] = Util.changeBooleanToString(isOpen);
        ZD[3] = timerCount;
        String cmd = "AT+JHDS=" + dev_applianceId + "," + timerCount + ","
                + Util.changeBooleanToString(isOpen) + ","
                + Util.changeBooleanToString((isNeedUpload)) + "\r\n";
        return cmd;
    }

    public String setPower(boolean ONOFF, boolean Device) {
        needRefreshData = true;
        if (checkError()) {
            return null;
        }
        // Slot 8 is what GetPower reads, and refreshFn acts only when it equals "1".
        ZD[8] = Util.changeBooleanToString(ONOFF);
        String cmd = "";
        cmd = "AT+" + AT_AIRCLEANER_POWER_ON + "=" + dev_applianceId + ","
                + Util.changeBooleanToString((ONOFF)) + ","
                + Util.changeBooleanToString((Device)) + "\r\n";
        return cmd;
    }

    public String ChildLock(boolean ONOFF, boolean Device) {
        needRefreshData = true;
        if (checkError()) {
            return null;
        }
        ZD[9] = Util.changeBooleanToString(ONOFF);
        Log.e("refresh", "childLock=" + ZD[9]);
        String cmd = "";
        cmd = "AT+" + AT_AIRCLEANER_CHILDREN_LOCK_ON + "=" + dev_applianceId
                + "," + Util.changeBooleanToString((ONOFF)) + ","
                + Util.changeBooleanToString((Device)) + "\r\n";
        return cmd;
    }

    public String WaterIon(boolean ONOFF, boolean Device) {
        needRefreshData = true;
        if (checkError()) {
            return null;
        }
        ZD[10] = Util.changeBooleanToString(ONOFF);
        String cmd = "";
        cmd = "AT+" + AT_AIRCLEANER_WATER_ION_ON + "=" + dev_applianceId + ","
                + Util.changeBooleanToString((ONOFF)) + ","
                + Util.changeBooleanToString((Device)) + "\r\n";
        return cmd;

    }

    public String Humidification(boolean ONOFF, boolean Device) {
        needRefreshData = true;
        if (checkError()) {
            return null;
        }
        ZD[11] = Util.changeBooleanToString(ONOFF);
        String cmd = "";
        cmd = "AT+" + AT_AIRCLEANER_HUMIDIFY_ON + "=" + dev_applianceId + ","
                + Util.changeBooleanToString((ONOFF)) + ","
                + Util.changeBooleanToString((Device)) + "\r\n";
        return cmd;
    }

    /**
     * Accepts 40 to 80 inclusive. For example, 39 or 81 returns null with ZD unchanged, while 40
     * or 80 is stored in slot 23 and sent.
     */
    public String HumidificationSet(int humiValue, boolean isNeedUpload) {
        needRefreshData = true;
        if (checkError()) {
            return null;
        }
        if (humiValue < 40 || humiValue > 80) {
            return null;
        }
        ZD[23] = Util.changeIntergerToString(humiValue);
        String cmd = "";
        cmd = "AT+" + AT_AIRCLEANER_HUMIDIFY_SET + "=" + dev_applianceId + ","
                + Util.changeIntergerToString(humiValue) + ","
                + Util.changeBooleanToString(isNeedUpload) + "\r\n";
        return cmd;

    }

    /**
     * Unlike the single-value setters, this one neither consults checkError nor sets
     * needRefreshData. In mute, sleep or smart mode the given speed is replaced by "auto", both in
     * ZD and in the command.
     */
    public String SetAirCleanerSBox(boolean ONOFF, String Mode,
            String windSpeed, boolean Humid, String smellValue,
            boolean isNeedUpload) {
        if (Mode.equals("mute") || Mode.equals("sleep") || Mode.equals("smart")) {
            windSpeed = "auto";
        }
        ZD[0] = windSpeed;
        ZD[1] = Mode;
        ZD[8] = Util.changeBooleanToString(ONOFF);
        ZD[11] = Util.changeBooleanToString(Humid);
        // Shares slot 23 with HumidificationSet, so getSettingHumid returns whichever of the two
        // wrote last.
        ZD[23] = smellValue;
        String cmd = "";
        cmd = "AT+JHSBOX=" + dev_applianceId + ","
                + Util.changeBooleanToString(ONOFF) + "," + Mode + ","
                + windSpeed + "," + Util.changeBooleanToString(Humid) + ","
                + smellValue + "," + Util.changeBooleanToString(isNeedUpload)
                + "\r\n";
        return cmd;
    }

    /**
     * Recomputes the slot-0 enable bit from stored state, with the same mode rule SetMode uses. It
     * does nothing while power is not "1". For example, power "1" with mode "sleep" first sets the
     * bit and then clears it.
     */
    public void refreshFn() {
        if (GetPower().equals("1")) {
            SetCleanSpeedAutoFN("2");
            if (getModeStatus().equals(MODE_SLEEP)
                    || getModeStatus().equals(MODE_SMART)
                    || getModeStatus().equals(MODE_MUTE)) {
                SetCleanSpeedAutoFN("3");
            }
        }
    }

    /**
     * Returns GN_EN[num] only when both arrays hold a positive value at num, otherwise 0. For
     * example, GN 1 and GN_EN 1 give 1, while GN 0 and GN_EN 1 give 0.
     */
    private int GetJHFN(int num) {
        if (GN[num] > 0 && GN_EN[num] > 0) {
            return GN_EN[num];
        } else {
            return 0;
        }
    }

    public int GetCleanSpeedAutoFN() {
        return GetJHFN(0);
    }

    public void SetCleanSpeedAutoFN(String valueHost) {
        SetJHFN(valueHost, 0);
    }

    public int GetCleanSpeedDelSmokeFN() {
        return GetJHFN(1);
    }

    public void SetCleanSpeedDelSmokeFN(String valueHost) {
        SetJHFN(valueHost, 1);
    }

    public int GetCleanSpeedHighFN() {
        return GetJHFN(2);
    }

    public void SetCleanSpeedHighFN(String valueHost) {
        SetJHFN(valueHost, 2);
    }

    public int GetCleanSpeedMiddleFN() {
        return GetJHFN(3);
    }

    public void SetCleanSpeedMiddleFN(String valueHost) {
        SetJHFN(valueHost, 3);
    }

    public int GetCleanSpeedLowFN() {
        return GetJHFN(4);
    }

    public void SetCleanSpeedLowFN(String valueHost) {
        SetJHFN(valueHost, 4);
    }

    public int GetCleanModeSleepFN() {
        return GetJHFN(5);
    }

    public void SetCleanModeSleepFN(String valueHost) {
        SetJHFN(valueHost, 5);
    }

    public int GetCleanModeMuteFN() {
        return GetJHFN(6);
    }

    public void SetCleanModeMuteFN(String valueHost) {
        SetJHFN(valueHost, 6);
    }

    public int GetCleanModeSmartFN() {
        return GetJHFN(7);
    }

    public void SetCleanModeSmartFN(String valueHost) {
        SetJHFN(valueHost, 7);
    }

    public int GetCleanModeDelTasteFN() {
        return GetJHFN(8);
    }

    public void SetCleanModeDelTasteFN(String valueHost) {
        SetJHFN(valueHost, 8);
    }

    public int GetCleanModeDelSmokeFN() {
        return GetJHFN(9);
    }

    public void SetCleanModeDelSmokeFN(String valueHost) {
        SetJHFN(valueHost, 9);
    }

    public int GetGeneralTimingFN() {
        return GetJHFN(10);
    }

    public void SetGeneralTimingFN(String valueHost) {
        SetJHFN(valueHost, 10);
    }

    public int GetChildLockFN() {
        return GetJHFN(11);
    }

    public void SetChildLockFN(String valueHost) {
        SetJHFN(valueHost, 11);
    }

    public int GetWaterIonFN() {
        return GetJHFN(12);
    }

    public void SetWaterIonFN(String valueHost) {
        SetJHFN(valueHost, 12);
    }

    /**
     * The getter and setter here use the same slot 13 despite their different names.
     */
    public int GetDehumidifierFN() {
        return GetJHFN(13);
    }

    public void SetHumidifierFN(String valueHost) {
        SetJHFN(valueHost, 13);
    }

    public int GetCleanMachineFN() {
        return GetJHFN(14);
    }

    public void SetCleanMachineFN(String valueHost) {
        SetJHFN(valueHost, 14);
    }

    public int GetEEpromReadWriteFN() {
        return GetJHFN(15);
    }

    public void SetEEpromReadWriteFN(String valueHost) {
        SetJHFN(valueHost, 15);
    }

    public int GetPowerDetectFN() {
        return GetJHFN(16);
    }

    public void SetPowerDetectFN(String valueHost) {
        SetJHFN(valueHost, 16);
    }

    /**
     * Slots 17 and 18 follow the same pattern as the others.
     */
    public int Get5ReserverdFN() {
        return GetJHFN(17);
    }

    public void Set5ReserverdFN(String valueHost) {
        SetJHFN(valueHost, 17);
    }

    public int Get6ReserverdFN() {
        return GetJHFN(18);
    }

    public void Set6ReserverdFN(String valueHost) {
        SetJHFN(valueHost, 18);
    }

    /**
     * "0" and "1" write GN, while "2" and "3" write only GN_EN, leaving GN as it was. Any other
     * text is parsed as an integer into GN; for example, "5" stores 5. Text that is not a number
     * makes Integer.valueOf throw NumberFormatException.
     */
    private void SetJHFN(String valueHost, int num) {
        if (valueHost.equals("0")) {
            GN[num] = 0;
        } else if (valueHost.equals("1")) {
            GN[num] = 1;
        } else if (valueHost.equals("2")) {
            GN_EN[num] = 1;
        } else if (valueHost.equals("3")) {
            GN_EN[num] = 0;
        } else {
            GN[num] = Integer.valueOf(valueHost);
        }
    }

    public void setAirCleanerId(String id) {
        dev_applianceId = id;
    }

    public String getAirCleanerId() {
        return dev_applianceId;
    }

    /**
     * The base class gets the first chance to handle the reply, and a true result from it is
     * returned as-is. Otherwise the reply needs a '+', a ':' and a ','. For "+JHZD:1,2\r\n" the
     * name between '+' and ':' is "JHZD", whose prefix "JH" makes this return true.
     */
    @Override
    public boolean parseAtCommand(String resultComing) {
        if (super.parseAtCommand(resultComing)) {
            return true;
        }
        if (null == resultComing) {
            return false;
        }
        int start = resultComing.indexOf("+");
        if (-1 == start) {
            return false;
        }
        int colonStart = resultComing.indexOf(":");
        if (-1 == colonStart) {
            return false;
        }
        int cmd = resultComing.indexOf(",");
        if (-1 == cmd) {
            return false;
        }

        String cmdResult = resultComing.substring(start + 1, colonStart);
        String cmdValues = resultComing.substring(colonStart + 1);

        String[] splits = cmdValues.split(",");

        splits[1].replaceAll("\r\n", "");
        String subCmd = cmdResult.substring(0, 2);
        if (!"JH".equals(subCmd)) {
            return false;
        }

        return true;
    }

    /**
     * True when slot 19, 22 or 12 equals "1". Those are the slots read by getMotorError,
     * getLeanError and ChangeFilter.
     */
    protected boolean checkError() {
        return getMotorError().equals("1") || getLeanError().equals("1")
                || ChangeFilter().equals("1");
    }

    /**
     * Each getter returns one fixed ZD slot as text, from 0 through 23. The values are whatever
     * the setters, SetAirCleanerSBox or the "0" defaults last put there.
     */
    public String getSpeedStatus() {
        return ZD[0];
    }

    public String getModeStatus() {
        return ZD[1];
    }

    public String getTimeStatus() {
        return ZD[2];
    }

    public String getTimerValue() {
        return ZD[3];
    }

    public String getMotorSpeed() {
        return ZD[4];
    }

    public String getAirQuality() {
        return ZD[5];
    }

    public String getAirQualityPercent() {
        return ZD[6];
    }

    public String getRelativeHumidityValue() {
        return ZD[7];
    }

    /**
     * Overrides the base-class power getter so that it reads ZD slot 8, which setPower and
     * SetAirCleanerSBox write.
     */
    @Override
    public String GetPower() {
        return ZD[8];
    }

    public String getChildLockStatus() {
        return ZD[9];
    }

    public String getWaterionStatus() {
        return ZD[10];
    }

    public String getHumidityStatus() {
        return ZD[11];
    }

    /**
     * Despite the name, this only reads slot 12. A "1" here makes checkError block the setters.
     */
    public String ChangeFilter() {
        return ZD[12];
    }

    public String infraredAndButtonBeforeCommand1() {
        return ZD[13];
    }

    public String infraredAndButtonBeforeCommand2() {
        return ZD[14];
    }

    public String getHumidityWheelError() {
        return ZD[15];
    }

    public String getWaterSinkEmptyError() {
        return ZD[16];
    }

    public String getWaterSinkNotSetup() {
        return ZD[17];
    }

    public String getHumiditySensorError() {
        return ZD[18];
    }

    public String getMotorError() {
        return ZD[19];
    }

    public String getDustSensorError() {
        return ZD[20];
    }

    public String geSmellSensorError() {
        return ZD[21];
    }

    public String getLeanError() {
        return ZD[22];
    }

    /**
     * Holds text from either HumidificationSet (40 to 80) or SetAirCleanerSBox (its smellValue
     * argument).
     */
    public String getSettingHumid() {
        return ZD[23];
    }
}
