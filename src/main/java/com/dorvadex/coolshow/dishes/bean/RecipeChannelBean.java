/*
 * Recipe channel record that can carry its own recipe list, with getters that read null ids and
 * counts as 0.
 */
package com.dorvadex.coolshow.dishes.bean;

import java.util.List;

public class RecipeChannelBean {

    public Long channel_pid;
    public Integer channel_id;
    public String channel_name;// 名称
    public String icon;

    public List<RecipeBean> recipes;

    public Integer grade;
    public Integer recipe_cnt;// 菜谱数量
    public String path;// 菜品栏目id路径，例如：/3/
    public Integer sort;//排序
    public Long create_time;
    public String note;

    public RecipeChannelBean() {
    }

    /**
     * Sets only the name and the icon; the second argument is stored in icon.
     */
    public RecipeChannelBean(String name, String path){
        this.channel_name = name;
        this.icon = path;
    }

    public long getChannel_id() {
        return channel_id != null ? channel_id : 0;
    }

    public long getChannel_pid() {
        return channel_pid != null ? channel_pid.longValue() : 0;
    }

    public long getRecipe_cnt() {
        // The count is widened to long, and null gives 0.
        return recipe_cnt != null ? recipe_cnt.intValue() : 0;
    }
}
