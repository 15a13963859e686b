/*
 * Builds the AT command lines that control an oven and parses the oven's replies, keeping what it
 * learns in the register arrays inherited from the superclass. Each command builder joins its
 * arguments with commas after the command name, splits an operation id into four byte fields and
 * ends the line with CRLF for the caller to send. Some switch builders also write the requested
 * state into ZD at once. parseAtCommand lets the superclass try a reply first, then handles oven
 * replies. Menu replies fill the OvenMenuInfo that getMenuName creates, OVFQ fills GN, and OVGFD
 * sets the descriptor. The getters read fixed ZD and GN indexes, and a few join a high/low pair
 * into one number.
 */
package com.dorvadex.android.livehome.oven;

import android.util.Log;

import com.dorvadex.android.livehome.beans.OvenMenuInfo;
import com.dorvadex.android.livehome.devices.HisenseDevicesLogic;
import com.dorvadex.android.livehome.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 微烤箱逻辑处理
 *
 */
public class OvenLogic extends HisenseDevicesLogic{
	
	private static final String TAG = "OvenLogic";
	
	/**
	 * 状态寄存器个数
	 */
	private static final int ZD_COUNT = 57;
	
	/**
	 * 功能寄存器个数
	 */
	private final int GN_COUNT = 7;
	
	/**
	 * AT命令不能识别
	 */
	public static final String ERROR_AT_CMD_UNSUPPORT 				= "Unsupport this AT command!";

	/**
	 * AT命令该空调不支持
	 */
	public static final String ERROR_AT_CLIENT_UNSUPPORT 			= "Unsupport this client!";

	/**
	 * 请求设备状态寄存器,长度0
	 */
	public static final String CMD_AT_GET_STATUS_MARK 	= "?";
	
	/**
	 * 此空调耗电量参数个数为1
	 */
	public static final int AT_AIRCON_POWER_PARAM_LENGTH 	= 1;

	/**
	 * 设备的软件版本
	 */
	public int softVersion = 0;
	
	/**
	 * 设备的协议版本
	 */
	public int protoVersion = 0;
	
	/**
	 * 设备描述符
	 */
	String device_fd = "0";
	
	/**
	 * 菜单信息
	 */
	OvenMenuInfo ovenMenuInfo;
	
	/**
	 * Sets the command names, device type and address, then builds the register arrays before
	 * anything can read them. The arrays are sized from the same constants that are passed to the
	 * superclass as register counts.
	 */
	public OvenLogic(){
		At_QureyStatus = "OVSQ";
		At_QueryFuntion = "OVFQ";
		DevicesType = 39;
		DevicesAddress = 1;
		// The two counts here equal the lengths of the arrays built below. That gives 57 ZD slots
		// for indexes 0 to 56, which the getters read, and 7 GN slots for GN[0] to GN[6].
		At_Status_Num = ZD_COUNT;
		At_Funtion_Num = GN_COUNT;
		
		// 状态寄存器初始化为"0"
		ZD = new String[ZD_COUNT];
		// Each slot starts as "0" rather than null, so getStatuRunTime, getStatuNowTemperature and
		// logAllStatus parse 0 instead of failing when no status reply has arrived yet.
		for(int i = 0;i < ZD_COUNT;i++){
			ZD[i] = "0";
		}
		
		// 功能寄存器及其使能初始化为0
		GN = new int[GN_COUNT];
		for(int i = 0;i < GN_COUNT;i++){
			GN[i] = 0;
		}
		GN_EN = new int[GN_COUNT];
		for(int i = 0;i < GN_COUNT;i++){
			GN_EN[i] = 0;
		}
		
		SaveDevicesAllFun("0,0");
	}
	
	public String getDevice_fd() {
		return device_fd;
	}

	public void setDevice_fd(String device_fd) {
		this.device_fd = device_fd;
	}

	/**
	 * Splits the low 32 bits of uid into four bytes, most significant first, each passed through
	 * Util.changeIntergerToString and joined by commas. For example, 0x01020304 gives the byte
	 * values 1, 2, 3 and 4. Bits above 32 are masked away. getUid rebuilds a value in the same
	 * layout from ZD[0] to ZD[3].
	 */
	String setUid(long uid){
		return Util.changeIntergerToString((int)(uid >> 24 & 0xFF))+","+Util.changeIntergerToString((int)(uid >> 16 & 0xFF))+","+Util.changeIntergerToString((int)(uid >> 8 & 0xFF))+","+Util.changeIntergerToString((int)(uid & 0xFF));
	}
	
	/**
	 * 风扇控制
	 * 
	 * @param uid 操作id号
	 * @param isOpen true,为开false,为关
	 * @param manualOrnot true,为手动请求,false,为APP请求
	 * @return 拼接后的命令行
	 */
	public String setFS(long uid,boolean isOpen,boolean manualOrnot){
		// The fan register ZD[8] is changed as soon as the line is built, before it is sent or
		// acknowledged. getStatuFS reports the requested state until ZD is next written.
		String isO = Util.changeBooleanToString(isOpen);
		ZD[8] = isO;
		return "AT+OVFP="+dev_applianceId+","+setUid(uid)+","+isO+","+Util.changeBooleanToString(manualOrnot)+"\r\n";
	}
	
