/*
 * Acts on the server's answer about a WeChat payment's trade state. SUCCESS closes the recharge
 * screen, NOTPAY shows the cancelled message and any other state shows the failure message. A
 * failed response does nothing, and a request error shows the gold warning toast.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.custom.bean.WxpayStateBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

class RechargePayStateCallback extends ResponseCallback<DataBean<WxpayStateBean>>{

    final RechargeActivity activity;

    RechargePayStateCallback(RechargeActivity activity){
        this.activity=activity;
    }
	public void onPayStateLoaded(DataBean<WxpayStateBean> bean){
		if(!bean.isSuccess())return;
		
		// bean.data is read without a null check, so a successful response is expected to carry
		// the state object.
		if("SUCCESS".equals(bean.data.trade_state)){
			activity.finish();
		}else if("NOTPAY".equals(bean.data.trade_state)){
			AppUtils.showToastFromRes(R.string.pay_cancel_by_user_message);
		}else{
			AppUtils.showToastFromRes(R.string.pay_failed_message);
		}
	}
	@Override
	public void onError(Request request,Exception exception){
		super.onError(request, exception);
		AppUtils.showToastFromRes(R.string.gold_data_warn);
	}
	@Override
	public void onSuccess(DataBean<WxpayStateBean> result){
		onPayStateLoaded(result);
	}
}
