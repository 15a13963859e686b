/*
 * Title-bar handler for MessageActivity that only overrides the left image, which closes the
 * activity. Other title-bar clicks keep the base class behaviour.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class MessageBackListener extends BaseClickCallback {
    final MessageActivity activity;

    MessageBackListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(View view) {
        activity.finish();
    }
}
