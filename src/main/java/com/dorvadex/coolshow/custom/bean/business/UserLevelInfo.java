/*
 * User data plus level progress, with getters that replace null fields by defaults.
 */
package com.dorvadex.coolshow.custom.bean.business;

import com.dorvadex.coolshow.custom.bean.UserBean;

public class UserLevelInfo extends UserBean {
	public Integer accum_income;// 累计收益
	public Integer next_level_coins;// 再获得x收益,等级提升
	public Integer next_level_id;// 下一等级

	public int getAccumIncome() {
		return this.accum_income == null ? 0 : this.accum_income;
	}

	/**
	 * Writes the null-to-0 default back into the field; at level_id 5 the field is overwritten
	 * with 64000 before returning.
	 */
	public int getNextLevelCoins() {
		this.next_level_coins = this.next_level_coins == null ? 0 : this.next_level_coins;
		if (this.level_id == 5) {//已经是最高的等级
			this.next_level_coins = 64000;
		}
		return this.next_level_coins;
	}

	public int getNextLevelId() {
		return this.next_level_id == null ? 1 : this.next_level_id;
	}
}
