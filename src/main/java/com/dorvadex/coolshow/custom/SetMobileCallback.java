/*
 * Handles the answer to a set-mobile request. When handleError reports false and the server
 * accepts, it updates the current user's number, its saved username preference and the stored user
 * row, then closes the screen. A rejection shows the server's error message.
 */
package com.dorvadex.coolshow.custom;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.database.DatabaseHelper;
import com.dorvadex.yibaker.util.AppUtils;

/**
 * 设置/修改手机号码的请求结果回调类
 */
class SetMobileCallback extends ResponseCallback<DataBean<String>> {
    final MobileCodeActivity activity;

    SetMobileCallback(MobileCodeActivity activity) {
        this.activity = activity;
    }

    public void handleBindResult(DataBean<String> result) {
        // Dismissed before any check, so it is hidden on every path.
        activity.hideProgress();
        // When handleError reports true, nothing else is done.
        if (!activity.handleError(result)) {
            if (result.isSuccess()) {
                // Updated first, so the preference and database row below both get the new number.
                BaseApplication.currentUser.mobile = activity.mobile;
                BaseApplication.savePreference("username", BaseApplication.currentUser.mobile);
                // Persists the whole current user object with the changed mobile.
                DatabaseHelper.getInstance().insertUser(BaseApplication.currentUser);
                AppUtils.showToastFromRes(R.string.user_mobile_bound);
                activity.finish();
            } else {
                AppUtils.showToast(result.error_mesg);
            }
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        activity.hideProgress();
        AppUtils.showToastFromRes(R.string.user_network_failure);
    }

    @Override
    public void onSuccess(DataBean<String> response) {
        handleBindResult(response);
    }
}
