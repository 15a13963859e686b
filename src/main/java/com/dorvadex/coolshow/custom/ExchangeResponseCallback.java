/*
 * Handles the server reply to a gold exchange request. The load view is handed to the
 * ResponseCallback base. A success reply opens the exchange detail screen with the returned code
 * data, and each failure retcode becomes a toast.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.content.Intent;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.custom.bean.XchngCodeBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

class ExchangeResponseCallback extends ResponseCallback<DataBean<XchngCodeBean>> {
    final ExchangeGoldActivity activity;

    ExchangeResponseCallback(ExchangeGoldActivity activity, LoadStateView loadView) {
        super(loadView);
        this.activity = activity;
    }

    /**
     * Success is tested first, then the known retcodes in turn; any other failure shows the
     * server's own error_mesg text.
     */
    public void handleExchangeResult(DataBean<XchngCodeBean> data) {
        if (data.isSuccess()) {
            AppUtils.showToastFromRes(R.string.promote_exchange_success);
            Intent intent = new Intent(this.activity, ExchangeDetailActivity.class);
            // The detail screen gets the code bean under the "ObjectData" extra key, so it must
            // read that same key.
            intent.putExtra("ObjectData", data.data);
            this.activity.startActivity(intent);
        } else if (data.retcode == 8039 || data.retcode == 8048) {
            AppUtils.showToastFromRes(R.string.password_error);
        } else if (data.retcode == 8040) {
            AppUtils.showToastFromRes(R.string.promote_exchange_exception);
        } else if (data.retcode == 8042) {
            AppUtils.showToastFromRes(R.string.promote_exchange_count);
        } else {
            AppUtils.showToast(data.error_mesg);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        // The base handler runs first, then a generic network error toast is shown.
        super.onError(request, e);
        AppUtils.showToastFromRes(R.string.net_error);
    }

    @Override
    public void onSuccess(DataBean<XchngCodeBean> res) {
        handleExchangeResult(res);
    }
}
