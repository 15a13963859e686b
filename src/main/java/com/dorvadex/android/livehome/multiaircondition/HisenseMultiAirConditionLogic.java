/*
 * Keeps an in-memory model of up to 17 air-conditioner units behind one appliance id and turns
 * user actions into AT command strings. Status lives in ZD, one row of 182 strings per device
 * address. Feature data lives in the parallel int matrices GN (values) and GN_EN (enable flags),
 * which GetKtFN combines into one availability number. The constructor seeds every row from one
 * default feature list and then applies the powered-off restrictions. After that, SetPowerStatus,
 * refreshFn and the Set... builders keep enabling or withdrawing features as power and mode
 * change, and each builder writes its ZD columns before returning the command text, or an empty
 * string when the feature is not available. parseAtCommand fills per-unit mode, power and
 * temperatures from KTMULTIZD replies and records each unit's address and type.
 */
package com.dorvadex.android.livehome.multiaircondition;

import android.util.Log;

import com.dorvadex.android.livehome.devices.HisenseDevicesLogic;
import com.dorvadex.android.livehome.util.Util;

public class HisenseMultiAirConditionLogic extends HisenseDevicesLogic {
	private static final String TAG = "HisenseAirConditionLogic";
	private boolean isRealityPowerBoot=false;
	private boolean isRealityPowerShutdown=false;

	/**
	 * Rows 0 to 16 exist in every per-device array. parseAtCommand rejects a reported count above
	 * this and skips addresses at or above it, and SetPower treats address 16 as a broadcast to
	 * rows 1 to 16.
	 */
	public static final int DEVICE_COUNT_MAX = 17;
	public static final int AT_AIRCON_POWER_PARAM_LENGTH = 1;
	public static final String CMD_AT_GET_STATUS_MARK = "?";
	public static final String ERROR_AT_CLIENT_UNSUPPORT = "Unsupport this client!";
	public static final String ERROR_AT_CMD_UNSUPPORT = "Unsupport this AT command!";
	/**
	 * Number of status columns per device in ZD, indices 0 to 181; the accessors below fix the
	 * meaning of each column.
	 */
	public final int ZD_COUNT=182;
	/**
	 * Number of feature slots per device in GN and GN_EN, indices 0 to 50. SaveDevicesAllFun
	 * accepts a list of exactly this many values or one more.
	 */
	public final int GN_COUNT=51;
	public final int KLPRODUCT_CODE_COUNT=23;
	/**
	 * Per-address status table read as ZD[address][column], all strings. Column 2 is mode, 3 is
	 * power ("1" means on) and 5 is the set temperature, stored in Celsius. The constructor fills
	 * it with "0", so early reads and string comparisons find that value instead of null.
	 */
	public String[][] ZD=null;
	/**
	 * Feature values per address: 0 means the feature is absent and a positive value is its level
	 * or count. GetKtFN reports the value only while the matching GN_EN entry is between 1 and 3.
	 */
	public int[][] GN=null;
	/**
	 * Enable flags for the same slots. SetKtFN sets an entry to 1 for code "2", 0 for "3" and 4
	 * for "4"; a 4 makes GetKtFN return 4 whatever GN holds.
	 */
	public int[][] GN_EN=null;
	public String devicecode="";
	/**
	 * Command name used by GetMutilDevicesAllStatus; an empty value makes that method return an
	 * empty string instead of a command.
	 */
	public String At_QureyMultiStatus="KTMULTIZD";
	public String At_MultiClockSync="KLXZT";
	public String At_QueryFuntion="";
	/**
	 * At_Funtion_Num is what SaveDevicesAllFun compares the incoming list length against. The
	 * constructor sets it to GN_COUNT before the first call, and a value of 0 makes that method
	 * refuse any list.
	 */
	public int At_Status_Num=0;
	public int At_Funtion_Num=0;
	public int At_Modle_Num=23;
	/**
	 * DevicesAddress maps slot i (0 up to DEVICE_REAL_COUNT-1) to a row address, while DevicesType
	 * is indexed by that address. The constructor replaces both one-element arrays with
	 * DEVICE_COUNT_MAX zeros.
	 */
	public int[] DevicesType=new int[1];
	public int[] DevicesAddress=new int[1];

	
	/**
	 * Number of leading DevicesAddress slots that refreshFn and SetPowerStatus visit. The
	 * constructor sets it to 17, and each KTMULTIZD reply replaces it with the reported count,
	 * which may be 0.
	 */
	public int DEVICE_REAL_COUNT=0;

	public int getDevicesType(int device_num)
	{
		// DevicesType is read directly, so the argument must be a device address as stored by
		// parseAtCommand. 255 is answered with 1 without touching the array, and any other value
		// outside 0 to 16 throws ArrayIndexOutOfBoundsException.
		int type=0;
		if(255==device_num)
		{
			type=1;
		}
		else
		{
			type=DevicesType[device_num];
		}
		return type;
	}	
	public int getDevicesAddress(int device_num)
	{		
		// Maps a slot index from the last KTMULTIZD reply to the row address used by every ZD, GN
		// and GN_EN lookup.
		return DevicesAddress[device_num];
	}	
	public int getDEVICE_REAL_COUNT()
	{		
		return DEVICE_REAL_COUNT;
	}

	public  String GetMutilDevicesAllStatus()
	{
		// With the default name the result is "AT+KTMULTIZD=", then dev_applianceId, then ",?,0,1"
		// and CRLF.
		if(0==At_QureyMultiStatus.length())
		{
			return "";
		}
		else
		{
			return "AT+"+At_QureyMultiStatus+"="+dev_applianceId+","+"?,0,1"+"\r\n";
		}		
	}

	public String SetMutilDevicesClockSync(String Year,String Month,String Day,String Week,String Hour,String Minute,String Second)
	{
		// Each clock field arrives as hex text, is sent as decimal text, and the fields go out
		// seconds first. Year is split into its first two and last two hex digits and sent low
		// part then high part; Year "1234" gives high 18 and low 52. A Year shorter than two
		// characters, or any field that is not hex, makes substring or parseInt throw.
		String real_year_H=String.valueOf(Integer.parseInt(Year.substring(0,2),16));
		String real_year_L=String.valueOf(Integer.parseInt(Year.substring(Year.length()-2),16));
		String real_wek="";
		String real_month=String.valueOf(Integer.parseInt(Month,16));
		String real_day=String.valueOf(Integer.parseInt(Day,16));
		String real_hour=String.valueOf(Integer.parseInt(Hour,16));
		String real_minute=String.valueOf(Integer.parseInt(Minute,16));
		String real_second=String.valueOf(Integer.parseInt(Second,16));
		// Week is not parsed; it only gets a "0" in front, so "3" becomes "03".
		real_wek="0"+Week;

		// Single-digit results are padded to two digits: Month "0C" gives "12" unchanged, while
		// "09" parses to "9" and is padded back to "09".
		if(1==real_month.length())
		{
			real_month="0"+real_month;
		}
		if(1==real_day.length())
		{
			real_day="0"+real_day;
		}
		if(1==real_hour.length())
		{
			real_hour="0"+real_hour;
		}
		if(1==real_minute.length())
		{
			real_minute="0"+real_minute;
		}
		if(1==real_second.length())
		{
			real_second="0"+real_second;
		}
		Log.d(TAG,"AT+"+At_MultiClockSync+"="+dev_applianceId+","+real_second+","+real_minute+","+real_hour+","+real_wek+","+real_day+","+real_month+","+real_year_L+","+real_year_H+"\r\n");
		return "AT+"+At_MultiClockSync+"="+dev_applianceId+","+real_second+","+real_minute+","+real_hour+","+real_wek+","+real_day+","+real_month+","+real_year_L+","+real_year_H+"\r\n";
	}

	/**
	 * Fahrenheit values paired by index with the celsius table below. Both tables hold 47
	 * ascending entries, so index k pairs Celsius k-9 with a rounded Fahrenheit value; for
	 * example, index 34 pairs 25 with 77.
	 */
	public final int[] fahrenheit={16,18,20,22,23,
			25,27,29,31,32,
			34,36,37,39,41,
			43,45,46,48,50,
			52,54,55,57,59,
			61,63,64,66,68,
			70,72,73,75,77,
			79,81,82,84,86,
			88,90,91,93,95,
			97,99};

	/**
	 * Consecutive Celsius degrees from -9 to 37, so celsiusConvertToFahrenheit finds an exact
	 * match for any input inside that range.
	 */
	public final int[] celsius={-9,-8,-7,-6,-5,
			-4,-3,-2,-1,0,
			1,2,3,4,5,
			6,7,8,9,10,
			11,12,13,14,15,
			16,17,18,19,20,
			21,22,23,24,25,
			26,27,28,29,30,
			31,32,33,34,35,
			36,37};
	public HisenseMultiAirConditionLogic()
	{
		// Order matters here. GN, GN_EN, ZD and At_Funtion_Num must all exist before
		// SaveDevicesAllFun writes every row, and SetPowerStatus must come last so its
		// restrictions override the default enable flags.
		super();
		DevicesType=new int[DEVICE_COUNT_MAX];			
		DevicesAddress=new int[DEVICE_COUNT_MAX];
		for(int i=0;i<DEVICE_COUNT_MAX;i++)
		{						
			DevicesType[i]=0;
			DevicesAddress[i]=0;
		}

		// At_QureyStatus is not declared in this class; it is the inherited status command name,
		// set to the same multi-status name.
		At_QureyStatus="KTMULTIZD";
		At_QueryFuntion="KTGN";
		At_Status_Num=ZD_COUNT;
		At_Funtion_Num=GN_COUNT;
		At_Modle_Num=KLPRODUCT_CODE_COUNT;
		// Starts by treating all 17 slots as present; parseAtCommand narrows this once a KTMULTIZD
		// reply arrives.
		DEVICE_REAL_COUNT=17;

		// The arrays are freshly allocated and every DevicesAddress entry is still 0. This loop
		// and the GN_EN loop below therefore only rewrite row 0 with values it already holds.
		GN=new int[DEVICE_COUNT_MAX][GN_COUNT];
		for(int i=0;i<DEVICE_COUNT_MAX;i++)
		{			
			for(int j=0;j<GN_COUNT;j++)
			{
				GN[DevicesAddress[i]][j]=0;
			}
		}
		// Every status cell starts as "0". The temperature getters can parse that value, and
		// GetMode and GetPower comparisons work on it before any reply.
		ZD=new String[DEVICE_COUNT_MAX][ZD_COUNT];
		for(int i=0;i<DEVICE_COUNT_MAX;i++)
		{			
			for(int j=0;j<ZD_COUNT;j++)
			{
				ZD[i][j]=("0");
			}
		}
		
		GN_EN=new int[DEVICE_COUNT_MAX][GN_COUNT];
		for(int i=0;i<DEVICE_COUNT_MAX;i++)
		{			
			for(int j=0;j<GN_COUNT;j++)
			{
				if(GN[DevicesAddress[i]][j]>0)
				{
					GN_EN[DevicesAddress[i]][j]=1;
				}
				else
				{
					GN_EN[DevicesAddress[i]][j]=0;
				}
			}
		}
		
		// Default list of exactly 51 values, one per GN slot, copied to every row. For example,
		// slot 0 is 4 and slot 43 is 1, so GetWindSpeedNum would give 4 and GetContrlRate 1 while
		// their flags stay at 1.
		SaveDevicesAllFun("4,4,1,1,1,1,0,1,0,0,0,0,0,0,1,1,1,1,0,1,1,0,1,1,1,1,0,0,0,0,1,0,1,0,1,0,0,0,0,0,0,0,0,1,0,0,0,0,0,0,0");
		// Every DevicesAddress entry is still 0 at this point, so this call changes only row 0.
		// Rows 1 to 16 keep the flags set from the default list until a later SetPowerStatus call
		// runs with real addresses.
		SetPowerStatus(false);
	}	
	
	//function

