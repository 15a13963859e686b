/*
 * List entry for a dish, with every value kept as a string. Paired getters and setters convert the
 * numeric degree and duration codes to localized labels and back, and getShareTime parses the
 * share timestamp. Unparsable or unmatched values fall back to code 1 or its label, so the getters
 * always return a label and the setters always store a code the getters recognise.
 */
package com.dorvadex.coolshow.bean;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;

import java.io.Serializable;

public class DishListBean implements Serializable {

	public String dishes_name;
	public String dishes_id;
	public String model_name;
	public String dishes_content;
	public String degree;
	public String set_score;
	public String model_id;
	public String is_share;
	public String duration;
	public String boss_user_id;
	public String share_time;
	public String dishes_image;
	
	//	<is_share>0</is_share> // 是否被分享，1分享，0不分享
	//	<share_time>0</share_time>// 分享时间
	
	public Long getShareTime() {
		long timel = 0;
		try {
			// Null or non-numeric share_time yields 0.
			timel = Long.parseLong(share_time);
		} catch (Exception e) {
		}
		return timel;
	}
	
	
	public String getSDegree() {
		int degrees = 1;
		try {
			degrees = Integer.parseInt(degree);
		} catch (Exception e) {
		}
		String degreeString = "";
		// "2" gives the intermediate label; null, text or an unknown number such as "7" gives the
		// elementary label, same as "1".
		switch (degrees) {
		case 1:
			degreeString = AppUtils.getStringRes(R.string.elementary);
			break;
		case 2:
			degreeString = AppUtils.getStringRes(R.string.intermediate);
			break;
		case 3:
			degreeString = AppUtils.getStringRes(R.string.senior);
			break;
		default:
			degreeString = AppUtils.getStringRes(R.string.elementary);
			break;
		}
		return degreeString;
	}

	public void setSDegree(String sDegree) {
		if (AppUtils.getStringRes(R.string.elementary).equals(sDegree)) {
			degree = "1";
		} else if (AppUtils.getStringRes(R.string.intermediate).equals(sDegree)) {
			degree = "2";
		} else if (AppUtils.getStringRes(R.string.senior).equals(sDegree)) {
			degree = "3";
		} else {
			// Any unrecognized label, including null, is stored as "1", which reads back as
			// elementary.
			degree = "1";
		}
	}

	/**
	 * 根据 duration 返回时长描述
	 * 
	 * @return
	 */
	public String getDurationTime() {
		int durationtime = 1;
		try {
			durationtime = Integer.parseInt(duration);
		} catch (Exception e) {
		}
		String degreeString = "";
		// Codes 1 to 4 select the ten_min, ten_thirty_min, thirty_sixty_min and sixty_min
		// resources; anything else falls back to code 1's label.
		switch (durationtime) {
		case 1:
			degreeString = AppUtils.getStringRes(R.string.ten_min);
			break;
		case 2:
			degreeString = AppUtils.getStringRes(R.string.ten_thirty_min);
			break;
		case 3:
			degreeString = AppUtils.getStringRes(R.string.thirty_sixty_min);
			break;
		case 4:
			degreeString = AppUtils.getStringRes(R.string.sixty_min);
			break;
		default:
			degreeString = AppUtils.getStringRes(R.string.ten_min);
			break;
		}
		return degreeString;
	}

	public void setDurationTime(String sduration) {
		if (AppUtils.getStringRes(R.string.ten_min).equals(sduration)) {
			duration = "1";
		} else if (AppUtils.getStringRes(R.string.ten_thirty_min).equals(sduration)) {
			duration = "2";
		} else if (AppUtils.getStringRes(R.string.thirty_sixty_min).equals(sduration)) {
			duration = "3";
		}  else if (AppUtils.getStringRes(R.string.sixty_min).equals(sduration)) {
			duration = "4";
		} else {
			// Unmatched text, including null, stores "1".
			duration = "1";
		}
	}

}
