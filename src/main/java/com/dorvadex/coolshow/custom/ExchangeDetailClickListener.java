/*
 * Forwards a click on its view to the exchange detail screen's exchange action.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

class ExchangeDetailClickListener implements View.OnClickListener {
    final ExchangeDetailActivity activity;

    ExchangeDetailClickListener(ExchangeDetailActivity exchangeDetailActivity) {
        this.activity = exchangeDetailActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.exchange();
    }
}