	@Override
	public boolean SaveDevicesAllFun(String funs)
	{		
		// Each value goes into GN, and its GN_EN flag becomes 1 if the value is positive and 0
		// otherwise. A null list, a zero At_Funtion_Num or a null GN only logs a warning and
		// returns false. A list of the wrong length changes nothing and returns false. A value
		// that is not an integer makes Integer.valueOf throw, leaving the cells already written in
		// place.
		Log.d("SaveDevicesAllFun","funs="+funs);
		if(null==funs||0==At_Funtion_Num||null==GN)
		{
			Log.w(TAG,"SaveDevicesAllFun At_Funtion_Num="+At_Funtion_Num+" GN"+GN);
		}
		else
		{	
			String[] value = funs.split(",");	
			Log.d(TAG,"SaveDevicesAllFun value.length="+value.length+" At_Funtion_Num="+At_Funtion_Num);
			if(value.length==At_Funtion_Num)
			{
				// Every one of the 17 rows gets the same list, regardless of DevicesAddress or
				// DEVICE_REAL_COUNT.
				for(int i=0;i<DEVICE_COUNT_MAX;i++)
				{			
					for(int j=0;j<value.length;j++)
					{
						GN[i][j]=Integer.valueOf(value[j]);
						if(GN[i][j]>0)
						{
							GN_EN[i][j]=1;
						}
						else
						{
							GN_EN[i][j]=0;
						}
					}
				}				
			}
			// A trailing extra field is tolerated: with 51 slots, a 52-value list writes values 0
			// to 50 and drops the last. The two length checks cannot both hold, so at most one
			// loop runs.
			if(value.length-1==At_Funtion_Num)
			{
				for(int i=0;i<DEVICE_COUNT_MAX;i++)
				{			
					for(int j=0;j<value.length-1;j++)
					{
						GN[i][j]=Integer.valueOf(value[j]);
						if(GN[i][j]>0)
						{
							GN_EN[i][j]=1;
						}
						else
						{
							GN_EN[i][j]=0;
						}
					}
				}				
			}
			return value.length==At_Funtion_Num||value.length-1==At_Funtion_Num;
		}
		return false;
	}
	public int[] getDeviceNumbers()
	{
		// Returns the live slot-to-address array itself, so writes by the caller change what
		// refreshFn, SetPowerStatus and logAllGN visit.
		return this.DevicesAddress;
	}
	public void logAllGN()
	{
		// Logs GN and then GN_EN, each as one flat comma list of 51 values per slot for all 17
		// slots, read through DevicesAddress. A row appears once for every slot pointing at it, so
		// before any status reply row 0 is printed 17 times.
		Log.d("GN","Length:"+this.GN.length);
		String strGN = null;
		for(int i=0;i<DEVICE_COUNT_MAX;i++)
		{
			for(int j=0;j<GN_COUNT;j++)
			{
				if(strGN==null)
				{
					strGN = String.valueOf(this.GN[this.DevicesAddress[i]][j]);
				}
				else
				{
					strGN += ","+String.valueOf(this.GN[this.DevicesAddress[i]][j]);
				}
				
			}
		}
		Log.d("GN","GN:" + strGN);
		
		Log.d("GN_EN","Length:"+this.GN_EN.length);
		strGN = null;
		for(int i=0;i<DEVICE_COUNT_MAX;i++)
		{
			for(int j=0;j<GN_COUNT;j++)
			{
				if(strGN==null)
				{
					strGN = String.valueOf(this.GN_EN[this.DevicesAddress[i]][j]);
				}
				else
				{
					strGN += ","+String.valueOf(this.GN_EN[this.DevicesAddress[i]][j]);
				}
				
			}
		}
		Log.d("GN_EN","GN_EN:" + strGN);
	}
	

	private int fahrenheitConvertToCelsius(int fahrenheit) {
		// Rounds down to the nearest table entry: the loop keeps overwriting value while entries
		// do not exceed the input, so the largest such entry wins. For example, 74 last matches 73
		// at index 32 and gives 23. Inputs below 16 give -9 and inputs above 99 give 37.
		int value = fahrenheit;
		if (fahrenheit < 16) {
			value = -9;
		} else if (fahrenheit > 99) {
			value = 37;
		} else {
			for (int i = 0; i < this.fahrenheit.length; i++) {
				if (this.fahrenheit[i] <= fahrenheit) {
					value = celsius[i];
				}
			}
		}
		return value;
	}

	private int celsiusConvertToFahrenheit(int celsius) {
		// Exact lookup in the celsius table; for example, 23 is found at index 32 and gives 73.
		// Values outside -9 to 37 are clamped to 16 or 99 instead.
		int value = celsius;
		if (celsius < -9) {
			value = 16;
		} else if (celsius > 37) {
			value = 99;
		} else {
			for (int i = 0; i < this.celsius.length; i++) {
				if (this.celsius[i] == celsius) {
					value = this.fahrenheit[i];
				}
			}
		}
		return value;
	}

			

	private String TempratureGetTrueCode(int device_num,String temp)
	{
		// Turns a raw status cell into display text. The cell must be a decimal integer or
		// Integer.valueOf throws, and 250 becomes -6 by the step below. When Util reads the row's
		// unit switch (column 14) as true, the Celsius value is converted through the tables, so
		// -6 becomes 22. In Celsius mode anything outside -20 to 64 is reported as "-20".
		String temcode="0";
		int tem=Integer.valueOf(temp);
		//values above 127 are negative temperatures sent as one byte
		if(tem>127)
		{
			tem-=256;
		}
		if(Util.changeStringToBoolean(GetTemperatureValueSwitch(device_num)))
		{
			temcode=Util.changeIntergerToString(celsiusConvertToFahrenheit(tem));
		}
		else
		{
			if(tem<-20||tem>64)
			{
				temcode="-20";
			}
			else
			{
				temcode=Util.changeIntergerToString(tem);
			}
		}
		return temcode;
	}
	
	//Refreshes the function availability of every powered device according to its mode
	public void refreshFn()
	{
		// Only units whose power column is "1" are touched; powered-off units keep whatever
		// SetPowerStatus(false) left. The mode blocks are independent ifs, and exactly one applies
		// for the five known mode strings.
		for(int device_num=0;device_num<DEVICE_REAL_COUNT;device_num++)
		{
			if(GetPower(DevicesAddress[device_num]).equals("1"))
			{
				// Heat is skipped for a unit whose mode slot reports 0, leaving all its flags
				// unchanged.
				if((GetMode(DevicesAddress[device_num]).equals("heat"))&&0==GetCoolModeFN(DevicesAddress[device_num]))
				{
					continue;
				}
				// In these blocks "2" enables a feature and "3" withdraws it. Only GN_EN changes,
				// so the level kept in GN comes back when the feature is enabled again.
				if(GetMode(DevicesAddress[device_num]).equals("cool"))
				{

					SetDehumidificationModeFN(DevicesAddress[device_num],"3");
					SetWindSpeedFN(DevicesAddress[device_num],"2");
					SetSleepModeFN(DevicesAddress[device_num],"2");
					SetElectricalHeatingFN(DevicesAddress[device_num],"3");
					SetDualModeFN(DevicesAddress[device_num],"2");
					SetTemperatureFN(DevicesAddress[device_num],"2");
					SetEfficientFN(DevicesAddress[device_num],"2");
					SetEnergyConservationFN(DevicesAddress[device_num],"2");			
					SetShareFN(DevicesAddress[device_num],"2");
					SetMuteFN(DevicesAddress[device_num],"2");	
				}
				if((GetMode(DevicesAddress[device_num]).equals("heat"))&&(GetCoolModeFN(DevicesAddress[device_num])>0))
				{

					SetDehumidificationModeFN(DevicesAddress[device_num],"3");
					SetSleepModeFN(DevicesAddress[device_num],"2");
					SetElectricalHeatingFN(DevicesAddress[device_num],"2");	
					SetWindSpeedFN(DevicesAddress[device_num],"2");
					SetDualModeFN(DevicesAddress[device_num],"2");
					SetTemperatureFN(DevicesAddress[device_num],"2");
					SetEfficientFN(DevicesAddress[device_num],"2");
					SetEnergyConservationFN(DevicesAddress[device_num],"2");			
					SetShareFN(DevicesAddress[device_num],"2");
					SetMuteFN(DevicesAddress[device_num],"2");	
				}
				// Fan-only mode withdraws every temperature-related feature but keeps wind speed
				// and mute available.
				if(GetMode(DevicesAddress[device_num]).equals("blow"))
				{
					SetDehumidificationModeFN(DevicesAddress[device_num],"3");
					SetDualModeFN(DevicesAddress[device_num],"3");
					SetTemperatureFN(DevicesAddress[device_num],"3");
					SetEfficientFN(DevicesAddress[device_num],"3");
					SetEnergyConservationFN(DevicesAddress[device_num],"3");			
					SetShareFN(DevicesAddress[device_num],"3");	
					SetSleepModeFN(DevicesAddress[device_num],"3");	
					SetElectricalHeatingFN(DevicesAddress[device_num],"3");	
					SetWindSpeedFN(DevicesAddress[device_num],"2");
					SetMuteFN(DevicesAddress[device_num],"2");	
					
				}

				// Wind speed is withdrawn here, matching SetWindSpeed, which forces "auto" in this
				// mode.
				if(GetMode(DevicesAddress[device_num]).equals("dehumidify"))
				{
					SetDehumidificationModeFN(DevicesAddress[device_num],"2");
					SetSleepModeFN(DevicesAddress[device_num],"2");	
					SetWindSpeedFN(DevicesAddress[device_num],"3");
					SetElectricalHeatingFN(DevicesAddress[device_num],"3");
					SetDualModeFN(DevicesAddress[device_num],"2");
					SetTemperatureFN(DevicesAddress[device_num],"2");
					SetEfficientFN(DevicesAddress[device_num],"2");
					SetEnergyConservationFN(DevicesAddress[device_num],"2");			
					SetShareFN(DevicesAddress[device_num],"2");
					SetMuteFN(DevicesAddress[device_num],"2");	
				}
				// Auto withdraws mute, efficient and sleep, the same features SetMute,
				// SetEfficient and SetSleepMode refuse in auto.
				if(GetMode(DevicesAddress[device_num]).equals("auto"))
				{

					SetDehumidificationModeFN(DevicesAddress[device_num],"3");
					SetMuteFN(DevicesAddress[device_num],"3");
					SetElectricalHeatingFN(DevicesAddress[device_num],"3");
					SetEfficientFN(DevicesAddress[device_num],"3");
					SetSleepModeFN(DevicesAddress[device_num],"3");

					SetDualModeFN(DevicesAddress[device_num],"2");
					SetTemperatureFN(DevicesAddress[device_num],"2");
					SetEnergyConservationFN(DevicesAddress[device_num],"2");			
					SetShareFN(DevicesAddress[device_num],"2");	
					SetWindSpeedFN(DevicesAddress[device_num],"2");
				}
				// Runs after the mode blocks so dual mode wins. A cooling unit with dual mode on
				// and a positive dual slot ends with energy saving and share withdrawn, even
				// though the cool block enabled them.
				if(GetDualMode(DevicesAddress[device_num]).equals("1")&&GetDualModeFN(DevicesAddress[device_num])>0)
				{
					SetEnergyConservationFN(DevicesAddress[device_num],"3");			
					SetShareFN(DevicesAddress[device_num],"3");
				}							
			}
		}
	}

