/*
 * Serializable record of one discussion subject, with its fields public and nullable. Helpers give
 * a fallback type id and split the image field, which holds several image links separated by
 * semicolons.
 */
package com.dorvadex.coolshow.community.bean;

import com.dorvadex.yibaker.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Bean : 社区讨论内容管理
 */
public class SubjectBean implements Serializable
    {

    public SubjectBean()
        {
        }

    /** 讨论内容主键 **/
    public Long subject_id;

    /** 版块编号 **/
    public Integer board_id;

    /** 用户 **/
    public Long yb_user_id;

    /** 讨论主题标题 **/
    public String subject_name;

    /**
     * 主题类型
     */
    public Integer type_id;

    /** 主题简述 **/
    public String subject_brief;

    /** 讨论主题的内容 **/
    public String subject_content;

    /** 讨论主题配图 **/
    public String subject_image;

    /** 最后回复时间 **/
    public Long last_reply_time;

    /** 创建时间 **/
    public Long create_time;

    /** 更新时间 **/
    public Long update_time;

    /**
     * Falls back to type 1 when type_id is null; the stored field is left unchanged.
     */
    public int getTypeId()
        {
        return type_id != null ? type_id : 1;
        }

    /**
     * Splits the semicolon-separated image string, so "a.jpg;b.jpg" gives two entries; returns
     * null rather than an empty array when StringUtils.isEmpty reports the field empty.
     */
    public String[] splitSubjectImage()
        {
        return StringUtils.isEmpty(subject_image) ? null : subject_image.split(";");
        }

    /**
     * Same split as splitSubjectImage, but an empty field gives a new empty ArrayList; otherwise
     * Arrays.asList returns a fixed-size list, so add or remove on it throws.
     */
    public List<String> splitSubjectImageByList()
        {
        return StringUtils.isEmpty(subject_image) ? new ArrayList<String>()
                : Arrays.asList(subject_image.split(";"));
        }
    }
