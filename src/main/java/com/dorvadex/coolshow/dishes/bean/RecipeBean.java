/*
 * Serializable recipe record whose public fields are filled directly, plus helpers that turn coded
 * fields into display values. Duration text, difficulty text and the difficulty icon come from app
 * resources through AppUtils, chosen by switching on time_range and degree. The numeric getters
 * replace null with 0. isCurve and isCanVideo derive flags from recipe_type and recipe_video.
 */
package com.dorvadex.coolshow.dishes.bean;

import android.graphics.drawable.Drawable;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;

import java.io.Serializable;

public class RecipeBean implements Serializable {

    /**
     * A fixed version id; changing it makes RecipeBean data serialized earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    public Long recipe_id;
    public String recipe_name;
    public Long yb_user_id;
    public String recipe_content;
    public String recipe_image;// 成品图url
    public String recipe_video;// 视频图url
    public Integer recipe_manuid;// 制造商id
    public Integer recipe_status;// 状态1待审核，2未通过，3通过
    public Integer recipe_price;
    public  Long create_time;

    public Integer recipe_type; //1螺旋，2变频

    public String description;
    public String recipe_no;
    public Integer type;//字典
    public Integer degree;//字典
    public Integer time_range;
    public String recipe_brief;
    public String video;//视频
    public String e_mall_url;//电商链接
    public String keyword;

    // 按 time_range 取时长文字
    public String getDurationTime() {
        String str = "";
        // time_range must be set, because switching on a null Integer throws NullPointerException;
        // values other than 1 to 4 return the empty string.
        switch (time_range) {
            case 1:
                str = AppUtils.getStringRes(R.string.recipe_time_range_1);
                break;
            case 2:
                str = AppUtils.getStringRes(R.string.recipe_time_range_2);
                break;
            case 3:
                str = AppUtils.getStringRes(R.string.recipe_time_range_3);
                break;
            case 4:
                str = AppUtils.getStringRes(R.string.recipe_time_range_4);
                break;
        }
        return str;
    }

    // 按 degree 取难度文字
    public String getDegree() {
        String str = "";
        // The same null rule applies to degree; values outside 1 to 3 leave the empty string.
        switch (degree) {
            case 1:
                str = AppUtils.getStringRes(R.string.recipe_degree_easy);
                break;
            case 2:
                str = AppUtils.getStringRes(R.string.recipe_degree_medium);
                break;
            case 3:
                str = AppUtils.getStringRes(R.string.recipe_degree_hard);
                break;
        }
        return str;
    }

    // 按 degree 取难度标签背景
    public Drawable getDegreeDrawable() {
        Drawable drawable;
        switch (degree) {
            case 1:
                drawable = AppUtils.getDrawableRes(R.drawable.ic_dish_level_1);
                break;
            case 2:
                drawable = AppUtils.getDrawableRes(R.drawable.ic_dish_level_2);
                break;
            case 3:
                drawable = AppUtils.getDrawableRes(R.drawable.ic_dish_level_3);
                break;
            // Unknown degree values share the level 3 icon, so every non-null degree gets an icon
            // resource.
            default:
                drawable = AppUtils.getDrawableRes(R.drawable.ic_dish_level_3);
        }
        return drawable;
    }

    public Integer getRecipe_manuid() {
        // Returns 0 when the manufacturer id is absent, so callers get a number rather than null.
        return recipe_manuid == null ? 0 : recipe_manuid;
    }

    public int getRecipe_price() {
        return recipe_price != null ? recipe_price : 0;
    }

    public boolean isCurve() {
        // Any recipe_type that is non-null and non-zero counts, so 2 gives true while null or 0
        // give false.
        if (recipe_type != null && recipe_type != 0) {
            return true;
        }
        return false;
    }

    public boolean isCanVideo() {
        // Video availability depends only on recipe_video, not on the video field.
        return !StringUtils.isEmpty(recipe_video);
    }
}
