package com.dorvadex.coolshow.custom.bean;

/**
 * 未读消息数
 *
 */
public class MsgCountBean {
    /**
     * Every count is boxed and may be null. Nothing here substitutes zero, so check before
     * unboxing.
     */
    public  Integer total_count;//总计
    public  Integer follow_count;//关注消息数
    public  Integer download_collect_count;//下载收藏作品消息数
    public  Integer like_count;//点赞消息
    public  Integer reward_count;//打赏消息
    public  Integer reply_count;//回复消息
    public  Integer system_count;//系统消息数
}
