/*
 * Reports the outcome of the report request with a toast. The loading view is passed to the
 * ResponseCallback base. onError runs the base handling before showing a network error, and
 * onSuccess shows success or failure according to the response's isSuccess flag.
 */
package com.dorvadex.coolshow.message;

import com.dorvadex.coolshow.R;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

class ReportResultCallback extends ResponseCallback<BaseBean> {
	
	final ChatSettingActivity activity;
	ReportResultCallback(ChatSettingActivity activity, LoadStateView loadingDialog) {
		super(loadingDialog);
		this.activity = activity;
	}

	@Override
	public void onError(Request request, Exception e) {

		super.onError(request, e);
		Toast.makeText(activity, R.string.error_network, Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onSuccess(BaseBean respObj) {

		if (!respObj.isSuccess()) {
			Toast.makeText(activity, R.string.chat_setting_report_failure, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, R.string.chat_setting_report_success, Toast.LENGTH_SHORT).show();
		}

	}
	
	

}
