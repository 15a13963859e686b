/*
 * Holds a recipe's social counters as nullable Integers. The int getters turn a missing counter
 * into 0. The string getters for likes and replies shorten counts above 1000 into a thousands form
 * for display.
 */
package com.dorvadex.coolshow.custom.bean;

import java.io.Serializable;

/**
 * 食谱SNS统计
 *
 */
public class RecipeSNSBean implements Serializable {
    public Integer collect_count ;//收藏数
    public Integer like_count;//点赞数
    public Integer download_count;//下载数
    public Integer reply_count;//回复数
    public Integer share_count;//分享数
    public Integer do_count;//完成数

    /**
     * Null-safe int view: an absent count reads as 0 rather than failing on unboxing.
     */
    public int getCollect_count() {
        return collect_count != null ? collect_count : 0;
    }

    public int getDownload_count() {
        return download_count != null ? download_count : 0;
    }

    public int getLike_count_int() {
        return like_count != null ? like_count : 0;
    }

    public String getLike_count() {
        String value = "0";
        if (like_count == null) {
            value = "0";
        } else if (like_count > 1000) {
            // Above 1000 the value shows whole thousands, a dot, the truncated hundreds digit and
            // k: 2345 gives "2.3k", and 1050 gives "1.0k". Exactly 1000 takes the plain branch and
            // shows "1000".
            value = "" + like_count / 1000 + "." + (like_count % 1000 / 100) + "k";
        } else if (like_count > 10000) {
            value = "" + like_count / 10000 + "." + (like_count % 1000 / 1000) + "w";
        } else {
            value = "" + like_count;
        }
        return value;
    }

    public int getReply_count_int() {
        return reply_count != null ? reply_count : 0;
    }

    public String getReply_count() {
        String value = "0";
        if (reply_count == null) {
            value = "0";
        } else if (reply_count > 1000) {
            // Same thousands scheme as the like count: 4560 gives 4 and 5, so it shows "4.5k".
            value = "" + reply_count / 1000 + "." + (reply_count % 1000 / 100) + "k";
        } else if (reply_count > 10000) {
            value = "" + reply_count / 10000 + "." + (reply_count % 1000 / 1000) + "w";
        } else {
            value = "" + reply_count;
        }
        return value;
    }
}
