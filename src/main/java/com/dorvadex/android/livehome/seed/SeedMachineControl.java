package com.dorvadex.android.livehome.seed;

import android.util.Log;

import com.dorvadex.android.livehome.devices.DevicesControl;

/**
 * A thin wrapper: each setter builds an AT line through SeedMachineControlLogic and sends it; each
 * getter reads that object's cached status.
 */
public class SeedMachineControl extends DevicesControl {

	private final static String TAG = "SeedMachine";
	private SeedMachineControlLogic seedControlLogic = null;

	public SeedMachineControl() {
		super();
		seedControlLogic = new SeedMachineControlLogic();
		// The base class must use this same instance, so parsed replies and the getters here share
		// one ZD cache.
		DevicesControlLogic = seedControlLogic;
	}

	public boolean setNeedUpdateStatus(boolean isNeedUpdate) {
		// getNeedUpdateStatus in the logic class clears the flag once read.
		seedControlLogic.isNeedUpdate = isNeedUpdate;
		return true;
	}

	public boolean queryMachineStatus() {
		// Returns false without sending when no query string is built.
		String cmdStr = seedControlLogic.GetDevicesAllStatus(true);
		if (cmdStr != null)
			return sendContrlCommand(cmdStr);
		return false;
	}

	/**
	 * 开启设备 AT+SEEDPSet=申请ID,set\r\n
	 * 
	 * @param set
	 *            ,[0,1]
	 */
	public boolean setPower(int set) {
		// The builders shown always return a string, so the result is sendContrlCommand's result.
		// false means the send failed.
		boolean iRet = false;
		String cmdStr = seedControlLogic.setPower(set);
		Log.i(TAG, "====== setPower  ======" + cmdStr);
		if (cmdStr != null) {
			iRet = sendContrlCommand(cmdStr);
		}
		return iRet;
	}

	/**
	 * 灯光定时设置 AT+SEEDLTime=申请ID,curHour,curMin, set, onOroff,hour,min\r\n
	 * 
	 * @param curhour
	 *            :[0x0-0x17]
	 * @param curmin
	 *            :[0x0-0x3b]
	 * @param set
	 *            :[0,1]
	 * @param onOroff
	 *            :[0,1]
	 * @param hour
	 *            :[0x0-0x17]
	 * @param min
	 *            :[0x0-0x3b]
	 */
	public boolean setLightTimer(int curhour, int curmin, int set,
			int onOroff, int hour, int min) {
		boolean iRet = false;
		// Values are sent as given; the documented ranges are not checked here.
		String cmdStr = seedControlLogic.setLightTimer(curhour, curmin, set,
				onOroff, hour, min);
		Log.i(TAG, "====== setLightTimer  ======" + cmdStr);
		if (cmdStr != null) {
			iRet = sendContrlCommand(cmdStr);
		}
		return iRet;
	}

	/**
	 * 报警清除 AT+SEEDCWarn=申请ID,status1, status2, status3 \r\n
	 * 
	 * @param level
	 *            :[0,1]
	 * @param pump
	 *            :[0,1]
	 * @param nutrition
	 *            :[0,1]
	 */
	public boolean dismissWarning(int level, int pump, int nutrition) {
		boolean iRet = false;
		// The logic method's parameters are named (level, pump, nutrition); its argument order
		// decides which field each value lands in.
		String cmdStr = seedControlLogic.dismissWarning(level, pump, nutrition);
		Log.i(TAG, "====== dismissWarning  ======" + cmdStr);
		if (cmdStr != null) {
			iRet = sendContrlCommand(cmdStr);
		}
		return iRet;
	}

	/**
	 * 灯光模式 AT+SEEDLSet=申请ID,set\r\n
	 * 
	 * @param set
	 *            ,[0x0-0x05]
	 */
	public boolean setLight(int set) {
		boolean iRet = false;
		String cmdStr = seedControlLogic.setLight(set);
		Log.i(TAG, "====== setLight  ======" + cmdStr);
		if (cmdStr != null) {
			iRet = sendContrlCommand(cmdStr);
		}
		return iRet;
	}

