/*
 * Title-bar click handler for the about screen; a tap on the left image finishes the activity it
 * holds.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class AboutUsClickListener extends BaseClickCallback {
    final AboutUsActivity activity;

    AboutUsClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(View view) {
        this.activity.finish();
    }
}
