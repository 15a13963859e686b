/*
 * Handles the server's reply to a password change. On success, it updates the stored user in the
 * background, tells the user, saves the new plain password to preferences and closes the screen. A
 * failed reply or a network error only shows a toast.
 */
package com.dorvadex.coolshow.custom;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

class ChangePasswordCallback extends ResponseCallback<BaseBean>
{
    final ChangePasswordActivity activity;
    
    ChangePasswordCallback(final ChangePasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(final Request request, final Exception e) {
        super.onError(request, e);
        AppUtils.showToastFromRes(R.string.user_network_failure);
    }
    
    @Override
    public void onSuccess(final BaseBean result) {
        if (!result.isSuccess()) {
            AppUtils.showToastFromRes(R.string.user_password_change_failed);
            return;
        }
        // The hashed password is written to the local user record on a worker thread while this
        // thread goes on.
        this.activity.runInBackground(new UpdateLocalPasswordTask(this));
        AppUtils.showToastFromRes(R.string.user_saved);
        // commit writes synchronously, so the preference is stored before finish runs.
        BaseApplication.getPreferences().edit().putString("password", this.activity.newPassword).commit();
        this.activity.finish();
    }
}
