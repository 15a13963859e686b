/*
 * Holds one baking step: a model code, temperature and minute strings, an optional bottom
 * temperature, a notification flag and content text. Model codes 1 to 8 belong to one oven family
 * and 33 to 37 to the Tianzuo family. The getters parse the strings into ints with fixed
 * fallbacks, name the model, return per-model limit arrays, and translate a Tianzuo model into two
 * other numbering schemes. When no device type is given, the limits depend on
 * DeviceConfig.isFstOven.
 */
package com.dorvadex.coolshow.devices.bean;

import com.dorvadex.coolshow.devices.bake.DeviceConfig;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;

import java.io.Serializable;

public class CurveContent implements Serializable {
	/**
	 * Device keys for getBakeTypeMinMaxValue; only Tianzuo_Device selects the six-value table, and
	 * any other value selects the five-value one.
	 */
	public final static int Yibaker_Device=0;
	public final static int Tianzuo_Device=32;
	/**
	 * Boxed and possibly null; getNowBakeType reads a missing value as 0.
	 */
	public Integer now_bake_type;
	/**
	 * 烤箱状态
	 */
	public Integer bake_curve_type;
	/**
	 * 气灯 1
	 */
	public final static int Bake_Up_Fork=1;
	/**
	 * 热风对流 2
	 */
	public final static int Bake_Hot_Wind=2;
	/**
	 * 风炉烧烤 3
	 */
	public final static int Bake_Up_Wind=3;
	/**
	 * 上下烤 4
	 */
	public final static int Bake_Up_Down=4;
	/**
	 * 全烘烤(四灯) 5
	 */
	public final static int Bake_All=5;
	/**
	 * 发酵  6
	 */
	public final static int Bake_Fermentation=6;
	/**
	 * 解冻  7
	 */
	public final static int Bake_Thaw=7;
	/**
	 * 底烤  8
	 */
	public final static int Bake_Down=8;

	/**
	 * 天灼烤箱-高温蒸汽
	 */
	public final static int Tianzuo_Bake_High_Stream=34;
	/**
	 * 天灼烤箱-烧烤
	 */
	public final static int Tianzuo_Bake_Barbecue=35;
	/**
	 * 天灼烤箱-对流
	 */
	public final static int Tianzuo_Bake_Convection=36;
	/**
	 * 天灼烤箱-嫩烤
	 */
	public final static int Tianzuo_Bake_Grilled=37;
	/**
	 * 天灼烤箱-蒸汽
	 */
	public final static int Tianzuo_Bake_Steam=33;

	/**
	 * Temperature and time in minutes are kept as strings and parsed only by the getters below.
	 */
	public String bake_temp;
	public String bake_time;
	public boolean bake_notifications;
	public String bake_content;
	public int bake_model;
	public int bake_model_tianzuo;
	/**
	 * 底温
	 */
	public String bake_down_temp;

	public CurveContent() {
	}

	/**
	 * bake_model is unboxed into an int field, so a null code throws here.
	 */
	public CurveContent(Integer bake_model, String bake_time, String bake_temp, String bake_down_temp, boolean bake_notifications,
			String bake_content) {
		this.bake_model = bake_model;
		this.bake_time = bake_time;
		this.bake_temp = bake_temp;
		this.bake_notifications = bake_notifications;
		this.bake_content = bake_content;
		this.bake_down_temp = bake_down_temp;
	}

	public CurveContent(Integer bake_model, String bake_time, String bake_temp, boolean bake_notifications,
			String bake_content) {
		// Passes a null bottom temperature, so getBakeDownTemp later falls back to bake_temp.
		this(bake_model, bake_time, bake_temp, null, bake_notifications, bake_content);
	}

	/**
	 * Switches on the stored bake_model: codes 1 to 8 come from string resources, Tianzuo codes
	 * are fixed Chinese text, and any other code gives an empty string.
	 */
	public String getBakeModelName() {
		String  bake_model_name = "";
		switch (bake_model) {
			case CurveContent.Bake_Up_Fork:
				bake_model_name = AppUtils.getStringRes(R.string.bake_model_up_fork);
				break;
			case CurveContent.Bake_All:
				bake_model_name = AppUtils.getStringRes(R.string.bake_model_all);
				break;
			case CurveContent.Bake_Up_Down:
				bake_model_name = AppUtils.getStringRes(R.string.bake_model_up_down);
				break;
			case CurveContent.Bake_Hot_Wind:
				bake_model_name = AppUtils.getStringRes(R.string.bake_model_hot_wind);
				break;
			case CurveContent.Bake_Up_Wind:
				bake_model_name = AppUtils.getStringRes(R.string.bake_model_up_wind);
				break;
			case CurveContent.Bake_Fermentation:
				bake_model_name = AppUtils.getStringRes(R.string.bake_model_fermentation);
				break;
			case CurveContent.Bake_Thaw:
				bake_model_name = AppUtils.getStringRes(R.string.bake_model_thaw);
				break;
			case CurveContent.Bake_Down:
				bake_model_name = AppUtils.getStringRes(R.string.bake_model_down);
				break;
			case CurveContent.Tianzuo_Bake_Steam:
				bake_model_name = "蒸汽";
				break;
			case CurveContent.Tianzuo_Bake_Convection:
				bake_model_name = "热风对流";
				break;
			case CurveContent.Tianzuo_Bake_Barbecue:
				bake_model_name = "烧烤";
				break;
			case CurveContent.Tianzuo_Bake_High_Stream:
				bake_model_name = "高温蒸汽";
				break;
			case CurveContent.Tianzuo_Bake_Grilled:
				bake_model_name = "嫩烤";
				break;
		}
		return bake_model_name;
	}

