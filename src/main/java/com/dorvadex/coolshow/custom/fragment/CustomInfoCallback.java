/*
 * Receives the profile request sent by CustomCenterFragment.loadUserInfo and spreads the result
 * over the fragment's views. The spinner is cleared first, on both success and failure. On success
 * it fills the title, header, coin and level rows, the mission row and the four counters.
 */
package com.dorvadex.coolshow.custom.fragment;

import android.view.View;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.custom.bean.business.CustomInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

class CustomInfoCallback extends ResponseCallback<DataBean<CustomInfo>> {
    final CustomCenterFragment fragment;

    CustomInfoCallback(CustomCenterFragment fragment) {
        this.fragment = fragment;
    }

    public void handleCustomInfo(DataBean<CustomInfo> result) {
        // Cleared before the success check so a failed response also stops the spinner.
        fragment.refreshLayout.setRefreshing(false);
        if (result.isSuccess()) {
            fragment.titleView.setTitle(result.data.user.nickname);
            fragment.detailsView.setUserData(result.data);
            // Cached in the fragment because onClick passes it on when the gold row is tapped.
            fragment.coinCount = result.data.snscount.getCoin_count();
            fragment.goldItem.setValueText(fragment.coinCount + "", true);
            fragment.levelItem.setValueText(result.data.user.getLevelIdName(), false);
            int mission = result.data.snscount.getMission_count();
            // A mission count of 0 hides the mission row's value. Any other count is filled into
            // the mission_tips format string, so 3 missions give that string with 3 substituted.
            if (mission == 0) {
                fragment.missionItem.setVisibilty(View.INVISIBLE);
            } else {
                fragment.missionItem.setVisibilty(View.VISIBLE);
                String tips = AppUtils.getStringRes(R.string.mission_tips);
                fragment.missionItem.setValueText(String.format(tips, mission), false);
            }
            // Runs last, and also redraws the header with the CustomInfo just set.
            fragment.showSnsCounts(result.data);
        } else {
            // A failed response shows the server's error_mesg as a toast and leaves the views as
            // they were.
            AppUtils.showToast(result.error_mesg);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(DataBean<CustomInfo> bean) {
        handleCustomInfo(bean);
    }
}
