/*
 * Wraps an FtHeaterLogic that also serves as the base class's DevicesControlLogic. Setters ask the
 * logic for an AT command string and pass any non-null string to sendContrlCommand. Getters read
 * single values from the logic's cached status, which the logic fills from device replies.
 * setPower, setTemp and setlock50 all build the same RSQKJ command. They differ only in where temp
 * and lock50 come from.
 */
package com.dorvadex.android.livehome.ftWaterHeater;

import android.util.Log;

import com.dorvadex.android.livehome.devices.DevicesControl;
import com.dorvadex.android.livehome.devices.IDevicesControl;

public class FtHeaterControl extends DevicesControl implements IDevicesControl {
	public final static String TAG = "fotileHeater";
	/**
	 * Created in the constructor and also installed as DevicesControlLogic, so this class and its
	 * base share one status cache and one command builder.
	 */
	private FtHeaterLogic ftHeaterLogic = null;
	
	public FtHeaterControl()
	{
		ftHeaterLogic = new FtHeaterLogic();
		this.DevicesControlLogic = ftHeaterLogic;
	}
	
	@Override
	public boolean GetNeedUpdateStatus() {
		if( ftHeaterLogic != null)
		return ftHeaterLogic.GetNeedUpdateStatus();
		else
			return false;
	}
	
	/**
	 * Sets the flag that FtHeaterLogic.GetNeedUpdateStatus reports once and then clears. Always
	 * returns true.
	 */
	public boolean setNeedUpdateStatus( boolean setNeedUpdate )
	{
		ftHeaterLogic.needRefreshData = setNeedUpdate;
		return true;
	}
	
	public boolean setPower( boolean power )
	{
		// Power commands sent from here carry a fixed set temperature of 42 and a lock50 of 1. The
		// logic's setPower also writes these values into its cached status.
		int temp = 42,lock50 = 1;
		String powervalue = ftHeaterLogic.setPower(power, temp, lock50);
		Log.v(TAG,"=== setPower ==== " + powervalue);
		boolean result = false;
		// The logic's setPower builds its string by concatenation, so it is never null. The method
		// therefore returns true whatever sendContrlCommand reports.
		if( powervalue != null )
		{
			result = true;
			sendContrlCommand(powervalue);
		}
		
		return result;
	}
	public boolean setTemp( boolean power, int temp, int lock50 )
	{
		String powervalue = ftHeaterLogic.setPower(power, temp, lock50);
		Log.v(TAG,"=== setTemp ==== " + powervalue);
		boolean result = false;
		if( powervalue != null )
		{
			result = true;
			sendContrlCommand(powervalue);
		}
		
		return result;
	}
	
	public boolean setlock50( boolean power, int temp, int lock50 )
	{
		String powervalue = ftHeaterLogic.setPower(power, temp, lock50);
		Log.v(TAG,"=== setlock50 ==== " + powervalue);
		boolean result = false;
		if( powervalue != null )
		{
			result = true;
			sendContrlCommand(powervalue);
		}
		
		return result;
	}
	
	
	public boolean queryProductModels( )
	{
		String cmdString = ftHeaterLogic.queryProductModels();
		Log.v(TAG,"=== queryProductModels ==== " + cmdString);
		boolean result = false;
		if( cmdString != null )
		{
			result = true;
			sendContrlCommand(cmdString);
		}
		
		return result;
	}
	
	public String getProductId()
	{
		return ftHeaterLogic.getProductId();
	}
	
	
	
	
	public String getPowerStatus()
	{
		return ftHeaterLogic.getPowerStatus();
	}
	
	public int getFaultCode( )//0-none fault 1- fault
	{
		return ftHeaterLogic.getFaultCode();
	}
	public int getSortAlarm( )//0-none fault 1- fault
	{
		return ftHeaterLogic.getFaultCode();
	}
	public int getCOAlarm()
	{
		return ftHeaterLogic.getCOAlarm();
	}
	public int getGasAlarm()
	{
		return ftHeaterLogic.getGasAlarm();
	}
	
	public boolean needMaintain()
	{
		return ftHeaterLogic.needMaintain();
	}
	
	public int maintainTime()
	{
		return ftHeaterLogic.maintainTime();
	}
	
	public int getSettingWaterTemp()
	{
		return ftHeaterLogic.getSettingWaterTemp();
	}
	public int realWaterTemp()
	{
		return ftHeaterLogic.realWaterTemp();
	}
//	50 degree on-off  0 off 1 on
	public boolean getLock50()
	{
		return ftHeaterLogic.getLock50();
	}
	
//	0 no limit 1 limit
	public boolean getLimit60()
	{
		return ftHeaterLogic.getLimit60();
	}
//	0 not fire 1 fire
	public boolean flameOn()
	{
		return ftHeaterLogic.flameOn();
	}
	
	
}
