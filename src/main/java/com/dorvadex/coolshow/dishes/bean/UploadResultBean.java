/*
 * Upload response that adds the stored file path to BaseBean's fields.
 */
package com.dorvadex.coolshow.dishes.bean;

import com.dorvadex.coolshow.general.bean.BaseBean;

public class UploadResultBean extends BaseBean {
	public String file_path;
}
