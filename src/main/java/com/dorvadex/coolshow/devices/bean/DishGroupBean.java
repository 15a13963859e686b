/*
 * Holds a recipe category name with either an image string or an int image; the two-argument
 * constructor sets only the name and the int.
 */
package com.dorvadex.coolshow.devices.bean;

public class DishGroupBean {
	/**
	 * 菜谱类别名
	 */
	public String dgName;
	/**
	 * 菜谱图片
	 */
	public String dgImage;
	/**
	 * 菜谱图片
	 */
	public int dgrecImage;
	
	public DishGroupBean(){};

	public DishGroupBean(String dgName, int dgrecImage) {
		this.dgName = dgName;
		this.dgrecImage = dgrecImage;
	}
	
}
