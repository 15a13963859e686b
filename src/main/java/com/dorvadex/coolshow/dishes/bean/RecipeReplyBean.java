/*
 * Serializable reply record holding the author id and nickname, the ids of the topic, recipe and
 * work it belongs to, and the content and reply time.
 */
package com.dorvadex.coolshow.dishes.bean;

import java.io.Serializable;

public class RecipeReplyBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public Long reply_id;
    public Long add_user_id;// 添加人Id
    public String add_user_name;// 用户昵称
    public String reply_content;
    public Long topic_id;
    public Long recipe_id;
    public Long work_id;// 作品ID
    public Long yb_user_id;// 所属用户
    public Long reply_time;
    public String add_reply_content;
}
