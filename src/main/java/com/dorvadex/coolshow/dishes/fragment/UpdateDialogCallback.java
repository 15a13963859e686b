/*
 * Acts on the user's answer to the update dialog. Confirming starts UpdateService with the app
 * name and download location from the update record. Cancelling with the dialog's box checked
 * saves that version_code as skipped, and AppUpdateCallback then ignores it on later checks.
 */
package com.dorvadex.coolshow.dishes.fragment;

import android.content.Intent;

import com.dorvadex.coolshow.dishes.bean.UpdataBean;
import com.dorvadex.coolshow.dishes.service.UpdateService;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ConfirmCallback;

/**
 * 这是更新对话框的confirm回调
 * 
 */
class UpdateDialogCallback extends ConfirmCallback{
	final FragmentMain mainFragment;
	final UpdataBean updateBean;

	UpdateDialogCallback(FragmentMain fragment,UpdataBean updateBean) {
		super();
		mainFragment = fragment;
		this.updateBean=updateBean;
	}

	@Override
	public void onConfirm() {
		// 启动更新
		Intent intent = new Intent(mainFragment.getActivity(),
				UpdateService.class);
		intent.putExtra(FragmentMain.appNameKey, updateBean.app_name);
		intent.putExtra(FragmentMain.appDownUrlKey,
				updateBean.app_dir);
		mainFragment.getActivity().startService(intent);

	}

	@Override
	public void onCancel() {
		// 取消更新时检查并记录
		if (mainFragment.updateDialog.isChecked()) {
			// The checked state comes from mainFragment.updateDialog, which showUpdateDialog
			// assigns before showing this dialog.
			BaseApplication.savePreference(
					FragmentMain.ignoreVersionKey,
					updateBean.version_code);
		}
	}

}
