/*
 * Builds the seed machine's AT command strings and decodes its status from the string array ZD.
 * Each setter returns a line of the form "AT+<name>=<applianceId>,<values>\r\n". Only setPower
 * also writes to ZD. The getters parse ZD slots as integers, combining byte pairs or quads for the
 * external sensor readings. parseAtCommand first lets the parent class handle a reply, then
 * classifies "+TYPE:values" replies, recording ERROR replies and SEEDStat replies as handled.
 * isNeedUpdate is a one-shot flag: it is set from outside and cleared by getNeedUpdateStatus.
 */
package com.dorvadex.android.livehome.seed;

import android.util.Log;

import com.dorvadex.android.livehome.devices.HisenseDevicesLogic;
import com.dorvadex.android.livehome.util.Util;

public class SeedMachineControlLogic extends HisenseDevicesLogic {
	private final static String TAG = "SeedMachine";
	private final static int WIFIPGN_COUNT = 23;
	private final static int WIFIPZD_COUNT = 23;
	/**
	 * Each CMD_AT_* name is inserted between "AT+" and "=" by its setter.
	 */
	private final static String CMD_AT_POWER = "SEEDPSet";
	private final static String CMD_AT_LIGHTTIMER = "SEEDLTime";
	private final static String CMD_AT_WARN_DISMISS = "SEEDCWarn";
	private final static String CMD_AT_LIGHT = "SEEDLSet";
	private final static String CMD_AT_MUSIC = "SEEDMSet";
	private final static String CMD_AT_ANION = "SEEDAnion";
	private final static String CMD_AT_PM25 = "SEEDPm25";
	private final static String CMD_AT_CURTIME = "SEEDRTTime";
	private final static String CMD_AT_SEEDSTAT = "SEEDStat";

	/**
	 * Starts true, so the first getNeedUpdateStatus call after construction returns true.
	 */
	public boolean isNeedUpdate = true;

	public boolean mark = false;

	public SeedMachineControlLogic() {
		super();
		// Registers SEEDStat as the status query name and 23 as the expected status count with the
		// parent class.
		At_QureyStatus = CMD_AT_SEEDSTAT;
		At_Status_Num = WIFIPGN_COUNT;
		At_QueryFuntion = "";
		DevicesAddress = 1;
		DevicesType = 0x28;
		GN = new int[WIFIPGN_COUNT];
		for (int i = 0; i < WIFIPGN_COUNT; i++) {
			GN[i] = 0;
		}

		GN_EN = new int[WIFIPGN_COUNT];

		/*
		 * 状态索引： 1.电源状态 0-1 2.音乐状态 0-1 3.负离子状态 0-1 4.灯光定时状态 0-1 5.灯光模式状态 0-5
		 * 6.当前环境温度整数部分[0-255] 7.当前环境温度小数部分[0-255] 8.当前环境湿度整数部分[0-255]
		 * 9.当前环境湿度小数部分[0-255] {RP55 PM2.5 检测模块是否存在} 10.PM2。5检测模块状态 0-1 11-14
		 * PM2。5颗粒数 15-16 PM2。5湿度数 17-18 PM2。5温度数 ｛灯光状态｝ 19.灯光报警状态 0-1 20.灯光报警状态信息
		 * 21.灯光环境温度整数部分| 22.灯光环境温度小数部分 ｛水泵状态｝ 23.水位报警 0-5 24.定量泵报警 0-3 25.营养液报警 0-1
		 */
		ZD = new String[WIFIPZD_COUNT];
		// Every slot is filled with "0" so the getters' Integer.parseInt calls read 0 rather than
		// failing on null before any status arrives.
		for (int i = 0; i < WIFIPZD_COUNT; i++) {
			ZD[i] = "0";
		}
	}

	/***
	 * 获取并且只获取一次状态变量值
	 */
	public boolean getNeedUpdateStatus() {
		// Read-and-clear: after setting the flag to true, the first call returns true and every
		// later call returns false until it is set again.
		boolean ret = isNeedUpdate;
		isNeedUpdate = false;
		return ret;
	}

	/**
	 * 开启设备 AT+SEEDPSet=申请ID,status\r\n
	 * 
	 * @param set
	 *            :-1－无数据 0－关闭设备
	 */
	public String setPower(int set) {

		// Updates the cached power state as soon as the command is built, without waiting for the
		// device. Any set above 0 caches "1", while 0 and -1 cache "0".
		ZD[0] = (set > 0 ? "1" : "0");
		return "AT+" + CMD_AT_POWER + "=" + dev_applianceId + ","
				+ Util.changeIntergerToString(set) + "\r\n";

	}

	/**
	 * 灯光模式 AT+{SEEDLSet}=申请ID,set\r\n
	 * 
	 * @param set
	 *            :-1－无数据 0－定时打开灯光 1-正常灯光全亮
	 */
	public String setLight(int set) {

		return "AT+" + CMD_AT_LIGHT + "=" + dev_applianceId + ","
				+ Util.changeIntergerToString(set) + "\r\n";

	}