	/**
	 * 控制调控锁键
	 * 
	 * @param isOpen true,为开false,为关
	 * @param manualOrnot true,为手动请求,false,为APP请求
	 * @return 拼接后的命令行
	 */
	public String setKJ(boolean isOpen,boolean manualOrnot){
		// Writes the requested state into ZD[5] before returning, the slot that getStatuKJ reads.
		// Unlike the other switch commands, this line carries no operation id.
		String isO = Util.changeBooleanToString(isOpen);
		ZD[5] = isO;
		return "AT+KLKJ="+dev_applianceId+","+isO+","+Util.changeBooleanToString(manualOrnot)+"\r\n";
	}
	
	/**
	 * 控制锅键
	 * @param isOpen true,为开false,为关
	 * @param manualOrnot true,为手动请求,false,为APP请求
	 * @return拼接后的命令行
	 */
	public String setGJ(boolean isOpen,boolean manualOrnot){
		// Also writes ZD[5] and sends no operation id. It differs from setKJ only in the command
		// name.
		String isO = Util.changeBooleanToString(isOpen);
		ZD[5] = isO;
		return "AT+KLGJ="+dev_applianceId+","+isO+","+Util.changeBooleanToString(manualOrnot)+"\r\n";
	}
	
	/**
	 * 转叉控制
	 * @param uid 操作id号
	 * @param isOpen true,为开false,为关
	 * @param manualOrnot true,为手动请求,false,为APP请求
	 * @return拼接后的命令行
	 */
	public String setZC(long uid,boolean isOpen,boolean manualOrnot){
		// The rotary fork state goes into ZD[7], the slot getStatuZC reads, before the command is
		// sent.
		String isO = Util.changeBooleanToString(isOpen);
		ZD[7] = isO;
		return "AT+OVRF="+dev_applianceId+","+setUid(uid)+","+isO+","+Util.changeBooleanToString(manualOrnot)+"\r\n";
	}
	
	/**
	 * 灯控制
	 * @param uid 操作id号
	 * @param isOpen true,为开false,为关
	 * @param manualOrnot true,为手动请求,false,为APP请求
	 * @return拼接后的命令行
	 */
	public String setD(long uid,boolean isOpen,boolean manualOrnot){
		// The lamp state is stored in ZD[6], the slot getStatuD reads.
		String isO = Util.changeBooleanToString(isOpen);
		ZD[6] = Util.changeBooleanToString(isOpen);
		return "AT+OVLAMP="+dev_applianceId+","+setUid(uid)+","+isO+","+Util.changeBooleanToString(manualOrnot)+"\r\n";
	}
	
	/**
	 * 设置上下管温度
	 * @param uid 操作id号
	 * @param temperatureUH 上管温度高位
	 * @param temperatureUL 上管温度低位
	 * @param temperatureMH 中管温度高位
	 * @param temperatureML 中管温度低位
	 * @param temperatureDH 下管温度高位
	 * @param temperatureDL 下管温度低位
	 * @param manualOrnot true,为手动请求,false,为APP请求
	 * @return拼接后的命令行
	 */
	public String setUDTubeTemperature(long uid,int temperatureUH,int temperatureUL,int temperatureMH,int temperatureML,int temperatureDH,int temperatureDL,boolean manualOrnot){
		// Each tube temperature travels as a high and low part. The getters join such pairs as
		// high*256+low, so 300 would be passed as 1 and 44. This builder changes no local
		// register.
		return "AT+OVUDT="+dev_applianceId+","+setUid(uid)+","+Util.changeIntergerToString(temperatureUH)+","+Util.changeIntergerToString(temperatureUL)+","+Util.changeIntergerToString(temperatureMH)+","+Util.changeIntergerToString(temperatureML)+","+Util.changeIntergerToString(temperatureDH)+","+Util.changeIntergerToString(temperatureDL)+","+Util.changeBooleanToString(manualOrnot)+"\r\n";
	}
	
	/**
	 * 获取状态寄存器
	 * @param manualOrnot manualOrnot true,为手动请求,false,为APP请求
	 * @return拼接后的命令行
	 */
	public String getZD(boolean manualOrnot){
		// Status and function queries send the "?" mark in place of an operation id. Their replies
		// are parsed elsewhere, and the function reply fills GN through the OVFQ branch of
		// parseAtCommand.
		return "AT+OVSQ="+dev_applianceId+","+CMD_AT_GET_STATUS_MARK+","+Util.changeBooleanToString(manualOrnot)+"\r\n";
	}
	
	/**
	 * 获取功能寄存器
	 * @param manualOrnot true,为手动请求,false,为APP请求
	 * @return 拼接后的命令行
	 */
	public String getGN(boolean manualOrnot){
		return "AT+OVFQ="+dev_applianceId+","+CMD_AT_GET_STATUS_MARK+","+Util.changeBooleanToString(manualOrnot)+"\r\n";
	}
	
	/**
	 * 设置菜单名称
	 * @param uid 操作id号
	 * @param nub 菜单编号
	 * @param points 节点个数
	 * @param timeA 烧烤总时间高位
	 * @param timeB 烧烤总时间低位
	 * @param nameASCII  ASCII码表
	 * @param manualOrnot true,为手动请求,false,为APP请求
	 * @return 拼接后的命令行
	 */
	public String setMenuName(long uid,int nub,int points,int timeA,int timeB,String nameASCII,boolean manualOrnot){
		// The name is converted by OvenControl.stringToAscii before it is appended. The fixed
		// trailing ",0" field follows the manual flag. The total time is split into high and low
		// parts like the temperatures.
		return "AT+OVSMN="+dev_applianceId+","+setUid(uid)+","+Util.changeIntergerToString(nub)+","+Util.changeIntergerToString(points)+","+Util.changeIntergerToString(timeA)+","+Util.changeIntergerToString(timeB)+","+OvenControl.stringToAscii(nameASCII)+","+Util.changeBooleanToString(manualOrnot)+",0\r\n";
	}
	
