/*
 * Builds the AT command strings a smart box understands and parses its replies. All of them share
 * a status array ZD, inherited from HisenseDevicesLogic, that the constructor sizes to 18 slots;
 * the named getters and setters read fixed indexes of it. The pack methods embed the inherited
 * dev_applianceId, and the mode, mute and power packers also write the requested value into ZD at
 * once. parseResult fills the inherited AtCmd and AtResult, and it overwrites ZD only for a full
 * SBOXSQ status reply. Quit-mode flags, OTA flags and outdoor readings are plain fields that only
 * their setters change.
 */
package com.dorvadex.android.livehome.smartbox;

import com.dorvadex.android.livehome.devices.HisenseDevicesLogic;
import com.dorvadex.android.livehome.util.Util;

/**
 * 通信总逻辑类，继承HisenseDevicesLogic类实现AT指令和相应数据的打包解包
 */
public class SmartBoxLogic extends HisenseDevicesLogic {
	/**
	 * Sizes ZD. It is also the exact number of comma-separated values parseResult requires in an
	 * SBOXSQ reply; a reply with any other count leaves ZD unchanged.
	 */
	public final int ZD_COUNT = 18;// 状态查询返回的字段个数
	/**
	 * Only an SBOXNQS reply sets this, from its second value, so it stays empty until one has been
	 * parsed.
	 */
	public String Quit_SmartControl_type = "";// 智能模式退出的模块类型

	/**
	 * These flags and the OTA flags below are not touched by parseResult; they change only through
	 * their setters.
	 */
	private boolean isAirconQuitSmartMode = false;
	private boolean isAircleanQuitSmartMode = false;
	private boolean isDehQuitSmartMode = false;
	private boolean isHotfanQuitSmartMode = false;

	private boolean isAirconOtaUpgrade = false;
	private boolean isAircleanOtaUpgrade = false;
	private boolean isDehOtaUpgrade = false;
	private boolean isHotfanOtaUpgrade = false;

	/**
	 * Kept outside ZD, so an SBOXSQ reply never fills these and packAllStatus never includes them.
	 */
	private String airconOutdoorTemperature = null;// 空调的室外温度
	private String purifyAirQuality = null;// 空气净化器的空气质量
	private String hotfanIndoorCo2 = null;
	private String hotfanOutdoorTemperature = null;
	private String hotfanOutdoorHumidity = null;

	/**
	 * Each accessor pair is tied to one fixed ZD index, and that index must match the field's
	 * position in the SBOXSQ reply that parseResult copies in.
	 */
	public String getAirconIndoorTemperature() {
		return ZD[0];
	}

	public void setAirconIndoorTemperature(String airconIndoorTemperature) {
		ZD[0] = airconIndoorTemperature;
	}

	public String getAirconSmartStatus() {
		return ZD[1];
	}

	public void setAirconSmartStatus(String airconSmartStatus) {
		ZD[1] = airconSmartStatus;
	}

	public String getPurifyIndoorHumidity() {
		return ZD[2];
	}

	public void setPurifyIndoorHumidity(String purifyIndoorHumidity) {
		ZD[2] = purifyIndoorHumidity;
	}

	public String getpurifyFiltWarning() {
		return ZD[3];
	}

	public void setPurifyFiltWarning(String purifyFiltWarning) {
		ZD[3] = purifyFiltWarning;
	}

	public String getPurifySmartStatus() {
		return ZD[4];
	}

	public void setPurifySmartStatus(String purifySmartStatus) {
		ZD[4] = purifySmartStatus;
	}

	public String getDehIndoorHumidity() {
		return ZD[5];
	}

	public void setDehIndoorHumidity(String dehIndoorHumidity) {
		ZD[5] = dehIndoorHumidity;
	}

	public String getDehWaterFullWarning() {
		return ZD[6];
	}

	public void setDehWaterFullWarning(String dehWaterFullWarning) {
		ZD[6] = dehWaterFullWarning;
	}

	public String getDehSmartStatus() {
		return ZD[7];
	}

	public void setDehSmartStatus(String dehSmartStatus) {
		ZD[7] = dehSmartStatus;
	}

