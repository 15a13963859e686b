/*
 * Handles the reply after a password is set. A server error message is shown as given. On success,
 * the signed-in user is cleared from memory and preferences, and the login screen opens with a
 * flag marking a password login.
 */
package com.dorvadex.coolshow.custom;

import android.content.Intent;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

class LogoutCallback extends ResponseCallback<BaseBean>
{
    final SetPasswordActivity activity;
    
    LogoutCallback(final SetPasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(final BaseBean result) {
        // Any error message wins, even if the result also reports success.
        if (result.error_mesg != null) {
            AppUtils.showToast(result.error_mesg);
            return;
        }
        if (result.isSuccess()) {
            AppUtils.showToastFromRes(R.string.user_password_changed);
            if (BaseApplication.currentUser != null) {
                BaseApplication.currentUser = null;
                // Marks the session cancelled and blanks the saved password and token, so the old
                // credentials are not kept.
                BaseApplication.getPreferences().edit().putBoolean("iscancel", true).putString("password", "").commit();
                BaseApplication.savePreference("Tooken", "");
            }
            // The login screen opens on success even when no user was signed in.
            final Intent intent = new Intent();
            intent.putExtra("password_login", true);
            intent.setClass(this.activity, LoginActivity.class);
            this.activity.startActivity(intent);
        }
    }
}
