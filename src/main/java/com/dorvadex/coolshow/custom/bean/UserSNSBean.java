/*
 * Holds social counters and my-relation flags (liked, collected, bought, followed), all as
 * nullable boxed values from the server. Getters give 0 for any missing value, some as int and
 * some as Integer. Three *_fomat getters shorten large counts for display. The update methods
 * change counters in place after local actions: each first turns a null counter into 0, then
 * applies a change, so the object can track the UI without a reload.
 */
package com.dorvadex.coolshow.custom.bean;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;

import java.io.Serializable;

/**
 * 用户SNS统计
 *
 */
public class UserSNSBean implements Serializable {
    public Long yb_user_id;//用户ID
    public Integer recipe_count;//关联食谱
    public Integer work_count;//发布作品
    public Integer like_count;//点赞数
    public Integer fans_count;//粉丝数
    public Integer following_count;//关注量
    public Integer collect_count;//收藏数
    /**
     * The getters below treat a null flag as 0, the "no" value.
     */
    public Integer is_like;//是否被我点赞 1 yes  0 no
    public Integer is_download;//是否被我下载 1 yes  0 no
    public Integer is_collect;//是否被我收藏 1 yes  0 no
    public Integer is_buy;//是否被我购买 1 yes  0 no
    public Integer is_follow;//是否被关注 1=已关注 0=未关注
    public Long follow_time;//关注时间
    public Long topic_id;//主题Id
    public Integer comments_count;//评价数
    public Long work_id;//作品Id
    public Long recipe_id;//食谱Id
    public Integer mission_count;//任务
    public Integer coin_count;//益币
    public Long subject_id;//专栏Id
    public Integer order_count;//买的烙印
    public Integer download_count;//被下载烙印数


    /**
     * Returns a boxed Integer that is never null: missing coins read as 0.
     */
    public Integer getCoin_count() {
        return coin_count != null ? coin_count : 0;
    }

    public int getLike() {
        return is_like != null ? is_like : 0;
    }

    public String getFollowValue() {
        String value = "";
        // Goes through getFollow, so a null flag shows the not-followed label; any nonzero value,
        // not only 1, shows the followed label.
        if (getFollow() == 0) {
            value = AppUtils.getStringRes(R.string.user_follow_none);
        } else {
            value = AppUtils.getStringRes(R.string.user_follow_done);
        }
        return value;
    }

    public int getFollow() {
        return is_follow != null ? is_follow : 0;
    }

    //点赞
    public Integer getIs_like() {
        // Same null-to-0 rule as getLike, but boxed; the collect and buy getters below follow it
        // too.
        return is_like != null ? is_like : 0;
    }

    //收藏
    public Integer getIs_collect() {
        return is_collect != null ? is_collect : 0;
    }

    public Integer getIs_buy() {
        return is_buy != null ? is_buy : 0;
    }

    public Integer getComments_count() {
        return comments_count != null ? comments_count : 0;
    }

    public String getComments_count_fomat() {
        String value = "0";
        if (comments_count == null) {
            value = "0";
        } else if (comments_count > 1000) {
            // Counts above 1000 show whole thousands with one truncated decimal and k, so 1999
            // gives "1.9k"; 1000 and below print as they are.
            value = "" + comments_count / 1000 + "." + (comments_count % 1000 / 100) + "k";
        } else if (comments_count > 10000) {
            value = "" + comments_count / 10000 + "." + (comments_count % 1000 / 1000) + "w";
        } else {
            value = "" + comments_count;
        }
        return value;
    }

    public Integer getFollowing_count() {
        return following_count != null ? following_count : 0;
    }

    public int getFans_count() {
        return fans_count != null ? fans_count : 0;
    }

    public Integer getWork_count() {
        return work_count != null ? work_count : 0;
    }

    public Integer getCollect_count() {
        return collect_count != null ? collect_count : 0;
    }

    public String getCollect_count_fomat() {
        String value = "0";
        if (collect_count == null) {
            value = "0";
        } else if (collect_count > 1000) {
            // Same thousands format as comments: 3210 gives "3.2k".
            value = "" + collect_count / 1000 + "." + (collect_count % 1000 / 100) + "k";
        } else if (collect_count > 10000) {
            value = "" + collect_count / 10000 + "." + (collect_count % 1000 / 1000) + "w";
        } else {
            value = "" + collect_count;
        }
        return value;
    }

    public Integer getMission_count() {
        return mission_count != null ? mission_count : 0;
    }


    public Integer getRecipe_count() {
        return recipe_count != null ? recipe_count : 0;
    }

    public Integer getLike_count() {
        return like_count != null ? like_count : 0;

    }

    public String getLike_count_fomat() {
        String value = "0";
        if (like_count == null) {
            value = "0";
        } else if (like_count > 1000) {
            // Same thousands format: 1001 gives "1.0k".
            value = "" + like_count / 1000 + "." + (like_count % 1000 / 100) + "k";
        } else if (like_count > 10000) {
            value = "" + like_count / 10000 + "." + (like_count % 1000 / 1000) + "w";
        } else {
            value = "" + like_count;
        }
        return value;
    }


    public void updateWorkValue(int offset) {
        // A null counter starts from 0 before the offset is added, so the first update on an empty
        // record stores the offset itself. A negative offset lowers the count.
        if (work_count == null) {
            work_count = 0;
        }
        work_count = work_count + offset;
    }

    public void updateRecipeValue(int offset) {
        // Same null-to-0 start as updateWorkValue, applied to recipe_count.
        if (recipe_count == null) {
            recipe_count = 0;
        }
        recipe_count = recipe_count + offset;
    }

    //食谱收藏更新
    public void updateCollectValue(int value) {
        // The value is added as an offset, not stored as a total: null with 1 gives 1, and then -1
        // gives 0.
        if (collect_count == null) {
            collect_count = 0;
        }
        collect_count = collect_count + value;
    }

    //更新食谱下载
    public void updateDownloadValue(int value) {
        // As with collect_count, value is an offset added to download_count, not the new total.
        if (download_count == null) {
            download_count = 0;
        }
        download_count = download_count + value;
    }

    //更新粉丝数
    public void updateFansValue(int offset) {
        // Adds the signed offset after the null-to-0 step, like the other update methods.
        if (fans_count == null) {
            fans_count = 0;
        }
        fans_count = fans_count + offset;
    }

    //更新粉丝数
    public void setFansValue(int value) {
        // Unlike updateFansValue, only zero versus nonzero matters here: 0 removes one fan and any
        // other value adds one, so 5 adds 1, not 5.
        if (fans_count == null) {
            fans_count = 0;
        }
        fans_count = fans_count + (value == 0 ? -1 : 1);
    }

    //更新关注数
    public void updateFollowValue(int offset) {
        // Counts the accounts this user follows, kept apart from fans_count; the same
        // null-to-0-then-add rule applies.
        if (following_count == null) {
            following_count = 0;
        }
        following_count = following_count + offset;

    }
}
