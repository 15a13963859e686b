/*
 * Does the same reset on dismiss: replyTarget goes back to null and the hint is emptied, so a
 * later reply does not inherit the old target's name.
 */
package com.dorvadex.coolshow.dishes;

import android.content.DialogInterface;

class CommentDialogDismissListener implements DialogInterface.OnDismissListener {
    final TopicDetailActivity activity;

    CommentDialogDismissListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.replyTarget = null;
        activity.replyDialog.setInputHint("");
    }
}
