/*
 * Handles the server reply to a collect or un-collect request on the topic detail screen. The
 * collect button is re-enabled on every outcome. On success the icon, count colour, collect count
 * and toast are all chosen from the old value of activity.collected before it is flipped. A bundle
 * carrying the new state and the topic is then posted on the default EventBus so other screens can
 * follow.
 */
package com.dorvadex.coolshow.dishes;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.custom.bean.business.CollectAndDownloadInfo;
import com.dorvadex.coolshow.custom.data.FlaggedCollect;
import com.dorvadex.coolshow.custom.data.ResultBundle;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

import de.greenrobot.event.EventBus;

class CollectRequestCallback extends ResponseCallback<BaseBean> {
    final TopicDetailActivity activity;

    CollectRequestCallback(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        activity.collectButton.setEnabled(true);
        AppUtils.showToastFromRes(R.string.msg_cmn_operate_fail);
    }

    @Override
    public void onSuccess(BaseBean data) {
        activity.collectButton.setEnabled(true);
        // Everything in this branch reads collected before it is toggled: with collected false the
        // icon becomes btn_collect_on and a count of 5 becomes 6, then collected turns true.
        if (data.isSuccess()) {
            activity.collectIcon.setImageResource(activity.collected ? R.drawable.btn_collect_off : R.drawable.btn_collect_on);
            activity.collectCountView.setTextColor(AppUtils.getColorRes(activity.collected ? R.color.c_f16117_100 : R.color.c_969696_100));
            activity.userSns.collect_count = activity.collected ? activity.userSns.getCollect_count().intValue() - 1 : activity.userSns.getCollect_count().intValue() + 1;
            activity.commentAdapter.notifyDataSetChanged();
            AppUtils.showToastFromRes(activity.collected ? R.string.recipe_resume_success : R.string.recipe_collect_success);
            // Flipped after the UI update but before the bundle is built, so the posted selected
            // flag carries the new state.
            activity.collected = !activity.collected;
            ResultBundle bundle = new ResultBundle();
            bundle.eventType = 107;
            bundle.collect = new FlaggedCollect();
            bundle.collect.selected = activity.collected;
            bundle.collect.info = new CollectAndDownloadInfo();
            bundle.collect.info.topic = activity.topicInfo.topic;
            EventBus.getDefault().post(bundle);
        } else {
            AppUtils.showToastFromRes(R.string.topic_collect_fail);
        }
    }
}
