/*
 * Adds a recipe, a work and a second social-count bean, mysns, to CustomInfo's user and counts.
 */
package com.dorvadex.coolshow.custom.bean.business;

import com.dorvadex.coolshow.custom.bean.UserSNSBean;
import com.dorvadex.coolshow.dishes.bean.RecipeBean;
import com.dorvadex.coolshow.dishes.bean.WorkBean;

public class WorkInfo extends CustomInfo {
	public RecipeBean recipe;
	public WorkBean work;
	public UserSNSBean mysns;
}
