/*
 * Cancel listener for the login-required dialog that leads to the same place as confirming. It
 * clears the shared loginDialogShown flag and starts LoginActivity from the top BaseActivity, so
 * backing out still ends on the login screen.
 */
package com.dorvadex.yibaker.helper;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorvadex.coolshow.custom.LoginActivity;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.http.HttpClient;

class LoginRedirectCancelListener implements DialogInterface.OnCancelListener {
    final ResponseCallback owner;

    LoginRedirectCancelListener(ResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        HttpClient.loginDialogShown = false;

        BaseActivity activity = BaseActivity.getTop();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
