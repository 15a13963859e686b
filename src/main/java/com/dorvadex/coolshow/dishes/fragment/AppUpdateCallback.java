/*
 * Receives the latest-version reply and, when it succeeded and carries an update record whose
 * version_code differs from the version the user chose to skip, asks the owning FragmentMain to
 * show its update dialog.
 */
package com.dorvadex.coolshow.dishes.fragment;

import com.dorvadex.coolshow.dishes.bean.UpdataBean;
import com.dorvadex.coolshow.dishes.bean.business.UpdataInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.helper.ResponseCallback;

/**
 * 自升级ResponseCallback
 * 
 */
class AppUpdateCallback extends ResponseCallback<DataBean<UpdataInfo>>{
	final FragmentMain mainFragment;
	final String ignoredVersion;

	AppUpdateCallback(FragmentMain fragmentMain,String ignoredVersion) {
		super();
		this.mainFragment = fragmentMain;
		this.ignoredVersion = ignoredVersion;
	}

	public void checkVersion(DataBean<UpdataInfo> result) {
		// result.data is read without a null check, so a successful reply must carry a data
		// object.
		if (result.isSuccess() && result.data.latestApp != null) {
			UpdataBean updateBean = result.data.latestApp;
			if (updateBean != null) {
				// ignoredVersion comes from preferences with an empty default, so it is never null
				// here.
				if (!ignoredVersion.equals(updateBean.version_code)) {
				
					mainFragment.showUpdateDialog(updateBean);
				}
			}
		}
	}
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(DataBean<UpdataInfo> response) {
		checkVersion(response);
	}

}
