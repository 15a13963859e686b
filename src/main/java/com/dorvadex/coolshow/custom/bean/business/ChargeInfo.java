package com.dorvadex.coolshow.custom.bean.business;

/**
 * 收益充值
 */
public class ChargeInfo {

	// 用户ID
	public Long user_id;

	// 支付宝充值的金额,充值支付宝一定大于零
	public Integer charge_amount;

	// 0:支付宝充值 1:收益充值
	public Integer charge_way;

}
