/*
 * Opens the inline comment bar of WorkInfoActivity to answer the comment at the stored row
 * position. The bar is shown if it is gone, the input is made focusable and focused, the soft
 * keyboard is raised, and setReplyTarget(position) records which comment is being answered.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;

import com.dorvadex.yibaker.util.SystemUtils;

class ReplyClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final int position;

    ReplyClickListener(CommentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity.commentBar.getVisibility() == View.GONE) {
            adapter.activity.commentBar.setVisibility(View.VISIBLE);
        }
        adapter.activity.commentInput.setFocusable(true);
        adapter.activity.commentInput.setFocusableInTouchMode(true);
        adapter.activity.commentInput.requestFocus();
        SystemUtils.showSoftInput(adapter.activity, adapter.activity.commentInput);
        adapter.activity.setReplyTarget(position);
    }
}
