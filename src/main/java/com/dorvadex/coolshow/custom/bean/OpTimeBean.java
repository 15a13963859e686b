package com.dorvadex.coolshow.custom.bean;

/**
 * 点击时间
 *
 */
public class OpTimeBean {
    /**
     * These are boxed Longs, so an absent time reads as null, not zero.
     */
    public Long like_time; //点赞体验点击时间
    public Long collect_time;//收藏体验点击时间
    public Long download_time;//下载体验点击时间
}
