/*
 * One comment entry that combines the reply itself, its like count and the user who wrote it.
 */
package com.dorvadex.coolshow.dishes.bean.business;

import com.dorvadex.coolshow.custom.bean.MsgCountBean;
import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.dishes.bean.RecipeReplyBean;

public class CommentsList {
    public RecipeReplyBean reply;//回复对象
    public MsgCountBean like_count;//点赞对象
    public UserBean user;//用户对象
}
