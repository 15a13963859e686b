/*
 * Finishes WifiConfigActivity when the title bar's left image is tapped, closing the Wi-Fi setup
 * screen.
 */
package com.dorvadex.coolshow.devices;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class WifiConfigBackClickListener extends BaseClickCallback {
    final WifiConfigActivity activity;


    WifiConfigBackClickListener(WifiConfigActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onLeftImageClick(View view) {
        this.activity.finish();
    }
}
