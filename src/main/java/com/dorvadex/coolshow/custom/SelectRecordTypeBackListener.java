/*
 * Acts as the back button of the record-type screen, closing it when the title bar's left image is
 * tapped.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class SelectRecordTypeBackListener extends BaseClickCallback
{
    final SelectRecordTypeActivity activity;
    
    SelectRecordTypeBackListener(final SelectRecordTypeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onLeftImageClick(final View v) {
        this.activity.finish();
    }
}
