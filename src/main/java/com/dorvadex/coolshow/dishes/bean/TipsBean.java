/*
 * Serializable cooking tip text tied to one recipe through recipe_id.
 */
package com.dorvadex.coolshow.dishes.bean;

import java.io.Serializable;

public class TipsBean implements Serializable{

	public Long recipe_id;
    public Long tip_id;// 主键id
    public String tip_content;// 技巧内容

}
