/*
 * Title bar handler for the topic list that closes the activity when the left image is tapped;
 * other title bar clicks keep BaseClickCallback's behaviour.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class TopicListNavListener extends BaseClickCallback {
    final TopicListActivity activity;

    TopicListNavListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(View v) {
        activity.finish();
    }
}
