package com.dorvadex.coolshow.dishes.bean.business;

public class CollectTopicInfo {

    /**
     * These ids are Integer here, while TopicBean holds the same ids as Long.
     */
    public Integer topic_id;// 专题id
    public Integer yb_user_id;// 用户id
    public Integer is_collect;// 是否收藏 1 是 0 否

}
