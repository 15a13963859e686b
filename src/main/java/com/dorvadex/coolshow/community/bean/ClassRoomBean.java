/*
 * Serializable data holder for one classroom entry; its fields are public and nullable, and only
 * the note count has a null-safe getter.
 */
package com.dorvadex.coolshow.community.bean;

import java.io.Serializable;

public class ClassRoomBean implements Serializable
    {

    public ClassRoomBean()
        {
        }

    /** 课堂编号 **/
    public Long class_id;

    /** 课堂名称 **/
    public String class_name;

    /** 课堂图片链接 **/
    public String image_url;

    /** 课堂简介文字 **/
    public String class_brief;

    /** 跳转到web的链接 **/
    public String link_url;

    /** 笔记评论数 **/
    public Integer note;

    public Long create_time;

    /**
     * Maps a null note count to 0, so callers get a plain int without unboxing a null.
     */
    public int getNoteCount()
        {
        return note == null ? 0 : note;
        }
    }
