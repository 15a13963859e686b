package com.dorvadex.coolshow.custom.bean;

import java.io.Serializable;

/**
 * 兑换码 兑换券与兑换码 model
 *
 */
public class XchngCodeBean implements Serializable {
    /**
     * One model serves both the exchange voucher and the exchange code. xchng_cnt may be null.
     */
    public Long xchng_cid;//兑换码ID
    public Long xchng_user_id;//用户 ID
    public String xchng_pwd;//兑换码密码
    public String xchng_code;//兑换码 二维码  密码
    public String xchng_vcode;//验证码  券码
    public Integer xchng_cnt;//兑换的益币数量
}
