/*
 * Wraps an air-cleaner logic object behind the shared device-control interface. Each setter asks
 * the logic object to build a command string and sends it through the inherited sendContrlCommand
 * only when that string is non-null. Getters read status held in the logic object, and the boolean
 * getters convert its string values through Util. ParseResult offers each reply to the superclass
 * first and falls back to the logic object's parser. The constructor must run before anything
 * else, because most methods dereference airCleanerLogic without a null check.
 */
package com.dorvadex.android.livehome.aircleaner;

import android.util.Log;

import com.dorvadex.android.livehome.devices.DevicesControl;
import com.dorvadex.android.livehome.devices.IDevicesControl;
import com.dorvadex.android.livehome.util.Util;

public class AirCleanerControl extends DevicesControl implements IDevicesControl {
    public final static String TAG = "aircleaner";
    private final int devid = 0x18;
    private boolean manualOrnot=true;
    /**
     * Assigned once in the constructor and never reassigned here, so after construction the null
     * checks further down only guard the remaining three methods.
     */
    private HisenseAirCleanerLogic airCleanerLogic=null;
    public AirCleanerControl() {
        airCleanerLogic=new HisenseAirCleanerLogic();
        // Stores the same instance in the inherited DevicesControlLogic field, so base-class code
        // and this class read and update one shared state.
        DevicesControlLogic=airCleanerLogic;
    }

    @Override
    public boolean GetNeedUpdateStatus() {
           // Delegates to the logic object and falls back to false only when no logic object
           // exists.
           if(airCleanerLogic!=null){
               return airCleanerLogic.GetNeedUpdateStatus();
           }
        return false;
    }
    public boolean setNeedUpdateStatus(boolean setNeedUpdate){
        // Writes the logic object's refresh flag directly and reports true unconditionally, so the
        // return value carries no information.
        airCleanerLogic.needRefreshData=setNeedUpdate;
        return true;
    }

    public boolean checkError(){
        return airCleanerLogic.checkError();
    }
    /**
     * A null string from the logic object means no command could be built; the method then returns
     * false and sends nothing. A true result only means a command was built, because the return
     * value of sendContrlCommand is ignored.
     */
    public boolean SetWindSpeed(String speed,boolean manualOrnot) {
        String windvalue=airCleanerLogic.SetWindSpeed(speed,manualOrnot);
        Log.v(TAG, "===windvalue==== " + windvalue);
        boolean success=false;
        if(windvalue!=null){
            success=true;
            sendContrlCommand(windvalue);
        }
        return success;
    }

    /**
     * Follows the same build-then-send pattern as SetWindSpeed: null means nothing is sent and
     * false is returned.
     */
    public boolean SetMode(String mode,boolean manualOrnot) {
        String setmodevalue=airCleanerLogic.SetMode( mode, manualOrnot);
        Log.v(TAG, "===setmodevalue==== " + setmodevalue);
        boolean success=false;
        if(setmodevalue!=null){
            success=true;
            sendContrlCommand(setmodevalue);
        }
        return success;
    }

    /**
     * The enable flag and time string go to the logic object's TimerControl unchanged, and the
     * reply is sent only if it is non-null.
     */
    public boolean SetTimerControl(boolean enable,String time, boolean manualOrnot) {
        String timerevalue=airCleanerLogic.TimerControl( enable, time, manualOrnot);
        Log.v(TAG, "===timerevalue==== " + timerevalue);
        boolean success=false;
        if(timerevalue!=null){
            success=true;
            sendContrlCommand(timerevalue);
        }
        return success;
    }

    public boolean setPower(boolean power, boolean manualOrnot) {

        String powervalue=airCleanerLogic.setPower( power, manualOrnot);
        Log.v(TAG, "===powervalue==== " + powervalue);
        boolean success=false;
        if(powervalue!=null){
            success=true;
            sendContrlCommand(powervalue);
        }
        return success;
    }

    /**
     * The parameter named power is the requested child-lock state, not the device power.
     */
    public boolean setChildLock(boolean power, boolean manualOrnot) {
        String childlockonvalue=airCleanerLogic.ChildLock(power,manualOrnot);
        Log.v(TAG, "===childlockonvalue==== " + childlockonvalue);
        boolean success=false;
        if(childlockonvalue!=null){
            success=true;
            sendContrlCommand(childlockonvalue);
        }
        return success;
    }

