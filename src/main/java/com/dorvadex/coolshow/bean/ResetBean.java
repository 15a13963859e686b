/*
 * Password reset payload: user name, confirmation code and new password, plus BaseBean's fields.
 */
package com.dorvadex.coolshow.bean;

import java.io.Serializable;

public class ResetBean extends BaseBean implements Serializable{
	/**
	 * 用户名
	 */
	public String userId;
	/**
	 * 确认码
	 */
	public String check_code;
	/**
	 * 新密码
	 */
	public String newpasswd;
	
}
