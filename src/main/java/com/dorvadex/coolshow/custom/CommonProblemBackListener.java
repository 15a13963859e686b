/*
 * Acts as the back button of the common-problem screen, closing it when the title bar's left image
 * is tapped.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class CommonProblemBackListener extends BaseClickCallback
{
    final CommonProblemActivity activity;
    
    CommonProblemBackListener(final CommonProblemActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onLeftImageClick(final View v) {
        this.activity.finish();
    }
}
