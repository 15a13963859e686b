/*
 * Handles the reply to a like toggle on the dish details screen. The button is re-enabled on every
 * reply, and a successful one swaps the icon and flips activity.liked.
 */
package com.dorvadex.coolshow.dishes;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

class FavoriteToggleCallback extends ResponseCallback<BaseBean> {

    final DishDetailsActivity activity;

    FavoriteToggleCallback(DishDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBean result) {
        activity.likeButton.setEnabled(true);
        if (result.isSuccess()) {
            // liked still holds the old state here, so an item that was liked gets the gray icon;
            // the flag is flipped afterwards.
            activity.likeButton.setImageResource(
                    activity.liked? R.drawable.ic_dish_detail_plus_gray : R.drawable.ic_dish_detail_plus);
            activity.liked = !activity.liked;
        } else {
            AppUtils.showToastFromRes(R.string.error_operate_failed);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        activity.likeButton.setEnabled(true);
        AppUtils.showToastFromRes(R.string.error_system_busy);
    }
}