	public String getHotfanSmartStatus() {
		return ZD[8];
	}

	public void setHotfanSmartStatus(String hotfanSmartStatus) {
		ZD[8] = hotfanSmartStatus;
	}

	public String getSmartControlMode() {
		return ZD[9];
	}

	public void setSmartControlMode(String smartControlMode) {
		ZD[9] = smartControlMode;
	}

	public String getSmartBoxAirComfort() {
		return ZD[10];
	}

	public void setSmartBoxAirComfort(String smartBoxAirComfort) {
		ZD[10] = smartBoxAirComfort;
	}

	public String getSmartBoxAirQuality() {
		return ZD[11];
	}

	public void setSmartBoxAirQuality(String smartBoxAirQuality) {
		ZD[11] = smartBoxAirQuality;
	}

	public String getSmartBoxMuteStatus() {
		return ZD[12];
	}

	public void setSmartBoxMuteStatus(String smartBoxMuteStatus) {
		ZD[12] = smartBoxMuteStatus;
	}

	public String getSmartBoxPowerStatus() {
		return ZD[13];
	}

	public void setSmartBoxPowerStatus(String smartBoxPowerStatus) {
		ZD[13] = smartBoxPowerStatus;
	}

	public String getAirconSSID() {
		return ZD[14];
	}

	public void setAirconSSID(String airconSSID) {
		ZD[14] = airconSSID;
	}

	public String getAircleanSSID() {
		return ZD[15];
	}

	public void setAircleanSSID(String aircleanSSID) {
		ZD[15] = aircleanSSID;
	}

	public String getDehSSID() {
		return ZD[16];
	}

	public void setDehSSID(String dehSSID) {
		ZD[16] = dehSSID;
	}

	public String getHotfanSSID() {
		return ZD[17];
	}

	public void setHotfanSSID(String hotfanSSID) {
		ZD[17] = hotfanSSID;
	}

	/**
	 * 初始化数据
	 */
	public SmartBoxLogic() {
		At_QureyStatus = "SBOXSQ";
		At_Status_Num = ZD_COUNT;
		// Every ZD accessor and parseResult depend on this array being allocated here with exactly
		// ZD_COUNT slots.
		ZD = new String[ZD_COUNT];

		ZD[0] = null; // 空调的室内温度
		// The four smart-status slots start as "nosa", the control mode as "Normal", and mute and
		// power as "0"; the other slots stay null until the first full SBOXSQ reply.
		ZD[1] = "nosa"; // 空调的智能温控运行模式
		ZD[2] = null; // 空气净化器的室内湿度
		ZD[3] = null; // 空气净化器滤网报警提示
		ZD[4] = "nosa"; // 空气净化器的智能运行模式
		ZD[5] = null; // 除湿机的室内湿度
		ZD[6] = null; // 除湿机水满提示
		ZD[7] = "nosa"; // 除湿机的智能运行模式
		ZD[8] = "nosa"; // 电热风机的智能运行模式
		ZD[9] = "Normal"; // 智能控制模式
		ZD[10] = null; // 空气舒适指数
		ZD[11] = null; // 空气质量综合指标
		ZD[12] = "0"; // 主机的静音模式
		ZD[13] = "0"; // 主机的电源开关状态
		ZD[14] = null; // 空调的SSID
		ZD[15] = null; // 空气净化器的SSID
		ZD[16] = null; // 除湿机的SSID
		ZD[17] = null; // 电热风机的SSID
	}

	@Override
	public String GetDevicesAllStatus(boolean manualOrnot) {
		// manualOrnot is ignored. For an appliance id of "123" this returns "AT+SBOXSQ=123,?\r\n".
		return "AT+SBOXSQ=" + dev_applianceId + ",?\r\n";
	}

	public String packSetSmartModeCmd(String mode, String modeId) {
		// ZD[9] is updated before the box answers, so getSmartControlMode shows the requested mode
		// even if the command later fails; the next SBOXSQ reply overwrites it.
		ZD[9] = mode;
		return "AT+SBOXSSM=" + dev_applianceId + "," + mode + "," + modeId
				+ "\r\n";
	}

