/*
 * Handles a tap on the title bar's right image. A logged-in user gets SettingActivity; a
 * logged-out user gets the login dialog, the same gate as the settings row in
 * CustomCenterFragment.onClick.
 */
package com.dorvadex.coolshow.custom.fragment;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.custom.SettingActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.BaseClickCallback;
import com.dorvadex.yibaker.util.AppUtils;

class SettingsTitleCallback extends BaseClickCallback {
    final CustomCenterFragment fragment;

    SettingsTitleCallback(CustomCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRightImageClick(View v) {
        if (BaseApplication.currentUser == null) {
            AppUtils.showLoginDialog(fragment.getActivity());
        } else {
            fragment.startActivity(new Intent(fragment.getActivity(), SettingActivity.class));
        }
    }
}
