/*
 * Serializable topic record with raw counters and getters that read null counters as 0. The three
 * *_format methods use the same rules to render the like, collect and reply counts as short
 * strings for display. toString reports the identity and content fields but none of the counters.
 */
package com.dorvadex.coolshow.dishes.bean;

import java.io.Serializable;

public class TopicBean implements Serializable {

    public Long topic_id;
    public Long yb_user_id;
    public String topic_name;
    public String topic_image;
    public String topic_content;
    public Long create_time;
    public Integer like_count;// 喜欢数量
    public Integer collect_count;// 收藏数量
    public Integer recipe_count;// 菜谱数量
    public Integer reply_count;// 评论数量


    public Integer getCollect_count() {
        return collect_count != null ? collect_count : 0;
    }

    public String getCollect_count_format() {
        String count;
        // Null gives "0". Counts above 1000 become thousands with one truncated decimal: for 1234,
        // 1234/1000 is 1 and 1234%1000/100 is 2, giving "1.2k". Counts of 1000 and below print as
        // plain digits.
        if (collect_count == null) {
            count = "0";
        } else if (collect_count > 1000) {
            count = collect_count / 1000 + "." + collect_count % 1000 / 100 + "k";
        } else if (collect_count > 10000) {
            count = collect_count / 10000 + "." + collect_count % 1000 / 1000 + "w";
        } else {
            count = collect_count + "";
        }
        return count;
    }

    public Integer getLike_count() {
        return like_count != null ? like_count : 0;
    }

    public String getLike_count_format() {
        String count;
        // Same rules as the collect count: for 25800, 25800/1000 is 25 and 800/100 is 8, giving
        // "25.8k".
        if (like_count == null) {
            count = "0";
        } else if (like_count > 1000) {
            count = like_count / 1000 + "." + like_count % 1000 / 100 + "k";
        } else if (like_count > 10000) {
            count = like_count / 10000 + "." + like_count % 1000 / 1000 + "w";
        } else {
            count = like_count + "";
        }
        return count;
    }

    public Integer getReply_count() {
        return reply_count != null ? reply_count : 0;
    }


    public String getReply_count_format() {
        String count;
        // Same formatting again; exactly 1000 is not above 1000, so it prints as "1000".
        if (reply_count == null) {
            count = "0";
        } else if (reply_count > 1000) {
            count = reply_count / 1000 + "." + reply_count % 1000 / 100 + "k";
        } else if (reply_count > 10000) {
            count = reply_count / 10000 + "." + reply_count % 1000 / 1000 + "w";
        } else {
            count = reply_count + "";
        }
        return count;
    }


    @Override
    public String toString() {
        return "TopicBean [topic_id=" + topic_id + ", yb_user_id="
                + yb_user_id + ", topic_name=" + topic_name
                + ", topic_image=" + topic_image + ", topic_content="
                + topic_content + ", create_time=" + create_time + "]";
    }

}
