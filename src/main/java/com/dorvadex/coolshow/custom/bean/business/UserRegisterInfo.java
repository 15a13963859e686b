/*
 * Serializable holder of three user records plus new password, check code, mobile and a type code,
 * used by registration and verification flows.
 */
package com.dorvadex.coolshow.custom.bean.business;

import com.dorvadex.coolshow.custom.bean.UserBean;

import java.io.Serializable;

public class UserRegisterInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public UserBean userinfo;

	public UserBean userreginfo;

	public UserBean usertpinfo;

	public String new_passwd;

	public String check_code;

	public String mobile;

	public Integer type; // //验证类型 1 手机验证码 2 绑定手机
	// 在第三方登录后type为3时用户没有绑定账号使用邮箱或手机号注册时type为4，重置密码时type为2
}
