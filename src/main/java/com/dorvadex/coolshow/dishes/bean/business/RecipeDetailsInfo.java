/*
 * Recipe detail payload that bundles the recipe, its author, ingredients, steps, tip, social
 * counts, cooking time and curve. tranceUserRecipeInfo reduces it to the lighter UserRecipeInfo
 * form. getRecipeType maps recipe_type to a resource string. getMaterialNames joins the ingredient
 * names into one line.
 */
package com.dorvadex.coolshow.dishes.bean.business;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.bean.OpTimeBean;
import com.dorvadex.coolshow.custom.bean.RecipeSNSBean;
import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.custom.bean.UserSNSBean;
import com.dorvadex.coolshow.devices.bean.CurveBean;
import com.dorvadex.coolshow.dishes.bean.IngredientBean;
import com.dorvadex.coolshow.dishes.bean.ProcessBean;
import com.dorvadex.coolshow.dishes.bean.RecipeBean;
import com.dorvadex.coolshow.dishes.bean.TipsBean;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 菜谱详情对象，包装多个菜谱对象
 */
public class RecipeDetailsInfo implements Serializable {

    /**
     * A fixed version id keeps saved instances readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public RecipeBean recipe;
    public RecipeBean recipebrief;
    public UserBean user;//作者
    /**
     * Category code read by getRecipeType; it is separate from RecipeBean's own recipe_type.
     */
    public Integer recipe_type;
    public List<IngredientBean> ingredientlist;//配料
    public List<ProcessBean> processlist;//操作步骤
    public TipsBean tip;//技巧

    public UserSNSBean mysns;
    public RecipeSNSBean snscount;
    public OpTimeBean op_time;//做菜时间
    public CurveBean curve;//做菜曲线

    /**
     * Copies only recipe, user and snscount by reference, so both objects point at the same
     * instances and a change made through either shows in both.
     */
    public UserRecipeInfo tranceUserRecipeInfo() {
        UserRecipeInfo info = new UserRecipeInfo();
        info.recipe = recipe;
        info.user = user;
        info.snscount = snscount;
        return info;
    }

    // 按 recipe_type 取菜谱分类文字
    public String getRecipeType() {
        String str = "";

        // recipe_type must be set, because a null Integer throws NullPointerException here; codes
        // outside 1 to 8 return the empty string.
        switch (recipe_type) {
            case 1:
                str = AppUtils.getStringRes(R.string.recipe_type_1);
                break;
            case 2:
                str = AppUtils.getStringRes(R.string.recipe_type_2);
                break;
            case 3:
                str = AppUtils.getStringRes(R.string.recipe_type_3);
                break;
            case 4:
                str = AppUtils.getStringRes(R.string.recipe_type_4);
                break;
            case 5:
                str = AppUtils.getStringRes(R.string.recipe_type_5);
                break;
            case 6:
                str = AppUtils.getStringRes(R.string.recipe_type_6);
                break;
            case 7:
                str = AppUtils.getStringRes(R.string.recipe_type_7);
                break;
            case 8:
                str = AppUtils.getStringRes(R.string.recipe_type_8);
                break;
        }
        return str;
    }

    public String getMaterialNames() {
        String str = "";
        // A null list yields the empty string.
        if (ingredientlist != null) {
            for (IngredientBean ingredient : ingredientlist) {
                if (!StringUtils.isEmpty(ingredient.ingredient_name)) {
                    // Empty names are skipped and each kept name is followed by a space, so flour,
                    // an empty name and egg give "flour egg " with a trailing space.
                    str += ingredient.ingredient_name + " ";
                }
            }
        }
        return str;
    }

}