    public boolean setWaterIon(boolean power, boolean manualOrnot) {
        String wateriononvalue=airCleanerLogic.WaterIon( power, manualOrnot);
        Log.v(TAG, "===wateriononvalue==== " + wateriononvalue);
        boolean success=false;
        if(wateriononvalue!=null){
            success=true;
            sendContrlCommand(wateriononvalue);
        }
        return success;
    }

    public boolean setHumidification(boolean power, boolean manualOrnot) {
        String humidificationonvalue=airCleanerLogic.Humidification( power,manualOrnot);
        Log.v(TAG, "===humidificationonvalue==== " + humidificationonvalue);
        boolean success=false;
        if(humidificationonvalue!=null){
            success=true;
            sendContrlCommand(humidificationonvalue);
        }
        return success;
    }

    /**
     * Passes the numeric humidity target through to HumidificationSet, and the result is sent only
     * when a command string comes back.
     */
    public boolean Humidification_ValueSet(int humidity_value,boolean manualOrnot) {
        String humidificationonvalue=airCleanerLogic.HumidificationSet(humidity_value, manualOrnot);
        Log.v(TAG, "===Humidification_ValueSet==== " + humidificationonvalue);
        boolean success=false;
        if(humidificationonvalue!=null){
            success=true;
            sendContrlCommand(humidificationonvalue);
        }
        return success;
    }
    public boolean SetAirCleanerSBox(boolean power_on,String Mode,String WindSpeed_value,boolean jsj_on,String humdity_value, boolean manualOrnot)
    {
        if(airCleanerLogic!=null)
        {
            // Skips sending when power, mode, wind speed and the humidifier flag already match the
            // cached state. For example, power_on=true is turned into a string by
            // Util.changeBooleanToString and compared with GetPower(). humdity_value is not part
            // of this comparison, so a call that differs only in that value returns true without
            // sending.
            if(airCleanerLogic.GetPower().equals(Util.changeBooleanToString(power_on))
                    && airCleanerLogic.getModeStatus().equals(Mode)
                    && airCleanerLogic.getSpeedStatus().equals(WindSpeed_value)
                    && airCleanerLogic.getHumidityStatus().equals(Util.changeBooleanToString(jsj_on)))
            {
                // state already matches, nothing to send
                return true;
            }
            else
            {
                // Unlike the single-setting methods, this branch returns the result of
                // sendContrlCommand itself, so a failed send is reported as false.
                return sendContrlCommand(airCleanerLogic.SetAirCleanerSBox(power_on,Mode,WindSpeed_value,jsj_on, humdity_value, manualOrnot));
            }
        }
        // Reached only when no logic object exists.
        return false;
    }
    public String getSpeedStatus() {
        return airCleanerLogic.getSpeedStatus();
    }

    public String getModeStatus() {
        return airCleanerLogic.getModeStatus();
    }

    public String getTimeStatus() {
        return airCleanerLogic.getTimeStatus();
    }

    public String getTimerValue() {
        return airCleanerLogic.getTimerValue();
    }
    public String getMotorSpeed(){
        return airCleanerLogic.getMotorSpeed();
    }
    public String getAirQuality() {
        return airCleanerLogic.getAirQuality();
    }
    public String getAirQualityPercent(){
        return airCleanerLogic.getAirQualityPercent();
    }
    public String getRelativeHumidityValue(){return airCleanerLogic.getRelativeHumidityValue();}

    /**
     * The logic object keeps power as a string, and Util.changeStringToBoolean turns it into the
     * boolean returned here. The three boolean getters that follow convert their values the same
     * way.
     */
    public boolean getPowerStatus() {
        return Util.changeStringToBoolean(airCleanerLogic.GetPower());
    }
    public boolean getChildLockStatus() {
        return Util.changeStringToBoolean(airCleanerLogic.getChildLockStatus()) ;
    }
    public boolean getWaterionStatus() {
        return Util.changeStringToBoolean(airCleanerLogic.getWaterionStatus());
    }
    public boolean getHumidityStatus() {
        return Util.changeStringToBoolean(airCleanerLogic.getHumidityStatus());
    }
    public String  ChangeFilter() {
        return airCleanerLogic.ChangeFilter();
    }
    /**
     * Returns the logic object's command string without sending it;
     * infraredAndButtonBeforeCommand2 behaves the same way.
     */
    public String  infraredAndButtonBeforeCommand1() {
        return airCleanerLogic.infraredAndButtonBeforeCommand1();


    }
    public String  infraredAndButtonBeforeCommand2() {
        return airCleanerLogic.infraredAndButtonBeforeCommand2();

    }

