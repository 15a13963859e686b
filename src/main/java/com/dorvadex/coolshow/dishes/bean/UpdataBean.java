/*
 * App update record holding the name, directory, change notes and version code, all as strings.
 */
package com.dorvadex.coolshow.dishes.bean;

public class UpdataBean {
	public String app_name;
	public String app_dir;
	public String update_content;
	public String version_code;
}