	/**
	 * Same mapping as the instance method, for a code that is not held in an object.
	 */
	public static String getBakeModelName(int bake_model) {
		String  bake_model_name = "";
		switch (bake_model) {
			case CurveContent.Bake_Up_Fork:
				bake_model_name = AppUtils.getStringRes(R.string.bake_model_up_fork);
				break;
			case CurveContent.Bake_All:
				bake_model_name = AppUtils.getStringRes(R.string.bake_model_all);
				break;
			case CurveContent.Bake_Up_Down:
				bake_model_name = AppUtils.getStringRes(R.string.bake_model_up_down);
				break;
			case CurveContent.Bake_Hot_Wind:
				bake_model_name = AppUtils.getStringRes(R.string.bake_model_hot_wind);
				break;
			case CurveContent.Bake_Up_Wind:
				bake_model_name = AppUtils.getStringRes(R.string.bake_model_up_wind);
				break;
			case CurveContent.Bake_Fermentation:
				bake_model_name = AppUtils.getStringRes(R.string.bake_model_fermentation);
				break;
			case CurveContent.Bake_Thaw:
				bake_model_name = AppUtils.getStringRes(R.string.bake_model_thaw);
				break;
			case CurveContent.Bake_Down:
				bake_model_name = AppUtils.getStringRes(R.string.bake_model_down);
				break;
			case CurveContent.Tianzuo_Bake_Steam:
				bake_model_name = "蒸汽";
				break;
			case CurveContent.Tianzuo_Bake_Convection:
				bake_model_name = "热风对流";
				break;
			case CurveContent.Tianzuo_Bake_Barbecue:
				bake_model_name = "烧烤";
				break;
			case CurveContent.Tianzuo_Bake_High_Stream:
				bake_model_name = "高温蒸汽";
				break;
			case CurveContent.Tianzuo_Bake_Grilled:
				bake_model_name = "嫩烤";
				break;
		}
		return bake_model_name;
	}
	/**
	 * A non-empty bake_temp is parsed on its own, so "abc" gives 60 without trying the bottom
	 * temperature. Only an empty bake_temp falls back to bake_down_temp: "" with "150" gives 150,
	 * and 60 if that parse also fails.
	 */
	public int getBakeTemp() {
		int result = 60;
		if (!StringUtils.isEmpty(bake_temp))
			try {
				result = Integer.parseInt(bake_temp);
			} catch (Exception ex) {
			}
		else {
			try {
				result = Integer.parseInt(bake_down_temp);
			} catch (Exception ex) {
			}
		}
		return result;
	}

	/**
	 * Picks the table from DeviceConfig: Tianzuo_Device for FST ovens, Yibaker_Device otherwise.
	 */
	public static int[] getBakeTypeMinMaxValue(int bake_model) {
		return getBakeTypeMinMaxValue(bake_model, DeviceConfig.isFstOven() ? Tianzuo_Device: Yibaker_Device);
	}