	/**
	 * 设置扩展菜单曲线
	 * @param uid 操作id号
	 * @param points 曲线中总的拐点数(包括起点和终点)
	 * @param sub_node 拐点序数
	 * @param timeA 到达该菜谱的时间高位(以分钟为单位)
	 * @param timeB 到达该菜谱的时间低位(以分钟为单位)
	 * @param temperatureUH 设定上管温度高位
	 * @param temperatureUL 设定上管温度低位
	 * @param temperatureMH 设定中管温度高位
	 * @param temperatureML  设定中管温度低位
	 * @param temperatureDH  设定下管温度高位
	 * @param temperatureDL 设定下管温度低位
	 * @param rotary_fork  转叉运行时间(false:不运行  true:运行)
	 * @param fan_power 风机运行功率(false:不运行  true: 运行)
	 * @param remind_suspend 到达该节点后是否提示暂停(false: 不暂停 true: 暂停)
	 * @param time_effective 本节点时间是否有效
	 * @param upper_tube_temperature_effective 本节点上管温度是否有效
	 * @param middle_tube_temperature_effective 本节点中管温度是否有效
	 * @param lower_tube_temperature_effective  本节点下管温度是否有效
	 * @param rotary_fork_effective 本节点转叉时间是否有效
	 * @param fan_power_effective 本节点风机功率是否有效
	 * @param remind_suspend_effective 本节点提示暂停标识是否有效
	 * @param manualOrnot  true,为手动请求,false,为APP请求
	 * @param a_x
	 * @return 拼接后的命令行
	 */
	public String setMenuTemperatureExtend(long uid,int points,int sub_node,int timeA,int timeB,int temperatureUH,int temperatureUL,
			int temperatureMH,int temperatureML,int temperatureDH,int temperatureDL,
			boolean rotary_fork,boolean fan_power,boolean remind_suspend,boolean time_effective,boolean upper_tube_temperature_effective,
			boolean middle_tube_temperature_effective,boolean lower_tube_temperature_effective,boolean rotary_fork_effective,
			boolean fan_power_effective,boolean remind_suspend_effective,int a_x,boolean manualOrnot){
		// One line describes one curve node, identified by sub_node out of points. a_x is appended
		// last, after the manual flag, even though it comes before manualOrnot in the parameter
		// list. It is added by plain string concatenation, so it appears in decimal.
		return "AT+OVSMTEx="+dev_applianceId+","+setUid(uid)+","+Util.changeIntergerToString(points)+","+Util.changeIntergerToString(sub_node)+","+Util.changeIntergerToString(timeA)+","+Util.changeIntergerToString(timeB)+","+
				Util.changeIntergerToString(temperatureUH)+","+Util.changeIntergerToString(temperatureUL)+","+Util.changeIntergerToString(temperatureMH)+","+Util.changeIntergerToString(temperatureML)+","+Util.changeIntergerToString(temperatureDH)+","+
				Util.changeIntergerToString(temperatureDL)+","+Util.changeBooleanToString(rotary_fork)+","+Util.changeBooleanToString(fan_power)+","+Util.changeBooleanToString(remind_suspend)+","+Util.changeBooleanToString(time_effective)+","+
				Util.changeBooleanToString(upper_tube_temperature_effective)+","+Util.changeBooleanToString(middle_tube_temperature_effective)+","+Util.changeBooleanToString(lower_tube_temperature_effective)+","+Util.changeBooleanToString(rotary_fork_effective)+","+
				Util.changeBooleanToString(fan_power_effective)+","+Util.changeBooleanToString(remind_suspend_effective)+","+Util.changeBooleanToString(manualOrnot)+","+a_x+"\r\n";
	}
	
	/**
	 * 检查刚设置的扩展菜单曲线节点数据完整性
	 * @param uid 操作id号
	 * @param points 曲线中总的拐点数(包括起点和终点)
	 * @param manualOrnot  true,为手动请求,false,为APP请求
	 * @return 拼接后的命令行
	 */
	public String checkCurveIntegrity(long uid,int points,boolean manualOrnot){
		// Per its doc, this checks the curve nodes just set with setMenuTemperatureExtend.
		// parseAtCommand treats its OVCIC reply as a bare success and reads no data from it.
		return "AT+OVCIC="+dev_applianceId+","+setUid(uid)+","+Util.changeIntergerToString(points)+","+Util.changeBooleanToString(manualOrnot)+",0\r\n";
	}
	
	/**
	 * 执行曲线命令
	 * @param uid 操作id号
	 * @param points points 曲线中总的拐点数(包括起点和终点)
	 * @param manualOrnot true,为手动请求,false,为APP请求
	 * @return 拼接后的命令行
	 */
	public String excuteCurveCmd(long uid,int points,boolean manualOrnot){
		// points is appended through Java's own decimal conversion rather than Util, as it is in
		// cancelExcuteCurveCmd and pauseOrContinueCurve.
		return "AT+OVCEC="+dev_applianceId+","+setUid(uid)+","+points+","+Util.changeBooleanToString(manualOrnot)+",0\r\n";
	}
	
