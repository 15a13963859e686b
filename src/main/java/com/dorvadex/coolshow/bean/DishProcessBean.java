/*
 * One preparation step of a dish: sort key, ID, text and image path, all strings.
 */
package com.dorvadex.coolshow.bean;

import java.io.Serializable;

public class DishProcessBean  implements Serializable{

	private static final long serialVersionUID = 1L;
	public String img_path;
	public String process_sort;
	public String process_id;
	public String process_content;
	
}
