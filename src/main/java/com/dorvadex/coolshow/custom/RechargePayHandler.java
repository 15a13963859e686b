/*
 * Receives the result of a payment as a Message with what 1 and the raw result string in obj,
 * which PayResult parses. Only status "9000" closes the recharge screen. Every other status keeps
 * the screen open and shows a toast, and messages with any other what are ignored.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorvadex.coolshow.custom.bean.business.PayResult;

class RechargePayHandler extends Handler{

    final RechargeActivity activity;

    RechargePayHandler(RechargeActivity activity){
        this.activity=activity;
    }
    @Override
	public void handleMessage(Message msg){
		switch (msg.what) {
		case 1: {
			// obj is cast to String, so a message with what 1 must carry the result string.
			PayResult payResult = new PayResult((String) msg.obj);
			payResult.getResult();
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				activity.finish();
				
			} else {
				// 判断resultStatus 为非“9000”则代表可能支付失败
				// “8000”代表支付结果还在等待确认
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity, activity.getString(R.string.pay_unknown_message),
							Toast.LENGTH_SHORT).show();

				} else if (TextUtils.equals(resultStatus, "6001")) {
					// “6001”是用户中途取消
					Toast.makeText(activity, activity.getString(R.string.pay_cancel_by_user_message),
							Toast.LENGTH_SHORT).show();
				} else {
					// 其他原因，均为支付失败
					Toast.makeText(activity, activity.getString(R.string.pay_failed_message),
							Toast.LENGTH_SHORT).show();

				}
			}

			break;
		}
		default:
			break;
		}
	}
}
