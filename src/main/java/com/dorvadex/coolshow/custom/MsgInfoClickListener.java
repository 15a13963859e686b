package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class MsgInfoClickListener extends BaseClickCallback{

    final MsgInfoActivity activity;

    MsgInfoClickListener(MsgInfoActivity activity){
        this.activity=activity;
    }
    @Override
	public void onBackClick(View view){
		// Base back handling runs before the activity finishes.
		super.onBackClick(view);
		activity.finish();
	}
    @Override
	public void onRightClick(View view){
        // Only shows confirmDialog. Nothing else happens on this click.
        activity.confirmDialog.show();
	}
}
