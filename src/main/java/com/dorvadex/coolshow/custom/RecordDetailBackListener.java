/*
 * Acts as the back button of the record detail screen, closing it when the title bar's left image
 * is tapped.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class RecordDetailBackListener extends BaseClickCallback
{
    final RecordDetailActivity activity;
    
    RecordDetailBackListener(final RecordDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onLeftImageClick(final View v) {
        this.activity.finish();
    }
}
