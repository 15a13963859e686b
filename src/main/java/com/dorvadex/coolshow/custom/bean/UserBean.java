/*
 * Models a user as sent by the server, including login method, token, profile data and level.
 * Getters turn raw values into display text. The birth string becomes a dashed date with
 * fallbacks, and the sex and level codes become localized strings through AppUtils.getStringRes.
 * getLevelIdName chains getLevelId and getLevelName, so a missing level shows as level 1. The
 * class is Serializable with a fixed serialVersionUID.
 */
package com.dorvadex.coolshow.custom.bean;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;

import java.io.Serializable;

/**
 * 用户model
 *
 */
public class UserBean implements Serializable {
    /**
     * Fixed value, so serialized users can be read back while the fields stay compatible; changing
     * it makes earlier serialized instances fail to load.
     */
    private static final long serialVersionUID = 1L;

    public Integer type;//登录方式
    public String token;//验证令牌
    public Long yb_user_id;//用户ID
    public String username;//用户名
    public String password;//密码
    public String email;//邮箱
    public String mobile;//手机
    public String tp_token;//第三方token
    public String nickname;//昵称
    public Integer proto_tag;
    public Integer sex;//性别
    public String photo;//头像
    public Long op_time;//注册时间
    public String birth;//生日
    public String area;//地域
    public String passwd;//密码
    public String open_id;//第三方Id
    public String signature;//个性签名
    public Long follow_time;//关注时间
    public Integer level_id;//等级
    public Integer level_name;//等级名称
    public Integer is_myfollow;//是否被我关注

    //生日
    public String getBirth() {

        // Each part has its own default, used when birth is empty or too short; an empty birth
        // gives 1985-01-01.
        String year = "1985";
        String mon = "01";
        String day = "01";
        //获取用户生日，格式 yyyyMMdd
        if (!StringUtils.isEmpty(birth)) {
            // Parts are cut in order, and an out-of-range substring ends the block, so earlier
            // parts keep their parsed value. "1990" gives 1990-01-01, and "199003" gives
            // 1990-03-01. Digits are not checked.
            try {
                year = birth.substring(0, 4);
                mon = birth.substring(4, 6);
                day = birth.substring(6, 8);
            } catch (Exception e) {

            }
        }
        return year + "-" + mon + "-" + day;

    }

    //性别
    public String getSex() {
        String sex_value;
        // Code 1 selects the male label and code 2 the female label.
        switch (sex) {
            case 1:
                sex_value = AppUtils.getStringRes(R.string.user_sex_male);
                break;
            case 2:
                sex_value = AppUtils.getStringRes(R.string.user_sex_female);
                break;
            default:
                sex_value = AppUtils.getStringRes(R.string.user_sex_female);
                break;
        }
        return sex_value;
    }

    //获取等级Id
    public int getLevelId() {
        // An absent level counts as level 1.
        return level_id == null ? 1 : level_id;
    }

    //获取等级名称
    public String getLevelIdName() {
        int value = getLevelId();
        return getLevelName(value);
    }

    //获取等级名称
    public String getLevelName(int level_id) {
        String levelName;
        // Levels 1 to 5 map to their own labels; any other number, such as 0 or 9, shows the
        // level-5 label.
        switch (level_id) {
            case 1:
                levelName = AppUtils.getStringRes(R.string.user_level_1);
                break;
            case 2:
                levelName = AppUtils.getStringRes(R.string.user_level_2);
                break;
            case 3:
                levelName = AppUtils.getStringRes(R.string.user_level_3);
                break;
            case 4:
                levelName = AppUtils.getStringRes(R.string.user_level_4);
                break;
            case 5:
                levelName = AppUtils.getStringRes(R.string.user_level_5);
                break;
            default:
                levelName = AppUtils.getStringRes(R.string.user_level_5);
                break;
        }
        return levelName;
    }
}
