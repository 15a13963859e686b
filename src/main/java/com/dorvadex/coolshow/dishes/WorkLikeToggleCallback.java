package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.bean.UserSNSBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.helper.ResponseCallback;

/**
 * 喜欢与不喜欢作品的处理
 */
class WorkLikeToggleCallback extends ResponseCallback<BaseBean> {

    final WorkInfoActivity activity;

    // Like state when the request was sent, which decides what the request asked for
    private final int likeBefore;

    WorkLikeToggleCallback(WorkInfoActivity activity) {
        this.activity = activity;
        this.likeBefore = activity.workInfo.mysns.getLike();
    }

    /**
     * The icon and count follow the state before the toggle: with is_like 0 and like_count 4, the
     * heart turns on and 5 is shown.
     */
    @Override
    public void onSuccess(BaseBean result) {
        // The local state already shows what this request asked for
        if (activity.workInfo.mysns.getLike() != likeBefore) {
            return;
        }
        // 修改图标
        if (activity.workInfo.mysns.is_like == 0) {
            activity.likeButton.setImageResource(R.drawable.co_work_info_like);
            activity.workInfo.snscount.like_count += 1;
        } else {
            activity.likeButton.setImageResource(R.drawable.co_work_info_like_off);
            activity.workInfo.snscount.like_count -= 1;
        }
        activity.likeCount.setText("" + activity.workInfo.snscount.like_count);

        // 修改状态
        activity.workInfo.mysns.is_like = activity.workInfo.mysns.getLike() == 1 ? 0 : 1;
    }
}
