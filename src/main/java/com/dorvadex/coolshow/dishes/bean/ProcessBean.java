/*
 * Serializable record of one cooking step of a recipe, ordered by process_sort, with an optional
 * image path and video path.
 */
package com.dorvadex.coolshow.dishes.bean;

import java.io.Serializable;

public class ProcessBean implements Serializable {

    public Long recipe_id;
    public Long process_id;// 主键
    public Integer process_sort;// 排序
    public String process_content;// 步骤内容
    public String image_path;// 图片路径
    public String video_path;// 视频路径

}
