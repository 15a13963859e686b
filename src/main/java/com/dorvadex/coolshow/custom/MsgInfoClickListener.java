/*
 * Handles the message screen's title bar: the left image runs the base handler and closes the
 * activity, and the right image shows the confirm dialog that MsgInfoActivity owns.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class MsgInfoClickListener extends BaseClickCallback{

    final MsgInfoActivity activity;

    MsgInfoClickListener(MsgInfoActivity activity){
        this.activity=activity;
    }
    @Override
	public void onLeftImageClick(View view){
		super.onLeftImageClick(view);
		activity.finish();
	}
    @Override
	public void onRightImageClick(View view){
        activity.confirmDialog.show();
	}
}
