/*
 * Record of one reply to a subject, including the user and text it quotes. Helpers give a fallback
 * quoted text and split the semicolon-separated reply images.
 */
package com.dorvadex.coolshow.community.bean;

import com.dorvadex.yibaker.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Bean : 社区讨论内容回复管理
 */
public class SubjectReplyBean
    {
    /**
     * 回复内容主键
     */
    public Long reply_id;
    /**
     * 讨论内容主键
     */
    public Long subject_id;
    /**
     * 用户
     */
    public Long yb_user_id;
    /**
     * 回复类型
     */
    public Integer type_id;
    /**
     * 回复内容
     */
    public String reply_content;
    /**
     * 回复配图
     */
    public String reply_image;
    /**
     * 回复时间
     */
    public Long reply_time;

    /**
     * 被指定回复的用户
     */
    public Long add_user_id;
    /**
     * 被指定回复的用户名
     */
    public String add_user_name;
    /**
     * 被指定回复的真实内容
     */
    public String add_reply_content;

    /**
     * Returns the fixed label "[ 图片 ]" when the quoted reply text is empty, so callers never show
     * a blank quote; the field itself keeps its value.
     */
    public String getAdd_reply_content()
        {
        return StringUtils.isEmpty(add_reply_content) ? "[ 图片 ]" : add_reply_content;
        }

    /**
     * Returns null, not an empty array, when the reply image field is empty; otherwise one entry
     * per semicolon-separated part.
     */
    public String[] splitReplyImage()
        {
        return StringUtils.isEmpty(reply_image) ? null : reply_image.split(";");
        }

    /**
     * An empty field gives a fresh ArrayList; a non-empty one gives a fixed-size list from
     * Arrays.asList, which cannot be added to or removed from.
     */
    public List<String> splitReplyImageByList()
        {
        return StringUtils.isEmpty(reply_image) ? new ArrayList<String>()
                : Arrays.asList(reply_image.split(";"));
        }
    }