	/**
	 * 音乐设置 AT+{ SEEDMSet}=申请ID,set\r\n
	 * 
	 * @param set
	 *            :-1－无数据 0－音乐关闭 1－音乐启动
	 */
	public String setMusic(int set) {

		return "AT+" + CMD_AT_MUSIC + "=" + dev_applianceId + ","
				+ Util.changeIntergerToString(set) + "\r\n";
	}

	/**
	 * 负离子设置 AT+{SEEDAnion}=申请ID,set\r\n
	 * 
	 * @param set
	 *            :-1－无数据 0－负离子关闭 1－负离子打开
	 */
	public String setAnion(int set) {
		return "AT+" + CMD_AT_ANION + "=" + dev_applianceId + ","
				+ Util.changeIntergerToString(set) + "\r\n";
	}

	/**
	 * 灯光定时设置 AT+SEEDLTime=申请ID,curHour,curMin, set, onOroff,hour,min\r\n
	 * 
	 * @param curhour
	 *            :[-1-0x17]
	 * @param curmin
	 *            :[-1-0x3b]
	 * @param set
	 *            :-1－无数据 0－取消所有计时器 2－设置定时打开灯光 3－设置定时关闭灯光
	 * @param onOroff
	 *            :-1－无数据 -0－表示设定的是打开灯光时间 1－表示设定的是关闭灯光时间
	 * @param hour
	 *            :[-1-0x17]
	 * @param min
	 *            :[-1-0x3b]
	 */
	public String setLightTimer(int curhour, int curmin, int set,
			int onOroff, int hour, int min) {
		// The six values are joined in fixed order, comma-separated, with no range check here.
		return "AT+" + CMD_AT_LIGHTTIMER + "=" + dev_applianceId + ","
				+ Util.changeIntergerToString(curhour) + ","
				+ Util.changeIntergerToString(curmin) + ","
				+ Util.changeIntergerToString(set) + ","
				+ Util.changeIntergerToString(onOroff) + ","
				+ Util.changeIntergerToString(hour) + ","
				+ Util.changeIntergerToString(min) + "\r\n";
	}

	/**
	 * 报警清除 AT+{SEEDCWarn}=申请ID,status1, status2, status3 \r\n
	 * 非0的参数一律按1（清除）发送
	 * 
	 * @param level
	 *            :[-1], 0：无水位报警，1：水位报警清除 2：无水泵故障报警，3：水泵故障清除
	 * @param pump
	 *            :[-1], 0：无定量泵报警，1：定量泵报警清除, 2：定量泵无水报警，3：定量泵缺肥清除
	 * @param nutrition
	 *            :[-1], 0：无营养液报警，1：营养液报警清除（包含就是没有报警再执行清除的状态）
	 */
	public String dismissWarning(int level, int pump, int nutrition) {
		// Any non-zero value, including -1, is sent as 1. For example, (0, 3, -1) produces the
		// fields "0,1,1".
		int sta3 = nutrition;
		if (nutrition != 0)
			sta3 = 1;
		int sta2 = pump;
		if (pump != 0)
			sta2 = 1;
		int sta1 = level;
		if (level != 0)
			sta1 = 1;

		// The fields are sent as level, pump, nutrition, which is the reverse of the order the
		// locals are computed above.
		return "AT+" + CMD_AT_WARN_DISMISS + "=" + dev_applianceId + ","
				+ Util.changeIntergerToString(sta1) + ","
				+ Util.changeIntergerToString(sta2) + ","
				+ Util.changeIntergerToString(sta3) + "\r\n";

	}

	/**
	 * 设置pm2.5 联动 AT+SEEDPm25=申请ID,set\r\n
	 * 
	 * @param set
	 *            :[-1], 0-不联动 ， 1－联动，2-PM2.5空气净化启动，需要结合当前温度及湿度；
	 */
	public String setPm25(int set) {
		return "AT+" + CMD_AT_PM25 + "=" + dev_applianceId + ","
				+ Util.changeIntergerToString(set) + "\r\n";
	}

	/***
	 * 获取电源状态 -1 0 1
	 */
	public int getPowerStat() {
		return Integer.parseInt(ZD[0]);
	}

	/***
	 * 获取音乐状态
	 */
	public int getMusicStat() {
		return Integer.parseInt(ZD[1]);
	}

	/***
	 * 获取负离子状态
	 */
	public int getAnionStat() {
		return Integer.parseInt(ZD[2]);
	}

	/***
	 * 获取灯光定时状态
	 */
	public int getLightTimerStat() {
		return Integer.parseInt(ZD[3]);
	}

	/***
	 * 获取灯光状态
	 */
	public int getLightStat() {
		return Integer.parseInt(ZD[4]);
	}

	/***
	 * 获取当前温度
	 */
	public float getCurTemp() {
		// The second slot is read as hundredths: ZD[5]="25" and ZD[6]="50" give 25.5.
		int intpar = Integer.parseInt(ZD[5]);
		int Float = Integer.parseInt(ZD[6]);
		return (intpar + (float) Float / 100);
	}

