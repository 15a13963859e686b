/*
 * Turns a prepay order from the server into a WeChat pay request. On success the order is kept in
 * activity.wxpayOrder, its fields are copied into activity.payRequest, the app is registered with
 * the WeChat API and the request is sent. A failed response shows its error text, and a request
 * error shows the gold warning toast. The LoadStateView is handed to the base callback.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.custom.bean.WxpayOrderBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

class RechargeWxpayOrderCallback extends ResponseCallback<DataBean<WxpayOrderBean>>{

    final RechargeActivity activity;

    RechargeWxpayOrderCallback(RechargeActivity activity,LoadStateView stateView){
        super(stateView);
        this.activity=activity;
    }
	public void onWxpayOrderLoaded(DataBean<WxpayOrderBean> bean){
		if(!bean.isSuccess()){
			AppUtils.showToast(bean.error_mesg);
			return;
		}
		activity.wxpayOrder=bean.data;
		
		// payRequest is the pay request passed to sendReq below. Every field is copied from the
		// order just loaded before it is sent.
		activity.payRequest.appId=activity.wxpayOrder.appid;
		activity.payRequest.partnerId=activity.wxpayOrder.partnerid;
		activity.payRequest.prepayId=activity.wxpayOrder.prepayid;
		activity.payRequest.packageValue=activity.wxpayOrder.packageValue;
		activity.payRequest.nonceStr=activity.wxpayOrder.noncestr;
		activity.payRequest.timeStamp=activity.wxpayOrder.timestamp;
		activity.payRequest.sign=activity.wxpayOrder.sign;
		// Registration runs before sendReq for every order, because the WeChat API expects the app
		// to be registered before requests are sent.
		activity.wxApi.registerApp("YOUR_WX_APP_ID");
		activity.wxApi.sendReq(activity.payRequest);
	}
	@Override
	public void onError(Request request,Exception exception){
		super.onError(request, exception);
		AppUtils.showToastFromRes(R.string.gold_data_warn);
	}
	@Override
	public void onSuccess(DataBean<WxpayOrderBean> result){
		onWxpayOrderLoaded(result);
	}
}
