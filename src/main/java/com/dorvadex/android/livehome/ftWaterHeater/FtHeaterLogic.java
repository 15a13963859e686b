/*
 * Keeps the water heater's status as a 19-slot string array ZD and builds and parses RSQ-prefixed
 * AT command lines tagged with dev_applianceId. setPower writes its values into ZD before
 * returning the command, so getters show the requested state before any reply arrives.
 * parseAtCommand fills ZD from RSQZD replies and produceModels from RSQPRODUCT replies. The
 * getters convert single ZD slots to int or boolean.
 */
package com.dorvadex.android.livehome.ftWaterHeater;

import com.dorvadex.android.livehome.devices.HisenseDevicesLogic;
import com.dorvadex.android.livehome.util.Util;

public class FtHeaterLogic extends HisenseDevicesLogic {
	public final static String AT_FOTILE_HEATER_STATUS = "RSQZD";
	public final static String AT_FOTILE_HEATER_CMD = "RSQKJ";
	public final static String AT_FOTILE_HEATER_MODELS = "RSQPRODUCT";
	public final int RSQZD_COUNT = 19;
	public final int KLPRODUCT_CODE_COUNT = 17;
	
	boolean needRefreshData = true;
	boolean deviceError = false;
	public String produceModels = "";
	
	public FtHeaterLogic()
	{
		DevicesAddress = 1;
		DevicesType = 37;//0x25
		At_QureyStatus = AT_FOTILE_HEATER_STATUS;
		At_Status_Num = RSQZD_COUNT;
		// Every slot starts as "0" so the getters have something to parse before the first status
		// reply.
		ZD = new String[RSQZD_COUNT];
		for( int i = 0; i < RSQZD_COUNT; i++)
			ZD[i] = "0";
	}
	
	/**
	 * Read-and-clear: returns true once after the flag is set, then false until it is set again.
	 */
	public boolean GetNeedUpdateStatus()
	{
		boolean bresult = needRefreshData;
		needRefreshData = false;
		return bresult;
	}
	
	public String getProductId()
	{
		// Needs produceModels to be at least 19 characters long. Before any product reply it is
		// empty and substring throws StringIndexOutOfBoundsException.
		return produceModels.substring(14,19);
	}
	
	public String setProductModels()
	{
		String commCmdString = "";
		
		return commCmdString;
	}
	
	
	public String setPower( boolean power, int temp, int lock50 )
	{
		ZD[0] = Util.changeBooleanToString(power);
		ZD[8] = Util.changeIntergerToString(temp);
		ZD[9] = Util.changeIntergerToString(lock50);
		return "AT+RSQKJ=" + dev_applianceId + "," + Util.changeBooleanToString(power) + "," + Util.changeIntergerToString(temp) + "," + Util.changeIntergerToString(lock50) + "\r\n";
	}
	public String getStatus()
	{
		return "AT+RSQZD=" + dev_applianceId + ",?\r\n";
	} 
	public String queryProductModels( )
	{
		return "AT+RSQPRODUCT=" + dev_applianceId + ",?\r\n";
	}
	
	public boolean parseAtCommand(String result) {
		if( !super.parseAtCommand(result))
		{
			if( result == null)
				return false;
			// A reply like "+RSQZD:1,0,0\r\n" gives cmdValue "RSQZD" and the values "1","0","0",
			// which fill ZD[0..2] and leave the other slots as they were. A line with no comma
			// anywhere, even a one-value product reply, is rejected.
			int indexAdd = result.indexOf("+");
			if( indexAdd == -1 )
				return false;
			int indexColon =result.indexOf(":");
			if( indexColon == -1 )
				return false;
			int indexSplit =result.indexOf(",");
			if( indexSplit == -1 )
				return false;
			String cmdValue = result.substring(indexAdd+1, indexColon);
			String [] allValue = result.substring(indexColon+1).split(",");
			allValue[allValue.length-1] = allValue[allValue.length-1].replaceAll("\r\n", "");
			int valuecount = allValue.length;
			if(AT_FOTILE_HEATER_STATUS.equals(cmdValue))
			{
				// Values past the 19th are dropped, and a short reply updates only its leading
				// slots.
				for( int i=0; ((i<RSQZD_COUNT)&&(i<valuecount)); i++)
					ZD[i] = allValue[i];
			}	
			else if( AT_FOTILE_HEATER_MODELS.equals(cmdValue))
			{
				produceModels = allValue[0];
			}
			else
				return false;
		}
		return true;
	}
	
	public String getPowerStatus()
	{
		return ZD[0];
	}
	
	public int getCOAlarm( ) //0-none fault 1-low 2-mid 3-high
	{
		return Util.changeStringToInterger(ZD[1]);
	}
	public int getGasAlarm( )//0-none fault 1-low 2-mid 3-high
	{
		return Util.changeStringToInterger(ZD[2]);
	}
	
	
	public boolean needMaintain()
	{
		int temp = Util.changeStringToInterger(ZD[5]);
		// True when ZD[5] is 128 or more, which for values under 256 means bit 7 is set.
		if( temp >= 1<<7 )//bit7
			return true;
		else
			return false;
	}

	public int maintainTime()
	{
		int temp = 0;
		int time1 = Util.changeStringToInterger(ZD[5]);
		int time2 = Util.changeStringToInterger(ZD[6]);
		// Bit 0 of ZD[5] becomes bit 8 of the result and ZD[6] is ORed in below it. For example,
		// ZD[5]=129 and ZD[6]=44 give (1<<8)|44 = 300.
		time1 &= 0x01;
		temp = (time1<<8) | time2;
		return temp;
	}
	
	public int getSettingWaterTemp()
	{
		return Util.changeStringToInterger(ZD[8]);
	}
	public int realWaterTemp()
	{
		return Util.changeStringToInterger(ZD[7]);
	}
//	50 degree on-off  0 off 1 on
	public boolean getLock50()
	{
		return Util.changeStringToBoolean(ZD[9]);
	}
	
//	0 no limit 1 limit
	public boolean getLimit60()
	{
		return Util.changeStringToBoolean(ZD[10]);
	}
//	0 not fire 1 fire
	public boolean flameOn()
	{
		return Util.changeStringToBoolean(ZD[11]);
	}
	
	public int getFaultCode( )//0-there is no fault 1-1fault
	{
		return Util.changeStringToInterger(ZD[14]);
	}

}
