/*
 * User profile and login fields on top of BaseBean's result fields. The getters turn raw profile
 * strings into display values: getRSex picks an avatar drawable, getSex supplies a default sex,
 * and getBirth reformats a compact birth date.
 */
package com.dorvadex.coolshow.bean;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.AppUtils;

import java.io.Serializable;

public class UserBean extends BaseBean implements Serializable {
	public String boss_user_id;
	public String nickname;
	public String signature;
	public String photo;// label_check==1不为空 第三方登录成功为头像
	public String s_photo;
	public String user_rank_id;

	public String sex;
	public String sample_address;
	public String token;
	public String mobile;
	public String email;
	public String birth;
	public String passwd;
	/**
	 * true 已经加密，false为明文
	 */
	public String proto_tag;

	/**
	 * 本地数据 没有服务器返回哦
	 */
	public String userId;
	public String pwd;
	public String rnd;

	public String ltype;

	@Override
	public String toString() {
		return "UserBean [boss_user_id=" + boss_user_id + ", nickname="
				+ nickname + ", signature=" + signature + ", photo=" + photo
				+ ", s_photo=" + s_photo + ", user_rank_id=" + user_rank_id
				+ ", sex=" + sex + ", sample_address=" + sample_address
				+ ", mobile=" + mobile + ", email=" + email + ", birth="
				+ birth + ", userId=" + userId + ", pwd=" + pwd + ", rnd="
				+ rnd + "]";
	}

	public int getRSex() {
		// Reads the sex field directly, so only an exact match with the male string resource gives
		// the boy drawable; empty or null gives the girl drawable even though getSex would report
		// 男.
		return AppUtils.getStringRes(R.string.male).equals(sex) ? R.drawable.boy
				: R.drawable.girl;
	}

	public String getSex() {
		// Empty or null sex reads as 男.
		return StringUtils.isEmpty(sex) ? "男" : sex;
	}

	public String getBirth() {
		String year = "1985";
		String month = "01";
		String day = "01";
		// birth is read as yyyyMMdd, e.g. "19900715" gives "1990-07-15"; empty birth gives
		// "1985-01-01".
		if (!StringUtils.isEmpty(this.birth)) {
			try {
				year = this.birth.substring(0, 4);
				month = this.birth.substring(4, 6);
				day = this.birth.substring(6, 8);
			} catch (Exception e) {
			}
		}
		return year + "-" + month + "-" + day;
	}
}