    /**
     * The error getters from here on return the logic object's raw status strings without
     * conversion.
     */
    public String getHumidityWheelError() {
        return airCleanerLogic.getHumidityWheelError();
    }

    public String getWaterSinkEmptyError() {
        return airCleanerLogic.getWaterSinkEmptyError();
    }

    public String getWaterSinkNotSetup() { return airCleanerLogic.getWaterSinkNotSetup(); }

    public String getHumiditySensorError() {
        return airCleanerLogic.getHumiditySensorError();
    }

    public String getMotorError() {
        return airCleanerLogic.getMotorError();
    }

    public String getDustSensorError() {
        return airCleanerLogic.getDustSensorError();
    }


    public String geSmellSensorError() {
        return airCleanerLogic.geSmellSensorError();
    }

    public String getLeanError() {
        return airCleanerLogic.getLeanError();
    }

    public String getSettingHumid() {
        return airCleanerLogic.getSettingHumid();
    }


    @Override
    public boolean ParseResult(String result) {
        // The superclass parser gets the first chance at every reply. When it accepts a reply,
        // that result is returned directly and messageResult is not called here.
        boolean bresult = super.ParseResult(result);
        if(bresult==false)
        {
           if(airCleanerLogic != null)
           {
               // The logic object's AT-command parser is tried only when the superclass rejected
               // the reply, and its result is logged at error level whatever it is.
               bresult=airCleanerLogic.parseAtCommand(result);
               Log.e("ParseResult","bresult="+bresult);
               if(bresult)
               {
                   // Called only after the logic object has parsed a reply, so listeners are
                   // notified only when the air-cleaner state has been updated from that reply.
                   messageResult();
                   return true;
               }
           }
        }
        return bresult;
    }
    /**
     * The int getters from here to the end of the class each return the matching value of the
     * logic object unchanged.
     */
    public int  GetCleanSpeedAutoFN(){return airCleanerLogic.GetCleanSpeedAutoFN();}
    public int  GetCleanSpeedDelSmokeFN(){
            return airCleanerLogic.GetCleanSpeedDelSmokeFN();
    }
    public int  GetCleanSpeedHighFN(){
        return airCleanerLogic.GetCleanSpeedHighFN();
    }
    public int  GetCleanSpeedMiddleFN()
    {
        return airCleanerLogic.GetCleanSpeedMiddleFN();
    }
    public int  GetCleanSpeedLowFN()
    {
        return airCleanerLogic.GetCleanSpeedLowFN();
    }
    public int  GetCleanModeSleepFN(){
        return airCleanerLogic.GetCleanModeSleepFN();
    }
    public int  GetCleanModeMuteFN(){
        return airCleanerLogic.GetCleanModeMuteFN();
    }
    public int  GetCleanModeSmartFN(){
        return airCleanerLogic.GetCleanModeSmartFN();
    }
    public int  GetCleanModeDelTasteFN(){
        return airCleanerLogic.GetCleanModeDelTasteFN();
    }
    public int  GetCleanModeDelSmokeFN(){
        return airCleanerLogic.GetCleanModeDelSmokeFN();
    }
    public int  GetGeneralTimingFN(){
        return airCleanerLogic.GetGeneralTimingFN();
    }
    public int  GetChildLockFN(){
        return airCleanerLogic.GetChildLockFN();
    }
    public int  GetWaterIonFN(){
        return airCleanerLogic.GetWaterIonFN();
    }
    public int  GetDehumidifierFN(){
        return airCleanerLogic.GetDehumidifierFN();
    }
    public int  GetCleanMachineFN()
    {
        return airCleanerLogic.GetCleanMachineFN();
    }

    /**
     * Forwards the value with the same name from the logic object, like the other int getters.
     */
    public int  GetEEpromReadWriteFN(){
        return airCleanerLogic.GetEEpromReadWriteFN();
    }
    public int  GetPowerDetectFN()
    {
        return airCleanerLogic.GetPowerDetectFN();
    }

    public int  Get5ReserverdFN(){
        return airCleanerLogic.Get5ReserverdFN();
    }
    public int  Get6ReserverdFN(){
        return airCleanerLogic.Get6ReserverdFN();
    }
}
