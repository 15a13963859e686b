package com.dorvadex.coolshow.devices;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class CurveEditListNavListener extends BaseClickCallback {

    final CurveEditListActivity activity;
    
    CurveEditListNavListener(final CurveEditListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRightTextClick(final View view) {
        this.activity.submit();
    }
    
    @Override
    public void onLeftImageClick(final View view) {
        // Creates the input dialog on first use, because the checks below use it.
        if (this.activity.inputDialog == null) {
            this.activity.showNameDialog();
        }
        // With unsaved changes, back asks first. Tag "203" makes confirm submit and cancel finish.
        // Without changes, back finishes at once.
        if (this.activity.modified) {
            this.activity.inputDialog.setTag((Object)"203");
            this.activity.inputDialog.setTexts(this.activity.getString(2131559809), null, this.activity.getString(2131558722), this.activity.getString(2131559557));
            this.activity.inputDialog.show();
            return;
        }
        this.activity.finish();
    }
}
