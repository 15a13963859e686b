/*
 * Holds four public fields that together form a value: equals and hashCode both use all of them.
 * Two instances with equal strings and the same operate_type therefore compare equal and hash
 * alike, so they behave as one key in hash-based sets and maps.
 */
package com.dorvadex.coolshow.bean;

import java.io.Serializable;

public class UserOvenOperateBean implements Serializable {

	public String boss_user_id;
	public String model_id;
	public String operate_data;
	public int operate_type;

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds each field into the result with multiplier 31, a null string counting as 0;
		// changing a field while the object sits in a hash set changes this value.
		result = prime * result
				+ ((boss_user_id == null) ? 0 : boss_user_id.hashCode());
		result = prime * result
				+ ((model_id == null) ? 0 : model_id.hashCode());
		result = prime * result
				+ ((operate_data == null) ? 0 : operate_data.hashCode());
		result = prime * result + operate_type;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		UserOvenOperateBean other = (UserOvenOperateBean) obj;
		// A null field matches only a null field, so each string is checked for null before equals
		// is called on it.
		if (boss_user_id == null) {
			if (other.boss_user_id != null)
				return false;
		} else if (!boss_user_id.equals(other.boss_user_id))
			return false;
		if (model_id == null) {
			if (other.model_id != null)
				return false;
		} else if (!model_id.equals(other.model_id))
			return false;
		if (operate_data == null) {
			if (other.operate_data != null)
				return false;
		} else if (!operate_data.equals(other.operate_data))
			return false;
		if (operate_type != other.operate_type)
			return false;
		return true;
	}

}
