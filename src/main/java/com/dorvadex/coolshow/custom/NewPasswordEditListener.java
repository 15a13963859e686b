/*
 * Serves the new-password field's icons: one toggles the password's visibility, and the other
 * clears the field's text.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class NewPasswordEditListener extends BaseClickCallback{

    final ChangePasswordActivity activity;

    NewPasswordEditListener(ChangePasswordActivity activity){
        this.activity=activity;
    }
	@Override
    public void onRightIconClick(View view){activity.newPasswordEdit.togglePasswordVisibility();}
	@Override
    public void onEndIconClick(View view){activity.newPasswordEdit.setTextVlaue("");}
}
