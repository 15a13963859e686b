/*
 * Handles the server reply to a collect or uncollect request from the dish details screen. On
 * success it posts a ResultBundle on the EventBus, swaps the button icon, shows a toast and
 * adjusts the shown count when the price icon is hidden. Only then does it flip
 * activity.collected.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.bean.business.CollectAndDownloadInfo;
import com.dorvadex.coolshow.custom.data.FlaggedCollect;
import com.dorvadex.coolshow.custom.data.ResultBundle;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

import de.greenrobot.event.EventBus;

class CollectToggleCallback extends ResponseCallback<BaseBean> {

    final DishDetailsActivity activity;

    CollectToggleCallback(DishDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBean result) {
        // The button is re-enabled here and again in onError, so either kind of reply restores it.
        activity.collectButton.setEnabled(true);
        if (result.isSuccess()) {
            // 回调到我的作品
            ResultBundle bundle = new ResultBundle();
            bundle.eventType = 101;
            bundle.collect = new FlaggedCollect();
            // activity.collected still holds the state from before this request, so the event
            // carries the new state.
            bundle.collect.selected = !activity.collected;
            bundle.collect.info = new CollectAndDownloadInfo();
            bundle.collect.info.recipebrief = activity.details.recipe;
            bundle.collect.info.user = activity.details.user;
            EventBus.getDefault().post(bundle);

            // Both ternaries read the old state: if the item was collected, the uncollected icon
            // and the cancel toast are shown.
            activity.collectButton.setImageResource(activity.collected?
                    R.drawable.btn_collect_in_purple : R.drawable.btn_collected_in_purple);
            AppUtils.showToastFromRes(activity.collected?
                    R.string.tip_cancel_collect : R.string.tip_collect_succeed);
            if (activity.priceIcon.getVisibility() == View.GONE) {
                // The count is the second space-separated token of the current text; for example,
                // with token "12" and the item not yet collected, the text is reformatted with 13.
                String downloadCount[] = activity.downloadCountText.getText().toString().split(" ");
                activity.downloadCountText.setText(String.format(AppUtils.getStringRes(R.string.recipe_collect_count_format),
                        activity.collected? Integer.parseInt(downloadCount[1]) - 1 : Integer.parseInt(downloadCount[1]) + 1));
            }
            // Flipped last because every line above reads the pre-toggle value.
            activity.collected = !activity.collected;
        } else {
            AppUtils.showToast(result.error_mesg);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        activity.collectButton.setEnabled(true);
        AppUtils.showToastFromRes(R.string.error_system_busy);
    }
}
