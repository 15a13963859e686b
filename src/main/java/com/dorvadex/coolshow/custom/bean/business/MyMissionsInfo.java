/*
 * Holds the user's missions split into one-time and daily lists.
 */
package com.dorvadex.coolshow.custom.bean.business;

import com.dorvadex.coolshow.custom.bean.MissionBean;

import java.util.List;

/**
 * 我的任务信息
 */
public class MyMissionsInfo{
	public List<MissionBean> onceMissions;
	public List<MissionBean> dailyMissions;
}
