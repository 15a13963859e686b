/*
 * Holds the three community counts as nullable Integers with no defaults, so an unset count stays
 * null.
 */
package com.dorvadex.coolshow.community.bean;

public class SNSCommunityCountBean
    {
    public SNSCommunityCountBean()
        {
        }

    /** 活动数量 **/
    public Integer activity_count;

    /** 课堂数量 **/
    public Integer class_count;

    /** 主题数量 **/
    public Integer subject_count;

    }