	/**
	 * Returns six values for Tianzuo and five for the others, read by position; a model not listed
	 * for the chosen family leaves all zeros, for example Bake_Thaw with Tianzuo_Device.
	 * Bake_Fermentation on the other family gives 25, 40, 30, 30, 40.
	 */
	public static int[] getBakeTypeMinMaxValue(int bake_model, int deviceType) {
		if(deviceType == Tianzuo_Device) {      //天灼烤箱
			int[] result = new int[6];
			switch (bake_model) {
				case CurveContent.Tianzuo_Bake_High_Stream:
					result[0] = 100;
					result[1] = 230;
					result[2] = 180;
					result[3] = 1;
					result[4] = 359;
					result[5] = 30;
					break;
				case CurveContent.Tianzuo_Bake_Steam:
					result[0] = 50;
					result[1] = 110;
					result[2] = 100;
					result[3] = 1;
					result[4] = 359;
					result[5] = 30;
					break;
				case CurveContent.Tianzuo_Bake_Barbecue:
					result[0] = 100;
					result[1] = 230;
					result[2] = 180;
					result[3] = 1;
					result[4] = 179;
					result[5] = 30;
					break;
				case CurveContent.Tianzuo_Bake_Grilled:
					result[0] = 100;
					result[1] = 230;
					result[2] = 180;
					result[3] = 1;
					result[4] = 179;
					result[5] = 30;
					break;
				case CurveContent.Tianzuo_Bake_Convection:
					result[0] = 100;
					result[1] = 230;
					result[2] = 180;
					result[3] = 1;
					result[4] = 179;
					result[5] = 30;
					break;
			}
			return result;
		}
		else {
			int[] result = new int[5];
			switch (bake_model) {
				case CurveContent.Bake_Up_Fork:
					result[0] = 60;
					result[1] = 240;
					result[2] = 230;
					result[3] = 230;
					result[4] = 30;
					break;
				case CurveContent.Bake_Hot_Wind:
					result[0] = 60;
					result[1] = 240;
					result[2] = 150;
					result[3] = 150;
					result[4] = 30;
					break;
				case CurveContent.Bake_Up_Wind:
					result[0] = 60;
					result[1] = 180;
					result[2] = 180;
					result[3] = 180;
					result[4] = 35;
					break;
				case CurveContent.Bake_Up_Down:
					result[0] = 60;
					result[1] = 240;
					result[2] = 200;
					result[3] = 200;
					result[4] = 30;
					break;
				case CurveContent.Bake_All:
					result[0] = 60;
					result[1] = 240;
					result[2] = 210;
					result[3] = 210;
					result[4] = 50;
					break;
				case CurveContent.Bake_Fermentation:
					result[0] = 25;
					result[1] = 40;
					result[2] = 30;
					result[3] = 30;
					result[4] = 40;
					break;
				case CurveContent.Bake_Thaw:
					result[0] = 40;
					result[1] = 80;
					result[2] = 60;
					result[3] = 60;
					result[4] = 40;
					break;
				case CurveContent.Bake_Down:
					result[0] = 60;
					result[1] = 200;
					result[2] = 170;
					result[3] = 170;
					result[4] = 30;
					break;
			}
			return result;
		}
	}

	/**
	 * Maps high steam, steam, grilled and convection to 3, 2, 1 and 4; every other code,
	 * non-Tianzuo ones included, stays 0.
	 */
	public int getTianzuoMode() {
		int bake_mode = 0;
		switch (bake_model){
			case Tianzuo_Bake_High_Stream:
				bake_mode = 3;
				break;
			case Tianzuo_Bake_Steam:
				bake_mode = 2;
				break;
			case Tianzuo_Bake_Barbecue:

				break;
			case Tianzuo_Bake_Grilled:
				bake_mode = 1;
				break;
			case Tianzuo_Bake_Convection:
				bake_mode = 4;
				break;
		}
		return bake_mode;
	}

	/**
	 * A second numbering: steam 1, high steam 2, barbecue 3, convection 4, grilled 5; non-Tianzuo
	 * codes give 0.
	 */
	public int getTianzuoModeAN() {
		int mode = 0;
		switch (bake_model){
			case Tianzuo_Bake_High_Stream:
				mode = 2;
				break;
			case Tianzuo_Bake_Steam:
				mode = 1;
				break;
			case Tianzuo_Bake_Barbecue:
				mode = 3;
				break;
			case Tianzuo_Bake_Grilled:
				mode = 5;
				break;
			case Tianzuo_Bake_Convection:
				mode = 4;
				break;
		}
		return mode;
	}
	/**
	 * return 秒
	 * @return
	 */
	public int getBakeTime() {
		// bake_time holds minutes, and an unparseable or null value counts as 1 minute, so "25"
		// gives 1500 seconds and "x" gives 60.
		int result = 1;
		try {
			result = Integer.parseInt(bake_time);
		} catch (Exception ex) {
		}

		return result*60;
	}

	/**
	 * Same parse without scaling: "25" gives 25 and a bad value gives 1.
	 */
	public int getBakeTimeByMin() {
		int result = 1;
		try {
			result = Integer.parseInt(bake_time);
		} catch (Exception ex) {
		}

		return result;
	}

	/**
	 * Mirror of getBakeTemp: a non-empty bottom temperature is parsed on its own with fallback 60,
	 * and only an empty one falls back to bake_temp.
	 */
	public int getBakeDownTemp() {
		int result = 60;
		if (!StringUtils.isEmpty(bake_down_temp))
			try {
				result = Integer.parseInt(bake_down_temp);
			} catch (Exception ex) {
			}
		else {
			try {
				result = Integer.parseInt(bake_temp);
			} catch (Exception ex) {
			}
		}
		return result;
	}

	public int getBakeCurveType() {
		return bake_curve_type==null? 0: bake_curve_type;
	}

	public int getNowBakeType() {
		return now_bake_type == null ? 0 : now_bake_type;
	}
}