	@Override
	public void SetPowerStatus(boolean isPower)
	{		
		// With power on, each feature is first enabled and then withdrawn again where the current
		// mode or state forbids it, so the later call decides. For example, a unit in dehumidify
		// gets wind speed "2" and then "3".
		for(int device_num=0;device_num<DEVICE_REAL_COUNT;device_num++)
		{
			if(isPower)
			{		
				SetWindSpeedFN(DevicesAddress[device_num],"2");				
				// Wind speed is withdrawn in dehumidify and whenever the sleep column holds
				// anything other than "off".
				if((GetMode(DevicesAddress[device_num]).equals("dehumidify")||(GetSleepMode(DevicesAddress[device_num]).equals("off")==false)))
				{
					SetWindSpeedFN(DevicesAddress[device_num],"3");
				}
				SetSleepModeFN(DevicesAddress[device_num],"2");
				// Sleep is withdrawn in auto and blow.
				if((GetMode(DevicesAddress[device_num]).equals("auto"))||(GetMode(DevicesAddress[device_num]).equals("blow")))
				{
					SetSleepModeFN(DevicesAddress[device_num],"3");
				}
				SetModeFN(DevicesAddress[device_num],"2");
				
				SetTemperatureFN(DevicesAddress[device_num],"2");
				SetHumidityFN(DevicesAddress[device_num],"2");
				
				setSomatosensoryRealityTemperatureFN(DevicesAddress[device_num],"2");
				SetTemperatureCompensationFN(DevicesAddress[device_num],"2");
				SetTemperatureValueSwitchFN(DevicesAddress[device_num],"2");	
				SetGeneralTimingShutdownFN(DevicesAddress[device_num],"2");
				SetRealityTimeFN(DevicesAddress[device_num],"2");	
				
				SetVerticalWindFN(DevicesAddress[device_num],"2");
				SetHorizontalWindFN(DevicesAddress[device_num],"2");
				SetNatureWindFN(DevicesAddress[device_num],"2");


				if((GetMode(DevicesAddress[device_num]).equals("heat"))&&(GetCoolModeFN(DevicesAddress[device_num])>0))
				{
					SetElectricalHeatingFN(DevicesAddress[device_num],"2");
				}
				if(GetMode(DevicesAddress[device_num]).equals("dehumidify"))
				{
					SetDehumidificationModeFN(DevicesAddress[device_num],"2");
				}
				// GetContrlRate reads slot 43. When it gives 0, only energy saving is enabled
				// here, otherwise only share; the other keeps its previous flag.
				if(GetContrlRate(DevicesAddress[device_num])==0)
				{
					SetEnergyConservationFN(DevicesAddress[device_num],"2");	
				}
				else
				{
					SetShareFN(DevicesAddress[device_num],"2");
				}
				// Blow, dual mode or efficient mode withdraw both energy saving and share again
				// after the enable above.
				if((GetMode(DevicesAddress[device_num]).equals("blow"))||GetDualMode(DevicesAddress[device_num]).equals("1")||GetEfficient(DevicesAddress[device_num]).equals("1")||GetDualMode(DevicesAddress[device_num]).equals("1"))
				{
					SetEnergyConservationFN(DevicesAddress[device_num],"3");			
					SetShareFN(DevicesAddress[device_num],"3");
				}
				SetEfficientFN(DevicesAddress[device_num],"2");
				// Efficient is withdrawn when share or energy saving is on, or in blow or auto;
				// dual mode below uses the same test without auto.
				if(GetShare(DevicesAddress[device_num]).equals("1")||GetEnergyConservation(DevicesAddress[device_num]).equals("1")||GetMode(DevicesAddress[device_num]).equals("blow")||GetMode(DevicesAddress[device_num]).equals("auto"))
				{
					SetEfficientFN(DevicesAddress[device_num],"3");
				}
				SetDualModeFN(DevicesAddress[device_num],"2");
				if(GetShare(DevicesAddress[device_num]).equals("1")||GetEnergyConservation(DevicesAddress[device_num]).equals("1")||GetMode(DevicesAddress[device_num]).equals("blow"))
				{
					SetDualModeFN(DevicesAddress[device_num],"3");
				}
				SetFreshnessFN(DevicesAddress[device_num],"2");	
				SetFreshAirFN(DevicesAddress[device_num],"2");
				SetClernIndoorFN(DevicesAddress[device_num],"2");
				SetClernOutdoorFN(DevicesAddress[device_num],"2");
				SetSmartEyeFN(DevicesAddress[device_num],"2");
				SetMuteFN(DevicesAddress[device_num],"2");
				SetVoiceFN(DevicesAddress[device_num],"2");
				SetClernSmokeFN(DevicesAddress[device_num],"2");
				SetBackgroundLampFN(DevicesAddress[device_num],"2");
				SetScreenFN(DevicesAddress[device_num],"2");
				SetLEDFN(DevicesAddress[device_num],"2");
				SetIndoorOutdoorSwitchFN(DevicesAddress[device_num],"2");	
			}
			else
			{				
				// The power-off branch leaves the mode, temperature, vertical wind, temperature
				// compensation and somatosensory slots unchanged, so they keep the flags from the
				// last power-on.
				SetWindSpeedFN(DevicesAddress[device_num],"3");
				SetSleepModeFN(DevicesAddress[device_num],"3");
				SetHumidityFN(DevicesAddress[device_num],"3");
				SetTemperatureValueSwitchFN(DevicesAddress[device_num],"3");	
				SetGeneralTimingShutdownFN(DevicesAddress[device_num],"3");
				// Code "4" sets GN_EN to 4, and GetKtFN returns that 4 regardless of GN.
				// GetRealityTimeFN therefore stays positive while the unit is off, and the timer
				// builders still produce commands.
				SetRealityTimeFN(DevicesAddress[device_num],"4");
 
				SetHorizontalWindFN(DevicesAddress[device_num],"3");
				SetNatureWindFN(DevicesAddress[device_num],"3");

				SetElectricalHeatingFN(DevicesAddress[device_num],"3");
				SetDehumidificationModeFN(DevicesAddress[device_num],"3");
				SetEnergyConservationFN(DevicesAddress[device_num],"3");			
				SetShareFN(DevicesAddress[device_num],"3");
				SetEfficientFN(DevicesAddress[device_num],"3");
				SetDualModeFN(DevicesAddress[device_num],"3");
				SetFreshnessFN(DevicesAddress[device_num],"3");	
				SetFreshAirFN(DevicesAddress[device_num],"3");
				SetClernIndoorFN(DevicesAddress[device_num],"3");
				SetClernOutdoorFN(DevicesAddress[device_num],"3");
				SetSmartEyeFN(DevicesAddress[device_num],"3");
				SetMuteFN(DevicesAddress[device_num],"3");
				SetVoiceFN(DevicesAddress[device_num],"3");
				SetClernSmokeFN(DevicesAddress[device_num],"3");
				SetBackgroundLampFN(DevicesAddress[device_num],"3");
				SetScreenFN(DevicesAddress[device_num],"3");
				SetLEDFN(DevicesAddress[device_num],"3");
				SetIndoorOutdoorSwitchFN(DevicesAddress[device_num],"3");	
			}
		}
		// Raised after both branches; this class only sets the inherited flag and never clears it.
		needRefreshFun=true;

	}


	//data acquisition
	public  String GetWindSpeed(int device_num)
	{	
		// Most getters return the ZD cell as stored; the temperature getters pass it through
		// TempratureGetTrueCode instead. An address outside 0 to 16 throws
		// ArrayIndexOutOfBoundsException.
		return ZD[device_num][0];
	}
	public  String GetSleepMode(int device_num)
	{
		return ZD[device_num][1];
	}
	public  String GetSleep(int device_num)
	{
		// Reads the same column as GetSleepMode.
		return ZD[device_num][1];
	}
	public  String GetMode(int device_num)
	{
		// The mode strings compared throughout the class are "cool", "heat", "blow", "dehumidify"
		// and "auto".
		return ZD[device_num][2];
	}
	public  String GetPower(int device_num)
	{
		// refreshFn, SetMode and the parser treat "1" in this column as powered on.
		return ZD[device_num][3];
	}
	public  String GetWindDirection(int device_num)
	{
		return ZD[device_num][4];
	}
	public  String GetSetingTemperature(int device_num)
	{
		// Column 5 is kept in Celsius, as SetTemperature stores it, and converted here for
		// display. For example, "25" is shown as "77" when the unit switch is on.
		return TempratureGetTrueCode(device_num,ZD[device_num][5]);
	}
	public  String GetHumidity(int device_num)
	{
		return ZD[device_num][6];
	}
	public  String GetSomatosensoryRealityTemperature(int device_num)
	{
		return TempratureGetTrueCode(device_num,ZD[device_num][7]);
	}
	public  String GetIndoorRealityTemperature(int device_num)
	{
		return TempratureGetTrueCode(device_num,ZD[device_num][8]);
	}
	public  String GetIndoorPipeTemperature(int device_num)
	{
		return TempratureGetTrueCode(device_num,ZD[device_num][9]);
	}
	public  String GetIndoorRealityHumidity(int device_num)
	{
		return ZD[device_num][10];
	}
	public  String GetSomatosensoryCompensation(int device_num)
	{
		return TempratureGetTrueCode(device_num,ZD[device_num][11]);
	}	
	public  String GetSomatosensoryContrl(int device_num)
	{
		return ZD[device_num][12];
	}
	public  String GetTemperatureCompensation(int device_num)
	{
		return ZD[device_num][13];
	}
	public  String GetTemperatureValueSwitch(int device_num)
	{
		// Column 14 is read by TempratureGetTrueCode and SetTemperature to decide between Celsius
		// and Fahrenheit.
		return ZD[device_num][14];
	}
	public  String GetGeneralTimingShutdownValue(int device_num)
	{
		return ZD[device_num][15];
	}
	public  String GetRealityHour(int device_num)
	{
		return ZD[device_num][16];
	}
	public  String GetRealityMinute(int device_num)
	{
		return ZD[device_num][17];
	}
	
	public  String GetRealityBootContrl(int device_num)
	{
		return ZD[device_num][18];
	}
	public  String GetRealityBootHour(int device_num)
	{
		return ZD[device_num][19];
	}
	public  String GetRealityBootMinute(int device_num)
	{
		return ZD[device_num][20];
	}
	
	public  String GetRealityShutdownContrl(int device_num)
	{
		return ZD[device_num][21];
	}
	public  String GetRealityShutdownHour(int device_num)
	{
		return ZD[device_num][22];
	}
	public  String GetRealityShutdownMinute(int device_num)
	{
		return ZD[device_num][23];
	}
	public  String GetDehumidificationMode(int device_num)
	{
		return ZD[device_num][24];
	}

	public  String GetVerticalWindMode(int device_num)
	{
		// This getter has a side effect. When the vertical wind mode slot reports 0, column 25 is
		// overwritten with "sweep" or "fixed" from the on flag in column 26 before being returned;
		// otherwise the stored mode string is returned unchanged.
		if(GetVerticalWindModeNum(device_num)==0)
		{
			if(Util.changeStringToBoolean(GetVerticalWindContrl(device_num)))
			{
				ZD[device_num][25]="sweep";
			}
			else
			{
				ZD[device_num][25]="fixed";
			}
		}
	    return   ZD[device_num][25];
	}
	public  String GetVerticalWindContrl(int device_num)
	{
		return ZD[device_num][26];
	}
	public  String GetHorizontalWindContrl(int device_num)
	{
		return ZD[device_num][27];
	}

	
		
	public  String GetNatureWindContrl(int device_num)
	{
		return ZD[device_num][28];
	}
	public  String GetElectricalHeating(int device_num)
	{
		return ZD[device_num][29];
	}
	public  String GetEnergyConservation(int device_num)
	{
		return ZD[device_num][30];
	}
	public  String GetShare(int device_num)
	{
		return ZD[device_num][31];
	}
	
	public  String GetEfficient(int device_num)
	{
		return ZD[device_num][32];
	}
	public  String GetDualMode(int device_num)
	{
		return ZD[device_num][33];
	}
	public  String GetFreshness(int device_num)
	{
		return ZD[device_num][34];
	}
	public  String GetFreshAir(int device_num)
	{
		return ZD[device_num][35];
	}
	
	public  String GetClernIndoor(int device_num)
	{
		return ZD[device_num][36];
	}
	public  String GetClernOutdoor(int device_num)
	{
		return ZD[device_num][37];
	}
	public  String GetSmartEye(int device_num)
	{
		return ZD[device_num][38];
	}
	public  String GetMute(int device_num)
	{
		return ZD[device_num][39];
	}
	
	public  String GetVoice(int device_num)
	{
		return ZD[device_num][40];
	}
	public  String GetClernSmoke(int device_num)
	{
		return ZD[device_num][41];
	}
	public  String GetBackgroundLamp(int device_num)
	{
		return ZD[device_num][42];
	}
	public  String GetScreen(int device_num)
	{
		return ZD[device_num][43];
	}
	public  String GetLED(int device_num)
	{
		return ZD[device_num][44];
	}
	public  String GetIndoorOutdoorSwitch(int device_num)
	{
		return ZD[device_num][45];
	}
	public  String GetIndoorFilterClear(int device_num)
	{
		return ZD[device_num][46];
	}
	
