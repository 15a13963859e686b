/*
 * Dismiss listener that, like the confirm and cancel handlers, clears HttpClient.loginDialogShown
 * and starts LoginActivity. It depends on BaseActivity.getTop returning an activity at the moment
 * the dialog closes.
 */
package com.dorvadex.yibaker.helper;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorvadex.coolshow.custom.LoginActivity;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.http.HttpClient;

class LoginRedirectDismissListener implements DialogInterface.OnDismissListener {
    final ResponseCallback owner;

    LoginRedirectDismissListener(ResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        HttpClient.loginDialogShown = false;

        BaseActivity activity = BaseActivity.getTop();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
