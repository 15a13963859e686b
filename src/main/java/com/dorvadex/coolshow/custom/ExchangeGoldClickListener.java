/*
 * Click listener that keeps a reference to the gold exchange activity; its onClick takes no action
 * for any view.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

class ExchangeGoldClickListener implements View.OnClickListener {
    final ExchangeGoldActivity activity;

    ExchangeGoldClickListener(ExchangeGoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
