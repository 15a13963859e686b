package com.dorvadex.coolshow.custom.bean;

import java.io.Serializable;

/**
 * 广告
 *
 */
public class AdvertBean implements Serializable {
    /**
     * Which of link_url and ad_id applies depends on ad_type.
     */
    public String image_url;//URL
    public Integer ad_type;//广告类型，1=作品 2=课程 3=WEB
    public String ad_name;//广告名称
    public String link_url;//链接地址，当ad_type=3有效
    public Integer ad_id;//作品或课程ID，当ad_type=1，2有效
}
