/*
 * Handles the response to an exchange request. Success shows a toast and opens the gold screen,
 * and a failed result shows a failure toast. A network error runs the base handling and then shows
 * a server-failure toast.
 */
package com.dorvadex.coolshow.custom;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.custom.bean.XchngCodeBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

class ExchangePageCallback extends ResponseCallback<DataBean<XchngCodeBean>> {
    final ExchangeDetailActivity activity;

    ExchangePageCallback(ExchangeDetailActivity exchangeDetailActivity, LoadStateView loadStateView) {
        super(loadStateView);
        this.activity = exchangeDetailActivity;
    }

    public void handleExchangeResult(DataBean<XchngCodeBean> bean) {
        if (bean.isSuccess()) {
            AppUtils.showToastFromRes(R.string.exchange_success);
            // The current intent is reused and retargeted with setClass, so its extras carry over
            // to MyGoldActivity. The detail screen is not finished here.
            this.activity.startActivity(this.activity.getIntent().setClass(this.activity, MyGoldActivity.class));
            return;
        }
        AppUtils.showToastFromRes(R.string.exchange_failure);
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        AppUtils.showToastFromRes(R.string.server_fail);
    }

    @Override
    public void onSuccess(DataBean<XchngCodeBean> baseBean) {
        handleExchangeResult(baseBean);
    }
}
