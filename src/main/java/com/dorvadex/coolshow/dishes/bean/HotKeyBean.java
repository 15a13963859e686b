/*
 * Holds one hot search keyword as a single public tag name field.
 */
package com.dorvadex.coolshow.dishes.bean;

public class HotKeyBean {
	public String tag_name;
}
