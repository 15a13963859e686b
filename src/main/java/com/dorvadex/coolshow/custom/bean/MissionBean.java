package com.dorvadex.coolshow.custom.bean;

/**
 * 体验任务
 *
 */
public class MissionBean {
    /**
     * Counters are boxed and stay null when absent. This class gives no zero defaults.
     */
    public Long mission_id;//任务ID
    public String once_award;//一次性奖励
    public Integer award_amount;//奖励金额
    public Integer perform_count;//执行次数
    public Integer earn_count;//已获得红包数
    public Integer award_maxtimes;//最多奖励次数
    public Integer fullfil_status;//完成状态，1=完成 0=未完成
    public String mission_name;//任务名称
    public String mission_statement;//任务描述
    public Integer mission_times;//允许次数


}
