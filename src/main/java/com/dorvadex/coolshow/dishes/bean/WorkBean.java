/*
 * Serializable record of a user's work tied to a recipe; work_image must be split on commas to get
 * the individual images.
 */
package com.dorvadex.coolshow.dishes.bean;

import java.io.Serializable;

public class WorkBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public Long work_id;// 主键
    public Long recipe_id;// 关联菜谱
    public Long yb_user_id;// 作品所属用户
    public String work_content;// 作品内容
    public String work_image;// 作品图片地址,多张用英文逗号分隔
    public Long create_time;


}
