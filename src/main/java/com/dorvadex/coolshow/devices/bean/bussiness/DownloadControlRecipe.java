/*
 * Groups one recipe with its process steps, ingredients, tip and curve into a single Serializable
 * object. The fields are public and hold no logic, so callers fill them and read them directly.
 */
package com.dorvadex.coolshow.devices.bean.bussiness;

import com.dorvadex.coolshow.devices.bean.CurveBean;
import com.dorvadex.coolshow.dishes.bean.IngredientBean;
import com.dorvadex.coolshow.dishes.bean.ProcessBean;
import com.dorvadex.coolshow.dishes.bean.RecipeBean;
import com.dorvadex.coolshow.dishes.bean.TipsBean;

import java.io.Serializable;
import java.util.List;

public class DownloadControlRecipe implements Serializable{
	public List<ProcessBean> processlist;
	public List<IngredientBean> ingredientlist;
	public RecipeBean recipe; 
	public TipsBean tip; 
	public CurveBean curve;
}
