/*
 * Holds one comment on a dish: author, time, text, mentioned user, a plus value, and the is_show
 * and current_user_plus flags where 0 means no like and 1 means liked.
 */
package com.dorvadex.coolshow.bean;

public class UserComment {

//	<at_user_name>1003:100g</at_user_name>
//	<is_show>0:取消赞 1：被人赞了</is_show>
//	<current_user_plus>0：取消赞 1：我赞了</current_user_plus>

	public String boss_user_id;
	public String appraise_time;
	public String dishes_id;
	public String appraise_id;
	public String appraise_content;
	public String at_user;
	public String at_user_name;
	public String plus;
	public String current_user_plus;
	public String is_show;
}
