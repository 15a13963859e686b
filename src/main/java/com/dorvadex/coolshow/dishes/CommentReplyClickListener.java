/*
 * Handles a tap on a comment row's reply control in CommentsActivity. It shows the input bar if
 * hidden, focuses the text field, raises the soft keyboard and then makes this row's comment the
 * reply target.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;

import com.dorvadex.yibaker.util.SystemUtils;

class CommentReplyClickListener implements View.OnClickListener {

    final CommentsAdapter adapter;

    /**
     * The pos the adapter's convert received, also compared there with the list size; it goes to
     * setReplyTarget unchanged, with no header offset.
     */
    final int position;

    CommentReplyClickListener(CommentsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity.rootLayout.getVisibility() == View.GONE) {
            adapter.activity.rootLayout.setVisibility(View.VISIBLE);
        }
        //获得焦点
        adapter.activity.inputEdit.setFocusable(true);
        // Focusable in touch mode must also be set, or requestFocus is refused while the device is
        // in touch mode.
        adapter.activity.inputEdit.setFocusableInTouchMode(true);
        adapter.activity.inputEdit.requestFocus();
        SystemUtils.showSoftInput(adapter.activity, adapter.activity.inputEdit);
        adapter.activity.setReplyTarget(position);
    }
}
