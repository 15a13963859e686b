package com.dorvadex.coolshow.custom.bean;

/**
 * 意见反馈
 */
public class FeedbackBean {
    /**
     * Fields are boxed, so an unset value stays null rather than zero.
     */
    public Long yb_user_id;//用户id
    public String fb_content;//反馈内容
    public String contact_code;//反馈电话
    public String app_version;//应用版本
    public String os_version;//系统版本
    public String os_type;//系统类型
    public String ip_addr;
}
