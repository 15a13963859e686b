/*
 * Handles the server reply to a like or unlike on the topic detail screen. On success the icon,
 * count colour and like count follow the old value of activity.liked. The like animation view is
 * then shown and faded, a LikeHideRunnable hides it 500 ms later, and only after that is liked
 * flipped. Failure shows a toast.
 */
package com.dorvadex.coolshow.dishes;

import android.os.Handler;
import android.view.View;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

class LikeRequestCallback extends ResponseCallback<BaseBean> {
    final TopicDetailActivity activity;

    LikeRequestCallback(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        AppUtils.showToastFromRes(R.string.msg_cmn_operate_fail);
    }

    @Override
    public void onSuccess(BaseBean data) {
        if (data.isSuccess()) {
            activity.likeIcon.setImageResource(activity.liked ? R.drawable.title_bar_like_off : R.drawable.title_bar_like_on);
            activity.likeCountView.setTextColor(AppUtils.getColorRes(activity.liked ? R.color.c_969696_100 : R.color.c_f16117_100));
            // With liked false and a count of 9, the count becomes 10 and the icon turns on; with
            // liked true the count drops to 8.
            activity.userSns.like_count = activity.liked ? activity.userSns.getLike_count().intValue() - 1 : activity.userSns.getLike_count().intValue() + 1;
            activity.commentAdapter.notifyDataSetChanged();
            activity.likeAnimView.setVisibility(View.VISIBLE);
            activity.likeAnimView.startAnimation(activity.fadeAnimation);
            new Handler().postDelayed(new LikeHideRunnable(this), 500);
            activity.liked = !activity.liked;
        } else {
            AppUtils.showToastFromRes(R.string.topic_like_fail);
        }
    }
}
