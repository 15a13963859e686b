package com.dorvadex.coolshow.bean;

import java.io.Serializable;

public class DishTipsBean implements Serializable {
	// tip_id 技巧编号 string
	// sort 排序 string
	// tip_content 技巧描述 string
	// tip_flag 其它标示 string

	public String tip_flag;
	/**
	 * sort is a String, so when compared as text "10" comes before "2".
	 */
	public String tip_content;
	public String tip_id;
	public String sort;
}
