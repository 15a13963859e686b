/*
 * Handles the gold screen's title bar: the left image closes the activity, and the right text runs
 * the base handler and then opens the gold record screen.
 */
package com.dorvadex.coolshow.custom;

import android.content.Intent;
import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class MyGoldClickListener extends BaseClickCallback{

    final MyGoldActivity activity;

    MyGoldClickListener(MyGoldActivity activity){
        this.activity=activity;
    }
    @Override
    public void onLeftImageClick(View view){
        activity.finish();
    }
	@Override
	public void onRightTextClick(View view){
		super.onRightTextClick(view);
		activity.startActivity(new Intent(activity, GoldRecordActivity.class));
	}
}
