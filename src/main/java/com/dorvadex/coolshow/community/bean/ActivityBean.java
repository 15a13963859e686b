/*
 * Plain data holder for one community activity: nullable public fields set and read directly, with
 * no logic of its own.
 */
package com.dorvadex.coolshow.community.bean;

public class ActivityBean
    {

    public ActivityBean()
        {
        }

    /** 活动编号 **/
    public Long activity_id;
    /** 活动标题 **/
    public String activity_name;
    /** 活动简介文字 **/
    public String activity_brief;
    /** 活动图片链接 **/
    public String image_url;
    /** 链接地址 **/
    public String link_url;
    /** 活动类型 **/
    public Integer activity_type;

    public Long create_time;
    }
