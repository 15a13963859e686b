/*
 * Dish draft holding its edit time, full detail object, preview image, user ID and its own ID.
 */
package com.dorvadex.coolshow.bean;

import com.dorvadex.coolshow.bean.business.DishDetailsSelect;

import java.io.Serializable;

public class DraftBoxDishDetail  implements Serializable{
	public String edittime;
	public DishDetailsSelect dishdetail;
	public String dishPreImage;
	public String boss_user_id;
	public String id;
}
