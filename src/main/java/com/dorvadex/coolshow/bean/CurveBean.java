/*
 * Response bean adding a curve ID, dish ID and curve content to BaseBean's fields.
 */
package com.dorvadex.coolshow.bean;

public class CurveBean extends BaseBean{
	public String curve_id;
	public String dishes_id;
	public String curve_content;
}
