/*
 * Holds one feedback submission: its text, a link type code with the linked item's ID, and the app
 * version, OS, OS version and area sent with it.
 */
package com.dorvadex.coolshow.bean;

import java.io.Serializable;

/*
 * 意见反馈
 */
public class AdviceBean implements Serializable {

	/**
	 * 反馈内容
	 */
	public String fb_content;
	/**
	 * 厨具 ：1/菜品 ：2/评论 ：3/其它 ：4
	 */
	public String link_type;
	/**
	 * 关联的编码 厨具ID/菜品ID/评论ID
	 */
	public String link_code;
	/**
	 * 版本号
	 */
	public String app_version;
	/**
	 * 手机操作系统 android/iphone
	 */
	public String os_type;
	/**
	 * 操作系统版本
	 */
	public String os_version;
	/**
	 * 请求操作区域
	 */
	public String area;

	/**
	 * Joins all seven fields in declaration order; a null field appears as the text null.
	 */
	@Override
	public String toString() {
		return "AdviceBean [fb_content=" + fb_content + ", link_type="
				+ link_type + ", link_code=" + link_code + ", app_version="
				+ app_version + ", os_type=" + os_type + ", os_version="
				+ os_version + ", area=" + area + "]";
	}

}
