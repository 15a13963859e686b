/*
 * Handles the server reply to a follow or unfollow request for the shown author. On success it
 * flips is_follow in authorInfo.mysns and mirrors it into author.is_myfollow. It then relabels the
 * follow button, refreshes the details view and posts a ResultBundle on EventBus. On failure it
 * only shows a toast chosen by the follow state before the request.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.custom.bean.UserSNSBean;
import com.dorvadex.coolshow.custom.data.FlaggedUser;
import com.dorvadex.coolshow.custom.data.ResultBundle;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

import de.greenrobot.event.EventBus;

/**
 * @Description: 执行关注结果回调
 * @FileName: com.dorvadex.coolshow.dishes.FollowResultCallback.java
 * @Package com.dorvadex.coolshow.dishes
 */
class FollowResultCallback extends ResponseCallback<BaseBean> {
    final OtherAuthorActivity activity;

    FollowResultCallback(OtherAuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBean response) {
        if (response.isSuccess()) {
            ResultBundle bundle = new ResultBundle();
            bundle.eventType = 105;
            bundle.user = new FlaggedUser();
            // When author is null the user inside authorInfo is used, so the is_myfollow write
            // below also changes that shared object.
            if (activity.author == null)
                activity.author = activity.authorInfo.user;
            // Both this line and the branch below read getFollow() before is_follow changes. A
            // value of 0 therefore means the request was a follow: is_myfollow becomes 1 and the
            // button reads followed.
            activity.author.is_myfollow = activity.authorInfo.mysns.getFollow() == 0 ? 1 : 0;
            bundle.user.user = activity.author;
            if (activity.authorInfo.mysns.getFollow() == 0) {
                activity.authorInfo.mysns.is_follow = 1;
                activity.followButton.setText(R.string.followed);
                bundle.user.checked = true;
            } else {
                activity.authorInfo.mysns.is_follow = 0;
                activity.followButton.setText(R.string.add_follow);
                bundle.user.checked = false;
            }
            // snscount is created when missing so the fans update below has an object to write to.
            if (activity.authorInfo.snscount == null)
                activity.authorInfo.snscount = new UserSNSBean();
            // The fans value is set from getFollow() after is_follow was changed, so it takes the
            // new follow state.
            activity.authorInfo.snscount.setFansValue(activity.authorInfo.mysns.getFollow());
            activity.detailsView.setUserData(activity.authorInfo);
            activity.detailsView.updateView();
            // The posted bundle carries eventType 105, the author, and checked = true when now
            // followed.
            EventBus.getDefault().post(bundle);
        } else
            AppUtils.showToastById(activity.authorInfo.mysns.getFollow() == 0 ? R.string.follow_failed : R.string.unfollow_failed, activity);
    }
}