	/**
	 * 获取菜单名称，并新建菜单信息
	 * @param menuNub 菜单编号
	 * @param manualOrnot true,为手动请求,false,为APP请求
	 * @return 拼接后的命令行
	 */
	public String getMenuName(int menuNub,boolean manualOrnot){
		// A fresh OvenMenuInfo replaces any earlier one, so partial data from a previous menu is
		// dropped. The OVGMN and OVGTC reply branches of parseAtCommand write into this instance,
		// so this call must come before their replies are parsed.
		ovenMenuInfo = new OvenMenuInfo();
		ovenMenuInfo.setMenuNob(menuNub);
		return "AT+OVGMN="+dev_applianceId+","+CMD_AT_GET_STATUS_MARK+","+menuNub+","+Util.changeBooleanToString(manualOrnot)+",0\r\n";
	}
	
	/**
	 * 扩展菜单烧烤曲线获取
	 * @param menuNub 菜单编号
	 * @param sub_node 拐点序数(0~15)
	 * @param a_x 第二曲线A低，B低，C高 (0~2)
	 * @param manualOrnot true,为手动请求,false,为APP请求
	 * @return 拼接后的命令行
	 */
	public String getMenuTemperatureExtend(int menuNub,int sub_node,int a_x,boolean manualOrnot){
		return "AT+OVGTCEx="+dev_applianceId+","+CMD_AT_GET_STATUS_MARK+","+menuNub+","+sub_node+","+Util.changeBooleanToString(manualOrnot)+","+a_x+"\r\n";
	}
	
	/**
	 * 取消执行曲线命令
	 * @param uid 操作id号
	 * @param points 曲线中总的拐点数(包括起点和终点)
	 * @param manualOrnot true,为手动请求,false,为APP请求
	 * @return 拼接后的命令行
	 */
	public String cancelExcuteCurveCmd(long uid,int points,boolean manualOrnot){
		return "AT+OVCCE="+dev_applianceId+","+setUid(uid)+","+points+","+Util.changeBooleanToString(manualOrnot)+",0\r\n";
	}
	
	/**
	 * 暂停或者继续执行曲线命令
	 * @param uid 操作id号
	 * @param points 曲线中总的拐点数(包括起点和终点)
	 * @param manualOrnot  true,为手动请求,false,为APP请求
	 * @return 拼接后的命令行
	 */
	public String pauseOrContinueCurve(long uid,int points,boolean pause_or_continue,boolean manualOrnot){
		// pause_or_continue sits between the point count and the manual flag. Nothing in this
		// class records which of the two states was requested.
		return "AT+OVPCC="+dev_applianceId+","+setUid(uid)+","+points+","+Util.changeBooleanToString(pause_or_continue)+","+Util.changeBooleanToString(manualOrnot)+",0\r\n";
	}
	
	public void logAllStatus(){
		// Prints ZD[9]*1000+ZD[10] as one decimal number, so 2 and 5 log as 2005. Integer.valueOf
		// throws NumberFormatException if either slot is not numeric.
		Log.i(TAG, "status"+ZD[0]+","+ZD[1]+","+ZD[2]+","+ZD[3]+","+ZD[4]+","+ZD[5]+","+ZD[6]+","+ZD[7]+","+ZD[8]+","+(Integer.valueOf(ZD[9]) * 1000 + Integer.valueOf(ZD[10]))+","+ZD[11]+","+ZD[12]
				+","+ZD[13]+","+ZD[14]+","+ZD[15]+","+ZD[16]+","+ZD[17]+","+ZD[18]+","+ZD[19]+","+ZD[20]+","+ZD[21]+","+ZD[22]+","+ZD[23]+","+ZD[24]+","+ZD[25]+","+ZD[26]
				+","+ZD[27]+","+ZD[28]+","+ZD[29]+","+ZD[30]+","+ZD[31]+","+ZD[32]+","+ZD[33]+","+ZD[34]+","+ZD[35]+","+ZD[36]+","+ZD[37]+","+ZD[38]+","+ZD[39]+","+ZD[40]
				+","+ZD[41]+","+ZD[42]+","+ZD[43]+","+ZD[44]+","+ZD[45]+","+ZD[46]+","+ZD[47]+","+ZD[48]+","+ZD[49]+","+ZD[50]+","+ZD[51]+","+ZD[52]+","+ZD[53]+","+ZD[54]
				+","+ZD[55]+","+ZD[56]+"\r\n======== GN==========\r\n"
						+GN[0]+","+GN[1]+","+GN[2]+","+GN[3]+","+GN[4]+","+GN[5]+","+GN[6]);
	}
	
	/**
	 * 返回此时此刻控制面板操作的命令ID
	 * @return无符号长整型32位UID
	 */
	public long getUid(){
		// Rebuilds the operation id from ZD[0] to ZD[3], most significant first. When each slot
		// holds 0 to 255 the result is an unsigned 32-bit value in a long. For example, 1, 2, 3
		// and 4 give 0x01020304.
		return ((long)Util.changeStringToInterger(ZD[0]) << 24 | (long)Util.changeStringToInterger(ZD[1]) << 16 | (long)Util.changeStringToInterger(ZD[2]) << 8 | (long)Util.changeStringToInterger(ZD[3]));
	}
	
