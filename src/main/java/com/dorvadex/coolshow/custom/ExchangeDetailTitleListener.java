/*
 * Closes the exchange detail screen when the title bar's left image is tapped. Other title bar
 * events keep the base callback's handling.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

/**
 * Back finishes the activity without calling the base onLeftImageClick.
 */
class ExchangeDetailTitleListener extends BaseClickCallback {
    final ExchangeDetailActivity activity;

    ExchangeDetailTitleListener(ExchangeDetailActivity exchangeDetailActivity) {
        this.activity = exchangeDetailActivity;
    }

    @Override
    public void onLeftImageClick(View view) {
        this.activity.finish();
    }
}
