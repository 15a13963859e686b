/*
 * Serializable reply on a user's work with the author id, content, owning user and reply time; the
 * fixed serialVersionUID keeps stored data readable.
 */
package com.dorvadex.coolshow.dishes.bean;

import java.io.Serializable;

public class WorkReplyBean  implements Serializable {

    private static final long serialVersionUID = 1L;

    public Long reply_id;
    public Long add_user_id;// 添加人Id
    public String reply_content;
    public Long work_id;// 作品ID
    public Long yb_user_id;// 所属用户
    public Long reply_time;
}
