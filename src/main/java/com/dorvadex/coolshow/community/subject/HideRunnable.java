/*
 * Hides the holder's like animation view; SubjectDetailLikeCallback posts it 500 ms after it
 * starts the animation.
 */
package com.dorvadex.coolshow.community.subject;

import android.view.View;

class HideRunnable implements Runnable {
    final SubjectDetailLikeCallback callback;

    HideRunnable(SubjectDetailLikeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.holder.likeAnimView.setVisibility(View.GONE);
    }
}
