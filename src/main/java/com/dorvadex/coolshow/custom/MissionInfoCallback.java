/*
 * Binds a mission-detail response to the labels of MissionInfoActivity, or shows the retry layout
 * when the request fails. Mission id 4 is handled specially: its once_award is split on commas
 * into two parts, and its count label shows the "forever" text. Ids above 4 show the daily award
 * amount, and ids below 4 hide the count label. MissionRetryListener reverses the failure state
 * and requests the detail again.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.custom.bean.MissionBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

class MissionInfoCallback extends ResponseCallback<DataBean<MissionBean>> {
    final MissionInfoActivity activity;

    MissionInfoCallback(MissionInfoActivity activity) {
        this.activity = activity;
    }

    public void handleMissionInfo(DataBean<MissionBean> bean) {
        if (bean.isSuccess()) {
            // The frame is hidden only on success. The failure paths leave it alone and show
            // clickLayout instead.
            activity.frame.setVisibility(View.GONE);
            MissionBean data = bean.data;
            activity.titleLabel.setText(data.mission_name);
            // Progress reads as done/max, so perform_count 2 and award_maxtimes 5 give "2/5".
            activity.descLabel.setText(data.perform_count + "/" + data.award_maxtimes);
            activity.rewardLabel.setText(activity.getString(R.string.you_get_hint) + data.earn_count);
            if (activity.missionId == 4) {
                // For id 4, once_award "10,5" sets the time label to " + 10" and the status label
                // to the not-logged-in text plus " + 5". A value with no comma fails the length
                // check, so both labels keep their previous text.
                String[] awards = data.once_award.split(",");
                if (awards.length > 1) {
                    activity.statusLabel.setVisibility(View.VISIBLE);
                    activity.timeLabel.setText(" + " + awards[0]);
                    activity.statusLabel.setText(" " + AppUtils.getStringRes(R.string.not_login_hint) + " + " + awards[1]);
                }
            } else {
                activity.timeLabel.setText(" + " + data.once_award);
            }

            if (activity.missionId == 4) {
                activity.countLabel.setText("/" + activity.getString(R.string.forever_hint));
                activity.countLabel.setCompoundDrawables(null, null, null, null);
            } else if (activity.missionId > 4) {
                activity.countLabel.setText(activity.getString(R.string.daily_mission) + data.award_amount);
            } else {
                activity.countLabel.setVisibility(View.GONE);
            }
        } else {
            // A failed response shows the retry area and hides the progress bar, the same as
            // onError.
            activity.clickLayout.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        activity.clickLayout.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(DataBean<MissionBean> bean) {
        handleMissionInfo(bean);
    }
}
