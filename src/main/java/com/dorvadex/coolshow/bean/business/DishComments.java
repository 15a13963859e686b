/*
 * Holds a UserComment in appraise together with a UserBean in user.
 */
package com.dorvadex.coolshow.bean.business;

import com.dorvadex.coolshow.bean.UserBean;
import com.dorvadex.coolshow.bean.UserComment;

public class DishComments {

	public UserComment appraise;
	public UserBean user;
}
