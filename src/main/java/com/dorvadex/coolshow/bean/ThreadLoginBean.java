/*
 * Holds a third-party login result: provider type, openid, nickname, city, sex, two photo values
 * and a token.
 */
package com.dorvadex.coolshow.bean;

public class ThreadLoginBean {
	//<photo>xxx</photo> 
	//<token>xxx</token> 
	//<boss_user_id>XXX</boss_user_id> 
	//<s_photo>xxx</s_photo> 
	public String s_photo;
	public String photo;
	public String openid; //openid label_check==1不为空 
	public String ltype; //1:QQ 2:weibo 3:微信
	public String nickname; //昵称 
	public String sample_address; //城市
	public String sex; //性别
	public String token;
	
	@Override
	public String toString() {
		// Prints every field except token.
		return "ThreadLoginBean [openid=" + openid + ", ltype=" + ltype
				+ ", nickname=" + nickname + ", sample_address="
				+ sample_address + ", sex=" + sex + ", photo=" + photo
				+ ", s_photo=" + s_photo + "]";
	}
}