	public String packSetMuteCmd(boolean status) {
		// The same string from Util.changeBooleanToString is stored in ZD[12] and sent, so the
		// local mute state matches what was requested.
		ZD[12] = Util.changeBooleanToString(status);
		return "AT+SBOXSMM=" + dev_applianceId + ","
				+ Util.changeBooleanToString(status) + "\r\n";
	}

	public String packSetTypeCmd(String saType, String moduldId) {
		return "AT+SBOXNTM=" + dev_applianceId + "," + saType + "," + moduldId
				+ "\r\n";
	}

	public String packSetPowerCmd(boolean status) {
		// As with mute, the power slot ZD[13] is set ahead of any reply.
		ZD[13] = Util.changeBooleanToString(status);
		return "AT+SBOXSPM=" + dev_applianceId + ","
				+ Util.changeBooleanToString(status) + "\r\n";
	}

	public String packConfigSmartBoxCmd(String ssid, String passWord,
			String cdnIp, String cdnPort) {
		// The values are joined as given, with no escaping, in the order ssid, password, CDN IP,
		// CDN port.
		return "AT+SBOXCONFIG=" + dev_applianceId + "," + ssid + ","
				+ passWord + "," + cdnIp + "," + cdnPort + "\r\n";
	}

	public String packSceneTestInCmd(String indoorTemperature,
			String indoorHumidity, String outdoorTemperature,
			String outdoorHumidity, String indoorCo2, String airQuality,
			String currentTime, String smartMode, String currentDust,
			String currentMethanal) {
		// Sends the ten scene values in exactly the parameter order, after the appliance id.
		return "AT+SBOXSTI=" + dev_applianceId + "," + indoorTemperature + ","
				+ indoorHumidity + "," + outdoorTemperature + ","
				+ outdoorHumidity + "," + indoorCo2 + "," + airQuality + ","
				+ currentTime + "," + smartMode + "," + currentDust + ","
				+ currentMethanal + "\r\n";

	}

	public String packSceneTestOutCmd() {
		// Always sends the false value, whatever the box's current test state.
		return "AT+SBOXSTO=" + dev_applianceId + ","
				+ Util.changeBooleanToString(false) + "\r\n";
	}

	public String packProductTestCmd() {
		return "AT+SBOXPT=" + dev_applianceId + ",?\r\n";
	}

	public String packUpdateDiyCurveCmd() {
		return "AT+SBOXUDC=" + dev_applianceId + ","
				+ Util.changeBooleanToString(true) + "\r\n";
	}

	public String packDelSaToSmartBoxBindCmd(String type) {
		return "AT+SBOXSAUNB=" + dev_applianceId + "," + type + ","
				+ Util.changeBooleanToString(true) + "\r\n";
	}

	public String packDelSmartBoxBindCmd() {
		return "AT+SBOXUNB=" + dev_applianceId + ","
				+ Util.changeBooleanToString(true) + "\r\n";
	}

	public String packSetExpertSeasonCmd(String season) {
		return "AT+SBOXSES=" + dev_applianceId + "," + season + "\r\n";
	}

	public String packNotifyQuitSmartboxModeCmd(String deviceTpye,
			boolean isQuit) {
		return "+SBOXNQS:=" + dev_applianceId + "," + deviceTpye + ","
				+ Util.changeBooleanToString(isQuit) + "\r\n";
	}

	@Override
	public String packNotifyJoinSmartboxModeCmd(String deviceTpye,
			boolean isJoin) {
		return "AT+SBOXNBS=" + dev_applianceId + "," + deviceTpye + ","
				+ Util.changeBooleanToString(isJoin) + "\r\n";
	}

	public String packBindSaSuccedToBoxCmd(String deviceTpye) {
		return "AT+SBOXBSAS=" + dev_applianceId + "," + deviceTpye + "\r\n";
	}

	public String packCheckSaVersionCmd(String moduleId) {
		return "AT+SBOXBCSV=" + dev_applianceId + "," + moduleId + "\r\n";
	}

