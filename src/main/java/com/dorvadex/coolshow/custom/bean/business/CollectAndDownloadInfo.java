/*
 * Serializable holder pairing a user with a recipe summary, an operation time and a topic; the
 * collect fragments match entries on recipebrief.recipe_id or topic.topic_id.
 */
package com.dorvadex.coolshow.custom.bean.business;

import com.dorvadex.coolshow.custom.bean.OpTimeBean;
import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.dishes.bean.RecipeBean;
import com.dorvadex.coolshow.dishes.bean.TopicBean;

import java.io.Serializable;

public class CollectAndDownloadInfo implements Serializable{
	
	private static final long serialVersionUID = 1L;
    public UserBean user;
    public RecipeBean recipebrief;
    public OpTimeBean op_time;
    public TopicBean topic;
   
}