	/**
	 * 设备 YR 状态
	 * @return
	 */
	public String getStatuYR(){
		// ZD layout as read by the getters: 0 to 3 operation id, 4 to 8 switch states, 9 menu
		// number, 10 to 11 elapsed time high/low, 12 to 17 set temperatures, 18 to 23 actual
		// temperatures (high/low pairs), 24 to 26 tube power, 27 to 56 work state, errors and
		// command results.
		return ZD[4];
	}
	
	/**
	 * 设备  kj （控锁）状态
	 * @return
	 */
	public String getStatuKJ(){
		return ZD[5];
	}
	
	/**
	 * 设备 灯状态
	 * @return
	 */
	public String getStatuD(){
		return ZD[6];
	}
	
	/**
	 * 设备 转叉状态
	 * @return
	 */
	public String getStatuZC(){
		return ZD[7];
	}
	
	/**
	 * 设备 风扇状态
	 * @return
	 */
	public String getStatuFS(){
		return ZD[8];
	}
	
	/**
	 * 当前运行表单编号
	 * @return
	 */
	public String getStatuMenuNub(){
		return ZD[9];
	}
	
	/**
	 *  烧烤时间高位
	 * @return
	 */
	public String geCompletedtRoastTimeH(){
		return ZD[10];
	}
	
	/**
	 *  烧烤时间低位
	 * @return
	 */
	public String getCompletedRoastTimeL(){
		return ZD[11];
	}
	
	/**
	 *  上导设定温度高位
	 * @return
	 */
	public String getCurrentSettedUTTH(){
		return ZD[12];
	}
	
	
	/**
	 *  上导设定温度低位
	 * @return
	 */
	public String getCurrentSettedUTTL(){
		return ZD[13];
	}
	
	/**
	 *  中导设定温度高位
	 * @return
	 */
	public String getCurrentSettedMTTH(){
		return ZD[14];
	}
	
	
	/**
	 *  中导设定温度低位
	 * @return
	 */
	public String getCurrentSettedMTTL(){
		return ZD[15];
	}
	
	/**
	 *  下导设定温度高位
	 * @return
	 */
	public String getCurrentSettedLTTH(){
		return ZD[16];
	}
	
	
	/**
	 *  下导设定温度低位
	 * @return
	 */
	public String getCurrentSettedLTTL(){
		return ZD[17];
	}
	
	/**
	 *  上导实际温度高位
	 * @return
	 */
	public String getCurrentActualUTTH(){
		return ZD[18];
	}
	
	
	/**
	 *  上导实际温度低位
	 * @return
	 */
	public String getCurrentActualUTTL(){
		return ZD[19];
	}
	
	/**
	 *  中导实际温度高位
	 * @return
	 */
	public String getCurrentActualMTTH(){
		return ZD[20];
	}
	
	
	/**
	 *  中导实际温度低位
	 * @return
	 */
	public String getCurrentActualMTTL(){
		return ZD[21];
	}
	
	/**
	 *  下导实际温度高位
	 * @return
	 */
	public String getCurrentActualLTTH(){
		return ZD[22];
	}
	
	
	/**
	 *  下导实际温度低位
	 * @return
	 */
	public String getCurrentActualLTTL(){
		return ZD[23];
	}
	
	/**
	 * 设备 上导功率状态
	 * @return
	 */
	public String getCurrentUpperTubePower(){
		return ZD[24];
	}
	
	/**
	 * 设备 中导功率状态
	 * @return
	 */
	public String getCurrentMeddleTubePower(){
		return ZD[25];
	}
	
	/**
	 * 设备 下导功率状态
	 * @return
	 */
	public String getCurrentLowerTubePower(){
		return ZD[26];
	}
	
	/**
	 * 设备 工作状态
	 * @return
	 */
	public String getOvenStatus(){
		return ZD[27];
	}
	
	/**
	 * 设备设定温度错误（工作状态）
	 * @return
	 */
	public String getTemperatureSettedError(){
		return ZD[28];
	}
	
	/**
	 * 设备储存错误（工作状态）
	 * @return
	 */
	public String getStorageDeviceError(){
		return ZD[29];
	}
	
	/**
	 * 设备加热错误（工作状态）
	 * @return
	 */
	public String getHeatingDeviceError(){
		return ZD[30];
	}
	
	/**
	 * 设备测温传感器错误（工作状态）
	 * @return
	 */
	public String getTemperatureSensorError(){
		return ZD[31];
	}
	
	/**
	 * 设备I2C设备错误（工作状态）
	 * @return
	 */
	public String getI2CDeviceError(){
		return ZD[32];
	}
	
	/**
	 * 211_0 命令执行结果
	 * @return
	 */
	public String get211_0CommandExecutedResult(){
		return ZD[33];
	}
	
	/**
	 * 设置或获取的菜单名称错误（工作状态）
	 * @return
	 */
	public String getMenuNameError(){
		return ZD[34];
	}
	
	/**
	 * 设定或获取的菜单烧烤总时间错误（工作状态）
	 * @return
	 */
	public String getTotalRoastTimeError(){
		return ZD[35];
	}
	
