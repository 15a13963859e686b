/*
 * Response payload for the community page header: adlist feeds the rolling advert banner built in
 * CommunityFragment.showPageInfo, and snscount carries the community counts.
 */
package com.dorvadex.coolshow.community.bean.bussiness;

import com.dorvadex.coolshow.community.bean.SNSCommunityCountBean;
import com.dorvadex.coolshow.custom.bean.AdvertBean;

import java.util.List;

/**
 * 上部广告和活动的相关基础信息
 */
public class CommunityPageInfo
    {

    public CommunityPageInfo()
        {
        }

    public List<AdvertBean> adlist;

    public SNSCommunityCountBean snscount;

    }
