/*
 * Bundles everything one list row or detail screen needs about a subject: the subject, its author,
 * its counts, and optional reply, recipe and per-user state.
 */
package com.dorvadex.coolshow.community.bean.bussiness;

import com.dorvadex.coolshow.community.bean.SubjectBean;
import com.dorvadex.coolshow.community.bean.SubjectReplyBean;
import com.dorvadex.coolshow.custom.bean.RecipeSNSBean;
import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.custom.bean.UserSNSBean;
import com.dorvadex.coolshow.dishes.bean.RecipeBean;

import java.io.Serializable;

/**
 * 帖子相关信息
 */
public class SubjectDetailsInfo implements Serializable
    {

    public SubjectDetailsInfo()
        {
        }

    /**
     * Sets only subject, user and counts; reply, recipe and mysns stay null until assigned, and
     * CommunityFragment.markLiked creates mysns when it is missing.
     */
    public SubjectDetailsInfo(SubjectBean subject, UserBean user, RecipeSNSBean snscount)
        {
        this();
        this.subject = subject;
        this.user = user;
        this.snscount = snscount;
        }

    //讨论内容
    public SubjectBean subject;

    //回复内容
    public SubjectReplyBean reply;

    //用户信息
    public UserBean user;

    //菜谱信息
    public RecipeBean recipe;

    //统计信息
    public RecipeSNSBean snscount;

    //我的讨论相关
    public UserSNSBean mysns;
    
    }
