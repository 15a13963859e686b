/*
 * Finished-bake record: dish, model, user, and start and end times as BigInteger values.
 */
package com.dorvadex.coolshow.bean;

import java.math.BigInteger;

public class DishesBakeFinishBean extends BaseBean {
	public String dishes_id;
	public String model_type;
	public String model_id;
	public String boss_user_id;
	public BigInteger start_time;
	public BigInteger end_time;
	
}
