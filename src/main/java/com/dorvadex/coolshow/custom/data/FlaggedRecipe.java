/*
 * Pairs a UserRecipeInfo recipe with a directly accessed selected flag.
 */
package com.dorvadex.coolshow.custom.data;

import com.dorvadex.coolshow.dishes.bean.business.UserRecipeInfo;

public class FlaggedRecipe {
	
	public UserRecipeInfo recipe;
	public boolean selected;
}
