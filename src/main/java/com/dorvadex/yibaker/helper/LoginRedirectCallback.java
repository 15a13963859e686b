/*
 * Confirm handler for the login-required dialog. It clears HttpClient.loginDialogShown so a later
 * failure can show the dialog again, then starts LoginActivity from the top BaseActivity.
 */
package com.dorvadex.yibaker.helper;

import android.content.Intent;

import com.dorvadex.coolshow.custom.LoginActivity;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.http.HttpClient;

class LoginRedirectCallback extends ConfirmCallback {
    final ResponseCallback owner;

    LoginRedirectCallback(ResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        HttpClient.loginDialogShown = false;

        BaseActivity activity = BaseActivity.getTop();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
