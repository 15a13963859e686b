/*
 * Groups a dish with a UserBean, operate data and a start_time string into one serializable object
 * that has no behavior of its own.
 */
package com.dorvadex.coolshow.bean.business;

import com.dorvadex.coolshow.bean.DishListBean;
import com.dorvadex.coolshow.bean.DishOperateBean;
import com.dorvadex.coolshow.bean.UserBean;

import java.io.Serializable;

public class DishsSelect  implements Serializable {

	public DishListBean dishes;
	public UserBean user;
	public DishOperateBean operate;
	public String start_time;
	
	
}
