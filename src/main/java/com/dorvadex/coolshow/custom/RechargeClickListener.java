/*
 * Closes the recharge screen when the title bar's left image is tapped, without calling the base
 * handler.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class RechargeClickListener extends BaseClickCallback{

    final RechargeActivity activity;

    RechargeClickListener(RechargeActivity activity){
        this.activity=activity;
    }
    @Override
	public void onLeftImageClick(View view){
		activity.finish();
	}
}
