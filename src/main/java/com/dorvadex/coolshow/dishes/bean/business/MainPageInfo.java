/*
 * Home page payload that groups an advert, a classroom item, a slide list of recipes with their
 * authors, a themed channel with its recipes, expert users and hot topics.
 */
package com.dorvadex.coolshow.dishes.bean.business;

import com.dorvadex.coolshow.community.bean.ClassRoomBean;
import com.dorvadex.coolshow.custom.bean.AdvertBean;
import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.dishes.bean.RecipeChannelBean;
import com.dorvadex.coolshow.dishes.bean.TopicBean;

import java.util.List;

/**
 * 首页数据封装类
 */
public class MainPageInfo {
	public AdvertBean ad; // 菜谱列表----广告
	public ClassRoomBean classroom; // 菜谱列表----烘托气氛，轮播图
	public List<UserRecipeInfo> slide; // 精品菜谱Panel----
	public RecipeChannelBean tzchannel; // 主题菜谱Panel----
	public List<UserBean> expertlist; // 专家达人
	public List<TopicBean> topiclist;// 热门话题
}
