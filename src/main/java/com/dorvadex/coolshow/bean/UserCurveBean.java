/*
 * Saved baking curve of a user, with every field as a string. getModelType and getCreateTime parse
 * their strings and return 0 when the value is null or not a number.
 */
package com.dorvadex.coolshow.bean;

import java.io.Serializable;

public class UserCurveBean  implements Serializable{
//	<curve_content>1003:100g</curve_content>
//	<curve_name>1003:100g</curve_name>
//	<curve_id>1003:100g</curve_id>
//	<boss_user_id>1003:100g</boss_user_id>
//	<model_type>1003:100g</model_type>
//	<model_id>1003:100g</model_id>
//	<create_time>1003:100g</create_time>
//	曲线披露:
//	<back_temp>190</back_temp><back_time>3</back_time>
	public String create_time;
	public String model_id;
	public String model_type;
	public String boss_user_id;
	public String curve_name;
	public String curve_id;
	public String curve_content;
	public String note;
	
	public int getModelType(){
		int modelType =0;
		try {
			modelType =Integer.parseInt(model_type);
		} catch (Exception e) {
		}
		return modelType;
	}
	
	/**
	 * The boxed result is never null here; 0 stands for a missing or unparsable create_time.
	 */
	public Long getCreateTime(){
		long timel = 0;
		try {
			timel = Long.parseLong(create_time);
		} catch (Exception e) {
		}
		return timel;
	}
}