	/**
	 * 所设或获取的扩展菜单烧烤曲线中拐点个数错误（工作状态）
	 * @return
	 */
	public String getCurveNumbersError(){
		return ZD[36];
	}
	
	/**
	 * 所设或获取的扩展菜单烧烤曲线中某拐点的时间错误（工作状态）
	 * @return
	 */
	public String getMenuCurveError0(){
		return ZD[37];
	}
	
	/**
	 * 211_2 命令执行结果
	 * @return
	 */
	public String get211_2CommandExecutedResult(){
		return ZD[38];
	}
	
	/**
	 * 设定的烧烤时间错误（工作状态）
	 * @return
	 */
	public String getSettedTimeError(){
		return ZD[39];
	}
	
	/**
	 * 所设或获取的扩展菜单烧烤曲线温度参数错误（工作状态）
	 * @return
	 */
	public String getULTTSettedError(){
		return ZD[40];
	}
	
	/**
	 * 所设或获取的扩展菜单烧烤曲线风机功率错误（工作状态）
	 * @return
	 */
	public String getFanSettedError(){
		return ZD[41];
	}
	
	/**
	 * 所设或获取的扩展菜单烧烤曲线转叉状态错误（工作状态）
	 * @return
	 */
	public String getRotaryForkSettedError(){
		return ZD[42];
	}
	
	/**
	 *  所设或获取的扩展菜单烧烤曲线 中某拐点序数值超过预设值（工作状态）
	 * @return
	 */
	public String getCurveSubnodeMoreThanEnoughError(){
		return ZD[43];
	}
	
	/**
	 * 所设或获取的烧烤曲线中某拐点的时间错误（工作状态）
	 * @return
	 */
	public String getMenuCurveError2(){
		return ZD[44];
	}
	
	/**
	 * 211_3 命令执行结果
	 * @return
	 */
	public String get211_3CommandExecutedResult(){
		return ZD[45];
	}
	
	
	/**
	 * 211_4 命令执行结果
	 * @return
	 */
	public String get211_4CommandExecutedResult(){
		return ZD[46];
	}
	
	/**
	 * 所设或获取的烧烤曲线中某拐点的参数错误（工作状态）
	 * @return
	 */
	public String getMenuCurveError4(){
		return ZD[47];
	}
	
	/**
	 * 设备未存储的烧烤表单（工作状态）
	 * @return
	 */
	public String getCurveNotExistError(){
		return ZD[48];
	}
	
	/**
	 * 设备未开机错误（工作状态）
	 * @return
	 */
	public String getNotPowerOnError(){
		return ZD[49];
	}
	
	/**
	 * 设备正处于烧烤过程中错误（工作状态）
	 * @return
	 */
	public String getWorkingInRoastProcedureError(){
		return ZD[50];
	}
	
	/**
	 * 211_5 命令执行结果
	 * @return
	 */
	public String get211_5CommandExecutedResult(){
		return ZD[51];
	}
	
	
	/**
	 * 211_7 命令执行结果
	 * @return
	 */
	public String get211_7CommandExecutedResult(){
		return ZD[52];
	}
	
	/**
	 * 曲线不存在错误（工作状态）
	 * @return
	 */
	public String getCurveNotExistError7(){
		return ZD[53];
	}
	
	/**
	 * 曲线拐点不存在错误（工作状态）
	 * @return
	 */
	public String getCurveSubnodeNotExistError(){
		return ZD[54];
	}
	
	/**
	 * 211_8 命令执行结果
	 * @return
	 */
	public String get211_8CommandExecutedResult(){
		return ZD[55];
	}
	
	/**
	 * 211_9 命令执行结果
	 * @return
	 */
	public String get211_9CommandExecutedResult(){
		return ZD[56];
	}
	
	/**
	 * 已经执行时间
	 * @return
	 */
	public int getStatuRunTime(){
		// Joins the high and low time bytes through hex text. With t1=1 and t2=44, "1"+"2c" gives
		// "12c", which parses to 300, the same as 1*256+44 while t2 stays within 0 to 255.
		// Non-numeric slots make parseInt throw.
		int t1 = Integer.parseInt(ZD[10]);
		int t2 = Integer.parseInt(ZD[11]);
		String t = Integer.toHexString(t1)+String.format("%02x", t2);
		int tHex = Integer.parseInt(t, 16);
		return tHex;
	}
	
	/**
	 * 当前上导设定温度
	 * @return
	 */
	public int getStatuNowTemperature(){
		// Uses the same hex joining as getStatuRunTime, applied to the upper tube set temperature
		// pair in ZD[12] and ZD[13].
		int t1 = Integer.parseInt(ZD[12]);
		int t2 = Integer.parseInt(ZD[13]);
		String t = Integer.toHexString(t1)+String.format("%02x", t2);
		int tHex = Integer.parseInt(t, 16);
		return tHex;
	}
	
	/**
	 * 加热管个数
	 * @return
	 */
	public int getHeatTubeNum(){
		// GN slots stay 0 until an OVFQ reply is parsed. Until then every capability getter
		// reports 0.
		return GN[0];
	}
	
	/**
	 * 烤箱灯是否存在 
	 * @return
	 */
	public int getOvenLampExitOrNot(){
		return GN[1];
	}
	
	/**
	 * 是否有转叉功能 
	 * @return
	 */
	public int getRotaryForkExitOrNot(){
		return GN[2];
	}
	