	public  String GetLeftWind(int device_num)
	{
		// Columns 47 and 48 are written by SetHorizontalWind, forced off when the matching fan
		// slot is 0.
		return ZD[device_num][47];
	}
	public  String GetRightWind(int device_num)
	{
		return ZD[device_num][48];
	}
	public  String GetChargeBorad(int device_num)
	{
		return ZD[device_num][49];
	}
	public  String GetHaveIRContrl(int device_num)
	{
		return ZD[device_num][50];
	}
	public  String GetHaveWIFIContrl(int device_num)
	{
		return ZD[device_num][51];
	}
	public  String GetModel(int device_num)
	{
		return ZD[device_num][52];
	}
	public  String GetEEPROMUpdate(int device_num)
	{
		return ZD[device_num][53];
	}
	public  String GetIndoorTemperatureSensorTrouble(int device_num)
	{
		return ZD[device_num][54];
	}
	public  String GetIndoorPipeTemperatureSensorTrouble(int device_num)
	{
		return ZD[device_num][55];
	}
	
	public  String GetIndoorHumiditySensorTrouble(int device_num)
	{
		return ZD[device_num][56];
	}
	public  String GetIndoorDrainsWaterPumpTrouble(int device_num)
	{
		return ZD[device_num][57];
	}
	public  String GetIndoorFanMotorTrouble(int device_num)
	{
		return ZD[device_num][58];
	}
	public  String GetPioneerGrillingProtectTrouble(int device_num)
	{
		return ZD[device_num][59];
	}
	public  String GetIndoorVoltageZeroCrossDetectionTrouble(int device_num)
	{
		return ZD[device_num][60];
	}
	public  String GetIndoorOutdoorCommunicationTrouble(int device_num)
	{
		return ZD[device_num][61];
	}	
	public  String GetIndoorContrlScreenCommunicationTrouble(int device_num)
	{
		return ZD[device_num][62];
	}
	public  String GetIndoorContrlKeypadCommunicationTrouble(int device_num)
	{
		return ZD[device_num][63];
	}
	
	public  String GetIndoorContrlWIFICommunicationTrouble(int device_num)
	{
		return ZD[device_num][64];
	}
	public  String GetIndoorContrlChargeCommunicationTrouble(int device_num)
	{
		return ZD[device_num][65];
	}
	public  String GetIndoorContrlEEPROMTrouble(int device_num)
	{
		return ZD[device_num][66];
	}
	public  String GetRunFrequency(int device_num)
	{
		return ZD[device_num][67];
	}	
	public  String GetTargetFrequency(int device_num)
	{
		return ZD[device_num][68];
	}
	public  String GetDriveFrequency(int device_num)
	{
		return ZD[device_num][69];
	}
	public  String GetEnvironmentTemperature(int device_num)
	{
		return TempratureGetTrueCode(device_num,ZD[device_num][70]);
	}	
	public  String GetCondenserTemperature(int device_num)
	{
		return TempratureGetTrueCode(device_num,ZD[device_num][71]);
	}
	public  String GetExhaustTemperature(int device_num)
	{
		return ZD[device_num][72];
	}
	public  String GetTargetExhaustTemperature(int device_num)
	{
		return ZD[device_num][73];
	}
	
	public  String GetOutdoorElectronicExpansion(int device_num)
	{
		return ZD[device_num][74];
	}
	public  String GetUABH(int device_num)
	{
		return ZD[device_num][75];
	}
	public  String GetUABL(int device_num)
	{
		return ZD[device_num][76];
	}
	public  String GetUBCH(int device_num)
	{
		return ZD[device_num][77];
	}
	public  String GetUBCL(int device_num)
	{
		return ZD[device_num][78];
	}
	public  String GetUCAH(int device_num)
	{
		return ZD[device_num][79];
	}	
	public  String GetUCAL(int device_num)
	{
		return ZD[device_num][80];
	}	
	public  String GetIAB(int device_num)
	{
		return ZD[device_num][81];
	}	
	public  String GetIBC(int device_num)
	{
		return ZD[device_num][82];
	}
	public  String GetICA(int device_num)
	{
		return ZD[device_num][83];
	}
	public  String GetIUV(int device_num)
	{
		return ZD[device_num][84];
	}
	
	
	
	public  String GetCocurrentBusVoltageH(int device_num)
	{
		return ZD[device_num][85];
	}
	public  String GetCocurrentBusVoltageL(int device_num)
	{
		return ZD[device_num][86];
	}
	public  String GetFourWayLimen(int device_num)
	{
		return ZD[device_num][87];
	}	
	public  String GetOutdoorRealityRuning(int device_num)
	{
		return ZD[device_num][88];
	}
	public  String GetFanRuning(int device_num)
	{
		return ZD[device_num][89];
	}	
	public  String GetOutdoorForceIndoorWindPosition(int device_num)
	{
		return ZD[device_num][90];
	}
	public  String GetOutdoorForceIndoorWindSpeed(int device_num)
	{
		return ZD[device_num][91];
	}
	public  String GetOutdoorForceIndoorStop(int device_num)
	{
		return ZD[device_num][92];
	}
	public  String GetShutdownByTemperatureContrl(int device_num)
	{
		return ZD[device_num][93];
	}	
	
	public  String GetOne4All(int device_num)
	{
		return ZD[device_num][94];
	}	
	public  String GetDehumidifierLimen(int device_num)
	{
		return ZD[device_num][95];
	}
	public  String GetOutdoorDefrosting(int device_num)
	{
		return ZD[device_num][96];
	}
	public  String GetOutdoorBypassDefrosting(int device_num)
	{
		return ZD[device_num][97];
	}	
	public  String GetOilReturn(int device_num)
	{
		return ZD[device_num][98];
	}
	public  String GetOutdoorTroubleDisplay(int device_num)
	{
		return ZD[device_num][99];
	}
	public  String GetOutdoorEEPROMDownload(int device_num)
	{
		return ZD[device_num][100];
	}
	
	public  String GetOutdoorChargeBoard(int device_num)
	{
		return ZD[device_num][101];
	}	
	public  String GetcompressorRibbonHeater(int device_num)
	{
		return ZD[device_num][102];
	}
	public  String GetcompressorBeforeHandheat(int device_num)
	{
		return ZD[device_num][103];
	}
	public  String GetReinflation(int device_num)
	{
		return ZD[device_num][104];
	}	
	public  String GetOutdoorModeClash(int device_num)
	{
		return ZD[device_num][105];
	}
	public  String GetOutdoorEEPROMTrouble(int device_num)
	{
		return ZD[device_num][106];
	}
	public  String GetOutdoorPipeTemperatureSensorTrouble(int device_num)
	{
		return ZD[device_num][107];
	}
	public  String GetOutdoorExhausTemperatureSensorTrouble(int device_num)
	{
		return ZD[device_num][108];
	}
	public  String GetOutdoorEnvironmentTemperatureSensorTrouble(int device_num)
	{
		return ZD[device_num][109];
	}	
	public  String GetVoltageTransformerTrouble(int device_num)
	{
		return ZD[device_num][110];
	}
	public  String GetCurrentTransformerTrouble(int device_num)
	{
		return ZD[device_num][111];
	}
	
	public  String GetOutdoorContrlDriveCommunicationTrouble(int device_num)
	{
		return ZD[device_num][112];
	}
	public  String GetIPMOvercurrentProtect(int device_num)
	{
		return ZD[device_num][113];
	}	
	public  String GetIPMOverheatingProtect(int device_num)
	{
		return ZD[device_num][114];
	}
	public  String GetAlternatingCurrentOvervoltageProtect(int device_num)
	{
		return ZD[device_num][115];
	}
	public  String GetAlternatingCurrentUndervoltageProtect(int device_num)
	{
		return ZD[device_num][116];
	}
	
	public  String GetBusbarVoltageOvervoltageProtect(int device_num)
	{
		return ZD[device_num][117];
	}	
	public  String GetBusbarVoltageUndervoltageProtect(int device_num)
	{
		return ZD[device_num][118];
	}
	public  String GetPFCOvercurrentProtect(int device_num)
	{
		return ZD[device_num][119];
	}
	public  String GetOutdoorMaximumCurrentProtect(int device_num)
	{
		return ZD[device_num][120];
	}
	public  String GetOutdooEnvironmentOvertemperatureProtect(int device_num)
	{
		return ZD[device_num][121];
	}	
	public  String GetExhaustOvertemperatureProtect(int device_num)
	{
		return ZD[device_num][122];
	}
	public  String GetCompressoPipeShellTemperatureProtect(int device_num)
	{
		return ZD[device_num][123];
	}
	public  String GetIndoorAntiFreezingProtect(int device_num)
	{
		return ZD[device_num][124];
	}
	public  String GetOutdoorPFCProtect(int device_num)
	{
		return ZD[device_num][125];
	}

	
	public  String GetCompressoBootFail(int device_num)
	{
		return ZD[device_num][126];
	}	
	public  String GetCompressoStepOut(int device_num)
	{
		return ZD[device_num][127];
	}
	public  String GetOutdoorFanLockRotor(int device_num)
	{
		return ZD[device_num][128];
	}
	public  String GetOutdoorPieOverloadProtect(int device_num)
	{
		return ZD[device_num][129];
	}	
	public  String GetRefrigerantLeakage(int device_num)
	{
		return ZD[device_num][130];
	}
	public  String GetCompressoModelMismatch(int device_num)
	{
		return ZD[device_num][131];
	}
	public  String GetSystemLowFrequencyVibrationProtect(int device_num)
	{
		return ZD[device_num][132];
	}
	public  String GetOutdoorRadiatorOvertemperatureProtect(int device_num)
	{
		return ZD[device_num][133];
	}
	public  String GetSystemHypertonusProtect(int device_num)
	{
		return ZD[device_num][134];
	}	
	

	public  String GetInverterCocurrentOvervoltageTrouble(int device_num)
	{
		return ZD[device_num][135];
	}
	public  String GetInverterCocurrentUndervoltageTrouble(int device_num)
	{
		return ZD[device_num][136];
	}
	public  String GetInverterCocurrentOvercurrentTrouble(int device_num)
	{
		return ZD[device_num][137];
	}
	public  String GetStepOutDetection(int device_num)
	{
		return ZD[device_num][138];
	}
	public  String GetSpeedPulseFault(int device_num)
	{
		return ZD[device_num][139];
	}	
	public  String GetCurrentPulseFault(int device_num)
	{
		return ZD[device_num][140];
	}
	public  String GetInverterEdgeFault(int device_num)
	{
		return ZD[device_num][141];
	}
	public  String GetInverterLevelFault(int device_num)
	{
		return ZD[device_num][142];
	}
	
	public  String GetPFC_IPMEdgeFault(int device_num)
	{
		return ZD[device_num][143];
	}	
	public  String GetPFC_IPMLevelFault(int device_num)
	{
		return ZD[device_num][144];
	}
	public  String GetPFCPowerCutFault(int device_num)
	{
		return ZD[device_num][145];
	}
	public  String GetPFCOvercurrentFault(int device_num)
	{
		return ZD[device_num][146];
	}
	public  String GetDCVException(int device_num)
	{
		return ZD[device_num][147];
	}	
	public  String GetPFCLowVoltageFault(int device_num)
	{
		return ZD[device_num][148];
	}
	
	public  String GetADOffsetAnomaliesFault(int device_num)
	{
		return ZD[device_num][149];
	}
	public  String GetInverterPWMLogicFault(int device_num)
	{
		return ZD[device_num][150];
	}
	public  String GetInverterPWMInitFault(int device_num)
	{
		return ZD[device_num][151];
	}	
	public  String GetPFCPWMLogicFault(int device_num)
	{
		return ZD[device_num][152];
	}
	public  String GetPFC_PWMInitFault(int device_num)
	{
		return ZD[device_num][153];
	}
	public  String GetTemperatureAnomaly(int device_num)
	{
		return ZD[device_num][154];
	}
	public  String GetCurrentSamplingFault(int device_num)
	{
		return ZD[device_num][155];
	}
	public  String GetMotorDataFault(int device_num)
	{
		return ZD[device_num][156];
	}	
	public  String GetMCEFault(int device_num)
	{
		return ZD[device_num][157];
	}
	public  String GetEEPROMFault(int device_num)
	{
		return ZD[device_num][158];
	}
	
