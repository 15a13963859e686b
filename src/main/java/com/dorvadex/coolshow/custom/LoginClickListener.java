/*
 * Title-bar handler for the login screen: a tap on either the right icon or the end icon clears
 * the password field through its setTextVlaue method.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class LoginClickListener extends BaseClickCallback {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightIconClick(View view) {
        this.activity.passwordEdit.setTextVlaue("");
    }

    @Override
    public void onEndIconClick(View view) {
        this.activity.passwordEdit.setTextVlaue("");
    }
}
