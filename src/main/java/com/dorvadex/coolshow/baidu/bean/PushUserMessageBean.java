/*
 * Plain holder for one pushed user message; every field is public and starts null, covering ids,
 * OS and push type, title, content, result flag, language, time and data.
 */
package com.dorvadex.coolshow.baidu.bean;

public class PushUserMessageBean {

	public Long message_id = null;

	public String user_id = null;

	public String sub_system_id = null;

	public String os_type = null;

	public String push_type = null;

	// 消息标题
	public String message_title = null;

	// 消息内容
	public String note = null;

	// 消息
	public String push_message = null;

	// 成功标志。
	public String push_result_type = null;

	// 语言类型
	public String lan_type = null;

	public Long message_time = null;

	public Long remark = null;

	public String data = null;

}