	/**
	 * Joins all 18 ZD slots in index order; a null slot comes out as the text "null".
	 */
	public String packAllStatus() {
		return ZD[0] + "," + ZD[1] + "," + ZD[2] + "," + ZD[3] + "," + ZD[4]
				+ "," + ZD[5] + "," + ZD[6] + "," + ZD[7] + "," + ZD[8] + ","
				+ ZD[9] + "," + ZD[10] + "," + ZD[11] + "," + ZD[12] + ","
				+ ZD[13] + "," + ZD[14] + "," + ZD[15] + "," + ZD[16] + ","
				+ ZD[17];
	}

	/**
	 * Returns true for any reply containing "ERROR" and for the recognised commands. It returns
	 * false for null input, for text without "+" or ":", for unknown commands and for a status
	 * reply with the wrong count.
	 */
	public boolean parseResult(String result) {
		boolean ret = false;
		if (result != null) {
			// These are reset only when result is non-null, so a null reply leaves the previous
			// command's values in place.
			AtErrorNo = "0";
			AtCmd = "";
			// 找到是否包含“ERROR”字样，若包含则直接ret为true。
			if (result.contains("ERROR")) {
				// This return leaves AtCmd empty, so a true result alone does not show that the
				// command succeeded.
				ret = true;
				return ret;
			}
			// 从第一个"+"号开始找，以此获取第一个"+"号之后、":"号之前的字符串，此字符串是AT指令
			int point = result.indexOf("+");
			if (-1 == point)
				return false;

			int maohao = result.indexOf(":");
			if (-1 == maohao)
				return false;
			// For "+SBOXUNB:123,1\r\n" AtCmd becomes "SBOXUNB".
			AtCmd = result.substring(point + 1, maohao);
			String tmp = result.substring(maohao + 1);
			String[] values = tmp.split(",");
			// By default AtResult is the last value with CRLF removed; in the SBOXUNB example it
			// is "1". Some branches below replace it.
			AtResult = values[values.length - 1].replaceAll("\r\n", "");

			if ("SBOXCONFIG".equals(AtCmd))// 配网
				ret = true;
			else if ("SBOXUNB".equals(AtCmd)) {
				ret = true;
			} else if ("SBOXNTM".equals(AtCmd)) {
				ret = true;
			} else if ("SBOXBSAS".equals(AtCmd)) {
				ret = true;
			} else if ("SBOXSQ".equals(AtCmd)) {// 获取所有状态
				// For a reply with any other count, ret stays false and ZD keeps its old values,
				// while AtResult still holds the last raw value.
				if (values.length == ZD_COUNT) {// 提取各个指标返回
					for (int i = 0; i < ZD_COUNT; i++)
						ZD[i] = values[i].replaceAll("\r\n", "");
					AtResult = "SUCCEED";
					ret = true;
				}
				// ZD[0]为空调的室内温度、ZD[1]为空调的智能运行模式、ZD[2]为空气净化器的室内湿度、
				// ZD[3]为空气净化器滤网报警提示、ZD[4]为空气净化器的智能运行模式、ZD[5]为除湿机的室内湿度、
				// ZD[6]为除湿机水满提示、ZD[7]为除湿机的智能运行模式、ZD[8]为电热风机的智能运行模式、ZD[9]为智能控制模式、
				// ZD[10]为空气舒适指数、ZD[11]为空气质量综合指标、ZD[12]为主机的静音模式、ZD[13]为主机的电源开关状态、
				// ZD[14]为空调的SSID、ZD[15]为空气净化器的SSID、ZD[16]为除湿机的SSID、ZD[17]为电热风机的SSID
			} else if ("SBOXNQS".equals(AtCmd)) {
				// Reads the second and third values after the colon, so this reply must carry at
				// least three values.
				Quit_SmartControl_type = values[1];
				// Normalises the flag to "1" or "0", whatever text form the box used.
				if (Util.changeStringToBoolean(values[2]))
					AtResult = "1";
				else
					AtResult = "0";
				ret = true;
			}
		}
		// An unrecognised command still leaves AtCmd and AtResult set from the reply even though
		// false is returned.
		return ret;
	}

	/**
	 * 判断是否退出智能控制模式
	 */
	public boolean isAirconQuitSmartMode() {
		// Reflects only what setAirconQuitSmartMode last stored; an SBOXNQS reply does not update
		// it.
		return isAirconQuitSmartMode;
	}

