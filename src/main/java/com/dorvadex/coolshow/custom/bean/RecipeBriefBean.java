/*
 * Carries a recipe's ID, image URL, dish name and short introduction, adding these four fields to
 * what BaseBean holds.
 */
package com.dorvadex.coolshow.custom.bean;

import com.dorvadex.coolshow.general.bean.BaseBean;

/**
 * 食谱简介
 *
 */
public class RecipeBriefBean extends BaseBean {
    public Long recipe_id;//食谱ID
    public String recipe_image;//食谱图片URL
    public String recipe_name;//菜式名称
    public String recipe_brief;//食谱简介

}
