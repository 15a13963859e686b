package com.dorvadex.coolshow.bean;

public class UserDetaileBean extends UserBean {
//	<user_data>
//		<boss_user_id>0</boss_user_id>
//		<user_type_id>0</user_type_id>
//		<provider_id>0</provider_id>
//		<area_id>0</area_id>
//		<user_name>xxx</user_name>
//		<password>xxx</password>
//		<user_nickname>xxx</user_nickname>
//		<identity_card>xx</identity_card>
//		<signature>xxxxxxx</signature>
//		<sex>男</sex>
//		<sample_address>xxxxx</sample_address>
//		<photo>xxxxx</photo>
//		<s_photo>xxxxx</s_photo>
//		<tel>xxxxxxx</tel>
//		<phone>xxxxxxx</phone>
//		<fax>xxxxx</fax>
//		<email>xxxxxxxxx</email>
//		<birthday>xxxxxxxx</birthday>
//		<expiry_date>xxxxxxx</expiry_date>
//		<detail_address>xxxxxxxxxx</detail_address>
//		<post_address>xxxxxxxxxxxx</post_address>
//		<post_code>xxxxxx</post_code>
//		<reg_time>xxxxxxxxx</reg_time>
//		<state>xxxx</state>
//		<end_time>xxxxxxxxxx</end_time>
//		</user_data>
	
	
	
	
	public String user_type_id;
	public String provider_id;
	public String area_id;
	public String name;
	/**
	 * passwd, sex, sample_address, mobile, email and birth hide the UserBean fields of the same
	 * name. Inherited methods such as getBirth and getSex read the UserBean copies, not these.
	 */
	public String passwd;
	public String id_card;
	public String sex;
	public String sample_address;
	public String tel;
	public String mobile;
	public String fax;
	public String email;
	public String birth;
	public String detail_address;
	public String postcode;
	public String reg_time;
	public String state;
	public String end_time;//过期时间
	
	
}
