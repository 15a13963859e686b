/*
 * Handles a tap on the title's right-hand text. Without a logged-in user it opens the login
 * dialog; otherwise it starts adding a device through the fragment.
 */
package com.dorvadex.coolshow.devices.fragment;

import android.view.View;

import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.BaseClickCallback;
import com.dorvadex.yibaker.util.AppUtils;

class TitleClickListener extends BaseClickCallback {

	final NewDeviceListFragment fragment;

	 TitleClickListener(NewDeviceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRightTextClick(View view) {
		if (BaseApplication.currentUser == null) {
			AppUtils.showLoginDialog(fragment.getActivity());
            return;
        }
		fragment.showAddDeviceDialog();
	}
}
