/*
 * Handles the server's reply to setting a password. On success, it updates the current user's
 * mobile, saves the password to preferences, stores the user locally and opens the settings
 * screen. Otherwise, it shows the server's error message.
 */
package com.dorvadex.coolshow.custom;

import android.content.Intent;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.database.DatabaseHelper;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

class SetPasswordCallback extends ResponseCallback<DataBean<String>>
{
    final SetPasswordActivity activity;
    
    SetPasswordCallback(final SetPasswordActivity activity) {
        this.activity = activity;
    }
    
    @SuppressWarnings("unchecked")
	public void onPasswordSet(final DataBean<String> result) {
        if (result.isSuccess()) {
            AppUtils.showToastFromRes(R.string.user_password_reset);
            final Intent intent = new Intent();
            // Needs a current user; the mobile comes from the registration form held by the
            // screen.
            BaseApplication.currentUser.mobile = this.activity.registerInfo.userreginfo.mobile;
            // The password saved is the one typed on the screen.
            BaseApplication.savePreference("password", this.activity.password);
            // insertUser runs after the mobile is changed, so the stored user holds the new
            // number.
            DatabaseHelper.getInstance().insertUser(BaseApplication.currentUser);
            intent.setClass(this.activity, SettingActivity.class);
            this.activity.startActivity(intent);
            return;
        }
        AppUtils.showToast(result.error_mesg);
    }
    
    /**
     * No onError is overridden here, so network errors get only the base class's handling.
     */
    @Override
    public void onSuccess(final DataBean<String> result) {
        this.onPasswordSet(result);
    }
}
