/*
 * Wraps a like flag string; isPlus is true only for exactly "1", so null or any other value counts
 * as not liked.
 */
package com.dorvadex.coolshow.bean;

import java.io.Serializable;

/**
 * 1 赞 0 取消
 * 
 */
public class AppraisePlus implements Serializable {
	public String plus;

	public boolean isPlus() {
		return "1".equals(plus);
	}

	@Override
	public String toString() {
		return "AppraisePlus [plus=" + plus + "]";
	}

}
