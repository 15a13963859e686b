/*
 * Plain holder of the order fields: all are public Strings, with no checks or defaults.
 */
package com.dorvadex.coolshow.custom.bean;

/**
 * 微信支付统一下单的结果
 */
public class WxpayOrderBean {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
