/*
 * Serializable draft entry: an id, the owning user id, the edit time and preview image as strings,
 * plus the full recipe details.
 */
package com.dorvadex.coolshow.custom.bean.business;

import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;

import java.io.Serializable;

public class DraftBoxDishDetail implements Serializable {
	public String id;
	public long yb_user_id;
	public String edittime;
	public String dishPreImage;
	public RecipeDetailsInfo dishdetail;
}