	public  String GetOutdoorCoilOverloadUpFrequency(int device_num)
	{
		return ZD[device_num][159];
	}
	public  String GetOutdoorCoilOverloadDownFrequency(int device_num)
	{
		return ZD[device_num][160];
	}
	public  String GetIndoorCoilOverloadUpFrequency(int device_num)
	{
		return ZD[device_num][161];
	}	
	public  String GetIndoorCoilOverloadDownFrequency(int device_num)
	{
		return ZD[device_num][162];
	}
	public  String GetPressureUpFrequency(int device_num)
	{
		return ZD[device_num][163];
	}
	public  String GetPressureDownFrequency(int device_num)
	{
		return ZD[device_num][164];
	}
	public  String GetIndoorCoilFreezingUpFrequency(int device_num)
	{
		return ZD[device_num][165];
	}	
	public  String GetIndoorCoilFreezingDownFrequency(int device_num)
	{
		return ZD[device_num][166];
	}
	public  String GetCommunicationDownFrequency(int device_num)
	{
		return ZD[device_num][167];
	}
	public  String GetModuleTemperaturelimitFrequency(int device_num)
	{
		return ZD[device_num][168];
	}
	public  String GetModulationRatelimitFrequency(int device_num)
	{
		return ZD[device_num][169];
	}
	
	public  String GetPhaseCurrentlimitFrequency(int device_num)
	{
		return ZD[device_num][170];
	}	
	public  String GetPowerSaveUpFrequency(int device_num)
	{
		return ZD[device_num][171];
	}
	public  String GetPowerSaveDownFrequency(int device_num)
	{
		return ZD[device_num][172];
	}
	public  String GetOvercurrentUpFrequency(int device_num)
	{
		return ZD[device_num][173];
	}
	public  String GetOvercurrentDownFrequency(int device_num)
	{
		return ZD[device_num][174];
	}	
	

	public  String GetIndoorFanSpeedH(int device_num)
	{
		return ZD[device_num][175];
	}
	public  String GetIndoorFanSpeed00L(int device_num)
	{
		return ZD[device_num][176];
	}
	public  String GetPM25(int device_num)
	{
		return ZD[device_num][177];
	}
	public  String GetPM25Level(int device_num)
	{
		return ZD[device_num][178];
	}
	public  String GetPM25Percent(int device_num)
	{
		return ZD[device_num][179];
	}
	
	public  String GetScreenLuminance(int device_num)
	{
		return ZD[device_num][180];
	}
	public  String GetGeneralTimingShutdown(int device_num)
	{
		// Column 181 is set by SetGeneralTimingShutdown and cleared to "0" by SetPower when
		// switching off.
		return ZD[device_num][181];
	}

	private void SetKtFN(int device_num,String param, int fun)
	{
		
		// Reads param as a small code. "0" and "1" write the feature value in GN; "2" and "3" set
		// the GN_EN flag to 1 or 0; "4" sets the flag to 4; any other text is parsed into GN. So
		// "2" never changes GN, "5" stores level 5 and leaves the flag alone, and non-numeric text
		// throws NumberFormatException.
		Log.d("FN","set FN device_num= "+device_num+" offset= "+fun+" value="+param);
		if(param.equals("0"))
		{
			GN[device_num][fun]=0;
		}
		else if(param.equals("1"))
		{
			GN[device_num][fun]=1;		
		}
		else if(param.equals("2"))
		{
			GN_EN[device_num][fun]=1;
		}
		else if(param.equals("3"))
		{	
			GN_EN[device_num][fun]=0;
		}
		else if(param.equals("4"))
		{	
			GN_EN[device_num][fun]=4;
		}
		else
		{	
			GN[device_num][fun]=Integer.valueOf(param);
		}		
		Log.d("FN","get FN device_num= "+device_num+" offset= "+fun+" GN="+GN[device_num][fun]+" GN_EN="+GN_EN[device_num][fun]);
	}
	private int GetKtFN(int device_num, int fun)
	{
		// A positive GN with a GN_EN of 1 to 3 returns GN, a GN_EN of 4 or more returns GN_EN, and
		// everything else returns 0. For example, GN 4 with flag 1 gives 4, the same GN with flag
		// 0 gives 0, and flag 4 gives 4 even with GN 0. Callers treat any result above 0 as
		// available.
		int value = 0;
		if((GN[device_num][fun]>0)&&(GN_EN[device_num][fun]>0)&&(GN_EN[device_num][fun]<4))
		{
			value = GN[device_num][fun];
		}
		else if(GN_EN[device_num][fun]>=4)
		{
			value = GN_EN[device_num][fun];
		}
		return value;
	}	
	public int GetWindSpeedNum(int device_num)
	{
		// Each reader is tied to a fixed slot, and the Set...FN writers below use the same
		// numbers; mode is slot 2 for both GetCoolModeFN and SetModeFN.
		return GetKtFN(device_num,0);
	}
	public int GetSleepModeFN(int device_num)
	{
		return GetKtFN(device_num,1);
	}
	public int GetCoolModeFN(int device_num)
	{
		return GetKtFN(device_num,2);
	}
	public int GetPowerFN(int device_num)
	{
		return GetKtFN(device_num,3);
	}
	public int GetWindDirectionFN(int device_num)
	{
		return GetKtFN(device_num,4);
	}
	
	 
	public int GetTemperatureFN(int device_num)
	{
		return GetKtFN(device_num,5);
	}
	public int GetHumidityFN(int device_num)
	{
		return GetKtFN(device_num,6);
	}
	public int GetSomatosensoryRealityTemperatureFN(int device_num)
	{
		return GetKtFN(device_num,8);
	}
	public int GetTemperatureCompensationFN(int device_num)
	{
		return GetKtFN(device_num,9);
	}
	public int GetTemperatureValueSwitchFN(int device_num)
	{
		return GetKtFN(device_num,12);
	}
	
	public int GetGeneralTimingShutdownFN(int device_num)
	{
		return GetKtFN(device_num,13);
	}
	public int GetRealityTimeFN(int device_num)
	{
		return GetKtFN(device_num,14);
	}
	
	public int GetVerticalWindModeNum(int device_num)
	{
		// Slot 15 has no Set...FN writer; only SaveDevicesAllFun sets it. GetVerticalWindMode
		// reads it to decide whether to rebuild column 25.
		return GetKtFN(device_num,15);
	}
	public int GetVerticalWindFN(int device_num)
	{
		return GetKtFN(device_num,16);
	}
	
	public int GetHorizontalWindFN(int device_num)
	{
		return GetKtFN(device_num,17);
	}
	public int GetNatureWindFN(int device_num)
	{
		return GetKtFN(device_num,18);
	}
	public int GetElectricalHeatingFN(int device_num)
	{
	    return GetKtFN(device_num,19);
	}
	
	public int GetDehumidificationModeFN(int device_num)
	{
		return GetKtFN(device_num,20);
	}
	public int GetEnergyConservationFN(int device_num)
	{
		return GetKtFN(device_num,21);
	}
	
	
	public int GetShareFN(int device_num)
	{
		return GetKtFN(device_num,22);
	}
	public int GetEfficientFN(int device_num)
	{
		return GetKtFN(device_num,23);
	}
	
	public int GetDualModeFN(int device_num)
	{
		
		return GetKtFN(device_num,24);
	}
	public int GetFreshnessFN(int device_num)
	{
		return GetKtFN(device_num,25);
	}

	
	public int GetFreshAirFN(int device_num)
	{
		return GetKtFN(device_num,26);
	}
	public int GetClernIndoorFN(int device_num)
	{
		return GetKtFN(device_num,27);
	}
	
	public int GetClernOutdoorFN(int device_num)
	{
		return GetKtFN(device_num,28);
	}
	public int GetSmartEyeFN(int device_num)
	{
		return GetKtFN(device_num,29);
	}
	
	

	
	public int GetMuteFN(int device_num)
	{	
		return GetKtFN(device_num,30);
	}
	public int GetVoiceFN(int device_num)
	{
		return GetKtFN(device_num,31);
	}
	public int GetClernSmokeFN(int device_num)
	{
		return GetKtFN(device_num,32);
	}
	public int GetBackgroundLampFN(int device_num)
	{
		return GetKtFN(device_num,33);
	}
	public int GetScreenFN(int device_num)
	{
		return GetKtFN(device_num,34);
	}
	public int GetLEDFN(int device_num)
	{
		return GetKtFN(device_num,35);	
	}
	public int GetIndoorOutdoorSwitchFN(int device_num)
	{
		return GetKtFN(device_num,36);	
	}
	
	
	
	public int GetIndoorFilterClearFN(int device_num)
	{
		return GetKtFN(device_num,37);	
	}
	public int GetLeftFanContrlFN(int device_num)
	{
		// Slots 38 and 39 are read by SetHorizontalWind to force the left or right side off.
		return GetKtFN(device_num,38);
	}
	
	public int GetRightFanContrlFN(int device_num)
	{
		return GetKtFN(device_num,39);
	}
	public int GetContrlRate(int device_num)
	{
		// Slot 43 decides whether power-on enables energy saving or share.
		return GetKtFN(device_num,43);
	}



