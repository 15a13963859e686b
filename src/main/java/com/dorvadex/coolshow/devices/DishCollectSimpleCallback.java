/*
 * Handles a collect request on the detail activity with one generic failure message. Success bumps
 * the displayed collect count, sets the collect icon on the title bar and marks the recipe
 * downloaded.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.R;
import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ResultCodes;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

class DishCollectSimpleCallback extends ResponseCallback<DataBean<RecipeDetailsInfo>> {
    final DeviceDishDetailActivity activity;

    DishCollectSimpleCallback(DeviceDishDetailActivity activity, LoadStateView stateView) {
        super(stateView);
        this.activity = activity;
    }

    public void onCollectSimpleResult(DataBean<RecipeDetailsInfo> response) {
        if (!ResultCodes.DEFAULT_VALUE.equals(response.retcode)) {
            AppUtils.showToastFromRes(R.string.collect_error);
        } else {
            // The collect count relies on the same text shape as DishCollectCallback: the second
            // space-separated word must parse as an integer, so "Collected 4" becomes 5.
            int collectTimes = Integer.parseInt(activity.collectCountText.getText().toString().split(" ")[1]) + 1;
            activity.collectCountText.setText(String.format(AppUtils.getStringRes(R.string.collect_count), collectTimes));
            AppUtils.showToastFromRes(R.string.collect_success);
            // Only the title bar icon is updated here, whatever the visibility of the title view.
            activity.titleView.setRightImage(R.drawable.collect_ic);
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
        onCollectSimpleResult(response);
    }
}
