/*
 * On confirm, opens the phone dialer with a fixed number filled in as a new task; ACTION_DIAL only
 * shows the number and leaves placing the call to the user.
 */
package com.dorvadex.coolshow.devices;

import android.content.Intent;
import android.net.Uri;

import com.dorvadex.yibaker.helper.ConfirmCallback;

class BakeControlDialCallback extends ConfirmCallback {
    final BakeControlActivity activity;


    BakeControlDialCallback(BakeControlActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onConfirm() {
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:4000001234"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
