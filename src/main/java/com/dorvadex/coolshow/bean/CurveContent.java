/*
 * Describes one step of a baking curve: a mode code, temperature and time kept as strings, a
 * description and a notification flag. getBakeModelName and setBakeModeType convert between mode
 * codes 1 to 5 and localized names from string resources, so a name produced by one reads back as
 * the same code. The numeric getters parse the string fields and fall back to defaults when
 * parsing fails.
 */
package com.dorvadex.coolshow.bean;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;

import java.io.Serializable;

public class CurveContent  implements Serializable {
	/**
	 * 上火烤
	 */
	public static final int Up_Bake = 1;
	/**
	 * 下火烤
	 */
	public static final int Down_Bake = 2;
	/**
	 * 上下火烤
	 */
	public static final int Up_Down_Bake = 3;
	/**
	 * 解冻
	 */
	public static final int Thaw = 4;
	/**
	 * 发酵
	 */
	public static final int Ferment = 5;

	/**
	 * 当前曲线执行到时间
	 */
	public int now_bake_type;// <1,第一段曲线阶段开始，>1,一段曲线执行中，-1，曲线执行结束，0,没有进入曲线编辑

	/**
	 * 当前曲线温度，没用时为null
	 */
	public String bake_temp;
	/**
	 * 当前曲线时间，没用时为null
	 */
	public String bake_time;

	/**
	 * 上下火方式 上火烤 下火烤 上下火烤
	 */
	public int bake_model;// 1：上火,2:下火 ，3，上下火,4,解冻，5,发酵
	/**
	 * 曲线描述 介绍按开关方式等描述
	 */
	public String bake_content;
	public boolean bake_notifications;


	/***
	 * 1：上火,2:下火 ，3，上下火,4,解冻，5,发酵
	 * 
	 * @return
	 */
	public String getBakeModelName() {
		String model = "";
		// Codes outside 1 to 5, including the -1 that setBakeModeType can store, give an empty
		// name.
		switch (bake_model) {
		case Up_Bake:
			model = AppUtils.getStringRes(R.string.up_bake);
			break;
		case Down_Bake:
			model = AppUtils.getStringRes(R.string.down_bake);
			break;
		case Up_Down_Bake:
			model = AppUtils.getStringRes(R.string.up_down_bake);
			break;
		case Thaw:
			model = AppUtils.getStringRes(R.string.thaw);
			break;
		case Ferment:
			model = AppUtils.getStringRes(R.string.ferment);
			break;
		default:
			break;
		}
		return model;
	}

	public void setBakeModeType(String bakeModel) {

		// Text matching none of the five resource strings, including null, leaves -1 in
		// bake_model.
		int model = -1;
		if (AppUtils.getStringRes(R.string.up_bake).equals(bakeModel)) {
			model = Up_Bake;
		} else if (AppUtils.getStringRes(R.string.down_bake).equals(bakeModel)) {
			model = Down_Bake;
		} else if (AppUtils.getStringRes(R.string.up_down_bake).equals(bakeModel)) {
			model = Up_Down_Bake;
		} else if (AppUtils.getStringRes(R.string.thaw).equals(bakeModel)) {
			model = Thaw;
		} else if (AppUtils.getStringRes(R.string.ferment).equals(bakeModel)) {
			model = Ferment;
		}
		bake_model = model;
	}

	public int getBakeTime() {
		int time = 1;
		try {
			// On a null or non-numeric bake_time the default of 1 minute stays, so the result is
			// 60.
			time = Integer.parseInt(bake_time);
		} catch (Exception e) {
		}
		// Converts minutes to seconds, e.g. "3" gives 180.
		return time * 60;
	}
	public int getBakeTimeByMin() {
		int time = 1;
		try {
			time = Integer.parseInt(bake_time);
		} catch (Exception e) {
		}
		return time;
	}

	public int getBakeTemp() {
		// 60 is returned when bake_temp is null or not an integer.
		int temp = 60;
		try {
			temp = Integer.parseInt(bake_temp);
		} catch (Exception e) {
		}
		return temp;
	}
}
