/*
 * Holds one line of the coin ledger as delivered: type, delta, resulting balance, reason code and
 * related IDs. Three getters turn raw fields into display values, and each one accepts a null
 * field. The balance becomes 0, the type becomes an income or expense label, and the reason code
 * becomes a localized text. None of them change the fields.
 */
package com.dorvadex.coolshow.custom.bean;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;

import java.io.Serializable;

/**
 * 益币明细
 *
 */
public class IncomeStateBean implements Serializable {
    public Long inst_id;//状态id
    public Long inst_account_id;//账户id
    public Integer inst_type;//类型 0：收入 1：支出
    public Integer inst_delta;//变动金额
    public Integer inst_post_balance;//益币余额
    public Integer inst_reason;//原因
    public Long inst_reason_srcid;//明细id
    public String note;//注释说明
    public Long inst_time;//时间
    public String srcname;//名称
    public String orderno;//定单号

    //获取收益余额
    public int getBalance() {
        // A null balance reads as 0, so the caller always gets a primitive.
        return inst_post_balance == null ? 0 : inst_post_balance;
    }

    //收益类型
    public String getInstType() {
        String value = "";
        // Null is grouped with 0, so a record without a type shows as income; every other value,
        // not only 1, shows as expense.
        if (inst_type == null || inst_type == 0) {
            value = AppUtils.getStringRes(R.string.user_income);
        } else {
            value = AppUtils.getStringRes(R.string.user_expense);
        }
        return value;
    }



    //原因
    public String getReason() {
        String value = "";
        if (inst_reason == null) {
            value = "";
        } else {
            // Codes 1 to 4, 6 and 7 each map to one string resource; code 5 and unknown codes fall
            // to the empty default.
            switch (inst_reason) {
                case 1:
                    value = AppUtils.getStringRes(R.string.user_income_reason_1);
                    break;
                case 2:
                    value = AppUtils.getStringRes(R.string.user_income_reason_2);
                    break;
                case 3:
                    value = AppUtils.getStringRes(R.string.user_income_reason_3);
                    break;
                case 4:
                    value = AppUtils.getStringRes(R.string.user_income_reason_4);
                    break;
                case 6:
                    value = AppUtils.getStringRes(R.string.user_income_reason_6);
                    break;
                case 7:
                    value = AppUtils.getStringRes(R.string.user_income_reason_7);
                    break;
                case 8:
                    // Code 8 builds its label from two resources joined with no separator between
                    // them.
                    value = AppUtils.getStringRes(R.string.user_income_reason_8a) + AppUtils.getStringRes(R.string.user_income_reason_8b);
                    break;
                default:
                    value = "";
            }
        }
        return value;
    }

}
