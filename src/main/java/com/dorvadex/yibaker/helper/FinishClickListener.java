/*
 * Makes both the left image click and the left text click finish whatever activity
 * BaseActivity.getCurrent returns.
 */
package com.dorvadex.yibaker.helper;

import android.view.View;

import com.dorvadex.yibaker.base.BaseActivity;

public abstract class FinishClickListener extends BaseClickCallback {
    @Override
    public void onLeftImageClick(View v) {
        BaseActivity.getCurrent().finish();
    }

    @Override
    public void onLeftTextClick(View v) {
        BaseActivity.getCurrent().finish();
    }
}
