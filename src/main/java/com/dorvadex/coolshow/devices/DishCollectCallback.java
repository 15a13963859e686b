/*
 * Handles the collect request for a recipe on DeviceDishDetailActivity. A failure shows a toast,
 * with one specific error code getting its own message. Success increments the collect count shown
 * on screen, swaps in the collected icon and marks the recipe as downloaded.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.R;
import android.view.View;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ResultCodes;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

class DishCollectCallback extends ResponseCallback<DataBean<RecipeDetailsInfo>> {
    final DeviceDishDetailActivity activity;

    DishCollectCallback(DeviceDishDetailActivity activity, LoadStateView stateView) {
        super(stateView);
        this.activity = activity;
    }

    public void onCollectResult(DataBean<RecipeDetailsInfo> response) {
        // Any retcode other than ResultCodes.DEFAULT_VALUE counts as a failure, including a null
        // retcode.
        if (!ResultCodes.DEFAULT_VALUE.equals(response.retcode)) {
            if (response.retcode != null && response.retcode == 8031) {
                AppUtils.showToastFromRes(R.string.collect_error_6010);
            } else {
                AppUtils.showToastFromRes(R.string.collect_error);
            }
        } else {
            // The count is parsed from the second space-separated word of the current text, so
            // "Collected 12" becomes 13; text without a numeric second word throws
            // NumberFormatException.
            int collectTimes = Integer.parseInt(activity.collectCountText.getText().toString().split(" ")[1]) + 1;
            activity.collectCountText.setText(String.format(AppUtils.getStringRes(R.string.collect_count), collectTimes));
            AppUtils.showToastFromRes(R.string.collect_success);
            // The collected icon goes on the title bar when it is visible, and on the floating
            // download button otherwise, matching whichever control the user can see.
            if (activity.titleView.getVisibility() == View.VISIBLE) {
                activity.titleView.setRightImage(R.drawable.bt_collected);
            } else {
                activity.downloadButton.setImageResource(R.drawable.bt_collected);
            }
            activity.downloaded = true;
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        AppUtils.showToastFromRes(R.string.collect_error_net);
    }

    @Override
    public void onSuccess(DataBean<RecipeDetailsInfo> response) {
        onCollectResult(response);
    }
}