	private void SetWindSpeedFN(int device_num,String param)	
	{
		// Each private writer passes one SetKtFN code to its fixed slot; they are called only from
		// within this class.
		SetKtFN(device_num,param,0);
	}
	private void SetSleepModeFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,1);
	}	
	private void SetModeFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,2);
	}
	
	private void SetPowerFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,3);
	}	
	 
	
	private void SetTemperatureFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,5);
	}	
	private void SetHumidityFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,6);
	}	
	private void setSomatosensoryRealityTemperatureFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,8);
	}	
	private void SetTemperatureCompensationFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,9);
	}	
	private void SetTemperatureValueSwitchFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,12);
	}	
	
	private void SetGeneralTimingShutdownFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,13);
	}	
	
	private void SetRealityTimeFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,14);
	}	
	
	
	
	private void SetVerticalWindFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,16);
	}	
	private void SetHorizontalWindFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,17);
	}	
	private void SetNatureWindFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,18);
	}	
	
	
	private void SetElectricalHeatingFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,19);
	}	
	
	private void SetDehumidificationModeFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,20);
	}	
	private void SetEnergyConservationFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,21);
	}	

	
	private void SetShareFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,22);
	}	
	private void SetEfficientFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,23);
	}	
	
	
	private void SetDualModeFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,24);
	}	
	
	private void SetFreshnessFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,25);
	}	
	private void SetFreshAirFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,26);
	}	
	
	
	private void SetClernIndoorFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,27);
	}	
	private void SetClernOutdoorFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,28);
	}	
	private void SetSmartEyeFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,29);
	}	

	
	private void SetMuteFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,30);
	}	
	
	private void SetVoiceFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,31);
	}
	
	private void SetClernSmokeFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,32);
	}
	
	private void SetBackgroundLampFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,33);
	}
	
	private void SetScreenFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,34);
	}
	private void SetLEDFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,35);
	}
	
	private void SetIndoorOutdoorSwitchFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,36);
	}
	private void SetIndoorFilterClearFN(int device_num,String param)	
	{
		SetKtFN(device_num,param,37);
	}
	


	
	

	//control function
	
	public String SetWindSpeed(int device_num,String WindSpeed,boolean manual)
	{	
		// Returns an empty string for a null speed, for auto mode asked for mute, and for blow
		// mode asked for auto. Otherwise it stores the speed, turns sleep and efficient off, sets
		// mute from whether the speed is "mute", and builds the command.
		String temmsgData="";
		boolean slientmode=false;
		if(WindSpeed!=null)
		{			
			// In dehumidify any request becomes "auto" and the speed feature is withdrawn. The
			// command is still sent, because neither of the next two checks can match in this
			// mode.
			if(GetMode(device_num).equals("dehumidify"))
			{
				WindSpeed="auto";
				SetWindSpeedFN(device_num,"3");//除湿风速受限
				needRefreshData=true;
			}	
			// Auto with mute raises needRefreshData but sends nothing; blow with auto sends
			// nothing and leaves the refresh flag as it was.
			if(GetMode(device_num).equals("auto")&&WindSpeed.equals("mute"))
			{
				needRefreshData=true;
			}
			else if(GetMode(device_num).equals("blow")&&WindSpeed.equals("auto"))
			{
			}	
			else
			{
				if(WindSpeed.equals("mute"))
				{
					slientmode=true;
				}		
				needRefreshData=true;
				ZD[device_num][0] = WindSpeed;
				ZD[device_num][1] = "off";	
				ZD[device_num][32] = "0";
				ZD[device_num][39] = Util.changeBooleanToString(slientmode);
				temmsgData="AT+KTFL="+dev_applianceId+","+WindSpeed+",off,0,"+Util.changeBooleanToString(slientmode)+","+Util.changeBooleanToString(manual)+"\r\n";
			}
		}
		return temmsgData;
	}

	public String SetSleepMode(int device_num,String sleepmode,boolean manual)
	{		
		// Does nothing unless the sleep feature is available. In auto and blow it withdraws sleep,
		// resets column 1 to "off" and sends nothing.
		String temmsgData="";
		String WindSpeed="auto";
		if(sleepmode!=null)
		{			
			if(GetSleepModeFN(device_num)>0)
			{
				if(GetMode(device_num).equals("auto"))
				{
					SetSleepModeFN(device_num,"3");
					ZD[device_num][1] = "off";
					needRefreshData = true;
				}
				else if(GetMode(device_num).equals("blow"))				
				{
					SetSleepModeFN(device_num,"3");
					ZD[device_num][1] = "off";
					needRefreshData = true;
				}
				else
				{
					// Wind speed is withdrawn for any sleep value and enabled again only for
					// "off". Any other value forces the speed to "weak", so a request of "1" sends
					// wind "weak".
					SetWindSpeedFN(device_num,"3");
					if(sleepmode.equals("off"))
					{
						WindSpeed="auto";
						SetWindSpeedFN(device_num,"2");//松开风速限制
					}
					else
					{
						WindSpeed="weak";
					}
					needRefreshData=true;
					ZD[device_num][0] = WindSpeed;
					ZD[device_num][1] = sleepmode;
					ZD[device_num][32] = "0";
					ZD[device_num][39] = "0";
					temmsgData="AT+KTSM="+dev_applianceId+","+sleepmode+","+WindSpeed+",0,"+"0,"+Util.changeBooleanToString(manual)+"\r\n";
				}
			}
		}		
		return temmsgData;
	}	
	
	public String SetMode(int device_num,String mode,boolean manual)
	{
		String temmsgData="";	
		String Temperature="25";	
		String WindSpeed="auto";
		// Raised before any check, so even the early empty return for heat marks data for refresh.
		needRefreshData = true;
		if(mode!=null )
		{	
			// For a powered unit the feature flags are reset for the new mode much as refreshFn
			// would; for an unpowered one only status columns change. Both paths reset wind to
			// auto, sleep off, and electric heating, efficient and mute to "0". The set
			// temperature goes to a mode default: 26 for cool, 23 for heat when the mode slot is
			// positive, 25 otherwise.
			if(GetPower(device_num).equals("1"))
			{
				// Heat is refused for a unit whose mode slot is 0, with no ZD change.
				if((mode.equals("heat"))&&GetCoolModeFN(device_num)==0)
				{
					return "";
				}
				SetDehumidificationModeFN(device_num,"3");
				SetWindSpeedFN(device_num,"2");
				SetSleepModeFN(device_num,"3");
				SetElectricalHeatingFN(device_num,"3");
				SetDualModeFN(device_num,"2");
				SetTemperatureFN(device_num,"2");
				SetEfficientFN(device_num,"2");
				SetEnergyConservationFN(device_num,"2");			
				SetShareFN(device_num,"2");
				SetMuteFN(device_num,"2");
				ZD[device_num][0] = "auto";
				ZD[device_num][1] = "off";
				ZD[device_num][5] = "25";
				ZD[device_num][29] = "0";
				ZD[device_num][32] = "0";	
				ZD[device_num][39] = "0";						
				if(mode.equals("cool"))
				{
					Temperature="26";	
					ZD[device_num][5] = "26";
					SetSleepModeFN(device_num,"2");	
				}
				if((mode.equals("heat"))&&(GetCoolModeFN(device_num)>0))
				{
					Temperature="23";	
					ZD[device_num][5] = "23";
					SetSleepModeFN(device_num,"2");	
					SetElectricalHeatingFN(device_num,"2");	
				}
		
				// Blow uses middle speed and withdraws dual mode, temperature, efficient, energy
				// saving and share.
				if(mode.equals("blow"))
				{
					WindSpeed="middle";
					ZD[device_num][0] = "middle";
					SetDualModeFN(device_num,"3");
					SetTemperatureFN(device_num,"3");
					SetEfficientFN(device_num,"3");
					SetEnergyConservationFN(device_num,"3");			
					SetShareFN(device_num,"3");		
				}	

				if(mode.equals("dehumidify"))
				{
					SetDehumidificationModeFN(device_num,"2");
					SetSleepModeFN(device_num,"2");	
					SetWindSpeedFN(device_num,"3");	
				}
		
				if(mode.equals("auto"))
				{
					SetMuteFN(device_num,"3");
					SetEfficientFN(device_num,"3");
				}	
			}
			else
			{	
				ZD[device_num][0] = "auto";
				ZD[device_num][1] = "off";
				ZD[device_num][5] = "25";
				ZD[device_num][29] = "0";
				ZD[device_num][32] = "0";	
				ZD[device_num][39] = "0";	
				if(mode.equals("cool"))
				{
					Temperature="26";
					ZD[device_num][5] = "26";
				}
				if((mode.equals("heat"))&&(GetCoolModeFN(device_num)>0))
				{
					Temperature="23";	
					ZD[device_num][5] = "23";
				}
		
				if(mode.equals("blow"))
				{
					WindSpeed="middle";	
					ZD[device_num][0] = "middle";
				}	

				if(mode.equals("dehumidify"))
				{
				}
				if(mode.equals("auto"))
				{
				}			
			}
			// Both paths end by storing the mode and setting dehumidification mode to "auto". The
			// command carries mode, wind speed and temperature, followed by fixed reset values and
			// the manual flag.
			ZD[device_num][2] = mode;
			ZD[device_num][24] = "auto";
			temmsgData="AT+KTYX="+dev_applianceId+","+mode+","+WindSpeed+","+Temperature+","+"0,0,off,"+"0,auto,"+Util.changeBooleanToString(manual)+"\r\n";
		}
		return temmsgData;
	}	

	public String SetPower(int device_num,boolean on,boolean manual)
	{
		String temmsgData="";
		needRefreshData=true;
		// Address 16 broadcasts the state to rows 1 to 16; row 0 is not touched. The off loop
		// clears the same columns that the device-1 path clears below.
		if(16==device_num)
		{
			if(on)
			{
				for(int i=1;i<DEVICE_COUNT_MAX;i++)
				{
					ZD[i][3]="1";
				}
			}
			else
			{
				for(int i=1;i<DEVICE_COUNT_MAX;i++)
				{
					ZD[i][3]="0";
					ZD[i][181]="0";
					ZD[i][21]="0";
					ZD[i][32]="0";
					ZD[i][1]="off";
					ZD[i][29]="0";
					ZD[i][30]="0";
					ZD[i][31]="0";
					ZD[i][41]="0";
					ZD[i][33]="0";	
				}
			}
		}
		//the power function and the single-device state always refer to device 1
		int first_device=1;
		// Nothing is sent unless device 1 offers the power feature. SetPowerStatus then applies
		// the on or off feature flags to every visited slot, not only to device_num.
		if(GetPowerFN(first_device)>0)
		{
			if(on)
			{
				SetPowerStatus(true);
				ZD[first_device][3]="1";
				temmsgData="AT+KTKJ="+dev_applianceId+","+Util.changeBooleanToString(on)+","+Util.changeBooleanToString(manual)+"\r\n";
			}
			else
			{				
				// Power off also clears timing shutdown, realtime shutdown, efficient, sleep,
				// electric heating, energy saving, share, smoke clearing and dual mode on device
				// 1. The command carries matching zero and off fields.
				SetPowerStatus(false);
				ZD[first_device][3]="0";
				ZD[first_device][181]="0";
				ZD[first_device][21]="0";
				ZD[first_device][32]="0";
				ZD[first_device][1]="off";
				ZD[first_device][29]="0";
				ZD[first_device][30]="0";
				ZD[first_device][31]="0";
				ZD[first_device][41]="0";
				ZD[first_device][33]="0";	
				
				temmsgData="AT+KTKJ="+dev_applianceId+","+Util.changeBooleanToString(on)+",0,0,0,off,0,0,0,0,0"+"\r\n";
			}
			
		}
		return temmsgData;
	}
	
	
	
	
	
	public String SetKtMultipleControl(int device_num,boolean on,String mode,int set_temperature,boolean manual)
	{
		// Fixed middle speed and no mute, handed to SetKtSBox.
		String temmsgData="";
		String WindSpeed_value="middle";
		boolean IsMute=false;
		temmsgData=SetKtSBox(device_num,on,mode,WindSpeed_value,set_temperature,IsMute,manual);
		return temmsgData;
	}
	
	
	
	
	public String SetKtSBox(int device_num,boolean on,String mode,String WindSpeed_value,int set_temperature,boolean IsMute,boolean manual)
	{
		// Checks no feature flag and no mode; it always writes the wind, mode, power, temperature
		// and mute columns and returns a command. set_temperature is stored as given, without the
		// Fahrenheit conversion SetTemperature applies.
		String temmsgData="";
		if(IsMute)
		{
			WindSpeed_value="mute";
		}
		ZD[device_num][0]=WindSpeed_value;
		ZD[device_num][2]=mode;
		ZD[device_num][3]=Util.changeBooleanToString(on);
		ZD[device_num][5]=String.valueOf(set_temperature);
		ZD[device_num][39]=Util.changeBooleanToString(IsMute);
		temmsgData="AT+KTSBOX="+dev_applianceId+","+Util.changeBooleanToString(on)+","+mode+","+WindSpeed_value+","+set_temperature+","+Util.changeBooleanToString(IsMute)+","+Util.changeBooleanToString(manual)+"\r\n";
		return temmsgData;
	}
	
	public String SetWindDirection(int device_num,boolean on,boolean manual)
	{
		// Like most builders below, it sends only when the feature reports above 0, and otherwise
		// returns an empty string with no state change.
		String temmsgData="";
		if(GetWindDirectionFN(device_num)>0)
		{
			ZD[device_num][4]=Util.changeBooleanToString(on);
			temmsgData="AT+KTFX="+dev_applianceId+","+Util.changeBooleanToString(on)+","+Util.changeBooleanToString(manual)+"\r\n";
		}
		return temmsgData;
	}
	
	
	public String SetTemperature(int device_num,int Temperature_value,boolean manual)
	{		
		String temmsgData="";
		if(GetTemperatureFN(device_num)>0)
		{	
			// Blow withdraws the temperature feature, resets the set point to 25 and sends
			// nothing.
			if(GetMode(device_num).equals("blow"))
			{
				SetTemperatureFN(device_num,"3");
				ZD[device_num][5] = "25";
				needRefreshData = true;
			}
			else
			{	if(Util.changeStringToBoolean(GetTemperatureValueSwitch(device_num)))
				{
					// In Fahrenheit mode the request is converted down to Celsius before being
					// stored and sent. For example, 77 becomes 25 and is shown as 77 again, while
					// 74 becomes 23 and comes back as 73.
					Temperature_value=fahrenheitConvertToCelsius(Temperature_value);
				}
				ZD[device_num][5] = String.valueOf(Temperature_value);
				temmsgData="AT+KTWD="+dev_applianceId+","+String.valueOf(Temperature_value)+","+Util.changeBooleanToString(manual)+"\r\n";
			}
		}
		return temmsgData;
	}	
	
	public String SetHumidity(int device_num,int Humidity_value,boolean manual)
	{	
		String temmsgData="";
		if(GetHumidityFN(device_num)>0)
		{			
			ZD[device_num][6] = String.valueOf(Humidity_value);
			temmsgData="AT+KTSD="+dev_applianceId+","+String.valueOf(Humidity_value)+","+Util.changeBooleanToString(manual)+"\r\n";
		}
		return temmsgData;
	}
	
	
	
	
	
	public String setSomatosensoryRealityTemperature(int device_num,boolean IsOpen,int RealityValue,int Compensatoin,boolean manual)
	{				
		String temmsgData="";
		if(GetSomatosensoryRealityTemperatureFN(device_num)>0)
		{	
			// Columns 7 and 11 are later read through TempratureGetTrueCode by
			// GetSomatosensoryRealityTemperature and GetSomatosensoryCompensation.
			ZD[device_num][7] = String.valueOf(RealityValue);
			ZD[device_num][11] = String.valueOf(Compensatoin);
			ZD[device_num][12] = Util.changeBooleanToString(IsOpen);
			temmsgData="AT+KTTG="+dev_applianceId+","+Util.changeBooleanToString(IsOpen)+","+String.valueOf(RealityValue)+","+String.valueOf(Compensatoin)+","+Util.changeBooleanToString(manual)+"\r\n";
		}
		return temmsgData;
	}
	
	
	
	
	public String SetTemperatureCompensation(int device_num,int Compensation,boolean manual)
	{	
		String temmsgData="";
		if(GetTemperatureCompensationFN(device_num)>0)
		{
			ZD[device_num][13] = String.valueOf(Compensation);
			temmsgData="AT+KTWDBC="+dev_applianceId+","+String.valueOf(Compensation)+","+Util.changeBooleanToString(manual)+"\r\n";
		}
		return temmsgData;
	}
	
	
	
	
	public String SetTemperatureValueSwitch(int device_num,boolean IsFahrenheit,boolean manual)
	{		
		String temmsgData="";
		if(GetTemperatureValueSwitchFN(device_num)>0)
		{
			ZD[device_num][14] = Util.changeBooleanToString(IsFahrenheit);
			temmsgData="AT+KTHS="+dev_applianceId+","+Util.changeBooleanToString(IsFahrenheit)+","+Util.changeBooleanToString(manual)+"\r\n";			
		}
		return temmsgData;
	}
	
	public String SetGeneralTimingShutdown(int device_num,boolean value,String hour,boolean manual)
	{		
		String msg="";
		if(hour!=null&&GetGeneralTimingShutdownFN(device_num)>0)
		{
			// The hour goes to column 15 and the on flag to column 181.
			ZD[device_num][15] = hour;
			ZD[device_num][181] = Util.changeBooleanToString(value);
			msg="AT+KTGTT="+dev_applianceId+","+Util.changeBooleanToString(value)+","+hour+","+Util.changeBooleanToString(manual)+"\r\n";			
		}
		return msg;
	}
	
	public String SetRealityTime(int device_num,String hour,String minute,boolean manual)
	{		
		String msg="";
		if(hour!=null&&minute!=null&&GetRealityTimeFN(device_num)>0)
		{
			// Only builds the command; no status column changes.
			msg="AT+KTSS="+dev_applianceId+","+hour+","+minute+","+Util.changeBooleanToString(manual)+"\r\n";			
		}
		return msg;
	}
	
	
	public String SetRealityTimeBoot(int device_num,boolean value,String hour,String minute,String setBoothour,String setBootminute,String remainingHour,String remainingMinute,boolean manual)
	{		
		String msg="";
		if(minute!=null&&hour!=null&&setBoothour!=null&&setBootminute!=null&&GetRealityTimeFN(device_num)>0)
		{
			// remainingHour and remainingMinute are stored in columns 19 and 20 but are not part
			// of the command. The command carries the set boot time first and then the hour and
			// minute arguments.
			ZD[device_num][20] = remainingMinute;
			ZD[device_num][19] = remainingHour;
			ZD[device_num][18] = Util.changeBooleanToString(value);
			msg="AT+KTKT="+dev_applianceId+","+Util.changeBooleanToString(value)+","+setBoothour+","+setBootminute+","+hour+","+minute+","+Util.changeBooleanToString(manual)+"\r\n";
		}
		return msg;
	}
	
	public String SetRealityTimeShutdown(int device_num,boolean value,String hour,String minute,String setshutdownhour,String setshutdownminute,String remainingHour,String remainingMinute,boolean manual)
	{		
		String msg="";
		if(minute!=null&&hour!=null&&setshutdownhour!=null&&setshutdownminute!=null&&GetRealityTimeFN(device_num)>0)
		{
			// Same layout as SetRealityTimeBoot, using columns 21 to 23 and the shutdown time.
			ZD[device_num][23] = remainingMinute;
			ZD[device_num][22] = remainingHour;
			ZD[device_num][21] = Util.changeBooleanToString(value);
			msg="AT+KTGT="+dev_applianceId+","+Util.changeBooleanToString(value)+","+setshutdownhour+","+setshutdownminute+","+hour+","+minute+","+Util.changeBooleanToString(manual)+"\r\n";
		}
		return msg;
	}
	
	
	public String SetDehumidificationMode(int device_num,String mode,boolean manual)
	{		
		String msg="";
		if(mode!=null&&GetDehumidificationModeFN(device_num)>0)
		{
			// Dehumidification mode is accepted only while the unit is in dehumidify. Otherwise
			// the stored value becomes "0", the feature is withdrawn and nothing is sent.
			if(GetMode(device_num).equals("dehumidify"))
			{
			
				ZD[device_num][24] = mode;			
				msg="AT+KTCS="+dev_applianceId+","+mode+","+Util.changeBooleanToString(manual)+"\r\n";	
			}
			else
			{				
				SetDehumidificationModeFN(device_num,"3");//除湿模式受限
				ZD[device_num][24] = "0";
				needRefreshData = true;
			}			
		}
		return msg;
	}
	
	public String SetVerticalWind(int device_num,String mode,boolean Isopen,boolean manual)
	{		
		String msg="";
		if(mode!=null&&GetVerticalWindFN(device_num)>0)
		{
			
			// Column 25 may later be overwritten by GetVerticalWindMode when the vertical wind
			// mode slot is 0.
			ZD[device_num][25] = mode;
			ZD[device_num][26] = Util.changeBooleanToString(Isopen);
			msg="AT+KTVF="+dev_applianceId+","+mode+","+Util.changeBooleanToString(Isopen)+","+Util.changeBooleanToString(manual)+"\r\n";		
		}	
		return msg;
	}
	
	public String SetHorizontalWind(int device_num,boolean IsOpen,boolean leftmode,boolean rightmode,boolean manual)
	{		
		String msg="";
		if(GetHorizontalWindFN(device_num)>0)
		{
			// A side without its fan feature is forced off in both the status and the command, so
			// leftmode true with a left slot of 0 is sent as off.
			if(GetLeftFanContrlFN(device_num)==0)
			{
				leftmode=false;
			}	
			if(GetRightFanContrlFN(device_num)==0)
			{
				rightmode=false;
			}
			ZD[device_num][47] = Util.changeBooleanToString(leftmode);
			ZD[device_num][48] = Util.changeBooleanToString(rightmode);
			ZD[device_num][27] = Util.changeBooleanToString(IsOpen);

			msg="AT+KTHFM="+dev_applianceId+","+Util.changeBooleanToString(IsOpen)+","+Util.changeBooleanToString(leftmode)+","+Util.changeBooleanToString(rightmode)+","+Util.changeBooleanToString(manual)+"\r\n";
		}	
		return msg;
	}
	
	public String SetNatureWind(int device_num,boolean IsOpen,boolean manual)
	{		
		String msg="";
		if(GetNatureWindFN(device_num)>0)
		{
			ZD[device_num][28] = Util.changeBooleanToString(IsOpen);
			msg="AT+KTZRF="+dev_applianceId+","+Util.changeBooleanToString(IsOpen)+","+Util.changeBooleanToString(manual)+"\r\n";	
		}
		return msg;
	}
	
	public String SetElectricalHeating(int device_num,boolean IsOpen,boolean manual)
	{		
		String msg="";
		if(GetElectricalHeatingFN(device_num)>0)
		{
			// Electric heating is accepted only in heat; in any other mode it is withdrawn and
			// column 29 reset.
			if(GetMode(device_num).equals("heat"))				
			{
				ZD[device_num][29] = Util.changeBooleanToString(IsOpen);		
				msg="AT+KTDR="+dev_applianceId+","+Util.changeBooleanToString(IsOpen)+","+Util.changeBooleanToString(manual)+"\r\n";	
			}
			else
			{
				SetElectricalHeatingFN(device_num,"3");//电辅热模式受限
				ZD[device_num][29] = "0";	
				needRefreshData = true;
			}	
		}
		return msg;
	}
	
	public String SetEnergyConservation(int device_num,boolean fun,boolean manual)
	{		
		String msg="";
		if(GetEnergyConservationFN(device_num)>0)
		{
			needRefreshData = true;
			// Blow and dual mode refuse energy saving and withdraw share as well. On success,
			// efficient (column 32) is set to "0", and the command carries that 0.
			if(GetMode(device_num).equals("blow"))				
			{
				SetEnergyConservationFN(device_num,"3");//当前节能限制
				SetShareFN(device_num,"3");//当前共享限制
				ZD[device_num][30] = "0";
			}
			else if(GetDualMode(device_num).equals("1"))				
			{
				SetEnergyConservationFN(device_num,"3");//当前节能限制
				SetShareFN(device_num,"3");//当前共享限制
				ZD[device_num][30] = "0";
			}
			else
			{
				ZD[device_num][30] = Util.changeBooleanToString(fun);
				ZD[device_num][32] = "0";
				msg="AT+KTJN="+dev_applianceId+","+Util.changeBooleanToString(fun)+",0,"+Util.changeBooleanToString(manual)+"\r\n";	
			}	
		}	
		return msg;
	}
	
	public String SetShare(int device_num,boolean fun,boolean manual)
	{		
		String msg="";
		if(GetShareFN(device_num)>0)
		{
			needRefreshData = true;
			// Same rules as SetEnergyConservation: refused in blow or dual mode, in which case
			// column 31 is reset to "0".
			if(GetMode(device_num).equals("blow"))				
			{
				SetEnergyConservationFN(device_num,"3");//当前节能限制
				SetShareFN(device_num,"3");//当前共享限制
				ZD[device_num][31] = "0";				
			}
			else if(GetDualMode(device_num).equals("1"))				
			{
				SetEnergyConservationFN(device_num,"3");//当前节能限制
				SetShareFN(device_num,"3");//当前共享限制
				ZD[device_num][31] = "0";
			}
			
			else
			{
				ZD[device_num][31] = Util.changeBooleanToString(fun);			
				ZD[device_num][32] = "0";
				msg="AT+KTBY="+dev_applianceId+","+Util.changeBooleanToString(fun)+",0,"+Util.changeBooleanToString(manual)+"\r\n";	
			}	
		}
		return msg;
	}
	
	public String SetEfficient(int device_num,boolean efficient,boolean manual)
	{		
		String msg="";
		if(GetEfficientFN(device_num)>0)
		{
			// Refused in blow and auto. Switching efficient either way also resets mute, wind
			// speed, sleep, energy saving and share, and the command lists those reset values;
			// only switching it on raises needRefreshData.
			if(GetMode(device_num).equals("blow"))				
			{
				SetEfficientFN(device_num,"3");
				ZD[device_num][32] = "0";	//送风限制
				needRefreshData = true;
			}
			else if(GetMode(device_num).equals("auto"))
			{
				SetEfficientFN(device_num,"3");
				ZD[device_num][32] = "0";
				needRefreshData = true;
			}
			else
			{
				if(efficient)
				{
					needRefreshData = true;
				}
				ZD[device_num][32] = Util.changeBooleanToString(efficient);	
				ZD[device_num][39] = "0";
				ZD[device_num][0] = "auto";
				ZD[device_num][1] = "off";
				ZD[device_num][30] = "0";
				ZD[device_num][31] = "0";
				msg="AT+KTGXex="+dev_applianceId+","+Util.changeBooleanToString(efficient)+",0,auto,off,0,0"+","+Util.changeBooleanToString(manual)+"\r\n";
			}			
		}
		return msg;
	}
	
	public String SetDualMode(int device_num,boolean dual,boolean manual)
	{		
		String msg="";
		if(GetDualModeFN(device_num)>0)
		{
			needRefreshData = true;
			// Refused in blow. Turning dual mode on withdraws energy saving and share only where
			// they were available and clears their columns. Turning it off re-enables both flags
			// whatever they were before.
			if(GetMode(device_num).equals("blow"))				
			{
				SetDualModeFN(device_num,"3");
				ZD[device_num][33] = "0";	//送风时,双制冷不可用						
			}
			else
			{
				if(0<GetEnergyConservationFN(device_num)&&dual)
				{
					SetEnergyConservationFN(device_num,"3");
					ZD[device_num][30] = "0";					
				}
				if(0<GetShareFN(device_num)&&dual)
				{
					SetShareFN(device_num,"3");
					ZD[device_num][31] = "0";					
				}
				if(!dual)
				{
					SetEnergyConservationFN(device_num,"2");
					SetShareFN(device_num,"2");
				}
				ZD[device_num][33] = Util.changeBooleanToString(dual);
				msg="AT+KTDM="+dev_applianceId+","+Util.changeBooleanToString(dual)+",0,0,"+Util.changeBooleanToString(manual)+"\r\n";	
			}				
		}
		return msg;
	}
	
	public String SetFreshness(int device_num,boolean freshness,boolean manual)
	{		
		String msg="";
		if(GetFreshnessFN(device_num)>0)
		{
			ZD[device_num][34] = Util.changeBooleanToString(freshness);
			msg="AT+KTJH="+dev_applianceId+","+Util.changeBooleanToString(freshness)+","+Util.changeBooleanToString(manual)+"\r\n";	
		}
		return msg;
	}
	
	public String SetFreshAir(int device_num,boolean freshair,boolean manual)
	{		
		String msg="";
		if(GetFreshAirFN(device_num)>0)
		{
			ZD[device_num][35] = Util.changeBooleanToString(freshair);
			msg="AT+KTHF="+dev_applianceId+","+Util.changeBooleanToString(freshair)+","+Util.changeBooleanToString(manual)+"\r\n";	
		}
		return msg;
	}
	
	public String SetClernIndoor(int device_num,boolean indoor,boolean manual)
	{		
		String msg="";
		if(GetClernIndoorFN(device_num)>0)
		{
			ZD[device_num][36] = Util.changeBooleanToString(indoor);
			msg="AT+KTQJ="+dev_applianceId+","+Util.changeBooleanToString(indoor)+","+Util.changeBooleanToString(manual)+"\r\n";	
		}
		return msg;
	}
	
	public String SetClernOutdoor(int device_num,boolean outdoor,boolean manual)
	{		
		String msg="";
		if(GetClernOutdoorFN(device_num)>0)
		{
			ZD[device_num][37] = Util.changeBooleanToString(outdoor);
			msg="AT+KTSWQJ="+dev_applianceId+","+Util.changeBooleanToString(outdoor)+","+Util.changeBooleanToString(manual)+"\r\n";	
		}
		return msg;
	}
	
	public String SetSmartEye(int device_num,boolean smarteye,boolean manual)
	{		
		String msg="";
		if(GetSmartEyeFN(device_num)>0)
		{
			ZD[device_num][38] = Util.changeBooleanToString(smarteye);
			msg="AT+KTZN="+dev_applianceId+","+Util.changeBooleanToString(smarteye)+","+Util.changeBooleanToString(manual)+"\r\n";	
		}	
		return msg;
	}
	
	public String SetMute(int device_num,boolean mute,boolean manual)
	{		
		String msg="";
		if(GetMuteFN(device_num)>0)
		{
			// Refused in auto. Otherwise wind speed becomes "mute" and sleep and efficient are
			// cleared for both values of mute; only column 39 follows the argument.
			if(GetMode(device_num).equals("auto"))				
			{
				SetMuteFN(device_num,"3");//自动时，静音不可用
				ZD[device_num][39] = "0";	
				needRefreshData = true;
			}
			else
			{
				needRefreshData = true;
				ZD[device_num][0] = "mute";
				ZD[device_num][1] = "off";	
				ZD[device_num][32] = "0";
				ZD[device_num][39] = Util.changeBooleanToString(mute);	
				msg="AT+KTJY="+dev_applianceId+","+Util.changeBooleanToString(mute)+",0,off,mute,"+Util.changeBooleanToString(manual)+"\r\n";
			}			
		}
		return msg;
	}
	
	public String SetVoice(int device_num,boolean voice,boolean manual)
	{		
		String msg="";
		if(GetVoiceFN(device_num)>0)
		{
			ZD[device_num][40] = Util.changeBooleanToString(voice);
			msg="AT+KTYY="+dev_applianceId+","+Util.changeBooleanToString(voice)+","+Util.changeBooleanToString(manual)+"\r\n";	
		}
		return msg;
	}
	
	public String SetClernSmoke(int device_num,boolean clernsmoke,boolean manual)
	{		
		String msg="";
		if(GetClernSmokeFN(device_num)>0)
		{
			ZD[device_num][41] = Util.changeBooleanToString(clernsmoke);
			msg="AT+KTCY="+dev_applianceId+","+Util.changeBooleanToString(clernsmoke)+","+Util.changeBooleanToString(manual)+"\r\n";	
		}
		return msg;
	}
	
	public String SetBackgroundLamp(int device_num,boolean backgroundlamp,boolean manual)
	{		
		String msg="";
		if(GetBackgroundLampFN(device_num)>0)
		{
			ZD[device_num][42] = Util.changeBooleanToString(backgroundlamp);
			msg="AT+KTBJD="+dev_applianceId+","+Util.changeBooleanToString(backgroundlamp)+","+Util.changeBooleanToString(manual)+"\r\n";	
		}
		return msg;
	}
	
	public String SetScreen(int device_num,boolean screen,boolean manual)
	{		
		String msg="";
		if(GetScreenFN(device_num)>0)
		{
			ZD[device_num][43] = Util.changeBooleanToString(screen);
			msg="AT+KTXSP="+dev_applianceId+","+Util.changeBooleanToString(screen)+","+Util.changeBooleanToString(manual)+"\r\n";	
		}	
		return msg;
	}
	
	public String SetLED(int device_num,boolean led,boolean manual)
	{		
		String msg="";
		if(GetLEDFN(device_num)>0)
		{
			ZD[device_num][44] = Util.changeBooleanToString(led);
			msg="AT+KTLED="+dev_applianceId+","+Util.changeBooleanToString(led)+","+Util.changeBooleanToString(manual)+"\r\n";
		}		
		return msg;
	}
	
	public String SetIndoorOutdoorSwitch(int device_num,boolean indoor,boolean manual)
	{		
		String msg="";
		if(GetIndoorOutdoorSwitchFN(device_num)>0)
		{
			ZD[device_num][45] = Util.changeBooleanToString(indoor);
			msg="AT+KTSRW="+dev_applianceId+","+Util.changeBooleanToString(indoor)+","+Util.changeBooleanToString(manual)+"\r\n";	
		}
		return msg;
	}
	
	public String SetIndoorFilterClear(int device_num,boolean indoor,boolean manual)
	{		
		String msg="";
		if(GetIndoorFilterClearFN(device_num)>0)
		{
			ZD[device_num][46] = Util.changeBooleanToString(indoor);
			msg="AT+KTGLW="+dev_applianceId+","+Util.changeBooleanToString(indoor)+","+Util.changeBooleanToString(manual)+"\r\n";		
		}	
		return msg;
	}

	public String SetScreenLuminance(int device_num,int Luminance,boolean manual)
	{		
		String msg="";
		// Gated on the screen feature slot; the luminance goes to column 180.
		if(GetScreenFN(device_num)>0)
		{			
			ZD[device_num][180] = String.valueOf(Luminance);
			msg="AT+KTLD="+dev_applianceId+","+String.valueOf(Luminance)+","+Util.changeBooleanToString(manual)+"\r\n";			
		}
		return msg;
	}

	public static String DirctSetPower(int enuDevType,String targetApplianceCode, boolean isPowerOn,boolean manual)
	{
		// Static and stateless: builds a power command for any target code without checking
		// features or touching ZD. Its power-off form carries more trailing fields than the one
		// SetPower builds.
		String temmsgData="";

		if(isPowerOn)
		{
			temmsgData="AT+KTKJ="+targetApplianceCode+","+Util.changeBooleanToString(isPowerOn)+","+Util.changeBooleanToString(manual)+"\r\n";
			
		}
		else
		{
			temmsgData="AT+KTKJ="+targetApplianceCode+","+Util.changeBooleanToString(isPowerOn)+",0,0,0,off,0,0,0,0,0,0,0,"+Util.changeBooleanToString(manual)+"\r\n";
			
		}
		return temmsgData;
	}
	public static String GetAirConditionStatusAT()
	{
		String AirConditionZD="KTMULTIZD";
		
		return AirConditionZD;
	}
	public int GetAirConditionStatusCount()
	{
		// Matches the number of ZD columns per device.
		int count=ZD_COUNT;
		
		return count;
	}
	public String GetAirConditionAllStatus(boolean manual)
	{
		String temmsgData="";
		// Unlike GetMutilDevicesAllStatus, the field after "?" here is the manual flag, with
		// nothing after it.
		temmsgData="AT+KTMULTIZD="+dev_applianceId+","+"?,"+Util.changeBooleanToString(manual)+"\r\n";
		return temmsgData;
	}
	
	
	
	
	
	//OTHERS
	@Override
	public boolean parseAtCommand(String result)
	{
		// Null is refused; the base class then gets the first chance, and only replies it does not
		// claim are parsed here.
		if((null==result))
		{
			return false;
		}
		else if(super.parseAtCommand(result))
		{
			return true;
		}

		// A reply needs a '+', a ':' and a ','. The command name is the text between the first '+'
		// and the first ':', and the fields are everything after that ':' with CRLF removed, split
		// on commas. A ':' before the '+', or a name shorter than two characters, makes substring
		// throw.
		int tempIndexOfAddSign=result.indexOf("+");
		if(-1==tempIndexOfAddSign)
		{
			return false;
		}
	
		int tempIndexOfColon=result.indexOf(":");
		if(-1==tempIndexOfColon)
		{
			return false;
		}

		int tempIndexOfCamma=result.indexOf(",");
		if(-1==tempIndexOfCamma)
		{
			return false;
		}

		String cmdFromDevice=result.substring(tempIndexOfAddSign+1,tempIndexOfColon);
		String tempStringInCmdFromDevice=result.substring(tempIndexOfColon+1);
		tempStringInCmdFromDevice=tempStringInCmdFromDevice.replaceAll("\r\n","");

		String[] tempSubStringList=tempStringInCmdFromDevice.split(",");
		String cmdPrefix=cmdFromDevice.substring(0,2);

		if("KTMULTIZD".equals(cmdFromDevice))
		{	
			//the first field is the device count, each device then takes 7 fields
			int deviceCount=Util.changeStringToInterger(tempSubStringList[0]);
			// The length test covers the highest field read, (count-1)*7+8. Two devices need 16
			// fields: device 0 reads fields 2 to 8 and device 1 fields 9 to 15, while field 1 and
			// each device's i*7+6 are not read. A count of 0 passes and leaves no slots to visit.
			if(deviceCount<0||deviceCount>DEVICE_COUNT_MAX||(deviceCount>0&&tempSubStringList.length<deviceCount*7+2))
			{
				Log.w(TAG,"KTMULTIZD device count "+deviceCount+" does not match "+tempSubStringList.length+" fields");
				return false;
			}
			// Stored before the loop, so a slot skipped for a bad address still counts and keeps
			// whatever address it held.
			DEVICE_REAL_COUNT=deviceCount;
			for(int i=0;i<DEVICE_REAL_COUNT;i++)
			{
				// Offsets within each device's fields from i*7: type 2, address 3, mode 4, power
				// 5, set temperature 7 and indoor temperature 8. Only ZD columns 2, 3, 5 and 8
				// change; the rest of the row keeps earlier values.
				int deviceAddress=Util.changeStringToInterger(tempSubStringList[i*7+3]);
				if(deviceAddress<0||deviceAddress>=DEVICE_COUNT_MAX)
				{
					Log.w(TAG,"KTMULTIZD device address out of range: "+deviceAddress);
					continue;
				}
				DevicesAddress[i]=deviceAddress;
				// DevicesType is indexed by address, not by slot, so getDevicesType expects an
				// address.
				DevicesType[DevicesAddress[i]]=Util.changeStringToInterger(tempSubStringList[i*7+2]);					
				Log.d("MultiControl","DevicesType[DevicesAddress[]]"+i+DevicesType[DevicesAddress[i]]);
				ZD[DevicesAddress[i]][2]=tempSubStringList[i*7+4];
				ZD[DevicesAddress[i]][3]=tempSubStringList[i*7+5];
				ZD[DevicesAddress[i]][5] = tempSubStringList[i*7+7];
				ZD[DevicesAddress[i]][8] = tempSubStringList[i*7+8];
				Log.i("MultiControl","set deviceNo= "+DevicesAddress[i]+" mode= "+tempSubStringList[i*7+4]+" temp= "+tempSubStringList[i*7+8]+" Power= "+tempSubStringList[i*7+5]);					
			}
			return true;
		}
		// Any other command whose name starts with "KT" is reported as handled without being
		// parsed; everything else returns false.
		return "KT".equals(cmdPrefix);
	}

}
