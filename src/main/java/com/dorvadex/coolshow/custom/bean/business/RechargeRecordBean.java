package com.dorvadex.coolshow.custom.bean.business;

import java.io.Serializable;

/**
 * 充值记录
 */
public class RechargeRecordBean implements Serializable {
	// 充值编号
	public Long recharge_id;

	// 充值用户
	public Long user_id;

	// 充值账户
	public Integer charge_bakers;

	// 充值金额
	public Integer charge_amount;

	// 充值订单号
	public String charge_orderno;

	// 充值状态
	public Integer charge_status;

	// 充值方式
	public Integer charge_way;

	// 充值时间
	public Long charge_time;

	// 审核操作人名称
	public String user_name;

	// 审核操作备注
	public String note;

}
