/*
 * Handles the server reply to a daily sign-in request sent from SignInDialog. On a successful
 * reply it shows a toast with the earned amount, puts the dialog's sign button into a disabled
 * signed state, marks the matching slot in the dialog's sign list, refreshes the adapter and
 * cancels the dialog. A failed reply changes nothing, and a transport error shows a generic toast.
 */
package com.dorvadex.coolshow.custom.view;

import com.squareup.okhttp.Request;
import android.content.ContextWrapper;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.bean.MissionBean;
import com.dorvadex.coolshow.custom.bean.business.ExtraBussinessBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

class CreateSignCallback extends ResponseCallback<ExtraBussinessBean<MissionBean>> {

	final SignInDialog dialog;

	CreateSignCallback(SignInDialog dialog){
		this.dialog = dialog;
	}

	public void handleSignResult(ExtraBussinessBean<MissionBean> model) {
		if (model.isSuccess()) {
			// Requires a non-empty extra list and a dialog whose context wraps a BaseActivity.
			AppUtils.showCustomToastOnUi((BaseActivity) ((ContextWrapper) dialog.getContext()).getBaseContext(), " + " + model.extra.get(0).earn_count, AppUtils.getStringRes(R.string.dialog_sign_succeed));
			dialog.signButton.setText(R.string.dialog_signed);
			dialog.signButton.setBackgroundResource(R.drawable.corner_search_button_normal_bgd);
			dialog.signButton.setClickable(false);
			if (dialog.signInfo != null) {
				// The remainder modulo 7 picks the slot in the weekly row, e.g. signinDays 9 gives
				// index 2, so signs must hold an entry at that index.
				int day = dialog.signInfo.signinDays % 7;
				dialog.signs.get(day).isSign = true;
				dialog.adapter.notifyDataSetChanged();
			}
			dialog.cancel();
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		super.onError(request, e);
		AppUtils.showToastFromRes(R.string.request_exception);
	}

	@Override
	public void onSuccess(ExtraBussinessBean<MissionBean> model) {
		handleSignResult(model);
	}
}
