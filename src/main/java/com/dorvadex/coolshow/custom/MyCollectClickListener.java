/*
 * Closes the collection screen when the title bar's left image is tapped, after the base handler
 * has run.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class MyCollectClickListener extends BaseClickCallback{

    final MyCollectActivity activity;

    MyCollectClickListener(MyCollectActivity activity){
        this.activity=activity;
    }
	@Override
	public void onLeftImageClick(View view){
		super.onLeftImageClick(view);
		activity.finish();
	}
}
