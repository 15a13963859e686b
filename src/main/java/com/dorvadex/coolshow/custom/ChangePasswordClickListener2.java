package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class ChangePasswordClickListener2 extends BaseClickCallback{

    final ChangePasswordActivity activity;

    ChangePasswordClickListener2(ChangePasswordActivity activity){
        this.activity=activity;
    }
	@Override
    public void onRightClick(View view){activity.newPasswordEdit.togglePasswordVisibility();}
	@Override
    public void onClearClick(View view){activity.newPasswordEdit.setTextVlaue("");}
}
