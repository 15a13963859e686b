/*
 * Topic page payload with the topic, its recipes with their authors and counts, and the current
 * user's social counts.
 */
package com.dorvadex.coolshow.dishes.bean.business;

import com.dorvadex.coolshow.custom.bean.UserSNSBean;
import com.dorvadex.coolshow.dishes.bean.TopicBean;

import java.util.List;

public class TopicInfo {
    // 所有需要展现的菜谱
    public TopicBean topic;// 专题
    public List<UserRecipeInfo> recipelist;// 菜谱
    public UserSNSBean mysns;// 用户信息 点赞收藏 数量
}
