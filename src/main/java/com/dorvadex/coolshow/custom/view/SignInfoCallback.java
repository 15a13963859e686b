/*
 * Receives the daily sign-in state for SignInDialog. A successful reply rebuilds the dialog's sign
 * list from the returned data, stores that data and shows the dialog. A failed reply rebuilds the
 * list from null and shows an error toast without showing the dialog, and a transport error shows
 * the same toast.
 */
package com.dorvadex.coolshow.custom.view;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.bean.SignBean;
import com.dorvadex.coolshow.custom.bean.business.ExtraBussinessBean;
import com.dorvadex.coolshow.custom.bean.business.SignInfoBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

class SignInfoCallback extends ResponseCallback<ExtraBussinessBean<SignInfoBean>> {

	final SignInDialog dialog;

	SignInfoCallback(SignInDialog dialog){
		this.dialog = dialog;
	}

	public void handleSignInfo(ExtraBussinessBean<SignInfoBean> model) {

		if (model.isSuccess()) {
			dialog.signs = SignBean.getSigns(model.data, dialog.signs);
			dialog.signInfo = model.data;
			dialog.show();
		} else {
			dialog.signs = SignBean.getSigns(null, dialog.signs);
			AppUtils.showToastFromRes(R.string.request_exception);
		}

	}

	@Override
	public void onError(Request request, Exception e) {
		super.onError(request, e);
		AppUtils.showToastFromRes(R.string.request_exception);
	}

	@Override
	public void onSuccess(ExtraBussinessBean<SignInfoBean> model) {
		handleSignInfo(model);
	}
}
