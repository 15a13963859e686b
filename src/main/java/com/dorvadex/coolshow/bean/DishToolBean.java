package com.dorvadex.coolshow.bean;

import java.io.Serializable;

public class DishToolBean implements Serializable {

	/**
	 * tool_id carries the code and tool_name the English name.
	 */
	public String tool_name;
	public String tool_id;
	// tool_id 工具编号 string code
	// tool_name 工具英文名 string name

}
