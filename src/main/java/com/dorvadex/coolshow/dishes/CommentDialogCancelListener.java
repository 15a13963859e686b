/*
 * When the reply dialog is cancelled, forgets which comment was being answered and clears the
 * input hint, so the next open starts as a plain comment.
 */
package com.dorvadex.coolshow.dishes;

import android.content.DialogInterface;

class CommentDialogCancelListener implements DialogInterface.OnCancelListener {
    final TopicDetailActivity activity;

    CommentDialogCancelListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.replyTarget = null;
        activity.replyDialog.setInputHint("");
    }
}
