/*
 * Builds the seven-slot check-in strip, with one SignBean per day holding its label, coin reward
 * and signed flag. getSigns makes sure the list has exactly seven entries, then marks as many
 * leading days as the streak in SignInfoBean covers. When a list is passed in, it fills and
 * returns that same list, so a caller can keep one list across calls.
 */
package com.dorvadex.coolshow.custom.bean;

import com.dorvadex.coolshow.custom.bean.business.SignInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到
 */
public class SignBean {
    /**
     * Slot label shown to the user; isSign and gold hold the signed flag and that day's coin
     * reward.
     */
    public String day;
    public boolean isSign;
    public int gold;

    public SignBean() {

    }

    public SignBean(String day, boolean isSign, int gold) {
        this.day = day;
        this.isSign = isSign;
        this.gold = gold;
    }

    public static List<SignBean> getSigns(SignInfoBean signInfoBean, List<SignBean> list) {
        // A null list, or one of any size other than seven, is rebuilt. Null gets a new list;
        // otherwise the caller's list is cleared and refilled in place, with rewards of 1 to 7
        // coins by day.
        if (list == null || list.size() != 7) {
            if (list == null)
                list = new ArrayList<SignBean>();
            list.clear();
            list.add(new SignBean("第一天", false, 1));
            list.add(new SignBean("第二天", false, 2));
            list.add(new SignBean("第三天", false, 3));
            list.add(new SignBean("第四天", false, 4));
            list.add(new SignBean("第五天", false, 5));
            list.add(new SignBean("第六天", false, 6));
            list.add(new SignBean("七天及以上", false, 7));

        }
        // With no check-in data, the list is returned without marking any day.
        if (signInfoBean == null || signInfoBean.signinDays == null) {
            return list;
        }
        // A streak of seven or more marks all seven slots. A shorter streak marks that many from
        // the first slot: 3 marks days one to three, and 0 or a negative count marks none.
        int signinday = signInfoBean.signinDays >= 7 ? 7 : signInfoBean.signinDays % 7;
        for (int i = 0; i < signinday; i++) {
            list.get(i).isSign = true;
        }

        return list;
    }
}
