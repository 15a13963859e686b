/*
 * Receives the recharge order info from the server. On success, it stores the info on the recharge
 * screen and starts the Alipay payment thread. A failed reply shows the server's message, and a
 * network error shows a failure toast.
 */
package com.dorvadex.coolshow.custom;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

class RechargeOrderCallback extends ResponseCallback<DataBean<String>>
{
    final RechargeActivity activity;
    
    RechargeOrderCallback(final RechargeActivity activity, final LoadStateView loadingView) {
        // The loading view goes to the base callback and is not kept in this class.
        super(loadingView);
        this.activity = activity;
    }
    
    @SuppressWarnings("unchecked")
	public void onRechargeResult(final DataBean<String> result) {
        if (result.isSuccess()) {
            // The order string is stored on the screen first, and that same field is then passed
            // to startPayThread.
            this.activity.alipayOrderInfo = result.data;
            this.activity.startPayThread(this.activity.alipayOrderInfo);
            return;
        }
        AppUtils.showToast(result.error_mesg);
    }
    
    @Override
    public void onError(final Request request, final Exception e) {
        super.onError(request, e);
        // The base class handles the error before the toast is shown.
        AppUtils.showToastFromRes(R.string.user_network_failure);
    }
    
    @Override
    public void onSuccess(final DataBean<String> data) {
        this.onRechargeResult(data);
    }
}
