/*
 * Shows a topic's details once its data arrives. On a non-success code it only toasts the server
 * message. On success it sets the collect and like state from the user's SNS flags and builds the
 * recipe adapter when a recipe list is present. It then fills the header when needed, reloads
 * replies, copies the counts into userSns and slides the bottom bar in.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.R;
import android.view.View;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.custom.bean.UserSNSBean;
import com.dorvadex.coolshow.dishes.bean.business.TopicInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.ResultCodes;
import com.dorvadex.yibaker.util.StringUtils;

/**
 * 加载专题详细的回调
 */
class TopicDetailCallback extends ResponseCallback<DataBean<TopicInfo>> {
    final TopicDetailActivity activity;

    TopicDetailCallback(TopicDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 显示专题
     */
    public void showTopic(DataBean<TopicInfo> pageData) {
        // topicInfo is stored before the code is checked, so it is replaced even by a failed
        // response.
        activity.topicInfo = pageData.data;
        if (!ResultCodes.DEFAULT_VALUE.equals(pageData.retcode)) {
            AppUtils.showToast(pageData.error_mesg);
        }
        else
        {
            if (activity.topicInfo.mysns != null){
                // A flag value of 1 switches the icon and count color to the highlighted look and
                // sets collected. Any other value leaves the defaults.
                if (activity.topicInfo.mysns.getIs_collect() == 1)
                {
                    activity.collectIcon.setImageResource(R.drawable.photo_favorite_default);
                    activity.collectCountView.setTextColor(AppUtils.getColorRes(R.color.main_color));
                    activity.collected = true;
                }
                if (activity.topicInfo.mysns.getIs_like()==1)
                {
                    activity.likeIcon.setImageResource(R.drawable.photo_heart_default);
                    activity.likeCountView.setTextColor(AppUtils.getColorRes(R.color.main_color));
                    activity.liked = true;
                }
            }else {
                // Without SNS data, an empty UserSNSBean is assigned so that later reads of mysns
                // find an object.
                activity.topicInfo.mysns = new UserSNSBean();
            }

            if (null != activity.topicInfo.recipelist){
                activity.initAdapter();
            }

            // The header views are filled from the response only when topicBean.topic_name is
            // empty; otherwise they are left as they are.
            if (StringUtils.isEmpty(activity.topicBean.topic_name))
            {
                ImageLoader.displayImage(activity.topicInfo.topic.topic_image,activity.topicImage);
                activity.topicName.setText(activity.topicInfo.topic.topic_name);
                activity.topicContent.setText(activity.topicInfo.topic.topic_content);
            }

            // Replies load from cursor 0L, so the comment list starts over on each topic response.
            activity.loadReplies(0L);


            activity. userSns.comments_count = activity. topicInfo.topic.getReply_count();
            activity. userSns.like_count = activity. topicInfo.topic.getLike_count();
            activity. userSns.collect_count = activity. topicInfo.topic.getCollect_count();

            activity. bottomBar.setVisibility(View.VISIBLE);

            // clearAnimation stops any slide-in still running, so a repeated response restarts the
            // animation.
            activity. bottomBar.clearAnimation();
            activity. bottomBar.startAnimation(activity. slideInAnimation);
            activity. slideInAnimation.setAnimationListener(new TopicAnimationListener(this));


        }
    }



    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        AppUtils.showToastFromRes(R.string.notify_patience_waiting);
    }

    @Override
    public void onSuccess(DataBean<TopicInfo> baseBean) {
        showTopic(baseBean);
    }
}