	/***
	 * 获取当前湿度
	 */
	public float getCurHumi() {
		int intpar = Integer.parseInt(ZD[7]);
		int Float = Integer.parseInt(ZD[8]);
		return (intpar + (float) Float / 100);
	}

	/**
	 * 是否有RP55 检测模块的状态 表示，PM2.5,当前温度，湿度数据是否可读 0-PM2.5、温湿度无效 ，
	 * 1-PM2.5、温湿度有效
	 */
	public int hasExtralSensor() {
		return Integer.parseInt(ZD[9]);
	}

	/***
	 * 获取RP55 PM2.5 检测模块的湿度
	 */
	public float getExtralHumi() {
		// Big-endian 16-bit value divided by 10 with integer division: 1 and 244 give 500, then
		// 50, and any fraction is dropped.
		int num = Integer.parseInt(ZD[14]);
		num = num << 8;
		num = num | Integer.parseInt(ZD[15]);
		num = num / 10;
		return num;

	}

	/***
	 * 获取RP55 PM2.5 检测模块的温度
	 */
	public float getExtralTemp() {
		// Big-endian value offset by 500, then divided by 10: 2 and 88 give 600, then 100, then
		// 10.
		int num = Integer.parseInt(ZD[16]);
		num = num << 8;
		num = num | Integer.parseInt(ZD[17]);
		num = num - 500;
		num = num / 10;
		return num;
	}

	/***
	 * 获取RP55 PM2.5 检测模块的PM2.5 颗粒
	 */
	public int getExtralPm2_5() {

		// Four slots form a big-endian 32-bit count, scaled by 15/100000 with truncation. For
		// example, 0, 0, 39 and 16 give 10000, and 15*10000/100000 is 1.
		long pm2_5 = Integer.parseInt(ZD[10]);
		pm2_5 = (int) pm2_5 << 24;

		pm2_5 = pm2_5 | (Integer.parseInt(ZD[11]) << 16);

		pm2_5 = pm2_5 | (Integer.parseInt(ZD[12]) << 8);

		pm2_5 = pm2_5 | Integer.parseInt(ZD[13]);

		int pm = (int) ((15 * pm2_5) / 100000);

		return pm;
	}

	/***
	 * 灯光报警状态 0无报警 1有报警
	 */
	public int lightWarn() {
		return Integer.parseInt(ZD[18]);
	}

	/***
	 * 灯光报警状态信息 位0– “0”无晶片过温, “1” 有晶片过温 位1– “0”无晶片电压异常, “1” 有晶片电压异常
	 * 位2– “0”无晶片电阻异常, “1” 有晶片电阻异常
	 */
	public int lightWarnInfo() {
		return Integer.parseInt(ZD[19]);
	}

	/***
	 * 水位报警
	 */
	public int waterLevelWarn() {
		return Integer.parseInt(ZD[21]);
	}

	/***
	 * 定量泵报警
	 */
	public int pumpWarn() {
		return Integer.parseInt(ZD[22]);
	}

	/***
	 * 营养液报警
	 */
	public int nutritionWarn() {
		// The nutrition alarm is read from slot 20, the pump alarm from 22 and the water-level
		// alarm from 21.
		return Integer.parseInt(ZD[20]);
	}

	@Override
	public boolean parseAtCommand(String atResult) {
		boolean iRet = false;
		if (atResult != null) {
			Log.i(TAG, "SeedMachineControlLogic parseAtCommand  result="
					+ atResult);
			// Replies the parent class recognises are finished there, and the device-specific
			// parsing below is skipped.
			iRet = super.parseAtCommand(atResult);
			if (iRet == true) {
				return true;
			}
			int nStart = atResult.indexOf("+");
			if (-1 == nStart) {
				return iRet;
			}
			int nCommand = atResult.indexOf(":");
			if (-1 == nCommand) {
				return iRet;
			}
			// The reply type is the text between the first '+' and the first ':'. For example,
			// "+SEEDStat:1,0" gives the type SEEDStat and the values "1" and "0".
			String type = atResult.substring(nStart + 1, nCommand);
			String split = atResult.substring(nCommand + 1);
			String valueStr[];
			valueStr = split.split(",");
			// These fields are overwritten before the type is checked, so they hold SUCCEED and
			// the new type even when the method goes on to return false.
			AtResult = "SUCCEED";
			AtErrorNo = "0";
			AtCmd = type;
			// The CRLF is stripped before comparing, so "ERROR\r\n" as the first value counts as
			// an error reply of any type.
			if ("ERROR".equals(valueStr[0].replace("\r\n", ""))) {
				Log.i(TAG, "SeedMachineControlLogic parseAtCommand   ERROR result="
						+ atResult);
				AtResult = "ERROR";
				AtErrorNo = "0";
				iRet = true;
			} else if (CMD_AT_SEEDSTAT.equals(type)) {
				Log.i(TAG, "SeedMachineControlLogic parseAtCommand SEEDStat result="
						+ atResult);
				// A SEEDStat reply is only logged and reported as handled here; ZD is not modified
				// in this method.
				iRet = true;
			}

		}
		return iRet;

	}

}
