/*
 * Serializable pairing of a recipe with its author and social counts, the form built by
 * RecipeDetailsInfo.tranceUserRecipeInfo.
 */
package com.dorvadex.coolshow.dishes.bean.business;

import com.dorvadex.coolshow.custom.bean.RecipeSNSBean;
import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.dishes.bean.RecipeBean;

import java.io.Serializable;

public class UserRecipeInfo implements Serializable {

    public RecipeBean recipe;
    public UserBean user;
    public RecipeSNSBean snscount;
}
