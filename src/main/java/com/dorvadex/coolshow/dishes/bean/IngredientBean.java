/*
 * Serializable record of one ingredient in a recipe, linked through recipe_id, with its name,
 * quantity and shop link.
 */
package com.dorvadex.coolshow.dishes.bean;

import java.io.Serializable;

public class IngredientBean implements Serializable {

    public Long recipe_id;
    public Long ingredient_id;
    public String ingredient_name;// 名称
    public String ingredient_quantity;// 数量
    public String e_mall_url;

}
