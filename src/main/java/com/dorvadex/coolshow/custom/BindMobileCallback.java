/*
 * Handles the response of the bind-mobile request that MobileCodeVerifyCallback sends after a code
 * check passes. It reaches the screen through the parent callback's activity. On success it
 * confirms, broadcasts a ResultBundle event and finishes the screen. On failure it shows the
 * server's message, and on a network error a generic toast.
 */
package com.dorvadex.coolshow.custom;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.data.ResultBundle;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

import de.greenrobot.event.EventBus;

/**
 * 修改手机号码的请求结果回调类
 */
class BindMobileCallback extends ResponseCallback<DataBean<String>> {
    /**
     * Used only to reach the shared MobileCodeActivity; the progress shown during verification is
     * hidden here.
     */
    final MobileCodeVerifyCallback parent;

    BindMobileCallback(MobileCodeVerifyCallback parent) {
        this.parent = parent;
    }

    public void handleMobileResult(DataBean<String> result) {
        // Hidden before any branch, so the dialog never outlives the request, whatever the result.
        parent.activity.hideProgress();
        if (result.isSuccess()) {
            AppUtils.showToastFromRes(R.string.user_password_reset);
            // Posted on the default EventBus, so any subscriber can refresh before this screen
            // closes.
            EventBus.getDefault().post(new ResultBundle());
            parent.activity.finish();
        } else {
            // Shows the server-supplied error_mesg text as is.
            AppUtils.showToast(result.error_mesg);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        // Runs the base error handling first, then clears the UI state this request owns.
        super.onError(request, e);
        parent.activity.hideProgress();
        AppUtils.showToastFromRes(R.string.user_network_failure);
    }

    @Override
    public void onSuccess(DataBean<String> response) {
        handleMobileResult(response);
    }
}
