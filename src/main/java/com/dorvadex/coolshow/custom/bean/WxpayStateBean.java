package com.dorvadex.coolshow.custom.bean;

/**
 * 微信充值返回状态
 *
 */
public class WxpayStateBean {
    /**
     * All fields are kept as raw strings, and no trade state is parsed here.
     */
    public String out_trade_no;//商户订单号
    public String appid;//应用ID
    public String mch_id;//商户号
    public String trade_state;//交易状态
    public String trade_state_desc;//交易状态描述


}