	/**
	 * 是否有热风循环 
	 * @return
	 */
	public int getHeatAirCirculationOrNot(){
		return GN[3];
	}
	
	/**
	 * 是否支持解冻功能
	 * @return
	 */
	public int getSupportThawingModeOrNot(){
		return GN[4];
	}
	
	/**
	 * 是否支持低温醒发 
	 * @return
	 */
	public int getSupportLowTemperatureFermentationOrNot(){
		return GN[5];
	}
	
	/**
	 * 是否支持闹钟
	 * @return
	 */
	public int getSupportAlarmOrNot(){
		return GN[6];
	}
	
	/**
	 * Null until getMenuName has run at least once. After that it returns the one instance that
	 * menu replies fill in.
	 */
	public OvenMenuInfo getOvenMenuInfos(){
		return ovenMenuInfo;
	}
	
	/**
	 * Returns true when the reply is handled, false when it is null, is not an AT reply or is an
	 * unknown command. A false result also comes from an OVGTC reply that leaves the menu curve
	 * incomplete, or from an OVGMN reply that fails to parse.
	 */
	public boolean parseAtCommand(String result) {
		if (null == result) {
		    return false;
		}else{
			Log.i(TAG, "OvenLogic parseAtCommand  result="+result);
		}
		
		// 调用father的解析
		if(super.parseAtCommand(result))
		{
			// Replies the superclass accepts stop here, so the oven branches below see only what
			// it declines.
			return true;
		}
		
		// 若自己的解析，则需要添加以下
		{
			// 检查是否是AT命令回复
			int iPos = result.indexOf("+");
			// A reply needs a "+" before the command name and a ":" before its parameters. For
			// example, "+OVGFD:12\r\n" yields the command OVGFD and the parameters ["12\r\n"].
			if( -1 == iPos ){
			    return false;
			}
			
			// 检查是否带有参数分隔符
			int iPosXml = result.indexOf(":");
			if( -1 == iPosXml ){
			    return false;
			}

			// 提取AT命令
			String AtCmd = result.substring(iPos+1, iPosXml);
			
			// 提取AT命令的参数
			String paramList = result.substring(iPosXml+1);
			// Only the text after the first ":" is split on commas. The last parameter still
			// carries the trailing CRLF, which the branches strip where they parse.
			String[] params = paramList.split(",");
			
			// 存储AT命令结果
			AtResult = "SUCCEED";
			AtErrorNo = "0";
			this.AtCmd = AtCmd;
			
			// 检查是否是错误回复
			if ("ERROR".equals(params[0].replace("\r\n", ""))){
				// An ERROR first parameter ends parsing with true, since the reply was understood,
				// and the error number stays "0".
				Log.i(TAG, "OvenLogic parseAtCommand   ERROR result="+result);
				AtResult = "ERROR";
				this.AtErrorNo = "0";
				return true;
			}
			// OVSMN(设置菜单名字)
			if("OVSMN".equals(AtCmd)){
				// Set-type replies carry no data worth keeping. Acknowledging them is enough.
				Log.i(TAG, "OvenLogic parseAtCommand  OVSMN（设置菜单名字）  result="+result);
				return true;
			}
			// OVSMT（设置菜单温度）
			if("OVSMTEx".equals(AtCmd)){
				Log.i(TAG, "OvenLogic parseAtCommand  OVSMT（设置菜单温度）  result="+result);
				return true;
			}
			// OVCIC（设置菜单温度）
			if("OVCIC".equals(AtCmd)){
				Log.i(TAG, "OvenLogic parseAtCommand  OVCIC（设置菜单温度）  result="+result);
				return true;
			}
			// OVCEC（设置菜单温度）
			if("OVCEC".equals(AtCmd)){
				Log.i(TAG, "OvenLogic parseAtCommand  OVCIC（设置菜单温度）  result="+result);
				return true;
			}
			// OVSTC（设置菜单温度）
			if("OVSTC".equals(AtCmd)){
				Log.i(TAG, "OvenLogic parseAtCommand  OVSTC（设置菜单温度）  result="+result);
				return true;
			}
			// OVGTC（获取菜单温度）
			if("OVGTC".equals(AtCmd)){
				Log.i(TAG, "OvenLogic parseAtCommand  OVGTC（获取菜单温度）  result="+result);
				// params[2] and [3] hold the time pair and params[4] and [5] the temperature pair,
				// both joined by hex text as in getStatuRunTime. params[0] is the menu number and
				// params[7] the node position.
				int t1 = Integer.parseInt(params[4].replace("\r\n", ""));
				int t2 = Integer.parseInt(params[5].replace("\r\n", ""));
				String t = Integer.toHexString(t1)+String.format("%02x", t2);
				int tHex = Integer.parseInt(t, 16);
				int d1 = Integer.parseInt(params[2].replace("\r\n", ""));
				int d2 = Integer.parseInt(params[3].replace("\r\n", ""));
				String d = Integer.toHexString(d1)+String.format("%02x", d2);
				int dHex = Integer.parseInt(d, 16);
				
				Log.i(TAG, "***********HexdHex:"+dHex+"  tHex:"+tHex);
				
				ovenMenuInfo.setMenuNob(Integer.parseInt(params[0].replace("\r\n", "")));
				// List.add(index, value) inserts at the node position, so the nodes are expected
				// to arrive in order. An index past the list size throws
				// IndexOutOfBoundsException. A null ovenMenuInfo, when getMenuName was never
				// called, throws NullPointerException.
				ovenMenuInfo.getSetDates().add(Integer.parseInt(params[7].replace("\r\n", "")), dHex);
				ovenMenuInfo.getSetTemperatures().add(Integer.parseInt(params[7].replace("\r\n", ""), 10), tHex);
				
				// Returns true only once the number of stored nodes equals the point count from
				// the OVGMN reply. Every earlier node reply returns false.
				if(ovenMenuInfo.getPoints() == ovenMenuInfo.getSetDates().size())return true;
				else return false;
			}
			// OVGFD（获取设备描述符）
			if("OVGFD".equals(AtCmd)){
				Log.i(TAG, "OvenLogic parseAtCommand  OVGFD（获取设备描述符）  result="+result);
				// The descriptor is kept as text with the CRLF removed. getDevice_fd returns it.
				device_fd = params[0].replace("\r\n", "");
				return true;
			}
			// OVGMN（获取菜单名字）
			if("OVGMN".equals(AtCmd)){
				try{
					// params[1] is the point count that the OVGTC branch compares against,
					// params[2] and [3] the total roast time pair, and params[4] the hex-coded
					// name. Any exception here, including a null ovenMenuInfo, is logged and
					// turned into false.
					ovenMenuInfo.setPoints(Integer.parseInt(params[1].replace("\r\n", "")));
					int t1 = Integer.parseInt(params[2].replace("\r\n", ""));
					int t2 = Integer.parseInt(params[3].replace("\r\n", ""));
					String t = Integer.toHexString(t1)+String.format("%02x", t2);
					int tHex = Integer.parseInt(t, 16);
					ovenMenuInfo.setRoastTime(tHex);
					ovenMenuInfo.setName(asciiToString(params[4].replace("\r\n", "")));
					
					Log.i(TAG, "OvenLongic  OVGMN tHex:"+tHex+"Name:"+asciiToString(params[4].replace("\r\n", "")));
					return true;
				}catch(Exception e){
					Log.i(TAG, "OvenLongic  OVGMN "+e.getMessage());
					return false;
				}
			}
			// OVFQ（功能寄存器）
			if("OVFQ".equals(AtCmd)){
				// Copies at most At_Funtion_Num values, and fewer if the reply is shorter. Slots
				// past the reply keep their earlier values.
				for (int i = 0; i < At_Funtion_Num && i < params.length; i++) {
				    GN[i] = Integer.valueOf(params[i]);
				}
				return true;
			}
			// KT replies are accepted without reading any data.
			if("KT".equals(AtCmd)){
				return true;
			}
		}

		// Reached by replies that pass the "+" and ":" checks but match no branch.
		return false;
	}
	
