/*
 * Holds a user entry as strings and turns sex and isfollow into a drawable, localized labels and a
 * toggled state.
 */
package com.dorvadex.coolshow.bean.business;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;

public class UserAttentionFans {

	public String to_user_id;
	public String boss_user_id;
	public String nickname;
	public String s_photo;
	public String sex;
	public String sample_address;
	public String signature;
	public String isfollow;

	public int getRSex(){
		// Any sex other than the localized male string, null included, picks the girl drawable.
		return AppUtils.getStringRes(R.string.male).equals(sex)?R.drawable.boy:R.drawable.girl;
	}

	public String getFollow(){
		String attention = AppUtils.getStringRes(R.string.unattention);
		try {
			// Only an isfollow of 1 switches the label; a null or non-numeric value makes parseInt
			// throw, which is swallowed and leaves the default label.
			if(1== Integer.parseInt(isfollow)){
				attention = AppUtils.getStringRes(R.string.attention);
			}
		}catch (Exception ignored){

		}
		return  attention;
	}
	public String getSFollow(){
		String attention = AppUtils.getStringRes(R.string.canceled_attention);
		try {
			if(1== Integer.parseInt(isfollow)){
				attention = AppUtils.getStringRes(R.string.attentions);
			}
		}catch (Exception ignored){

		}
		return  attention;
	}
	public void setFollow() {
		// Flips "1" to "0"; any other value, null included, becomes "1".
		if ("1".equals(isfollow)) {
			isfollow = "0";
		} else {
			isfollow = "1";
		}
	}

}
