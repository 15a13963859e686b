/*
 * Closes the comments activity when the left-image click callback fires, by calling finish on the
 * activity passed at construction.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class CommentsBackListener extends BaseClickCallback {
    final CommentsActivity activity;

    CommentsBackListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(View view) {
        this.activity.finish();
    }
}
