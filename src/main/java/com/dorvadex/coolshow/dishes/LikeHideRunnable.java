/*
 * Hides the like animation view again; LikeRequestCallback posts this to run half a second after
 * the animation starts.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;

class LikeHideRunnable implements Runnable {
    final LikeRequestCallback callback;

    LikeHideRunnable(LikeRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.likeAnimView.setVisibility(View.GONE);
    }
}
