/*
 * Response bean adding an ID array, mobile number, time and numeric check code.
 */
package com.dorvadex.coolshow.bean;

public class ResultBean extends BaseBean{
	public String[] id;
	public String mobile;
	public long time;
	
	public Integer check_code;
	
}
