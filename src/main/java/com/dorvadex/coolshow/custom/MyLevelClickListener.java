/*
 * Closes the level screen when the title bar's left image is tapped, without calling the base
 * handler.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class MyLevelClickListener extends BaseClickCallback{

    final MyLevelActivity activity;

    MyLevelClickListener(MyLevelActivity activity){
        this.activity=activity;
    }

    @Override
    public void onLeftImageClick(View view){
        activity.finish();
    }
}
