package com.dorvadex.coolshow.custom.bean.business;

/**
 * 签到信息
 */
public class SignInfoBean {
	/**
	 * 连续签到次数
	 */
	public Integer signinDays;
	/**
	 * 今天是否已经签到，true：已签到，false：未签到
	 */
	public boolean todaySignined;
}
