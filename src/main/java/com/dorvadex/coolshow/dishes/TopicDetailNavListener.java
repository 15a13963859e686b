/*
 * Title bar handler for the topic detail screen. The left image closes the activity. The right
 * image shares the topic through ShareHelper with a page address built from topic_id, the topic
 * name as title, its content as description, an image address built from topic_image, and the
 * topic id.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;

import com.dorvadex.coolshow.general.share.ShareHelper;
import com.dorvadex.yibaker.helper.BaseClickCallback;

class TopicDetailNavListener extends BaseClickCallback {
    final TopicDetailActivity activity;

    TopicDetailNavListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(View v) {
        activity.finish();
    }

    @Override
    public void onRightImageClick(View v) {
        String targetUrl = "http://mobile.site.example/mobile/html/zhuanti.html?topic_id=" + activity.topicBean.topic_id;
        String des = activity.topicBean.topic_content;
        String title = activity.topicBean.topic_name;
        String image = "http://img.site.example:9091/" + activity.topicBean.topic_image;
        ShareHelper.share(activity, targetUrl, title, des, image, activity.topicBean.topic_id.longValue(), 4);
    }
}
