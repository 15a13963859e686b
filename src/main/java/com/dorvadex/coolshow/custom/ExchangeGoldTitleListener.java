/*
 * Closes the gold exchange screen when the title bar's left image is tapped, without running the
 * base class handler.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class ExchangeGoldTitleListener extends BaseClickCallback {
    final ExchangeGoldActivity activity;

    ExchangeGoldTitleListener(ExchangeGoldActivity exchangeGoldActivity) {
        this.activity = exchangeGoldActivity;
    }

    @Override
    public void onLeftImageClick(View view) {
        this.activity.finish();
    }
}
