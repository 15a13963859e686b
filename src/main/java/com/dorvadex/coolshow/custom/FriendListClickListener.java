/*
 * Title-bar click handler for the friend list screen; a tap on the left image finishes that
 * activity and closes the screen.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class FriendListClickListener extends BaseClickCallback {
    final FriendListInfoAcitivity activity;

    FriendListClickListener(FriendListInfoAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(View view) {
        this.activity.finish();
    }
}
