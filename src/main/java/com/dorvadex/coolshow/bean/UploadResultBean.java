/*
 * Upload response adding the relative path returned for the uploaded image.
 */
package com.dorvadex.coolshow.bean;

public class UploadResultBean extends BaseBean{

	/**
	 * image/20141215092751690.jpg
	 * 图片上传的地址
	 */
	public String path;
}