	public boolean isAircleanQuitSmartMode() {
		return isAircleanQuitSmartMode;
	}

	public boolean isDehQuitSmartMode() {
		return isDehQuitSmartMode;
	}

	public boolean isHotfanQuitSmartMode() {
		return isHotfanQuitSmartMode;
	}

	/**
	 * 设置退出智能控制模式
	 * 
	 * @param isQuitSmartMode
	 */
	public void setAirconQuitSmartMode(boolean isQuitSmartMode) {
		this.isAirconQuitSmartMode = isQuitSmartMode;
	}

	public void setAircleanQuitSmartMode(boolean isQuitSmartMode) {
		this.isAircleanQuitSmartMode = isQuitSmartMode;
	}

	public void setDehQuitSmartMode(boolean isQuitSmartMode) {
		this.isDehQuitSmartMode = isQuitSmartMode;
	}

	public void setHotfanQuitSmartMode(boolean isQuitSmartMode) {
		this.isHotfanQuitSmartMode = isQuitSmartMode;
	}

	/**
	 * 设备是否正在OTA升级
	 */
	public boolean isAirconOtaUpgrade() {
		// Reflects only what setAirconOtaUpgradeMode last stored; parseResult never changes it.
		return isAirconOtaUpgrade;
	}

	public boolean isAircleanOtaUpgrade() {
		return isAircleanOtaUpgrade;
	}

	public boolean isDehOtaUpgrade() {
		return isDehOtaUpgrade;
	}

	public boolean isHotfanOtaUpgrade() {
		return isHotfanOtaUpgrade;
	}

	/**
	 * 设置设备是否正在OTA升级
	 * 
	 * @param isOtaUpgrade
	 */
	public void setAirconOtaUpgradeMode(boolean isOtaUpgrade) {
		this.isAirconOtaUpgrade = isOtaUpgrade;
	}

	public void setAircleanOtaUpgradeMode(boolean isOtaUpgrade) {
		this.isAircleanOtaUpgrade = isOtaUpgrade;
	}

	public void setDehOtaUpgradeMode(boolean isOtaUpgrade) {
		this.isDehOtaUpgrade = isOtaUpgrade;
	}

	public void setHotfanOtaUpgradeMode(boolean isOtaUpgrade) {
		this.isHotfanOtaUpgrade = isOtaUpgrade;
	}

	/**
	 * 获取退出智能控制模式的智能模式类型（空调、空气净化器、除湿机、电热风机）
	 */
	public String getQuit_SmartControl_type() {
		// Holds the device type from the most recent SBOXNQS reply, or the empty string if none
		// has been parsed.
		return Quit_SmartControl_type;
	}

	public String getAirconOutdoorTemperature() {
		// Not filled from any reply in this class; it holds only what the setter stored, and it is
		// null by default.
		return airconOutdoorTemperature;
	}

	public void setAirconOutdoorTemperature(String airconOutdoorTemperature) {
		this.airconOutdoorTemperature = airconOutdoorTemperature;
	}

	public String getPurifyAirQuality() {
		return purifyAirQuality;
	}

	public void setPurifyAirQuality(String purifyAirQuality) {
		this.purifyAirQuality = purifyAirQuality;
	}

	public String getHotfanIndoorCo2() {
		return hotfanIndoorCo2;
	}

	public void setHotfanIndoorCo2(String hotfanIndoorCo2) {
		this.hotfanIndoorCo2 = hotfanIndoorCo2;
	}

	public String getHotfanOutdoorTemperature() {
		return hotfanOutdoorTemperature;
	}

	public void setHotfanOutdoorTemperature(String hotfanOutdoorTemperature) {
		this.hotfanOutdoorTemperature = hotfanOutdoorTemperature;
	}

	public String getHotfanOutdoorHumidity() {
		return hotfanOutdoorHumidity;
	}

	public void setHotfanOutdoorHumidity(String hotfanOutdoorHumidity) {
		this.hotfanOutdoorHumidity = hotfanOutdoorHumidity;
	}

}
