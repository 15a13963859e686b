package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class ChangePasswordClickListener2 extends BaseClickCallback{

    final ChangePasswordActivity activity;

    ChangePasswordClickListener2(ChangePasswordActivity activity){
        this.activity=activity;
    }
	@Override
    public void onRightIconClick(View view){activity.newPasswordEdit.togglePasswordVisibility();}
	@Override
    public void onEndIconClick(View view){activity.newPasswordEdit.setTextVlaue("");}
}