	public static String asciiToString(String value)
   {
       // The bytes kept by hexStringToBinary all fall between 33 and 125, so the default charset
       // decodes each of them as one ASCII character.
       return new String(hexStringToBinary(value));
   }
	public static byte[] hexStringToBinary(String hexString) {
        // hexString的长度对2取整，作为bytes的长度
        int len = hexString.length() / 2;
        // An odd-length input loses its last character, because len is the length divided by 2.
        byte[] bytes = new byte[len];
        byte high = 0;// 字节高四位
        byte low = 0;// 字节低四位
         List<Byte> List = new ArrayList<Byte>();
       for (int i = 0; i < len; i++) {
            // 左移四位得到高位
            high = (byte) ((hexDigital.indexOf(hexString.charAt(2 * i))) << 4);
            // Each pair of hex digits makes one byte. Characters outside hexDigital, lowercase
            // letters included, give indexOf -1 and end up as a byte of -1.
            low = (byte) hexDigital.indexOf(hexString.charAt(2 * i + 1));
            bytes[i] = (byte) (high | low);// 高地位做或运算
            // Only bytes from 33 to 125 are kept. Spaces, control bytes, 126, 127 and all bytes of
            // 0x80 and above, which are negative in Java, are dropped. For example, "4120" gives
            // 65 and 32, so only 65, "A", remains.
            if(bytes[i]<=32|| bytes[i]>=126){
            	
            }else{
            	List.add(bytes[i]);
            }
          }
         // Copies the kept bytes out of the boxed list into a byte array of exactly that size.
         Object [] b   = List.toArray();
        byte[] bb=new byte[b.length];
         for(int i=0;i<b.length;i++)
         bb[i]=(Byte)b[i];
        
        return bb;
    }
	
	/**
	 * Holds uppercase digits only, so the hex text being decoded must be uppercase.
	 */
	static final String hexDigital = "0123456789ABCDEF";
	
	/**
	 * Returns four fixed entries built locally, with no device or network access. The entries
	 * differ only in the index 0 to 3 appended to the dish id.
	 */
	public static List<HashMap<String, String>> getHistoryList(){
		List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
		for(int i = 0;i < 4;i++){
			HashMap<String, String> single = new HashMap<String,String>();
			single.put("create_time", "2014-01-01 00:00:00");
			single.put("dishes_id","菜肴编号14位0"+i);
			single.put("dishes_name","菜肴名称");
			single.put("dishes_image","http://a.hiphotos.baidu.com/image/pic/item/30adcbef76094b36ac7a5de4a1cc7cd98c109dca.jpg");
			result.add(single);
		}
		return result;
	}
}
