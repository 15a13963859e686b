package com.dorvadex.coolshow.dishes;

import android.view.View;

import com.dorvadex.coolshow.R;

/**
 * When the comment bar moves back down (the keyboard closed) with nothing typed, the reply to a
 * comment is dropped: the next comment goes to the recipe itself.
 */
class CommentsLayoutChangeListener implements View.OnLayoutChangeListener {
    final CommentsActivity activity;

    CommentsLayoutChangeListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom > oldBottom && activity.inputEdit.getText().length() == 0) {
            activity.inputEdit.setTag(null);
            activity.inputEdit.setHint(R.string.comment_dialog_title);
        }
    }
}
