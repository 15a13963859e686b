/*
 * Turns a flat list of income records into list rows, placing a month-header row before each run
 * of records from a new month.
 */
package com.dorvadex.coolshow.custom.bean.business;

import com.dorvadex.coolshow.custom.bean.IncomeStateBean;
import com.dorvadex.yibaker.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IncomeStateBusiness extends IncomeStateBean implements
		Serializable {
	/**
	 * type类型： 0:整月的记录。 1:月份。
	 */
	public int type = 0;

	/**
	 * Copies each listed field from bean; type stays 0 unless the caller changes it.
	 */
	public IncomeStateBusiness(IncomeStateBean bean) {
		super();
		this.inst_account_id = bean.inst_account_id;
		this.inst_type = bean.inst_type;
		this.inst_reason = bean.inst_reason;
		this.inst_reason_srcid = bean.inst_reason_srcid;
		this.inst_delta = bean.inst_delta;
		this.inst_time = bean.inst_time;
		this.srcname = bean.srcname;
		this.inst_id = bean.inst_id;
		this.orderno = bean.orderno;
		this.inst_post_balance = bean.inst_post_balance;
		this.note = bean.note;
	}

	/**
	 * Headers are copies of the record that opens the month, with type 1. Example: currentTime in
	 * March and records dated March, March, February give March, March, header February, February.
	 */
	public static List<IncomeStateBusiness> change(long currentTime,
			List<IncomeStateBean> orlist) {
		List<IncomeStateBusiness> vlist = new ArrayList<IncomeStateBusiness>();
		String lastMonthTitle = null;
		// With currentTime 0 the title starts as null, so the first record always gets a header;
		// inst_time must be non-null since it is unboxed.
		if (currentTime != 0) {
			lastMonthTitle = StringUtils.formatDate(currentTime, "yyyy年MM月");
		}
		for (int i = 0; i < orlist.size(); i++) {
			IncomeStateBean record = orlist.get(i);
			String monthTitle = StringUtils.formatDate(record.inst_time.longValue(), "yyyy年MM月");
			if (!monthTitle.equals(lastMonthTitle)) {
				IncomeStateBusiness sub = new IncomeStateBusiness(record);
				sub.type = 1;
				vlist.add(sub);
			}
			vlist.add(new IncomeStateBusiness(record));
			lastMonthTitle = monthTitle;
		}
		return vlist;
	}
}