	/**
	 * 负离子设置 AT+SEEDAnion=申请ID,set\r\n
	 * 
	 * @param set
	 *            ,[0,1]
	 */
	public boolean setAnion(int set) {
		boolean iRet = false;
		String cmdStr = seedControlLogic.setAnion(set);
		Log.i(TAG, "====== setAnion  ======" + cmdStr);
		if (cmdStr != null) {
			iRet = sendContrlCommand(cmdStr);
		}
		return iRet;
	}

	/**
	 * 音乐设置 AT+SEEDMSet=申请ID,set\r\n
	 * 
	 * @param set
	 *            :[0,1]
	 */
	public boolean setMusic(int set) {
		boolean iRet = false;
		String cmdStr = seedControlLogic.setMusic(set);
		Log.i(TAG, "====== setMusic  ======" + cmdStr);
		if (cmdStr != null) {
			iRet = sendContrlCommand(cmdStr);
		}
		return iRet;
	}

	/**
	 * PM2.5检测模块设置 AT+SEEDPm25=申请ID,set\r\n
	 * 
	 * @param set
	 *            :[0,1,2], 0-不联动 ， 1－联动，
	 */
	public boolean setPm25(int set) {
		boolean iRet = false;
		String cmdStr = seedControlLogic.setPm25(set);
		Log.i(TAG, "====== setPm25  ======" + cmdStr);
		if (cmdStr != null) {
			iRet = sendContrlCommand(cmdStr);
		}
		return iRet;
	}

	/***
	 * 获取电源状态 -1 0 1
	 */
	public int getPowerStat() {
		return seedControlLogic.getPowerStat();
	}

	/***
	 * 获取音乐状态
	 */
	public int getMusicStat() {
		return seedControlLogic.getMusicStat();
	}

	/***
	 * 获取灯光状态
	 */
	public int getLightStat() {
		return seedControlLogic.getLightStat();
	}

	/***
	 * 获取当前温度
	 */
	public float getCurTemp() {
		return seedControlLogic.getCurTemp();
	}

	/***
	 * 获取当前湿度
	 */
	public float getCurHumi() {
		return seedControlLogic.getCurHumi();
	}

	/**
	 * 是否有RP55 检测模块的状态 表示，PM2.5,当前温度，湿度数据是否可读 0-PM2.5、温湿度无效 ，
	 * 1-PM2.5、温湿度有效
	 */
	public int hasExtralSensor() {
		// Any positive status becomes 1; zero or negative becomes 0.
		return (seedControlLogic.hasExtralSensor() > 0 ? 1 : 0);
	}

	/***
	 * 获取RP55 PM2.5 检测模块的温度
	 */
	public float getExtralTemp() {
		return seedControlLogic.getExtralTemp();
	}

	/***
	 * 获取RP55 PM2.5 检测模块的湿度
	 */
	public float getExtralHumi() {
		return seedControlLogic.getExtralHumi();
	}

	/***
	 * 获取RP55 PM2.5 检测模块的PM2.5 颗粒
	 */
	public int getExtralPm2_5() {
		return seedControlLogic.getExtralPm2_5();
	}

	/***
	 * 灯光报警状态 0无报警 1有报警
	 */
	public int lightWarn() {
		return seedControlLogic.lightWarn();
	}

	/***
	 * 灯光报警状态信息 位0– “0”无晶片过温, “1” 有晶片过温 位1– “0”无晶片电压异常, “1” 有晶片电压异常
	 * 位2– “0”无晶片电阻异常, “1” 有晶片电阻异常
	 */
	public int lightWarnInfo() {
		return seedControlLogic.lightWarnInfo();
	}

	/***
	 * 水位报警
	 */
	public int waterLevelWarn() {
		return seedControlLogic.waterLevelWarn();
	}

	/***
	 * 定量泵报警
	 */
	public int pumpWarn() {
		return seedControlLogic.pumpWarn();
	}

	/***
	 * 营养液报警
	 */
	public int nutritionWarn() {
		return seedControlLogic.nutritionWarn();
	}

}
